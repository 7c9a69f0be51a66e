package com.brarazo.android.investment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The 3x3 gesture lock as placed on a screen: a square holding a GestureDrawline, which does the
 * drawing and touch handling. In verify mode the drawn path is checked against the saved code and
 * reported to a GestureDrawline.VerifyCallback; in set mode it is handed to a
 * GestureDrawline.SetCallback. The screen clears the drawing itself, at once or after a delay.
 */
public class GestureContentView extends FrameLayout {

    private final GestureDrawline drawline;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            drawline.reset();
        }
    };

    public GestureContentView(Context context) {
        this(context, null);
    }

    public GestureContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawline = new GestureDrawline(context);
        addView(drawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Verify mode (isVerify true) compares each drawn path with savedCode. */
    public GestureContentView(Context context, boolean isVerify, String savedCode,
                              GestureDrawline.VerifyCallback callBack) {
        this(context);
        if (!isVerify) {
            throw new IllegalArgumentException("set mode needs a GestureDrawline.SetCallback");
        }
        drawline.setVerifyMode(savedCode, callBack);
    }

    /** Set mode (isVerify false) hands each drawn path to the callback. */
    public GestureContentView(Context context, boolean isVerify, String savedCode,
                              GestureDrawline.SetCallback callback) {
        this(context);
        if (isVerify) {
            throw new IllegalArgumentException("verify mode needs a GestureDrawline.VerifyCallback");
        }
        drawline.setSetMode(callback);
    }

    /** Adds this view to parent, as large a square as fits, centred. */
    public void setParentView(ViewGroup parent) {
        ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
        } else {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        parent.addView(this, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = width;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        int exact = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
        super.onMeasure(exact, exact);
    }

    /** Clears the drawn path after delayMs milliseconds, or at once for 0. */
    public void clearDrawlineState(long delayMs) {
        cancelPendingClear();
        if (delayMs <= 0) {
            drawline.reset();
        } else {
            postDelayed(clearRunnable, delayMs);
        }
    }

    void cancelPendingClear() {
        removeCallbacks(clearRunnable);
    }
}
