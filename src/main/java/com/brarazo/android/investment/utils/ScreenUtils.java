/*
 * Converts dp to pixels and sizes a view's height from the screen width, a side margin and a
 * ratio; setHeightByRatio chains the other two methods and writes the result straight into the
 * view's layout params.
 */
package com.brarazo.android.investment.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 屏幕相关工具
 *
 */
public class ScreenUtils {

    /**
     * 获取屏幕宽度（单位：像素）
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 大小单位转换
     *　dp转 像素
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Throwable ignore) {
            // A context whose resources cannot be read yields 0 px rather than an exception.
            return 0;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据屏幕宽度，左右边距，和宽高度的比例获得高度
     * @param context
     *        上下文
     * @param innerView
     *        目标View
     * @param hMargin
     *        宽度左右边距（相对px）
     * @param denominator
     *        分母
     * @param numerator
     *        分子
     */
    public static void setHeightByRatio(Context context, View innerView, int hMargin,
                                        int denominator, int numerator) {
        int height = 0;
        // innerView must already have layout params, since the height is written into the object
        // getLayoutParams returns.
        ViewGroup.LayoutParams lp = innerView.getLayoutParams();
        // The margin goes through dpToPx, so it is taken as dp, and the ratio applies to the width
        // that is left. A 1080 px screen with 20 dp at density 3 (60 px), numerator 9 and
        // denominator 16 gives 1020 * 9 / 16 = 573 after integer division. A denominator of 0
        // throws ArithmeticException.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, hMargin);
        // 屏幕按比例展示
        height = width * numerator / denominator;
        lp.height = height;
        innerView.setLayoutParams(lp);
    }
}
