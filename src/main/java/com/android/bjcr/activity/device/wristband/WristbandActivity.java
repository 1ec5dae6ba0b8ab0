/*
 * Shows one wristband's dashboard: live steps against a goal ring, a seven-day step bar chart, and
 * sleep, blood oxygen, blood pressure and heart rate cards, each with an update time. After
 * initBundle parses the device model, onCreate leads through initView and initBle to a location
 * permission check, Bluetooth enabling and a band connection. Once the band is connected, a thread
 * brings the Aliyun IoT device online. Its CONNECTED callback starts a fixed chain: query the
 * goal, sync steps, download step history, sync sleep, then fetch oxygen, pressure and heart rate
 * one after another. Band readings arrive as EventBus events that overwrite the shared step fields
 * and models and redraw the views, and onDestroy deinitialises IoT on its own thread.
 */
package com.android.bjcr.activity.device.wristband;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotBandCommand;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotHelper;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.LoadingBackPressedEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.manager.BarChartManager;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.BloodOxygenModel;
import com.android.bjcr.model.integrateband.BloodPressureModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.model.integrateband.HistoryStepModel;
import com.android.bjcr.model.integrateband.SleepInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.IntegrateBandHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.StringUtil;
import com.crrepa.ble.conn.callback.CRPDeviceGoalStepCallback;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.feeeei.circleseekbar.CircleSeekBar;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks for the location request and the click listener for the
 * four health cards.
 */
public class WristbandActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {
    /**
     * Key in the bundle JSON whose string value is the Gson-serialised DeviceModel read by
     * initBundle.
     */
    public static final String MODEL = "MODEL";
    /**
     * Request code for WristbandSetActivity; only a RESULT_OK return under this code can carry a
     * new "targetStep" extra.
     */
    private static final int bandSetResult = 10010;
    /**
     * Request code for the location permission; onPermissionsGranted and onPermissionsDenied react
     * only to this code.
     */
    private static final int locationPermission = 10000;

    @BindView(R.id.csb_progress)
    CircleSeekBar csb_progress;

    @BindView(R.id.b_chart_step)
    BarChart b_chart_step;

    @BindView(R.id.rl_sleep)
    RelativeLayout rl_sleep;

    @BindView(R.id.rl_blood_oxygen)
    RelativeLayout rl_blood_oxygen;

    @BindView(R.id.rl_blood_pressure)
    RelativeLayout rl_blood_pressure;

    @BindView(R.id.rl_heart_rate)
    RelativeLayout rl_heart_rate;

    @BindView(R.id.tv_update_time)
    TextView tv_update_time;

