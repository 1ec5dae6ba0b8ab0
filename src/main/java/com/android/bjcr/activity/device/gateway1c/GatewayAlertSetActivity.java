/*
 * Shows alarm-notification settings for a gateway and sends switch changes to the server.
 * initBundle parses the device and its current status from the launch JSON, and onCreate inflates
 * the layout before initView wires the row clicks. setView then seeds the notification switch from
 * the status and attaches its listener. A user toggle sends the new value; on success the activity
 * updates its status copy and returns it as the result, and on failure it shows the message and
 * flips the switch back. Tapping the trigger or effect-time rows opens other screens.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.GatewayStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.view.CustomSwitch;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayAlertSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keys in the launch JSON whose values are the Gson-serialized device and status models;
     * jumpToDevTrigger reuses DEVICE_MODEL when passing the device on.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String GATEWAY_STATUS_MODEL = "GATEWAY_STATUS_MODEL";

    private DeviceModel mDeviceModel;
    /**
     * Local copy of the gateway status. Its alarmNotice value (1 means on, any other value reads
     * as off) drives the switch, and the whole copy is returned to the caller after each confirmed
     * change.
     */
    private GatewayStatusModel gatewayStatusModel;

    //控件
    @BindView(R.id.rl_dev_trigger)
    RelativeLayout rl_dev_trigger;

    @BindView(R.id.rl_delay)
    RelativeLayout rl_delay;

    @BindView(R.id.tv_delay)
    TextView tv_delay;

    @BindView(R.id.rl_alarm_time)
    RelativeLayout rl_alarm_time;

    @BindView(R.id.tv_alarm_time)
    TextView tv_alarm_time;

    @BindView(R.id.cs_alarm_notice)
    CustomSwitch cs_alarm_notice;

    @BindView(R.id.cs_timing_alert)
    CustomSwitch cs_timing_alert;

    @BindView(R.id.ll_effect_time)
    LinearLayout ll_effect_time;
    @BindView(R.id.rl_effect_time)
    RelativeLayout rl_effect_time;
    @BindView(R.id.tv_effect_time)
    TextView tv_effect_time;

    //方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_gateway_alert_set);

        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject json) {
        // TypeToken captures the target type for Gson. A missing key (JSONException) or malformed
        // JSON (JsonSyntaxException) is only logged, which leaves that field and any later one
        // unassigned.
        Type deviceModelType = new TypeToken<DeviceModel>() {
        }.getType();
        Type statusModelType = new TypeToken<GatewayStatusModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), deviceModelType);
            gatewayStatusModel = new Gson().fromJson(json.getString(GATEWAY_STATUS_MODEL), statusModelType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.alert_set);

        bindOnClickLister(this, rl_dev_trigger, rl_delay, rl_alarm_time, rl_effect_time);
    }

    private void setView() {
        // Fallback so the calls below have a model to read when initBundle could not parse one.
        if (gatewayStatusModel == null) {
            gatewayStatusModel = new GatewayStatusModel();
        }

        // The switch is seeded before the listener is attached, so this initial setChecked cannot
        // start a request.
        cs_alarm_notice.setChecked(gatewayStatusModel.getAlarmNotice() == 1);
        cs_alarm_notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes that the switch reports as user-made send a request; programmatic
                // changes such as the revert in onFailure pass through with no network call.
                if (cs_alarm_notice.getIsFromUser()) {
                    showLoading();

                    Map<String, Object> params = new HashMap<>();
                    params.put("deviceId", mDeviceModel.getId());
                    // Switch state maps to the server's 1/0 flag: checked sends 1, unchecked sends
                    // 0.
                    params.put("alarmNotice", isChecked ? 1 : 0);
                    GatewayHttp.updateAlertNotice(params, new CallBack<CallBackModel<String>>() {

                        @Override
                        public void onSuccess(CallBackModel<String> model, String msg) {
                            clearLoading();

                            // The local copy is updated only after the server confirms. The whole
                            // status is then set as the activity result under the extra key
                            // gatewayStatusModel, so the launching screen receives the new value.
                            gatewayStatusModel.setAlarmNotice(isChecked ? 1 : 0);
                            Intent intent = new Intent();
                            intent.putExtra("gatewayStatusModel", gatewayStatusModel);
                            setResult(RESULT_OK, intent);

                            // Turning notices on while the app cannot post notifications shows a
                            // tip and opens the notification settings; turning them off needs no
                            // such check.
                            if (isChecked && !AppUtil.getCanNotification()) {
                                showBaseTopTip(getResources().getString(R.string.please_check_permission));
                                AppUtil.openNotification(GatewayAlertSetActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(String message, String code) {
                            super.onFailure(message, code);
                            clearLoading();

                            showBaseTopTip(message);
                            // Puts the switch back to its pre-toggle position. The from-user flag
                            // was cleared right after the request was sent, so this change does
                            // not send another request.
                            cs_alarm_notice.setChecked(!isChecked);
                        }
                    });

                    // Cleared right after the request is started, so later programmatic setChecked
                    // calls are not treated as user input.
                    cs_alarm_notice.setFromUser(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dev_trigger:
                jumpToDevTrigger();
                break;
            case R.id.rl_effect_time:
                jumpToEffectTime();
                break;
        }
    }

    private void jumpToDevTrigger() {
        JSONObject json = new JSONObject();
        try {
            // Passes the device on under the same key that initBundle reads. A serialization error
            // is only logged, and the next screen still opens with whatever JSON was built.
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), TriggerConditionsActivity.class);
    }

    private void jumpToEffectTime() {
        // No data is passed to the effect-time screen.
        jumpAct(null, EffectTimeSetActivity.class);
    }
}
