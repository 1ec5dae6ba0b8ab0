/*
 * Shows a gateway sub-device's current temperature and humidity on two ViewPager2 pages, with a
 * line chart of day or week history below them. onCreate builds the views first. If a network is
 * available, it then fetches the current readings (getData) and four history series
 * (getRecordList). Their callbacks write into mDeviceModel's commonValue1/commonValue2 and into
 * the four y lists, then refresh the pages or the chart. Which series the chart draws depends on
 * two things: the text of tv_tab_current, set by showTempTab/showHumidityTab, and the showWeek
 * flag. Both tab clicks and page swipes keep them in step. The title opens a rename dialog and the
 * right top-bar button opens the settings screen.
 */
package com.android.bjcr.activity.device.gateway1c.temphumidity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.manager.LineChartManager;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.WaveUtil;
import com.android.bjcr.view.WaveView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子设备温湿度计
 */
public class TempHumidityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key whose value is the DeviceModel JSON parsed in initBundle.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;
    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;
    @BindView(R.id.vp_pager)
    ViewPager2 vp_pager;
    @BindView(R.id.tv_tab_current)
    TextView tv_tab_current;
    @BindView(R.id.tv_tab_temp)
    TextView tv_tab_temp;
    @BindView(R.id.tv_tab_humidity)
    TextView tv_tab_humidity;
    @BindView(R.id.iv_tab_left)
    ImageView iv_tab_left;
    @BindView(R.id.iv_tab_right)
    ImageView iv_tab_right;
    @BindView(R.id.tv_record_title)
    TextView tv_record_title;
    @BindView(R.id.tv_record_unit)
    TextView tv_record_unit;
    @BindView(R.id.lc_chart)
    LineChart lc_chart;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;

    /**
     * Page views cached by getFragView so that creating a view holder again reuses the same
     * inflated page.
     */
    private View tempView, humidityView;
    private DeviceModel mDeviceModel;
    /**
     * Child views of the two pages. They stay null until their page is inflated, and
     * setTempView/setHumidityView return early while they are null.
     */
    private LottieAnimationView lav_temp;
    private WaveView wv_humidity;
    private TextView tv_temp_desc, tv_temp_current, tv_humidity_desc, tv_humidity_current;
    /**
     * X-axis labels, seven per range, matching the seven values built per series in setRecordDada.
     */
    private List<String> xListDay, xListWeek;
    /**
     * Filled by setRecordDada for types 0 to 3. A series stays empty until its response arrives,
     * or when the response has the wrong size.
     */
    private List<Float> yListDayTemp, yListWeekTemp, yListDayHumidity, yListWeekHumidity;
    /**
     * False selects the day series and true the week series. Only dayClick and weekClick change
     * it.
     */
    private boolean showWeek = false;

    /**
     * initView runs before the network check, so the tabs and an empty chart are always set up.
     * Without a network, neither getData nor getRecordList is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_temp_humidity);

        initView();

        if (!ConnectUtil.haveNetWork(TempHumidityActivity.this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        getData();
        getRecordList();

    }

    /**
     * If MODEL is missing or malformed, the exception is only printed and mDeviceModel stays null.
     * initView tolerates that, but getData and getRecordList call mDeviceModel.getId().
     */
    @Override
    protected void initBundle(JSONObject object) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(object.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The six lists must exist before showTempTab, because showTempTab calls setLineChart, which
     * hands them to LineChartManager.
     */
    private void initView() {
        if (mDeviceModel != null) {
            setTopBarTitle(mDeviceModel.getDeviceTitle());
        }
        setViewPager();
        initChart();

        xListDay = new ArrayList<>();
        xListWeek = new ArrayList<>();
        yListDayTemp = new ArrayList<>();
        yListWeekTemp = new ArrayList<>();
        yListDayHumidity = new ArrayList<>();
        yListWeekHumidity = new ArrayList<>();

        // Hour labels every four hours. The last label, 24:00, is paired with the hour-23 sample
        // in setRecordDada.
        xListDay.add("00:00");
        xListDay.add("04:00");
        xListDay.add("08:00");
        xListDay.add("12:00");
        xListDay.add("16:00");
        xListDay.add("20:00");
        xListDay.add("24:00");

        // Seven week labels, paired by position with week entries "0" to "6".
        xListWeek.add(getResources().getString(R.string.day));
        xListWeek.add(getResources().getString(R.string.one));
        xListWeek.add(getResources().getString(R.string.two));
        xListWeek.add(getResources().getString(R.string.three));
        xListWeek.add(getResources().getString(R.string.four));
        xListWeek.add(getResources().getString(R.string.five));
        xListWeek.add(getResources().getString(R.string.six));

        lc_chart.setNoDataText("");
        showTempTab();

        // All six views route to onClick, which first checks the network.
        bindOnClickLister(this, new View[]{iv_tab_left, tv_tab_temp, iv_tab_right, tv_tab_humidity, tv_day, tv_week});

    }


    /**
     * Refreshes both pages and the online indicator once the current readings are in mDeviceModel.
     */
    private void setView() {
        setTempView();
        setHumidityView();
        setOnline();
    }

    /**
     * On success, subSta goes into commonValue1, which setTempView reads as tenths of a degree,
     * and subStaRh goes into commonValue2, which setHumidityView reads as a percentage. On failure
     * only the base callback runs, so the pages keep their previous values.
     */
    private void getData() {
        GatewayHttp.getSubDetail(mDeviceModel.getId(), new CallBack<CallBackModel<SubDevModel>>() {
            @Override
            public void onSuccess(CallBackModel<SubDevModel> response, String msg) {
                SubDevModel model = response.getData();
                mDeviceModel.setCommonValue1(model.getSubSta());
                mDeviceModel.setCommonValue2(model.getSubStaRh());
                setView();
            }

            @Override
            public void onFailure(String error, String code) {
                super.onFailure(error, code);
            }
        });
    }


    /**
     * A link status of exactly 1 counts as online. Any other value shows the off icon and grey
     * text and also raises the no-Wi-Fi tip.
     */
    private void setOnline(){
        iv_wifi.setImageResource(mDeviceModel.getLinkStatus() == 1 ? R.mipmap.icon_wifi_2 : R.mipmap.icon_wifi_2_off);
        tv_wifi_status.setText(mDeviceModel.getLinkStatus() == 1 ? R.string.online : R.string.outline);

        if (mDeviceModel.getLinkStatus() != 1) {
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
        }


        tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus() == 1 ? R.color.theme : R.color.c_999999));

    }

    /**
     * Four independent requests: day and week, each with argument 0 and 1. Their results go to
     * setRecordDada types 0/1 (day) and 2/3 (week). They may complete in any order. Only type 0
     * redraws the chart itself; the other three series appear the next time setLineChart runs, on
     * a tab or range switch.
     */
    private void getRecordList() {

        GatewayHttp.getDayTempHumidity(mDeviceModel.getId(), 0, new CallBack<CallBackModel<ArrayList<Map<String, String>>>>() {
            @Override
            public void onSuccess(CallBackModel<ArrayList<Map<String, String>>> response, String msg) {
                ArrayList<Map<String, String>> list = response.getData();
                // Type 0: day temperature.
                setRecordDada(0, list);
            }

            @Override
            public void onFailure(String error, String code) {
                super.onFailure(error, code);
                showBaseTopTip(error);
            }
        });

        GatewayHttp.getDayTempHumidity(mDeviceModel.getId(), 1, new CallBack<CallBackModel<ArrayList<Map<String, String>>>>() {
            @Override
            public void onSuccess(CallBackModel<ArrayList<Map<String, String>>> response, String msg) {
                ArrayList<Map<String, String>> list = response.getData();
                // Type 1: day humidity.
                setRecordDada(1, list);
            }

            @Override
            public void onFailure(String error, String code) {
                super.onFailure(error, code);
                showBaseTopTip(error);
            }
        });

        GatewayHttp.getWeekTempHumidity(mDeviceModel.getId(), 0, new CallBack<CallBackModel<ArrayList<Map<String, String>>>>() {
            @Override
            public void onSuccess(CallBackModel<ArrayList<Map<String, String>>> response, String msg) {
                ArrayList<Map<String, String>> list = response.getData();
                // Type 2: week temperature.
                setRecordDada(2, list);
            }

            @Override
            public void onFailure(String error, String code) {
                super.onFailure(error, code);
                showBaseTopTip(error);
            }
        });

        GatewayHttp.getWeekTempHumidity(mDeviceModel.getId(), 1, new CallBack<CallBackModel<ArrayList<Map<String, String>>>>() {
            @Override
            public void onSuccess(CallBackModel<ArrayList<Map<String, String>>> response, String msg) {
                ArrayList<Map<String, String>> list = response.getData();
                // Type 3: week humidity.
                setRecordDada(3, list);
            }

            @Override
            public void onFailure(String error, String code) {
                super.onFailure(error, code);
                showBaseTopTip(error);
            }
        });

    }

    /**
     * 设置数据
     */
    private void setRecordDada(int type, ArrayList<Map<String, String>> tempList) {

        // Each case clears its list before the size check. An unexpected response therefore leaves
        // that series empty instead of keeping older data.
        switch (type) {
            case 0:
                yListDayTemp.clear();
                // Day data must hold 24 hourly maps, and each map is keyed by its own hour as a
                // string. With i from 0 to 5 the code reads hours 0, 4, 8, 12, 16 and 20, for
                // example tempList.get(8).get("8"). It then adds hour 23 as the seventh point,
                // under the 24:00 label.
                if (tempList != null && tempList.size() == 24) {
                    for (int i = 0; i < 6; i++) {
                        String temp = tempList.get(i * 4).get("" + (i * 4));
                        if (StringUtil.isEmpty(temp))
                            temp = "-60";
                        yListDayTemp.add(Float.parseFloat(temp));
                    }

                    String temp = tempList.get(23).get("" + 23);
                    if (StringUtil.isEmpty(temp))
                        temp = "-60";
                    yListDayTemp.add(Float.parseFloat(temp));
                }
                // Only the day-temperature case redraws, so the default temperature/day view
                // updates once its data lands.
                setLineChart();
                break;

            case 1:
                yListDayHumidity.clear();
                if (tempList != null && tempList.size() == 24) {
                    for (int i = 0; i < 6; i++) {
                        String humidity = tempList.get(i * 4).get("" + (i * 4));
                        // A missing humidity becomes -50, below the humidity axis minimum of 0.
                        if (StringUtil.isEmpty(humidity))
                            humidity = "-50";
                        yListDayHumidity.add(Float.parseFloat(humidity));
                    }

                    String humidity = tempList.get(23).get("" + 23);
                    if (StringUtil.isEmpty(humidity))
                        humidity = "-50";
                    yListDayHumidity.add(Float.parseFloat(humidity));
                }

                break;

            case 2:
                yListWeekTemp.clear();
                // Week data must hold exactly 7 maps, keyed "0" to "6", one per week label.
                if (tempList != null && tempList.size() == 7) {
                    for (int i = 0; i < 7; i++) {
                        String temp = tempList.get(i).get("" + (i));
                        if (StringUtil.isEmpty(temp))
                            temp = "-60";
                        yListWeekTemp.add(Float.parseFloat(temp));
                    }

                }
                break;

            case 3:
                yListWeekHumidity.clear();
                if (tempList != null && tempList.size() == 7) {
                    for (int i = 0; i < 7; i++) {
                        String humidity = tempList.get(i).get("" + (i));
                        if (StringUtil.isEmpty(humidity))
                            humidity = "-50";
                        yListWeekHumidity.add(Float.parseFloat(humidity));
                    }

                }
                break;
        }
    }

    /**
     * The type equals the page position: 0 is temperature and 1 is humidity. Each page is inflated
     * only once and then returned from the cache. On first inflation its child views are looked up
     * and filled right away, so readings that arrived before the page existed still show.
     */
    private View getFragView(int type, ViewGroup parent) {
        View view = null;
        switch (type) {
            case 0:
                if (tempView != null)
                    return tempView;
                view = LayoutInflater.from(this).inflate(R.layout.frag_sub_dev_temp, parent, false);
                if (lav_temp == null) {
                    lav_temp = view.findViewById(R.id.lav_temp);
                    tv_temp_desc = view.findViewById(R.id.tv_temp_desc);
                    tv_temp_current = view.findViewById(R.id.tv_temp_current);
                    setTempView();
                }
                tempView = view;
                break;

            case 1:
                if (humidityView != null)
                    return humidityView;
                view = LayoutInflater.from(this).inflate(R.layout.frag_sub_dev_humidity, parent, false);
                if (wv_humidity == null) {
                    wv_humidity = view.findViewById(R.id.wv_humidity);
                    tv_humidity_desc = view.findViewById(R.id.tv_humidity_desc);
                    tv_humidity_current = view.findViewById(R.id.tv_humidity_current);
                    setHumidityView();
                }
                humidityView = view;
                break;
        }

        return view;
    }


    /**
     * Fixed two-page adapter. Because getItemViewType returns the position, each page gets its own
     * view type and its own layout from getFragView. onBindViewHolder is empty because the page
     * contents are updated directly through the cached fields.
     */
    private class DevAdapter extends RecyclerView.Adapter<DevAdapter.DevViewHolder> {

        @Override
        public DevViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DevViewHolder(getFragView(viewType, parent));
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(DevViewHolder holder, int position) {

        }

        public class DevViewHolder extends RecyclerView.ViewHolder {

            View view;

            public DevViewHolder(View itemView) {
                super(itemView);
                view = itemView;
            }
        }
    }


    /**
     * A swipe updates the tab header and chart in the same way a tab click does. A tab click's
     * setCurrentItem also ends up here.
     */
    private void setViewPager() {
        vp_pager.setAdapter(new DevAdapter());

        vp_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0:
                        showTempTab();
                        setLineChart();
                        break;

                    case 1:
                        showHumidityTab();
                        setLineChart();
                        break;
                }
            }
        });
    }

    /**
     * Touch stays enabled, but dragging and every kind of scaling are off, so the chart is fixed
     * to its data range.
     */
    private void initChart() {
        lc_chart.getDescription().setEnabled(false);
        lc_chart.setTouchEnabled(true);
        lc_chart.setDragEnabled(false);
        lc_chart.setScaleEnabled(false);
        lc_chart.setScaleXEnabled(false);
        lc_chart.setScaleYEnabled(false);
        lc_chart.setPinchZoom(false);
        lc_chart.setDrawGridBackground(false);
        lc_chart.setNoDataText("");
    }

    /**
     * Rename flow, gated on network. An empty name shows a toast and keeps the dialog open. On
     * success, both the local model and the shared model from
     * BjcrConstants.getDeviceModelFromSubId get the new title, and a RefreshEvent(1) is posted for
     * other listeners. On failure the dialog stays open with a toast.
     */
    @Override
    public void titleClick(View view) {
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        new EditTextDialog.Builder(this)
                .setText(mDeviceModel.getDeviceTitle())
                .setTitle(getResources().getString(R.string.rename))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mDeviceModel.getId());
                        map.put("subDeviceTitle", text);
                        GatewayHttp.updateSubDev(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> response, String msg) {
                                clearLoading();
                                dialog.dismiss();

                                mDeviceModel.setDeviceTitle(text);
                                // Keeps the shared device model in step, so screens that read it
                                // show the new name.
                                BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setDeviceTitle(text);

                                EventBus.getDefault().post(new RefreshEvent(1));

                                setTopBarTitle(mDeviceModel.getDeviceTitle());
                            }

                            @Override
                            public void onFailure(String error, String code) {
                                super.onFailure(error, code);
                                clearLoading();
                                showToast(error);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText edit) {
                        String name = edit.getText().toString();
                        if (!StringUtil.getCheckLength(name, 0, 10) || !StringUtil.isName(name)) {
                            name = StringUtil.cleanName(name, 10);
                            edit.setText(name);
                            edit.setSelection(name.length());
                        }
                    }
                })
                .build().show();
    }

    /**
     * Passes the current model as JSON under DEVICE_MODEL. If the put fails, the settings screen
     * opens with an empty JSON object.
     */
    @Override
    public void topBarRightClick(View view) {
        JSONObject object = new JSONObject();
        try {
            object.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), TempHumiditySetActivity.class);
    }

    /**
     * commonValue1 is in tenths of a degree. Progress maps -10 to 55 °C onto 0 to 1. For example,
     * 235 is 23.5 °C, giving (23.5 + 10) / 65 ≈ 0.515 and the label comfortable, since 130 <= 235
     * < 250. Below 13.0 °C the label reads lower, and from 25.0 °C it reads higher.
     */
    private void setTempView() {
        if (lav_temp == null || mDeviceModel == null)
            return;

        float process = (mDeviceModel.getCommonValue1() / 10f + 10) / 65f;
        if (mDeviceModel.getCommonValue1() < 130)
            tv_temp_desc.setText(R.string.lower);
        else if (mDeviceModel.getCommonValue1() < 250)
            tv_temp_desc.setText(R.string.comfortable);
        else
            tv_temp_desc.setText(R.string.higher);

        lav_temp.setProgress(process);
        tv_temp_current.setText("" + mDeviceModel.getCommonValue1() / 10f);
    }

    /**
     * commonValue2 is a percentage, and the ratio is that value divided by 100. Under 0.45 is dry
     * (yellow), under 0.65 comfortable (green), and anything else damp (blue). For example, 50
     * gives 0.5: comfortable, and the water level fills half. A new WaveUtil is started on every
     * call.
     */
    private void setHumidityView() {
        if (wv_humidity == null || mDeviceModel == null)
            return;

        float process = (mDeviceModel.getCommonValue2()) / 100f;

        if (process < 0.45f) {
            tv_humidity_desc.setText(R.string.dry);
            wv_humidity.setWaveColor(getResources().getColor(R.color.c_ffe000), getResources().getColor(R.color.c_ffed6d));
        } else if (process < 0.65f) {
            tv_humidity_desc.setText(R.string.comfortable);
            wv_humidity.setWaveColor(getResources().getColor(R.color.c_77e700), getResources().getColor(R.color.c_b8ff6d));
        } else {
            tv_humidity_desc.setText(R.string.damp);
            wv_humidity.setWaveColor(getResources().getColor(R.color.c_00a0ff), getResources().getColor(R.color.c_6ec9ff));
        }
        wv_humidity.setWaterLevelRatio(process);

        tv_humidity_current.setText("" + mDeviceModel.getCommonValue2());

        new WaveUtil(wv_humidity).start();

    }

    /**
     * The network check also blocks purely local actions such as switching tabs or between day and
     * week.
     */
    @Override
    public void onClick(View view) {
        if (!ConnectUtil.haveNetWork(TempHumidityActivity.this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        switch (view.getId()) {
            case R.id.iv_tab_left:
            case R.id.tv_tab_temp:
                tempTabClick();
                break;

            case R.id.iv_tab_right:
            case R.id.tv_tab_humidity:
                humidityTabClick();
                break;

            case R.id.tv_day:
                dayClick();
                break;

            case R.id.tv_week:
                weekClick();
                break;
        }

    }

    /**
     * The current tab is found by comparing tv_tab_current with the localized temperature string,
     * so a repeated click does nothing. The animated scroll then fires onPageSelected, which
     * repeats showTempTab and setLineChart.
     */
    private void tempTabClick() {
        if (Objects.equals(tv_tab_current.getText().toString(), getResources().getString(R.string.temperature)))
            return;
        showTempTab();
        vp_pager.setCurrentItem(0, true);
    }

    /**
     * The selected tab's own label is hidden and the other one shown, with the arrow icons
     * highlighting the active side. This is the only tab setter that redraws the chart itself.
     */
    private void showTempTab() {
        tv_tab_current.setText(R.string.temperature);
        tv_tab_temp.setVisibility(View.INVISIBLE);
        tv_tab_humidity.setVisibility(View.VISIBLE);
        iv_tab_left.setImageResource(R.mipmap.icon_theme_left);
        iv_tab_right.setImageResource(R.mipmap.icon_gray_right);

        tv_record_title.setText(R.string.temperature);
        tv_record_unit.setText(getResources().getString(R.string.unit_1) + "-℃");
        setLineChart();
    }

    /**
     * Same pattern as tempTabClick. setLineChart is called here because showHumidityTab does not
     * redraw.
     */
    private void humidityTabClick() {
        if (Objects.equals(tv_tab_current.getText().toString(), getResources().getString(R.string.humidity)))
            return;

        showHumidityTab();
        vp_pager.setCurrentItem(1, true);
        setLineChart();

    }

    private void showHumidityTab() {
        tv_tab_current.setText(R.string.humidity);
        tv_tab_temp.setVisibility(View.VISIBLE);
        tv_tab_humidity.setVisibility(View.INVISIBLE);

        iv_tab_left.setImageResource(R.mipmap.icon_gray_left);
        iv_tab_right.setImageResource(R.mipmap.icon_theme_right);

        tv_record_title.setText(R.string.humidity);
        tv_record_unit.setText(getResources().getString(R.string.unit_1) + "-%");
    }

    /**
     * Returns early when day is already selected. Otherwise it swaps the highlight to tv_day and
     * redraws with the day series.
     */
    private void dayClick() {
        if (!showWeek)
            return;
        tv_day.setTextColor(getResources().getColor(R.color.white));
        tv_day.setBackgroundResource(R.drawable.bg_radio_theme_20);
        tv_week.setTextColor(getResources().getColor(R.color.c_333333));
        tv_week.setBackgroundColor(getResources().getColor(R.color.transparent));

        showWeek = false;
        setLineChart();
    }

    /**
     * Mirror of dayClick for the week range.
     */
    private void weekClick() {
        if (showWeek)
            return;

        tv_week.setTextColor(getResources().getColor(R.color.white));
        tv_week.setBackgroundResource(R.drawable.bg_radio_theme_20);
        tv_day.setTextColor(getResources().getColor(R.color.c_333333));
        tv_day.setBackgroundColor(getResources().getColor(R.color.transparent));
        showWeek = true;
        setLineChart();
    }

    /**
     * Picks one of the four series from the tab text and showWeek. The temperature axis starts at
     * -10, the lower end of setTempView's progress range, and the humidity axis starts at 0. The
     * -60/-50 placeholders fall below these minimums.
     */
    private void setLineChart() {
        if (Objects.equals(tv_tab_current.getText().toString(), getResources().getString(R.string.temperature))) { //显示温度
            lc_chart.getAxisLeft().setAxisMinimum(-10f);
            if (showWeek) {
                LineChartManager.setXValues(lc_chart, xListWeek);
                LineChartManager.setData(this, lc_chart, yListWeekTemp);
            } else {
                LineChartManager.setXValues(lc_chart, xListDay);
                LineChartManager.setData(this, lc_chart, yListDayTemp);
            }
        } else { //显示湿度
            lc_chart.getAxisLeft().setAxisMinimum(0f);
            if (showWeek) {
                LineChartManager.setXValues(lc_chart, xListWeek);
                LineChartManager.setData(this, lc_chart, yListWeekHumidity);
            } else {
                LineChartManager.setXValues(lc_chart, xListDay);
                LineChartManager.setData(this, lc_chart, yListDayHumidity);
            }
        }
    }

}
