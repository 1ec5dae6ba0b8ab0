/*
 * Walks the user through enrolling a fingerprint on a lock over Bluetooth, then hands the new key
 * to a naming screen. onCreate calls startEnterFinger, which needs an admin key (asked for in a
 * dialog when empty) and a live link; without one it connects and lets the two onEvent handlers
 * drive it: a successful connection sends auth, and a successful auth calls startEnterFinger
 * again. Once the lock reports a saved slot, the slot is registered, a five-second success dialog
 * runs, and its dismissal opens AddLock1xTypeNameActivity. That screen's result finishes this one
 * with RESULT_OK, while any failure goes through addError.
 */
package com.android.bjcr.activity.device.lock1x;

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
import com.android.bjcr.ble.lock1x.Lock1xCommand;
import com.android.bjcr.ble.lock1x.Lock1xCommandID;
import com.android.bjcr.ble.lock1x.Lock1xHelper;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.event.BleLock1xCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1x.Unlock1xInfoModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.VibratorUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.obtenor.obblelock.LockChannel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddLock1xFingerprintActivity extends BaseActivity {

    private String name;
    /**
     * Seconds shown on the success button, counted down from 5 to 0 by the animator in
     * showSuccess.
     */
    private int second = 5;
    /**
     * Last animated value already handled; starting at -1 makes the first value, 5, count as new.
     */
    private int lastNum = -1;
    /**
     * Holds the enrolled slot code, type and zero start/end times once registration succeeds;
     * addName copies them into the model it sends on.
     */
    private Unlock1xInfoModel mModel;
    private EditTextDialog editTextDialog;
    /**
     * Keys already on the device, read from the bundle and passed on unchanged to the naming
     * screen.
     */
    private ArrayList<Unlock1xInfoModel> existList;
    private DeviceModel mDeviceModel;
    /**
     * Request code for the naming screen, matched in onActivityResult.
     */
    private final int addResult = 10008;

    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String EXIST_LIST = "EXIST_LIST";

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock1x_fingerprint);
        initView();
        startEnterFinger();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type deviceType = new TypeToken<DeviceModel>() {
        }.getType();
        Type listType = new TypeToken<ArrayList<Unlock1xInfoModel>>() {
        }.getType();
        // Both parses share one try block, so a malformed device model also leaves existList
        // unparsed.
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), deviceType);
            existList = new Gson().fromJson(bundle.getString(EXIST_LIST), listType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_fingerprint);
        mModel = new Unlock1xInfoModel();
        StatusBarUtil.setTransparentForImageView(this, rl_content);
    }

    /**
     * Entered from onCreate, from a confirmed password and from a successful auth, so each call
     * re-checks the key and the connection before capturing.
     */
    private void startEnterFinger() {
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
            return;
        }
        if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            // saveDone receives the slot index the lock stored the finger in; waitInput and
            // inputRetry only update the prompt, and every error callback ends the screen through
            // addError.
            Lock1xCommand.addFingerKey(new LockChannel.KeyInputCb() {
                @Override
                public void saveDone(int i) {
                    VibratorUtil.CreateVibrator(200);
                    // Registers slot i with start and end times of 0, the same zeros stored on
                    // mModel, which here means no time limit is set.
                    Lock1xCommand.lockKeyReg(i, 0, 0, new LockChannel.LockKeyRegCb() {
                        @Override
                        public void keyRegResult(boolean b) {
                            if (b) {
                                mModel.setInfoCode(i);
                                mModel.setInfoType(Lock1xCommandID.KEY_FINGER);
                                mModel.setStartTime(0L);
                                mModel.setEndTime(0L);
                                showSuccess();
                            } else {
                                // Retry registration once; on second failure remove the stored key
                                Lock1xCommand.lockKeyReg(i, 0, 0, new LockChannel.LockKeyRegCb() {
                                    @Override
                                    public void keyRegResult(boolean b) {
                                        if (b) {
                                            mModel.setInfoCode(i);
                                            mModel.setInfoType(Lock1xCommandID.KEY_FINGER);
                                            mModel.setStartTime(0L);
                                            mModel.setEndTime(0L);
                                            showSuccess();
                                        } else {
                                            // The delete result is ignored, and addError runs
                                            // without waiting for it.
                                            Lock1xCommand.delKey(i, new LockChannel.DeleteKeyCb() {
                                                @Override
                                                public void deleteResult(boolean b) {

                                                }
                                            });
                                            addError(getResources().getString(R.string.add_failed));
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void waitInput() {
                    VibratorUtil.CreateVibrator(200);
                    tv_remark.setText(getResources().getString(R.string.add_fingerprint_tip));
                }

                @Override
                public void inputRetry() {
                    VibratorUtil.CreateVibrator(200);
                    tv_remark.setText("再次按指纹");
                }

                @Override
                public void timeOut() {
                    addError("录入超时");
                }

                @Override
                public void errFull() {
                    addError("钥匙已满");
                }

                @Override
                public void errDupl() {
                    addError("指纹重复");
                }

                @Override
                public void onStop() {
                    addError(getResources().getString(R.string.add_failed));
                }
            });
        } else {
            // The outcome arrives as a BleStatusEvent; CONNECT_SUCCESS leads to auth, and auth
            // success re-enters this method.
            showLoading(getResources().getString(R.string.ble_connect_ing));
            Lock1xHelper.getInstance().connect(mDeviceModel.getMacAddress());
        }
    }

    /**
     * An empty message skips only the toast; the vibration, disconnect and finish always happen.
     */
    private void addError(String s) {
        if (!StringUtil.isEmpty(s)) {
            showToast(s);
        }
        VibratorUtil.CreateVibrator(200);
        Lock1xHelper.getInstance().disconnect();
        finish();
    }

    private void showDeviceEnterPsdDialog() {
        // Built once and reused, so a second rejected auth shows the same dialog and listener
        // again.
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setHint(String.format(getResources().getString(R.string.enter_number_n), "6"))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog editTextDialog) {
                            editTextDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm(EditTextDialog edittextDialog, String s) {
                            // Only digits are accepted, up to 10 characters and within the int
                            // range, even though the hint says 6. The key is persisted per device
                            // id before the capture is retried.
                            if (StringUtil.isOnlyNum(s) && s.length() <= 10 && fitsInt(s)) {
                                edittextDialog.dismiss();
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), s);
                                mDeviceModel.setAdminKey(s);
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

    /**
     * Rejects values outside the int range, for example "2147483647" passes but "2147483648" fails
     * although both are ten digits, because startCommand parses the stored key with
     * Integer.parseInt.
     */
    private boolean fitsInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showSuccess() {
        // Reset so every success dialog starts its countdown at 5 with the first value treated as
        // new.
        second = 5;
        lastNum = -1;
        // Animating 5 to 0 over 5000 ms gives about one integer step per second, which drives the
        // button's countdown text.
        ValueAnimator timerAnimator = ValueAnimator
                .ofInt(5, 0)
                .setDuration(5000);
        final ImageDialog imageDialog =
                new ImageDialog.Builder(this).setIcon(R.mipmap.icon_success)
                        .setDesc(getResources().getString(R.string.fingerprint_add_success))
                        .setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）")
                        .setListener(new ImageDialog.OnImageCLickListener() {
                            @Override
                            public void onClick(ImageDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build();
        // Both the button and the countdown reaching 0 dismiss the dialog, so addName runs from
        // either path; cancelling first keeps a running timer from touching the dismissed dialog.
        imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timerAnimator.isRunning()) {
                    timerAnimator.cancel();
                }
                addName();
            }
        });
        // With cancel and outside touch disabled, only the button or the timer can dismiss the
        // dialog.
        imageDialog.setCancelable(false);
        imageDialog.setCanceledOnTouchOutside(false);
        imageDialog.show();

        timerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int num = (int) animation.getAnimatedValue();
                // The animator reports many frames for each integer, so text is set once per
                // value; for example, frames all yielding 3 update the button to "3s" only once.
                if (num != lastNum) {
                    second = num;
                    lastNum = num;
                    if (imageDialog.isShowing()) {
                        imageDialog.setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）");
                    }
                    if (num == 0) {
                        imageDialog.dismiss();
                    }
                }
            }
        });

        timerAnimator.start();
    }

    private void addName() {
        // The title is the fingerprint label plus four characters from StringUtil.getStringRandom,
        // offered as a default the naming screen can change.
        name = getResources().getString(R.string.fingerprint) + StringUtil.getStringRandom(4);
        Unlock1xInfoModel model = new Unlock1xInfoModel();
        model.setFlag(1);
        model.setTitle(name);
        model.setInfoType(Lock1xCommandID.KEY_FINGER);
        model.setInfoCode(mModel.getInfoCode());
        model.setStartTime(mModel.getStartTime());
        model.setEndTime(mModel.getEndTime());
        model.setUserId(mModel.getUserId());
        JSONObject object = new JSONObject();
        try {
            object.put("MODEL", JsonUtil.getJsonStrFromModel(model));
            // Sent under the key "EXIT_LIST", which is not the EXIST_LIST constant this screen
            // reads its own bundle with.
            object.put("EXIT_LIST", JsonUtil.getJsonStrFromModel(existList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), AddLock1xTypeNameActivity.class, addResult);
    }


    /**
     * Status for other MAC addresses is ignored; on failure the screen finishes unless the
     * password dialog is up, so a key can still be entered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) return;
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showToast(R.string.ble_connect_failed);
                // A rejected auth disconnects and then shows the password dialog; this check keeps
                // the screen open while that dialog is visible.
                if (editTextDialog == null || !editTextDialog.isShowing()) {
                    finish();
                }
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                startCommand();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLock1xCommandEvent event) {
        // The command event's devId is compared with the MAC address, the same identifier the
        // status handler checks.
        if (!Objects.equals(event.devId, mDeviceModel.getMacAddress())) return;
        // id 0 is the auth result: capture starts once the lock accepts the admin key.
        if (event.id == Lock1xCommandID.CMD_AUTH) {
            clearLoading();
            if (event.isAuthSuc) {
                startEnterFinger();
            } else {
                // A rejected key drops the link, so the key entered next is authenticated anew.
                Lock1xHelper.getInstance().disconnect();
                showDeviceEnterPsdDialog();
            }
        }
    }

    private void startCommand() {
        // Runs only after CONNECT_SUCCESS; the key is parsed as an int, which the fitsInt check at
        // confirmation keeps in range for typed keys.
        Lock1xCommand.auth(Integer.parseInt(mDeviceModel.getAdminKey()), false);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a visible dialog before the activity is destroyed keeps its window from
        // outliving the activity.
        if (editTextDialog != null && editTextDialog.isShowing()) editTextDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves this screen open, so returning from the naming screen that
        // way shows this screen again.
        if (data == null) {
            return;
        }
        if (requestCode == addResult) {
            // A result with data from the naming screen passes RESULT_OK back to this screen's
            // caller.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
