/*
 * Enrolls a wristband key into a BLE lock and then hands it to a naming screen. The device and the
 * list of existing keys come in through the JSON bundle. The flow asks for the admin password if
 * none is stored, connects, and waits for a BleStatusEvent. It then authenticates, waits for a
 * BleLock1xCommandEvent, and re-enters startEnterBand, which now finds the link up and starts the
 * lock's key input. A registered slot is collected in mModel, a 5-second success dialog counts
 * down, and addName opens the naming screen, whose result this activity passes back.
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

import com.android.bjcr.ActManager;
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

/**
 * @desc: 添加蓝牙手环
 */
public class AddLock1xBandActivity extends BaseActivity {
    private EditTextDialog editTextDialog;
    private ImageDialog successDialog;
    private ValueAnimator successAnimator;
    /**
     * Parsed from the bundle in initBundle; its MAC address filters both event handlers, and its
     * admin key drives authentication.
     */
    private DeviceModel mDeviceModel;
    /**
     * Keys inside the bundle JSON; each value is itself a JSON string that initBundle parses with
     * Gson.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String EXIST_LIST = "EXIST_LIST";

    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Request code for the naming screen, matched again in onActivityResult.
     */
    private final int addResult = 10008;
    private String name;
    /**
     * Countdown shown on the success button; lastNum holds the last whole second drawn, so each
     * value is drawn once.
     */
    private int second = 5; // 倒计时的秒
    private int lastNum = -1; // 上次显示的倒计时值
    /**
     * Passed on unchanged to the naming screen in addName.
     */
    private ArrayList<Unlock1xInfoModel> existList;
    /**
     * Filled only when the lock accepts registration; addName copies the slot, type and times from
     * it.
     */
    private Unlock1xInfoModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock1x_band);
        // initView creates mModel, which the registration callbacks write into, so it has to run
        // before startEnterBand.
        initView();
        startEnterBand();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // TypeToken keeps the generic element type that plain ArrayList.class would lose, so Gson
        // can build Unlock1xInfoModel items.
        final Type deviceType = new TypeToken<DeviceModel>() {
        }.getType();
        final Type listType = new TypeToken<ArrayList<Unlock1xInfoModel>>() {
        }.getType();
        try {
            // A missing key or malformed JSON is only logged, which leaves the field as it was.
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL), deviceType);
            existList = new Gson().fromJson(jsonObject.getString(EXIST_LIST), listType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_band);
        mModel = new Unlock1xInfoModel();
        StatusBarUtil.setTransparentForImageView(this, rl_content);
    }

    /**
     * 开始录入手环
     */
    private void startEnterBand() {
        // Without an admin key the flow waits at the password dialog; a valid confirm stores the
        // key and calls this method again.
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
            return;
        }
        //初始化连接
        if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            // 添加钥匙
            Lock1xCommand.addCardKey(new LockChannel.KeyInputCb() {
                @Override
                public void saveDone(int index) {//录入成功的回调,index是存储位置
                    // The index is the lock's storage slot. It is registered with start and end
                    // times of 0, and the lock gets two tries to accept it.
                    VibratorUtil.CreateVibrator(200);
                    // 登记
                    Lock1xCommand.lockKeyReg(index, 0, 0, new LockChannel.LockKeyRegCb() {
                        @Override
                        public void keyRegResult(boolean success) {
                            // Only a successful registration fills mModel and moves on to the
                            // success dialog.
                            if (success) {
                                mModel.setInfoCode(index);
                                mModel.setInfoType(Lock1xCommandID.KEY_BAND);
                                mModel.setStartTime(0);
                                mModel.setEndTime(0);
                                showSuccess();
                            } else {
                                // 登记失败了再登一次
                                Lock1xCommand.lockKeyReg(index, 0, 0, new LockChannel.LockKeyRegCb() {
                                    @Override
                                    public void keyRegResult(boolean success) {
                                        // The second attempt repeats the first; failing again
                                        // removes the stored key so no unregistered key stays in
                                        // the slot.
                                        if (success) {
                                            mModel.setInfoCode(index);
                                            mModel.setInfoType(Lock1xCommandID.KEY_BAND);
                                            mModel.setStartTime(0);
                                            mModel.setEndTime(0);
                                            showSuccess();
                                        } else {
                                            // 再次登记失败，删除已录入的钥匙
                                            Lock1xCommand.delKey(index, new LockChannel.DeleteKeyCb() {
                                                @Override
                                                public void deleteResult(boolean success) {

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
                public void waitInput() {//等待录入的回调
                    VibratorUtil.CreateVibrator(200);
                    // Shown while the lock waits for the band; inputRetry replaces it when the
                    // lock asks for another touch.
                    tv_remark.setText(getResources().getString(R.string.add_lock_band_tip));
                }

                @Override
                public void inputRetry() {//提示用户再次重试的回调
                    VibratorUtil.CreateVibrator(200);
                    tv_remark.setText("再次贴手环");
                }

                @Override
                public void timeOut() {//录入超时的回调
                    // Each failure callback ends in addError, so the activity closes on timeout, a
                    // full store, a duplicate band or an abort.
                    addError("录入超时");
                }

                @Override
                public void errFull() {//锁存储已满的回调
                    addError("钥匙已满");
                }

                @Override
                public void errDupl() {//钥匙已存在的回调
                    addError("手环重复");
                }

                @Override
                public void onStop() {//录入中止的回调
                    addError(getResources().getString(R.string.add_failed));
                }
            });
        } else {
            // The connect result arrives as a BleStatusEvent. CONNECT_SUCCESS sends the auth
            // command, and a successful auth event calls this method again.
            showLoading(getResources().getString(R.string.ble_connect_ing));
            Lock1xHelper.getInstance().connect(mDeviceModel.getMacAddress());
        }
    }

    /**
     * An empty message skips the toast. Every call vibrates, drops the BLE link and closes the
     * activity.
     */
    private void addError(String string) {
        if (!StringUtil.isEmpty(string)) {
            showToast(string);
        }
        VibratorUtil.CreateVibrator(200);
        Lock1xHelper.getInstance().disconnect();
        finish();
    }

    /**
     * 提示用户输入设备管理员密码
     */
    private void showDeviceEnterPsdDialog() {
        // Built once and reused, so a failed auth shows the same dialog again.
        if (editTextDialog == null) {
            (editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setHint(String.format(getResources().getString(R.string.enter_number_n), "6"))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                            // Cancelling leaves the whole flow, since nothing can proceed without
                            // the password.
                            finish();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String result) {
                            // Accepts only digits, at most 10 characters and within int range; on
                            // bad input the dialog stays open.
                            if (!StringUtil.isOnlyNum(result) || result.length() > 10
                                    || (result.length() == 10 && result.compareTo(String.valueOf(Integer.MAX_VALUE)) > 0)) {
                                // A plain string compare works here because both sides have 10
                                // digits. For example, "2147483648" is greater than "2147483647"
                                // and is rejected, while any 9-digit value fits in an int, so
                                // Integer.parseInt in startCommand gets a valid number.
                                showToast(R.string.enter_error);
                                return;
                            }
                            dialog.dismiss();
                            // Stored per device id as well as on the model, so the retried
                            // startEnterBand finds a key.
                            LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), result);
                            mDeviceModel.setAdminKey(result);
                            startEnterBand();
                        }
                    })
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .build())
                    .setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**
     * 添加成功，倒计时 5s 后去命名
     */
    private void showSuccess() {
        // Reset so that every success starts its countdown from 5.
        second = 5;
        lastNum = -1;
        // Runs 5 down to 0 over 5000 ms, about one step per second.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(5, 0).setDuration(5 * 1000);
        final ImageDialog imageDialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.band_add_success))
                .setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）")
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        // Every way of closing the dialog ends here: the animator is cancelled so no more updates
        // touch the dismissed dialog, and the naming step starts.
        imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                addName();
            }
        });
        imageDialog.setCancelable(false);
        imageDialog.setCanceledOnTouchOutside(false);
        // Kept in fields so onDestroy can stop the countdown and close the dialog.
        successDialog = imageDialog;
        successAnimator = valueAnimator;
        imageDialog.show();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                // Updates fire on every animation frame. Comparing with lastNum redraws only when
                // the whole second changes; frames giving 4, 4, 4, 3 redraw twice.
                if (animatedValue != lastNum) {
                    second = animatedValue;
                    lastNum = second;
                    // Skips the text update once the dialog has already been closed by the button.
                    if (imageDialog.isShowing()) {
                        imageDialog.setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）");
                    }
                    // Reaching 0 dismisses the dialog, which starts the naming step through the
                    // dismiss listener.
                    if (animatedValue == 0) {
                        imageDialog.dismiss();
                    }
                }
            }
        });
        valueAnimator.start();
    }

    private void addName() {
        // The default name is the band label followed by StringUtil.getStringRandom(4).
        name = getResources().getString(R.string.band_1) + StringUtil.getStringRandom(4);
        Unlock1xInfoModel model = new Unlock1xInfoModel();
        model.setFlag(1);
        model.setTitle(name);
        model.setInfoType(Lock1xCommandID.KEY_BAND);
        model.setInfoCode(mModel.getInfoCode());
        model.setStartTime(mModel.getStartTime());
        model.setEndTime(mModel.getEndTime());
        model.setUserId(mModel.getUserId());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model));
            // The existing list goes under the key "EXIT_LIST", not EXIST_LIST.
            jsonObject.put("EXIT_LIST", JsonUtil.getJsonStrFromModel(existList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The naming screen reports back through onActivityResult with addResult.
        jumpAct(jsonObject.toString(), AddLock1xTypeNameActivity.class, addResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BleStatusEvent event) {
        // Events for other locks are ignored.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) return;
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showToast(R.string.ble_connect_failed);
                // While the password dialog is open the activity stays, so the user can still
                // enter a key; otherwise a lost link ends the flow.
                if (editTextDialog == null || !editTextDialog.isShowing()) {
                    finish();
                }
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                startCommand();
                break;
            default:
                break;
        }
    }

    /**
     * 开始发送指令
     */
    private void startCommand() {
        // 验证管理员密码
        Lock1xCommand.auth(Integer.parseInt(mDeviceModel.getAdminKey()), false);
    }

    @Override
    public boolean isRegisterEvent() {
        // Opts this activity into event delivery for the two @Subscribe handlers.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BleLock1xCommandEvent event) {
        if (!Objects.equals(event.devId, mDeviceModel.getMacAddress())) return;
        // Only the foreground instance reacts, so auth events arriving while the naming screen is
        // on top are ignored here.
        if (ActManager.getInstance().currentActivity() != this) return;
        if (event.id == Lock1xCommandID.CMD_AUTH) {
            clearLoading();
            // Success re-enters startEnterBand, which now sees a connected lock. Failure means a
            // wrong key, so the password dialog is shown again.
            if (event.isAuthSuc) {
                clearLoading();
                showToast(R.string.ble_connect);
                startEnterBand();
            } else {
                clearLoading();
                showDeviceEnterPsdDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (editTextDialog != null && editTextDialog.isShowing())
            editTextDialog.dismiss();
        if (successAnimator != null)
            successAnimator.cancel();
        if (successDialog != null && successDialog.isShowing()) {
            // The dismiss listener is removed first; otherwise closing the dialog here would run
            // addName and start the naming screen from a dying activity.
            successDialog.setOnDismissListener(null);
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the naming screen returns no intent, this activity stays open.
        if (data == null) return;
        if (requestCode == addResult) {
            // resultCode is not checked here; any returned intent for addResult reports RESULT_OK
            // upward and closes.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
