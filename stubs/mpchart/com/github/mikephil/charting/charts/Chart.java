// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A view that holds chart data and draws it. Without data (or with no entries) it draws the
 * no-data text in its middle; with data it draws the chart, then the legend and the description.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description mDescription = new Description();
    /**
     * MPAndroidChart's default no-data text is "No chart data available.", which is longer than
     * this one.
     */
    private String mNoDataText = "No chart data";
    private boolean mTouchEnabled = true;
    private boolean mDragDecelerationEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries is also treated as no data here. MPAndroidChart's Chart checks only
        // for null data before drawing the no-data text.
        if (mData == null || mData.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                // The no-data text is grey here, whereas MPAndroidChart draws it in an orange tone
                // by default.
                textPaint(Color.GRAY, 12f, null);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /**
     * Draws axes and data; called only when there is data.
     */
    protected abstract void drawChart(Canvas canvas);

    /**
     * Height the legend takes at the top or bottom, 0 when no data set has a label.
     */
    protected float getLegendHeight() {
        if (!mLegend.isEnabled()) {
            return 0f;
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!TextUtils.isEmpty(set.getLabel())) {
                return dp(mLegend.getTextSize()) + dp(8);
            }
        }
        return 0f;
    }

    private void drawLegend(Canvas canvas) {
        if (getLegendHeight() == 0f) {
            return;
        }
        textPaint(mLegend.getTextColor(), mLegend.getTextSize(), mLegend.getTypeface());
        mPaint.setTextAlign(Paint.Align.LEFT);
        float size = dp(mLegend.getTextSize());
        boolean form = mLegend.getForm() != Legend.LegendForm.NONE;
        float total = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!TextUtils.isEmpty(set.getLabel())) {
                total += (form ? size + dp(4) : 0f) + mPaint.measureText(set.getLabel()) + dp(8);
            }
        }
        float x;
        if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            x = dp(4);
        } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - total;
        } else {
            x = (getWidth() - total) / 2f;
        }
        float baseline = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? dp(4) - mPaint.ascent() : getHeight() - dp(4) - mPaint.descent();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            if (form) {
                fillPaint(set.getColor(0));
                canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, mPaint);
                x += size + dp(4);
            }
            textPaint(mLegend.getTextColor(), mLegend.getTextSize(), mLegend.getTypeface());
            canvas.drawText(label, x, baseline, mPaint);
            x += mPaint.measureText(label) + dp(8);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || TextUtils.isEmpty(mDescription.getText())) {
            return;
        }
        textPaint(mDescription.getTextColor(), mDescription.getTextSize(), mDescription.getTypeface());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - dp(4), getHeight() - dp(4) - mPaint.descent(), mPaint);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void textPaint(int color, float sizeDp, Typeface tf) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(color);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setTypeface(tf);
    }

    protected void fillPaint(int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setColor(color);
    }

    protected void strokePaint(int color, float widthPx) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(widthPx);
    }
}
