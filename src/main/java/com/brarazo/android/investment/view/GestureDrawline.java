package com.brarazo.android.investment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing surface of the 3x3 gesture lock: it draws the nine points, lets the finger link
 * them and reports the linked path as the points' numbers, 1 to 9 row by row (e.g. "12369").
 * GestureContentView holds it and picks the mode.
 * In verify mode the path goes to a VerifyCallback: first onGestureInput, which may reject it by
 * clearing the gesture; unless cleared, it is compared with the saved code and reported as
 * onGestureCheckSuccess or onGestureCheckFail (the path then shows in red until cleared).
 * In set mode it goes to a SetCallback with onStart, onComplete and onReset.
 */
public class GestureDrawline extends View {

    /** Verify-mode events. */
    public interface VerifyCallback {
        /** The drawn path equals the saved code. */
        void onGestureCheckSuccess();

        /** A path was drawn; clearing the gesture here skips the comparison. */
        void onGestureInput(String inputCode);

        /** The drawn path differs from the saved code. */
        void onGestureCheckFail();
    }

    /** Set-mode events. */
    public interface SetCallback {
        /** A finger went down on the lock. */
        void onStart();

        /** The drawing was cleared. */
        void onReset();

        /** A path was drawn; passWord holds the points' numbers. */
        void onComplete(String passWord);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#d6d6d6");
    private static final int COLOR_SELECTED = Color.parseColor("#3d9df5");
    private static final int COLOR_ERROR = Color.parseColor("#ff5b45");

    private boolean verifyMode;
    private String savedCode;
    private VerifyCallback verifyCallBack;
    private SetCallback setCallback;

    /** Indexes 0..8 of the linked points, in order. */
    private final List<Integer> linked = new ArrayList<>();
    private boolean drawing;
    private boolean error;
    private float fingerX, fingerY;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public GestureDrawline(Context context) {
        this(context, null);
    }

    public GestureDrawline(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    void setVerifyMode(String savedCode, VerifyCallback callBack) {
        this.verifyMode = true;
        this.savedCode = savedCode;
        this.verifyCallBack = callBack;
    }

    void setSetMode(SetCallback callback) {
        this.verifyMode = false;
        this.setCallback = callback;
    }

    /** Wipes the drawn path and its error colour. */
    void reset() {
        linked.clear();
        drawing = false;
        error = false;
        invalidate();
        if (!verifyMode && setCallback != null) {
            setCallback.onReset();
        }
    }

    /** The points' grid step; the nine centres sit at step/2, 3*step/2 and 5*step/2. */
    private float step() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return (getWidth() - 3 * step()) / 2 + step() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return (getHeight() - 3 * step()) / 2 + step() * (index / 3 + 0.5f);
    }

    private float radius() {
        return step() * 0.3f;
    }

    /** The point under (x, y), or -1. */
    private int pointAt(float x, float y) {
        float r = radius();
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    /** Links a point; a point passed over on the straight way from the last one is linked first. */
    private void link(int index) {
        if (index < 0 || linked.contains(index)) {
            return;
        }
        if (!linked.isEmpty()) {
            int last = linked.get(linked.size() - 1);
            if ((last % 3 + index % 3) % 2 == 0 && (last / 3 + index / 3) % 2 == 0) {
                int middle = (last + index) / 2;
                if (!linked.contains(middle)) {
                    linked.add(middle);
                }
            }
        }
        linked.add(index);
    }

    private String code() {
        StringBuilder sb = new StringBuilder();
        for (int index : linked) {
            sb.append(index + 1);
        }
        return sb.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() instanceof GestureContentView) {
                    ((GestureContentView) getParent()).cancelPendingClear();
                }
                if (!linked.isEmpty() || error) {
                    reset();
                }
                drawing = true;
                if (!verifyMode && setCallback != null) {
                    setCallback.onStart();
                }
                link(pointAt(fingerX, fingerY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    link(pointAt(fingerX, fingerY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!drawing) {
                    break;
                }
                drawing = false;
                invalidate();
                if (linked.isEmpty()) {
                    break;
                }
                finish(code());
                break;
        }
        invalidate();
        return true;
    }

    private void finish(String code) {
        if (!verifyMode) {
            if (setCallback != null) {
                setCallback.onComplete(code);
            }
            return;
        }
        if (verifyCallBack == null) {
            return;
        }
        verifyCallBack.onGestureInput(code);
        if (linked.isEmpty()) {
            // Rejected and cleared by onGestureInput.
            return;
        }
        if (code.equals(savedCode)) {
            verifyCallBack.onGestureCheckSuccess();
        } else {
            error = true;
            invalidate();
            verifyCallBack.onGestureCheckFail();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int active = error ? COLOR_ERROR : COLOR_SELECTED;
        float r = radius();

        if (!linked.isEmpty()) {
            path.reset();
            for (int i = 0; i < linked.size(); i++) {
                int index = linked.get(i);
                if (i == 0) {
                    path.moveTo(centerX(index), centerY(index));
                } else {
                    path.lineTo(centerX(index), centerY(index));
                }
            }
            if (drawing) {
                path.lineTo(fingerX, fingerY);
            }
            linePaint.setColor(active);
            canvas.drawPath(path, linePaint);
        }

        for (int i = 0; i < 9; i++) {
            boolean on = linked.contains(i);
            ringPaint.setColor(on ? active : COLOR_NORMAL);
            canvas.drawCircle(centerX(i), centerY(i), r, ringPaint);
            if (on) {
                dotPaint.setColor(active);
                canvas.drawCircle(centerX(i), centerY(i), r * 0.3f, dotPaint);
            }
        }
    }
}
