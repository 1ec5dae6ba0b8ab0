/*
 * Status screen for a door-magnet sub-device: it shows connectivity, the open or closed state, and
 * the alert fetched by getLog if that alert is from today. onCreate sets the title and time
 * labels. When online, it starts two independent requests. getData refreshes the state through
 * getSubDetail and then setView. getLog fetches one alert into alertModel and then calls
 * setTodayRecord. Clicking the title opens a rename dialog that updates the server, the local
 * model and the shared BjcrConstants copy. The top bar's right button and the record row open
 * further screens, each passing the model as JSON under "DEVICE_MODEL".
 */
package com.android.bjcr.activity.device.gateway1c.gatemagnetism;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GateMagnetismActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;
    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_disconnect_tip)
    TextView tv_disconnect_tip;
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

    private DeviceModel mDeviceModel;
    /**
     * Alert fetched by getLog; it is null until a request returns a non-empty list, and
     * setTodayRecord treats null as no record.
     */
    private SubDevAlertModel alertModel;

    /**
     * Incoming bundle key; screens opened from here receive the model under "DEVICE_MODEL"
     * instead.
     */
    public static final String MODEL = "MODEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gate_magnetism);
        initView();

        // Offline, neither request runs, so the status, wifi and record views keep their layout
        // defaults.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
        getLog();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // On a parse failure only the stack trace is printed and mDeviceModel keeps its prior
            // value. initView reads the model's title, so a model must be present by the time
            // onCreate reaches it.
            mDeviceModel = new Gson().fromJson(bundle.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The title is cut by getEllipsizedStr with limit 8; after a rename it is set without this
        // limit.
        setTopBarTitle(StringUtil.getEllipsizedStr(mDeviceModel.getDeviceTitle(),8));
        bindOnClickLister(this, rl_dev_record);

        // Stamps the current clock time as "yyyy-MM-dd HH:mm", followed by the update string.
        tv_update_time.setText(StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + getResources().getString(R.string.update));
        String today = getResources().getString(R.string.today) + "    " + StringUtil.getDayOfWeek(this);
        tv_today_time.setText(today);
    }

    private void getData() {
        // On success, subSta is copied into commonValue1, which setDevStatus reads as the
        // open/closed flag. On failure, setView still runs with the bundled values, so the screen
        // reflects the last known state.
        GatewayHttp.getSubDetail(mDeviceModel.getId(), new CallBack<CallBackModel<SubDevModel>>() {
            @Override
            public void onSuccess(CallBackModel<SubDevModel> data, String message) {
                SubDevModel subDevModel = data.getData();
                mDeviceModel.setCommonValue1(subDevModel.getSubSta());
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                setView();
            }
        });
    }

    private void getLog() {
        Map<String, Object> params = new HashMap<>();
        params.put("gatewayDeviceId", mDeviceModel.getGateWayId());
        // startNum 0 with size 1 asks for a single alert from the start of the list. subConfigId
        // limits it to this sub-device under its gateway.
        params.put("startNum", 0);
        params.put("size", 1);
        params.put("subConfigId", mDeviceModel.getId());
        // Only onSuccess is handled, so when the request fails setTodayRecord never runs and the
        // record area keeps its layout defaults.
        GatewayHttp.getDevAlert(params, new CallBack<CallBackModel<List<SubDevAlertModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevAlertModel>> data, String message) {
                List<SubDevAlertModel> subDevAlertModelList = data.getData();
                // A null or empty list leaves alertModel unchanged, which is null on first load,
                // so the no-message text is shown.
                if (subDevAlertModelList != null && subDevAlertModelList.size() >= 1) {
                    alertModel = subDevAlertModelList.get(0);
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
        // A linkStatus of 1 counts as online; any other value shows the offline icon, grey text
        // and a tip.
        iv_wifi.setImageResource(mDeviceModel.getLinkStatus() == 1 ? R.mipmap.icon_wifi_2 : R.mipmap.icon_wifi_2_off);
        tv_wifi_status.setText(mDeviceModel.getLinkStatus() == 1 ? R.string.online : R.string.outline);
        if (mDeviceModel.getLinkStatus() != 1)
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
        tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus() == 1 ? R.color.theme : R.color.c_999999));
    }

    private void setDevStatus() {
        // commonValue1 equal to 1 shows the on icon and text; any other value, including the
        // default, shows off.
        if (mDeviceModel.getCommonValue1() == 1) {
            iv_status.setImageResource(R.mipmap.icon_gate_magnetism_on);
            tv_status.setText(R.string.gate_magnetism_on);
        } else {
            iv_status.setImageResource(R.mipmap.icon_gate_magnetism_off);
            tv_status.setText(R.string.gate_magnetism_off);
        }

        // Offline overrides only the status text, with "disconnected" in grey. The icon still
        // follows commonValue1.
        if (mDeviceModel.getLinkStatus() != 1) {
            tv_status.setText(R.string.disconnected_1);
            tv_status.setTextColor(getResources().getColor(R.color.c_999999));
            tv_disconnect_tip.setVisibility(View.VISIBLE);
        } else {
            tv_disconnect_tip.setVisibility(View.INVISIBLE);
        }
    }

    private void setTodayRecord() {
        if (alertModel == null) {
            ll_record.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
            return;
        }
        // An alert is shown only if its createTime falls on today, formatted as HH:mm. Older
        // alerts fall back to the no-message text, the same as having no alert.
        if (StringUtil.isToday(alertModel.getCreateTime())) {
            ll_record.setVisibility(View.VISIBLE);
            tv_no_msg.setVisibility(View.GONE);

            tv_record_time_2.setText(StringUtil.getDate(alertModel.getCreateTime(), "HH:mm"));
            tv_record_desc.setText(alertModel.getAlertData());
        } else {
            ll_record.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void titleClick(View v) {
        // While offline the rename dialog is not opened at all.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        new EditTextDialog.Builder(this).setText(mDeviceModel.getDeviceTitle())
                .setTitle(getResources().getString(R.string.rename))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final EditTextDialog dialog, final String text) {
                        // An empty name only shows a toast; the dialog stays open for another try.
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        showLoading();
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", mDeviceModel.getId());
                        params.put("subDeviceTitle", text);
                        GatewayHttp.updateSubDev(params, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> data, String message) {
                                clearLoading();
                                dialog.dismiss();
                                // After the server accepts the name, the local model and the
                                // shared copy found by sub id are both updated. A RefreshEvent(1)
                                // is posted so list screens can redraw, and then the title is
                                // reset.
                                mDeviceModel.setDeviceTitle(text);
                                BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setDeviceTitle(text);
                                EventBus.getDefault().post(new RefreshEvent(1));
                                GateMagnetismActivity.this.setTopBarTitle(mDeviceModel.getDeviceTitle());
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                clearLoading();
                                // On failure the dialog stays open with the typed text, and the
                                // server message is shown as a toast.
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        String content = editText.getText().toString();
                        // Runs on each edit. Text outside length 0–10, or text that fails isName,
                        // is replaced by cleanName with limit 10. The cursor is then moved to the
                        // end, so typing continues after the cleaned text.
                        if (!StringUtil.getCheckLength(content, 0, 10) || !StringUtil.isName(content)) {
                            content = StringUtil.cleanName(content,10);
                            editText.setText(content);
                            editText.setSelection(content.length());
                        }
                    }
                }).build().show();
    }

    @Override
    public void topBarRightClick(View v) {
        // Unlike onClick, opening the settings screen does not check the network.
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(bundle.toString(), GateMagnetismSetActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Every row click is rejected while offline; rl_dev_record is the only view registered in
        // initView.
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
        // SubDeviceLogsActivity receives the whole model, so it can query logs for this
        // sub-device.
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(bundle.toString(), SubDeviceLogsActivity.class);
    }
}
