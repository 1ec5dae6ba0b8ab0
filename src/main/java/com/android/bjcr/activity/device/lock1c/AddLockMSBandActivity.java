/*
 * Enrolls a new band on a lock over Bluetooth, then lets the user name it and reports the new
 * record to the cloud. If the lock is not connected, startEnterCard connects first. The lock's
 * replies then arrive as BleLockMSCommandEvent on the main thread in a fixed chain: status
 * indication, auth request, then time and battery sync, after which startEnterCard runs again and
 * sends the enroll command. A successful enroll builds mModel and opens a five-second success
 * dialog. Closing that dialog opens the naming dialog, and closing that one calls serverSave,
 * which finishes the activity in both outcomes.
 */
package com.android.bjcr.activity.device.lock1c;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotLock1CCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1c.LockMSCommand;
import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.event.BleLockMSCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.VibratorUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddLockMSBandActivity extends BaseActivity {
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    // args
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    /**
     * Parsed from the DEVICE_MODEL extra. Its MAC address filters every event handled below, and
     * its admin key seeds the session keys in startCommand.
     */
    private DeviceModel mDeviceModel;

    /**
     * Created only when the lock reports a successful enroll, and serverSave reads it. The dialogs
     * that lead to serverSave are opened only from that success branch.
     */
    private MSDiaryRecordModel mModel;  // 锁记录
    private String name;  //手环名称

    /**
     * Seconds shown on the success dialog's button; showSuccess resets it to 5 on every run.
     */
    private int second = 5;
    /**
     * Last countdown value acted on. Starting at -1 lets the first value, 5, through.
     */
    private int lastNum = -1;
    /**
     * Kept so onDestroy can stop the countdown and close the dialog without triggering its dismiss
     * listener.
     */
    private ValueAnimator successAnimator;
    private ImageDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock_ms_band);
        initView();
        startEnterCard();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // The bundle must hold the DeviceModel as a JSON string under DEVICE_MODEL. On a parse
        // error only the stack trace is printed and mDeviceModel is left as it was.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_band);
        StatusBarUtil.setTransparentForImageView(this, rl_content);
    }

    /**
     * Called from onCreate and again after the battery sync. The second call finds the link up and
     * sends the enroll command, so the connect branch runs only while the lock is not connected.
     */
    private void startEnterCard() {
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            // 8个标志位，按二进制拼成一个数
            List<Integer> preInt = new ArrayList<>();

            int model = 1;
            int pwdInfoExist = 1;

            int enter = 0;
            int warning = 0;

            int zeroOne = 0;


            preInt.add(enter);
            preInt.add(warning);
            preInt.add(model);
            preInt.add(pwdInfoExist);
            preInt.add(zeroOne);
            preInt.add(zeroOne);
            preInt.add(zeroOne);
            preInt.add(zeroOne);

            // The eight flags are read as bits in list order, so "00110000" parses to 48, with
            // model and pwdInfoExist as the only set bits. Changing a flag or the add order
            // changes the value sent.
            int preResult = Integer.parseInt("" + preInt.get(0) + preInt.get(1) + preInt.get(2) + preInt.get(3) + preInt.get(4) + preInt.get(5) + preInt.get(6) + preInt.get(7), 2);
            // The lock answers with a CMD_ENROLL_USER event, handled in onEvent below.
            BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.enrollUser(preResult, null));

        } else {
            // The outcome arrives as events: a failure finishes the activity, and success leads
            // through CMD_INDICATE_STATUS to authentication.
            showLoading(getResources().getString(R.string.ble_connect_ing));
            BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
        }
    }

    /**
     * Counts down 5, 4, 3, 2, 1, 0 over 5000 ms on the confirm button. Reaching 0 or tapping the
     * button closes the dialog, and every dismissal leads to addName.
     */
    private void showSuccess() {
        second = 5;
        lastNum = -1;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(5, 0).setDuration(5000);
        ImageDialog imageDialog = new ImageDialog.Builder(AddLockMSBandActivity.this).setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.band_add_success))
                .setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）").setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A tap before 0 stops the animator here, so it cannot update or dismiss a closed
                // dialog later.
                if (valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                addName();
            }
        });
        // With back and outside touches blocked, only the button or the countdown can close the
        // dialog, and both continue to naming.
        imageDialog.setCancelable(false);
        imageDialog.setCanceledOnTouchOutside(false);
        successAnimator = valueAnimator;
        successDialog = imageDialog;
        imageDialog.show();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int nowNum = (int) animation.getAnimatedValue();
                // The animator fires many frames per second. Comparing with lastNum turns them
                // into one text update per integer, e.g. a run of frames all reading 3 changes the
                // button once.
                if (nowNum != lastNum) {
                    second = nowNum;
                    lastNum = nowNum;
                    if (imageDialog.isShowing()) {
                        imageDialog.setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）");
                    }
                    // At 0 the dialog closes itself, which runs the dismiss listener and so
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
        // The default name is the band string plus four random characters. Cancel keeps this
        // default, and confirm replaces it with the typed text.
        name = getResources().getString(R.string.band_1) + StringUtil.getStringRandom(4);
        EditTextDialog dialog = new EditTextDialog.Builder(AddLockMSBandActivity.this).setTitle(getResources().getString(R.string.set_band_name))
                .setText(name).setListener(new EditTextDialog.OnEditTextCLickListener() {

                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String msg) {
                        name = msg;
                        dialog.dismiss();
                    }
                }).build();
        // Not cancelable, so only the two buttons close it, and each dismissal leads to
        // serverSave.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                serverSave();
            }
        });
        dialog.dismiss();
        dialog.show();
    }

    /**
     * Sends a one-item list holding the new record, titled with the chosen name. Success returns
     * RESULT_OK to the caller. An error first runs the base callback's sendError, then shows the
     * message and finishes without a result.
     */
    private void serverSave() {
        List<MSDiaryRecordModel> list = new ArrayList<>();
        mModel.setTitle(name);
        list.add(mModel);
        AliIotLock1CCommand.sendUnlockTypeChangeListData(list, new AliIotCallback() {
            @Override
            public void sendSuccess(String method, Object respond) {
                setResult(RESULT_OK, new Intent());
                clearLoading();
                finish();
            }

            @Override
            public void sendError(String method, AError error) {
                super.sendError(method, error);
                clearLoading();
                showToast(error.getMsg());
                finish();
            }
        });
    }


    /**
     * A connect failure, Bluetooth turning off, or a disconnect for this lock ends the screen,
     * even mid-enroll. Events for other MACs are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showToast(R.string.ble_connect_failed);
                finish();
                break;
        }
    }

    /**
     * Stores the session keys in static fields of LockMSCommandID before requesting auth. The
     * admin key is decoded from the device's hex string two characters per byte. The device key is
     * an MD5 of a fixed prefix plus the MAC.
     */
    private void startCommand() {
        LockMSCommandID.adminKey = IntegerUtil.getBytesFromIntList(IntegerUtil.getIntListFromHexStr(mDeviceModel.getAdminKey(), 2));
        LockMSCommandID.deviceKey = Md5util.getMd5("YOYON" + mDeviceModel.getMacAddress());
        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.requestAuth(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockMSCommandEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.id) {
            case LockMSCommandID.CMD_INDICATE_STATUS:
                if (event.result == LockMSCommandID.EOK) {
                    startCommand();
                } else {
                    clearLoading();
                    showToast(R.string.ble_connect_failed);
                    finish();
                }
                break;
            case LockMSCommandID.CMD_ENROLL_USER:
                // 绑定手环
                VibratorUtil.CreateVibrator(200);
                if (event.result == LockMSCommandID.EOK) {
                    mModel = new MSDiaryRecordModel();
                    mModel.setInfoCode(event.userID);
                    // Role 0 and unlock type 7 go into the record; the card screen sends type 3
                    // instead.
                    mModel.setInfoRoleType(0);
                    mModel.setUnlockType(7);
                    mModel.setFlag(1);
                    mModel.setTime(System.currentTimeMillis());
                    showSuccess();
                } else {
                    // Only a timeout closes the screen. "Full" and "exists" show a tip and leave
                    // the activity open with no new enroll sent. Other error codes do nothing.
                    switch (event.result) {
                        case LockMSCommandID.ETIMEOUT://超时
                            showBaseTopTip(getResources().getString(R.string.wait_timeout));
                            finish();
                            break;
                        case LockMSCommandID.ERFICFULL://人员存储满
                            showBaseTopTip(getResources().getString(R.string.band_full));
                            break;
                        case LockMSCommandID.ERFICEXIST://信息重复
                            showBaseTopTip(getResources().getString(R.string.band_exist));
                            break;
                    }
                }
                break;
            case LockMSCommandID.CMD_SYNC_TIME_BATTERY:
                // 电量检测
                if (event.result == LockMSCommandID.EOK) {
                    if (event.powerPercent < 15) {
                        showBaseTopTip(getResources().getString(R.string.low_power_tip));
                    }
                }
                // Runs whether or not the sync succeeded, so a failed sync still proceeds to
                // enrollment. The low-power tip shows only on success with less than 15 percent.
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect));
                startEnterCard();
                break;
            case LockMSCommandID.CMD_REQUEST_AUTH:
                // 同步时间
                if (event.result == LockMSCommandID.EOK) {
                    // A failed auth sends nothing more, so the chain stops at this step.
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.syncTimeBattery(System.currentTimeMillis()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (successAnimator != null) {
            successAnimator.cancel();
        }
        if (successDialog != null && successDialog.isShowing()) {
            // The listener is removed before dismissing, so closing the dialog during destruction
            // does not open the naming dialog or start a save.
            successDialog.setOnDismissListener(null);
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }
}
