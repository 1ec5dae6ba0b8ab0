/*
 * This class wraps an MPAndroidChart BarChart. Callers set x labels, y values with the axis scale,
 * and colours as resource ids, then call showBarChart. showBarChart applies fixed styling, builds
 * one bar data set with x equal to the index, sets up both axes and redraws. setYValues must come
 * before showBarChart, because the loop reads yValues. Colour resource ids are resolved only at
 * show time. Limit lines, descriptions and axis ranges are applied at once with invalidate, but
 * showBarChart later resets the left axis range and label count.
 */
package com.android.bjcr.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.android.bjcr.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChartManager {

    private BarChart mBarChart;
    private YAxis leftAxis;//左侧Y轴
    private YAxis rightAxis;//右侧Y轴
    private XAxis xAxis;//X轴
    private List<String> xValues;//X轴的值
    private List<Float> yValues;//Y轴的值

    private Context mContext;
    private String mLable;
    /**
     * The defaults agree with each other: (6 - 1) * 4000 gives the default yMax of 20000.
     */
    private int ySize = 6;
    private float yStep = 4000f;
    private float yMax = 20000f;
    /**
     * This suffix is added to every value and left axis label, for example "4000" plus the suffix.
     */
    private String yValueTopLabel = "";
    private String yValueTopDecimalFormat = "0.0";
    /**
     * All colour fields hold resource ids, turned into colours through getResources().getColor
     * when the chart is shown.
     */
    private int iconBorderColor = R.color.theme;
    private int leftYAxisColor = R.color.theme;
    private int barColor = R.color.c_dcdcdc;
    private List<Integer> barColors;
    private int bottomTextColor = R.color.c_dcdcdc;
    private int bottomLineColor = R.color.theme;


    public BarChartManager(Context context, BarChart barChart) {
        this.mContext = context;
        this.mBarChart = barChart;
        // The axis objects are fetched once and kept, so every setter edits the chart's own axes
        // directly.
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        xAxis = barChart.getXAxis();
    }

    /**
     * 初始化BarChart图表
     */
    private void initLineChart() {
        //不绘制网格背景
        mBarChart.setDrawGridBackground(false);

        //背景阴影
        mBarChart.setDrawBarShadow(false);

        mBarChart.setBorderColor(mContext.getResources().getColor(iconBorderColor));

        // With touch disabled the chart ignores gestures, so the drag and deceleration settings
        // below only take effect if touch is turned back on.
        mBarChart.setTouchEnabled(false);
        //可拖拽
        mBarChart.setDragEnabled(true);
        //不可缩放
        mBarChart.setScaleEnabled(false);
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);

        //禁止双指和双击缩放
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);

        //拖拽后减速滚动
        mBarChart.setDragDecelerationEnabled(true);

        mBarChart.setDrawBorders(false);

        Description description = mBarChart.getDescription();
        description.setEnabled(false);
        Legend mLegend = mBarChart.getLegend();
        //设置显示类型
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextSize(11f);
        //显示位置
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 0.1 allows x label steps as small as 0.1. Centred labels are placed
        // between axis positions.
        xAxis.setGranularity(0.1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTypeface(Typeface.DEFAULT_BOLD);
        xAxis.setCenterAxisLabels(true);

        leftAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(mContext.getResources().getColor(leftYAxisColor));
        leftAxis.setTextSize(6f);

        //不显示右侧Y值线
        rightAxis.setEnabled(false);
    }

    public void showBarChart() {
        initLineChart();
        List<BarEntry> entries = new ArrayList<>();

        // Bar i sits at x = i, and XAxisValueFormatter maps that position back to xValues[i].
        for (int i = 0; i < yValues.size(); i++) {
            BarEntry barEntry = new BarEntry(i, yValues.get(i));
            entries.add(barEntry);
        }
        //创建bardataset
        BarDataSet barDataSet = new BarDataSet(entries, mLable);

        // Called with no arguments, setColors empties the colour list before a single colour or a
        // list is applied.
        barDataSet.setColors();

        if (barColors == null || barColors.size() == 0) {
            barDataSet.setColor(mContext.getResources().getColor(barColor));
        } else {
            for (int i = 0; i < barColors.size(); i++) {
                // The caller's list is overwritten in place, so after this call it holds resolved
                // colour values, not resource ids.
                barColors.set(i, mContext.getResources().getColor(barColors.get(i)));
            }
            barDataSet.setColors(barColors);
        }

        barDataSet.setDrawValues(true);
        // Value labels above the bars use the y formatter, so a bar of 0 gets no label.
        barDataSet.setValueFormatter(new YAxisValueFormatter());
        barDataSet.setValueTextSize(9.0f);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData data = new BarData(dataSets);
        // Bars are one x unit apart, so a width of 0.3 leaves a gap of 0.7 between neighbours.
        data.setBarWidth(0.3f);

        // One more label than there are bars is forced, capped at 20 and not forced above the cap.
        // For example, 7 bars give 8 forced labels, and 25 bars give 20 labels.
        if (entries.size() + 1 > 20) {
            xAxis.setLabelCount(20, false);
        } else {
            xAxis.setLabelCount(entries.size() + 1, true);
        }
        xAxis.setDrawLabels(true);
        if (null != xValues) {
            XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(xValues);
            xAxis.setValueFormatter(xAxisValueFormatter);
        }

        xAxis.setTextColor(mContext.getResources().getColor(bottomTextColor));
        xAxis.setTextSize(6f);
        xAxis.setAxisLineColor(mContext.getResources().getColor(bottomLineColor));
        xAxis.setAxisLineWidth(1.5f);

        YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter();
        leftAxis.setValueFormatter(yAxisValueFormatter);
        // The left axis is forced to ySize evenly spaced labels from 0 to yMax. For example, 6
        // labels with yMax 20000 fall every 4000.
        leftAxis.setLabelCount(ySize, true);
        leftAxis.setAxisLineColor(mContext.getResources().getColor(leftYAxisColor));
        leftAxis.setAxisLineWidth(2f);
        // This replaces any maximum set earlier by setYAxis.
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setAxisMinimum(0);

        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    public void setNoDataText(String text) {
        mBarChart.setNoDataText(text);
    }

    public void setXValues(List<String> xValues) {
        this.xValues = xValues;
    }

    public void setYValues(int ySize, float yStep, List<Float> yValues) {
        this.ySize = ySize;
        this.yStep = yStep;
        // The top of the axis is (ySize - 1) steps. For example, ySize 5 with step 25 gives 100,
        // and ySize 1 gives 0.
        this.yMax = (ySize - 1) * yStep;
        this.yValues = yValues;
    }

    public void setyValueTopLabel(String yValueTopLabel) {
        this.yValueTopLabel = yValueTopLabel;
    }

    public void setIconBorderColor(int iconBorderColor) {
        this.iconBorderColor = iconBorderColor;
    }

    public void setLeftYAxisColor(int leftYAxisColor) {
        this.leftYAxisColor = leftYAxisColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setBarColors(List<Integer> barColors) {
        this.barColors = barColors;
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public void setBottomLineColor(int bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
    }

    /**
     * If max is below min, the call returns with no change. The right axis is set too, though
     * showBarChart disables it.
     */
    public void setYAxis(float max, float min, int labelCount) {
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);

        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);
        mBarChart.invalidate();
    }

    public void setXAxis(float max, float min, int labelCount) {
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);
        mBarChart.invalidate();
    }


    /**
     * Each call adds another line to the left axis; earlier limit lines stay. A null name is
     * replaced with a default label.
     */
    public void setHightLimitLine(float high, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    //设置低限制线
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // The low line takes the library's default colour, since no colour is set here.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    //设置描述信息
    public void setDescription(String str) {
        // showBarChart disables the chart's current description, so one set before it is hidden
        // and one set after it stays shown.
        Description description = new Description();
        description.setText(str);
        mBarChart.setDescription(description);
        mBarChart.invalidate();
    }

    /**
     * 自定义X轴的显示格式
     */
    public class XAxisValueFormatter extends ValueFormatter {
        /**
         * start holds the offset taken from the first negative index seen. It is never reset, so
         * it shifts every later lookup.
         */
        int start = 0;
        private List<String> xValues;

        public XAxisValueFormatter(List<String> xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value) {
            // Adding 0.5 before the int cast rounds to the nearest index for positive values: 2.4
            // gives 2 and 2.6 gives 3.
            int v = (int) (0.5 + value);
            // For example, a first value of -1 sets start to 1, after which position 0 shows
            // xValues[1].
            if (v < 0 && start == 0) start = 0 - v;
            // Positions past the end of the list get an empty label.
            if (v + start < xValues.size()) return xValues.get(v + start);
            else return "";
        }

    }

    public class YAxisValueFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            // A value of 0 gets an empty label, so the axis origin and empty bars stay blank.
            if (value == 0) {
                return "";
            }
            int v = (int) value;
            // Fractional values use the "0.0" pattern, so 2.5 gives "2.5" plus the suffix. Whole
            // values drop the decimals, so 4000.0 gives "4000" plus the suffix.
            if (v - value != 0) {
                DecimalFormat decimalFormat = new DecimalFormat(yValueTopDecimalFormat);
                return decimalFormat.format(value) + yValueTopLabel;
            } else {
                return v + yValueTopLabel;
            }
        }

    }
}
