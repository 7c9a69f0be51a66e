/*
 * Replaces the CheckBox's own drawing with a custom switch while keeping its checked state and
 * click toggling. All drawing is driven by position, a fraction from 0 to 1 that is animated
 * toward the checked state. onDraw derives both the track colour and the thumb's x from that
 * fraction. onMeasure requests a 51dp by 31dp area, and onDraw keeps the track's 51:31 shape
 * centred within whatever size the layout gives.
 */
package com.brarazo.android.investment.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * On/off switch: a CheckBox drawn as a rounded track with a round white thumb that slides right
 * (track green) when checked and left (track grey) when not. Disabled, it is drawn faded.
 */
public class UISwitchButton extends CheckBox {

    /**
     * These two colours are the ends of the blend: off at position 0 and on at position 1.
     */
    private static final int COLOR_ON = Color.parseColor("#4cd964");
    private static final int COLOR_OFF = Color.parseColor("#e5e5e5");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** 0 = thumb left (off), 1 = thumb right (on). */
    private float position;
    /**
     * Holds the running animation, if any, so a new toggle can cancel it before starting another.
     */
    private ValueAnimator animator;
    private float density;

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setButtonDrawable(null);
        setBackground(null);
        setText(null);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#40000000"));
        // The thumb's shadow layer on a circle is drawn only in software rendering on older
        // Android versions, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, thumbPaint);
        // The superclass constructor's setChecked returned early, so the checked state read from
        // XML is applied here without animation.
        position = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        // This must be computed before super.setChecked, which updates isChecked().
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // setChecked runs in the superclass constructor, before the fields exist.
        if (trackPaint == null) {
            return;
        }
        float target = checked ? 1f : 0f;
        // Cancelling leaves position wherever the animation stopped. The new animation starts from
        // there, so rapid toggles reverse smoothly instead of jumping.
        if (animator != null) {
            animator.cancel();
        }
        // Animation runs only for a real change on an attached, laid-out view. Setting the same
        // state, or setting state before layout, jumps straight to the end value.
        if (changed && isAttachedToWindow() && getWidth() > 0) {
            animator = ValueAnimator.ofFloat(position, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    position = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            position = target;
            invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // setAlpha fades the whole view, track and thumb together.
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 51dp by 31dp plus padding. resolveSize then keeps an exact size
        // from the layout or caps the preferred size at an AT_MOST limit.
        int width = (int) (51 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (31 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = 2 * density;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Keep the track's 51:31 shape inside whatever size the layout gives.
        float trackHeight = Math.min(availableHeight, availableWidth * 31f / 51f);
        float trackWidth = trackHeight * 51f / 31f;
        float left = getPaddingLeft() + (availableWidth - trackWidth) / 2;
        float top = getPaddingTop() + (availableHeight - trackHeight) / 2;
        rect.set(left, top, left + trackWidth, top + trackHeight);

        // The track colour follows the animated position, so it shifts from grey to green as the
        // thumb slides.
        trackPaint.setColor(blend(COLOR_OFF, COLOR_ON, position));
        float r = trackHeight / 2;
        canvas.drawRoundRect(rect, r, r, trackPaint);

        // Shrinking the thumb by 2dp leaves a ring of track colour around it.
        float thumbRadius = r - inset;
        // The thumb's centre travels from left + r at position 0 to left + trackWidth − r at
        // position 1, keeping the circle inside the rounded ends.
        float cx = left + r + (trackWidth - 2 * r) * position;
        canvas.drawCircle(cx, top + r, thumbRadius, thumbPaint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated linearly and truncated. At 0.5, the red channel goes from
        // 229 toward 76 and lands at 152.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int red = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, red, g, b);
    }
}
