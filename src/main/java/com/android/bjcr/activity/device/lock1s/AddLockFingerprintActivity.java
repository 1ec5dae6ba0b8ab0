/*
 * Walks the user through enrolling a fingerprint on a Bluetooth lock, then hands the new record to
 * a naming screen. Entry is startEnterFinger: without an admin key it asks for one, and without a
 * connection it starts connecting and waits for events. Status and lock-command events, filtered
 * by the device MAC, drive the sequence: connect, read device info, verify with an MD5 signature,
 * then re-enter startEnterFinger to send the register command. A successful enrolment fills mModel
 * and shows a five-second countdown dialog, and closing that dialog opens the naming screen. A
 * result from the naming screen closes this screen with RESULT_OK.
 */
package com.android.bjcr.activity.device.lock1s;

import android.animation.ValueAnimator;
import android.app.Activity;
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
 * 功能描述: 添加指纹
 */

public class AddLockFingerprintActivity extends BaseActivity {

    /**
     * Bundle keys read by initBundle; EXIST_LIST is also reused as the key when the list is
     * forwarded to the naming screen.
     */
    public final static String DEVICE_MODEL = "DEVICE_MODEL";
    public final static String EXIST_LIST = "EXIST_LIST";
    /** 跳转命名页时使用的请求码 **/
    private final int addResult = 10008;

