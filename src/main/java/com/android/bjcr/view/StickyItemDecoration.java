package com.android.bjcr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.util.ScreenUtil;

import java.util.Objects;

/**
 * Group headers for a vertical list: each item that starts a new group (its group name differs
 * from the item before it) gets a header row above it, and the header of the group at the top of
 * the list stays pinned, pushed up by the next group's header as it arrives.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    public interface GetGroupNameByPosition {
        String getGroupName(int position);
    }

    private final GetGroupNameByPosition groupNameByPosition;
    private final int headerHeight;
    private final int textPaddingLeft;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyItemDecoration(Context context, GetGroupNameByPosition groupNameByPosition) {
        this.groupNameByPosition = groupNameByPosition;
        headerHeight = ScreenUtil.dip2px(context, 30);
        textPaddingLeft = ScreenUtil.dip2px(context, 16);
        backgroundPaint.setColor(context.getResources().getColor(R.color.c_f4f4f4));
        textPaint.setColor(context.getResources().getColor(R.color.c_999999));
        textPaint.setTextSize(ScreenUtil.size2sp(14, context));
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !Objects.equals(groupNameByPosition.getGroupName(position), groupNameByPosition.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String groupName = groupNameByPosition.getGroupName(position);
            if (i == 0) {
                // The pinned header: it sits at the top unless the last item of its group is
                // leaving, in which case it moves up with that item's bottom.
                int bottom = Math.max(headerHeight, child.getTop());
                if (position + 1 < itemCount && isFirstInGroup(position + 1) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawHeader(c, left, right, bottom, groupName);
            } else if (isFirstInGroup(position)) {
                drawHeader(c, left, right, child.getTop(), groupName);
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, int bottom, String groupName) {
        c.drawRect(left, bottom - headerHeight, right, bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bottom - headerHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(groupName == null ? "" : groupName, left + textPaddingLeft, baseline, textPaint);
    }
}
