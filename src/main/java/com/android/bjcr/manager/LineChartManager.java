/*
 * These static helpers set up an MPAndroidChart LineChart. setXValues places x labels at the
 * bottom through an index-based formatter. setData hides both y axes and builds one line data set
 * with x equal to the index, so entry i lines up with label i. It fills the area under the line
 * down to the left axis minimum, turns off highlighting and redraws. The formatters hold the label
 * list they are given and map a rounded x position to a list entry.
 */
package com.android.bjcr.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.bjcr.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    /**
     * This only installs the formatter. The labels appear on the next draw, for example the one
     * setData triggers.
     */
    public static void setXValues(LineChart chart, List<String> xValues) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        XAxisValueFormatter xAxisValueFormatter = new
                XAxisValueFormatter(xValues);
        xAxis.setValueFormatter(xAxisValueFormatter);
        xAxis.setDrawGridLines(false);
    }

    public static void setData(Context context, LineChart chart, List<Float> yValues) {
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);
        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setEnabled(false);
        leftYAxis.setDrawGridLines(false);

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            // Using the index as x keeps each point aligned with the same index in the x label
            // list.
            values.add(new Entry(i, yValues.get(i)));
        }
        // create a dataset and give it a type
        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        set1.setDrawIcons(false);

        //绘制数值
        set1.setDrawValues(true);

        // line and point color
        set1.setColor(context.getResources().getColor(R.color.c_00a0ff));
        set1.setCircleColor(context.getResources().getColor(R.color.c_00a0ff));

        // line thickness and point size
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);

        // 隐藏legend
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        // text size of values
        set1.setValueTextSize(9f);

        // draw selection line as dashed
        set1.enableDashedHighlightLine(10f, 5f, 0f);

        // set the filled area
        set1.setDrawFilled(true);
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill floor is read from the left axis minimum at each draw, even though that
                // axis is hidden.
                return chart.getAxisLeft().getAxisMinimum();
            }
        });
        // A transparent highlight colour, together with highlighting disabled below, keeps
        // selection from showing.
        set1.setHighLightColor(context.getResources().getColor(R.color.transparent));
        // set color of filled area
        if (Utils.getSDKInt() >= 18) {
            // drawables only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_chart);
            // On SDK 18 and above the fill uses the bg_chart drawable; below that the fill is
            // plain black.
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.BLACK);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        chart.setData(data);
        // getData returns the LineData set just above, so this must come after setData.
        chart.getData().setHighlightEnabled(false);
        chart.invalidate();
    }

    /**
     * getPointLabel treats the entry's x as a list index, so x must be a whole number within the
     * list size.
     */
    public static class YAxisValueFormatter extends ValueFormatter {
        private List<String> values;

        public YAxisValueFormatter(List<String> values) {
            this.values = values;
        }

        @Override
        public String getPointLabel(Entry entry) {
            return values.get((int) entry.getX());
        }
    }

    public static class XAxisValueFormatter extends ValueFormatter {
        private List<String> values;

        /**
         * The first negative rounded position sets start, which then offsets every later lookup.
         */
        int start = 0;

        public XAxisValueFormatter(List<String> values) {
            this.values = values;
        }

        @Override
        public String getFormattedValue(float value) {
            // Rounds to the nearest index for positive values: 0.6 gives 1.
            int v = (int) (0.5 + value);

            if (v < 0 && start == 0) start = 0 - v;
            // Positions at or past the list size get an empty label.
            if (v + start < values.size()) return values.get(v + start);
            else return "";
        }
    }
}
