/*
 * Small standalone checks: whether a network is currently available, whether a phone number has
 * exactly 11 characters, and whether a name is made only of 2 to 15 CJK characters or middle dots.
 */
package com.brarazo.android.investment.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.regex.Pattern;

public class ValidationUtils {

    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields false; otherwise the active network's own availability decides.
        if (cm.getActiveNetworkInfo() != null) {
            return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    public static boolean isPhoneValid(String phone) {
        // Only the length is checked, so any 11-character string passes, and a null phone throws
        // NullPointerException.
        if (phone.length() != 11) {
            return false;
        }
        return true;
    }

    public static boolean isChineseName(String part) {
        // 2-15长度 可含中点
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5·•]{2,15}");
        return pattern.matcher(part).matches();
    }
}
