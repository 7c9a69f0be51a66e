package com.brarazo.android.investment.utils;

import android.util.Log;

/**
 * Static wrappers around android.util.Log: each method forwards (tag, msg) to the matching Log
 * level.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
