/*
 * Builds a fixed-height title bar entirely in code. The constructor adds the parts in a fixed
 * order: a left back button, a centred title, a right text button and a one-pixel bottom line. It
 * fills the title and right label from the XML attributes. Click handling is attached afterwards,
 * either setLeftClickFinish for a plain back button or setNavigationBarListener to route both
 * buttons to one listener. Whichever of these is called last owns the left button's click.
 */
package com.brarazo.android.investment.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar used at the top of most screens: a back arrow on the left, a centred title and an
 * optional text button on the right, over a white background with a thin bottom line. Its parts
 * are built in code.
 * In XML, android:text gives the title and android:hint gives the right button's label; without a
 * label the right button starts hidden.
 */
public class NavigationBar extends RelativeLayout {

    /**
     * Namespace of the framework attributes, so the stock android:text and android:hint can be
     * read without declaring custom attributes.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** Receives the clicks on the left (back) and right buttons. */
    public interface NavigationListener {
        void navigationLeft();

        void navigationRight();
    }

    private TextView leftView;
    private TextView titleView;
    private TextView rightView;
    private View bottomLine;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The minimum height only matters for exact heights, because onMeasure replaces any other
        // height spec with 48dp.
        setMinimumHeight(dp(48));
        setBackgroundColor(Color.WHITE);

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(dp(15), 0, dp(15), 0);
        // The arrow is 10dp by 18dp with a 2dp stroke, placed as the text's left compound
        // drawable. The 15dp side padding widens the touch area beyond the arrow itself.
        leftView.setCompoundDrawablesWithIntrinsicBounds(new BackArrowDrawable(dp(10), dp(18), dp(2)), null, null, null);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Caps the title at the screen width minus 180dp, leaving about 90dp on each side for the
        // buttons. For example, a 1080px screen at density 3 allows 540px, and longer titles end
        // in an ellipsis.
        titleView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - dp(180));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextColor(Color.parseColor("#333333"));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(dp(15), 0, dp(15), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The height is one raw pixel, not 1dp, so the line stays hairline-thin at every density.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lineParams);

        // Without an AttributeSet, as when built from code, readText returns null. The title is
        // then empty and the right button starts gone.
        CharSequence title = readText(attrs, "text");
        titleView.setText(title == null ? "" : title);
        CharSequence right = readText(attrs, "hint");
        rightView.setText(right == null ? "" : right);
        // Only the hint decides the initial visibility. Later setRightText always shows the
        // button, even with empty text.
        rightView.setVisibility(TextUtils.isEmpty(right) ? GONE : VISIBLE);
    }

    /** Wrap-content height is the bar's own 48dp (the bottom-aligned line would stretch it to the parent). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content (AT_MOST) or UNSPECIFIED height becomes exactly 48dp. An EXACTLY spec
        // such as a fixed dp value passes through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The left button finishes the given activity. */
    public void setLeftClickFinish(final Activity activity) {
        // Only the left view gets a listener here. The right button keeps whatever click handler
        // it already had.
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setNavigationTitle(String title) {
        titleView.setText(title);
    }

    /** Both buttons report to the listener; this replaces any earlier setLeftClickFinish. */
    public void setNavigationBarListener(final NavigationListener listener) {
        // The listener is invoked at click time, so the same listener object receives both
        // callbacks for the life of the bar or until this is called again.
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navigationLeft();
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navigationRight();
            }
        });
    }

    /** Shows the right button with the given label. */
    public void setRightText(CharSequence text) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    public void setRightGone() {
        rightView.setVisibility(GONE);
    }

    public void setRightVisible() {
        rightView.setVisibility(VISIBLE);
    }

    /** Drops the white background and the bottom line, for screens with a picture behind the bar. */
    public void setNaviTransParent() {
        setBackgroundColor(Color.TRANSPARENT);
        bottomLine.setVisibility(GONE);
    }

    /** Reads an android: attribute as text, resolving a string resource reference. */
    private CharSequence readText(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        // A value written as a string resource reference yields its id here; a literal value
        // yields 0 and falls through to the raw attribute text.
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (resId != 0) {
            return getContext().getText(resId);
        }
        return attrs.getAttributeValue(ANDROID_NS, name);
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15dp at density
        // 1.5 is 22.5, which becomes 23.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A left-pointing chevron, drawn with a stroked path. */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int width, height;

        /**
         * Width and height become the intrinsic size, which is what
         * setCompoundDrawablesWithIntrinsicBounds uses as the bounds.
         */
        BackArrowDrawable(int width, int height, int stroke) {
            this.width = width;
            this.height = height;
            paint.setColor(Color.parseColor("#333333"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The insets use the full stroke width because a stroke extends half its width beyond
            // the path and the round caps extend further. Without them the tips would be clipped
            // at the bounds.
            float inset = paint.getStrokeWidth();
            path.reset();
            // The path runs from the top-right, to the middle of the left edge, to the
            // bottom-right, giving a "<" shape.
            path.moveTo(b.right - inset, b.top + inset);
            path.lineTo(b.left + inset, b.exactCenterY());
            path.lineTo(b.right - inset, b.bottom - inset);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the stroked lines cover pixels and the rest of the bounds stays empty, so the
            // drawable reports itself as translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
