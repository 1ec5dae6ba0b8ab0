/*
 * Shows one gateway sub-device: whether it is online, whether it is alarming, and the latest alert
 * if that alert happened today. initBundle parses the device from JSON. onCreate fills the static
 * text and, when a network is available, starts getData for the alarm status and getLog for the
 * latest alert; each redraws its own part of the screen when it returns. mDeviceModel is the state
 * shared by the network callbacks, the rename dialog and the event handler. Renaming updates the
 * server, this copy and the shared copy in BjcrConstants, then posts RefreshEvent(1), which
 * onEvent uses to reload the alarm status.
 */
package com.android.bjcr.activity.device.gateway1c.gas;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.device.gateway1c.SubDeviceLogsActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SubDevAlertModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GasActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;

    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;

    @BindView(R.id.iv_status)
    ImageView iv_status;

    @BindView(R.id.tv_dev_status)
    TextView tv_dev_status;


    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.rl_dev_record)
    RelativeLayout rl_dev_record;

    @BindView(R.id.tv_update_time)
    TextView tv_update_time;

    @BindView(R.id.tv_today_time)
    TextView tv_today_time;

    @BindView(R.id.ll_record)
    LinearLayout ll_record;

    @BindView(R.id.tv_record_time_2)
    TextView tv_record_time_2;

    @BindView(R.id.tv_record_desc)
    TextView tv_record_desc;

    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg;

    public static final String MODEL = "MODEL";
    /**
     * Every view method reads this one instance and the callbacks update it in place. Alarm status
     * and title get refreshed, but link status is only ever taken from the bundled copy.
     */
    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gas);

        initView();
        // When offline, neither request runs, so setView and setTodayRecord are never called and
        // those views keep their layout defaults.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
        getLog();
    }


    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // MODEL holds a JSON string nested inside the bundle JSON, so it is read as a string
            // first and then parsed by Gson; on failure mDeviceModel stays unset.
            mDeviceModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }

    }

    private void getData() {
        GatewayHttp.getSubDetail(mDeviceModel.getId(), new CallBack<CallBackModel<SubDevModel>>() {
            @Override
            public void onSuccess(CallBackModel<SubDevModel> response, String message) {
                SubDevModel model = response.getData();
                // Only the alarm status is copied from the detail response; link status still
                // comes from the bundled model.
                mDeviceModel.setAlarmStatus(model.getAlarmStatus());
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // A failed request still draws the screen, using whatever state the bundled model
                // carried.
                setView();
            }
        });

    }

    /**
     * Latest alert from getLog. It stays null when the list comes back empty or null, and
     * setTodayRecord shows that as no message.
     */
    private SubDevAlertModel alertModel;

    private void initView() {
        setTopBarTitle(StringUtil.getEllipsizedStr(mDeviceModel.getDeviceTitle(), 8));
        // The update time is the moment the screen was created, taken from the device clock, not a
        // time from the server.
        tv_update_time.setText(StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + getResources().getString(R.string.update));

        tv_today_time.setText(getResources().getString(R.string.today) + "    " + StringUtil.getDayOfWeek(this));
        bindOnClickLister(this, rl_dev_record);

    }

    private void getLog() {
        Map<String, Object> map = new HashMap<>();
        map.put("gatewayDeviceId", mDeviceModel.getGateWayId());
        map.put("startNum", 0);
        // The page starts at 0 with size 1, so at most one alert is fetched: the first one the
        // server returns.
        map.put("size", 1);
        map.put("subConfigId", mDeviceModel.getId());
        GatewayHttp.getDevAlert(map, new CallBack<CallBackModel<List<SubDevAlertModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevAlertModel>> response, String message) {
                List<SubDevAlertModel> list = response.getData();
                if (list != null && list.size() >= 1) {
                    alertModel = list.get(0);
                }
                setTodayRecord();
            }
        });
    }

    private void setView() {
        setOnline();
        setDevStatus();
    }

    private void setOnline() {
        // Only link status 1 counts as online; any other value draws the offline icon, grey text
        // and the no-wifi tip.
        iv_wifi.setImageResource(mDeviceModel.getLinkStatus() == 1 ? R.mipmap.icon_wifi_2 : R.mipmap.icon_wifi_2_off);
        tv_wifi_status.setText(mDeviceModel.getLinkStatus() == 1 ? R.string.online : R.string.outline);
        if (mDeviceModel.getLinkStatus() != 1) {
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
        }
        tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus() == 1 ? R.color.theme : R.color.c_999999));

    }

    private void setTodayRecord() {
        // A record is shown only when an alert exists and its create time is today. An older alert
        // falls to the last branch and looks the same as no alert.
        if (alertModel == null) {
            ll_record.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        } else if (StringUtil.isToday(alertModel.getCreateTime())) {
            ll_record.setVisibility(View.VISIBLE);
            tv_no_msg.setVisibility(View.GONE);
            tv_record_time_2.setText(StringUtil.getDate(alertModel.getCreateTime(), "HH:mm"));
            tv_record_desc.setText(alertModel.getAlertData());
        } else {
            ll_record.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        }
    }

    private void setDevStatus() {
        // Being offline overrides alarm status: with link status 0 and alarm status 1, the screen
        // shows disconnected, not alarming.
        if (mDeviceModel.getLinkStatus() != 1) {
            iv_status.setImageResource(R.mipmap.icon_dev_outline);
            tv_dev_status.setText(R.string.disconnected_1);
            tv_dev_status.setTextColor(getResources().getColor(R.color.c_999999));
            tv_status.setText(R.string.disconnected_1_tip);
            tv_status.setTextColor(getResources().getColor(R.color.c_999999));

        } else {
            tv_status.setTextColor(getResources().getColor(R.color.c_333333));
            // Alarm status 1 shows the warning; any other value is shown as normal.
            if (mDeviceModel.getAlarmStatus() == 1) {
                iv_status.setImageResource(R.mipmap.icon_warning);
                tv_dev_status.setText(R.string.alarming);
                tv_dev_status.setTextColor(getResources().getColor(R.color.theme));
                tv_status.setText(R.string.please_check_family_status);
            } else {
                iv_status.setImageResource(R.mipmap.icon_normal_environment);
                tv_dev_status.setText(R.string.testing);
                tv_dev_status.setTextColor(getResources().getColor(R.color.theme));
                tv_status.setText(R.string.normal);
            }
        }
    }

    @Override
    public void titleClick(View view) {
        // Renaming needs a network; this is checked before the dialog opens, not on confirm.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        new EditTextDialog.Builder(this).setText(mDeviceModel.getDeviceTitle()).setTitle(getResources().getString(R.string.rename))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String string) {
                        // An empty name only shows a toast; the dialog stays open for another try.
                        if (StringUtil.isEmpty(string)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        // The loading indicator is cleared in both callbacks. The dialog is
                        // dismissed only on success, so a failure leaves it open with the typed
                        // name.
                        showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mDeviceModel.getId());
                        map.put("subDeviceTitle", string);
                        GatewayHttp.updateSubDev(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> response, String message) {
                                clearLoading();
                                dialog.dismiss();
                                mDeviceModel.setDeviceTitle(string);
                                // Also renames the shared copy looked up by sub-device id.
                                // requireNonNull throws NullPointerException if no copy is found,
                                // after the server and local updates have already happened.
                                Objects.requireNonNull(BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId())).setDeviceTitle(string);
                                // Subscribers for type 1 refresh. This activity receives the event
                                // too, so onEvent re-reads the alarm status right after a rename.
                                EventBus.getDefault().post(new RefreshEvent(1));
                                // Unlike in initView, the new title is set without ellipsizing.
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
                        String text = editText.getText().toString();
                        // When the text fails getCheckLength with bounds 0 and 10, or fails
                        // isName, it is replaced by cleanName with limit 10. The cursor is then
                        // moved to its end so typing continues there.
                        if (!StringUtil.getCheckLength(text, 0.0, 10.0) || !StringUtil.isName(text)) {
                            String cleaned = StringUtil.cleanName(text, 10);
                            editText.setText(cleaned);
                            editText.setSelection(cleaned.length());
                        }
                    }
                }).build().show();
    }

    @Override
    public void topBarRightClick(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The settings screen gets the model as a JSON string under DEVICE_MODEL. If put
            // fails, the empty object is still passed and the jump happens anyway.
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), GasSetActivity.class);
    }


    @Override
    public void onClick(View v) {
        // The network check applies to every clickable view before the switch is reached.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (v.getId()) {
            case R.id.rl_dev_record:
                jumpToDevRecord();
                break;
        }
    }

    private void jumpToDevRecord() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same DEVICE_MODEL hand-off as the settings button, but to the logs screen.
        jumpAct(jsonObject.toString(), SubDeviceLogsActivity.class);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only type 1 is handled. The alarm status is re-read from the shared copy and only the
        // status views are redrawn, leaving the online views as they were; if there is no shared
        // copy, nothing changes.
        if (event.type == 1) {
            DeviceModel dev = BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId());
            if (dev == null) {
                return;
            }
            mDeviceModel.setAlarmStatus(dev.getAlarmStatus());
            setDevStatus();
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }
}
