/*
 * ListView with a load-more footer and rules for sharing vertical drags with its parent. The
 * footer is shown or hidden by changing its top padding. The scroll listener set in initFooter
 * calls OnLoadingListener when the list comes to rest at its last row, and markNoMoreData hides
 * the footer and stops those calls. dispatchTouchEvent and onTouchEvent tell the parent, through
 * requestDisallowInterceptTouchEvent, when a downward pull from the top belongs to it.
 */
package com.brarazo.android.investment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brarazo.android.investment.R;

public class CustListView extends ListView {

    public interface OnLoadingListener {
        void onLoadMore();
    }

    private View footerView;
    private int footerHeight;
    private OnLoadingListener loadingListener;
    /**
     * Cleared by markNoMoreData and never set again in this class, so loading stops for the life
     * of the view.
     */
    private boolean hasMore = true;

    // 滑动判断
    boolean atTop = true;
    /**
     * touchDownY, atTop and interceptEnabled are reset on each ACTION_DOWN in dispatchTouchEvent
     * and hold for the rest of that gesture; onTouchEvent also measures its offsets from
     * touchDownY.
     */
    float touchDownY = 0f;
    boolean interceptEnabled = true;

    public CustListView(Context context) {
        this(context, null);
    }

    public CustListView(Context context, AttributeSet attrs) {
        // Only this constructor sets up the footer, and the one-argument constructor reaches it
        // too; the footer then starts shown, with zero top padding.
        this(context, attrs, 0);
        initFooter();
        showFooter();
    }

    public CustListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化页脚控件
     */
    private void initFooter() {
        footerView = View.inflate(this.getContext(), R.layout.view_more, null);
        // Measuring with unspecified size gives the footer's natural height, and the negative of
        // that height is the padding that hides it.
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        hideFooter();

        addFooterView(footerView);
        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so the last visible position equals getCount() - 1
                // only when the footer row is on screen; the callback fires when scrolling comes
                // to rest there.
                if (hasMore && getLastVisiblePosition() == (getCount() - 1) && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && loadingListener != null) {
                    loadingListener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // nothing
            }
        });

    }

    private void hideFooter() {
        setFooterViewPaddingTop(-footerHeight);
    }

    private void showFooter() {
        setFooterViewPaddingTop(0);
    }

    private boolean isListAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        // A 2 px tolerance still counts the list as at the top when the first row sits a pixel off
        // the top padding.
        return (getFirstVisiblePosition() == 0) && (Math.abs(getChildAt(0).getTop() - getPaddingTop()) < 2);
    }

    private void setFooterViewPaddingTop(int paddingTop) {
        footerView.setPadding(0, paddingTop, 0, 0);
    }

    public void markNoMoreData() {
        hideFooter();
        hasMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getRawY();
            interceptEnabled = true;
            // Whether the list is at the top is decided once, at touch-down, for the whole
            // gesture.
            atTop = isListAtTop();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once a gesture has been handed to the parent, every later move is refused here and
            // the list stops scrolling for that gesture. For a list at the top touched at y 500, a
            // move to 503 is 3 px down, over the 2 px limit, and hands the gesture over.
            if (!interceptEnabled) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else if (atTop && (event.getRawY() - touchDownY) > 2) {
                // 向下滑
                interceptEnabled = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        // Every other event asks the parent not to intercept while the list keeps the gesture.
        getParent().requestDisallowInterceptTouchEvent(interceptEnabled);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE:
            // The offset is taken from touchDownY, which dispatchTouchEvent sets. A zero offset
            // changes nothing and leaves the last request in place.
            float mOffsetY = ev.getRawY() - touchDownY;
            if (mOffsetY > 0 && getFirstVisiblePosition() == 0) { // 是下拉事件，且当前列表为顶端，可以刷新
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (mOffsetY < 0) { // 是上拉事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_UP:
            break;
        }

        return super.onTouchEvent(ev);
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        loadingListener = onLoadingListener;
    }

}
