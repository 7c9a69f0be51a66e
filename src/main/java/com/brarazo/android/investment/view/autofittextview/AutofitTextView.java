/*
 * Fits text to width during measuring. Every text change requests a layout. onMeasure takes the
 * width from the spec, subtracts the compound padding and sets the size fittingSize returns before
 * letting TextView measure. fittingSize tries the size read at construction first, scales it down
 * in proportion to the overflow and then steps down one pixel at a time until the text fits or
 * reaches the minimum.
 */
package com.brarazo.android.investment.view.autofittextview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Single-line TextView that shrinks its text size, from the size set in XML down to 8sp at the
 * least, until the whole text fits the width available to it (e.g. long amounts in a narrow
 * column).
 */
public class AutofitTextView extends TextView {

    /**
     * Taken once in the constructor. A later setTextSize from outside changes the current size,
     * but the next measure with a width limit resets the size from this value.
     */
    private float maxTextSize;
    private float minTextSize;
    /**
     * A separate paint is used so that trial sizes never change the paint that draws the text.
     */
    private final TextPaint measurePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        setHorizontallyScrolling(true);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                context.getResources().getDisplayMetrics());
    }

    /** A new text may need another size even where the width stays the same. */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Without this, a longer text within an unchanged width would keep the old size and
        // overflow.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width, as inside a horizontal scroller, gives no limit, so the size is
        // left as it is.
        if (maxTextSize > 0 && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            float available = View.MeasureSpec.getSize(widthMeasureSpec)
                    - getCompoundPaddingLeft() - getCompoundPaddingRight();
            float size = fittingSize(available);
            if (size != getTextSize()) {
                // The size is set only when it differs, which avoids a redundant text size update
                // on every measure.
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The largest size between the minimum and the XML size at which the text fits available. */
    private float fittingSize(float available) {
        CharSequence text = getText();
        // Empty text or no usable width gives the full size, because there is nothing to fit.
        if (text == null || text.length() == 0 || available <= 0) {
            return maxTextSize;
        }
        measurePaint.set(getPaint());
        measurePaint.setTextSize(maxTextSize);
        float width = measurePaint.measureText(text, 0, text.length());
        if (width <= available) {
            return maxTextSize;
        }
        // Proportional first guess: text 300px wide at 20px with 240px available gives 16px. The
        // result is never below the 8sp floor.
        float size = Math.max(minTextSize, maxTextSize * available / width);
        measurePaint.setTextSize(size);
        // Text width does not scale exactly with size, so the loop shrinks by one pixel at a time.
        // It stops at the floor even if the text still overflows.
        while (size > minTextSize && measurePaint.measureText(text, 0, text.length()) > available) {
            size = Math.max(minTextSize, size - 1);
            measurePaint.setTextSize(size);
        }
        return size;
    }
}
