package com.android.bjcr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.android.bjcr.util.ScreenUtil;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of small integer levels (the day sleep chart: 0 to 4, one point per hour) where each
 * level has its own colour: every point is drawn in the colour of its level and each segment
 * blends from the colour of its start point to that of its end point. Labels go under the points.
 * It draws itself rather than through the LineChart data sets.
 */
public class ColorsLineChart extends LineChart {

    /**
     * One point: its level and the label under it.
     */
    public static class Unit {
        private final float value;
        private final String label;

        public Unit(float value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    private final List<Unit> units = new ArrayList<>();
    /**
     * Colour per level; index = level, clamped to the array.
     */
    private int[] levelColors = {0xFF5FD213, 0xFF5FD213, 0xFFFFE12B, 0xFF62CEFF, 0xFF4174FF};
    private int xyColor = 0xFF999999;
    private int hintColor = 0xFF999999;
    private boolean showYGrid = true;
    /**
     * Part of the line drawn so far, 0 to 1; feedWithAnim runs it up from 0.
     */
    private float progress = 1f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorsLineChart(Context context) {
        this(context, null);
    }

    public ColorsLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(ScreenUtil.dip2px(context, 2));
        pointPaint.setStyle(Paint.Style.FILL);
        axisPaint.setStrokeWidth(ScreenUtil.dip2px(context, 1) / 2f);
        hintPaint.setTextSize(ScreenUtil.size2sp(10, context));
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Colours of levels 0 to 4.
     */
    public void setDefaultOneLineColor(int color0, int color1, int color2, int color3, int color4) {
        levelColors = new int[]{color0, color1, color2, color3, color4};
        invalidate();
    }

    /**
     * Colour of the axis and grid lines.
     */
    public void setXyColor(int xyColor) {
        this.xyColor = xyColor;
        invalidate();
    }

    /**
     * Colour of the labels.
     */
    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
        invalidate();
    }

    public void setShowYGrid(boolean showYGrid) {
        this.showYGrid = showYGrid;
        invalidate();
    }

    /**
     * Turns off the overscroll glow.
     */
    public void disableEdgeEffect() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Shows these points, drawing the line from left to right over one second.
     */
    public void feedWithAnim(List<Unit> list) {
        units.clear();
        if (list != null) {
            units.addAll(list);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        progress = 0f;
        animator.start();
    }

    private int colorOf(float value) {
        int index = Math.round(value);
        index = Math.max(0, Math.min(index, levelColors.length - 1));
        return levelColors[index];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (units.isEmpty()) {
            return;
        }
        float pointRadius = ScreenUtil.dip2px(getContext(), 3);
        Paint.FontMetrics fm = hintPaint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        float left = getPaddingLeft() + pointRadius * 2;
        float right = getWidth() - getPaddingRight() - pointRadius * 2;
        float top = getPaddingTop() + pointRadius * 2;
        float bottom = getHeight() - getPaddingBottom() - labelHeight - pointRadius * 2;

        float maxValue = levelColors.length - 1;
        for (Unit unit : units) {
            maxValue = Math.max(maxValue, unit.value);
        }

        axisPaint.setColor(xyColor);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        if (showYGrid) {
            for (int level = 1; level <= (int) maxValue; level++) {
                float y = bottom - (bottom - top) * level / maxValue;
                canvas.drawLine(left, y, right, y, axisPaint);
            }
        }

        int n = units.size();
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = n > 1 ? left + step * i : (left + right) / 2;
            ys[i] = bottom - (bottom - top) * units.get(i).value / maxValue;
        }

        hintPaint.setColor(hintColor);
        float labelBaseline = getHeight() - getPaddingBottom() - fm.descent;
        for (int i = 0; i < n; i++) {
            String label = units.get(i).label;
            if (label != null) {
                canvas.drawText(label, xs[i], labelBaseline, hintPaint);
            }
        }

        // Segments are drawn while their start lies within the animated part of the width.
        float drawnUntil = left + (right - left) * progress;
        for (int i = 0; i < n - 1; i++) {
            if (xs[i] > drawnUntil) {
                break;
            }
            float endX = Math.min(xs[i + 1], drawnUntil);
            float ratio = xs[i + 1] == xs[i] ? 1f : (endX - xs[i]) / (xs[i + 1] - xs[i]);
            float endY = ys[i] + (ys[i + 1] - ys[i]) * ratio;
            linePaint.setShader(new LinearGradient(xs[i], ys[i], xs[i + 1], ys[i + 1],
                    colorOf(units.get(i).value), colorOf(units.get(i + 1).value), Shader.TileMode.CLAMP));
            canvas.drawLine(xs[i], ys[i], endX, endY, linePaint);
        }
        for (int i = 0; i < n; i++) {
            if (xs[i] > drawnUntil) {
                break;
            }
            pointPaint.setColor(colorOf(units.get(i).value));
            canvas.drawCircle(xs[i], ys[i], pointRadius, pointPaint);
        }
    }
}
