/*
 * Shows the settings for one water purifier: its room label, a Wi-Fi reconnect entry, a user
 * manual link and an unbind button. The device arrives as a JSON string under DEVICE_MODEL and
 * initBundle parses it into mDeviceModel, which every other method reads. All clicks go through
 * onClick, which blocks every action when there is no network. Changing the room opens a room
 * chooser, and the result comes back through onActivityResult. That method swaps in the returned
 * model, refreshes the label, updates the cached device and passes the model back to this screen's
 * caller. Only role ids 0 and 1 may unbind, and a successful unbind posts a refresh event.
 */
package com.android.bjcr.activity.device.waterpurifier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.device.WifiConnectActivity;
import com.android.bjcr.activity.room.ChoseRoomActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterPurifierSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle key under which callers pass the device as a JSON string; the same key is used when
     * forwarding the device to the room chooser.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.rl_room)
    RelativeLayout rl_room;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.rl_wifi_set)
    RelativeLayout rl_wifi_set;
    @BindView(R.id.rl_user_manual)
    RelativeLayout rl_user_manual;
    @BindView(R.id.btn_unbind)
    Button btn_unbind;
    private DeviceModel mDeviceModel;
    /**
     * Request code for the room chooser; onActivityResult matches on it to pick out that result.
     */
    private final int choseRoomResult = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_water_purifier_set);
        initView();
        // Without a network only the tip is shown and getData is skipped, so the room label keeps
        // its layout default.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
        } else {
            getData();
        }

    }

    /**
     * Parses the DEVICE_MODEL JSON string into mDeviceModel with Gson; on a missing key or bad
     * JSON the stack trace is printed and the field is left unchanged.
     */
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
        setTopBarTitle(R.string.function_set);
        // Makes this activity the click handler for all four controls, so every tap lands in
        // onClick.
        bindOnClickLister(this, rl_room, rl_wifi_set, rl_user_manual, btn_unbind);
    }

    private void getData() {
        setView();
    }

    private void setView() {
        setRoom();
    }

    private void setRoom() {
        HomeInfoModel infoModel = BjcrConstants.getHomeInfoModel();
        // With no space title the label is just the family title; otherwise each title is passed
        // through getEllipsizedStr with a limit of 6 and the two are joined with " | ", so titles
        // A and B become "A | B".
        if (mDeviceModel.getSpaceTitle() == null) {
            tv_room.setText(infoModel.getFamilyTitle());
        } else {
            tv_room.setText(StringUtil.getEllipsizedStr(infoModel.getFamilyTitle(), 6) + " | " + StringUtil.getEllipsizedStr(mDeviceModel.getSpaceTitle(), 6));
        }
    }

    @Override
    public void onClick(View view) {
        // The network check runs before the switch, so no action, not even opening the manual,
        // happens offline.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (view.getId()) {
            case R.id.rl_room:
                changeRoom();
                break;
            case R.id.rl_wifi_set:
                showWifiTipDialog();
                break;
            case R.id.rl_user_manual:
                jumpToUserManual();
                break;
            case R.id.btn_unbind:
                unbind();
                break;
        }
    }

    /**
     * Passes the whole device as a JSON string so the room chooser can work on it; the chosen room
     * comes back through onActivityResult under choseRoomResult.
     */
    private void changeRoom() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChoseRoomActivity.class, choseRoomResult);
    }
    /**
     * Asks the user before reconnecting Wi-Fi; only the confirm button moves on to jumpToWifiSet,
     * and cancel just closes the dialog.
     */
    private void showWifiTipDialog() {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.wifi_set))
                .setTip(getResources().getString(R.string.czn_reconnect_wifi_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                        jumpToWifiSet();
                    }
                }).setConfirmText(getResources().getString(R.string.next))
                .build().show();
    }

    private void jumpToWifiSet() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the product model goes to the Wi-Fi connect screen, under the PRODUCT_MODEL
            // key.
            jsonObject.put("PRODUCT_MODEL", mDeviceModel.getProductModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), WifiConnectActivity.class);
    }

    /**
     * Opens a fixed user-manual web page in BridgeWebActivity, with the top bar shown and
     * rich-text loading turned off.
     */
    private void jumpToUserManual() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TITLE", getResources().getString(R.string.user_manual));
            jsonObject.put("URL", "https://static.vendor.example/app/h5/czr_intro_1s.html");
            jsonObject.put("SHOW_TOP_BAR", true);
            jsonObject.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), BridgeWebActivity.class);
    }

    private void unbind() {
        // Only role ids 0 and 1 may unbind; any other role gets the ordinary-user tip and no
        // dialog.
        if (BjcrConstants.getHomeInfoModel().getRoleId() == 0 || BjcrConstants.getHomeInfoModel().getRoleId() == 1) {
            new TipDialog.Builder(WaterPurifierSetActivity.this)
                    .setTip(getResources().getString(R.string.confirm_to_del_dev))
                    .setTitle(getResources().getString(R.string.tip))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(final TipDialog dialog) {
                            showLoading();
                            Map<String, Object> params = new HashMap<>();
                            params.put("deviceId", mDeviceModel.getId());
                            // linkType is sent as the constant 3, and linkId is the device's
                            // family id.
                            params.put("linkType", 3);
                            params.put("linkId", mDeviceModel.getFamilyId());
                            // spaceId is sent only when it is zero or more, so a negative value
                            // leaves the key out of the request.
                            if (mDeviceModel.getSpaceId() >= 0) {
                                params.put("spaceId", mDeviceModel.getSpaceId());
                            }
                            params.put("productModel", mDeviceModel.getProductModel());
                            DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {
                                @Override
                                public void onSuccess(CallBackModel<String> model, String msg) {
                                    clearLoading();
                                    dialog.dismiss();
                                    // RefreshEvent(0) lets subscribers reload once the device is
                                    // gone; then finishOtherActivity is called with
                                    // MainActivity.class.
                                    EventBus.getDefault().post(new RefreshEvent(0));
                                    ActManager.getInstance().finishOtherActivity(MainActivity.class);
                                }

                                @Override
                                public void onFailure(String msg, String code) {
                                    super.onFailure(msg, code);
                                    // On failure the dialog stays open and the server message is
                                    // shown as a toast, so the user can retry or cancel.
                                    clearLoading();
                                    showToast(msg);
                                }
                            });
                        }
                    })
                    .build()
                    .show();

        } else {
            showBaseTopTip(getResources().getString(R.string.ordinary_user_tip));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or any result code other than RESULT_OK leaves the model, the label and
        // the cache as they are.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == choseRoomResult) {
            DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
            if (deviceModel != null) {
                mDeviceModel = deviceModel;
                setRoom();
                /*********** 更新本地数据 *************/
                DeviceModel model = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                // The cached copy from BjcrConstants is updated in place with the new space id and
                // title; if no copy is cached, the event below is the only other place the change
                // goes.
                if (model != null) {
                    model.setSpaceId(mDeviceModel.getSpaceId());
                    model.setSpaceTitle(mDeviceModel.getSpaceTitle());
                }
                // RefreshEvent(1) tells subscribers that the device's room changed.
                EventBus.getDefault().post(new RefreshEvent(1));
                Intent intent1 = new Intent();
                intent1.putExtra("deviceModel", mDeviceModel);
                // The updated model is returned as this activity's own RESULT_OK result under
                // "deviceModel", so the screen that opened it can refresh too.
                setResult(RESULT_OK, intent1);
            }
        }
    }
}
