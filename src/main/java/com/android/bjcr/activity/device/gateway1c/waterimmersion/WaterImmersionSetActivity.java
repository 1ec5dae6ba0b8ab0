/*
 * Settings screen for the same sub-device. It shows which family and room the device is in, opens
 * the user manual in a web screen, and returns a new room choice to its caller. initBundle parses
 * the model written by WaterImmersionActivity.topBarRightClick. onCreate hides the unbind button
 * and, when the network is up, draws the room label from the cached home and gateway data in
 * BjcrConstants. onClick forwards taps to their handlers only while online. onActivityResult
 * copies a chosen room into the model and cache, posts a refresh event, and sets this screen's own
 * result to the updated model.
 */
package com.android.bjcr.activity.device.gateway1c.waterimmersion;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 设置界面
 */
public class WaterImmersionSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must match the key WaterImmersionActivity uses when it opens this screen.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @BindView(R.id.rl_room)
    RelativeLayout rl_room;//房间
    @BindView(R.id.tv_room)
    TextView tv_room;//房间名称
    @BindView(R.id.rl_user_manual)
    RelativeLayout rl_user_manual;//用户手册
    @BindView(R.id.btn_unbind)
    Button btn_unbind;//解绑

    private DeviceModel mDeviceModel;

    /**
     * Request code passed to the room chooser; onActivityResult acts only on results carrying it.
     */
    private final int choseRoomResult = 0x3E9;

    /**
     * 上一个页面传递过来的数据
     */
    @Override
    protected void initBundle(JSONObject jsonObject) {
        //获取参数
        Type jsonBeanType = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL), jsonBeanType);
        } catch (JsonSyntaxException | JSONException e) {
            // A missing key or malformed JSON leaves the model null.
            mDeviceModel = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_water_immersion_set);
        initView();
        if (!ConnectUtil.haveNetWork(this)) {
            //没有网络
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
    }

    private void initView() {
        setTopBarTitle(R.string.function_set);
        // The unbind button is hidden as soon as the screen is built.
        btn_unbind.setVisibility(View.GONE);
        // Registers the user-manual row with onClick.
        bindOnClickLister(this, rl_user_manual);
    }

    /**
     * 显示设备信息
     */
    private void getData() {
        setView();
    }

    private void setView() {
        setRoom();
    }

    private void setRoom() {
        // The label comes from the cached gateway entry found by the sensor's gateway id; if no
        // such entry is cached, tv_room keeps its layout text.
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        DeviceModel gatewayModel = BjcrConstants.getDeviceModel(mDeviceModel.getGateWayId());
        if (gatewayModel != null) {
            if (StringUtil.isEmpty(gatewayModel.getSpaceTitle())) {
                // Family and room titles are each shortened through getEllipsizedStr with a length
                // of 6 and joined as "family | room"; when the gateway has no room title, only the
                // family part is shown.
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 6));
            } else {
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 6) + " | "
                        + StringUtil.getEllipsizedStr(gatewayModel.getSpaceTitle(), 6));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!ConnectUtil.haveNetWork(this)) {
            //没有网络
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        // Each case matches one view id; other ids fall through with nothing done.
        switch (v.getId()) {
            case R.id.btn_unbind://解绑
                unbind();
                break;
            case R.id.rl_room://房间
                changeRoom();
                break;
            case R.id.rl_user_manual://用户手册
                jumpToUserManual();
                break;
        }
    }

    /**
     * 跳转到选择房间
     */
    private void changeRoom() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Started for a result so the chosen room comes back through onActivityResult under
        // choseRoomResult.
        jumpAct(jsonObject.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    /**
     * 跳转到用户手册
     */
    private void jumpToUserManual() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The web screen gets a title, the page address, a flag to show its top bar, and a
            // flag to load the address as a page rather than rich text.
            jsonObject.put("TITLE", getResources().getString(R.string.user_manual));
            jsonObject.put("URL", "http://static.vendor.example/app/h5/floodSensor_intro_n1.html");
            jsonObject.put("SHOW_TOP_BAR", true);
            jsonObject.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), BridgeWebActivity.class);
    }

    /**
     * 解绑
     */
    private void unbind() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", mDeviceModel.getId());
        // The device is unlinked from its family with linkType 3; the space id is sent only when
        // it is zero or more, and negative ids are left out.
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
                // On success RefreshEvent(0) is posted and every activity except MainActivity is
                // finished, so the user does not land back on this removed device's screens.
                EventBus.getDefault().post(new RefreshEvent(0));//通知首页更新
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
        // Results without data or with any code other than RESULT_OK are ignored.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == choseRoomResult) {
            DeviceModel model = data.getParcelableExtra("deviceModel");
            if (model != null) {
                mDeviceModel = model;
                setRoom();
                // The new space id and title are copied into the cached sub-device entry so
                // screens built from the cache agree after RefreshEvent(1); the updated model is
                // also set as this screen's result under deviceModel.
                BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setSpaceId(mDeviceModel.getSpaceId());
                BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setSpaceTitle(mDeviceModel.getSpaceTitle());
                EventBus.getDefault().post(new RefreshEvent(1));//通知首页更新
                Intent i = new Intent();
                i.putExtra("deviceModel", mDeviceModel);
                setResult(RESULT_OK, i);
            }
        }
    }
}
