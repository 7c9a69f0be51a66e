/*
 * Decides per gesture whether the refresh container may take over the touch stream. ACTION_DOWN
 * records the start point and clears the sideways flag, and each ACTION_MOVE compares the distance
 * from that point with the touch slop. Once a gesture is marked sideways, interception stays off
 * until the next down.
 */
package com.brarazo.android.investment.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves mostly sideways drags to its children (e.g. a pager or a list of
 * swipeable rows inside it), so only a downward pull starts a refresh.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Distance in pixels a finger may travel before a move counts as a drag. ViewConfiguration
     * scales it to the screen.
     */
    private final int touchSlop;
    private float downX, downY;
    private boolean sideways;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A sideways verdict is final for the gesture, so the refresh layout never sees
                // the rest of it, even if the finger later moves downward.
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with a slop of 16px: a move of dx 30 and dy 10 is sideways. A move of dx
                // 12 and dy 2 is still under the slop and goes to the superclass.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
        }
        // Downs, ups, cancels and vertical or small moves fall through here, so the superclass
        // tracks every gesture from its start.
        return super.onInterceptTouchEvent(ev);
    }
}
