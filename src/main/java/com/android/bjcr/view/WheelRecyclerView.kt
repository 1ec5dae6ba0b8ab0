/*
 * A vertical RecyclerView fixed at three rows tall that works as a picker wheel, with the middle
 * row as the selection. The height attribute sets itemHeight, which the wheel adapters read. While
 * it scrolls, onScrolled scales and fades the visible rows, tells selectedListener which row to
 * highlight and updates currentSelectedPos. When scrolling stops, onScrollStateChanged snaps to
 * the nearest row and reports the middle index.
 */
package com.android.bjcr.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R

class WheelRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {

    var selectedListener: SelectCurrentPositionListener? = null

    private var needToChangeItem1 = true
    private var needToChangeItem2 = true
    /**
     * Adapter index of the middle row, counting the leading blank row, so 1 is the first real
     * entry.
     */
    var currentSelectedPos = 1

    var minAlpha = 0f
    var maxAlpha = 0f
    var minScale = 0f
    var maxScale = 0f

    // 把全部高度的 1/3 作为一项的高度
    var itemHeight = 0
    /**
     * Equals itemHeight * 3, so integer rounding can drop up to 2 px: a height of 310 gives rows
     * of 103 and a height of 309.
     */
    private var calculateHeight = 0

    // 因为要始终只显示三项，所以固定height
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        // Despite the name this is the requested size; any size other than calculateHeight is
        // replaced by it.
        val heightMode = View.MeasureSpec.getSize(heightSpec)
        if (calculateHeight != heightMode) {
            setMeasuredDimension(measuredWidth, calculateHeight)
        }
    }

    init {
        // 读取自定义属性：总高度、透明度范围和缩放范围（按 styleable 下标）
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.WheelRecyclerView)
        val totalHeight = typedArray.getDimension(4, 300.0f)
        minAlpha = typedArray.getFloat(2, 0.0f)
        maxAlpha = typedArray.getFloat(0, 1.0f)
        minScale = typedArray.getFloat(3, 0.0f)
        maxScale = typedArray.getFloat(1, 1.0f)
        typedArray.recycle()

        // 长度调整
        itemHeight = (totalHeight / 3).toInt()
        calculateHeight = itemHeight * 3
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        // Children are in layout order from the top, so child 1 is the row nearest the middle
        // slot.
        val topChild = getChildAt(0)
        val middleChild = getChildAt(1)
        val thirdChild = getChildAt(2)
        if (thirdChild == null) return
        val lastChild = getChildAt(childCount - 1)
        val position = getChildAdapterPosition(topChild)

        // 按缩放范围同时设置缩放和透明度，中间项最大，越靠边越小
        val startScale = (maxScale + minScale) / 2
        val range = startScale - minScale
        middleChild.scaleY = maxScale - Math.abs(middleChild.top - itemHeight) * range / itemHeight
        middleChild.scaleX = maxScale - Math.abs(middleChild.top - itemHeight) * range / itemHeight
        middleChild.alpha = maxScale - Math.abs(middleChild.top - itemHeight) * range / itemHeight

        topChild.scaleY = startScale + (topChild.top) * range / itemHeight
        topChild.scaleX = startScale + (topChild.top) * range / itemHeight
        topChild.alpha = startScale + (topChild.top) * range / itemHeight

        thirdChild.scaleY = startScale + (itemHeight * 2 - thirdChild.top) * range / itemHeight
        thirdChild.scaleX = startScale + (itemHeight * 2 - thirdChild.top) * range / itemHeight
        thirdChild.alpha = startScale + (itemHeight * 2 - thirdChild.top) * range / itemHeight

        if (lastChild != thirdChild) {
            lastChild.scaleY = startScale + (itemHeight * 2 - lastChild.top) * range / itemHeight
            lastChild.scaleX = startScale + (itemHeight * 2 - lastChild.top) * range / itemHeight
            lastChild.alpha = startScale + (itemHeight * 2 - lastChild.top) * range / itemHeight
        }

        // The flags make each switch fire once per crossing of the half-row mark. With itemHeight
        // 100, top -60 highlights the third row and selects position + 2, and top -40 returns to
        // the middle row.
        if (Math.abs(topChild.top) * 2 > itemHeight && needToChangeItem1) {
            setViewLight(topChild, false)
            setViewLight(middleChild, false)
            setViewLight(thirdChild, true)
            currentSelectedPos = position + 2

            needToChangeItem1 = false
            needToChangeItem2 = true
        } else if (Math.abs(topChild.top) * 2 < itemHeight && needToChangeItem2) {
            setViewLight(topChild, false)
            setViewLight(middleChild, true)
            setViewLight(thirdChild, false)
            currentSelectedPos = position + 1

            needToChangeItem1 = true
            needToChangeItem2 = false
        }

        // Exact alignment always highlights the middle row again, whatever the flags say.
        if (topChild.top == 0) {
            setViewLight(topChild, false)
            setViewLight(middleChild, true)
            setViewLight(thirdChild, false)
            currentSelectedPos = position + 1
        }
    }

    fun scrollToSelectedItem(oldPos: Int) {
        // oldPos indexes the unpadded data, so 1 is added for the leading blank row; going from 1
        // to oldPos 3 scrolls by 3 * itemHeight.
        val targetPos = oldPos + 1

        if (currentSelectedPos != targetPos) {
            scrollBy(0, itemHeight * (targetPos - currentSelectedPos))
        }
    }

    private fun setViewLight(childView: View, isLight: Boolean) {
        selectedListener?.onScrollChangeView(childView, isLight)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state == SCROLL_STATE_IDLE) {
            val firstView: View = getChildAt(0)
            val lastView: View = getChildAt(childCount - 1)
            val position = getChildLayoutPosition(firstView)

            if (getChildLayoutPosition(lastView) - position == 2) {
                // 如果两个position相减正好是2，说明正好显示三项，已经对齐
                selectedListener?.onSelectedItem(position + 1)
            } else {
                // With the rows offset by t, the first row shows itemHeight - t and lastTop equals
                // t. With itemHeight 100, t 30 scrolls back 30 and t 70 scrolls forward 30, so the
                // nearer row becomes the top; the idle that follows takes the aligned branch.
                val firstTop = itemHeight - Math.abs(firstView.top)
                val lastTop = itemHeight * 4 - lastView.bottom
                if (firstTop > lastTop) {
                    smoothScrollBy(0, -Math.abs(firstView.top))
                } else {
                    smoothScrollBy(0, itemHeight - lastTop)
                }
            }
        }
    }
}
