/*
 * Two-page vertical container: the first child is the top page and the second is the next page,
 * laid out one view-height apart. ViewDragHelper moves whichever page is dragged, and
 * onViewPositionChanged, through moveChildren, shifts the other page so the two stay dragHeight
 * apart. On release, settleView either slides on to the next page, calling OnNextPageListener, or
 * springs back, and computeScroll drives that animation frame by frame. onInterceptTouchEvent
 * takes a gesture only when the drag helper and a vertical-scroll gesture detector both agree.
 */
package com.brarazo.android.investment.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarazo.android.investment.utils.LogUtils;

public class DragLayout extends ViewGroup {
    public interface OnNextPageListener {
        void onNextPage();
    }

    private View topView;
    private View bottomView;
    /**
     * topView's top as of the last intercepted move: 0 when the gesture began on the first page
     * and -dragHeight on the second. settleView uses it to pick the release rule.
     */
    private int topPosition;
    private final ViewDragHelper dragHelper;
    private GestureDetectorCompat gestureDetector;
    /**
     * Height of one page, taken from topView's measured height when the layout runs with topView
     * at the top.
     */
    private int dragHeight;
    // 暴露接口
    private OnNextPageListener nextPageListener;
    // 边缘事件避免冲突多次move
    int moveCount = 0;
    /**
     * moveCount, lastTouchY and discardMoves track one gesture in onTouchEvent and are reset on
     * its ACTION_DOWN.
     */
    float lastTouchY = 0;
    Boolean discardMoves =false;
    public DragLayout(Context context) {
        this(context, null);
    }
    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A sensitivity of 10 makes the helper's touch slop smaller than the default, so drags
        // start sooner.
        dragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);

        gestureDetector = new GestureDetectorCompat(context, new ScrollGestureListener());
    }

    // reports true when the scroll is mainly vertical
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Mostly horizontal scrolls report false, which keeps onInterceptTouchEvent from
            // taking them.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Resolves the desired size against the given measure spec and merges in
     * the measured state bits of the children.
     *
     * @param size The desired size.
     * @param measureSpec The measure spec imposed by the parent.
     * @param childMeasuredState The measured state of the children.
     * @return The size, with MEASURED_STATE_TOO_SMALL set if it did not fit.
     */
    public static int resolveMeasureSpec(int size, int measureSpec, int childMeasuredState) {
        // onMeasure passes the spec's own size as the desired size. There, AT_MOST never sets
        // MEASURED_STATE_TOO_SMALL, and every mode returns the spec size. Called directly, size
        // 1000 under AT_MOST 800 gives 800 with the too-small bit set.
        int result = size;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            // The parent has imposed a specific maximum size on the child.
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                }
                break;

            // The parent has imposed an exact size on the child.
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;

            // The parent has not imposed any constraint on the child.
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }

    private void moveChildren(int type, int top) {
        int mtop;
        // Type 1 means topView moved, so bottomView is put dragHeight below it; type 2 does the
        // reverse. With dragHeight 1600, topView at -300 and bottomView at 1600, the offset is
        // -300 + 1600 - 1600 = -300, which leaves bottomView at 1300.
        if (type == 1) {
            mtop = topView.getTop() + dragHeight - bottomView.getTop() ;
            bottomView.offsetTopAndBottom(mtop);
        } else if (type == 2) {
            mtop = bottomView.getTop() - dragHeight - topView.getTop() ;
            topView.offsetTopAndBottom(mtop);
        }

        invalidate();
    }

    private void settleView(View capturedChild, float yvel) {
        int top = 0;
        // A release on the first page moves on when flung upward faster than 15 px/s, or, for a
        // gesture begun at topPosition 0, when topView is more than 15 px above its rest. The
        // listener is called at release, before the slide ends. Otherwise top stays 0 and topView
        // springs back.
        if (capturedChild == topView) {
            if (yvel < -15f || (topPosition == 0 && topView.getTop() < -15)) {
                top = -dragHeight;
                if (nextPageListener != null) {
                    nextPageListener.onNextPage();
                }
            }
        } else {
            // The second page follows the mirror rule. A downward fling, or a drag of more than 15
            // px from a start at -dragHeight, returns bottomView to dragHeight; otherwise it
            // settles at 0 and fills the view.
            if (yvel > 15f || (topPosition == -dragHeight && capturedChild.getTop() > 15)) {
                top = dragHeight;
            }
        }

        // smoothSlideViewTo only starts the slide. The invalidation leads to computeScroll, which
        // keeps calling continueSettling until the view arrives.
        if (dragHelper.smoothSlideViewTo(capturedChild, 0, top)) {
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 默认第一个是上层,第二个是下层
        topView = getChildAt(0);
        // The layout expects at least two children in XML: the first becomes topView and the
        // second bottomView, and onLayout places only these two.
        bottomView = getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 当前页面还有可视控件,不拦截事件
        if (topView.getBottom() > 0 && topView.getTop() < 0) {
            return false;
        }
        int action = ev.getActionMasked();
        // The down event is fed to the helper here so it has the start point even when the gesture
        // is intercepted later.
        if (action == MotionEvent.ACTION_DOWN) {
            dragHelper.processTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Snapshot of the page the drag starts from, which settleView reads on release.
            topPosition = topView.getTop();
        }
        boolean scrollCapture = gestureDetector.onTouchEvent(ev);
        if(topView.getTop()==1){
            scrollCapture = false;
        }
        boolean intercept = false;
        try {
            // Exceptions from the helper are swallowed and count as no intercept.
            intercept = dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {

        }
        // Both must agree: the helper must see a drag and the detector a mainly vertical scroll.
        if (intercept && scrollCapture) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While topView sits at 0, on the first layout or with the first page at rest, both pages
        // are laid out full size and bottomView is pushed down one page, for example to 1600..3200
        // for a 1600 px page. In any other state the current positions are kept, so a relayout
        // mid-drag or on the second page does not snap the pages back.
        if (topView.getTop() == 0) {
            topView.layout(l, 0, r, b - t);
            bottomView.layout(l, 0, r, b - t);

            dragHeight = topView.getMeasuredHeight();
            bottomView.offsetTopAndBottom(dragHeight);
        } else {
            topView.layout(l, topView.getTop(), r, topView.getBottom());
            bottomView.layout(l, bottomView.getTop(), r, bottomView.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the container's own specs, so each page can take the full
        // size, and the container reports the spec sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(resolveMeasureSpec(widthsize, widthMeasureSpec, 0),
                resolveMeasureSpec(heightsize, heightMeasureSpec, 0));
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // always capture
            return true;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Any range above zero lets ViewDragHelper treat vertical movement as a drag once it
            // passes the slop; the value itself does not limit travel here.
            return 1;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // topView may not go below 0 and bottomView may not go above 0. Then only a third of
            // the requested move is applied, which gives the drag resistance. From 0, a proposed
            // -90 gives -30, and integer division drops moves under 3 px, since -2 / 3 is 0.
            int actualTop = top;
            if (child == topView) {
                actualTop = top > 0 ? 0 : top;
            } else if (child == bottomView) {
                actualTop = top < 0 ? 0 : top;
            }

            return child.getTop() + (actualTop - child.getTop()) / 3;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

            // Whichever page moved, the other is repositioned so the pair stays dragHeight apart.
            int type = changedView == bottomView ? 2 : 1;

            moveChildren(type, top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            settleView(releasedChild, yvel);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev){
        if(ev.getActionMasked()==MotionEvent.ACTION_DOWN){
            moveCount = 0;
            lastTouchY = 0;
            discardMoves =  false;
        }
        // With topView at 0, each move that goes further down than the last one counts, and since
        // lastTouchY starts at 0 the first move always counts. The first such move reaches the
        // helper; from the second on, moves are consumed without it, and the gesture's ACTION_UP
        // is then consumed as well. For moves at y 100 and 120, the move at 100 passes and the
        // move at 120 is dropped.
        if(ev.getActionMasked()==MotionEvent.ACTION_MOVE&&topView.getTop()==0&&lastTouchY<ev.getY()){
            moveCount++;
            lastTouchY=ev.getY();

            if(moveCount>=2){
                LogUtils.d("bb","丢弃move");
                discardMoves = true;
                return  true;
            }
            discardMoves = false;
        }

        if(ev.getActionMasked()==MotionEvent.ACTION_UP){
            moveCount=0;
            lastTouchY=0;
            if(discardMoves){
                LogUtils.d("bb","丢up");
                discardMoves = false;
                return  true;
            }
        }

       // Helper errors are logged and ignored. True is always returned, so this view keeps getting
       // the rest of the gesture.
       try {
           dragHelper.processTouchEvent(ev);
       }catch (Exception e){
           LogUtils.d("wby","draglayout:"+e);
       }
        return true;
    }

    /**
     * settleView calls this listener when a release moves on to the second page.
     */
    public void setNextPageListener(OnNextPageListener onNextPageListener) {
        nextPageListener = onNextPageListener;
    }
}
