// Stands in for com.zhy.autolayout.AutoLayoutInfo (AutoLayout library, not served by any registry).
package com.zhy.autolayout;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

/**
 * The sizes a view's XML gave in px (width, height, margins, paddings, text size). They are
 * design px and are applied scaled to the screen by fillAttrs.
 */
public class AutoLayoutInfo {

    public static final int[] ATTRS = {
            android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom,
            android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom, android.R.attr.textSize};

    /** Design px per ATTRS entry; NaN where the XML did not give px. */
    private final float[] px = new float[ATTRS.length];

    public AutoLayoutInfo() {
        java.util.Arrays.fill(px, Float.NaN);
    }

    public void setPx(int attrIndex, float value) {
        px[attrIndex] = value;
    }

    private int get(int index, int fallbackIndex, int current, float scale) {
        float v = !Float.isNaN(px[index]) ? px[index] : fallbackIndex >= 0 ? px[fallbackIndex] : Float.NaN;
        return Float.isNaN(v) ? current : Math.round(v * scale);
    }

    public void fillAttrs(View view) {
        // One scale serves every size here. The AutoLayout library scales horizontal sizes by the
        // ratio of screen width to design width and vertical sizes by the ratio of screen height
        // to design height.
        float scale = AutoUtils.getScale(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = get(0, -1, lp.width, scale);
            lp.height = get(1, -1, lp.height, scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                mp.leftMargin = get(3, 2, mp.leftMargin, scale);
                mp.topMargin = get(4, 2, mp.topMargin, scale);
                mp.rightMargin = get(5, 2, mp.rightMargin, scale);
                mp.bottomMargin = get(6, 2, mp.bottomMargin, scale);
            }
        }
        view.setPadding(get(8, 7, view.getPaddingLeft(), scale), get(9, 7, view.getPaddingTop(), scale),
                get(10, 7, view.getPaddingRight(), scale), get(11, 7, view.getPaddingBottom(), scale));
        if (view instanceof TextView && !Float.isNaN(px[12])) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, px[12] * scale);
        }
    }
}
