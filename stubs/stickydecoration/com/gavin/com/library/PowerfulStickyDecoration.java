// Stand-in for the StickyDecoration library (com.gavin.com.library), not served here: only the members the app calls.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header view above the first item of each group of a vertical list; the header of the
 * group at the top stays pinned to the top until the next group's header pushes it away. Items
 * whose group name is null get no header.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener mGroupListener;
    private final Paint mGroupPaint = new Paint();
    /** Header views by group name, measured for the list width. */
    private final Map<String, View> mHeadViews = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener groupListener) {
        mGroupListener = groupListener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !isFirstInGroup(position)) {
            return;
        }
        View header = getHeader(parent, position);
        if (header != null) {
            outRect.top = header.getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String preGroupName = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String groupName = mGroupListener.getGroupName(position);
            if (groupName == null || groupName.equals(preGroupName)) {
                continue;
            }
            preGroupName = groupName;
            View header = getHeader(parent, position);
            if (header == null) {
                continue;
            }
            int height = header.getMeasuredHeight();
            int bottom = Math.max(height, child.getTop());
            if (position + 1 < itemCount && !groupName.equals(mGroupListener.getGroupName(position + 1))
                    && child.getBottom() < bottom) {
                // The last item of this group is leaving the top: the header goes up with it.
                bottom = child.getBottom();
            }
            int top = bottom - height;
            c.drawRect(left, top, right, bottom, mGroupPaint);
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
        }
    }

    private boolean isFirstInGroup(int position) {
        String groupName = mGroupListener.getGroupName(position);
        if (groupName == null) {
            return false;
        }
        return position == 0 || !groupName.equals(mGroupListener.getGroupName(position - 1));
    }

    private View getHeader(RecyclerView parent, int position) {
        String groupName = mGroupListener.getGroupName(position);
        View header = mHeadViews.get(groupName);
        if (header == null) {
            header = mGroupListener.getGroupView(position);
            if (header == null) {
                return null;
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Before the list's first layout its width is 0: the header then gets its natural width
            // and is measured again later.
            int widthSpec = width > 0
                    ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            if (width > 0) {
                mHeadViews.put(groupName, header);
            }
        }
        return header;
    }

    public static class Builder {

        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener groupListener) {
            mDecoration = new PowerfulStickyDecoration(groupListener);
        }

        public static Builder init(PowerGroupListener groupListener) {
            return new Builder(groupListener);
        }

        /**
         * Colour drawn behind each header.
         */
        public Builder setGroupBackground(int background) {
            mDecoration.mGroupPaint.setColor(background);
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
