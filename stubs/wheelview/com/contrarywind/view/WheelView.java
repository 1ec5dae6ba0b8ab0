// Stand-in for the Android-PickerView WheelView library (com.contrarywind), not served here: only the members the app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text items. The item in the middle (between the two divider lines) is the
 * current one. Dragging or flinging scrolls the wheel; when it comes to rest on an item the
 * listener hears that item's index.
 */
public class WheelView extends View {

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private int mItemsVisible = 7;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mDividerColor = 0xFFD5D5D5;
    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Scroll position in pixels: mCurrentItem * item height when at rest. */
    private float mScrollY;
    private float mLastTouchY;
    private VelocityTracker mVelocityTracker;
    private final OverScroller mScroller;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        mPaintDivider.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setTextSize(20);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        mScrollY = mCurrentItem * getItemHeight();
        requestLayout();
        invalidate();
    }

    /**
     * Moves to item index without telling the listener; may be called before setAdapter.
     */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        mScroller.forceFinished(true);
        mScrollY = currentItem * getItemHeight();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Whether the wheel wraps around from the last item to the first.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        mPaintOuter.setTextSize(px);
        mPaintCenter.setTextSize(px);
        mScrollY = mCurrentItem * getItemHeight();
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /**
     * Item height as a multiple of the text height.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        mScrollY = mCurrentItem * getItemHeight();
        requestLayout();
        invalidate();
    }

    /**
     * Number of items shown at once.
     */
    public void setItemsVisible(int visibleCount) {
        mItemsVisible = visibleCount;
        requestLayout();
        invalidate();
    }

    private float getItemHeight() {
        Paint.FontMetrics fm = mPaintCenter.getFontMetrics();
        return (fm.descent - fm.ascent) * mLineSpacingMultiplier;
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getItemHeight() * mItemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        mPaintDivider.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaintDivider);
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        mPaintOuter.setColor(mTextColorOut);
        mPaintCenter.setColor(mTextColorCenter);
        Paint.FontMetrics fm = mPaintCenter.getFontMetrics();
        float baselineOffset = -(fm.ascent + fm.descent) / 2;
        // This stub draws the items flat and evenly spaced, unlike the library's WheelView, which
        // curves them as if on a turning drum and shrinks them toward the top and bottom edges.
        int middle = Math.round(mScrollY / itemHeight);
        int half = mItemsVisible / 2 + 1;
        for (int i = middle - half; i <= middle + half; i++) {
            int index = i;
            if (mCyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            Object item = mAdapter.getItem(index);
            String text = item == null ? "" : item.toString();
            float y = centerY + i * itemHeight - mScrollY;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? mPaintCenter : mPaintOuter;
            canvas.drawText(text, centerX, y + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollY += mLastTouchY - event.getY();
                mLastTouchY = event.getY();
                clampScroll();
                invalidate();
                break;
            // In this stub a tap is handled like a drag with no speed, so the wheel only settles
            // on the nearest item. The library's WheelView instead scrolls the tapped item into
            // the middle.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                fling(velocity);
                break;
        }
        return true;
    }

    /**
     * Flings (or just settles) so that the wheel stops exactly on an item.
     */
    private void fling(int velocity) {
        float itemHeight = getItemHeight();
        mScroller.fling(0, (int) mScrollY, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        float target = Math.round(mScroller.getFinalY() / itemHeight) * itemHeight;
        if (!mCyclic) {
            target = Math.max(0, Math.min(target, (getItemsCount() - 1) * itemHeight));
        }
        mScroller.forceFinished(true);
        mScroller.startScroll(0, (int) mScrollY, 0, (int) (target - (int) mScrollY),
                Math.min(800, 200 + Math.abs(velocity) / 4));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
            if (!mScroller.isFinished()) {
                return;
            }
        }
        onScrollFinished();
    }

    private void onScrollFinished() {
        float itemHeight = getItemHeight();
        int count = getItemsCount();
        int position = Math.round(mScrollY / itemHeight);
        int index = mCyclic ? ((position % count) + count) % count : Math.max(0, Math.min(position, count - 1));
        // The scroll position is brought back into the first round so it does not grow forever.
        mScrollY = index * itemHeight;
        invalidate();
        mCurrentItem = index;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mCurrentItem);
        }
    }

    private void clampScroll() {
        if (mCyclic) {
            return;
        }
        float max = (getItemsCount() - 1) * getItemHeight();
        mScrollY = Math.max(0, Math.min(mScrollY, max));
    }
}
