/*
 * Makes a horizontal RecyclerView act as a pager whose neighbouring pages peek in by showHidePage
 * pixels. onScrolled reports a page on every scroll step and can apply a one-time start offset,
 * enabled by the location_position attribute. When scrolling stops, onScrollStateChanged compares
 * how far the first and last attached children overhang the screen. It then snaps with
 * smoothScrollBy and reports the settled page to the listener.
 */
package com.android.bjcr.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R

class HorizontalRecylerViewPager(context: Context, attributes: AttributeSet) : RecyclerView(context, attributes) {
    private var location_position = false

    var showHidePage: Int   //相邻页露出的宽度
    var pageMargin: Int      //每个page 之间的margin

    var screenWidth = 0
    var onPageSelectedChangedListener: OnPageSelectedChangedListener? = null

    init {
        val typeArray = context.obtainStyledAttributes(attributes, R.styleable.horizontalRecylerViewPager)
        location_position = typeArray.getBoolean(R.styleable.horizontalRecylerViewPager_location_position, false)
        // getDimension returns the default unchanged, so without the attributes the peek is 24px
        // and the margin 8px, not dp.
        showHidePage = typeArray.getDimension(R.styleable.horizontalRecylerViewPager_showHidePageF, 24f).toInt()
        pageMargin = typeArray.getDimension(R.styleable.horizontalRecylerViewPager_pageMarginF, 8f).toInt()
        typeArray.recycle()
        screenWidth = context.resources.displayMetrics.widthPixels
    }


    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (location_position) {
            // Cleared before scrollBy, since scrollBy calls onScrolled again and that nested call
            // must take the reporting branch.
            location_position = false
                // With exactly two items the shift is skipped; otherwise content moves back by one
                // peek plus one margin.
                if (adapter?.itemCount != 2) {
                    scrollBy(-showHidePage - pageMargin, 0)
                }
        } else {
            val firstView = getChildAt(0)
            val lastView = getChildAt(childCount - 1)
            val firstPos = getChildLayoutPosition(firstView)
            val lastPos = getChildAdapterPosition(lastView)
            // With three children attached, the middle one is the centred page.
            if (lastPos - firstPos == 2) {
                onPageSelectedChangedListener?.onPagerSelected(firstPos + 1)
            } else {
                onPageSelectedChangedListener?.onPagerSelected(firstPos)
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {

            val firstView = getChildAt(0)
            val lastView = getChildAt(childCount - 1)

            val firstPos = getChildLayoutPosition(firstView)
            val lastPos = getChildAdapterPosition(lastView)
            val firstViewLeft = firstView.left
            val firstViewRight = firstView.right
            val lastViewLeft = lastView.left
            val lastViewRight = lastView.right

            // |left| is how much of the first page is hidden, and lastViewRight - screenWidth is
            // how far the last page spills past the edge; the smaller side is revealed. E.g. left
            // -50, spill 400, margin 16 give dx -66.
            if (firstPos == 0 && Math.abs(firstViewLeft) < lastViewRight - screenWidth && firstViewLeft != ((firstView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)) {
                // 滑动距离为 left 的绝对值加上左侧 margin，不包括左侧的 padding
                smoothScrollBy(-Math.abs(firstViewLeft) - ((firstView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0), 0)
                onPageSelectedChangedListener?.onPagerSelected(firstPos)
            } else if (firstPos == 0 && Math.abs(firstViewLeft) > lastViewRight - screenWidth) {
                // More of the first page is hidden, so it is pushed on until only showHidePage
                // shows; right 400 and peek 24 give dx 376.
                smoothScrollBy(firstViewRight - showHidePage, 0)
                onPageSelectedChangedListener?.onPagerSelected(lastPos)
            } else if (lastPos - firstPos == 1 && Math.abs(firstViewLeft) < lastViewRight - screenWidth) {
                // Pulls the last page in until its left edge sits showHidePage short of the screen
                // width.
                smoothScrollBy(-(screenWidth - lastViewLeft - showHidePage), 0)
                onPageSelectedChangedListener?.onPagerSelected(firstPos)
            } else if (lastPos - firstPos == 1 && Math.abs(firstViewLeft) > lastViewRight - screenWidth) {
                smoothScrollBy(firstViewRight - showHidePage, 0)
                onPageSelectedChangedListener?.onPagerSelected(lastPos)
            } else if (lastPos - firstPos == 2 && firstViewRight > screenWidth - lastViewLeft) {
                smoothScrollBy(firstViewRight - showHidePage, 0)
                onPageSelectedChangedListener?.onPagerSelected(firstPos + 1)
            } else if (lastPos - firstPos == 2 && firstViewRight < screenWidth - lastViewLeft) {
                // Equal overhangs match no branch, so the list stays where it stopped.
                smoothScrollBy(-(screenWidth - lastViewLeft - showHidePage), 0)
                onPageSelectedChangedListener?.onPagerSelected(firstPos + 1)
            }

        }
    }

    interface OnPageSelectedChangedListener {
        fun onPagerSelected(position: Int)
    }

}
