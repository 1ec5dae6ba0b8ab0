/*
 * Shows a wristband's sleep records. First it loads the device's history from the server. It draws
 * a one-day line chart and current-week and current-month bar charts in a three-page ViewPager,
 * plus a separate bar chart for the last seven days. Control runs onCreate → getData (HTTP) →
 * setView → getBleData, and then EventBus events drive a chain of syncSleep and syncPastSleep
 * requests that ends in serverSave. serverSave merges the Bluetooth records into historyList,
 * redraws, and uploads them through AliIotBandCommand. historyList is the shared state behind
 * every chart and the record picker, and the loading indicator shown in getData stays up until
 * serverSave or an error clears it.
 */
package com.android.bjcr.activity.device.wristband;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotBandCommand;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.dialog.ListDialog;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.manager.BarChartManager;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.SleepInfoModel;
import com.android.bjcr.model.integrateband.SleepTypeInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.IntegrateBandHttp;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.ColorsLineChart;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class ：WristbandSleepActivity
 * @describe 手环 - 睡眠
 */
public class WristbandSleepActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key whose value is a JSON string that initBundle maps to mDeviceModel.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    /**
     * Device being shown: its id selects the server history, and its MAC address filters Bluetooth
     * events in onEvent.
     */
    private DeviceModel mDeviceModel;

    /**
     * Holds the three views from sleepViewList, in the order day, week, month.
     */
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    //day 要用到的控件
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Each duration is shown as a separate hour view and minute view, and setDay fills both views
     * of a pair from one minute count.
     */
    @BindView(R.id.tv_total_sleep_h)
    TextView tv_total_sleep_h;
    @BindView(R.id.tv_total_sleep_m)
    TextView tv_total_sleep_m;
    @BindView(R.id.tv_deep_sleep_h)
    TextView tv_deep_sleep_h;
    @BindView(R.id.tv_deep_sleep_m)
    TextView tv_deep_sleep_m;
    @BindView(R.id.tv_light_sleep_h)
    TextView tv_light_sleep_h;
    @BindView(R.id.tv_light_sleep_m)
    TextView tv_light_sleep_m;
    @BindView(R.id.tv_rapid_eye_h)
    TextView tv_rapid_eye_h;
    @BindView(R.id.tv_rapid_eye_m)
    TextView tv_rapid_eye_m;

    //7_day 要用到的控件
    @BindView(R.id.b_chart_7)
    BarChart b_chart_7;

    //日周月 选择
    @BindView(R.id.cb_day)
    CheckBox cb_day;
    @BindView(R.id.cb_week)
    CheckBox cb_week;
    @BindView(R.id.cb_month)
    CheckBox cb_month;

    /**
     * Server records, with Bluetooth records inserted at the front by serverSave. Index 0 is the
     * day shown first, and the record picker lists the entries in this same order.
     */
    private List<SleepInfoModel> historyList;//历史记录
    /**
     * Records gathered during one Bluetooth sync. getBleData clears it, and serverSave removes any
     * dates already in history before uploading the rest.
     */
    private List<SleepInfoModel> bleDataList;//蓝牙数据

    /**
     * Rebuilt on every setViewPager call and read directly by SleepAdapter, so its order fixes the
     * page positions that switchTopView uses.
     */
    private List<View> sleepViewList;

    /**
     * Set by setDay as yyyy/MM/dd and put back into tv_time whenever the day page is selected.
     */
    private String dayTitle;//当前显示的日期
    /**
     * Monday and Sunday of the current week as yyyy-MM-dd, set by setWeek. Until then weekStart is
     * null and switchTopView leaves tv_time unchanged.
     */
    private String weekStart, weekEnd;//当前显示的周
    /**
     * Current month as yyyy/MM, set by setMonth.
     */
    private String monthTitle;//当前显示的月

    //初始化要选择一天的图表
    private ColorsLineChart dayChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wristband_sleep);
        // initView has to run first, because getData clears and fills the lists that initView
        // creates.
        initView();
        getData();
    }

    /**
     * Reads the DEVICE_MODEL entry as a JSON string and maps it to DeviceModel with Gson. A
     * missing key or bad JSON is only printed, so mDeviceModel keeps whatever value it had.
     */
    @Override
    protected void initBundle(JSONObject jsonObj) {
        //处理传参对象
        Gson gson = new Gson();
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = gson.fromJson(jsonObj.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the three lists, shows the record button in the top bar and sends clicks on the
     * three check boxes to onClick.
     */
    private void initView() {
        setTopBarTitle(R.string.sleep);
        historyList = new ArrayList<>();
        bleDataList = new ArrayList<>();
        sleepViewList = new ArrayList<>();
        setTopBarRightText(R.string.record);
        setShowTopBarRight(true);
        bindOnClickLister(this, new View[]{cb_day, cb_week, cb_month});
    }

    /**
     * Requests the device's history with the arguments 0 and 31 as given. On success it draws the
     * result and starts the Bluetooth sync, leaving the loading indicator on for serverSave to
     * clear. On failure it clears loading and shows the message, and no sync starts.
     */
    private void getData() {
        historyList.clear();
        showLoading();
        IntegrateBandHttp.getSleepHistoryData(mDeviceModel.getId(), 0, 31, new CallBack<CallBackModel<List<SleepInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SleepInfoModel>> callBackModel, String message) {
                List<SleepInfoModel> list = callBackModel.getData();
                // A null data list counts as an empty history: nothing is added and setView
                // returns early, but the Bluetooth sync still starts.
                if (list != null) {
                    historyList.addAll(list);
                }
                setView();
                getBleData();//向蓝牙同步数据
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    /**
     * 获取蓝牙数据
     */
    private void getBleData() {
        // Cleared first so that records from an earlier sync are not merged again. The reply
        // arrives as a SLEEP event in onEvent.
        bleDataList.clear();
        //同步数据
        WristbandHelper.getInstance().getBleConnection().syncSleep();
    }

    /**
     * 设置视图（有数据的情况）
     */
    private void setView() {
        // With no history, the pages and the 7-day chart are left as they are. serverSave calls
        // this again after adding Bluetooth records.
        if (historyList.size() == 0) {
            return;
        }
        setViewPager();//设置Day周月
        set7Days();//设置7天数据
    }

    //设置日周月对应的页面
    private void setViewPager() {
        // Every call inflates fresh day, week and month pages, and clearing the list first keeps
        // the adapter count at three. The charts are filled 500 ms later through the activity
        // handler, after the new adapter is attached.
        sleepViewList.clear();
        View dayPage = LayoutInflater.from(this).inflate(R.layout.vp_sleep_chart, null);
        View weekPage = LayoutInflater.from(this).inflate(R.layout.vp_sleep_bar, null);
        View monthPage = LayoutInflater.from(this).inflate(R.layout.vp_sleep_bar, null);
        sleepViewList.add(dayPage);
        sleepViewList.add(weekPage);
        sleepViewList.add(monthPage);
        dayChart = dayPage.findViewById(R.id.clc_chart);
        // This local hides the b_chart_7 field. The local is the week page's chart, while the
        // field is the separate 7-day chart that set7Days fills.
        final BarChart b_chart_7 = weekPage.findViewById(R.id.b_chart);
        final BarChart b_chart_30 = monthPage.findViewById(R.id.b_chart);

        SleepAdapter pagerAdapter = new SleepAdapter(this);
        vp_pager.setAdapter(pagerAdapter);
        // Swiping calls switchTopView, which keeps the check boxes and tv_time in step with the
        // visible page.
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchTopView(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //day
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The day page always starts with historyList's first entry. The list is non-empty
                // here because setView checked it before scheduling this.
                setDay(dayChart, historyList.get(0));
                setWeek(b_chart_7);//week
                setMonth(b_chart_30);//month
            }
        }, 500);
    }

    /**
     * Serves the prebuilt views from sleepViewList rather than creating any. instantiateItem
     * attaches the stored view and returns it as the page key, so isViewFromObject is an identity
     * check and destroyItem only detaches the view.
     */
    private class SleepAdapter extends PagerAdapter {

        private Context mContext;

        public SleepAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return sleepViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(sleepViewList.get(position));
            return sleepViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * @describe 设置 一天睡眠时间显示
     */
    private void setDay(ColorsLineChart lineChart, SleepInfoModel model) {
        //显示一天的视图
        setOneDayChart(lineChart, model);
        //获取今天
        dayTitle = IntegerUtil.getStringFromInt(model.getYear(), 4) + "/" + IntegerUtil.getStringFromInt(model.getMonth(), 2) + "/" + IntegerUtil.getStringFromInt(model.getDay(), 2);
        // Durations are minute counts split with / 60 and % 60. For example, a total of 455 shows
        // 7 hours and 35 minutes. The tv_rapid_eye pair shows getSoberTime().
        tv_time.setText(dayTitle);
        tv_total_sleep_h.setText(IntegerUtil.getStringFromInt(model.getTotalTime() / 60, 2));
        tv_total_sleep_m.setText(IntegerUtil.getStringFromInt(model.getTotalTime() % 60, 2));
        tv_deep_sleep_h.setText(IntegerUtil.getStringFromInt(model.getRestfulTime() / 60, 2));
        tv_deep_sleep_m.setText(IntegerUtil.getStringFromInt(model.getRestfulTime() % 60, 2));
        tv_light_sleep_h.setText(IntegerUtil.getStringFromInt(model.getLightTime() / 60, 2));
        tv_light_sleep_m.setText(IntegerUtil.getStringFromInt(model.getLightTime() % 60, 2));
        tv_rapid_eye_h.setText(IntegerUtil.getStringFromInt(model.getSoberTime() / 60, 2));
        tv_rapid_eye_m.setText(IntegerUtil.getStringFromInt(model.getSoberTime() % 60, 2));
    }

    /**
     * @describe 设置一周睡眠时间
     */
    private void setWeek(BarChart barChart) {
        // One bar per weekday, Monday first. A day with no matching record keeps 0.
        List<Float> yValues = new ArrayList<>();
        for (int j = 0; j < 7; j++) {
            yValues.add(0f);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        //获取当前Date
        Calendar cl = Calendar.getInstance(Locale.CHINA);
        // With Monday as the first day, each DAY_OF_WEEK set stays inside the current
        // Monday-to-Sunday week. So when today is Sunday, the first entry is the Monday six days
        // earlier.
        cl.setFirstDayOfWeek(Calendar.MONDAY);
        cl.setTimeInMillis(System.currentTimeMillis());
        List<String> nowWeekList = new ArrayList<>();

        cl.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        nowWeekList.add(simpleDateFormat.format(cl.getTime()));
        cl.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        nowWeekList.add(simpleDateFormat.format(cl.getTime()));
        cl.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        nowWeekList.add(simpleDateFormat.format(cl.getTime()));
        cl.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        nowWeekList.add(simpleDateFormat.format(cl.getTime()));
        cl.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        nowWeekList.add(simpleDateFormat.format(cl.getTime()));
        cl.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        nowWeekList.add(simpleDateFormat.format(cl.getTime()));
        cl.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        nowWeekList.add(simpleDateFormat.format(cl.getTime()));
        weekStart = nowWeekList.get(0);
        weekEnd = nowWeekList.get(6);

        //通过判断当前数据日期与当前日期，存储在yValues列表里
        for (SleepInfoModel sleepInfoModel : historyList) {
            // The key has the same yyyy-MM-dd shape as nowWeekList, and the value is in hours, so
            // 450 minutes gives 7.5. When several records share a date, the last one in
            // historyList wins.
            String sportDataTime = sleepInfoModel.getYear() + "-" + String.format("%02d", sleepInfoModel.getMonth()) + "-" + String.format("%02d", sleepInfoModel.getDay());
            for (int i = 0; i < 7; i++) {
                if (nowWeekList.get(i).equals(sportDataTime)) {
                    yValues.set(i, sleepInfoModel.getTotalTime() / (60 * 1.0f));
                    break;
                }
            }
        }

        BarChartManager barChartManager = new BarChartManager(this, barChart);
        //设置x轴的值，用数组方法
        String[] titles = getResources().getStringArray(R.array.weeks);
        List<String> titleList = new ArrayList<>();
        titleList.addAll(Arrays.asList(titles));
        barChartManager.setLeftYAxisColor(R.color.transparent);//Y轴设置颜色
        barChartManager.setBottomLineColor(R.color.white);//X轴线设置颜色
        barChartManager.setBottomTextColor(R.color.transparent);//X轴字体设置颜色
        barChartManager.setBarColor(R.color.white_30);//条目颜色
        barChartManager.setBottomTextColor(R.color.white);
        barChartManager.setXValues(titleList);
        barChartManager.setyValueTopLabel(getResources().getString(R.string.h));
        barChartManager.setYValues(6, 3f, yValues);
        barChartManager.showBarChart();
    }

    /**
     * @describe 设置一个月睡眠时间
     */
    private void setMonth(BarChart barChart) {
        // One bar for each day of the current month, labelled 1 to N. The switch sets N to 31 for
        // months 1, 3, 5, 7, 8, 10 and 12, and to 29 or 28 for month 2 depending on year % 4.
        // Every other month keeps the initial 30.
        String nowTime = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM");
        String[] split = nowTime.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        List<Float> yValues = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        List<String> allDateList = new ArrayList<>();
        int day = 30;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                if (year % 4 == 0) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
        }
        for (int j = 0; j < day; j++) {
            yValues.add(0f);
            xValues.add((j + 1) + "");
            // Keys are built as yyyy-MM-dd so they compare equal to the record keys below. A
            // record outside the current month matches nothing and is ignored.
            allDateList.add(IntegerUtil.getStringFromInt(year, 4)
                    + "-" + IntegerUtil.getStringFromInt(month, 2)
                    + "-" + IntegerUtil.getStringFromInt((j + 1), 2));
        }
        monthTitle = split[0] + "/" + split[1];
        // Same matching as setWeek: hours per day, and the last record for a date wins.
        for (SleepInfoModel sleepInfoModel : historyList) {
            String sportDataTime = sleepInfoModel.getYear() + "-" + String.format("%02d", sleepInfoModel.getMonth()) + "-" + String.format("%02d", sleepInfoModel.getDay());
            for (int i = 0; i < day; i++) {
                if (allDateList.get(i).equals(sportDataTime)) {
                    yValues.set(i, sleepInfoModel.getTotalTime() / (60 * 1.0f));
                    break;
                }
            }
        }
        BarChartManager barChartManager = new BarChartManager(this, barChart);
        barChartManager.setLeftYAxisColor(R.color.transparent);//Y轴设置颜色
        barChartManager.setBottomLineColor(R.color.white);//X轴线设置颜色
        barChartManager.setBottomTextColor(R.color.transparent);//X轴字体设置颜色
        barChartManager.setBarColor(R.color.white_30);//条目颜色
        barChartManager.setBottomTextColor(R.color.white);
        barChartManager.setXValues(xValues);
        barChartManager.setYValues(6, 3f, yValues);
        barChartManager.showBarChart();
    }

    /**
     * 显示一天睡眠时间
     */
    private void setOneDayChart(ColorsLineChart lineChart, SleepInfoModel sleepInfoModel) {
        //睡眠数据
        List<SleepTypeInfoModel> sleepDetailItems = sleepInfoModel.getSleepDetailItems();

        // Without detail items the method returns before drawing, so the chart keeps its earlier
        // contents.
        if (sleepDetailItems == null) {
            return;
        }

        //显示数据
        Map<Integer, Integer> oneListDateMap = new LinkedHashMap<>();
        // Seeds 15 hourly slots in the display order 20h, 21h, 22h, 23h, then 0h to 10h, each with
        // state 4. The LinkedHashMap keeps this insertion order for the x axis.
        for (int i = 0; i < 15; i++) {
            if (i < 4) {
                oneListDateMap.put(i + 20, 4);//初始化集合
            } else {
                oneListDateMap.put(i - 4, 4);//初始化集合
            }
        }

        for (SleepTypeInfoModel sleepTypeInfoModel : sleepDetailItems) {
            // Start and end are minutes into the day, floored to whole hours. For example, 1350 to
            // 390 gives 22 and 6.
            int start = sleepTypeInfoModel.getStartTime() / 60;
            int end = sleepTypeInfoModel.getEndTime() / 60;
            // A span whose end hour is below its start hour wraps past midnight; it is then drawn
            // from its start hour through 23h and on from hour 0 up to its end hour.
            if (end < start) {
                end += 24;
            }
            // Both end hours are included, so the example writes 22, 23 and 0 to 6, which is nine
            // slots. Type 0 stores 3, type 1 stores 1, type 2 stores 0, and any other type leaves
            // the slot unchanged. Later items overwrite earlier ones, and hours 11 to 19 are
            // appended as new keys after 10h.
            for (int i = 0; i <= end - start; i++) {
                int states = sleepTypeInfoModel.getType();
                switch (states) {
                    case 0:
                        oneListDateMap.put((start + i) % 24, 3);
                        break;
                    case 1:
                        oneListDateMap.put((start + i) % 24, 1);
                        break;
                    case 2:
                        oneListDateMap.put((start + i) % 24, 0);
                        break;
                }
            }
        }

        //轻度睡眠下一状态为清醒状态，该状态为入睡状态
        for (int datePosition :
                oneListDateMap.keySet()) {
            if (oneListDateMap.get(datePosition) == null) {
                break;
            }

            // A slot is skipped when the next hour is not a key. So 23h is never compared with 0h,
            // and 10h is compared only when an item added 11h.
            if (oneListDateMap.get(datePosition + 1) == null) {
                continue;
            }

            int currentState = oneListDateMap.get(datePosition);

            // Only values of existing keys are replaced here. That is not a structural change, so
            // iterating keySet while writing does not fail.
            if (currentState == 3 && oneListDateMap.get(datePosition + 1) != null && oneListDateMap.get(datePosition + 1) == 1) {
                oneListDateMap.put(datePosition, 2);
            }
        }

        // One chart unit per slot, in map order, labelled like "22h".
        List<ColorsLineChart.Unit> units = new ArrayList<>();
        for (int time :
                oneListDateMap.keySet()) {
            units.add(new ColorsLineChart.Unit(oneListDateMap.get(time), time + "h"));
        }
        lineChart.setXyColor(getResources().getColor(R.color.white));
        lineChart.setHintColor(getResources().getColor(R.color.white));
        //睡眠统计图
        lineChart.setDefaultOneLineColor(getResources().getColor(R.color.c_5fd213), getResources().getColor(R.color.c_5fd213)
                , getResources().getColor(R.color.c_ffe12b), getResources().getColor(R.color.c_62ceff)
                , getResources().getColor(R.color.c_4174ff));
        lineChart.disableEdgeEffect();
        lineChart.setShowYGrid(false);
        lineChart.feedWithAnim(units);
    }

    /**
     * @describe 获取7天的时间睡眠
     */
    private void set7Days() {
        // Fills the b_chart_7 field from the main layout, covering the seven days that end today,
        // oldest first and labelled MM/dd.
        List<Float> yValues = new ArrayList<>();
        for (int j = 0; j < 7; j++) {
            yValues.add(0f);
        }
        List<String> historyDayList = new ArrayList<>();
        // Each label subtracts whole days of 86,400,000 ms from now. The largest product, 6 days
        // or 518,400,000, still fits in an int.
        historyDayList.add(StringUtil.getDate(System.currentTimeMillis() - 86400000 * 6, "MM/dd"));
        historyDayList.add(StringUtil.getDate(System.currentTimeMillis() - 86400000 * 5, "MM/dd"));
        historyDayList.add(StringUtil.getDate(System.currentTimeMillis() - 86400000 * 4, "MM/dd"));
        historyDayList.add(StringUtil.getDate(System.currentTimeMillis() - 86400000 * 3, "MM/dd"));
        historyDayList.add(StringUtil.getDate(System.currentTimeMillis() - 86400000 * 2, "MM/dd"));
        historyDayList.add(StringUtil.getDate(System.currentTimeMillis() - 86400000, "MM/dd"));
        historyDayList.add(StringUtil.getDate(System.currentTimeMillis(), "MM/dd"));
        if (historyList.size() > 0) {
            for (SleepInfoModel sleepInfoModel :
                    historyList) {
                // The key carries no year, so only month and day are compared.
                String sportDataTime = String.format("%02d", sleepInfoModel.getMonth()) + "/" + String.format("%02d", sleepInfoModel.getDay());
                for (int i = 0; i < 7; i++) {
                    if (historyDayList.get(i).equals(sportDataTime)) {
                        yValues.set(i, sleepInfoModel.getTotalTime() / (60 * 1.0f));
                        break;
                    }
                }
            }
        }
        BarChartManager barChartManager = new BarChartManager(this, b_chart_7);
        float maxWeekY = 0;
        for (int i = 0; i < yValues.size(); i++) {
            if (yValues.get(i) > maxWeekY) {
                maxWeekY = yValues.get(i);
            }
        }
        barChartManager.setLeftYAxisColor(R.color.transparent);//Y轴设置颜色
        barChartManager.setBottomLineColor(R.color.c_7d7bff);//X轴线设置颜色
        barChartManager.setBottomTextColor(R.color.c_999999);//X轴字体设置颜色
        barChartManager.setBarColor(R.color.c_7d7bff_30);//条目颜色
        barChartManager.setyValueTopLabel(getResources().getString(R.string.h));
        barChartManager.setXValues(historyDayList);
        barChartManager.setYValues(6, 3f, yValues);
        barChartManager.showBarChart();
    }

    /**
     * @describe 服务器保存睡眠数据
     */
    private void serverSave() {
        //先剔除已经存在的数据
        for (int i = 0; i < historyList.size(); i++) {
            // Only the first three history entries are checked. Bluetooth records with any of
            // their dates are dropped, so those days are not added to history a second time or
            // uploaded again.
            if (i >= 3) {
                break;
            }
            // Walking backwards lets remove(j) run without skipping the element that moves into
            // the freed index.
            for (int j = bleDataList.size() - 1; j >= 0; j--) {
                if (bleDataList.get(j).getYear() == historyList.get(i).getYear() &&
                        bleDataList.get(j).getMonth() == historyList.get(i).getMonth() &&
                        bleDataList.get(j).getDay() == historyList.get(i).getDay()) {
                    bleDataList.remove(j);
                }
            }
        }
        if (bleDataList.size() > 0) {
            for (int i = 0; i < bleDataList.size(); i++) {
                // Each record is inserted at index 0 in turn, so the last entry of bleDataList
                // ends up first. For example, bleDataList [C, B, A] (history replies prepend and
                // the SLEEP record A stays last) makes historyList start A, B, C, and the day page
                // shows A.
                historyList.add(0, bleDataList.get(i));
            }
            // All pages are redrawn from the merged list before the upload answers. Loading is
            // cleared only in the callback.
            setView();//刷新不更新列表
            AliIotBandCommand.sendSleepHistoryListData(bleDataList, new AliIotCallback() {
                @Override
                public void sendSuccess(String message, Object data) {
                    clearLoading();
                }

                @Override
                public void sendError(String error, AError aError) {
                    super.sendError(error, aError);
                    clearLoading();
                    showBaseTopTip(aError.getMsg());
                }
            });
        } else {
            // Nothing new arrived, so loading is cleared and the screen is redrawn from history
            // alone.
            clearLoading();
            setView();
        }
    }

    @Override
    public void onClick(View v) {
        // Each check box selects its page position: day 0, week 1, month 2.
        switch (v.getId()) {
            case R.id.cb_day:
                switchTopView(0);
                break;
            case R.id.cb_week:
                switchTopView(1);
                break;
            case R.id.cb_month:
                switchTopView(2);
                break;
        }
    }

    /**
     * Checks exactly one box, moves the pager and sets tv_time to that page's title.
     * setCurrentItem fires onPageSelected, which calls this again with the same position.
     * ViewPager makes no move when asked for the page it is already on, so the second call ends
     * there.
     */
    private void switchTopView(int position) {
        switch (position) {
            case 0:
                cb_day.setChecked(true);
                cb_week.setChecked(false);
                cb_month.setChecked(false);
                vp_pager.setCurrentItem(0);
                tv_time.setText(dayTitle);
                break;
            case 1:
                cb_week.setChecked(true);
                cb_day.setChecked(false);
                cb_month.setChecked(false);
                vp_pager.setCurrentItem(1);
                if (weekStart != null) {
                    tv_time.setText(weekStart + " - " + weekEnd);
                }
                break;
            case 2:
                cb_month.setChecked(true);
                cb_day.setChecked(false);
                cb_week.setChecked(false);
                vp_pager.setCurrentItem(2);
                tv_time.setText(monthTitle);
                break;
        }
    }

    @Override
    public void topBarRightClick(View v) {
        // The picker lists historyList dates as yyyy/MM/dd in list order, so a picked position
        // maps straight back to historyList.
        if (historyList.size() == 0) {
            showBaseTopTip(getResources().getString(R.string.have_no_record));
            return;
        }
        List<String> timeList = new ArrayList<>();
        for (SleepInfoModel model : historyList) {
            timeList.add(IntegerUtil.getStringFromInt(model.getYear(), 4)
                    + "/" + IntegerUtil.getStringFromInt(model.getMonth(), 2)
                    + "/" + IntegerUtil.getStringFromInt(model.getDay(), 2));
        }
        ListDialog.Builder builder = new ListDialog.Builder(this);
        builder.setList(timeList).setOnItemClickListener(new ListDialog.OnItemClickListener() {
            @Override
            public void onClick(ListDialog dialog, int position) {
                // setDay also resets dayTitle. Moving to page 0 then runs switchTopView(0), which
                // puts the picked date into tv_time.
                setDay(dayChart, historyList.get(position));
                vp_pager.setCurrentItem(0);
                dialog.dismiss();
            }
        });
        ListDialog listDialog = builder.build();
        listDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BleIntegrateBandCommandEvent event) {
        // An event is handled only while this activity is on top and its MAC address matches this
        // device. Other screens or bands therefore do not add to bleDataList.
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }

        switch (event.id) {
            // Appends the current record unless its total is zero, then requests past records with
            // 0x03.
            case BleIntegrateBandCommandEvent.SLEEP:
                if (event.sleepInfoModel.getTotalTime() > 0) {
                    bleDataList.add(event.sleepInfoModel);
                }
                WristbandHelper.getInstance().getBleConnection().syncPastSleep((byte) 0x03);
                break;
            // Past records are inserted at the front, and zero totals are dropped. A reply whose
            // cRPPastTimeType is 3 leads to one more request with 0x04, and any other value ends
            // the chain in serverSave.
            case BleIntegrateBandCommandEvent.SLEEP_HISTORY:
                if (event.sleepInfoModel.getTotalTime() > 0) {
                    bleDataList.add(0, event.sleepInfoModel);
                }
                //是否继续接收
                if (event.cRPPastTimeType == 3) {
                    WristbandHelper.getInstance().getBleConnection().syncPastSleep((byte) 0x04);
                } else {
                    //与服务器已有数据对比，处理存储
                    serverSave();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // A disconnect closes the screen. A sync that is still running then never reaches
        // serverSave.
        if (event.type == BleStatusEvent.DISCONNECT) {
            finish();
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.c_7d7bff;
    }

}
