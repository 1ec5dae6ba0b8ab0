/*
 * Snaps a horizontal RecyclerView into place when scrolling comes to rest. init reads margins and
 * peek widths from XML attributes once. onScrollStateChanged then looks only at the first and last
 * attached children. It issues one smoothScrollBy that aligns the first item to the start margin,
 * the last item to the end margin, or an inner item against pageItemLeftShow.
 */
package com.android.bjcr.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R
import kotlin.properties.Delegates

class HRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {


    /**
     * Display width in pixels; child coordinates are relative to this view, so the edge tests line
     * up when the list spans the screen.
     */
    var screenWidth by Delegates.notNull<Int>()
    var pageMarginStart = 0f
    var pageMarginEnd = 0f
    var pageItemMarginStart = 0f
    var pageItemMarginEnd = 0f
    var pageItemLeftShow = 0f
    var pageItemRightShow = 0f

    init {
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.HRecyclerView)
        // 对应的属性设置
        pageMarginStart = typeArray.getDimension(R.styleable.HRecyclerView_margin_start, 0f)
        pageMarginEnd = typeArray.getDimension(R.styleable.HRecyclerView_margin_end, 0f)
        pageItemMarginStart = typeArray.getDimension(R.styleable.HRecyclerView_item_margin_start, 0f)
        pageItemMarginEnd = typeArray.getDimension(R.styleable.HRecyclerView_item_margin_end, 0f)
        pageItemLeftShow = typeArray.getDimension(R.styleable.HRecyclerView_item_left_show, 0f)
        pageItemRightShow = typeArray.getDimension(R.styleable.HRecyclerView_item_right_show, 0f)
        // 收回属性
        typeArray.recycle()

        screenWidth = context.resources.displayMetrics.widthPixels
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (childCount == 1) {
                return
            }
            val firstView = getChildAt(0)
            val lastView = getChildAt(childCount - 1)

            val firstPos = getChildAdapterPosition(firstView)
            val lastPos = getChildAdapterPosition(lastView)

            val firstViewLeft = firstView.left
            val firstViewRight = firstView.right


            val lastViewLeft = lastView.left
            val lastViewRight = lastView.right

            // --------------------------- 第一 item 
            if (firstPos == 0 && firstViewLeft < pageMarginStart && firstViewRight + firstViewLeft > 0) {


                // Moves the first item's left edge onto pageMarginStart; e.g. margin 16 and left
                // -40 give dx -56.
                smoothScrollBy((firstViewLeft - pageMarginStart).toInt(), 0)
            } else if (firstPos == 0 && firstViewLeft < pageMarginStart && (firstViewRight + firstViewLeft <= 0)) {
                // 第一个item完全没显示就滑动 item 宽度

                smoothScrollBy((firstViewRight - pageItemLeftShow).toInt(), 0)
            } else if (lastPos == adapter?.itemCount!!.minus(1) && screenWidth - lastViewRight < pageMarginEnd
                && lastViewRight - screenWidth <= (lastViewRight - lastViewLeft) / 2f
            ) {


                // Ends the last item pageMarginEnd before the edge: screen 1080, margin 16, right
                // 1150 give dx 86, leaving right at 1064. When over half of it is off screen, the
                // next branch scrolls back until its left edge sits pageItemLeftShow inside the
                // screen.
                smoothScrollBy((lastViewRight - screenWidth + pageMarginEnd).toInt(), 0)
            } else if (lastPos == adapter?.itemCount!!.minus(1) && lastViewRight - screenWidth > (lastViewRight - lastViewLeft) / 2f) {
                // 滑动最后一可视范围无item时

                smoothScrollBy(-(screenWidth - lastViewLeft - pageItemLeftShow).toInt(), 0)
            }
            // Runs only when neither end item is attached, so it never overlaps the branches
            // above; an adapter is required because itemCount is read with !!.
            if (firstPos != 0 && lastPos != adapter?.itemCount!!.minus(1)) {
                val itemWidth = firstViewRight - firstViewLeft

                // 没有完全显示
                if (firstViewRight > pageItemLeftShow && firstViewRight - pageItemLeftShow > itemWidth / 2f) {
                    // More than half of the first item lies past the peek line, so its left edge
                    // is brought back to pageItemLeftShow; otherwise the next branch advances it
                    // until its right edge sits there.
                    smoothScrollBy((firstViewLeft - pageItemLeftShow).toInt(), 0)
                } else if (firstViewRight > pageItemLeftShow && firstViewRight - pageItemLeftShow <= itemWidth / 2f) {
                    smoothScrollBy((firstViewRight - pageItemLeftShow).toInt(), 0)

                } else if (firstViewRight < pageItemLeftShow) {

                    smoothScrollBy((-firstViewRight + pageItemLeftShow).toInt(), 0)
                }
            }
        }

    }
}
