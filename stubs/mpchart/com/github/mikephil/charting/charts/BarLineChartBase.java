// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis and a left and right y axis. The data is drawn against the left axis.
 * Touch gestures are not handled; the gesture switches are only kept.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected final RectF mContentRect = new RectF();
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private int mBorderColor = Color.BLACK;
    private float mXLabelBaseline;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /**
     * Extra x range on both sides of the data, e.g. half a bar.
     */
    protected float getXSpace() {
        return 0f;
    }

    /**
     * Draws the entries inside mContentRect.
     */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        mXAxis.calculate(mData.getXMin() - getXSpace(), mData.getXMax() + getXSpace());
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        float space = (yMax - yMin) * 0.1f;
        mAxisLeft.calculate(yMin - space, yMax + space);
        // Both y axes get the same range, taken from all data sets. MPAndroidChart gives each axis
        // the range of only the data sets that depend on it.
        mAxisRight.calculate(yMin - space, yMax + space);

        float pad = dp(8);
        float left = pad;
        float right = getWidth() - pad;
        float top = pad;
        float bottom = getHeight() - pad;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            top += getLegendHeight();
        } else {
            bottom -= getLegendHeight();
        }
        if (drawsLabels(mAxisLeft)) {
            left += maxLabelWidth(mAxisLeft) + dp(4);
        }
        if (drawsLabels(mAxisRight)) {
            right -= maxLabelWidth(mAxisRight) + dp(4);
        }
        if (drawsLabels(mXAxis)) {
            textPaint(mXAxis.getTextColor(), mXAxis.getTextSize(), mXAxis.getTypeface());
            float h = mPaint.descent() - mPaint.ascent() + dp(4);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= h;
                mXLabelBaseline = bottom + dp(4) - mPaint.ascent();
            } else {
                top += h;
                mXLabelBaseline = top - dp(4) - mPaint.descent();
            }
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.isDrawValuesEnabled()) {
                top += dp(set.getValueTextSize()) + dp(4);
                break;
            }
        }
        mContentRect.set(left, top, right, bottom);

        if (mDrawGridBackground) {
            fillPaint(Color.rgb(240, 240, 240));
            canvas.drawRect(mContentRect, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        drawData(canvas);
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        if (mDrawBorders) {
            strokePaint(mBorderColor, dp(1));
            canvas.drawRect(mContentRect, mPaint);
        }
    }

    protected float getPixelX(float x) {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        return mContentRect.left + (x - min) / (max - min) * mContentRect.width();
    }

    protected float getPixelY(YAxis axis, float y) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        return mContentRect.bottom - (y - min) / (max - min) * mContentRect.height();
    }

    private boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float maxLabelWidth(AxisBase axis) {
        textPaint(axis.getTextColor(), axis.getTextSize(), axis.getTypeface());
        float w = 0f;
        for (float v : labelValues(axis)) {
            w = Math.max(w, mPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return w;
    }

    /**
     * Values at which the axis has labels and grid lines.
     */
    private float[] labelValues(AxisBase axis) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        if (count <= 0 || max <= min) {
            return new float[0];
        }
        float interval;
        float first;
        int n;
        if (axis.isForceLabelsEnabled()) {
            n = count;
            interval = count == 1 ? max - min : (max - min) / (count - 1);
            first = min;
        } else {
            // Rounds the raw step up to 1, 2, 5 or 10 times a power of ten. MPAndroidChart keeps a
            // leading digit from 1 to 5 and jumps to 10 only above 5, so a raw step of 3 stays 3
            // there but becomes 5 here.
            interval = niceStep((max - min) / count);
            if (axis.getGranularity() > 0 && interval < axis.getGranularity()) {
                interval = axis.getGranularity();
            }
            first = (float) Math.ceil(min / interval) * interval;
            n = first > max ? 0 : (int) Math.floor((max - first) / interval + 1e-4) + 1;
        }
        float shift = axis.isCenterAxisLabelsEnabled() ? interval / 2f : 0f;
        float[] values = new float[n];
        int size = 0;
        for (int i = 0; i < n; i++) {
            float v = first + i * interval + shift;
            if (v <= max + interval * 1e-4f) {
                values[size++] = v;
            }
        }
        float[] result = new float[size];
        System.arraycopy(values, 0, result, 0, size);
        return result;
    }

    /**
     * Rounds a step up to 1, 2 or 5 times a power of ten.
     */
    private static float niceStep(float raw) {
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / mag;
        double step = r > 5 ? 10 : r > 2 ? 5 : r > 1 ? 2 : 1;
        return (float) (step * mag);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = labelValues(axis);
        if (axis.isDrawGridLinesEnabled()) {
            // Grid lines are always light grey and 1 dp wide here. MPAndroidChart uses the axis's
            // grid colour and width, whose defaults are grey and 1 dp.
            strokePaint(Color.LTGRAY, dp(1));
            for (float v : values) {
                float y = getPixelY(axis, v);
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
        strokePaint(axis.getAxisLineColor(), dp(axis.getAxisLineWidth()));
        float x = isLeft ? mContentRect.left : mContentRect.right;
        canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        if (axis.isDrawLabelsEnabled()) {
            textPaint(axis.getTextColor(), axis.getTextSize(), axis.getTypeface());
            mPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float tx = isLeft ? mContentRect.left - dp(4) : mContentRect.right + dp(4);
            float center = -(mPaint.ascent() + mPaint.descent()) / 2f;
            for (float v : values) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v), tx, getPixelY(axis, v) + center, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float[] values = labelValues(mXAxis);
        if (mXAxis.isDrawGridLinesEnabled()) {
            strokePaint(Color.LTGRAY, dp(1));
            for (float v : values) {
                float x = getPixelX(v);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
        }
        strokePaint(mXAxis.getAxisLineColor(), dp(mXAxis.getAxisLineWidth()));
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContentRect.bottom : mContentRect.top;
        canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        if (mXAxis.isDrawLabelsEnabled()) {
            textPaint(mXAxis.getTextColor(), mXAxis.getTextSize(), mXAxis.getTypeface());
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : values) {
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v), getPixelX(v), mXLabelBaseline, mPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine l : axis.getLimitLines()) {
            float y = getPixelY(axis, l.getLimit());
            strokePaint(l.getLineColor(), dp(l.getLineWidth()));
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            if (!TextUtils.isEmpty(l.getLabel())) {
                textPaint(l.getTextColor(), l.getTextSize(), l.getTypeface());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(l.getLabel(), mContentRect.right - dp(4), y - dp(l.getLineWidth()) - dp(2), mPaint);
            }
        }
    }
}
