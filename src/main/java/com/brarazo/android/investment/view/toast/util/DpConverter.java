/*
 * Converts dp to whole pixels using system display metrics, rounding to nearest; 64 dp at density
 * 2 gives 128.
 */
package com.brarazo.android.investment.view.toast.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 将 dp 转换为 px
 */
public class DpConverter {

    public static int dpToPx(final int dp) {

        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }
}
