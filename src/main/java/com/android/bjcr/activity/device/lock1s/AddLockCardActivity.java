/*
 * Registers a new card on a lock over Bluetooth LE and then hands the result to a naming screen.
 * initBundle reads the device and the list of existing entries from the JSON bundle.
 * startEnterCard then does one of three things: it asks for the admin password, writes the
 * register command at once when the lock is already connected, or connects first. A successful
 * connection leads to a device-info request, then to a signed network verification, and a
 * VERIF_TRUE reply enters startEnterCard again. A REGISTER_TRUE reply that carries a code fills
 * mModel and shows a five-second countdown dialog. Dismissing that dialog opens
 * AddLockTypeNameActivity, and its result closes this screen with RESULT_OK.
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
 * Description : 添加卡片
 */
public class AddLockCardActivity extends BaseActivity {

    /**
     * Key in the incoming JSON bundle that holds the serialized device model.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    /**
     * Key for the existing entries, read from the incoming bundle and passed on unchanged to the
     * naming screen.
     */
    public static final String EXIST_LIST = "EXIST_LIST";
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    private EditTextDialog editTextDialog;
    private ImageDialog successDialog;
    private ValueAnimator successAnimator;
    private DeviceModel mDeviceModel;
    /**
     * Empty until a REGISTER_TRUE reply with a card code fills it; addName copies its fields into
     * the entry it sends on.
     */
    private OpelLockInfoModel mModel;
    private String name;
    /**
     * Countdown state for the success dialog; lastNum starts at -1 so the animator's first value,
     * 5, always counts as a change.
     */
    private int second = 5;
    private int lastNum = -1;
    /**
     * Request code for the naming screen, matched in onActivityResult.
     */
    private final int addResult = 10008;
    private ArrayList<OpelLockInfoModel> existList;

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_add_lock_card);

        initView();

        startEnterCard();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {

        // Anonymous TypeToken subclasses keep the generic types so Gson can build a typed
        // ArrayList instead of raw maps.
        Type deviceType = new TypeToken<DeviceModel>() {
        }.getType();
        Type dataType = new TypeToken<ArrayList<OpelLockInfoModel>>() {
        }.getType();
        // A missing key or malformed JSON is caught here, and the affected field stays null;
        // startEnterCard closes the screen when the device model is null.
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL), deviceType);
            existList = new Gson().fromJson(jsonObject.getString(EXIST_LIST), dataType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        setTopBarTitle(R.string.add_lock_card);

        mModel = new OpelLockInfoModel();

        StatusBarUtil.setTransparentForImageView(this, rl_content);
    }

    private void startEnterCard() {

        // Without a device model there is no MAC address to talk to, so the screen closes.
        if (mDeviceModel == null) {
            finish();
            return;
        }
        // When no admin key is stored, the user is asked for it first; confirming sets the key and
        // calls this method again.
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
        } else {
            if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                // Already connected, so the register command is sent straight away; the lock
                // answers with CMD_REGISTER_INFO events handled in onEvent.
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.registerInfo(3, 2, 2, 0L, 0L));
            } else {
                showLoading(getResources().getString(R.string.ble_connect_ing));
                // Not connected: the CONNECT_SUCCESS event continues the flow through
                // startCommand.
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
            }
        }
    }

    private void showDeviceEnterPsdDialog() {
        // The dialog is built once and reused, so a VERIF_FALSE reply shows the same dialog again.
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String psd) {

                            // Accepts only digits, up to 10 characters, to match the 10-character
                            // padding in sendBleVerifNet; for example, "123456" passes and
                            // "12345678901" shows an error toast.
                            if (StringUtil.isOnlyNum(psd) && psd.length() <= 10) {
                                dialog.dismiss();
                                // The key is stored per device id and also set on the model, so
                                // the next startEnterCard call takes the connect-or-write branch.
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), psd);
                                mDeviceModel.setAdminKey(psd);
                                startEnterCard();
                            } else
                                showToast(R.string.enter_error);
                        }

                    }).setInputType(InputType.TYPE_CLASS_NUMBER).build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    private void showSuccess() {
        // Reset on each showing so the countdown restarts at 5.
        second = 5;
        lastNum = -1;
        // Counts from 5 down to 0 over 5000 ms, which is about one whole number per second.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(5, 0).setDuration(5000);
        final ImageDialog dialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.card_add_success))
                .setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）")
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        // Both the button and the countdown reaching 0 end in this listener, which stops the
        // animator and moves on to naming.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (valueAnimator.isRunning()) {//如果当前动画正在进行，停止动画
                    valueAnimator.cancel();
                }
                addName();
            }
        });
        // Back presses and outside touches are blocked, so only the button or the countdown can
        // dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Kept in fields so onDestroy can stop the animator and detach the dialog.
        successDialog = dialog;
        successAnimator = valueAnimator;
        dialog.show();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//动画有效期改变的监听
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                // The animator reports many frames per second; the label changes only when the
                // whole number changes, so the frames 4, 4, 4, 3 update it twice.
                if (currentValue != lastNum) {
                    second = currentValue;
                    lastNum = second;
                    if (dialog.isShowing()) {
                        dialog.setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）");
                    }
                    // Reaching 0 dismisses the dialog, which fires onDismiss and therefore
                    // addName.
                    if (currentValue == 0) {
                        dialog.dismiss();
                    }
                }
            }

        });
        valueAnimator.start();
    }

    private void addName() {

        // The default name is the localized "lock card" text plus a random 4-character suffix.
        name = getResources().getString(R.string.lock_card) + StringUtil.getStringRandom(4);

        // A fresh entry is built from the values captured in mModel; flag, info type and password
        // type are fixed here.
        OpelLockInfoModel newModel = new OpelLockInfoModel();
        newModel.setFlag(1);
        newModel.setTitle(name);
        newModel.setFrozen(mModel.getFrozen());
        newModel.setInfoType(3);
        newModel.setInfoCode(mModel.getInfoCode());
        newModel.setInfoRoleType(mModel.getInfoRoleType());
        newModel.setPasswordType(0);
        newModel.setStartTime(mModel.getStartTime());
        newModel.setEndTime(mModel.getEndTime());
        newModel.setUserId(mModel.getUserId());
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("MODEL", JsonUtil.getJsonStrFromModel(newModel));
            bundle.put(EXIST_LIST, JsonUtil.getJsonStrFromModel(existList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The naming screen is started with addResult; its answer arrives in onActivityResult.
        jumpAct(bundle.toString(), AddLockTypeNameActivity.class, addResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BleStatusEvent event) {

        // Status events for other devices are ignored.
        if (!event.mac.equals(mDeviceModel.getMacAddress()))
            return;
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                // If the password dialog is on screen, the user stays to re-enter the key;
                // otherwise the screen closes.
                if (editTextDialog == null || !editTextDialog.isShowing())
                    finish();
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                // After a connection, device info is requested first; its reply arrives as
                // CMD_GET_DEVICE_INFO.
                startCommand();
                break;
        }
    }

    private void startCommand() {
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    private void sendBleVerifNet() {

        // A null key becomes empty and is padded with underscores to 10 characters; for example,
        // "1234" becomes "1234______".
        String key = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        int keyCount = key.length();
        if (keyCount < 10) {
            for (int i = 0; i < 10 - keyCount; i++) {
                key += "_";
            }
        }
        String orderNumber = LockCommandID.lockInfoModel.getOrderNumber();
        // The signature source is order number + padded key + MAC + reset number from the shared
        // LockCommandID.lockInfoModel, uppercased and with the MAC colons removed, then hashed
        // with MD5.
        String signSource = (orderNumber + key + mDeviceModel.getMacAddress() + LockCommandID.lockInfoModel.getResetNum()).toUpperCase().replace(":", "");
        final byte[] sign = Md5util.getMd5(signSource);
        //验证网络
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> response, String msg) {
                // The server time in milliseconds is converted to seconds; the phone clock is used
                // when the data is null or the request fails, so the verify command is written in
                // every case.
                long time = System.currentTimeMillis() / 1000;
                if (null != response.getData())
                    time = response.getData() / 1000;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, sign, time));
            }

            @Override
            public void onFailure(final String message, final String code) {
                super.onFailure(message, code);
                long time = System.currentTimeMillis() / 1000;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, sign, time));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BleLockCommandEvent bleLockCommandEvent) {

        if (!bleLockCommandEvent.mac.equals(mDeviceModel.getMacAddress()))
            return;
        switch (bleLockCommandEvent.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO:
                // A recovery status of 1 stops the flow: the lock is disconnected, a tip is shown,
                // and no verification is sent.
                if (bleLockCommandEvent.lockInfoModel.getRecoveryStatus() == 1) {
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                } else {
                    //发送验证网络
                    sendBleVerifNet();
                }
                break;
            case LockCommandID.CMD_VERIF_NET:
                switch (bleLockCommandEvent.result) {
                    // A wrong admin key disconnects and asks for the key again; confirming it
                    // calls startEnterCard, which reconnects.
                    case LockCommandID.VERIF_FALSE:
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        clearLoading();
                        showDeviceEnterPsdDialog();
                        break;
                    // Once verified, startEnterCard runs again, finds the lock connected and
                    // writes the register command.
                    case LockCommandID.VERIF_TRUE:
                        clearLoading();
                        showBaseTopTip(getResources().getString(R.string.ble_connect));
                        startEnterCard();
                        break;
                }
                break;
            case LockCommandID.CMD_REGISTER_INFO:
                switch (bleLockCommandEvent.result) {
                    case LockCommandID.REGISTER_TRUE:
                        VibratorUtil.CreateVibrator(200);
                        // A code of -1 builds no entry; only the hint text changes.
                        if (bleLockCommandEvent.code == -1) {
                            tv_remark.setText(getResources().getString(R.string.add_lock_card_tip));
                        } else {
                            mModel.setInfoCode(bleLockCommandEvent.code);
                            mModel.setInfoType(3);
                            mModel.setFrozen(2);
                            // Start and end time are both set to the current moment in
                            // milliseconds.
                            mModel.setStartTime(System.currentTimeMillis());
                            mModel.setEndTime(System.currentTimeMillis());
                            mModel.setInfoRoleType(2);
                            mModel.setPasswordType(0);
                            showSuccess();
                        }
                        break;
                    // Failure, timeout and exit all disconnect and close the screen without
                    // setting a result.
                    case LockCommandID.REGISTER_FALSE:
                    case LockCommandID.REGISTER_TIMEOUT:
                    case LockCommandID.REGISTER_EXIT:
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The success dialog's listener is cleared before dismissing and the animator is
        // cancelled, so tearing down does not run addName and start the naming screen from a
        // destroyed activity.
        if (editTextDialog != null && editTextDialog.isShowing())
            editTextDialog.dismiss();
        if (successAnimator != null)
            successAnimator.cancel();
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.setOnDismissListener(null);
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the naming screen returns no Intent, this screen stays open; otherwise RESULT_OK is
        // passed back with an empty Intent.
        if (data == null) return;
        if (requestCode == addResult) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
