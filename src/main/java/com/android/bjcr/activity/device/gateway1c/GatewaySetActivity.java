/*
 * Settings screen for one gateway, driven by the DeviceModel parsed from the bundle. It shows the
 * family and room, opens the room chooser for a result, opens Wi-Fi setup after a confirmation
 * dialog, opens the user manual in a web screen, and unbinds the device after a role check and a
 * confirmation. A room picked in the chooser comes back through onActivityResult. It replaces
 * mDeviceModel, updates the shared cached device and is passed back as this screen's own result.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.app.Activity;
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

public class GatewaySetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key whose value is the JSON text of the DeviceModel.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    /**
     * Read by every action on this screen; replaced when the room chooser returns an updated
     * model.
     */
    private DeviceModel mDeviceModel;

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

    /**
     * Request code for the room chooser; onActivityResult acts only on results carrying it.
     */
    private final int choseRoomResult = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gateway_set);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundleObject) {
        Type type = new TypeToken<DeviceModel>(){}.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundleObject.getString(DEVICE_MODEL),type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.function_set);
        bindOnClickLister(this,rl_room,rl_wifi_set,rl_user_manual,btn_unbind);
    }

    private void getData() {
        setView();
    }

    private void setView() {
        setRoom();
    }

    private void setRoom() {
        HomeInfoModel model = BjcrConstants.getHomeInfoModel();
        // Without a space title only the family title is shown; otherwise family and space titles,
        // each shortened by getEllipsizedStr with a limit of 6, are joined by " | ".
        if (StringUtil.isEmpty(mDeviceModel.getSpaceTitle())) {
            tv_room.setText(model.getFamilyTitle());
        }else {
            tv_room.setText(StringUtil.getEllipsizedStr(model.getFamilyTitle(),6) + " | " + StringUtil.getEllipsizedStr(mDeviceModel.getSpaceTitle(),6));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_unbind:
                unbind();
                break;
            case R.id.rl_room:
                changeRoom();
                break;
            case R.id.rl_user_manual:
                jumpToUserManual();
                break;
            case R.id.rl_wifi_set:
                showWifiTipDialog();
                break;
        }
    }

    /**
     * Sends the current device model as JSON under "DEVICE_MODEL" and starts the chooser with
     * choseRoomResult, so its answer arrives in onActivityResult.
     */
    private void changeRoom() {
        JSONObject params = new JSONObject();
        try {
            params.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(params.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    /**
     * Confirming dismisses the tip and moves on to Wi-Fi setup; cancelling only dismisses it.
     */
    private void showWifiTipDialog() {
        TipDialog dialog = new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.wifi_set))
                .setTip(getResources().getString(R.string.gateway_reconnect_wifi_tip))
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
                })
                .setConfirmText(getResources().getString(R.string.next))
                .build();
        dialog.show();
    }

    /**
     * Only the product model is passed to the Wi-Fi connect screen.
     */
    private void jumpToWifiSet() {
        JSONObject params = new JSONObject();
        try {
            params.put("PRODUCT_MODEL",mDeviceModel.getProductModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(params.toString(), WifiConnectActivity.class);
    }

    /**
     * The web screen gets a title, a visible top bar, rich-text loading turned off and a fixed
     * static page URL.
     */
    private void jumpToUserManual() {
        JSONObject params = new JSONObject();
        try {
            params.put("TITLE",getResources().getString(R.string.user_manual));
            params.put("SHOW_TOP_BAR",true);
            params.put("LOAD_RICH_TEXT",false);
            params.put("URL","http://static.vendor.example/app/h5/gateway_intro_1c.html");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(params.toString(), BridgeWebActivity.class);
    }

    private void unbind() {
        // Only role ids 0 and 1 may unbind; any other role gets a tip and no dialog.
        if (BjcrConstants.getHomeInfoModel().getRoleId() != 0 && BjcrConstants.getHomeInfoModel().getRoleId() != 1) {
            showBaseTopTip(getResources().getString(R.string.ordinary_user_tip));
            return;
        }
        TipDialog dialog = new TipDialog.Builder(this)
                .setTip(getResources().getString(R.string.confirm_to_del_dev))
                .setTitle(getResources().getString(R.string.tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // The request carries the device id, a link type of 3, the family id as
                        // link id and the product model.
                        showLoading();
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("deviceId", mDeviceModel.getId());
                        paramsMap.put("linkType", 3);
                        paramsMap.put("linkId", mDeviceModel.getFamilyId());
                        // spaceId is sent only when it is zero or more, so a negative id such as
                        // -1 is left out.
                        if (mDeviceModel.getSpaceId() >= 0) {
                            paramsMap.put("spaceId", mDeviceModel.getSpaceId());
                        }
                        paramsMap.put("productModel", mDeviceModel.getProductModel());
                        DeviceHttp.unBindDevice(paramsMap, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> callBackModel, String message) {
                                clearLoading();
                                dialog.dismiss();
                                // On success a RefreshEvent(0) is posted before
                                // ActManager.finishOtherActivity is called with MainActivity.
                                EventBus.getDefault().post(new RefreshEvent(0));
                                ActManager.getInstance().finishOtherActivity(MainActivity.class);
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                clearLoading();
                                showToast(message);
                            }
                        });
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == choseRoomResult) {
            // A null model in the result leaves the screen unchanged.
            DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
            if (deviceModel != null) {
                mDeviceModel = deviceModel;
                setRoom();

                // Copies the new space id and title into the DeviceModel cached in BjcrConstants
                // for this id, if one exists, so other screens reading that cache see the move.
                DeviceModel model = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                if (model != null) {
                    model.setSpaceId(mDeviceModel.getSpaceId());
                    model.setSpaceTitle(mDeviceModel.getSpaceTitle());
                }

                // RefreshEvent(1) is posted after the cache update, so listeners that read the
                // cache find the new room.
                EventBus.getDefault().post(new RefreshEvent(1));

                // Returns the updated model as this screen's result, so the screen that opened it
                // receives it when this one finishes.
                Intent intent = new Intent();
                intent.putExtra("deviceModel",mDeviceModel);
                setResult(Activity.RESULT_OK,intent);
            }
        }
    }

}
