/*
 * Shows a wristband's latest blood-oxygen reading as text, a time, an offset bar and a seven-bar
 * chart, and lets the user start a new measurement over Bluetooth. On create, history is fetched
 * from the server into mList. setView always renders mList.get(0), and a new reading from the band
 * is inserted at index 0 before rendering again. A result event is accepted only while this
 * activity is current and only for the device's MAC address. The top-bar right button opens the
 * full record list, and any disconnect event closes the screen.
 */
package com.android.bjcr.activity.device.wristband;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.android.bjcr.model.integrateband.BloodOxygenModel;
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

public class BloodOxygenActivity extends BaseActivity implements View.OnClickListener {
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.v_margin)
    View v_margin;
    @BindView(R.id.sb_percent)
    SeekBar sb_percent;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.b_chart)
    BarChart b_chart;
    private DeviceModel mDeviceModel;
    /**
     * Readings with the one to display at index 0; initView creates the list before getData runs,
     * so the callbacks can add to it.
     */
    private List<BloodOxygenModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_blood_oxygen);
        initView();
        getData();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }


    @Override
    protected void initBundle(JSONObject data) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(data.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mList = new ArrayList<>();
        setTopBarTitle(R.string.blood_oxygen);
        setTopBarRightText(R.string.record);
        setShowTopBarRight(true);
        btn_start.setOnClickListener(this);
    }


    private void getData() {
        // Requests history with the arguments 0 and 7, which matches the seven chart slots; a null
        // data list still calls setView, which then returns early.
        IntegrateBandHttp.getBloodOxygenHistoryData(mDeviceModel.getId(), 0, 7, new CallBack<CallBackModel<List<BloodOxygenModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<BloodOxygenModel>> model, String msg) {
                List<BloodOxygenModel> list = model.getData();
                if (list != null) {
                    mList.addAll(list);
                }
                setView();
            }
        });
    }

    private void setView() {
        // Nothing is drawn until at least one reading exists.
        if (mList == null || mList.size() == 0) {
            return;
        }
        tv_percent.setText(mList.get(0).getBloodOxygen() + "%");
        tv_time.setText(StringUtil.getDate(mList.get(0).getTime(), "yyyy-MM-dd HH:mm"));
        // The seek bar's progress is the reading minus 80, with a floor of 0: a reading of 92
        // gives 12, and 76 gives 0.
        if (mList.get(0).getBloodOxygen() < 80) {
            sb_percent.setProgress(0);
        } else {
            sb_percent.setProgress(mList.get(0).getBloodOxygen() - 80);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v_margin.getLayoutParams();
        // The weight is the reading minus 80, floored at 0, so 95 gives a weight of 15.
        params.weight = Math.max(0, mList.get(0).getBloodOxygen() - 80);
        v_margin.setLayoutParams(params);
        set7Times();
    }


    /**
     * Fills the seven chart values from right to left. mList index 0 goes to slot 6 and index 6 to
     * slot 0, unused slots stay 0, and entries after the seventh are ignored. Readings [98, 96,
     * 97] give the values [0, 0, 0, 0, 97, 96, 98].
     */
    private void set7Times() {
        List<Float> mTime = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            mTime.add(0f);
        }
        for (int i = 0; i < mList.size(); i++) {
            if (i < 7) {
                mTime.set(6 - i, (float) mList.get(i).getBloodOxygen());
            }
        }
        // A new manager is created on every call, and showBarChart is called again at the end, so
        // each setView restyles the chart.
        BarChartManager manager = new BarChartManager(this, b_chart);
        float max = 0;
        for (int i = 0; i < mTime.size(); i++) {
            if (mTime.get(i) > max) {
                max = mTime.get(i);
            }
        }
        /**
         *1.设置y轴左边不显示
         *2.设置X轴颜色
         *3.隐藏底下的字
         *4.增加%
         *
         */
        manager.setLeftYAxisColor(R.color.transparent);

        manager.setBottomLineColor(R.color.c_56d884);

        manager.setBottomTextColor(R.color.transparent);

        manager.setBarColor(R.color.c_56d884_30);

        manager.setyValueTopLabel("%");

        manager.setYValues(6, 20f, mTime);

        manager.showBarChart();
    }

    /**
     * Opens the record screen, passing the device the same way it arrived: as a JSON string under
     * DEVICE_MODEL.
     */
    @Override
    public void topBarRightClick(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), BloodOxygenRecordActivity.class);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.c_56d884;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                startMeasure();
                break;
        }
    }

    private void startMeasure() {
        // The loading indicator, given 120000 and the measuring text, stays until onEvent clears
        // it on a blood-oxygen event for this device.
        showLoading(120000, getResources().getString(R.string.measure_ing));
        WristbandHelper.getInstance().getBleConnection().startMeasureBloodOxygen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleIntegrateBandCommandEvent event) {
        // Events are dropped unless ActManager reports this activity as current and the event's
        // MAC matches the device.
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        if (event.id == BleIntegrateBandCommandEvent.BLOOD_OXYGEN) {
            // Loading is cleared before the 255 check, so a 255 result ends the wait without
            // adding a reading or changing the view.
            clearLoading();
            if (event.bloodOxygenModel.getBloodOxygen() == 255) {
                return;
            }
            // Inserting at index 0 makes the new reading the one setView shows, and it shifts
            // older readings one slot to the left in the chart.
            mList.add(0, event.bloodOxygenModel);
            setView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Any disconnect status closes the screen; the event's device is not checked here.
        if (event.type == BleStatusEvent.DISCONNECT) {
            finish();
        }
    }
}
