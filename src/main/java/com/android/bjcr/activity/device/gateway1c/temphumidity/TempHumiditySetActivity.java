/*
 * Shows the settings screen for a temperature and humidity sub-device: it reads a DeviceModel from
 * the launch JSON, shows the family and room names, and opens the user manual, the room chooser or
 * the unbind request from clicks. initBundle fills mDeviceModel, which setRoom, changeRoom and
 * unbind all read. onCreate sets the layout and views and fills the room label only when a network
 * is available. A room picked in ChoseRoomActivity comes back through onActivityResult, which
 * updates the cached device, posts a RefreshEvent and returns the new model as this activity's
 * result.
 */
package com.android.bjcr.activity.device.gateway1c.temphumidity;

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

public class TempHumiditySetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which the incoming bundle JSON and the JSON sent to ChoseRoomActivity both carry
     * the device as a JSON string.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    //回到选择房间
    private final int choseRoomResult = 1001;
    @BindView(R.id.rl_room)
    RelativeLayout rl_room;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.rl_user_manual)
    RelativeLayout rl_user_manual;
    @BindView(R.id.btn_unbind)
    Button btn_unbind;
    /**
     * Device being configured; set to null when the bundle string is missing or cannot be parsed.
     */
    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_temp_humidity_set);
        initView();
        // Views are initialised before the network check, so the screen still renders offline with
        // only a tip shown and the room label left unset.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
    }

    @Override
    protected void initBundle(JSONObject json) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // json.getString throws JSONException when the key is absent, and Gson throws
            // JsonSyntaxException on malformed content; either one leaves mDeviceModel null.
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mDeviceModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.function_set);
        btn_unbind.setVisibility(View.GONE);
        bindOnClickLister(this, rl_user_manual);
    }

    /**
     * 获取数据
     */
    private void getData() {
        setView();
    }

    private void setView() {
        setRoom();
    }

    /**
     * 设置房间空间
     */
    private void setRoom() {
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        // The room title comes from the global device cache, looked up with mDeviceModel's gateway
        // id; if nothing is returned, the label keeps its layout text.
        DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getGateWayId());
        if (deviceModel != null) {
            // Each title is passed through getEllipsizedStr with a limit of 6. An empty room title
            // shows the family alone; otherwise the two are joined with " | ".
            if (StringUtil.isEmpty(deviceModel.getSpaceTitle())) {
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 6));
            } else {
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 6) + " | " + StringUtil.getEllipsizedStr(deviceModel.getSpaceTitle(), 6));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This network check runs before every click, so none of the handlers below act while
        // offline.
        if (!ConnectUtil.haveNetWork(this)) {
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
        }
    }

    /**
     * 选择房间
     */
    private void changeRoom() {
        // The device is nested as a JSON string under DEVICE_MODEL, the same shape initBundle
        // parses, and the request code lets onActivityResult recognise the reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    /**
     * 跳转到用户手册
     */
    private void jumpToUserManual() {
        JSONObject jsonObject = new JSONObject();
        try {
            // These keys configure BridgeWebActivity: the page title, the address, a visible top
            // bar and rich-text loading turned off.
            jsonObject.put("TITLE", getResources().getString(R.string.user_manual));
            jsonObject.put("URL", "http://static.vendor.example/app/h5/temperatureSensor_intro_n1.html");
            jsonObject.put("SHOW_TOP_BAR", true);
            jsonObject.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), BridgeWebActivity.class);
    }

    /**
     * 解绑子设备
     */
    private void unbind() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", mDeviceModel.getId());
        // linkType is sent as the fixed value 3 together with the family id as linkId; a negative
        // space id is left out of the request entirely.
        map.put("linkType", 3);
        map.put("linkId", mDeviceModel.getFamilyId());
        if (mDeviceModel.getSpaceId() >= 0) {
            map.put("spaceId", mDeviceModel.getSpaceId());
        }
        map.put("productModel", mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> data, String msg) {
                clearLoading();
                // On success a RefreshEvent(0) is posted, and then ActManager is asked to finish
                // the activities other than MainActivity.
                EventBus.getDefault().post(new RefreshEvent(0));
                ActManager.getInstance().finishOtherActivity(MainActivity.class);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // The failure message is shown, not the code.
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without an Intent is ignored, whatever its codes.
        if (data == null) return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                //回到选择房间
                if (requestCode == choseRoomResult) {
                    DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
                    if (deviceModel != null) {
                        mDeviceModel = deviceModel;
                        setRoom();
                        // The cached sub-device is looked up by device id and given the new space
                        // id and title, so code reading the cache sees the change. requireNonNull
                        // throws if no cached entry has that id.
                        Objects.requireNonNull(BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId())).setSpaceId(mDeviceModel.getSpaceId());
                        Objects.requireNonNull(BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId())).setSpaceTitle(mDeviceModel.getSpaceTitle());
                        EventBus.getDefault().post(new RefreshEvent(1));
                        // The updated model is returned under "deviceModel" as this activity's
                        // result, so the caller receives the new room.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("deviceModel", mDeviceModel);
                        setResult(Activity.RESULT_OK, resultIntent);
                    }
                }
                break;
        }
    }

}
