/*
 * This LinearLayoutManager replaces smoothScrollToPosition with a scroller that brings the target
 * item to the top of the list. It moves at a speed set through the constructor, 0.03 ms per inch
 * by default, divided by screen density.
 */
package com.android.bjcr.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {
    /**
     * A smaller value scrolls faster. For example, 0.03 at density 2 gives 0.015 ms per pixel,
     * about 15 ms for 1000 pixels.
     */
    private float MILLISECONDS_PER_INCH = 0.03f;

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, float milliseconds) {
        super(context, orientation, reverseLayout);
        this.MILLISECONDS_PER_INCH = milliseconds;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call builds a new scroller, and starting it replaces any smooth scroll still
        // running.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The time per pixel is the configured value divided by density. It reads the current
            // field value, so a value set in the constructor takes effect.
            return MILLISECONDS_PER_INCH / displayMetrics.density;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target's top edge up with the top of the list, not the
            // nearest edge.
            return SNAP_TO_START;
        }
    }
}
