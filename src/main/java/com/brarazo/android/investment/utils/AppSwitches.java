/*
 * Holds global, mutable on/off flags as static fields of Flags; both start out enabled.
 */
package com.brarazo.android.investment.utils;

public class AppSwitches {


    /**
     * 各种开关
     */
    public static class Flags {
        public static boolean eggEnabled = true;
        public static boolean popNoticesEnabled = true;

    }

}
