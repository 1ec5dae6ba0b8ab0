// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A horizontal line across the chart at one value of a y axis, with its label above it.
 */
public class LimitLine extends ComponentBase {

    private float mLimit;
    private String mLabel;
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * Width in dp.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }
}
