/*
 * Settings screen for a gas sub-device, driven by a device model that arrives as a JSON string in
 * the bundle and is decoded in initBundle. onCreate builds the views and then, only when a network
 * is available, fills the room label through getData, setView and setRoom. Picking a new room goes
 * through ChoseRoomActivity with a request code. The returned model is written into the shared
 * BjcrConstants copy, a refresh event is posted, and the model is handed back as this screen's
 * result. Unbinding sends the device, family and optional space ids to the server, then posts a
 * refresh event and calls ActManager with MainActivity.
 */
package com.android.bjcr.activity.device.gateway1c.gas;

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

public class GasSetActivity extends BaseActivity implements View.OnClickListener {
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
     * Request code for ChoseRoomActivity; onActivityResult compares against it to recognise
     * room-selection results.
     */
    private final int choseRoomResult = 1001;

    /**
     * Bundle key under which the device model travels as a JSON string; initBundle reads it and
     * changeRoom writes it.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gas_set);
        initView();

        // Returning early skips getData, so the room label keeps its layout default while offline.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // A missing key (JSONException) or malformed JSON (JsonSyntaxException) sets mDeviceModel
        // to null instead of crashing here.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mDeviceModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.function_set);

        // The unbind button is hidden, and only the user-manual row is registered with this click
        // listener here.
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
        // The label uses the space title of the shared model looked up by gateway id, not the one
        // in mDeviceModel. Both titles pass through getEllipsizedStr with limit 6. An empty space
        // title shows only the family title; otherwise it shows "family | space". If the lookup
        // returns null, the label is left unchanged.
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getGateWayId());
        if (deviceModel != null) {
            if (StringUtil.isEmpty(deviceModel.getSpaceTitle())) {
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(),6));
            } else {
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(),6) + " | " + StringUtil.getEllipsizedStr(deviceModel.getSpaceTitle(),6));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is rejected while offline, before the view id is even checked.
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

    private void changeRoom() {
        JSONObject bundle = new JSONObject();
        try {
            bundle.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passing the request code makes the chosen room come back through onActivityResult.
        jumpAct(bundle.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    private void jumpToUserManual() {
        JSONObject bundle = new JSONObject();
        try {
            // Keys read by BridgeWebActivity: page title, page address, a visible top bar, and
            // LOAD_RICH_TEXT set to false.
            bundle.put("TITLE", getResources().getString(R.string.user_manual));
            bundle.put("URL", "http://static.vendor.example/app/h5/gasLeakAlarm_intro_n1.html");
            bundle.put("SHOW_TOP_BAR", true);
            bundle.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(bundle.toString(), BridgeWebActivity.class);
    }

    private void unbind() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        // linkType is always sent as 3, together with the family id as linkId.
        params.put("linkType", 3);
        params.put("linkId", mDeviceModel.getFamilyId());
        // spaceId is included only when it is zero or more; for example, -1 is left out and 0 is
        // sent.
        if (mDeviceModel.getSpaceId() >= 0)
            params.put("spaceId", mDeviceModel.getSpaceId());
        params.put("productModel", mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> data, String message) {
                clearLoading();
                // Other screens that listen for RefreshEvent get code 0 here, while a room change
                // posts code 1.
                EventBus.getDefault().post(new RefreshEvent(0));
                ActManager.getInstance().finishOtherActivity(MainActivity.class);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // The tip shows the failure message, not the code.
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling before the result code is checked, so a cancelled pick
        // changes nothing.
        if (data == null) return;
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == choseRoomResult) {
                    DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
                    if (deviceModel != null) {
                        mDeviceModel = deviceModel;
                        setRoom();
                        // Copies the new space id and title into the shared model found by sub id,
                        // so other screens reading BjcrConstants see the room change.
                        BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setSpaceId(mDeviceModel.getSpaceId());
                        BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setSpaceTitle(mDeviceModel.getSpaceTitle());
                        EventBus.getDefault().post(new RefreshEvent(1));
                        Intent intent = new Intent();
                        intent.putExtra("deviceModel", mDeviceModel);
                        // Returns the updated model to whoever opened this screen.
                        setResult(RESULT_OK, intent);
                    }
                }
                break;
        }
    }
}
