/*
 * Pairs a smart lock found over Bluetooth with the current home, creates its server record, and
 * sets its admin password before moving on to Wi‑Fi setup. The steps are chained by events. A
 * connection triggers a device-info request, and a lock reporting recovery status 1 is bound on
 * the server. The user then enters a ten-digit password, and the lock answers register-admin,
 * network-verification, setup and electronic-key commands in that order, each success sending the
 * next command. After the server bind, a cancel, a 0x02 or 0x03 result or a failed verification
 * unbinds the device and closes the screen; a final success opens SetLock1sWifiActivity with the
 * bound device and password.
 */
package com.android.bjcr.activity.add.lock1s;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.add.FindNearbyDeviceActivity;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotLock1SCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1s.LockCommand;
import com.android.bjcr.ble.lock1s.LockCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BindLock1sActivity extends BaseActivity {

    /**
     * Key under which the launch JSON carries the scanned device as a JSON string; jumpToWifiSet
     * reuses it to forward the bound DeviceModel.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.iv_top_icon)
    ImageView iv_top_icon;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;

    /**
     * Scanned device parsed in initBundle; its MAC is the Bluetooth address used until the server
     * bind returns.
     */
    private SimpleDeviceModel mModel;
    private String mSnCode;
    private String name;

    /**
     * Server record for the lock, set when bindServer succeeds; the steps after that use its id
     * and MAC.
     */
    private DeviceModel mDeviceModel;
    /**
     * Ten-digit password confirmed in the dialog; reused for network verification, for the
     * electronic key and by the Wi‑Fi screen.
     */
    private String adminPassword;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_lock);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<SimpleDeviceModel>() {}.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_device);
        if (mModel == null){
            finish();
            return;
        }
        // The SN code is the MAC with its colons removed; for example, AA:BB:CC:DD:EE:FF gives
        // AABBCCDDEEFF.
        mSnCode = mModel.getMac().replace(":","");
        // The default name takes the colon-free MAC from index 8 on, which is the last four hex
        // digits of a 12-digit MAC: AA:BB:CC:DD:EE:FF yields the localized lock name followed by
        // "_EEFF".
        name = getResources().getString(R.string.smart_lock_1s)+"_"+mModel.getMac().replace(":","").substring(8);
        setShowTopBarRight(true);
        // The top bar marks this screen as step one of three.
        setTopBarRightText("1/3");
        startConnect();
    }

    private void jumpToWifiSet() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
            jsonObject.put("ADMIN_PASSWORD", adminPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), SetLock1sWifiActivity.class);
        // finish drops this screen from the back stack once Wi‑Fi setup has opened.
        finish();
    }

    private void bindServer(){
        Map<String, Object> map = new HashMap<>();
        map.put("snCode", mSnCode);
        map.put("macAddress", mModel.getMac());
        map.put("linkType", 3);
        // The lock is bound to the current home, so BjcrConstants must already hold a home; its id
        // and title are read here.
        map.put("linkId", BjcrConstants.getHomeInfoModel().getId());
        map.put("linkTitle", BjcrConstants.getHomeInfoModel().getFamilyTitle());
        map.put("deviceTitle", name);
        map.put("productModel", "smartlock_1s");
        DeviceHttp.bindDevice(map, new CallBack<CallBackModel<DeviceModel>>() {

            @Override
            public void onSuccess(CallBackModel<DeviceModel> dataCallBackModel, String message) {
                // enrollUser runs only after the server record exists, because the password is
                // stored against that record's id.
                mDeviceModel = dataCallBackModel.getData();
                enrollUser();
            }

            @Override
            public void onFailure(String errMsg, String code) {
                super.onFailure(errMsg, code);
                showToastLong(errMsg);
                // A failed bind leaves no server record, so only the Bluetooth link is dropped.
                BleHelper.getInstance().disconnect(mModel.getMac());
                finish();
            }
        });
    }

    private void unbindServer(){
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", mDeviceModel.getId());
        map.put("linkType", 3);
        map.put("linkId", BjcrConstants.getHomeInfoModel().getId());
        mDeviceModel.setFamilyId(BjcrConstants.getHomeInfoModel().getId());
        // spaceId is sent only when it is zero or more; a negative value is left out of the
        // request.
        if (mDeviceModel.getSpaceId() >= 0){
            map.put("spaceId", mDeviceModel.getSpaceId());
        }
        map.put("productModel", mDeviceModel.getProductModel());

        DeviceHttp.unBindDevice(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> callBackModel, String message) {
                // A successful unbind also clears the admin password that confirm stored locally
                // for this device id.
                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(),null);
                BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // Failure still disconnects and closes, so the screen does not stay open after an
                // unbind attempt.
                BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                finish();
            }
        });
    }

    private void enrollUser() {
        EditTextDialog dialog = new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.please_set_lock_admin_psd))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHint(String.format(getResources().getString(R.string.please_enter_num_n), "10"))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                        unbindServer();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String content) {
                        // Empty input, and anything other than exactly ten digits, returns before
                        // dismiss, so the dialog stays open for another try.
                        if (StringUtil.isEmpty(content)){
                            showToast(R.string.null_tip);
                            return;
                        }
                        if (!StringUtil.isOnlyNum(content) || content.length() != 10){
                            showToast(String.format(getResources().getString(R.string.please_enter_num_n), "10"));
                            return;
                        }
                        showLoading();
                        adminPassword = content;
                        // The password is saved locally under the server id before the lock
                        // confirms it; unbindServer clears it if a later step fails.
                        LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), adminPassword);
                        // The current time in seconds is sent along with the registration; the
                        // lock's reply arrives as CMD_REGISTER_ADMIN_INFO.
                        BleHelper.getInstance().write(mModel.getMac(), LockCommand.registerAdminInfo(1,
                                2, 1, 0x02, 0, 0, content, (System.currentTimeMillis()/1000)));
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void backClick(){
        // A disconnect is attempted only when Bluetooth is on and this lock is connected;
        // otherwise the screen just closes.
        if (BleHelper.getInstance().isEnableBle() && BleHelper.getInstance().isConnected(mModel.getMac())){
            BleHelper.getInstance().disconnect(mModel.getMac());
        }
        finish();
    }

    private void startConnect() {
        BleHelper.getInstance().connect(mModel.getMac(), "smartlock_1s");
    }

    private void serverSaveUser(OpelLockInfoModel lockInfoModel){
        List<OpelLockInfoModel> list = new ArrayList<>();
        list.add(lockInfoModel);
        AliIotLock1SCommand.sendUnlockTypeChangeListData(list, new AliIotCallback() {});
    }

    @Override
    public void topBarLeftClick(View view) {
        backClick();
    }

    private void sendBleVerifNet(){
        // The signature input joins the order number, the password, the MAC and the reset count
        // from LockCommandID's lock info; after upper-casing and removing colons, its MD5 is sent
        // to the lock.
        String content = LockCommandID.lockInfoModel.getOrderNumber() + adminPassword + mDeviceModel.getMacAddress() + LockCommandID.lockInfoModel.getResetNum();
        content = content.toUpperCase().replace(":", "");

        byte[] md5 = Md5util.getMd5(content);

        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> longCallBackModel, String message) {
                // The phone clock is the fallback when the server returns no value; server time
                // comes in milliseconds and is divided down to seconds, so 1,234,567,000 becomes
                // 1,234,567.
                long time = System.currentTimeMillis()/1000;
                if (longCallBackModel.getData() != null){
                    time = longCallBackModel.getData()/1000;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, md5, time));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long time = System.currentTimeMillis()/1000;
                // If the time request fails, verification still goes out, stamped with the phone's
                // own clock.
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, md5, time));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        switch (event.type) {
            case BleStatusEvent.CONNECT_SUCCESS:
                // The spinner stops once connected, and the device-info request starts the pairing
                // sequence.
                pb_loading.setVisibility(View.GONE);
                BleHelper.getInstance().write(mModel.getMac(), LockCommand.getDeviceInfo());
                break;
            case BleStatusEvent.BLE_OFF:
                // With Bluetooth off, the nearby-device search screen is closed as well as this
                // one.
                ActManager.getInstance().finishActivity(FindNearbyDeviceActivity.class);
                finish();
                break;
            case BleStatusEvent.CONNECT_FAILED:
                // Each failed connection starts a new attempt to the same MAC.
                startConnect();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent event) {
        // Events from other locks are ignored; this is an exact string match against the scanned
        // MAC.
        if (!event.mac.equals(mModel.getMac())) {
            return;
        }
        switch (event.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO:
                // Only a lock reporting recovery status 1 is bound; any other value ends pairing
                // without contacting the server.
                if (event.lockInfoModel.getRecoveryStatus() == 1){
                    bindServer();
                }else {
                    showToastLong(R.string.dev_no_recovery);
                    BleHelper.getInstance().disconnect(event.mac);
                    finish();
                }
                break;
            case LockCommandID.CMD_SET_ELE_KEY:
                switch (event.result){
                    case 0x01:
                        OpelLockInfoModel item = new OpelLockInfoModel();
                        item.setFlag(1);
                        item.setTitle(getResources().getString(R.string.admin_password));
                        item.setFrozen(2);
                        item.setInfoType(2);
                        item.setInfoCode(event.code);
                        item.setInfoRoleType(1);
                        item.setPasswordType(0);
                        item.setStartTime(System.currentTimeMillis());
                        item.setEndTime(System.currentTimeMillis());
                        // The key result is the last step; the loading shown in confirm is cleared
                        // before Wi‑Fi setup opens.
                        clearLoading();
                        jumpToWifiSet();
                        break;
                    case 0x02:
                    case 0x03:
                        unbindServer();
                        break;
                }
                break;
            case LockCommandID.CMD_LOCK_SETUP:
                switch (event.result){
                    case 0x01:
                        // The electronic-key command goes out one second later through the
                        // activity's handler, not at once.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.setEleKey(8, 0x02, adminPassword));
                            }
                        },1000);
                        break;
                    case 0x02:
                    case 0x03:
                        unbindServer();
                        break;
                }
                break;
            case LockCommandID.CMD_REGISTER_ADMIN_INFO:
                switch (event.result){
                    case 0x01:
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Network verification follows a successful admin registration
                                // after a one-second delay.
                                sendBleVerifNet();
                            }
                        },1000);
                        break;
                    case 0x02:
                    case 0x03:
                        unbindServer();
                        break;
                }
                break;
            case LockCommandID.CMD_VERIF_NET:
                switch (event.result){
                    case LockCommandID.VERIF_FALSE:
                        unbindServer();
                        break;
                    case LockCommandID.VERIF_TRUE:
                        // A successful verification sends the setup command; its reply is handled
                        // under CMD_LOCK_SETUP.
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.lockSetup(1, 2, 1, 2, 2, 1, 2, 1));
                        break;
                }
                break;
        }
    }

    @Override
    public boolean isRegisterEvent() {
        // Pairing only moves forward through the two onEvent handlers, so this screen has to
        // receive events.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The system back button disconnects in the same way as the top-bar back arrow.
        backClick();
    }
}
