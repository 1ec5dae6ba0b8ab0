/*
 * Paints a dark mask over the view, leaving a circular hole 80dp below the top whose diameter is
 * the width minus a 32dp gap on each side, and strokes an orange 6dp ring around the hole. onDraw
 * first fills four rectangles around the square that bounds the circle. It then fills the square's
 * four corners outside the circle with arc paths. Last, it resets the shared Paint for the ring.
 */
package com.android.bjcr.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.android.bjcr.R
import com.android.bjcr.util.ScreenUtil

class CameraCircleView(context: Context, attributes: AttributeSet) : View(context, attributes) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        // 总宽高
        val width = this.width
        val height = this.height

        // One Paint is reused: in its default fill style for the mask, then reset and switched to
        // stroke for the ring.
        val paint = Paint()
        paint!!.isAntiAlias = true
        paint!!.isDither = true
        paint!!.color = ContextCompat.getColor(context, R.color.black_80)
        // 四个矩形
        val topSpaceHeight = ScreenUtil.dip2px(context, 80f)
        val startSpaceWith = ScreenUtil.dip2px(context, 32f)
        // Side of the square bounding the hole; e.g. width 1080, topSpaceHeight 240 and
        // startSpaceWith 96 give side 888, radius 444 and a centre at (540, 684).
        val rectMiddleHeightWith = width - startSpaceWith * 2
        // ---------------四个矩形-------------------------
        canvas.drawRect(0f, 0f, width.toFloat(), topSpaceHeight.toFloat(), paint)
        canvas.drawRect(0f, topSpaceHeight.toFloat(), startSpaceWith.toFloat(), height.toFloat(), paint)
        canvas.drawRect((width - startSpaceWith).toFloat(), topSpaceHeight.toFloat(), width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(
            startSpaceWith.toFloat(), (rectMiddleHeightWith + topSpaceHeight).toFloat(), (width - startSpaceWith).toFloat(),
            height.toFloat(), paint
        )
        // 左上角
        val path = Path()
        path.moveTo(startSpaceWith.toFloat(), topSpaceHeight.toFloat()) //起点移到到 中空两边白色区域的 xy坐标交点
        val middleCircle = rectMiddleHeightWith / 2f
        path?.lineTo(startSpaceWith.toFloat(), topSpaceHeight.toFloat() + middleCircle)
        //画圆弧作用域
        val arcRectLT = RectF(startSpaceWith.toFloat(), topSpaceHeight.toFloat(), (rectMiddleHeightWith + startSpaceWith).toFloat(), (rectMiddleHeightWith + topSpaceHeight).toFloat())

        // forceMoveTo true starts a new contour at the arc's start, the square's left midpoint,
        // and runs a quarter of the inscribed circle to its top midpoint; the line to the corner
        // and the implicit close on fill paint the area between arc and corner.
        path.arcTo(arcRectLT, 180f, 90f, true) //起始位置 开始
        path.lineTo((startSpaceWith).toFloat(), topSpaceHeight.toFloat()) // 圆弧切点处 顶点移动
        canvas.drawPath(path, paint)
        path.close()
        path.reset()
        // 左下
        path.moveTo(startSpaceWith.toFloat(), topSpaceHeight.toFloat() + middleCircle)
        // A negative sweep runs counterclockwise on screen, here from the left midpoint down to
        // the bottom midpoint; each corner path is reset first so contours do not accumulate.
        path.arcTo(arcRectLT, 180f, -90f, true)
        path.lineTo(startSpaceWith.toFloat(), rectMiddleHeightWith + topSpaceHeight.toFloat())
        path.lineTo(startSpaceWith.toFloat(), topSpaceHeight.toFloat() + middleCircle) // 到圆弧移动
        canvas.drawPath(path, paint)
        path.close()
        path.reset()
        // 右下
        path.moveTo(middleCircle + startSpaceWith.toFloat(), rectMiddleHeightWith + topSpaceHeight.toFloat())
        path.arcTo(arcRectLT, 90f, -90f, true)
        path.lineTo((width - startSpaceWith).toFloat(), rectMiddleHeightWith + topSpaceHeight.toFloat())
        path.lineTo(startSpaceWith + middleCircle, rectMiddleHeightWith + topSpaceHeight.toFloat())
        canvas.drawPath(path, paint)
        path.close()
        path.reset()
        // 右上
        path.moveTo((rectMiddleHeightWith + startSpaceWith).toFloat(), middleCircle + topSpaceHeight.toFloat())
        path.arcTo(arcRectLT, 0f, -90f, true)
        path.lineTo((width - startSpaceWith).toFloat(), topSpaceHeight.toFloat())
        path.lineTo((width - startSpaceWith).toFloat(), middleCircle + topSpaceHeight.toFloat())
        canvas.drawPath(path, paint)
        path.close()
        path.reset()

        // ---------------outline-------------------------
        paint.reset()
        paint!!.isDither = true
        paint!!.isAntiAlias = true
        paint!!.color = ContextCompat.getColor(context, R.color.c_ff5f00)
        paint!!.style = Paint.Style.STROKE
        paint!!.strokeWidth = ScreenUtil.dip2px(context, 6f).toFloat()
        // The stroke is centred on the circle's edge, so half its width lies over the mask and
        // half inside the hole.
        canvas!!.drawCircle(width / 2f, topSpaceHeight.toFloat() + rectMiddleHeightWith / 2f, rectMiddleHeightWith / 2f, paint)

        paint.reset()
        canvas.save()
    }
}
