/*
 * Shows the settings screen of a door-magnetism sub-device of a gateway. The device arrives as
 * JSON in the launch bundle, is parsed into mDeviceModel, and its room label is built from the
 * parent gateway's family and space titles. Every click is checked for a network first. A room
 * picked in ChoseRoomActivity comes back through onActivityResult, which replaces mDeviceModel,
 * updates the cached sub-device in BjcrConstants, posts a RefreshEvent and hands the updated model
 * back to whoever started this screen.
 */
package com.android.bjcr.activity.device.gateway1c.gatemagnetism;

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
import com.android.bjcr.activity.room.ChoseRoomActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GateMagnetismSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key in the launch JSON that holds the device model as a nested JSON string; changeRoom
     * writes the same key for ChoseRoomActivity.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @BindView(R.id.rl_room)
    RelativeLayout rl_room;

    @BindView(R.id.tv_room)
    TextView tv_room;

    @BindView(R.id.rl_user_manual)
    RelativeLayout rl_user_manual;

    @BindView(R.id.btn_unbind)
    Button btn_unbind;

    private DeviceModel mDeviceModel;

    /**
     * Request code given to jumpAct for the room picker; onActivityResult acts only on results
     * that carry it.
     */
    private final int choseRoomResult = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gate_magnetism_set);
        initView();
        // Offline, the room label is never filled in; only the tip is shown.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();

    }

    @Override
    protected void initBundle(JSONObject jsonData) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // The model is nested as a string, so it is read with getString and parsed again by
            // Gson; a missing key or malformed JSON leaves mDeviceModel null, which setRoom treats
            // as nothing to show.
            mDeviceModel = (new Gson()).fromJson(jsonData.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mDeviceModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.function_set);
        btn_unbind.setVisibility(View.GONE);
        bindOnClickLister(this, new View[]{rl_user_manual});
    }


    private void getData() {
        setView();
    }

    private void setView() {
        setRoom();
    }

    private void setRoom() {
        final HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        if (mDeviceModel == null) {
            return;
        }
        // The room shown belongs to the parent gateway, looked up by the sub-device's gateway id,
        // not to the sub-device itself; if the gateway is not cached the label is left unchanged.
        DeviceModel gateWay = BjcrConstants.getDeviceModel(mDeviceModel.getGateWayId());
        if (gateWay != null) {
            if (StringUtil.isEmpty(gateWay.getSpaceTitle())) {
                // With no space title only the family name appears; otherwise family A and space B
                // give "A | B", each part shortened by getEllipsizedStr with a limit of 6.
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(),
                        6));
            } else {
                String roomName = StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(),      6) + " | " + StringUtil.getEllipsizedStr(gateWay.getSpaceTitle(), 6);
                tv_room.setText(roomName);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (!ConnectUtil.haveNetWork(GateMagnetismSetActivity.this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (v.getId()) {
            case R.id.rl_room:
                changeRoom();
                break;

            case R.id.rl_user_manual:
                jumpToUserManual();
                break;

            case R.id.btn_unbind:
                unbind();
                break;
            default:

        }
    }

    private void changeRoom() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The model is serialised and nested in the same shape initBundle reads, and
            // choseRoomResult routes the pick back through onActivityResult.
            jsonObject.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    private void jumpToUserManual() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TITLE", getResources().getString(R.string.user_manual));
            jsonObject.put("URL", "http://static.vendor.example/app/h5/dwSensor_intro_n1.html");
            jsonObject.put("SHOW_TOP_BAR", true);
            jsonObject.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), BridgeWebActivity.class);
    }

    private void unbind() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", mDeviceModel.getId());
        param.put("linkType", 3);
        param.put("linkId", mDeviceModel.getFamilyId());
        // A negative space id leaves the spaceId key out of the request.
        if (mDeviceModel.getSpaceId() >= 0) {
            param.put("spaceId", mDeviceModel.getSpaceId());
        }
        param.put("productModel", mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(param, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();
                EventBus.getDefault().post(new RefreshEvent(0));
                ActManager.getInstance().finishOtherActivity(MainActivity.class);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored, as is any result code other than RESULT_OK.
        if(data == null){
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == choseRoomResult) {
                    // A null "deviceModel" extra leaves the current model and label untouched.
                    DeviceModel iScreenModule = data.getParcelableExtra("deviceModel");
                    if (iScreenModule != null) {
                        mDeviceModel = iScreenModule;
                        setRoom();

                        // The cached sub-device gets the new space id and title before
                        // RefreshEvent(1) is posted; if the cache has no entry for this id,
                        // requireNonNull throws a NullPointerException.
                        DeviceModel deviceModelFromSubId = BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId());
                        Objects.requireNonNull(deviceModelFromSubId).setSpaceId(mDeviceModel.getSpaceId());
                        DeviceModel deviceModel = BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId());
                        Objects.requireNonNull(deviceModel).setSpaceTitle(mDeviceModel.getSpaceTitle());
                        EventBus.getDefault().post(new RefreshEvent(1));

                        // Forwards the updated device to the calling screen under the same
                        // "deviceModel" extra key.
                        Intent intent = new Intent();
                        intent.putExtra("deviceModel", mDeviceModel);
                        setResult(RESULT_OK, intent);
                    }
                }
                break;
            default:
        }
    }


}
