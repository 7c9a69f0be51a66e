/*
 * Turns a six-digit hex RGB string into an opaque color int by prefixing "#FF".
 */
package com.brarazo.android.investment.view.toast.util;

import android.graphics.Color;

/**
 * 解析颜色格式
 */
public class ColorParser {


    public static int parseColor(final String colorString) {

        return Color.parseColor("#FF".concat(colorString));
    }
}
