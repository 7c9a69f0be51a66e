package com.brarazo.android.investment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of a gesture: the points named in the path (numbers 1 to 9, row by row, as
 * GestureDrawline reports them) are filled, the others only outlined.
 */
public class LockIndicator extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#d6d6d6");
    private static final int COLOR_SELECTED = Color.parseColor("#3d9df5");

    private String path = "";
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        ringPaint.setColor(COLOR_NORMAL);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(COLOR_SELECTED);
    }

    /** Shows the given path; an empty or null path shows all points unselected. */
    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        float left = (getWidth() - 3 * step) / 2;
        float top = (getHeight() - 3 * step) / 2;
        float radius = step * 0.3f;
        for (int i = 0; i < 9; i++) {
            float cx = left + step * (i % 3 + 0.5f);
            float cy = top + step * (i / 3 + 0.5f);
            if (path.indexOf((char) ('1' + i)) >= 0) {
                canvas.drawCircle(cx, cy, radius, fillPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, ringPaint);
            }
        }
    }
}
