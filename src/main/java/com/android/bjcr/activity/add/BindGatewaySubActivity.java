/*
 * Guides pairing of a sub-device to a gateway. The product model chooses the icon and tip, and
 * DEVICE_MODEL gives the gateway whose id is sent to the server. Pressing next asks the server to
 * open the gateway network. On success a 60-second wait shows a spinner, and then the button comes
 * back as "back to main", which posts a refresh event and opens MainActivity. isOpened records
 * that the network was opened, so onDestroy asks the server to close it again.
 */
package com.android.bjcr.activity.add;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定物联网网关子设备
 * */
public class BindGatewaySubActivity extends BaseActivity implements View.OnClickListener {
    public static final String PRODUCT_MODEL = "PRODUCT_MODEL";
    public static final String DEVICE_MODEL ="DEVICE_MODEL";

    @BindView(R.id.iv_top_icon) ImageView iv_top_icon;
    @BindView(R.id.tv_desc) TextView tv_desc;
    @BindView(R.id.pb_loading) ProgressBar pb_loading;
    @BindView(R.id.btn_next) Button btn_next;

    /**
     * 60 000 ms wait; the timer ticks every 600 ms (totalTime / 100), but the ticks do nothing.
     */
    private int totalTime = 60 * 1000;
    private CountDownTimer mCountDownTimer;
    private DeviceModel mDeviceModel;
    private String productModel;
    /**
     * Set only after the open request succeeds, and it decides whether onDestroy sends the close
     * request.
     */
    private boolean isOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_gateway_sub);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // A missing key or malformed device JSON leaves mDeviceModel null. productModel is still
        // set if the error came from DEVICE_MODEL.
        Type type = new TypeToken<DeviceModel>(){}.getType();
        try {
            productModel = bundle.getString(PRODUCT_MODEL);
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL),type);
        } catch (JsonSyntaxException |JSONException e) {
            mDeviceModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_device);
        btn_next.setOnClickListener(BindGatewaySubActivity.this);
    }

    private void setView() {
        // Models with no case keep the layout's own icon and text.
        switch (productModel) {
            case "gas_n1":
                iv_top_icon.setImageResource(R.mipmap.icon_bind_gas);
                tv_desc.setText(R.string.bind_gas_tip);
                break;
            case "onoff_switch_n1":
                iv_top_icon.setImageResource(R.mipmap.icon_bind_scene_switch);
                tv_desc.setText(R.string.bind_scene_switch_tip);
                break;
            case "person_ir_n1":
                iv_top_icon.setImageResource(R.mipmap.icon_bind_infrared);
                tv_desc.setText(R.string.bind_infrared_tip);
                break;
            case "smoke_n1":
                iv_top_icon.setImageResource(R.mipmap.icon_bind_smoke);
                tv_desc.setText(R.string.bind_smoke_tip);
                break;
            case "temp_rh_n1":
                iv_top_icon.setImageResource(R.mipmap.icon_bind_temp_humidity);
                tv_desc.setText(R.string.bind_temperature_humidity_tip);
                break;
            case "door_n1":
                iv_top_icon.setImageResource(R.mipmap.icon_bind_gate_magnetism);
                tv_desc.setText(R.string.bind_gate_magnetism_tip);
                break;
            case "waterleak_n1":
                iv_top_icon.setImageResource(R.mipmap.icon_bind_water_immersion);
                tv_desc.setText(R.string.bind_water_immersion_tip);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The button's role is decided by its text: while it reads "next" it opens the
                // network, and after the timer renames it the same press goes to the main screen.
                if (Objects.equals(btn_next.getText().toString(),getResources().getString(R.string.next))) {
                    showLoading();
                    GatewayHttp.openGatewayNet(mDeviceModel.getId(), new CallBack<CallBackModel<String>>() {
                        @Override
                        public void onSuccess(CallBackModel<String> data, String msg) {
                            isOpened = true;
                            clearLoading();
                            startConnect();
                        }

                        @Override
                        public void onFailure(String message, String code) {
                            // After a failed open, the message is shown and the screen closes
                            // without waiting.
                            super.onFailure(message, code);
                            clearLoading();
                            showToast(message);
                            finish();
                        }
                    });
                }else {
                    jumpToMain();
                }
                break;
        }
    }

    /**
     * 开启倒计时 连接组网
     * */
    private void startConnect() {
        // Cancelling any running timer first keeps two countdowns from finishing one after the
        // other.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(totalTime, totalTime / 100) {
            @Override
            public void onTick(long millisUntilFinished) { }
            @Override
            public void onFinish() {
                btn_next.setText(R.string.back_to_main);
                btn_next.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
            }
        };
        mCountDownTimer.start();
        // The button stays hidden for the whole wait and reappears only in onFinish.
        btn_next.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转首页
     * */
    private void jumpToMain() {
        // The refresh event is posted before navigating, so subscribers reload their data.
        EventBus.getDefault().post(new RefreshEvent(0));
        jumpAct(null, MainActivity.class);
    }

    /**
     * 跳转设备初始化
     * */
    private void jumpToInit(DeviceModel model) {
        // Sends the device as a JSON string under the "MODEL" key to AddInitActivity.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(),AddInitActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from touching views after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // 关闭网关组网
        if (isOpened) {
            // Close request sent without waiting; its result is ignored.
            GatewayHttp.closeGatewayNet(mDeviceModel.getId(), new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> data, String msg) { }
            });
        }
        super.onDestroy();
    }
}
