/*
 * The scroll position lives in the view's own scrollY, and every change, whether from a drag, a
 * fling or a remeasure, passes through the overridden scrollTo, which clamps it. onMeasure sets
 * maxY from the header. onInterceptTouchEvent uses the drag direction, the header's state and the
 * helper to decide when to take a gesture from the children. onTouchEvent then moves the layout by
 * finger deltas and hands a fast release to the OverScroller, which computeScroll replays frame by
 * frame.
 */
package com.android.bjcr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout whose first child is a header that scrolls away before the content below it
 * scrolls.
 *
 * The layout is measured to its own height plus the header's, and the last child gets whatever
 * height remains once the header is gone, so after scrolling by the header's height (maxY) the
 * children after the header fill the layout exactly. Upward drags move the layout until maxY;
 * downward drags move it back only while the current page's scrolling view is at its top (see
 * getHelper()). Every position change is reported to the OnScrollListener as (currentY, maxY).
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    /**
     * Obtained on the first event onTouchEvent handles, and recycled on release or cancel.
     */
    private VelocityTracker mVelocityTracker;

    private OnScrollListener onScrollListener;
    private boolean canDrag = true;
    /**
     * The header's height, the furthest the layout can scroll; with fewer than two children it is
     * 0, which pins every scrollTo to 0.
     */
    private int maxY = 0;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * false stops the layout from reacting to drags; the children still get their touches.
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            maxY = 0;
            return;
        }
        // The spec size is taken as the layout's height whatever its mode. Example: height 1000, a
        // 300 px header and one 100 px tab bar give the last child 900, so the content is 1300
        // tall, and scrolling by maxY = 300 leaves 100 + 900 = 1000 on screen.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View header = getChildAt(0);
        maxY = header.getMeasuredHeight();
        int others = 0;
        // Children between the header and the last keep the sizes the superclass measured; GONE
        // ones take no space.
        for (int i = 1; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                others += child.getMeasuredHeight();
            }
        }
        View last = getChildAt(count - 1);
        last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - others), MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
        // If a remeasure shrinks the header, the position is pulled back into the new range.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                // A touch during a fling stops it where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A move counts only once it is past the touch slop and more vertical than
                // horizontal.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean up = dy < 0;
                    // An upward drag is taken only while part of the header still shows. A
                    // downward drag is taken only while the layout is scrolled and the page's
                    // scrolling view cannot go further up, so the inner list scrolls back first.
                    if ((up && getScrollY() < maxY) || (!up && getScrollY() > 0 && mHelper.isTop())) {
                        mDragging = true;
                        // Measuring from the takeover point rather than the down point keeps the
                        // slop distance from becoming a jump on the first move.
                        mLastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Once this returns true, the children get a cancel and later events come to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Claims the gesture when no child took the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // A finger moving up gives a positive delta, which scrolls the content up: from y
                // 500 to 480 the layout scrolls by 20. scrollBy goes through the clamped scrollTo.
                int deltaY = (int) (mLastY - y);
                mLastY = y;
                scrollBy(0, deltaY);
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                // The velocity is in pixels per second, capped at the system maximum. The sign is
                // flipped because a finger moving up has a negative y velocity, while the scroll
                // position must increase.
                int velocityY = (int) -mVelocityTracker.getYVelocity();
                if (Math.abs(velocityY) > mMinimumVelocity) {
                    // The fling is bounded to 0..maxY, so it never runs past the header range.
                    mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxY);
                    // Schedules computeScroll, which keeps stepping the fling until it ends.
                    postInvalidateOnAnimation();
                }
                recycleVelocityTracker();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                mDragging = false;
                return true;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * Keeps the position between 0 and maxY and reports each change.
     */
    @Override
    public void scrollTo(int x, int y) {
        // x is ignored because the layout only scrolls vertically.
        int target = Math.max(0, Math.min(y, maxY));
        // Only real changes reach super and the listener, so a fling frame that repeats a clamped
        // position triggers no callback.
        if (target != getScrollY()) {
            super.scrollTo(0, target);
            if (onScrollListener != null) {
                onScrollListener.onScroll(target, maxY);
            }
        }
    }
}
