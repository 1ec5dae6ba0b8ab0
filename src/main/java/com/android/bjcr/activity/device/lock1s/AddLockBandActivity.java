/*
 * Walks the user through registering a band on a lock over Bluetooth, then hands the new entry to
 * a naming screen. startEnterBand is the entry point and is called again after the admin password
 * is entered or the lock accepts verification. If there is no connection, it connects, asks the
 * lock for device info, and verifies with an MD5 key and a timestamp. Once connected, it sends the
 * register command. Replies arrive as EventBus events on the main thread and are filtered by MAC
 * address. mModel collects the result for addName, and the naming screen's result finishes this
 * activity.
 */
package com.android.bjcr.activity.device.lock1s;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1s.LockCommand;
import com.android.bjcr.ble.lock1s.LockCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.VibratorUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 添加手环
 */
public class AddLockBandActivity extends BaseActivity {

    /**
     * Countdown shown on the success button; lastNum starts at -1 so the animator's first value,
     * 5, always counts as a change.
     */
    private int second = 5;
    private int lastNum = -1;
    /**
     * Kept in fields so onDestroy can cancel the countdown and dismiss the dialog.
     */
    private ValueAnimator successAnimator;
    private ImageDialog successDialog;

    private EditTextDialog editTextDialog;
    /**
     * Filled from the lock's successful register reply; addName copies it into the entry sent on.
     */
    private OpelLockInfoModel mModel;
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String EXIST_LIST = "EXIST_LIST";
    private DeviceModel mDeviceModel;
    /**
     * Request code for the naming screen; onActivityResult matches on it.
     */
    private final int addResult = 10008;
    private ArrayList<OpelLockInfoModel> existList;
    private String name;

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock_band);
        initView();
        startEnterBand();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // Both extras arrive as JSON strings; on a parse error the exception is only printed and
        // the field keeps its prior value.
        Type deviceModelType = new TypeToken<DeviceModel>() {
        }.getType();
        Type infoListType = new TypeToken<ArrayList<OpelLockInfoModel>>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), deviceModelType);
            existList = new Gson().fromJson(bundle.getString(EXIST_LIST), infoListType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_band);
        mModel = new OpelLockInfoModel();
        StatusBarUtil.setTransparentForImageView(this, rl_content);
    }

    /**
     * With no admin key, ask for it first; otherwise either register now or connect and let the
     * event handlers continue the chain.
     */
    private void startEnterBand() {
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
        } else {
            if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                // The only place the register command is sent; the lock answers through
                // CMD_REGISTER_INFO events.
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.registerInfo(9, 2, 2,
                        0L, 0L));
            } else {
                showLoading(getResources().getString(R.string.ble_connect_ing));
                // The outcome arrives later as a BleStatusEvent, which clears or keeps this
                // loading state.
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
            }
        }
    }

    private void showDeviceEnterPsdDialog() {
        // Built once and reused, so a failed verification reopens the same dialog.
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String text) {
                            // Accepts only digits, at most 10 of them, which matches the
                            // 10-character padding in sendBleVerifNet.
                            if (StringUtil.isOnlyNum(text) && text.length() <= 10) {
                                dialog.dismiss();
                                // Saved under the device id before retrying, so the key set here
                                // is the one used for verification.
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), text);
                                mDeviceModel.setAdminKey(text);
                                // The admin key is now non-empty, so this call goes on to connect
                                // or register.
                                startEnterBand();
                            } else {
                                showToast(R.string.enter_error);
                            }
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER).build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**
     * 成功后的动画弹窗
     */
    private void showSuccess() {
        // Reset on every show so a new countdown starts from 5.
        second = 5;
        lastNum = -1;
        // Counts from 5 down to 0 over 5000 ms, so the value changes about once a second.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(5, 0).setDuration(5000);
        final ImageDialog imageDialog = new ImageDialog.Builder(this).setIcon(R.mipmap.icon_success).setDesc(getResources().getString(R.string.band_add_success)).setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）").setListener(new ImageDialog.OnImageCLickListener() {
            @Override
            public void onClick(ImageDialog builder) {
                builder.dismiss();
            }
        }).build();
        // Every way of closing the dialog leads to addName, whether by the button or by the
        // countdown reaching 0; cancelling the animator first stops further text updates.
        imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                addName();
            }
        });
        // Back and outside touches cannot close it, so only the button or the countdown can
        // trigger addName.
        imageDialog.setCancelable(false);
        imageDialog.setCanceledOnTouchOutside(false);
        successAnimator = valueAnimator;
        successDialog = imageDialog;
        imageDialog.show();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int nowNum = (int) animation.getAnimatedValue();
                // Updates fire every frame; this guard acts once per whole number, e.g. a single
                // update when 5 becomes 4.
                if (nowNum != lastNum) {
                    second = nowNum;
                    lastNum = nowNum;
                    if (imageDialog.isShowing()) {
                        imageDialog.setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）");
                    }
                    // Reaching 0 dismisses the dialog, which runs the dismiss listener and so
                    // addName.
                    if (nowNum == 0) {
                        imageDialog.dismiss();
                    }
                }
            }
        });
        valueAnimator.start();
    }

    private void addName() {
        // A new 4-character random suffix is made on each call, so the default name differs
        // between attempts.
        name = getResources().getString(R.string.band_1) + StringUtil.getStringRandom(4);
        OpelLockInfoModel nowModel = new OpelLockInfoModel();
        // Copies what the lock returned in mModel and fixes flag 1, info type 9 and password type
        // 0.
        nowModel.setFlag(1);
        nowModel.setTitle(name);
        nowModel.setFrozen(mModel.getFrozen());
        nowModel.setInfoType(9);
        nowModel.setInfoCode(mModel.getInfoCode());
        nowModel.setInfoRoleType(mModel.getInfoRoleType());
        nowModel.setPasswordType(0);
        nowModel.setStartTime(mModel.getStartTime());
        nowModel.setEndTime(mModel.getEndTime());
        nowModel.setUserId(mModel.getUserId());
        JSONObject object = new JSONObject();
        try {
            object.put("MODEL", JsonUtil.getJsonStrFromModel(nowModel));
            object.put(EXIST_LIST, JsonUtil.getJsonStrFromModel(existList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The naming screen replies under addResult, which onActivityResult handles.
        jumpAct(object.toString(), AddLockTypeNameActivity.class, addResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Events for other devices are ignored.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT://蓝牙连接失败
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                // If the password dialog is open, for example after a failed verification caused
                // the disconnect, the page stays so the user can retry; otherwise it closes.
                if (editTextDialog == null || !editTextDialog.isShowing()) {
                    finish();
                }
                break;
            case BleStatusEvent.CONNECT_SUCCESS://蓝牙已连接
                startCommand();
                break;
        }
    }

    private void startCommand() {
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    private void sendBleVerifNet() {
        // A null key is treated as empty, then padded to 10 characters: "1234" becomes
        // "1234______". The MD5 input joins order number, padded key, MAC and reset count,
        // uppercased with colons removed.
        String adminPsd = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        int psdSize = adminPsd.length();
        if (psdSize < 10) {
            for (int i = 0; i < 10 - psdSize; i++) {
                adminPsd += "_";
            }
        }
        final byte[] keyByte = Md5util.getMd5((LockCommandID.lockInfoModel.getOrderNumber() + adminPsd + mDeviceModel.getMacAddress() + LockCommandID.lockInfoModel.getResetNum()).toUpperCase().replace(":", ""));
        // Prefers the server's time in seconds; it uses local seconds when the data is null or the
        // request fails.
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> model, String message) {
                long timeSecond = System.currentTimeMillis() / 1000;//本地时间
                long serverSecond;//服务器时间
                if (model.getData() != null) {
                    serverSecond = model.getData() / 1000;
                } else {
                    serverSecond = timeSecond;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, keyByte, serverSecond));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long timeSecond = System.currentTimeMillis() / 1000;//本地时间
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, keyByte, timeSecond));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO://设备信息
                // A recovery status of 1 stops the flow here with a tip instead of verifying.
                if (event.lockInfoModel.getRecoveryStatus() == 1) {
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                } else {
                    sendBleVerifNet();
                }
                break;
            case LockCommandID.CMD_VERIF_NET://网络认证结果
                switch (event.result) {
                    case LockCommandID.VERIF_FALSE:
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        clearLoading();
                        // Disconnects and asks for the password again; confirming restarts from
                        // connect.
                        showDeviceEnterPsdDialog();
                        break;
                    case LockCommandID.VERIF_TRUE:
                        clearLoading();
                        showBaseTopTip(getResources().getString(R.string.ble_connect));
                        // This second call finds the device connected and sends the register
                        // command.
                        startEnterBand();
                        break;
                }
                break;
            case LockCommandID.CMD_REGISTER_INFO://添加手环
                switch (event.result) {
                    case LockCommandID.REGISTER_TRUE:
                        VibratorUtil.CreateVibrator(200);
                        // A code of -1 registers nothing; the tip is shown and the page waits for
                        // another register event.
                        if (event.code == -1) {
                            tv_remark.setText(getResources().getString(R.string.add_lock_band_tip));
                        } else {//添加成功
                            mModel.setInfoCode(event.code);
                            mModel.setInfoType(9);
                            mModel.setFrozen(2);
                            // Start and end are both set to the current time in milliseconds.
                            mModel.setStartTime(System.currentTimeMillis());
                            mModel.setEndTime(System.currentTimeMillis());
                            mModel.setInfoRoleType(2);
                            mModel.setPasswordType(0);
                            showSuccess();
                        }
                        break;
                    case LockCommandID.REGISTER_FALSE:
                    case LockCommandID.REGISTER_TIMEOUT:
                    case LockCommandID.REGISTER_EXIT:
                        // Failure, timeout or exit closes the page without setting a result.
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        if (successAnimator != null) {
            successAnimator.cancel();
        }
        if (successDialog != null && successDialog.isShowing()) {
            // Removed first so that dismissing during destroy does not run addName and launch the
            // naming screen.
            successDialog.setOnDismissListener(null);
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves this page open.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case addResult://添加成功
                // Reports success to the caller with an empty intent; resultCode is not checked.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }
}
