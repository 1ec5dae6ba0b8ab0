/*
 * Manages a list whose rows can carry swipe menus, deciding per touch event whether the list or
 * the touched row gets the gesture. The touched row's SwipeMenuLayout is found from the touch
 * point, and on ACTION_DOWN it is remembered in mOldSwipedLayout and mOldTouchedPosition. Pressing
 * a different row first closes the menu that was left open. Move, up and cancel events reuse the
 * down coordinates to decide interception. onTouchEvent and smoothCloseMenu act on the same
 * remembered layout.
 */
package com.android.bjcr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;

public class CustomSwipeRecyclerView extends RecyclerView {
    /**
     * Swipe layout of the row last pressed; set on ACTION_DOWN and cleared when a different row is
     * pressed while this one's menu is open.
     */
    protected SwipeMenuLayout mOldSwipedLayout;
    protected int mOldTouchedPosition = INVALID_POSITION; // 上次按下的position，初始化为一个不可到达的值
    private static final int INVALID_POSITION = -1; //不可到达的值
    /**
     * Scaled to screen density by ViewConfiguration, so the threshold is the same physical
     * distance on every device.
     */
    protected int mScaleTouchSlop; // 移动多少距离之后才认为是在滑动
    /**
     * Coordinates of the last ACTION_DOWN; every later event measures its distance and direction
     * from here.
     */
    private int mDownX;
    private int mDownY;

    public CustomSwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public CustomSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public CustomSwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 关闭菜单
     */
    public void smoothCloseMenu() {
        // Does nothing if no row has been pressed yet or its menu is already closed.
        if (mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
            mOldSwipedLayout.smoothCloseMenu();
        }
    }

    /**
     * onInterceptTouchEvent决定是否拦截touch事件，onTouchEvent返回该view是否消费了这个事件
     * 返回true表示事件被自身消耗
     */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Super runs first so RecyclerView's own gesture tracking sees every event, even those
        // that return early below.
        boolean intercept = super.onInterceptTouchEvent(event);
        if (event.getPointerCount() > 1) {//多指触控时，直接拦截
            return true;
        }
        //ACTION_DOWN-->ACTION_MOVE-->ACTION_UP/ACTION_CANCEL 按下、拖动、抬起/取消
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        View itemView = this.findChildViewUnder(x, y);//获取触摸点下元素view
        int touchingPosition = this.getChildAdapterPosition(itemView);//通过view获取元素点击位置
        //触摸的item，就是要滑动的item
        RecyclerView.ViewHolder vh = this.findViewHolderForAdapterPosition(touchingPosition);
        SwipeMenuLayout swipedLayout = null;
        // vh is null when no row lies under the touch point, and swipedLayout then stays null.
        if (vh != null) {
            View view = getSwipeMenuView(vh.itemView);
            // Rows whose view is neither a SwipeMenuLayout nor a ViewGroup with a first child
            // return here and skip the tracking below.
            if (view == null) {
                return intercept;
            }
            if (view instanceof SwipeMenuLayout) {
                swipedLayout = (SwipeMenuLayout) view;
            }
        }

        if (swipedLayout != null) {
            // Swiping is re-enabled on the touched row for every event, not only on ACTION_DOWN.
            swipedLayout.setSwipeEnable(true);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                boolean needCloseOldItem = false;
                // Only a different position closes the old menu; pressing the same row again
                // leaves its open menu to its own layout.
                if (touchingPosition != mOldTouchedPosition && mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
                    mOldSwipedLayout.smoothCloseMenu();
                    needCloseOldItem = true;
                }
                if (needCloseOldItem) {
                    mOldSwipedLayout = null;
                    mOldTouchedPosition = INVALID_POSITION;
                }
                if (swipedLayout != null) {
                    //将touch的RecyclerView.ViewHolder有关的信息记录下来用于确定哪个菜单是要滑动的
                    mOldSwipedLayout = swipedLayout;
                    mOldTouchedPosition = touchingPosition;
                }
                // ACTION_DOWN is never intercepted, so the touched row always receives the start
                // of the gesture.
                intercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                intercept = handleUnDown(x, y, intercept);
                if (mOldSwipedLayout != null) {
                    ViewParent parent = this.getParent();
                    if (parent == null) {
                        return intercept;
                    }
                    boolean disallowIntercept = false;
                    // A negative mDownX - x means the finger moved right, e.g. down at 100 and now
                    // at 130 gives -30.
                    if ((mDownX - x) < 0 && (mOldSwipedLayout.hasLeftMenu() || mOldSwipedLayout.isRightCompleteOpen())) {
                        disallowIntercept = true;
                    }
                    //向右滑动且有左侧菜单或右侧菜单完全打开时，屏蔽parent对touch事件的拦截
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                intercept = handleUnDown(x, y, intercept);
                break;
        }
        return intercept;
    }

    /**
     * Clears intercept for a clear horizontal swipe or a barely moving finger, and otherwise keeps
     * the given value. With a slop of 8, dx 20 and dy 5 gives false, dx 3 and dy 4 gives false,
     * and dx 5 and dy 30 keeps the caller's value so vertical scrolling still works.
     */
    private boolean handleUnDown(int x, int y, boolean intercept) {
        int dx = mDownX - x;
        int dy = mDownY - y;
        //横向滑动距离超过TouchSlop且大于纵向距离时，不拦截
        if (Math.abs(dx) > mScaleTouchSlop && Math.abs(dx) > Math.abs(dy)) {
             intercept = false;
        }

        //横向和纵向滑动距离都没有超过TouchSlop时，不拦截
        if (Math.abs(dy) < mScaleTouchSlop && Math.abs(dx) < mScaleTouchSlop) {
            intercept = false;
        }
        return intercept;
    }

    /**
     * A move reaching the list itself means the list is scrolling, so any remembered open menu is
     * closed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            if (mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
                mOldSwipedLayout.smoothCloseMenu();
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * Returns the row itself if it is a SwipeMenuLayout, else a ViewGroup's first child, or null
     * if it has none. The caller still checks the type because that child may be another kind of
     * view.
     */
    private View getSwipeMenuView(View itemView) {
        if (itemView instanceof SwipeMenuLayout) {
            return itemView;
        }
        if (itemView instanceof ViewGroup) {
            return ((ViewGroup) itemView).getChildAt(0);
        }
        return null;
    }
}