    /**
     * Created on first need and then reused, so repeated password prompts show the same dialog;
     * onDestroy dismisses it if it is still showing.
     */
    private EditTextDialog editTextDialog;
    private DeviceModel mDeviceModel;
    /**
     * Holds the enrolled fingerprint's code and settings from the register reply; addName copies
     * these fields into the record sent for naming.
     */
    private OpelLockInfoModel mModel;
    private ArrayList<OpelLockInfoModel> existList;
    private String name;
    /**
     * Countdown state for the success dialog; lastNum starts at -1 so the first animated value
     * always differs and updates the label.
     */
    private int second = 5;
    private int lastNum = -1;
    /**
     * Kept in fields so onDestroy can stop the countdown and close the dialog without running its
     * dismiss listener.
     */
    private ValueAnimator successAnimator;
    private ImageDialog successDialog;

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock_fingerprint);
        initView();
        // Starts the flow at once; if the lock is not yet connected, this only begins connecting
        // and the rest continues from the Bluetooth events.
        startEnterFinger();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // On a missing key or malformed JSON the exception is only printed and the field stays
        // null, yet startEnterFinger and both event handlers read mDeviceModel directly, so it
        // must be present.
        Type type1 = new TypeToken<DeviceModel>() {
        }.getType();
        Type type2 = new TypeToken<ArrayList<OpelLockInfoModel>>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL), type1);
            existList = new Gson().fromJson(jsonObject.getString(EXIST_LIST), type2);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_fingerprint);
        mModel = new OpelLockInfoModel();
        StatusBarUtil.setTransparentForImageView(this, rl_content);
    }

    /**
     * 开始录入指纹
     */
    private void startEnterFinger() {
        // Verification needs the admin key, so without one the flow stops here until the password
        // dialog supplies a key and calls back in.
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
            return;
        }
        // After a successful verification this method runs again with the link open and sends the
        // register command directly; otherwise CONNECT_SUCCESS continues with startCommand.
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.registerInfo(1, 2, 2, 0L, 0L));
        } else {
            showLoading(getResources().getString(R.string.ble_connect_ing));
            BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
        }
    }

    /**
     * 输入密码
     */
    private void showDeviceEnterPsdDialog() {
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            // Cancelling the password prompt abandons enrolment and closes the
                            // screen.
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String content) {
                            // Only digits, at most 10, matching the width sendBleVerifNet pads to:
                            // "1234" is accepted, "12345678901" shows an error and keeps the
                            // dialog open.
                            if (StringUtil.isOnlyNum(content) && content.length() <= 10) {
                                dialog.dismiss();
                                // The key is saved for this device id and also set on the model,
                                // so the retry passes the empty-key check.
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), content);
                                mDeviceModel.setAdminKey(content);
                                startEnterFinger();
                            } else {
                                showToast(R.string.enter_error);
                            }
                        }
                    })
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**显示成功提示**/
    private void showSuccess(){
        // Resets the countdown so each call starts at 5, with the button reading confirm plus
        // "（5s）".
        second = 5;
        lastNum = -1;
        // Animates from 5 down to 0 over 5000 ms; updates arrive once per frame, so many frames
        // share one integer value.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(5, 0).setDuration(5000);
        final ImageDialog imageDialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.fingerprint_add_success))
                .setBtnText(getResources().getString(R.string.confirm)+"（"+second+"s）")
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        // A button tap and the countdown reaching zero both end in dismiss, so this listener is
        // the single route to addName; it stops a still-running countdown first.
        imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(valueAnimator.isRunning()){
                    valueAnimator.cancel();
                }
                addName();
            }
        });
        // Back and outside touches are ignored, so only the button or the timer can close the
        // dialog.
        imageDialog.setCancelable(false);
        imageDialog.setCanceledOnTouchOutside(false);
        successAnimator = valueAnimator;
        successDialog = imageDialog;
        imageDialog.show();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (int) animation.getAnimatedValue();
                // Acts only when the integer changes: frames yielding 4, 4, 4 update the label
                // once to "（4s）".
                if (num != lastNum){
                    second = num;
                    lastNum = num;
                    if(imageDialog.isShowing()){
                        imageDialog.setBtnText(getResources().getString(R.string.confirm)+"（"+second+"s）");
                    }
                    // At 0 the dialog closes itself, which runs the dismiss listener and so
                    // addName.
                    if (num == 0){
                        imageDialog.dismiss();
                    }
                }
            }
        });
        valueAnimator.start();

    }

    private void addName(){
        // The default title is the fingerprint label plus StringUtil.getStringRandom(4); the
        // naming screen receives it inside MODEL.
        name = getResources().getString(R.string.fingerprint)+StringUtil.getStringRandom(4);
        // A fresh record is built rather than passing mModel: flag 1, info type 1 and password
        // type 0 are set here, and the other fields are copied from the register reply.
        OpelLockInfoModel model = new OpelLockInfoModel();
        model.setFlag(1);
        model.setTitle(name);
        model.setFrozen(mModel.getFrozen());
        model.setInfoType(1);
        model.setInfoCode(mModel.getInfoCode());
        model.setInfoRoleType(mModel.getInfoRoleType());
        model.setPasswordType(0);
        model.setStartTime(mModel.getStartTime());
        model.setEndTime(mModel.getEndTime());
        model.setUserId(mModel.getUserId());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model));
            jsonObject.put(EXIST_LIST,JsonUtil.getJsonStrFromModel(existList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opened for a result with addResult so onActivityResult can recognise the return and
        // close this screen as well.
        jumpAct(jsonObject.toString(),AddLockTypeNameActivity.class, addResult);
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Events for other devices are ignored; the command handler filters by MAC the same way.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            // Any loss of the link ends the screen unless the password dialog is showing, so a
            // password prompt that is open when the connection drops stays usable.
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                if(editTextDialog == null || !editTextDialog.isShowing()){
                    finish();
                }
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                startCommand();
                break;
        }
    }

    /**连接成功后先获取锁信息**/
    private void startCommand() {
        // The reply arrives as CMD_GET_DEVICE_INFO and continues with sendBleVerifNet, whose
        // signature reads the order and reset numbers from LockCommandID.lockInfoModel.
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    /**发送认证数据**/
    private void sendBleVerifNet() {
        String adminPsd = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        //补齐校验位变为10位
        int adminLenth = adminPsd.length();
        // Pads the key to 10 characters with underscores, e.g. "1234" becomes "1234______"; keys
        // of 10 or more characters are left as they are.
        if (adminLenth < 10) {
            for (int i = 0; i < 10 - adminLenth; i++) {
                adminPsd += "_";
            }
        }

        // The signature input joins the order number, padded key, MAC and reset number; it is
        // upper-cased and the MAC's colons are removed before MD5 hashing.
        String signSource = LockCommandID.lockInfoModel.getOrderNumber() + adminPsd + mDeviceModel.getMacAddress() + LockCommandID.lockInfoModel.getResetNum();
        final byte[] md5 = Md5util.getMd5(signSource.toUpperCase().replace(":", ""));
        // Server time is preferred for the timestamp, converted from milliseconds to seconds; the
        // local clock is used when the call fails or returns no data.
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> data, String message) {
                long nowTime = System.currentTimeMillis() / 1000;
                if (data.getData() != null) {
                    nowTime = data.getData() / 1000;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, md5, nowTime));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long nowTime = System.currentTimeMillis() / 1000;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, md5, nowTime));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO:
                // A recovery status of 1 stops the flow: the lock is disconnected and a tip is
                // shown instead of verifying.
                if (event.lockInfoModel.getRecoveryStatus() == 1) {
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                    return;
                } else {
                    sendBleVerifNet();
                }
                break;
            case LockCommandID.CMD_VERIF_NET:
                // A rejected verification drops the link and asks for the admin password again;
                // confirming it reconnects through startEnterFinger.
                if (event.result == LockCommandID.VERIF_FALSE) {
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    clearLoading();
                    showDeviceEnterPsdDialog();
                } else if (event.result == LockCommandID.VERIF_TRUE) {
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.ble_connect));
                    // The link is open now, so this call sends the register command.
                    startEnterFinger();
                }
                break;
            case LockCommandID.CMD_REGISTER_INFO:
                switch (event.result) {
                    case LockCommandID.REGISTER_TRUE:
                        // Every success reply vibrates, but only one carrying a code other than -1
                        // completes enrolment.
                        VibratorUtil.CreateVibrator(200);
                        if (event.code == -1) {
                            //未返回编号时更新提示
                            tv_remark.setText(getResources().getString(R.string.add_fingerprint_tip));
                        } else {
                            // These values are what addName later copies into the record for
                            // naming; start and end are both set to the current time.
                            mModel.setInfoCode(event.code);
                            mModel.setInfoType(1);
                            mModel.setFrozen(2);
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
                        // Failure, timeout or exit on the lock disconnects and closes the screen
                        // without setting a result.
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
            // Clearing the listener first keeps this teardown dismissal from calling addName and
            // opening the naming screen.
            successDialog.setOnDismissListener(null);
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // A return without a data Intent leaves this screen open.
        if(dataIntent == null){
            return;
        }
        // Any resultCode is accepted here: a return carrying data closes this screen with
        // RESULT_OK and an empty Intent.
        if (requestCode == addResult){
            setResult(Activity.RESULT_OK,new Intent());
            finish();
        }
    }
}
