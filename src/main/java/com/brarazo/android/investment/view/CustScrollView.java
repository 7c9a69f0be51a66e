/*
 * ScrollView that claims each gesture at touch-down and gives vertical drags back to its parent at
 * its edges. dispatchTouchEvent makes a one-time decision on the first move past the touch slop,
 * handing an upward drag to the parent when the view was already at the bottom. onTouchEvent
 * repeats an edge check on every move it receives. Scroll changes are forwarded to an optional
 * ScrollViewListener.
 */
package com.brarazo.android.investment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView {

    /**
     * 滑动距离及坐标 归还父控件焦点
     */
    /** scroll state:not scrolling */
    private static final int STATE_NOT_SCROLL = 0;
    /** scroll state:scrolling horizontal */
    private static final int STATE_SCROLL_HORIZONTAL = 1;
    /** scroll state:scrolling vertical */
    private static final int STATE_SCROLL_VERTICAL = 2;
    /** save current scroll state*/
    private int scrollState;
    /** when judge scroll direction,start record ACTION_DOWN x,y coordinate */
    float touchDownY = 0f;
    /**
     * touchDownY is written by dispatchTouchEvent on each ACTION_DOWN and read by onTouchEvent for
     * the drag offset; touchDownX is recorded on ACTION_DOWN in onTouchEvent.
     */
    float touchDownX = 0f;
    /**
     * Captured at touch-down, so the bottom check uses the position the gesture started from, not
     * the current one.
     */
    boolean wasAtBottom;
    // 不同的设备滑动距离不同
    private int touchSlop = 4;

    public CustScrollView(Context context) {
        this(context, null);
    }
    public CustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // get Scaled Touch Slon
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private ScrollViewListener listener = null;
    private boolean isAtBottom() {
        // Counts as at the bottom when the visible bottom edge is within 2 px of the scroll range;
        // for a range of 3000 and a height of 1000, a scrollY of 1998 already qualifies.
        return (getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 2);
    }
    /**
     * 重置父类方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getRawY();
                wasAtBottom = isAtBottom();
                // 默认为不滑动状态
                scrollState = STATE_NOT_SCROLL;
                // Each gesture starts owned by this view; the parent only gets it back through a
                // later request.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first move past the slop decides. After that the state is no longer
                // STATE_NOT_SCROLL, and later moves go straight to super.
                if (scrollState == STATE_NOT_SCROLL) {
                    // A positive deltaY means the finger moved up. With a slop of 8, touching at y
                    // 900 while at the bottom and moving to 890 gives 10, so the parent gets the
                    // gesture.
                    float deltaY = touchDownY - ev.getRawY();
                    if (Math.abs(deltaY) > touchSlop) {
                        if (deltaY > 0 && wasAtBottom) { // 上拉事件，且视图已经在最底端，此时要把触摸给父类
                            scrollState = STATE_SCROLL_VERTICAL;
                            getParent().requestDisallowInterceptTouchEvent(false);
                            // Returning true without calling super keeps this move from scrolling
                            // the view itself.
                            return true;
                        } else {
                            scrollState = STATE_SCROLL_HORIZONTAL;
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /*
     * 关于滑动
     */
    public interface ScrollViewListener {
        void onScrollChanged(CustScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Forwards every scroll change after the base class has handled it; y is the new scroll
     * offset.
     */
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (this.listener != null) {
            this.listener.onScrollChanged(this, x, y, oldx, oldy);

            // 这个Y即当前的滑动高度
        }
    }

    // 上下滑动事件冲突，主要在处理竖向滑动事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the touchDownY that dispatchTouchEvent recorded.
                // Pulling down within 10 px of the top, or pushing up once the child's bottom is
                // in view, lets the parent intercept; any other move keeps the parent blocked.
                float mOffsetY = ev.getRawY() - touchDownY;
                View childAt = getChildAt(0);
                // mOffsetY<0上划,
                // mOffsetY>0下划
                if ((mOffsetY > 0 && getScrollY() < 10) || (mOffsetY < 0 && childAt.getMeasuredHeight() <= getScrollY()
                        + getHeight())) { // 已滑到顶端或底端，交给父控件
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onTouchEvent(ev);
    }
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.listener = scrollViewListener;
    }


}
