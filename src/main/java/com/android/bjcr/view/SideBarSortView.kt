/*
 * Draws the letters A to Z plus # in equal vertical slots and lets touches pick one. The selected
 * letter is drawn larger in orange and the rest smaller in grey. Touches update selectIndex and
 * selectStr, notify the listener and redraw. setSelectItem moves the highlight from outside
 * without calling the listener.
 */
package com.android.bjcr.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.android.bjcr.R
import com.android.bjcr.util.ScreenUtil

class SideBarSortView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {


    companion object {
        val charList = arrayOf("A", "B", "C" ,"D", "E", "F", "G", "H","I","J", "K","L","M", "N","O","P", "Q","R","S", "T","U","V","W", "X","Y","Z","#")
    }

    var selectIndex = 0
    var selectStr = "A"
    val paint  = Paint()

    var onClickItemListener: OnClickItemListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each of the 27 entries gets an equal slice of the height; its baseline is the bottom of
        // its slice, and x centres the measured text.
        val singleHeight = (height * 1f) / charList.size
        charList.forEachIndexed { index, s ->

            // ontouch 触发
            if (index == selectIndex) {
                paint.color = ContextCompat.getColor(context, R.color.c_ff5f00)
                paint.textSize = ScreenUtil.size2sp(14f, context)
            } else {
                // 非选中
                paint.color = ContextCompat.getColor(context, R.color.c_666666)
                paint.textSize = ScreenUtil.size2sp(8f, context)
            }
            paint.typeface  = Typeface.DEFAULT_BOLD
            paint.isAntiAlias = true
            val x = width / 2f - paint.measureText(charList[index]) / 2f
            val y = singleHeight + index * singleHeight
            canvas?.drawText(charList[index], x, y, paint)
            // Reset per letter, so colour, size, typeface and antialiasing are set afresh each
            // time.
            paint.reset()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            val y = event!!.y
            // Maps the touch to a slot: height 540 and y 105 give 5.25, truncated to index 5, F.
            // Touches above or below the view fall outside 0 to 27 and change nothing.
            val currentSelectIndex = (y / height) * charList.size
            if (currentSelectIndex >= 0 && currentSelectIndex < charList.size) {
                selectIndex = (currentSelectIndex.toInt())
                selectStr = charList[selectIndex]
                onClickItemListener?.onMoveOrClick(selectStr)
            } else {
                return true
            }
            invalidate()
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            onClickItemListener?.onMoveOrClickUp()
        }
        // Returning true keeps this view the touch target, so it receives the MOVE and UP events
        // after DOWN.
        return true
    }


    fun setSelectItem(itemStr: String) {
        if (selectStr == itemStr) {
            return
        }
        selectStr = itemStr
        // A string not in charList gives -1, so no letter is highlighted.
        selectIndex = charList.indexOf(itemStr)
        invalidate()
    }


    interface OnClickItemListener {
        fun onMoveOrClick(itemContent: String)
        fun onMoveOrClickUp()
    }
}
