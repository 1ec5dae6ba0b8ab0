/*
 * Adds an access card to a lock over Bluetooth, then hands off to a naming screen. Each attempt
 * goes through startEnterCard: it asks for the admin key if there is none, connects if the lock is
 * not connected, and otherwise starts card entry. Connecting continues in the BleStatusEvent
 * handler, which authenticates. A successful auth result in the command-event handler calls
 * startEnterCard again, and a failed one asks for the key again. After the lock stores and
 * registers the card, a five-second success dialog counts down and then opens
 * AddLock1xTypeNameActivity. That screen's result closes this activity with RESULT_OK.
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

public class AddLock1xCardActivity extends BaseActivity {

    /**
     * Bundle key whose value is the device as JSON, read in initBundle.
     */
    public static final   String     DEVICE_MODEL = "DEVICE_MODEL";
    /**
     * Bundle key for the JSON list of existing keys, which is passed on to the naming screen.
     */
    public static final   String     EXIST_LIST   = "EXIST_LIST";
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_remark)
    TextView       tv_remark;

    /**
     * Collects the card number and times once registration succeeds, and addName copies them into
     * the model it sends on.
     */
    private Unlock1xInfoModel    mModel;
    private DeviceModel          mDeviceModel;
    /**
     * Countdown state for the success dialog; showSuccess resets both before each run.
     */
    private int                  second    = 5;
    private int                  lastNum   = -1;
    private EditTextDialog       editTextDialog;
    private ImageDialog          successDialog;
    private ValueAnimator        successAnimator;
    private String               name;
    /**
     * Stays null if the bundle value is missing or malformed.
     */
    private ArrayList<Unlock1xInfoModel> existList;


    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock1x_card);
        initView();
        // Runs after initView so that mModel exists before any card callback writes to it.
        startEnterCard();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // TypeToken keeps the generic element type that Gson needs, which a plain class literal
        // loses to erasure.
        Type type  = new TypeToken<DeviceModel>() {}.getType();
        Type type2 = new TypeToken<ArrayList<Unlock1xInfoModel>>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(AddLock1xCardActivity.DEVICE_MODEL), type);
            existList = new Gson().fromJson(bundle.getString(EXIST_LIST), type2);
        } catch (JsonSyntaxException | JSONException ex) {
            ex.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_lock_card);
        mModel = new Unlock1xInfoModel();
        StatusBarUtil.setTransparentForImageView(this, rl_content);
    }

    private void startEnterCard() {
        // With no stored admin key the user is asked for it first, and confirming it calls this
        // method again.
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
            return;
        }
        if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {

            // The lock drives card entry through these callbacks. Each failure path ends in
            // addError, which disconnects and closes the screen.
            Lock1xCommand.addCardKey(new LockChannel.KeyInputCb() {

                @Override
                public void saveDone(int no) {
                    VibratorUtil.CreateVibrator(200);
                    Lock1xCommand.lockKeyReg(no, 0, 0, new LockChannel.LockKeyRegCb() {
                        @Override
                        public void keyRegResult(boolean b) {
                            if (b) {
                                mModel.setInfoCode(no);
                                mModel.setInfoType(Lock1xCommandID.KEY_CARD);
                                mModel.setStartTime(0);
                                mModel.setEndTime(0);
                                showSuccess();
                            }
                            else {
                                Lock1xCommand.lockKeyReg(no, 0, 0, new LockChannel.LockKeyRegCb() {
                                    @Override
                                    public void keyRegResult(boolean b) {
                                        if (b) {
                                            mModel.setInfoCode(no);
                                            mModel.setInfoType(Lock1xCommandID.KEY_CARD);
                                            mModel.setStartTime(0);
                                            mModel.setEndTime(0);
                                            showSuccess();
                                        }
                                        else {
                                            Lock1xCommand.delKey(no, new LockChannel.DeleteKeyCb() {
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
                    tv_remark.setText(getResources().getString(R.string.add_lock_card_tip));
                }

                @Override
                public void inputRetry() {
                    VibratorUtil.CreateVibrator(200);
                    tv_remark.setText("再次贴卡");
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
                    addError("门卡重复");
                }

                @Override
                public void onStop() {
                    addError(getResources().getString(R.string.add_failed));
                }
            });

        }
        else {
            // Card entry does not start here; it resumes once the connection and auth events
            // arrive.
            showLoading(getResources().getString(R.string.ble_connect_ing));
            Lock1xHelper.getInstance().connect(mDeviceModel.getMacAddress());
        }

    }

    /**
     * An empty message skips only the toast, and the vibration, disconnect and finish always
     * happen.
     */
    private void addError(String err) {
        if (!StringUtil.isEmpty(err)) {
            showToast(err);
        }
        VibratorUtil.CreateVibrator(200);
        Lock1xHelper.getInstance().disconnect();
        finish();
    }

    private void showDeviceEnterPsdDialog() {
        // Built once and reused, so repeated auth failures show the same dialog again.
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                         .setHint(String.format(getResources().getString(R.string.enter_number_n), "6"))
                         .setListener(new EditTextDialog.OnEditTextCLickListener() {
                             @Override
                             public void cancel(EditTextDialog dialog) {
                                 dialog.dismiss();
                                 finish();
                             }

                             @Override
                             public void confirm(EditTextDialog dialog, String value) {
                                 // Accepts only digits, up to 10 characters and within the int
                                 // range, since startCommand later parses this value with
                                 // Integer.parseInt. The hint asks for 6, but any such key passes.
                                 if (!StringUtil.isOnlyNum(value) || value.length() > 10
                                         || Long.parseLong(value) > Integer.MAX_VALUE) {
                                     showToast(R.string.enter_error);
                                     return;
                                 }
                                 dialog.dismiss();
                                 // The key is saved for this device id and set on the model before
                                 // retrying, so the empty-key check in startEnterCard now passes.
                                 LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), value);
                                 mDeviceModel.setAdminKey(value);
                                 startEnterCard();
                             }
                         })
                         .setInputType(InputType.TYPE_CLASS_NUMBER)
                         .build();
            // Touching outside cannot close it; only cancel, which finishes the activity, or a
            // valid confirm leaves the dialog.
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**
     * Shows the success dialog with a confirm button that counts down from 5. Either the button or
     * the countdown reaching 0 dismisses it, and dismissal opens the naming screen.
     */
    private void showSuccess() {
        second = 5;
        lastNum = -1;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(5, 0).setDuration(5000);
        ImageDialog   dialog        = new ImageDialog.Builder(this).setIcon(R.mipmap.icon_success)
                                  .setDesc(getResources().getString(R.string.card_add_success))
                                  .setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）")
                                  .setListener(new ImageDialog.OnImageCLickListener() {
                                      @Override
                                      public void onClick(ImageDialog dialog) {
                                          dialog.dismiss();
                                      }
                                  }).build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the user presses confirm early, the animator is stopped so the update
                // listener cannot dismiss the dialog a second time.
                if (valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                // Runs on every dismissal, whether from the button or from the countdown, so the
                // naming screen opens exactly once per dialog.
                addName();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        successDialog = dialog;
        successAnimator = valueAnimator;
        dialog.show();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int currentValue = (int) animation.getAnimatedValue();

                // The animator fires on many frames with the same integer, for example 5, 5, 4.
                // Comparing with lastNum updates the button text only when the value changes.
                if (currentValue != lastNum) {
                    second = currentValue;
                    lastNum = currentValue;
                    if (dialog.isShowing()) {
                        dialog.setBtnText(getResources().getString(R.string.confirm) + "（" + second + "s）");
                    }
                    // The last value 0 closes the dialog, which runs the dismiss listener and
                    // opens the naming screen.
                    if (currentValue == 0) {
                        dialog.dismiss();
                    }
                }

            }
        });
        valueAnimator.start();
    }

    private void addName(){
        // For example, the lock_card text followed by four random characters from
        // StringUtil.getStringRandom(4).
        name = getResources().getString(R.string.lock_card) + StringUtil.getStringRandom(4);
        // A fresh model carries the registered card's code and times into the naming screen.
        Unlock1xInfoModel model = new Unlock1xInfoModel();
        model.setFlag(1);
        model.setTitle(name);
        model.setInfoType(Lock1xCommandID.KEY_CARD);
        model.setInfoCode(mModel.getInfoCode());
        model.setStartTime(mModel.getStartTime());
        model.setEndTime(mModel.getEndTime());
        model.setUserId(mModel.getUserId());
        JSONObject json = new JSONObject();
        try {
            json.put("MODEL", JsonUtil.getJsonStrFromModel(model));
            json.put("EXIT_LIST", JsonUtil.getJsonStrFromModel(existList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request code addResult links this launch to onActivityResult.
        jumpAct(json.toString(), AddLock1xTypeNameActivity.class, addResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Status events for other devices are ignored.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showToast(R.string.ble_connect_failed);
                // While the key dialog is open the screen stays, so the user can still enter a key
                // and retry.
                if (editTextDialog == null || !editTextDialog.isShowing()) {
                    finish();
                }
                break;
            // A connection alone is not enough; the lock must authenticate before card entry can
            // start.
            case BleStatusEvent.CONNECT_SUCCESS:
                startCommand();
                break;
        }
    }

    private void startCommand() {
        // Keys confirmed in the dialog are digit-only and within the int range, so they parse
        // here.
        Lock1xCommand.auth(Integer.parseInt(mDeviceModel.getAdminKey()), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLock1xCommandEvent event) {
        if (!Objects.equals(event.devId, mDeviceModel.getMacAddress())) {
            return;
        }
        // Command events are handled only while ActManager reports this activity as current, so
        // events that arrive while the naming screen is in front are skipped.
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        switch (event.id) {
            case Lock1xCommandID.CMD_AUTH:
                clearLoading();
                // On success startEnterCard runs again, and now that the lock is connected it
                // starts card entry.
                if (event.isAuthSuc) {
                    clearLoading();
                    showToast(R.string.ble_connect);
                    startEnterCard();
                }
                else {
                    clearLoading();
                    // A rejected key asks the user again, and confirming triggers a new attempt.
                    showDeviceEnterPsdDialog();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        // Cancelling the countdown stops it from dismissing a dialog after the activity is gone.
        if (successAnimator != null) {
            successAnimator.cancel();
        }
        if (successDialog != null && successDialog.isShowing()) {
            // The listener is removed first so that this dismissal does not call addName and open
            // the naming screen during teardown.
            successDialog.setOnDismissListener(null);
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Request code for the naming screen, checked in onActivityResult.
     */
    private final int addResult = 10008;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, and the activity stays open.
        if (data == null) return;
        if (requestCode == addResult) {
            // Any returned Intent from the naming screen marks the whole add as done, and this
            // screen closes with RESULT_OK.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

}
