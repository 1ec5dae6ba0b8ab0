/*
 * Enrolls one fingerprint on a Bluetooth lock and then records it remotely. On create it writes
 * the enroll-user command if the lock's MAC is already connected; otherwise it connects first.
 * After a connection, the lock's command events run a handshake: indicate status, then auth, then
 * time/battery sync. The sync handler calls startEnterFinger again, which now finds the link up
 * and sends the enroll command. Waiting and continue results only change the hint text, a success
 * builds mModel and opens a five-second countdown dialog, and other results close the screen.
 * Closing that dialog opens a naming dialog, and closing the naming dialog sends the record
 * through AliIotLock1CCommand.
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

public class AddLockMSFingerprintActivity extends BaseActivity {
    /**
     * Key under which the caller's bundle carries the device as a JSON string, read in initBundle.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Stays null when the bundle entry is missing or not valid JSON; startEnterFinger then returns
     * at once and no command is sent.
     */
    private DeviceModel mDeviceModel;

    /**
     * Number shown in the success button's countdown; reset to 5 each time showSuccess runs.
     */
    private int second = 5;
    /**
     * Last animated value already handled, so the button text is rewritten only when the
     * whole-second value changes.
     */
    private int lastNum = -1;
    /**
     * The animator and dialog are kept in fields so onDestroy can stop the countdown and close the
     * dialog without starting the naming step.
     */
    private ValueAnimator successAnimator;
    private ImageDialog successDialog;

    private String name;

    /**
     * Created only on a successful enroll result; addName's listeners and serverSave read it, so
     * they must run after that result.
     */
    private MSDiaryRecordModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock_ms_fingerprint);
        initView();
        // Enrollment starts as soon as the view is set up; the screen has no button to begin it.
        startEnterFinger();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // On a parse failure the exception is only printed, leaving mDeviceModel null.
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL),type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_fingerprint);
        StatusBarUtil.setTransparentForImageView(this, rl_content);
    }

    /**
     * Called twice when the lock starts disconnected: first it only connects, then the
     * CMD_SYNC_TIME_BATTERY handler calls it again once the handshake is done, and that pass sends
     * the enroll command.
     */
    private void startEnterFinger() {
        if (mDeviceModel == null) {
            return;
        }
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            // The eight entries are the bits of one flag byte, most significant first.
            List<Integer> stateList = new ArrayList<>();
            stateList.add(0);
            stateList.add(0);
            stateList.add(0);
            stateList.add(1);
            stateList.add(0);
            stateList.add(0);
            stateList.add(0);
            stateList.add(0);
            // The digits join to "00010000", which parses in base 2 to 16, the flag value passed
            // to enrollUser.
            int bit = Integer.parseInt(""+stateList.get(0)+stateList.get(1)+stateList.get(2)+stateList.get(3)+
                    stateList.get(4)+stateList.get(5)+stateList.get(6)+stateList.get(7),2);  //二进制转10进制 //bit 0x.. 一个字节
            // The second argument is null here, while the password screen passes the entered
            // digits.
            BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.enrollUser(bit,null));
        } else {
            // This indicator is cleared by the sync-time handler or by a failure event.
            showLoading(getResources().getString(R.string.ble_connect_ing));
            BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
        }
    }

    /**
     * Shows the success dialog, whose button counts down from 5 to 0 over 5000 ms; a tap or
     * reaching 0 both dismiss it, and either way the dismiss listener opens the naming dialog.
     */
    private void showSuccess() {
        second = 5;
        lastNum = -1;
        ValueAnimator animator = ValueAnimator.ofInt(5, 0).setDuration(5000);
        ImageDialog dialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.fingerprint_add_success))
                .setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）")
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        // If the user taps before the countdown ends, the still-running animator is cancelled so
        // it stops updating the closed dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(animator.isRunning()){
                    animator.cancel();
                }
                addName();
            }
        });
        // Neither back nor an outside tap can close it, so the naming step cannot be skipped that
        // way.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        successAnimator = animator;
        successDialog = dialog;
        dialog.show();

        // ofInt yields many frames per integer value; the num != lastNum check makes the text
        // change once per value, e.g. 5, 4, 3, 2, 1, 0.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (int) animation.getAnimatedValue();
                if (num != lastNum) {
                    second = num;
                    lastNum = second;
                    if (dialog.isShowing()) {
                        dialog.setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）");
                    }
                    // Reaching 0 closes the dialog the same way a tap does, which leads to
                    // addName.
                    if(num==0){
                        dialog.dismiss();
                    }
                }
            }
        });

        animator.start();
    }

    /**
     * The default name is the fingerprint label plus a random 4-character string; both cancel and
     * confirm set a title on mModel, and closing the dialog sends the record.
     */
    private void addName() {
        name = getResources().getString(R.string.fingerprint)+ StringUtil.getStringRandom(4);
        EditTextDialog dialog = new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.set_fingerprint_name))
                .setText(name)
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        // Cancel keeps the generated default name as the title.
                        mModel.setTitle(name);
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        // An empty name shows a tip and leaves the dialog open, so nothing is sent
                        // until the user gives a name or cancels.
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        name = text;
                        mModel.setTitle(name);
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs after either button closes the dialog, so saving follows naming in both
                // cases.
                serverSave();
            }
        });
        dialog.dismiss();
        dialog.show();
    }

    /**
     * Sends a one-element list; success returns RESULT_OK to the caller, an error shows the
     * returned message, and both close the screen.
     */
    private void serverSave() {
        List<MSDiaryRecordModel> list = new ArrayList<>();
        list.add(mModel);
        AliIotLock1CCommand.sendUnlockTypeChangeListData(list, new AliIotCallback() {
            @Override
            public void sendSuccess(String id, Object data) {
                setResult(RESULT_OK,new Intent());
                clearLoading();
                finish();
            }

            @Override
            public void sendError(String id, AError error) {
                clearLoading();
                showToast(error.getMsg());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (successAnimator != null) {
            successAnimator.cancel();
        }
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.setOnDismissListener(null);
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEvent() {
        // Opting in lets the two onEvent methods receive BLE events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Events from any other lock are ignored.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.type) {
            // Losing the link ends the screen, because enrollment cannot go on without it.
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
     * Writes the shared static keys on LockMSCommandID, replacing any values set earlier, and then
     * requests auth. The admin key is converted from the device's admin-key string into bytes, and
     * the device key is the MD5 of a fixed prefix followed by the MAC.
     */
    private void startCommand(){
        LockMSCommandID.adminKey = IntegerUtil.getBytesFromIntList(IntegerUtil.getIntListFromHexStr(mDeviceModel.getAdminKey(), 2));
        LockMSCommandID.deviceKey = Md5util.getMd5("YOYON" + mDeviceModel.getMacAddress());
        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.requestAuth(true));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockMSCommandEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.id){
            // The handshake runs in this order: an OK indicate-status result leads to the auth
            // request, OK auth leads to the time/battery sync, and the sync result re-enters
            // startEnterFinger.
            case LockMSCommandID.CMD_INDICATE_STATUS:
                if (event.result == LockMSCommandID.EOK) {
                    startCommand();
                } else {
                    clearLoading();
                    showToast(R.string.ble_connect_failed);
                    finish();
                }
                break;
            case LockMSCommandID.CMD_SYNC_TIME_BATTERY:
                // Warns when the battery reports below 15 percent, e.g. 14 shows the tip and 15
                // does not.
                if (event.result == LockMSCommandID.EOK && event.powerPercent < 15) {
                    showBaseTopTip(getResources().getString(R.string.low_power_tip));
                }
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect));
                startEnterFinger();
                break;
            case LockMSCommandID.CMD_REQUEST_AUTH:
                if (event.result == LockMSCommandID.EOK) {
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.syncTimeBattery(System.currentTimeMillis()));
                }
                break;
            case LockMSCommandID.CMD_ENROLL_USER:
                // The phone vibrates for every enroll result, including the intermediate waiting
                // and continue ones.
                VibratorUtil.CreateVibrator(200);
                switch (event.result) {
                    case LockMSCommandID.EOK:
                        // The record takes the user ID returned by the lock and unlock type 1,
                        // where the password screen uses 2; its title is filled in later by
                        // addName.
                        mModel = new MSDiaryRecordModel();
                        mModel.setInfoCode(event.userID);
                        mModel.setInfoRoleType(0);
                        mModel.setUnlockType(1);
                        mModel.setFlag(1);
                        mModel.setTime(System.currentTimeMillis());
                        showSuccess();
                        break;
                    // Waiting and continue are intermediate results: the lock sends more results
                    // later and the screen stays open.
                    case LockMSCommandID.EWAITING:
                        tv_remark.setText(R.string.finger_waiting);
                        break;
                    case LockMSCommandID.ECONTINUE:
                        tv_remark.setText(R.string.finger_continue);
                        break;
                    // Timeout, full, existing and unknown results are final: each shows a tip and
                    // closes the screen.
                    case LockMSCommandID.ETIMEOUT:
                        showBaseTopTip(getResources().getString(R.string.wait_timeout));
                        finish();
                        break;
                    case LockMSCommandID.EFPFULL:
                        showBaseTopTip(getResources().getString(R.string.finger_full));
                        finish();
                        break;
                    case LockMSCommandID.EFPEXIST:
                        showBaseTopTip(getResources().getString(R.string.finger_exist));
                        finish();
                        break;
                    default:
                        showBaseTopTip(getResources().getString(R.string.set_failed));
                        finish();
                        break;
                }
                break;
        }
    }
}
