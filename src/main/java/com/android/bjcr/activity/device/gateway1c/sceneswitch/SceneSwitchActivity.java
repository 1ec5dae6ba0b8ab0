/*
 * Shows one scene-switch sub-device of a gateway: its online state, a tappable icon that triggers
 * a scene by single tap, double tap or long press, and the most recent log entry if it is from
 * today. initBundle parses the device into mDeviceModel. onCreate then fills the static header,
 * applies the online state, wires the icon gestures and starts getLog. getLog and onActivityResult
 * both store a log entry in logModel and hand it to setTodayRecord. Renaming through the title
 * updates the server, the local model and the shared device cache. The list rows and the top-bar
 * button open other pages, passing the device as JSON.
 */
package com.android.bjcr.activity.device.gateway1c.sceneswitch;

import android.app.Activity;
import android.content.Intent;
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
import com.android.bjcr.model.gateway.SubDevLogModel;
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
import org.json.JSONException;
import org.json.JSONObject;

/** 场景开关首页主页面 */

public class SceneSwitchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key in the bundle JSON whose string value is the serialized DeviceModel read by initBundle.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;  // 设备连接状态背景
    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;    // 在线或离线状态
    @BindView(R.id.iv_device)
    ImageView iv_device;    // 可以点击的场景开关背景
    @BindView(R.id.tv_tip)
    TextView tv_tip;    // 点按顶部图标触发场景
    @BindView(R.id.rl_one_click)
    RelativeLayout rl_one_click;    // 单击
    @BindView(R.id.rl_double_click)
    RelativeLayout rl_double_click; // 双击
    @BindView(R.id.rl_long_click)
    RelativeLayout rl_long_click;   // 长按
    @BindView(R.id.rl_dev_record)
    RelativeLayout rl_dev_record;   // 查看设备操作记录
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;    // 更新时间
    @BindView(R.id.tv_today_time)
    TextView tv_today_time;     // 其中"今天"的字显示
    @BindView(R.id.ll_record)
    LinearLayout ll_record; // 记录是否显示
    @BindView(R.id.tv_record_time_2)
    TextView tv_record_time_2;  // 最近一条记录触发的时间
    @BindView(R.id.tv_record_desc)
    TextView tv_record_desc;    // 最近一条记录触发的描述
    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg; // 暂无记录

    /**
     * Device shown on this page. initView and setView dereference it, so it must be set before
     * onCreate reaches initView. A successful rename changes its title in place.
     */
    private DeviceModel mDeviceModel;

    /**
     * Latest log entry on screen. It stays null until getLog returns at least one entry or a child
     * page returns one in onActivityResult.
     */
    private SubDevLogModel logModel;




    private final int recordResult = 10101;

    /**
     * True while a first tap waits up to 500 ms for a second tap. The same flag decides between
     * single and double tap in setClickScene.
     */
    private boolean firstClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scene_switch);
        initView();
        // Without a network a tip is shown, but the page is still set up. The click handlers check
        // the network themselves.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
        }
        setView();
        getLog();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // The anonymous TypeToken subclass carries the generic type for Gson. If the key is
        // missing or the JSON is bad, the stack trace is printed and mDeviceModel keeps its old
        // value, which is null on first use.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        // The top-bar title is shortened by StringUtil to 8 characters.
        setTopBarTitle(StringUtil.getEllipsizedStr(mDeviceModel.getDeviceTitle(), 8));
        bindOnClickLister(this, new View[]{rl_one_click, rl_double_click, rl_long_click, rl_dev_record});
        // Stamps the time the page was opened as "yyyy-MM-dd HH:mm", followed by the "update"
        // label.
        tv_update_time.setText(StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + getResources().getString(R.string.update));
        // Builds the "today" label, then four spaces, then the current weekday.
        String today = getResources().getString(R.string.today) + "    " + StringUtil.getDayOfWeek(this);
        tv_today_time.setText(today);
    }

    /**
     * Asks for a single entry at offset 0 for this sub-device (subConfigId) under its gateway.
     * Only the success path is handled here.
     */
    private void getLog() {
        Map<String, Object> params = new HashMap<>();
        params.put("gatewayDeviceId", mDeviceModel.getGateWayId());
        params.put("startNum", 0);
        params.put("size",1);
        params.put("subConfigId", mDeviceModel.getId());
        GatewayHttp.getDevLog(params, new CallBack<CallBackModel<List<SubDevLogModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevLogModel>> object, String msg) {
                List<SubDevLogModel> modelList = object.getData();
                // A null or empty list leaves logModel as it was, so setTodayRecord still runs and
                // shows the "no record" view when nothing is stored.
                if (modelList != null && modelList.size() >= 1) {
                    logModel = modelList.get(0);
                }
                setTodayRecord();
            }
        });
    }

    private void setView() {
        setOnline();
        setClickScene();
    }

    private void setOnline() {
        // A link status of exactly 1 means online. Any other value picks the off icon, grey text
        // and the disconnected tip, and also raises the no-wifi top tip.
        iv_wifi.setImageResource(mDeviceModel.getLinkStatus() == 1 ? R.mipmap.icon_wifi_2 : R.mipmap.icon_wifi_2_off);
        tv_wifi_status.setText(mDeviceModel.getLinkStatus() == 1 ? R.string.online : R.string.outline);
        if (mDeviceModel.getLinkStatus() != 1) {
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
        }
        tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus() == 1 ? R.color.theme : R.color.c_999999));
        tv_tip.setText(mDeviceModel.getLinkStatus() == 1 ? R.string.click_top_img_to_do_scene : R.string.disconnected_1_tip);
    }

    private void setClickScene() {
        // Double-tap detection, traced. First tap: the flag is set and a 500 ms check is posted.
        // With no second tap, the check still sees true, so doScene(1) fires and the flag resets.
        // With a second tap inside 500 ms, the flag is true: doScene(2) fires at once and the flag
        // is cleared. The pending check then sees false and does nothing.
        iv_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ConnectUtil.haveNetWork(SceneSwitchActivity.this)) {
                    showBaseTopTip(getResources().getString(R.string.no_network_please_set));
                    return;
                }
                if (firstClicked) {
                    // The icon stays unclickable for 500 ms after a double tap, so a quick third
                    // tap cannot start a new single-tap cycle right away.
                    iv_device.setClickable(false);
                    firstClicked = false;
                    doScene(2);
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_device.setClickable(true);
                        }
                    },500);
                } else {
                    firstClicked = true;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstClicked) {
                                doScene(1);
                                firstClicked = false;
                            }
                        }
                    }, 500);
                }
            }
        });
        // A triggered long press is consumed, so no onClick is delivered when the finger lifts.
        // Without a network it returns false and is left unconsumed.
        iv_device.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!ConnectUtil.haveNetWork(SceneSwitchActivity.this)) {
                    showBaseTopTip(getResources().getString(R.string.no_network_please_set));
                    return false;
                }
                // Type 3 is the long-press scene, matching rl_long_click and jumpToSceneSet(3).
                doScene(3);
                return true;
            }
        });
    }

    /**
     * Only an entry whose returned create time falls on today is shown. A null entry or an entry
     * from an earlier day (for example yesterday) shows tv_no_msg instead.
     */
    private void setTodayRecord() {
        if (logModel == null) {
            ll_record.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        } else {
            if (StringUtil.isToday(logModel.getReturnCreateTime())) {
                ll_record.setVisibility(View.VISIBLE);
                tv_no_msg.setVisibility(View.GONE);
                // Only the hour and minute are shown, since the entry is known to be from today.
                tv_record_time_2.setText(StringUtil.getDate(logModel.getReturnCreateTime(), "HH:mm"));
                tv_record_desc.setText(logModel.getLogData());
            } else {
                ll_record.setVisibility(View.GONE);
                tv_no_msg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void titleClick(View v) {
        // Without a network the rename dialog is never opened.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        new EditTextDialog.Builder(this).setText(mDeviceModel.getDeviceTitle()).setTitle(getResources().getString(R.string.rename)).setListener(new EditTextDialog.OnEditTextCLickListener() {
            @Override
            public void cancel(EditTextDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void confirm(EditTextDialog dialog, String text) {
                // Empty input shows a toast and leaves the dialog open for another try.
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
                    public void onSuccess(CallBackModel<String> object, String msg) {
                        // The dialog is dismissed only on success. On failure it stays open and
                        // the server message is toasted.
                        clearLoading();
                        dialog.dismiss();
                        mDeviceModel.setDeviceTitle(text);
                        // The cached device found by sub id gets the same new title.
                        // Objects.requireNonNull throws NullPointerException if that lookup
                        // returns null. RefreshEvent(1) then tells EventBus subscribers to
                        // refresh.
                        Objects.requireNonNull(BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId())).setDeviceTitle(text);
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
            public void change(EditTextDialog dialog, EditText et) {
                String text = et.getText().toString();
                // Input longer than 10 characters, or input that fails StringUtil.isName, is
                // replaced by StringUtil.cleanName(text, 10). The cursor is moved to the end of
                // the cleaned text.
                if (!StringUtil.getCheckLength(text, 0, 10) || !StringUtil.isName(text)) {
                    String cleaned = StringUtil.cleanName(text, 10);
                    et.setText(cleaned);
                    et.setSelection(cleaned.length());
                }
            }
        }).build().show();
    }

    @Override
    public void topBarRightClick(View v) {
        // Opens the settings page, passing the device under DEVICE_MODEL. If serialization throws,
        // an empty JSON object is passed.
        JSONObject object = new JSONObject();
        try {
            object.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), SceneSwitchSetActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Every row first checks the network, so none of the pages opens while offline.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (v.getId()) {
            case R.id.rl_dev_record:
                jumpToDevRecord();
                break;
            case R.id.rl_one_click:
                // Types 1, 2 and 3 are single tap, double tap and long press, the same codes
                // doScene sends.
                jumpToSceneSet(1);
                break;
            case R.id.rl_double_click:
                jumpToSceneSet(2);
                break;
            case R.id.rl_long_click:
                jumpToSceneSet(3);
                break;
            default:
                break;
        }
    }

    private void doScene(int type) {
        // Loading is cleared on both success and failure. The message from either path is shown as
        // a top tip.
        showLoading();
        GatewayHttp.triggerSceneSwitchScene(mDeviceModel.getGateWayId(), mDeviceModel.getId(), type, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> object, String msg) {
                clearLoading();
                showBaseTopTip(msg);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    private void jumpToSceneSet(int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
            // The TYPE value tells SceneSwitchSceneActivity which gesture's scene to edit. If a
            // put throws, the JSON holds only what was added before the error.
            object.put("TYPE", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), SceneSwitchSceneActivity.class);
    }

    private void jumpToDevRecord() {
        JSONObject object = new JSONObject();
        try {
            object.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opens the full log list for this sub-device.
        jumpAct(object.toString(), SubDeviceLogsActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Any RESULT_OK result that carries a parcelable "model"
        // replaces the shown entry, and setTodayRecord still hides it if it is not from today.
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        SubDevLogModel model = data.getParcelableExtra("model");
        if (model != null) {
            logModel = model;
            setTodayRecord();
        }
    }
}
