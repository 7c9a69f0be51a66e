// Stands in for com.zhy.autolayout.utils.AutoLayoutHelper (AutoLayout library, not served by any registry).
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;

/**
 * Used by the Auto* layouts: reads the px sizes of a child's XML and, before each measure,
 * applies them scaled to every child whose LayoutParams carry an AutoLayoutInfo.
 */
public class AutoLayoutHelper {

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /**
     * The stub never checks the manifest config before scaling, while AutoLayout's helper first
     * verifies design_width and design_height and throws when they are missing.
     */
    public void adjustChildren() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();
                if (info != null) {
                    info.fillAttrs(child);
                }
            }
        }
    }

    /** Values of the compiled XML come as text such as "24.0px"; only px values are kept. */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int res = attrs.getAttributeNameResource(i);
            String value = attrs.getAttributeValue(i);
            for (int k = 0; k < AutoLayoutInfo.ATTRS.length; k++) {
                if (AutoLayoutInfo.ATTRS[k] == res && value != null && value.endsWith("px")) {
                    try {
                        info.setPx(k, Float.parseFloat(value.substring(0, value.length() - 2)));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return info;
    }
}
