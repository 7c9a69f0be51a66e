/*
 * Detects the end of scroll motion by polling on the view's message queue. startScrollStopCheck
 * seeds lastScrollY and posts a checker. Each run of the checker compares getScrollY() with
 * lastScrollY, reposting itself while they differ and calling the listener once two readings 100ms
 * apart match.
 */
package com.brarazo.android.investment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that can tell when a scroll has come to rest: after startScrollStopCheck (called
 * when the finger lifts) it polls the scroll position and calls onScrollStopped once it stops
 * changing, i.e. after any fling has ended.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Shorter intervals react faster but risk reporting a stop during a slow fling frame. Longer
     * ones delay the callback.
     */
    private static final int CHECK_INTERVAL_MS = 100;

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    private OnScrollStoppedListener onScrollStoppedListener;
    private int lastScrollY;

    private final Runnable scrollStopChecker = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            // If nothing moved since the check started, the listener fires after the first 100ms.
            // Each check cycle ends with exactly one callback, or none if no listener is set.
            if (scrollY == lastScrollY) {
                if (onScrollStoppedListener != null) {
                    onScrollStoppedListener.onScrollStopped();
                }
            } else {
                lastScrollY = scrollY;
                // The checker reposts itself, so polling continues for as long as the position
                // keeps changing.
                postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        this.onScrollStoppedListener = listener;
    }

    /** Starts (or restarts) watching for the scroll to stop. */
    public void startScrollStopCheck() {
        // Removing first keeps at most one checker queued, so repeated calls restart the wait
        // instead of producing several stop callbacks.
        removeCallbacks(scrollStopChecker);
        lastScrollY = getScrollY();
        postDelayed(scrollStopChecker, CHECK_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending check so that the listener is not called after the view has left the
        // window.
        removeCallbacks(scrollStopChecker);
        super.onDetachedFromWindow();
    }
}
