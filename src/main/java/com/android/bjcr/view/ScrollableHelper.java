package com.android.bjcr.view;

import android.view.View;

/**
 * Tells ScrollableLayout whether the scrolling view of the page on show is at its top, which is
 * when a downward drag should bring the header back.
 */
public class ScrollableHelper {

    /**
     * Implemented by the pages (fragments) shown under the header.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    /**
     * Called whenever the visible page changes.
     */
    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    /**
     * True when there is no page or no scrolling view, or the view cannot scroll further up.
     */
    public boolean isTop() {
        if (mCurrentScrollableContainer == null) {
            return true;
        }
        View scrollableView = mCurrentScrollableContainer.getScrollableView();
        return scrollableView == null || !scrollableView.canScrollVertically(-1);
    }
}
