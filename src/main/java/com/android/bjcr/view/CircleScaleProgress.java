/*
 * A square progress dial that draws a filled centre circle ringed by 24 radial ticks. Ticks
 * reached by the 0–100 progress use the progress colour, and the rest use the background colour.
 * Colours, sizes, start angle and initial progress come from XML attributes. When alpha cycling is
 * enabled, a looping animator feeds circleAlpha and forces redraws. That animator runs only while
 * the view is attached to a window.
 */
package com.android.bjcr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.android.bjcr.R;

public class CircleScaleProgress extends View implements ValueAnimator.AnimatorUpdateListener {
    private int defaultColor;
    private Paint mPaint;
    private int defaultSize = 100;
    private int width = 0;
    private int height = 0;
    private int circleAlpha = 0;//随着每次动画变化而逐渐增加，当大于 255 时，让它等于 0 如此循环往复。绘制圆圈的时候，形成“一时变黑，一时变白”的感觉
    private int circleProgressColor;//前景色
    private int circleUnProgressColor;//背景色
    /**
     * The 24 ticks sit 15 degrees apart.
     */
    private final int circleScaleLineNum = 24;//刻度的个数
    private boolean circleShowAlpha;//渐变
    private int circleCenterColor;
    private int progress;
    private float circleRadiusWidth;
    private float circleRingWidth;
    private float circleRingHeight;
    private int startDegree;
    /**
     * 用来更新圆圈
     */
    private ValueAnimator animator;//渐变的时候需要用

    public CircleScaleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColor =getResources().getColor(R.color.theme);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleScaleProgress);
        circleProgressColor = typedArray.getColor(R.styleable.CircleScaleProgress_circle_progress_color, defaultColor);
        circleUnProgressColor = typedArray.getColor(R.styleable.CircleScaleProgress_circle_un_progress_color, getResources().getColor(R.color.c_f4f4f4));
        circleCenterColor = typedArray.getColor(R.styleable.CircleScaleProgress_circle_center_color, 0);
        circleShowAlpha = typedArray.getBoolean(R.styleable.CircleScaleProgress_circle_show_alpha, false);

        // Defaults are raw pixels: a radius of 100, a stroke of 10 and a tick length of 40. A
        // start of -90 degrees turns the first tick from the positive x axis to point straight up.
        circleRadiusWidth = typedArray.getDimensionPixelSize(R.styleable.CircleScaleProgress_circle_ring_radius_width, 100);
        circleRingWidth = typedArray.getDimensionPixelSize(R.styleable.CircleScaleProgress_circle_ring_width, 10);
        circleRingHeight = typedArray.getDimensionPixelSize(R.styleable.CircleScaleProgress_circle_ring_height, 40);
        startDegree = typedArray.getInt(R.styleable.CircleScaleProgress_circle_start_degree, -90);
        progress = typedArray.getInt(R.styleable.CircleScaleProgress_circle_progress, 0);

        typedArray.recycle();
        init();
    }


    public CircleScaleProgress(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the smaller measured side, so 300x200 becomes 200x200; an UNSPECIFIED
        // spec falls back to 100.
        this.width = getSize(widthMeasureSpec);
        this.height = getSize(heightMeasureSpec);
        if (this.width < this.height) {
            height = width;
        } else {
            width = this.height;
        }
        setMeasuredDimension(this.width, this.height);
    }

    private int getSize(int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        drawGraduation(canvas);
    }

    /**
     * 画中间的园
     *
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(circleCenterColor);
        // The centre colour defaults to 0, which is fully transparent, so no disc shows unless a
        // colour is set.
        canvas.drawCircle(width / 2, height / 2, circleRadiusWidth, mPaint);
    }

    /**
     * 画刻度
     * 进度覆盖到的刻度用前景色，其余刻度用背景色。
     * 如果开启了 circleShowAlpha，刻度的透明度会随动画循环变化
     *
     * @param canvas
     */

    private void drawGraduation(Canvas canvas) {
        // Moving the origin to the centre makes every rotate below pivot around the dial's middle.
        canvas.translate(width / 2, height / 2);
        for (int i = 0; i < circleScaleLineNum; i++) {
            // Tick i is lit when progress × 3.6 ≥ i × 15. At progress 50, 180 ≥ i × 15 lights
            // ticks 0 through 12, which is 13 ticks. At progress 0 tick 0 is still lit, since 0 ≥
            // 0.
            if ((((float) progress / 100f) * 360f) >= ((float) i * 360f / (float) circleScaleLineNum)) {
                mPaint.setColor(circleProgressColor);
            } else {
                mPaint.setColor(circleUnProgressColor);
            }
            canvas.save();
            // The integer math is exact here: 360 × i / 24 equals 15 × i.
            canvas.rotate(startDegree + 360 * i / circleScaleLineNum);
            if (circleShowAlpha) {
                //透明度随刻度序号递增，并叠加动画值，形成循环渐变效果
                int tempAlpha = (int) (circleAlpha + ((float) i / 60f) * 255);
                //防越界
                tempAlpha = tempAlpha % 255;
                // Each tick's setColor resets the alpha, so this per-tick alpha does not leak into
                // the next tick. For example, circleAlpha 200 at tick 23 gives 200 + 97.75, cast
                // to 297, and 297 % 255 = 42.
                mPaint.setAlpha(tempAlpha);
            }
            // Each tick starts a third of its length beyond the circle radius and extends outward
            // by its full length; with the defaults that runs from about 113 to 153 pixels from
            // the centre.
            canvas.translate(circleRadiusWidth + circleRingHeight / 3, 0);
            canvas.drawLine(0, 0, circleRingHeight, 0, mPaint);
            canvas.restore();
        }


    }

    /**
     * This runs after the attributes are read, because the stroke width and the alpha flag come
     * from them. The animator exists only when alpha cycling is on, and the lifecycle callbacks
     * check that flag.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circleRingWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);


        if (circleShowAlpha) {
            // The value climbs 0 to 255 over three seconds, then jumps back to 0 and repeats.
            animator = ValueAnimator.ofInt(0, 255);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            animator.setDuration(3000);
            animator.addUpdateListener(this);
        }

    }


    /**
     * The value is not clamped: above 100 every tick is lit, and a negative value lights none.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    private int getProgress() {
        return progress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (circleShowAlpha) {
            if (animator != null) {
                animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (circleShowAlpha) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (circleShowAlpha) {
            // The latest animated value is stored for drawGraduation, and invalidate schedules the
            // redraw that uses it.
            circleAlpha = ((Integer) animation.getAnimatedValue());
            invalidate();
        }
    }
}
