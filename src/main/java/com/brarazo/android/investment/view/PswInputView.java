/*
 * Turns an EditText into a masked PIN entry. The constructor restricts input to at most six
 * numeric characters. A TextWatcher reports completeness after every edit. onSelectionChanged pins
 * the cursor to the end. onDraw replaces the normal text rendering with a bordered row of cells
 * holding one dot per character.
 */
package com.brarazo.android.investment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit payment password field. It is drawn as a row of six boxes with a dot for each digit
 * entered, instead of the text itself, and reports when the six digits are complete.
 */
public class PswInputView extends EditText {

    /**
     * This single constant sets the input filter, the completeness check and the number of cells
     * drawn.
     */
    private static final int LENGTH = 6;

    /** Told after every change whether all six digits are in. */
    public interface InputCallback {
        /** Fewer than six digits are entered. */
        void onIncomplete();

        /** All six digits are entered; password holds them. */
        void onComplete(String password);
    }

    private InputCallback inputCallback;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float density;

    public PswInputView(Context context) {
        this(context, null);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The password variation asks the keyboard for a digit pad and hides the entry.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Extra input beyond six characters is dropped, so the length never exceeds LENGTH and the
        // equality check in afterTextChanged means complete.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Disabling long click removes the select, copy and paste menu, so text can only be typed.
        setLongClickable(false);
        // Without the default EditText background, only the boxes drawn in onDraw are visible.
        setBackground(null);
        setMinHeight((int) (44 * density));

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, density));
        borderPaint.setColor(Color.parseColor("#cccccc"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a callback is set, including setText from code, are not
                // reported later.
                if (inputCallback == null) {
                    return;
                }
                // The callback fires on every change, not only on transitions. Deleting from six
                // to five calls onIncomplete, and retyping the sixth digit calls onComplete again.
                if (s.length() == LENGTH) {
                    inputCallback.onComplete(s.toString());
                } else {
                    inputCallback.onIncomplete();
                }
            }
        });
    }

    public void setInputCallBack(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    /** Keeps the cursor at the end, so digits are always added or removed there. */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Calling setSelection re-enters this method, but then both ends equal the length, so the
        // recursion stops after one round.
        int end = getText() == null ? 0 : getText().length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so each edge is inset by half the stroke width to keep
        // the border fully inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        // onDraw never calls super, so the entered text and the cursor are never rendered; only
        // the border, dividers and dots appear.
        rect.set(left, top, left + width - 2 * half, top + height - 2 * half);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, borderPaint);

        // Five dividers split the border into six equal cells.
        float cell = rect.width() / LENGTH;
        for (int i = 1; i < LENGTH; i++) {
            float x = rect.left + cell * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, borderPaint);
        }

        int count = getText() == null ? 0 : getText().length();
        // Example: a 300px by 132px box gives cells 50px wide and dots of radius 50 / 8 = 6.25px.
        float radius = Math.min(cell, rect.height()) / 8;
        // One dot is centred in each cell from the left, so the dots always show the number of
        // characters entered.
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(rect.left + cell * i + cell / 2, rect.centerY(), radius, dotPaint);
        }
    }
}
