// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as a bar from 0 to its y value, centred on its x, with its value above.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Draws a grey full-height column behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * Always widens the x range by half a bar on each side. MPAndroidChart's BarChart does this
     * only after setFitBars(true) and by default uses the bare data range.
     */
    @Override
    protected float getXSpace() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(mContentRect.top, Math.min(mContentRect.bottom, getPixelY(mAxisLeft, 0f)));
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = getPixelX(e.getX() - half);
                float right = getPixelX(e.getX() + half);
                if (mDrawBarShadow) {
                    fillPaint(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContentRect.top, right, mContentRect.bottom, mPaint);
                }
                float y = Math.max(mContentRect.top, Math.min(mContentRect.bottom, getPixelY(mAxisLeft, e.getY())));
                fillPaint(set.getColor(i));
                canvas.drawRect(left, Math.min(y, base), right, Math.max(y, base), mPaint);
                if (set.isDrawValuesEnabled()) {
                    // Value text is always black here. MPAndroidChart uses the data set's value
                    // text colour, which is black by default.
                    textPaint(Color.BLACK, set.getValueTextSize(), null);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), (left + right) / 2f,
                            Math.min(y, base) - dp(4), mPaint);
                }
            }
        }
    }
}
