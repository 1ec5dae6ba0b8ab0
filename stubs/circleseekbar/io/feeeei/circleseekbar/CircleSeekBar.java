// Stand-in for the CircleSeekBar library (io.feeeei.circleseekbar), not served here: only the members the app calls.
package io.feeeei.circleseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing progress: the reached part (from the top, clockwise) in one colour, the rest in
 * another. The maximum is 100.
 */
public class CircleSeekBar extends View {

    private static final int MAX_PROCESS = 100;
    private static final int REACHED_COLOR = 0xFF1E90FF;
    private static final int UNREACHED_COLOR = 0xFFE5E5E5;

    private int mCurProcess;
    private final float mWheelWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheelWidth = 6 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mWheelWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Sets the progress (0 to 100) and redraws.
     */
    public void setCurProcess(int curProcess) {
        mCurProcess = curProcess;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + mWheelWidth / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + mWheelWidth / 2;
        mRect.set(left, top, left + size - mWheelWidth, top + size - mWheelWidth);
        mPaint.setColor(UNREACHED_COLOR);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(REACHED_COLOR);
        canvas.drawArc(mRect, -90, 360f * mCurProcess / MAX_PROCESS, false, mPaint);
    }
}
