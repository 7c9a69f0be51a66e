/*
 * Sets scale, alpha and horizontal translation for each page from its offset relative to the
 * centre, where 0 is centred and −1 or 1 is one page away. Scale falls with distance but never
 * below 0.85. Alpha is mapped linearly from scale onto the range 0.5 to 1.
 */
package com.brarazo.android.investment.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transition in which pages leaving the centre shrink and fade, the neighbours drawn closer
 * so the shrunken pages still meet.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Alpha 0 hides these pages, while their scale and translation keep whatever values they
        // last had.
        if (position < -1 || position > 1) {
            // Off screen.
            page.setAlpha(0f);
            return;
        }
        int width = page.getWidth();
        int height = page.getHeight();
        // Scale reaches its floor at |position| = 0.15. Beyond that, the neighbouring pages stay
        // at 0.85 and alpha 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float verticalMargin = height * (1 - scale) / 2;
        float horizontalMargin = width * (1 - scale) / 2;
        if (position < 0) {
            // A page left of centre shifts right and one to the right shifts left, closing the gap
            // that shrinking opens. Subtracting half the vertical margin keeps them from
            // overlapping fully.
            page.setTranslationX(horizontalMargin - verticalMargin / 2);
        } else {
            page.setTranslationX(-horizontalMargin + verticalMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Example: at position 0.1 the scale is 0.9, and alpha is 0.5 + (0.05 / 0.15) × 0.5 ≈
        // 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
