/*
 * Settings screen for a smoke alarm device under a gateway. It shows the device's home and room
 * label, opens a web user manual, and on a successful room choice from ChoseRoomActivity it
 * updates the cached device, tells listeners through EventBus and hands the changed model back to
 * its caller. mDeviceModel is the shared state: initBundle fills it, and setRoom, changeRoom,
 * unbind and onActivityResult all read it, so they rely on it being non-null.
 */
package com.android.bjcr.activity.device.gateway1c.smoke;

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

public class SmokeSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key under which the caller passes the device as a JSON string, and under which
     * changeRoom passes it on.
     */
    public static final String DEVICE_MODEL="DEVICE_MODEL";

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
     * Request code for ChoseRoomActivity, matched again in onActivityResult.
     */
    private final int choseRoomResult=1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_smoke_set);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<DeviceModel>(){}.getType();
        try {
            mDeviceModel=new Gson().fromJson(bundle.getString(DEVICE_MODEL),type);
        } catch (JsonSyntaxException e) {
            mDeviceModel = null;
        } catch (JSONException e) {
            mDeviceModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.function_set);
        // The unbind button is hidden here and only the manual row gets a click listener, so the
        // other onClick branches need listeners registered elsewhere.
        btn_unbind.setVisibility(View.GONE);
        bindOnClickLister(this, rl_user_manual);
    }

    private void getData() {
        setView();
    }

    private void setView() {
        setRoom();
    }

    private void setRoom() {
        //设置设备房间名字
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        // The label comes from the cached device found by the gateway id, not from mDeviceModel
        // itself; if no cached device is found the text is left unchanged.
        DeviceModel deviceModel=BjcrConstants.getDeviceModel(mDeviceModel.getGateWayId());
        if (null != deviceModel) {
            if (StringUtil.isEmpty(deviceModel.getSpaceTitle())) {
                // With no space title only the family title shows; otherwise it reads as family
                // title, " | ", space title, each shortened by getEllipsizedStr with a limit of 6.
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(),6));
            } else {
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(),6) + " | " + StringUtil.getEllipsizedStr(deviceModel.getSpaceTitle(),6));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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

    private void changeRoom() {
        JSONObject object = new JSONObject();
        try {
            object.put(DEVICE_MODEL,JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Started with choseRoomResult so the picked room comes back through onActivityResult.
        jumpAct(object.toString(), ChoseRoomActivity.class,choseRoomResult);
    }

    private void jumpToUserManual() {
        JSONObject object = new JSONObject();
        try {
            object.put("TITLE", getResources().getString(R.string.user_manual));
            object.put("URL", "http://static.vendor.example/app/h5/smokeAlarm_intro_n1.html");
            object.put("SHOW_TOP_BAR",true);
            object.put("LOAD_RICH_TEXT",false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), BridgeWebActivity.class);
    }

    private void unbind() {
        showLoading();
        Map<String,Object> params = new HashMap<>();
        // linkId is the family id, and spaceId is sent only when it is 0 or more, so a negative id
        // leaves the key out.
        params.put("deviceId",mDeviceModel.getId());
        params.put("linkType",3);
        params.put("linkId",mDeviceModel.getFamilyId());
        if(mDeviceModel.getSpaceId()>=0){
            params.put("spaceId",mDeviceModel.getSpaceId());
        }
        params.put("productModel",mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String message) {
                clearLoading();
                // On success other screens get RefreshEvent(0), and ActManager is asked to finish
                // the other activities relative to MainActivity.
                EventBus.getDefault().post(new RefreshEvent(0));
                ActManager.getInstance().finishOtherActivity(MainActivity.class);
            }

            @Override
            public void onFailure(String message, String code) {
                // On failure the loading view is cleared and the server message shows as a top
                // tip.
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or a cancelled result leaves the current model and label untouched.
        if(data==null){
            return;
        }
        if(resultCode!=RESULT_OK){
            return;
        }
        if(requestCode==choseRoomResult){
            DeviceModel tmps = data.getParcelableExtra("deviceModel");
            if(tmps!=null){
                mDeviceModel=tmps;
                setRoom();
                //本地修改直接赋值
                BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setSpaceId(mDeviceModel.getSpaceId());
                BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setSpaceTitle(mDeviceModel.getSpaceTitle());
                EventBus.getDefault().post(new RefreshEvent(1));
                Intent intent = new Intent();
                intent.putExtra("deviceModel",mDeviceModel);
                // Passes the updated model back so the caller can refresh without reloading.
                setResult(RESULT_OK, intent);
            }
        }
    }
}
