/*
 * Settings screen for an infrared device under a gateway, shown with the device passed in as JSON.
 * The device model is parsed by initBundle, then used by setRoom to show the family and room
 * names, by changeRoom to open a room picker, and by unbind to send an unbind request.
 * onActivityResult takes back the room the picker chose, updates the shared cached device and the
 * screen, and passes the new model on to the caller. Each click first checks the network, and
 * onCreate also skips loading when offline.
 */
package com.android.bjcr.activity.device.gateway1c.infrared;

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

public class InfraredSetActivity extends BaseActivity implements View.OnClickListener {

    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @BindView(R.id.rl_room)
    RelativeLayout rl_room;
    @BindView(R.id.tv_room)
    TextView tv_room;

    @BindView(R.id.rl_user_manual)
    RelativeLayout rl_user_manual;
    @BindView(R.id.btn_unbind)
    Button btn_unbind;

    /**
     * Request code for the room picker, matched again in onActivityResult.
     */
    private final int choseRoomResult = 1001;
    /**
     * Parsed from the bundle JSON and replaced by the picker's result, so later clicks send the
     * newly chosen room.
     */
    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_infrared_set);
        // If initBundle has not filled the model (missing key or bad JSON leaves it null), views
        // are not set up and no data is loaded.
        if (mDeviceModel == null) {
            return;
        }
        initView();
        if (!ConnectUtil.haveNetWork(this)) {
            String tip = getResources().getString(R.string.no_network_please_set);
            showBaseTopTip(tip);
            return;
        }
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundleJson) {
        Type type = new TypeToken<DeviceModel>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundleJson.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            // Any parse failure leaves the model null, which onCreate checks.
            mDeviceModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.function_set);
        // The unbind button starts hidden, so its click path is only reached if something makes it
        // visible again.
        btn_unbind.setVisibility(View.GONE);
        bindOnClickLister(this, rl_user_manual, btn_unbind);
    }

    private void getData() {
        setView();
    }

    private void setView() {
        setRoom();
    }

    /**
     * The label reads from the cached device looked up by gateway id, not from mDeviceModel; with
     * no cached device the label is left unchanged.
     */
    private void setRoom() {
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getGateWayId());
        if (deviceModel != null) {
            if (StringUtil.isEmpty(deviceModel.getSpaceTitle())) {
                // Each part is cut to 6 characters, so family "Home" with room "Kitchen" shows as
                // the family part, " | ", then the shortened room part.
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 6));
            } else {
                tv_room.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 6)
                        + " | " + StringUtil.getEllipsizedStr(deviceModel.getSpaceTitle(), 6));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Checked before the switch, so with no network no action runs and only the tip shows.
        if (!ConnectUtil.haveNetWork(this)) {
            String tip = getResources().getString(R.string.no_network_please_set);
            showBaseTopTip(tip);
            return;
        }
        switch (view.getId()) {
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
                break;
        }
    }

    private void changeRoom() {
        JSONObject object = new JSONObject();
        try {
            // The picker reads the device from the same DEVICE_MODEL key that initBundle reads
            // here.
            object.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    private void jumpToUserManual() {
        JSONObject object = new JSONObject();
        try {
            object.put("TITLE", getResources().getString(R.string.user_manual));
            object.put("URL", "http://static.vendor.example/app/h5/moveSensor_intro_n1.html");
            object.put("SHOW_TOP_BAR", true);
            object.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), BridgeWebActivity.class);
    }

    private void unbind() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        // Family id is sent as the link id; a negative space id means no room, so spaceId is left
        // out.
        params.put("linkType", 3);
        params.put("linkId", mDeviceModel.getFamilyId());
        if (mDeviceModel.getSpaceId() >= 0) {
            params.put("spaceId", mDeviceModel.getSpaceId());
        }
        params.put("productModel", mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> backModel, String message) {
                clearLoading();
                // Listeners are told to refresh (event 0), then ActManager is asked to close other
                // screens, passing MainActivity.
                EventBus.getDefault().post(new
                        RefreshEvent(0));
                ActManager.getInstance().finishOtherActivity(MainActivity.class);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // The failure tip shows the message, not the code.
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so the screen and cache stay as they were.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case choseRoomResult:
                DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
                if (deviceModel != null) {
                    mDeviceModel = deviceModel;
                    setRoom();

                    // The shared cached device, found by sub-device id, is given the new room so
                    // other screens see it after the refresh event 1.
                    BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setSpaceId(mDeviceModel.getSpaceId());
                    BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId()).setSpaceTitle(mDeviceModel.getSpaceTitle());
                    EventBus.getDefault().post(new RefreshEvent(1));

                    Intent intent = new Intent();
                    intent.putExtra("deviceModel", mDeviceModel);
                    // Sends the updated model back so the screen that opened this one can show the
                    // new room.
                    setResult(RESULT_OK, intent);
                }
                break;
            default:
                break;
        }
    }
}
