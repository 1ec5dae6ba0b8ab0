/*
 * Draws a square dial of 100 tick marks spread over sweepAngle, with an arc drawn over the same
 * square. Ticks up to targetAngle fade from red to green, and each colour is reported to an
 * optional listener. changeAngle runs a timer that sweeps targetAngle down to zero and back up to
 * the requested angle, redrawing after every step.
 */
package com.android.bjcr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class DivisionCircleView extends View {

    /**
     * sweepAngle sets both the arc's extent and the span of the ticks.
     */
    private float startAngle = 0, sweepAngle = 90;
    /**
     * Ticks at or below this angle are coloured; changeAngle changes it over time.
     */
    private float targetAngle = 90;
    boolean useCenter = false;
    private Paint paint;
    private Paint textPaint;
    private Paint waterPaint;
    private RectF oval;

    private float radius;
    private boolean isRunning;

    /**
     * Animation phase: 1 counts targetAngle down and 2 counts it up. It is reset to 1 when a run
     * completes.
     */
    private int state = 1;

    private int len;

    private int dottedLineColor;

    private OnAngleColorListener onAngleColorListener;

    public interface OnAngleColorListener {
        void colorListener(int red, int green);
    }

    public DivisionCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setARGB(255, 255, 255, 255);
        textPaint.setAntiAlias(true);

        waterPaint = new Paint();
        waterPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is made square on the smaller side, e.g. 300 by 500 gives 300 by 300.
        len = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        oval = new RectF(0, 0, len, len);
        // Integer division happens before widening, so a len of 301 gives a radius of 150.
        radius = len / 2;
        setMeasuredDimension(len, len);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
        drawViewLine(canvas);
    }

    private void drawViewLine(Canvas canvas) {
        int highLightItem = 100;//刻度数量
        canvas.save();
        // Ticks are drawn around the centre, starting 30 degrees past the bottom point and each 40
        // pixels long toward the centre.
        canvas.translate(radius, radius);
        canvas.rotate(30);
        Paint mPaintScale = new Paint();
        mPaintScale.setColor(Color.WHITE);
        mPaintScale.setStrokeWidth(2);
        mPaintScale.setAntiAlias(true);

        // Dividing by 99 makes the 100 ticks span exactly sweepAngle; the default of 90 gives
        // about 0.909 degrees each.
        float degree = sweepAngle / (highLightItem - 1);
        float tempDegree = 0;

        Paint dottedLinePainter = new Paint();
        dottedLinePainter.setColor(Color.GREEN);
        dottedLinePainter.setStrokeWidth(2);
        dottedLinePainter.setAntiAlias(true);

        for (int j = 0; j < 100; j++) {
            // A targetAngle of 0 leaves every tick white.
            if (tempDegree <= targetAngle && targetAngle != 0) {
                // The fraction of the sweep reached is scaled to 0..255, e.g. 45 of 90 gives 127,
                // so red is 128 and green is 127.
                int percent = (int) ((tempDegree / sweepAngle) * 255);
                int red = 255 - percent;
                int green = percent;
                // The listener is called once for every coloured tick, so its last call carries
                // the colour of the last coloured tick.
                if (onAngleColorListener != null) {
                    onAngleColorListener.colorListener(red, green);
                }
                dottedLinePainter.setARGB(255, red, green, 0);
                canvas.drawLine(0, radius, 0, radius - 40, dottedLinePainter);
            } else {
                canvas.drawLine(0, radius, 0, radius - 40, mPaintScale);
            }
            tempDegree = tempDegree + degree;
            canvas.rotate(degree);
        }
        canvas.restore();
    }

    public void changeAngle(final float trueAngle) {
        // isRunning is set before scheduling, so later calls are ignored until the animation ends.
        if (isRunning) {
            return;
        }
        isRunning = true;
        // Timer tasks run off the UI thread, which is why redraws go through postInvalidate.
        final Timer timer = new Timer();
        // First step runs after 500 ms, then one step every 30 ms. From 90 down to a target of 60
        // takes 30 steps down and 20 steps up.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                switch (state) {
                    case 1:
                        isRunning = true;
                        targetAngle -= 3;
                        if (targetAngle <= 0) {
                            targetAngle = 0;
                            state = 2;
                        }
                        break;
                    case 2:
                        targetAngle += 3;
                        // The value is clamped to trueAngle so it stops exactly there even when
                        // steps of 3 overshoot.
                        if (targetAngle >= trueAngle) {
                            targetAngle = trueAngle;
                            state = 1;
                            isRunning = false;
                            timer.cancel();
                        }
                        break;
                }
                postInvalidate();
            }
        }, 500, 30);
    }

    public void setOnAngleColorListener(OnAngleColorListener onAngleColorListener) {
        this.onAngleColorListener = onAngleColorListener;
    }
}