    @BindView(R.id.tv_step)
    TextView tv_step;

    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.tv_distance_unit)
    TextView tv_distance_unit;

    @BindView(R.id.tv_calorie)
    TextView tv_calorie;

    @BindView(R.id.tv_distance_desc)
    TextView tv_distance_desc;

    @BindView(R.id.tv_cal_desc)
    TextView tv_cal_desc;

    @BindView(R.id.tv_update_time_steps)
    TextView tv_update_time_steps;

    @BindView(R.id.tv_sleep)
    TextView tv_sleep;

    @BindView(R.id.tv_update_time_sleep)
    TextView tv_update_time_sleep;

    @BindView(R.id.tv_blood_oxygen)
    TextView tv_blood_oxygen;

    @BindView(R.id.tv_update_time_blood_oxygen)
    TextView tv_update_time_blood_oxygen;

    @BindView(R.id.tv_blood_pressure)
    TextView tv_blood_pressure;

    @BindView(R.id.tv_update_time_blood_pressure)
    TextView tv_update_time_blood_pressure;

    @BindView(R.id.tv_heart_rate)
    TextView tv_heart_rate;

    @BindView(R.id.tv_update_time_heart_rate)
    TextView tv_update_time_heart_rate;

    private DeviceModel mDeviceModel;

    private BarChartManager barChartManager;

    /**
     * Denominator of the progress ring. It is replaced by the band's goal query and by the
     * settings result, and setStepView resets it to 8000 if it becomes 0.
     */
    private int mTargetStep = 8000;
    /**
     * Live step, distance and calorie totals, overwritten by every STEPS event; setStepView treats
     * mDistance as metres.
     */
    private int mStep = 0;
    private int mDistance = 0;
    private int mCalorie = 0;
    /**
     * Seven x-axis labels: five MM/dd dates for six to two days ago, then the localised words for
     * yesterday and today. setChart matches dates against indexes 0–4 only.
     */
    private List<String> xList = new ArrayList<>();
    /**
     * Bar heights aligned index by index with xList; setChart rebuilds the list on every call.
     */
    private List<Float> yList = new ArrayList<>();
    /**
     * Step history from the server plus records built from band past-step events; it feeds the
     * chart and tells STEPS_HISTORY which days already exist.
     */
    private List<HistoryStepModel> mHistoryStepModelList;
    /**
     * Assigned only when the band reports a positive total sleep time, so setSleepView never sees
     * it null.
     */
    private SleepInfoModel sleepInfoModel;

    private HeartRateModel heartRateModel;
    private BloodPressureModel bloodPressureModel;
    private BloodOxygenModel bloodOxygenModel;

    /**
     * Holds the most recent thread from getIotOnlineThread; each call replaces it.
     */
    private Thread iotOnlineThread;

    /**
     * A single thread object, started once from onDestroy, so IoT deinit runs off the main thread.
     */
    private Thread iotDeinitThread = new Thread() {
        @Override
        public void run() {
            AliIotHelper.getInstance().deinit();
        }
    };

    @Override
    public boolean isRegisterEvent() {
        // Opts in to event registration; the @Subscribe handlers below only receive posts while
        // the activity is registered on EventBus.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView touches any bound view.
        setContentView(R.layout.act_wristband);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type deviceModelType = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // On a parse failure mDeviceModel stays null, initView returns at once, and the screen
            // keeps its layout defaults.
            mDeviceModel = new Gson().fromJson(jsonObject.getString(MODEL), deviceModelType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Everything below dereferences mDeviceModel, so nothing is initialised without it.
        if (mDeviceModel == null) {
            return;
        }
        setTopBarTitle(mDeviceModel.getDeviceTitle());
        // Created here because serverDownLoadHistory, setChart and the STEPS_HISTORY handler all
        // iterate this list.
        mHistoryStepModelList = new ArrayList<>();
        setUpdateTime();
        // Shows "0 steps" descriptions until the first STEPS event fills in real counts.
        tv_cal_desc.setText(String.format(getResources().getString(R.string.n_steps_cal), "0"));
        tv_distance_desc.setText(String.format(getResources().getString(R.string.n_steps_distance), "0"));
        bindOnClickLister(this, rl_sleep, rl_blood_oxygen, rl_blood_pressure, rl_heart_rate);
        // initChart must run before initBle, because the data chain ends in setChart, which needs
        // barChartManager and xList.
        initChart();
        initBle();
    }

    //初始化图表
    private void initChart() {
        // Each label subtracts whole days of AlarmManager.INTERVAL_DAY (86,400,000 ms) from now.
        // For example, 6L × that interval is six days back, formatted as month/day.
        xList.add(StringUtil.getDate(System.currentTimeMillis() - 6L * AlarmManager.INTERVAL_DAY, "MM/dd"));
        xList.add(StringUtil.getDate(System.currentTimeMillis() - 5L * AlarmManager.INTERVAL_DAY, "MM/dd"));
        xList.add(StringUtil.getDate(System.currentTimeMillis() - 4L * AlarmManager.INTERVAL_DAY, "MM/dd"));
        xList.add(StringUtil.getDate(System.currentTimeMillis() - 3L * AlarmManager.INTERVAL_DAY, "MM/dd"));
        xList.add(StringUtil.getDate(System.currentTimeMillis() - 2L * AlarmManager.INTERVAL_DAY, "MM/dd"));
        xList.add(getResources().getString(R.string.yesterday));
        xList.add(getResources().getString(R.string.today));
        barChartManager = new BarChartManager(this, b_chart_step);
        barChartManager.setNoDataText("");
    }

    private void initBle() {
        // Without fine location, the request is made and the method returns; onPermissionsGranted,
        // or onActivityResult after the settings dialog, calls initBle again.
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location,
                    locationPermission, Manifest.permission.ACCESS_FINE_LOCATION);
            return;
        }
        // There are three paths. An already-connected band goes straight to IoT online. A
        // disconnected band gets connect(), and the flow resumes at CONNECT_SUCCESS. With
        // Bluetooth off, enableBluetooth() is called, and BLE_ON later triggers connect().
        if (BleHelper.getInstance().isEnableBle()) {
            if (WristbandHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                // This loading overlay is cleared by the SLEEP event or by an IoT CONNECTFAIL.
                showLoading(10000, getResources().getString(R.string.loading_tip));
                getIotOnlineThread(0).start();
            } else {
                showLoading(10000, getResources().getString(R.string.ble_connect_ing));
                WristbandHelper.getInstance().connect(mDeviceModel.getMacAddress());
            }
        } else {
            BleHelper.getInstance().enableBluetooth();
        }
    }

    private void getTargetStep() {
        // Waits 300 ms on the handler before querying the goal. The callback stores the goal, asks
        // the band to sync today's steps (answered by a STEPS event), then starts the server
        // history download and the rest of the chain.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WristbandHelper.getInstance().getBleConnection().queryGoalStep(new CRPDeviceGoalStepCallback() {
                    @Override
                    public void onGoalStep(int goal) {
                        mTargetStep = goal;
                        WristbandHelper.getInstance().getBleConnection().syncStep();
                        serverDownLoadHistory();
                    }
                });
            }
        }, 300);
    }

    /**
     * 设置数据更新时间
     */
    private void setUpdateTime() {
        // One timestamp is formatted once so both update labels show the same time.
        String updateText = StringUtil.getDate(System.currentTimeMillis(), getResources().getString(R.string.time_type_1));
        tv_update_time.setText(updateText);
        tv_update_time_steps.setText(updateText);
    }

    /**
     * 设置步数展示
     */
    private void setStepView() {
        tv_step.setText(mStep + "");

        if (mTargetStep == 0) {
            mTargetStep = 8000;
        }
        // Integer percentage, truncated. For example, 5000 × 100 / 8000 = 62, and 9000 steps
        // against 8000 gives 112, which is capped at 100 below.
        int progress = mStep * 100 / mTargetStep;
        if (progress > 100) {
            progress = 100;
        }
        csb_progress.setCurProcess(progress);

        // Below 1000 the value is shown in metres. Otherwise it is shown in kilometres with up to
        // two decimals: 950 shows "950 M", while 1234 becomes 1.234 and shows "1.23 Km".
        if (mDistance < 1000) {
            tv_distance.setText(mDistance + "");
            tv_distance_unit.setText("M");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            tv_distance.setText(decimalFormat.format(mDistance / 1000f));
            tv_distance_unit.setText("Km");
        }
        tv_distance_desc.setText(String.format(getResources().getString(R.string.n_steps_distance), mStep + ""));
        tv_calorie.setText(mCalorie + "");
        tv_cal_desc.setText(String.format(getResources().getString(R.string.n_steps_cal), mStep + ""));
    }

    //设置图表显示
    private void setChart() {
        // Starts with six zero bars plus today's live count at index 6. Days with no matching
        // history record stay at zero.
        yList.clear();
        for (int i = 0; i < 6; i++) {
            yList.add(0f);
        }
        yList.add(((float) mStep));
        // Index 5 holds the word for yesterday rather than a date, so it is matched against
        // yesterday's MM/dd computed here.
        String yesterday = StringUtil.getDate(System.currentTimeMillis() - AlarmManager.INTERVAL_DAY, "MM/dd");
        if (mHistoryStepModelList.size() > 0) {
            for (HistoryStepModel historyStepModel : mHistoryStepModelList) {
                // Month and day are zero-padded to match the MM/dd labels; the year is not
                // compared. When several records share a day, the last one in the list wins.
                String data = String.format("%02d", historyStepModel.getMonth())
                        + "/" + String.format("%02d", historyStepModel.getDay());
                // Only the five dated labels, indexes 0–4, are searched; today's bar always comes
                // from mStep.
                for (int j = 0; j < 5; j++) {
                    if (xList.get(j).equals(data)) {
                        yList.set(j, 0f + historyStepModel.getStepCount());
                        break;
                    }
                }
                if (yesterday.equals(data)) {
                    yList.set(5, 0f + historyStepModel.getStepCount());
                }
            }
        }

        // Six grey bars and today's bar in the theme colour, in the same order as yList.
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            colors.add(R.color.c_dcdcdc);
        }
        colors.add(R.color.theme);

        barChartManager.setBarColors(colors);
        barChartManager.setXValues(xList);
        // Finds the tallest bar to size the y axis.
        float max_y = 0f;
        for (int i = 0; i < yList.size(); i++) {
            if (yList.get(i) > max_y) {
                max_y = yList.get(i);
            }
        }
        if (max_y > 500) {
            // The division is floating point, so this equals (max + 500) / 5. For example, 8000
            // steps gives 500 × (16 + 1) = 8500, and 8500 / 5 = 1700. Any maximum of 500 or less
            // uses 100.
            max_y = (500 * (max_y / 500 + 1)) / 5f;
        } else {
            max_y = 100f;
        }
        barChartManager.setYValues(6, max_y, yList);
        barChartManager.showBarChart();
    }

    private void setSleepView() {
        // The update time is the current clock, not a time carried by the sleep record.
        tv_sleep.setText(sleepInfoModel.getTotalTime() + getResources().getString(R.string.minute));
        tv_update_time_sleep.setText(StringUtil.getDate(System.currentTimeMillis(), getResources().getString(R.string.time_type_1)));
    }

    private void setBloodOxygen() {
        // Unlike sleep, the oxygen, pressure and heart rate cards show the reading's own
        // timestamp.
        tv_blood_oxygen.setText(bloodOxygenModel.getBloodOxygen() + "%");
        tv_update_time_blood_oxygen.setText(StringUtil.getDate(bloodOxygenModel.getTime(),
                getResources().getString(R.string.time_type_1)));
    }

    private void setBloodPressure() {
        // Shown as dbp~sbp, diastolic first.
        tv_blood_pressure.setText(bloodPressureModel.getDbp() + "~" + bloodPressureModel.getSbp());
        tv_update_time_blood_pressure.setText(StringUtil.getDate(bloodPressureModel.getTime(),
                getResources().getString(R.string.time_type_1)));
    }

    private void setHeartRate() {
        tv_heart_rate.setText(heartRateModel.getHeartRate() + "BPM");
        tv_update_time_heart_rate.setText(StringUtil.getDate(heartRateModel.getTime(),
                getResources().getString(R.string.time_type_1)));
    }
    /**
     * 上报阿里云设备历史步数
     */
    private void serverUploadHistory(List<HistoryStepModel> historyStepModelList) {
        // Upload results are ignored; the record is added to the local list whether or not the
        // send succeeds.
        AliIotBandCommand.sendStepHistoryListData(historyStepModelList, new AliIotCallback() {
            @Override
            public void sendSuccess(String method, Object response) {
            }

            @Override
            public void sendError(String method, AError error) {
            }
        });
    }

    /**
     * 服务器下载历史步数数据
     */
    private void serverDownLoadHistory() {
        // On success, the records are appended and the chart drawn. Both branches then start the
        // sleep/oxygen/pressure/heart chain and the past-step sync, so a failed download only
        // skips the chart redraw and shows the error tip.
        IntegrateBandHttp.downLoadStepHistoryData(mDeviceModel.getId(), 0l, 7l, new CallBack<CallBackModel<List<HistoryStepModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HistoryStepModel>> model, String message) {
                List<HistoryStepModel> historyStepModelList = model.getData();
                if (historyStepModelList != null) {
                    mHistoryStepModelList.addAll(historyStepModelList);
                }
                getSleep();
                setChart();
                getHistoryStep();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                getSleep();
                showBaseTopTip(message);
                getHistoryStep();
            }
        });
    }

    /**
     * 获取历史步数
     */
    private void getHistoryStep() {
        //查询历史步数
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (WristbandHelper.getInstance().getBleConnection() == null) {
                    return;
                }
                WristbandHelper.getInstance().getBleConnection().syncPastStep((byte) 1);
            }
        }, 500);
    }

    private void getSleep() {
        // With no band connection, the sleep sync and the whole oxygen → pressure → heart rate
        // chain are skipped.
        if (WristbandHelper.getInstance().getBleConnection() == null) {
            return;
        }
        // The sleep reply arrives later as a SLEEP event, which clears the loading overlay.
        WristbandHelper.getInstance().getBleConnection().syncSleep();
        getBloodOxygen();
    }

    private void getBloodOxygen() {
        // Only element 0 of the returned list is shown. Both success and failure move on to blood
        // pressure, so one failed request does not stop the chain.
        IntegrateBandHttp.getBloodOxygenHistoryData(mDeviceModel.getId(), 0, 1, new CallBack<CallBackModel<List<BloodOxygenModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<BloodOxygenModel>> model, String message) {
                List<BloodOxygenModel> bloodOxygenModelList = model.getData();
                if (bloodOxygenModelList != null && bloodOxygenModelList.size() > 0) {
                    bloodOxygenModel = bloodOxygenModelList.get(0);
                    setBloodOxygen();
                }
                getBloodPressure();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                getBloodPressure();
            }
        });
    }

    private void getBloodPressure() {
        // Same pattern as blood oxygen: show element 0 if any, then continue to heart rate on
        // either outcome.
        IntegrateBandHttp.getBloodPressureHistoryData(mDeviceModel.getId(), 0, 1, new CallBack<CallBackModel<List<BloodPressureModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<BloodPressureModel>> model, String message) {
                List<BloodPressureModel> bloodPressureModelList = model.getData();
                if (bloodPressureModelList != null && bloodPressureModelList.size() > 0) {
                    bloodPressureModel = bloodPressureModelList.get(0);
                    setBloodPressure();
                }
                getHeartRate();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                getHeartRate();
            }
        });
    }

    private void getHeartRate() {
        // Last link of the chain; a failure goes to the base CallBack's onFailure only.
        IntegrateBandHttp.getHeartRateHistoryData(mDeviceModel.getId(), 0, 1, new CallBack<CallBackModel<List<HeartRateModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HeartRateModel>> model, String message) {
                List<HeartRateModel> heartRateModelList = model.getData();
                if (heartRateModelList != null && heartRateModelList.size() > 0) {
                    heartRateModel = heartRateModelList.get(0);
                    setHeartRate();
                }
            }
        });
    }

    @Override
    public void titleClick(View v) {
        //点击标题重命名
        if (!checkNetConnect()) {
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
                    public void confirm(EditTextDialog dialog, String result) {
                        // An empty name shows a toast and keeps the dialog open for another try.
                        if (StringUtil.isEmpty(result)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("deviceId", mDeviceModel.getId());
                        map.put("deviceTitle", result);
                        map.put("linkId", BjcrConstants.getUserInfoModel().getId());
                        map.put("linkType", 1);
                        DeviceHttp.updateDevice(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String message) {
                                clearLoading();
                                dialog.dismiss();
                                mDeviceModel.setDeviceTitle(result);
                                // Updates both this screen's copy and the shared cached model,
                                // then posts RefreshEvent(1). This activity also receives that
                                // event and re-reads the title from the cache.
                                BjcrConstants.getDeviceModel(mDeviceModel.getId()).setDeviceTitle(result);
                                EventBus.getDefault().post(new RefreshEvent(1));
                                setTopBarTitle(mDeviceModel.getDeviceTitle());
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                clearLoading();
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        String name = editText.getText().toString();
                        // When the text fails the length check (bounds 0 and 10) or the isName
                        // check, it is replaced with cleanName's version capped at 10, and the
                        // cursor is moved to the end.
                        if (!StringUtil.getCheckLength(name, 0, 10) || !StringUtil.isName(name)) {
                            name = StringUtil.cleanName(name, 10);
                            editText.setText(name);
                            editText.setSelection(name.length());
                        }
                    }
                }).build().show();
    }

    @Override
    public void onClick(View view) {
        // Cards open only with a network and a live band connection; otherwise the click does
        // nothing beyond the network tip.
        if (!checkNetConnect()) {
            return;
        }
        if (!WristbandHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_sleep:
                skipToSleep();
                break;

            case R.id.rl_blood_oxygen:
                skipToBloodOxygen();
                break;

            case R.id.rl_blood_pressure:
                skipToBloodPressure();
                break;

            case R.id.rl_heart_rate:
                skipToHeartRate();
                break;
        }
    }

    //跳转到睡眠
    private void skipToSleep() {
        // Detail screens receive the model under "DEVICE_MODEL", a different key from the MODEL
        // key this activity reads.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), WristbandSleepActivity.class);
    }
    //跳转到血氧
    private void skipToBloodOxygen() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), BloodOxygenActivity.class);
    }
    //跳转到血压
    private void skipToBloodPressure() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), BloodPressureActivity.class);
    }
    //跳转到心跳
    private void skipToHeartRate() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), HeartRateActivity.class);
    }

    private Thread getIotOnlineThread(long sleep) {
        // Each call builds a new thread, which can be started once. The optional delay spaces out
        // reconnect attempts after a DISCONNECTED.
        iotOnlineThread = new Thread() {
            @Override
            public void run() {
                if (sleep > 0) {
                    try {
                        // If the sleep is interrupted, the exception is swallowed and the thread
                        // goes on to iotOnline early.
                        sleep(sleep);
                    } catch (InterruptedException ignored) {
                    }
                }
                iotOnline();
            }
        };
        return iotOnlineThread;
    }

    /**
     * 阿里初始化
     */
    private void iotOnline() {
        // Passes the device's Aliyun product key, name and secret, with null as the fourth
        // argument, and reacts only to the three state strings below.
        AliIotHelper.getInstance().aliDevInit(mDeviceModel.getAliyunProductKey(), mDeviceModel.getAliyunDeviceTitle(),
                mDeviceModel.getAliyunDeviceSecret(), null, new AliIotCallback() {
                    @Override
                    public void onConnectStated(String state) {
                        switch (state) {
                            case "CONNECTED":
                                //在线，获取目标步数
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getTargetStep();
                                    }
                                });
                                break;
                            case "DISCONNECTED":
                                //断开，需重连
                                if (isDestroyed()) {
                                    return;
                                }
                                Log.e("阿里", "接到断开再上线");
                                // Every disconnect schedules another init 300 ms later, so the
                                // device keeps coming back online until the activity is destroyed.
                                getIotOnlineThread(300).start();
                                break;
                            case "CONNECTFAIL":
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        clearLoading();
                                        // The IoT failure tip is shown only when a network exists;
                                        // otherwise checkNetConnect shows the no-network tip
                                        // instead.
                                        if (checkNetConnect()) {
                                            showBaseTopTip(getResources().getString(R.string.iot_init_false));
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    /**
     * 判断网络连接
     */
    private boolean checkNetConnect() {
        // Besides returning the state, this shows the no-network tip whenever there is no network,
        // so callers get that message as a side effect.
        boolean netConnect = ConnectUtil.haveNetWork(this);
        if (!netConnect) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
        }
        return netConnect;
    }

    /**
     * 蓝牙状态监控
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (isDestroyed()) {
            return;
        }
        // Objects.equals also tolerates a null mac. Only events for this band pass, so BLE_ON and
        // BLE_OFF are handled only if they carry this band's address.
        if (!Objects.equals(event.mac, mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.type) {
            case BleStatusEvent.DISCONNECT:
                // Losing the band closes the dashboard.
                finish();
                break;
            case BleStatusEvent.BLE_ON://蓝牙打开完成
                // Continues the initBle path that turned Bluetooth on: show the connecting overlay
                // and connect to this band.
                showLoading(10000, getResources().getString(R.string.ble_connect_ing));
                WristbandHelper.getInstance().connect(mDeviceModel.getMacAddress());
                break;
            case BleStatusEvent.CONNECT_SUCCESS://连接手环的状态
                if (!event.mac.equals(mDeviceModel.getMacAddress())) {
                    return;
                }
                // Syncs the band clock, then brings IoT online; the data chain starts from the
                // CONNECTED state.
                WristbandHelper.getInstance().getBleConnection().syncTime();
                getIotOnlineThread(0).start();
                break;
            case BleStatusEvent.BLE_OFF:
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                finish();
                break;
            case BleStatusEvent.CONNECT_FAILED:
                if (StringUtil.isEmpty(event.mac)) {
                    return;
                }
                if (!event.mac.equals(mDeviceModel.getMacAddress())) {
                    return;
                }
                // The screen stays open after a failed connect; the user only sees the failure tip
                // and, if offline, the network tip.
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                checkNetConnect();
                break;
        }
    }

    /**
     * 获取到设备的协议数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleIntegrateBandCommandEvent event) {
        // Only data for this band is processed.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.id) {
            case BleIntegrateBandCommandEvent.STEPS:
                //实时步数，仅在当前页面处理
                if (ActManager.getInstance().currentActivity() != this) {
                    return;
                }
                mStep = event.crpStepInfo.getSteps();
                mDistance = event.crpStepInfo.getDistance();
                mCalorie = event.crpStepInfo.getCalories();
                setUpdateTime();
                setStepView();
                setChart();
                break;
            case BleIntegrateBandCommandEvent.STEPS_HISTORY:
                //历史步数，仅在当前页面处理
                if (ActManager.getInstance().currentActivity() != this) {
                    return;
                }
                int day;
                // Past-type 1 means yesterday and any other value means two days ago. For example,
                // type 2 subtracts 2 × 86,400,000 ms from now before formatting as yyyy-MM-dd.
                if (event.cRPPastTimeType == 1) {
                    day = 1;
                } else {
                    day = 2;
                }
                String date = StringUtil.getDate(System.currentTimeMillis() - (long) day * AlarmManager.INTERVAL_DAY, "yyyy-MM-dd");
                // Splits the date into year, month and day integers to compare with
                // HistoryStepModel's fields.
                String[] dateStr = date.split("-");
                int year = Integer.parseInt(dateStr[0]);
                int month = Integer.parseInt(dateStr[1]);
                int dayI = Integer.parseInt(dateStr[2]);
                boolean haveUpdate = false;
                // A day already in the list, for example from the server download, is not uploaded
                // or added again, so only missing days reach the server.
                for (HistoryStepModel historyStepModel : mHistoryStepModelList) {
                    if (historyStepModel.getDay() == dayI && historyStepModel.getMonth() == month
                            && historyStepModel.getYear() == year) {
                        haveUpdate = true;
                        break;
                    }
                }
                if (!haveUpdate) {
                    HistoryStepModel historyStepModel = new HistoryStepModel();
                    historyStepModel.setYear(year);
                    historyStepModel.setMonth(month);
                    historyStepModel.setDay(dayI);
                    historyStepModel.setStepCount(event.crpStepInfo.getSteps());
                    historyStepModel.setMeterCount(event.crpStepInfo.getDistance());
                    historyStepModel.setCalorieCount(event.crpStepInfo.getCalories());
                    List<HistoryStepModel> historyStepModelList = new ArrayList<>();
                    historyStepModelList.add(historyStepModel);
                    serverUploadHistory(historyStepModelList);
                    mHistoryStepModelList.add(historyStepModel);
                    setChart();
                }
                // After yesterday's reply, the day before is requested. A type 2 reply requests
                // nothing further, which ends the past-step sync.
                if (day == 1) {//获取上一次历史数据
                    WristbandHelper.getInstance().getBleConnection().syncPastStep((byte) 2);
                }
                break;
            case BleIntegrateBandCommandEvent.SLEEP://睡眠
                // A zero sleep total leaves the card unchanged, but the loading overlay is still
                // cleared, because this reply closes the initial sync.
                if (event.sleepInfoModel.getTotalTime() > 0) {
                    sleepInfoModel = event.sleepInfoModel;
                    setSleepView();
                }
                clearLoading();
                checkNetConnect();
                break;
            case BleIntegrateBandCommandEvent.BLOOD_OXYGEN://实时血氧
                // A reading equal to 0xff is dropped, leaving the previous value on screen; the
                // pressure and heart rate cases below do the same.
                if (event.bloodOxygenModel.getBloodOxygen() == 0xff) {
                    return;
                }
                bloodOxygenModel = event.bloodOxygenModel;
                setBloodOxygen();
                break;
            case BleIntegrateBandCommandEvent.BLOOD_PRESSURE://实时血压
                if (event.bloodPressureModel.getSbp() == 0xff) {
                    return;
                }
                bloodPressureModel = event.bloodPressureModel;
                setBloodPressure();
                break;
            case BleIntegrateBandCommandEvent.HEART_RATE://实时心跳
                if (event.heartRateModel.getHeartRate() == 0xff) {
                    return;
                }
                heartRateModel = event.heartRateModel;
                setHeartRate();
                break;
        }
    }

    /**
     * 信息更新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Type 1 is the device-info refresh that titleClick posts; other types are ignored.
        if (event.type != 1) {
            return;
        }
        //云端拉取自己的名字等已被更新
        mDeviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getId());
        setTopBarTitle(mDeviceModel.getDeviceTitle());
    }

    //加载中按返回键
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadingBackPressedEvent event) {
        // Pressing back during loading only warns while the band is still not connected; this
        // handler does not close the activity.
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        if (WristbandHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            return;
        }
        showBaseTopTip(getResources().getString(R.string.device_connecting_wait_quit));
    }

    @Override
    public void topBarRightClick(View v) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opened for a result so that onActivityResult can pick up a changed target step.
        jumpAct(jsonObject.toString(), WristbandSetActivity.class, bandSetResult);
    }

    @Override
    protected void onDestroy() {
        clearLoading();
        // Starts the single deinit thread; because a Thread can start only once, this relies on
        // onDestroy running once per instance.
        iotDeinitThread.start();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            initBle();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // A permanent denial opens the app settings dialog, whose return reaches
            // onActivityResult and retries initBle. A plain denial shows a toast and closes the
            // screen.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            } else {
                showToast(R.string.refuse_permission);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        switch (req) {
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
                initBle();
                break;
            case bandSetResult:
                // Needs both an Intent and RESULT_OK; a missing "targetStep" extra keeps the
                // current goal, and the ring is redrawn with the new one.
                if (data == null) {
                    return;
                }
                if (res != RESULT_OK) {
                    return;
                }
                mTargetStep = data.getIntExtra("targetStep", mTargetStep);
                setStepView();
                break;
        }
    }

}
