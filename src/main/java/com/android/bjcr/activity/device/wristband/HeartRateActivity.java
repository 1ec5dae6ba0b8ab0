/*
 * Shows the latest heart rate reading for one device, positions a marker view by that value and
 * plots up to seven readings in a bar chart. The device model comes as JSON under DEVICE_MODEL;
 * readings load from the server into mList, and onEvent prepends new measurements taken over
 * Bluetooth. Each change ends in setView, which reads mList.get(0) as the reading to display and
 * then redraws the chart. The top bar button opens HeartRateRecordActivity with the same device
 * JSON, and a Bluetooth disconnect event closes the screen.
 */
package com.android.bjcr.activity.device.wristband;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.manager.BarChartManager;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.IntegrateBandHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HeartRateActivity extends BaseActivity implements View.OnClickListener {
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.tv_heart_rate)
    TextView tv_heart_rate;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.v_margin)
    View v_margin;
    @BindView(R.id.btn_start)
    TextView btn_start;
    @BindView(R.id.b_chart)
    BarChart b_chart;

    /**
     * Index 0 is treated as the reading to display; later indices fill the chart from right to
     * left.
     */
    private List<HeartRateModel> mList;
    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_heart_rate);

        // mDeviceModel is null when initBundle could not parse DEVICE_MODEL; the screen then shows
        // only its layout, and mList stays null.
        if (mDeviceModel == null) {
            return;
        }

        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Gson gson = new Gson();
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = gson.fromJson(jsonObject.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mList = new ArrayList<>();
        setTopBarTitle(R.string.heart_rate);
        setTopBarRightText(R.string.record);
        setShowTopBarRight(true);
        bindOnClickLister(this, new View[]{btn_start});
    }

    private void getData() {
        IntegrateBandHttp.getHeartRateHistoryData(mDeviceModel.getId(), 0, 7, new CallBack<CallBackModel<List<HeartRateModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HeartRateModel>> response, String msg) {
                List<HeartRateModel> list = response.getData();
                // A null data list leaves mList as it was, and setView is still called; it returns
                // early while mList is empty.
                if (list != null) {
                    mList.addAll(list);
                }

                setView();
            }
        });
    }

    private void setView() {
        if (mList == null || mList.size() == 0) {
            return;
        }

        tv_heart_rate.setText(mList.get(0).getHeartRate() + "");
        tv_time.setText(StringUtil.getDate(mList.get(0).getTime(), "yyyy-MM-dd HH:mm"));
        int heartRate = mList.get(0).getHeartRate();
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) v_margin.getLayoutParams();
        // Weight grows linearly to 100 at 119 and then by 5 per unit above it. For 60 it is
        // 100*60/119 ≈ 50.4, and for 139 it is 100+400*20/80 = 200. Both branches give 100 at 119.
        if (heartRate < 119) {
            layout.weight = 100 * heartRate / 119f;
        } else {
            layout.weight = 100 + 400 * (heartRate - 119f) / 80f;
        }
        v_margin.setLayoutParams(layout);

        set7DTimes();
    }

    private void set7DTimes() {
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(0f);
        }

        // mList[i] lands in slot 6-i, so with three readings slots 4, 5 and 6 hold mList[2],
        // mList[1] and mList[0], and slots 0 to 3 stay 0. Readings past the seventh are not
        // plotted.
        for (int i = 0; i < mList.size() && i < 7; i++) {
            list.set(7 - 1 - i, (float) mList.get(i).getHeartRate());
        }

        // A new BarChartManager is built on each redraw, and the left axis and bottom labels are
        // coloured transparent.
        BarChartManager bm = new BarChartManager(this, b_chart);
        float max = 0f;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) > max) {
                max = list.get(i);
            }
        }
        bm.setLeftYAxisColor(R.color.transparent);
        bm.setBottomLineColor(R.color.c_ff7c7c);
        bm.setBottomTextColor(R.color.transparent);
        bm.setBarColor(R.color.c_ff7c7c_30);
        bm.setYValues(6, 40F, list);
        bm.showBarChart();
    }

    @Override
    public void topBarRightClick(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The device model is serialized back to JSON under the same key this screen reads, so
            // the next screen can parse it the same way.
            jsonObject.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), HeartRateRecordActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                startMeasure();
                break;
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.c_ff7c7c;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    private void startMeasure() {
        showLoading(2 * 60 * 1000, getResources().getString(R.string.measure_ing));
        WristbandHelper.getInstance().getBleConnection().startMeasureOnceHeartRate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleIntegrateBandCommandEvent event) {
        // Events are ignored unless this activity is the current one per ActManager and the
        // event's MAC matches this device, so other screens or bands do not update this list.
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }

        // 6: single heart rate measurement result
        if (event.id == BleIntegrateBandCommandEvent.HEART_RATE) {
            // Loading is cleared before the 255 check, so the indicator also goes away when the
            // reading is discarded.
            clearLoading();
            // 255 marks an invalid reading
            if (event.heartRateModel.getHeartRate() == 255) {
                return;
            }

            // Inserting at index 0 makes the new measurement the displayed value and the rightmost
            // bar.
            mList.add(0, event.heartRateModel);
            setView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (event.type == BleStatusEvent.DISCONNECT) {
            finish();
        }
    }
}
