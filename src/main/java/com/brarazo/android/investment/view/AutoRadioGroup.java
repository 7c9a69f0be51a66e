/*
 * RadioGroup for the AutoLayout library. Children inflated into it get LayoutParams that also
 * carry AutoLayoutInfo read from their XML attributes, and before each measure pass the helper
 * adjusts the children from that info, except in the layout editor preview.
 */
package com.brarazo.android.investment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoRadioGroup extends RadioGroup {

    private AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends RadioGroup.LayoutParams
            implements AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo mAutoLayoutInfo;


        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }


        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;

        }

    }

    /**
     * Inflation asks the parent for child layout params, so this override is what attaches to each
     * child the AutoLayoutInfo the helper needs.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adjustment runs before super.onMeasure, so the changed sizes are the ones that get
        // measured.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
