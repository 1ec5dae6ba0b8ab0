/*
 * Shows the live state of one gateway sub-device (a water sensor): its link status, whether it is
 * alarming, and its most recent alert if that alert happened today. initBundle parses the
 * DeviceModel passed in from the previous screen. onCreate then lays out the screen and, when the
 * network is up, starts two independent requests. getData refreshes the alarm status and renders
 * status through setView. getLog fetches the single newest alert and renders it through
 * setTodayRecord. Tapping the title renames the device on the server, in the shared BjcrConstants
 * cache and on screen, while the top-bar button and the record row open the settings and log
 * screens with the model serialized as JSON.
 */
package com.android.bjcr.activity.device.gateway1c.waterimmersion;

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

/**
 * @Description 水浸传感器
 */
public class WaterImmersionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which the previous screen's JSON carries the serialized DeviceModel; initBundle
     * reads it and nothing else.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;//wifi
    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;//wifi 状态

    @BindView(R.id.iv_status)
    ImageView iv_status;//状态的图标
    @BindView(R.id.tv_dev_status)
    TextView tv_dev_status;//状态
    @BindView(R.id.tv_status)
    TextView tv_status;//当前状态描述

    @BindView(R.id.rl_dev_record)
    RelativeLayout rl_dev_record;//设备报警记录
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;//更新时间
    @BindView(R.id.tv_today_time)
    TextView tv_today_time;//今日日期
    @BindView(R.id.ll_record)
    LinearLayout ll_record;//时间记录
    @BindView(R.id.tv_record_time_2)
    TextView tv_record_time_2;//记录时间
    @BindView(R.id.tv_record_desc)
    TextView tv_record_desc;//记录描述
    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg;//暂无信息

    /**
     * Device shown here. It is filled by initBundle and read by every render method, getData
     * overwrites its alarm status, and a rename overwrites its title.
     */
    private DeviceModel mDeviceModel;
    /**
     * Newest alert returned by getLog, or null when the list came back empty; setTodayRecord shows
     * the no-message text while it is null.
     */
    private SubDevAlertModel alertModel;

    /**
     * 上一个页面传递过来的数据
     */
    @Override
    protected void initBundle(JSONObject jsonObject) {
        //获取参数
        Type jsonBeanType = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // A missing key or malformed JSON is only logged, so mDeviceModel keeps its previous
            // value (null on first creation).
            mDeviceModel = new Gson().fromJson(jsonObject.getString(MODEL), jsonBeanType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_water_immersion);
        // initView runs before the network check, so the title, update time and date line appear
        // even offline; without network neither request is sent and the status and record views
        // keep their layout defaults.
        initView();
        if (!ConnectUtil.haveNetWork(this)) {
            //没有网络
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
        getLog();
    }

    private void initView() {
        // The title is shortened through getEllipsizedStr with a length of 8; after a rename the
        // top bar is set to the full new title instead.
        setTopBarTitle(StringUtil.getEllipsizedStr(mDeviceModel.getDeviceTitle(), 8));
        bindOnClickLister(this, rl_dev_record);
        // The update stamp is the moment the screen opens, formatted as year-month-day hour:minute
        // and followed by the localized update text, not the time of the server data.
        tv_update_time.setText(StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + getResources().getString(R.string.update));
        String today = getResources().getString(R.string.today) + "    " + StringUtil.getDayOfWeek(this);
        tv_today_time.setText(today);
    }

    /**
     * 获取设备状态
     */
    private void getData() {
        // Only the alarm status is copied from the detail response; the link status used by
        // setView still comes from the model passed in by the previous screen.
        GatewayHttp.getSubDetail(mDeviceModel.getId(), new CallBack<CallBackModel<SubDevModel>>() {
            @Override
            public void onSuccess(CallBackModel<SubDevModel> data, String msg) {
                SubDevModel subDevModel = data.getData();
                mDeviceModel.setAlarmStatus(subDevModel.getAlarmStatus());
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // On failure the status is still rendered from the passed-in model, so the icon
                // and texts reflect the last known state rather than layout defaults.
                setView();
            }
        });
    }

    /**
     * 获取最近一条报警记录
     */
    private void getLog() {
        // Asks for the first page with a size of one (startNum 0, size 1) of alerts for this
        // sub-device under its gateway, so at most the newest record comes back.
        Map<String, Object> map = new HashMap<>();
        map.put("gatewayDeviceId", mDeviceModel.getGateWayId());
        map.put("startNum", 0);
        map.put("size", 1);
        map.put("subConfigId", mDeviceModel.getId());
        GatewayHttp.getDevAlert(map, new CallBack<CallBackModel<List<SubDevAlertModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevAlertModel>> data, String msg) {
                List<SubDevAlertModel> devAlertList = data.getData();
                // A null or empty list leaves alertModel untouched, so setTodayRecord falls into
                // its no-message branch.
                if (devAlertList != null && devAlertList.size() >= 1) {
                    alertModel = devAlertList.get(0);
                }
                // Only the success path renders the record area; with no onFailure here a failed
                // request leaves those views as laid out.
                setTodayRecord();
            }
        });
    }

    /**
     * Both parts read mDeviceModel, so this must run after getData has written the alarm status,
     * which both callbacks do.
     */
    private void setView() {
        setOnline();
        setDevStatus();
    }

    /**
     * 设置在线状态
     */
    private void setOnline() {
        // Link status 1 counts as online; every other value, including 0, takes the offline icon,
        // text, grey colour and top tip.
        iv_wifi.setImageResource(mDeviceModel.getLinkStatus() == 1 ? R.mipmap.icon_wifi_2 : R.mipmap.icon_wifi_2_off);
        tv_wifi_status.setText(mDeviceModel.getLinkStatus() == 1 ? R.string.online : R.string.outline);
        if (mDeviceModel.getLinkStatus() != 1) {
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));//网络已断开
        }
        tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus() == 1 ? R.color.theme : R.color.c_999999));
    }

    /**
     * 设置今日记录
     */
    private void setTodayRecord() {
        // No alert at all: hide the record row and show the no-message text.
        if (alertModel == null) {
            ll_record.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
            return;
        }
        // The section is labelled with today's date, so an older newest alert is treated the same
        // as no alert.
        if (StringUtil.isToday(alertModel.getCreateTime())) {
            ll_record.setVisibility(View.VISIBLE);
            tv_no_msg.setVisibility(View.GONE);
            // Only hour:minute is shown because the date is implied by the today label.
            tv_record_time_2.setText(StringUtil.getDate(alertModel.getCreateTime(), "HH:mm"));
            tv_record_desc.setText(alertModel.getAlertData());
        } else {
            ll_record.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置设备状态信息
     */
    private void setDevStatus() {
        // Offline is tested first, so an alarm status of 1 is ignored while the device is not
        // linked.
        if (mDeviceModel.getLinkStatus() != 1) {
            //离线
            iv_status.setImageResource(R.mipmap.icon_dev_outline);
            tv_dev_status.setText(R.string.disconnected_1);
            tv_dev_status.setTextColor(getResources().getColor(R.color.c_999999));
            tv_status.setText(R.string.disconnected_1_tip);
            tv_status.setTextColor(getResources().getColor(R.color.c_999999));
        } else {
            // The description colour is set once here because it is the same in both online
            // branches; only alarm status 1 selects the warning state, and any other value shows
            // normal.
            tv_status.setTextColor(getResources().getColor(R.color.c_333333));
            //在线
            if (mDeviceModel.getAlarmStatus() == 1) {
                //报警
                iv_status.setImageResource(R.mipmap.icon_warning);
                tv_dev_status.setText(R.string.alarming);
                tv_dev_status.setTextColor(getResources().getColor(R.color.theme));
                tv_status.setText(R.string.please_check_family_status);
            } else {
                //正常
                iv_status.setImageResource(R.mipmap.icon_normal_environment);
                tv_dev_status.setText(R.string.testing);
                tv_dev_status.setTextColor(getResources().getColor(R.color.theme));
                tv_status.setText(R.string.normal);
            }
        }
    }

    /**
     * Renaming needs the server, so the dialog is not even opened without a network.
     */
    @Override
    public void titleClick(View v) {
        //名称点击
        if (!ConnectUtil.haveNetWork(this)) {
            //没有网络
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
                        // An empty name only shows a toast and keeps the dialog open.
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        // The loading indicator is cleared in both callbacks.
                        showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mDeviceModel.getId());
                        map.put("subDeviceTitle", text);
                        GatewayHttp.updateSubDev(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> data, String msg) {
                                clearLoading();
                                dialog.dismiss();
                                // The new title is written to this screen's model and to the
                                // matching cached entry in BjcrConstants, then RefreshEvent(1) is
                                // posted so screens built from that cache reload it.
                                mDeviceModel.setDeviceTitle(text);//更新本地
                                BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setDeviceTitle(text);
                                EventBus.getDefault().post(new RefreshEvent(1));//修改首页缓存
                                setTopBarTitle(mDeviceModel.getDeviceTitle());
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                // On failure the dialog stays open with the typed name, so the
                                // user can retry after reading the toast.
                                super.onFailure(message, code);
                                clearLoading();
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        // Runs on every edit: a name that fails the 0–10 length check or isName is
                        // replaced by cleanName(name, 10), and the cursor is moved to the end
                        // because setText would otherwise place it at the start.
                        String name = editText.getText().toString();
                        if (!StringUtil.getCheckLength(name, 0, 10) || !StringUtil.isName(name)) {
                            String cleaned = StringUtil.cleanName(name, 10);
                            editText.setText(cleaned);
                            editText.setSelection(cleaned.length());
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void topBarRightClick(View v) {
        //跳转到设置界面
        JSONObject jsonObject = new JSONObject();
        try {
            // The settings screen reads the model under its own DEVICE_MODEL key; if serialization
            // throws, the error is only logged and an empty JSON object is passed.
            jsonObject.put(WaterImmersionSetActivity.DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), WaterImmersionSetActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Every click handled here is blocked while offline, with the same tip as onCreate.
        if (!ConnectUtil.haveNetWork(this)) {
            //没有网络
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        if (v.getId() == R.id.rl_dev_record) {
            jumpToDevRecord();
        }
    }

    /**
     * 跳转到设备记录
     */
    private void jumpToDevRecord() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The log screen receives the whole model under the literal key DEVICE_MODEL,
            // serialized the same way as for the settings screen.
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), SubDeviceLogsActivity.class);
    }
}
