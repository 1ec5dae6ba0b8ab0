/*
 * Shows one wristband's latest blood pressure reading and a seven-column chart of recent readings,
 * and starts a new measurement over Bluetooth. The device model is parsed from the bundle JSON in
 * initBundle; while it is null, initView adds no click listener and getData loads nothing. getData
 * fills mList from the server with the newest reading at index 0, and setView draws the header and
 * the chart from that list. A BLOOD_PRESSURE event from the same device is put at the front of
 * mList and redrawn, and a disconnect event closes the screen. The top bar's right button opens
 * BloodPressureRecordActivity with the same device.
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
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.BloodPressureModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.IntegrateBandHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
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

public class BloodPressureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key of the device JSON in the bundle this screen reads, and the key it writes when it opens
     * the record screen, so both activities parse it the same way.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.tv_sbp)
    TextView tv_sbp;
    @BindView(R.id.tv_dbp)
    TextView tv_dbp;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.sb_percent)
    SeekBar sb_percent;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.tv_day_h_1)
    TextView tv_day_h_1;
    @BindView(R.id.tv_day_h_2)
    TextView tv_day_h_2;
    @BindView(R.id.tv_day_h_3)
    TextView tv_day_h_3;
    @BindView(R.id.tv_day_h_4)
    TextView tv_day_h_4;
    @BindView(R.id.tv_day_h_5)
    TextView tv_day_h_5;
    @BindView(R.id.tv_day_h_6)
    TextView tv_day_h_6;
    @BindView(R.id.tv_day_h_7)
    TextView tv_day_h_7;
    @BindView(R.id.v_day_l_1)
    TextView v_day_l_1;
    @BindView(R.id.v_day_l_2)
    TextView v_day_l_2;
    @BindView(R.id.v_day_l_3)
    TextView v_day_l_3;
    @BindView(R.id.v_day_l_4)
    TextView v_day_l_4;
    @BindView(R.id.v_day_l_5)
    TextView v_day_l_5;
    @BindView(R.id.v_day_l_6)
    TextView v_day_l_6;
    @BindView(R.id.v_day_l_7)
    TextView v_day_l_7;
    @BindView(R.id.tv_day_l_1)
    TextView tv_day_l_1;
    @BindView(R.id.tv_day_l_2)
    TextView tv_day_l_2;
    @BindView(R.id.tv_day_l_3)
    TextView tv_day_l_3;
    @BindView(R.id.tv_day_l_4)
    TextView tv_day_l_4;
    @BindView(R.id.tv_day_l_5)
    TextView tv_day_l_5;
    @BindView(R.id.tv_day_l_6)
    TextView tv_day_l_6;
    @BindView(R.id.tv_day_l_7)
    TextView tv_day_l_7;
    /**
     * Stays null when the bundle lacks the key or holds JSON that Gson cannot parse.
     */
    private DeviceModel mDeviceModel;
    /**
     * Index 0 is the newest reading, which the header and chart column 7 show; it is created in
     * initView and filled by the history callback and by measurement events.
     */
    private List<BloodPressureModel> mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_blood_pressure);
        // initView must come before getData, because it creates mList, which the history callback
        // adds to.
        initView();
        getData();
    }
    @Override
    protected void initBundle(JSONObject bundle) {
        Type oneType = new TypeToken<DeviceModel>() {}.getType();
        try {
            // On a missing key or bad JSON the exception is only printed and mDeviceModel keeps
            // its previous value.
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL),oneType );
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Created before the device check, so the list exists even when no device was passed.
        mList = new ArrayList<>();
        setTopBarTitle(R.string.blood_pressure);
        setTopBarRightText(R.string.record);
        setShowTopBarRight(true);
        // Without a device the start button gets no listener, so a measurement cannot be started
        // from this screen.
        if(mDeviceModel==null)
            return;

        btn_start.setOnClickListener(this);
    }
    private void getData() {
        if (mDeviceModel == null)
            return;
        // Asks for the device's history with the arguments 0 and 7; setView draws at most seven
        // entries in any case.
        IntegrateBandHttp.getBloodPressureHistoryData(mDeviceModel.getId(), 0, 7, new CallBack<CallBackModel<List<BloodPressureModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<BloodPressureModel>> callBackModel, String msg)  {
                List<BloodPressureModel> list = callBackModel.getData();
                // A null data list leaves mList unchanged, and setView then does nothing if the
                // list is still empty.
                if (list != null)
                    mList.addAll(list);
                setView();
            }
        });
    }
    private void setView() {
        // With no readings the header and chart keep the values from the layout.
        if (mList != null && mList.size() != 0) {
            tv_time.setText(StringUtil.getDate(mList.get(0).getTime(), "yyyy-MM-dd HH:mm"));
            tv_sbp.setText(mList.get(0).getSbp()+"");
            tv_dbp.setText(mList.get(0).getDbp()+"");
            // Primary progress is the diastolic value and secondary progress the systolic one, so
            // for 120/80 the secondary bar reaches 120 past the primary at 80.
            sb_percent.setProgress(mList.get(0).getDbp());
            sb_percent.setSecondaryProgress(mList.get(0).getSbp());

            set7Days();
        }
    }
    // The newest record goes to column 7, older ones fill the columns to the left.
    private void set7Days(){
        // Upper bar height in dp is (200 - sbp) * 60 / 200, so a systolic of 120 gives 24 dp and a
        // higher value gives a shorter bar. Lower bar height is dbp * 40 / 200, so a diastolic of
        // 80 gives 16 dp. dip2px turns both into pixels.
        if(mList.size()>0){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_day_h_7.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(200-mList.get(0).getSbp())*60/200f);
            tv_day_h_7.setLayoutParams(layoutParams);
            tv_day_h_7.setText(mList.get(0).getSbp()+"");
            layoutParams= (LinearLayout.LayoutParams) v_day_l_7.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(mList.get(0).getDbp()*40/200f));
            v_day_l_7.setLayoutParams(layoutParams);
            tv_day_l_7.setText(mList.get(0).getDbp()+"");
        }
        // Each further block moves one column left, so list index i lands in column 7 - i. Columns
        // without a reading keep their previous size and text, and readings after index 6 are not
        // drawn.
        if(mList.size()>1){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_day_h_6.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(200-mList.get(1).getSbp())*60/200f);
            tv_day_h_6.setLayoutParams(layoutParams);
            tv_day_h_6.setText(mList.get(1).getSbp()+"");
            layoutParams= (LinearLayout.LayoutParams) v_day_l_6.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(mList.get(1).getDbp()*40/200f));
            v_day_l_6.setLayoutParams(layoutParams);
            tv_day_l_6.setText(mList.get(1).getDbp()+"");
        }
        if(mList.size()>2){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_day_h_5.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(200-mList.get(2).getSbp())*60/200f);
            tv_day_h_5.setLayoutParams(layoutParams);
            tv_day_h_5.setText(mList.get(2).getSbp()+"");
            layoutParams= (LinearLayout.LayoutParams) v_day_l_5.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(mList.get(2).getDbp()*40/200f));
            v_day_l_5.setLayoutParams(layoutParams);
            tv_day_l_5.setText(mList.get(2).getDbp()+"");
        }
        if(mList.size()>3){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_day_h_4.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(200-mList.get(3).getSbp())*60/200f);
            tv_day_h_4.setLayoutParams(layoutParams);
            tv_day_h_4.setText(mList.get(3).getSbp()+"");
            layoutParams= (LinearLayout.LayoutParams) v_day_l_4.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(mList.get(3).getDbp()*40/200f));
            v_day_l_4.setLayoutParams(layoutParams);
            tv_day_l_4.setText(mList.get(3).getDbp()+"");
        }
        if(mList.size()>4){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_day_h_3.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(200-mList.get(4).getSbp())*60/200f);
            tv_day_h_3.setLayoutParams(layoutParams);
            tv_day_h_3.setText(mList.get(4).getSbp()+"");
            layoutParams= (LinearLayout.LayoutParams) v_day_l_3.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(mList.get(4).getDbp()*40/200f));
            v_day_l_3.setLayoutParams(layoutParams);
            tv_day_l_3.setText(mList.get(4).getDbp()+"");
        }
        if(mList.size()>5){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_day_h_2.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(200-mList.get(5).getSbp())*60/200f);
            tv_day_h_2.setLayoutParams(layoutParams);
            tv_day_h_2.setText(mList.get(5).getSbp()+"");
            layoutParams= (LinearLayout.LayoutParams) v_day_l_2.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(mList.get(5).getDbp()*40/200f));
            v_day_l_2.setLayoutParams(layoutParams);
            tv_day_l_2.setText(mList.get(5).getDbp()+"");
        }
        // Seventh newest reading, the last one the chart has room for.
        if(mList.size()>6){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_day_h_1.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(200-mList.get(6).getSbp())*60/200f);
            tv_day_h_1.setLayoutParams(layoutParams);
            tv_day_h_1.setText(mList.get(6).getSbp()+"");
            layoutParams= (LinearLayout.LayoutParams) v_day_l_1.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(BloodPressureActivity.this,(mList.get(6).getDbp()*40/200f));
            v_day_l_1.setLayoutParams(layoutParams);
            tv_day_l_1.setText(mList.get(6).getDbp()+"");
        }
    }



    @Override
    public void topBarRightClick(View v) {
        JSONObject object = new JSONObject();
        try {
            // Passes the device on as a JSON string under DEVICE_MODEL so
            // BloodPressureRecordActivity can parse it in its own initBundle.
            object.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), BloodPressureRecordActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                startMeasure();
                break;
        }
    }

    private void startMeasure() {
        // The loading indicator is removed by clearLoading when a BLOOD_PRESSURE event arrives for
        // this device.
        showLoading(120000,getResources().getString(R.string.measure_ing));
        WristbandHelper.getInstance().getBleConnection().startMeasureBloodPressure();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleIntegrateBandCommandEvent event) {
        // Events are ignored unless this activity is the one ActManager reports as current.
        if(ActManager.getInstance().currentActivity()!=this)
            return;
        // Readings from any other wristband are dropped by comparing MAC addresses.
        if(!event.mac.equals(mDeviceModel.getMacAddress()))
            return;
        switch (event.id) {
            case BleIntegrateBandCommandEvent.BLOOD_PRESSURE:
                // A systolic value of 255 only clears the loading indicator, and the reading is
                // not added to the list.
                if(event.bloodPressureModel.getSbp()==255){
                    clearLoading();
                }else{
                    clearLoading();
                    // Inserting at index 0 makes the new reading the header value and chart column
                    // 7, and shifts earlier readings one column left.
                    mList.add(0,event.bloodPressureModel);
                    setView();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event){
        switch (event.type){
            // When the connection drops the screen closes, because no further measurement can be
            // received.
            case BleStatusEvent.DISCONNECT:
                finish();
                break;
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.c_4174ff;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

}
