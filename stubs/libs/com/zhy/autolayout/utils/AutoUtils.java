// Stands in for com.zhy.autolayout.utils.AutoUtils (AutoLayout library, not served by any registry).
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales sizes given in design px to the screen: factor = screen width / the manifest
 * meta-data "design_width" (1 when that is not declared).
 */
public class AutoUtils {

    private static final java.util.Map<View, Boolean> SCALED = new java.util.WeakHashMap<>();
    private static float scale;

    public static float getScale(Context context) {
        if (scale == 0) {
            float s = 1f;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                int designWidth = meta == null ? 0 : meta.getInt("design_width", 0);
                // With no design_width declared, the factor stays 1 and autoSize does nothing,
                // whereas AutoLayout requires the design sizes in the manifest.
                if (designWidth > 0) {
                    s = context.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            scale = s;
        }
        return scale;
    }

    /** Treats the view's current size, margins, paddings and text size as design px and scales them, once. */
    public static void autoSize(View view) {
        float s = getScale(view.getContext());
        if (s == 1f || SCALED.put(view, Boolean.TRUE) != null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * s);
            }
            if (lp.height > 0) {
                // Heights are scaled by the same width-based factor here, whereas AutoLayout
                // scales vertical sizes by screen height over design_height.
                lp.height = Math.round(lp.height * s);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                mp.setMargins(Math.round(mp.leftMargin * s), Math.round(mp.topMargin * s),
                        Math.round(mp.rightMargin * s), Math.round(mp.bottomMargin * s));
            }
        }
        view.setPadding(Math.round(view.getPaddingLeft() * s), Math.round(view.getPaddingTop() * s),
                Math.round(view.getPaddingRight() * s), Math.round(view.getPaddingBottom() * s));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * s);
        }
    }
}
