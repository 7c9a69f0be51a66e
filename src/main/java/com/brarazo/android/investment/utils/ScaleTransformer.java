/*
 * Scales ViewPager pages by their offset from the centre. The centred page is at full size and
 * shrinks linearly to 0.7 one page away; pages further out stay at 0.7.
 */
package com.brarazo.android.investment.utils;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

/**viewpager 缩放
 */

public class ScaleTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Pages more than one page width off-centre are held at the minimum scale of 0.7.
        if (position < -1 || position > 1) {
            view.setScaleX(0.7f);
            view.setScaleY(0.7f);
        } else if (position <= 1) {
            Math.max(0.7f, 1 - Math.abs(position));
            float scaleValue;
            // Both branches compute 1 − 0.3·|position|. For example, position −0.5 gives 0.85 and
            // position 1 gives 0.7.
            if (position < 0) {
                scaleValue = 1 + 0.3f * position;
                Log.d("google_demo_fb", "transformPage: scaleX:" + scaleValue);
            } else {
                scaleValue = 1 - 0.3f * position;
            }
            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);
        }
    }

}
