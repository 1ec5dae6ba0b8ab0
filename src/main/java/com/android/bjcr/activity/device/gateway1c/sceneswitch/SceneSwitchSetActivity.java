/*
 * Shows the settings screen of a scene-switch device: the room it sits in, a user-manual link, and
 * room-change and unbind actions. initBundle parses the DEVICE_MODEL JSON into mDeviceModel, which
 * every later step reads. onCreate then builds the view and, only when a network is present, fills
 * the room label through getData, setView and setRoom. Clicks pass a network check and a 500 ms
 * lock before they are dispatched. A room change goes out to ChoseRoomActivity and comes back in
 * onActivityResult, which updates the label, the shared device cache and the caller's result;
 * unbind tells the server and returns to MainActivity.
 */
package com.android.bjcr.activity.device.gateway1c.sceneswitch;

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

public class SceneSwitchSetActivity extends BaseActivity implements View.OnClickListener {
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    /**
     * Request code for ChoseRoomActivity; onActivityResult matches it to handle the picked room.
     */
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
     * Click lock: onClick sets it false, and a handler task sets it true again 500 ms later.
     */
    private boolean clickAble=true;
    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scene_switch_set);
        initView();
        if(!ConnectUtil.haveNetWork(this)){
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type deviceModelType = new TypeToken<DeviceModel>(){}.getType();
        try {
            mDeviceModel=new Gson().fromJson(bundle.getString(DEVICE_MODEL), deviceModelType);
        }catch (JsonSyntaxException | JSONException e){
            // A missing key or malformed JSON leaves mDeviceModel null rather than half-built.
            mDeviceModel=null;
        }
    }

    private void initView(){
        setTopBarTitle(R.string.function_set);
        // The unbind button stays hidden, and only rl_user_manual is passed to bindOnClickLister
        // here.
        btn_unbind.setVisibility(View.GONE);
        bindOnClickLister(this,rl_user_manual);
    }

    private void getData(){
        setView();
    }

    private void setView(){
        setRoom();
    }

    private void setRoom(){
        HomeInfoModel homeInfoModel= BjcrConstants.getHomeInfoModel();
        // Reads the cached model keyed by this device's gateway id; when the cache has no such
        // entry, the label is left unchanged.
        DeviceModel deviceModel=BjcrConstants.getDeviceModel(mDeviceModel.getGateWayId());
        if (deviceModel!=null){
            // With an empty space title only the family title is shown; otherwise the label is
            // "family | space", each part cut by getEllipsizedStr with limit 6.
            if (StringUtil.isEmpty(deviceModel.getSpaceTitle())){
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(),6));
            }else {
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(),6) + " | " + StringUtil.getEllipsizedStr(deviceModel.getSpaceTitle(),6));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The network check comes before the lock, so an offline tap shows the tip without
        // blocking the next tap.
        if (!ConnectUtil.haveNetWork(this)){
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        // Example: of taps at 0 ms and 300 ms, only the first runs; a tap at 600 ms runs again,
        // because the posted task reset clickAble at 500 ms.
        if (!clickAble){ return; }
        clickAble=false;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickAble=true;
            }
        }, 500);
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
    //切换房间
    private void changeRoom() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The model travels as a JSON string inside the bundle JSON, under the same
            // DEVICE_MODEL key that initBundle reads.
            jsonObject.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    private void jumpToUserManual(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TITLE", getResources().getString(R.string.user_manual));
            jsonObject.put("URL", "http://static.vendor.example/app/h5/switch_intro_n1.html");
            jsonObject.put("SHOW_TOP_BAR", true);
            jsonObject.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Started without a request code, so no result is read back from the web screen.
        jumpAct(jsonObject.toString(),BridgeWebActivity.class);
    }

    private void unbind(){
        showLoading();
        Map<String,Object> map=new HashMap<>();
        // Request body: linkType is sent as 3, with the family id as linkId; spaceId is added only
        // when it is 0 or more, so a negative id omits the key.
        map.put("deviceId",mDeviceModel.getId());
        map.put("linkType", 3);
        map.put("linkId",mDeviceModel.getFamilyId());
        if (mDeviceModel.getSpaceId()>=0)
            map.put("spaceId",mDeviceModel.getSpaceId());
        map.put("productModel",mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> data, String message) {
                clearLoading();
                // RefreshEvent type 0 notifies subscribers; then every activity except
                // MainActivity is finished.
                EventBus.getDefault().post(new RefreshEvent(0));
                ActManager.getInstance().finishOtherActivity(MainActivity.class);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // The server message is shown and the screen stays open for another try.
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or ones without an Intent, are ignored, and mDeviceModel stays as it
        // was.
        if (data==null){return;}
        if (resultCode!=RESULT_OK){return;}
        switch (requestCode) {
            case choseRoomResult:
                // The picker returns the whole updated model as the parcelable extra
                // "deviceModel".
                DeviceModel deviceModel=data.getParcelableExtra("deviceModel");
                if (deviceModel!=null) {
                    mDeviceModel = deviceModel;
                    //切换房间后，重新显示房间
                    setRoom();
                    //更改缓存
                    Objects.requireNonNull(BjcrConstants.getDeviceModel(mDeviceModel.getId())).setSpaceId(mDeviceModel.getSpaceId());
                    Objects.requireNonNull(BjcrConstants.getDeviceModel(mDeviceModel.getId())).setSpaceTitle(mDeviceModel.getSpaceTitle());
                    // Once the cache holds the new space id and title, type 1 tells subscribers to
                    // reread it; the requireNonNull calls above throw NullPointerException if the
                    // cache has no entry for this device id.
                    EventBus.getDefault().post(new RefreshEvent(1));
                    //返回数据给上一界面
                    Intent intent =new Intent();
                    intent.putExtra("deviceModel",mDeviceModel);
                    // The caller receives the updated model under the same "deviceModel" key.
                    setResult(RESULT_OK,intent);
                }
                break;
        }
    }

}
