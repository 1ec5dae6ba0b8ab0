/*
 * Runs a three-step screen that adds a numeric password to a Bluetooth lock. The user enters a
 * 6-10 digit password, enters it again to confirm, then names it and may pick a home member. The
 * single field et_enter serves all three steps: setStep swaps its input type, labels and
 * TextWatcher, and the step field decides what nextStep does. Saving needs both a stored admin key
 * and a live connection. If either is missing, the admin-key dialog or a connect call starts
 * first; once STATE_CONNECTED triggers auth and the auth event reports success, save runs again
 * and writes the password to the lock.
 */
package com.android.bjcr.activity.device.lock1x;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.home.HomeMembersActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.lock1x.Lock1xCommand;
import com.android.bjcr.ble.lock1x.Lock1xCommandID;
import com.android.bjcr.ble.lock1x.Lock1xHelper;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.BleLock1xCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeMemberModel;
import com.android.bjcr.model.lock1x.Unlock1xInfoModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.VibratorUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obtenor.obblelock.LockChannel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddLock1xPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_enter_tip)
    TextView tv_enter_tip;
    @BindView(R.id.et_enter)
    EditText et_enter;
    @BindView(R.id.iv_eyes)
    ImageView iv_eyes;
    @BindView(com.pingplusplus.android.R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    /**
     * When true, digits show in clear. The flag is kept across steps, so returning to step 0
     * restores the mode the user chose.
     */
    private boolean showPassword;//密码框明文密码
    /**
     * Set when step 0 passes its length check, compared against the field in step 1, and sent to
     * the lock by save.
     */
    private String password;
    /**
     * onBackPressed sends steps 1 and 2 back to 0, so only step 0 leaves the screen.
     */
    private int step;//0录入密码 1确认密码 2命名密码
    /**
     * Only one watcher is attached at a time. Each step that installs one removes the previous one
     * first, otherwise both steps' checks would run on every edit. Step 1 installs none, so step
     * 0's length check also gates the confirm button.
     */
    private TextWatcher stepWatcher;

    private DeviceModel mDeviceModel;
    /**
     * Record being built: the user comes from the member picker, and the slot code, type and times
     * come from the lock.
     */
    private Unlock1xInfoModel mModel;
    /**
     * Titles of existing passwords, used by save to reject a duplicate name.
     */
    private ArrayList<Unlock1xInfoModel> existList;

    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String EXIST_LIST = "EXIST_LIST";
    /**
     * Request code for the member picker, matched again in onActivityResult.
     */
    private final int choseUserResult = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.android.bjcr.R.layout.act_add_lock1x_password);
        getHandler();
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        Type listType = new TypeToken<ArrayList<Unlock1xInfoModel>>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), type);
            existList = new Gson().fromJson(bundle.getString(EXIST_LIST), listType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setStep(0);
        mModel = new Unlock1xInfoModel();
        if (existList == null) existList = new ArrayList<>();
        // The keyboard's Next or Send key acts like the button, so the keyboard path goes through
        // the same checks as a tap.
        et_enter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT) {
                    btn_next.callOnClick();
                    return true;
                }
                return false;
            }
        });
        bindOnClickLister(this, btn_next, iv_eyes, rl_user);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case com.pingplusplus.android.R.id.btn_next://下一步
                nextStep();
                break;
            case R.id.iv_eyes://密码明文显示
                if (showPassword) {
                    showPassword = false;
                    iv_eyes.setImageResource(R.mipmap.icon_eye_on_1);
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else {
                    showPassword = true;
                    iv_eyes.setImageResource(R.mipmap.icon_eye_off_1);
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                et_enter.setSelection(et_enter.getText().length());
                break;
            case R.id.rl_user:
                jumpToUser();
                break;
        }
    }

    /**
     * 跳到选择住户选择界面
     */
    private void jumpToUser() {
        // Opens the member list with the currently chosen user id so that user can be preselected;
        // the choice comes back through onActivityResult.
        JSONObject object = new JSONObject();
        try {
            object.put("FROM", 1);
            object.put("CHOSE_USER_ID", mModel.getUserId());
            object.put("MODEL", JsonUtil.getJsonStrFromModel(BjcrConstants.getHomeInfoModel()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), HomeMembersActivity.class, choseUserResult);
    }

    private void setStep(int step) {
        switch (step) {
            default:
                break;
            case 0://输入密码
                ll_user.setVisibility(View.GONE);
                setTopBarTitle(R.string.add_password);
                tv_subtitle.setText(String.format(getResources().getString(R.string.please_enter_num_n), "6-10"));
                // Refills the first password when the user comes back from step 1 or 2.
                et_enter.setText(password);
                tv_error.setText("");
                btn_next.setText(R.string.next);
                et_enter.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                if (showPassword) {
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
                if (stepWatcher != null) et_enter.removeTextChangedListener(stepWatcher);
                et_enter.addTextChangedListener(stepWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // For example, 5 digits keeps the button disabled, 6 through 10 enable it,
                        // and 11 disables it again.
                        int length = et_enter.getText().toString().length();
                        btn_next.setEnabled(length >= 6 && length <= 10);
                    }
                });
                tv_enter_tip.setVisibility(View.VISIBLE);
                iv_eyes.setVisibility(View.VISIBLE);
                break;
            case 1://再次输入密码
                // Step 1 keeps the title, button label, input type and watcher from step 0; it
                // only clears the field and changes the subtitle.
                ll_user.setVisibility(View.GONE);
                tv_subtitle.setText(R.string.enter_password_again);
                et_enter.setText("");
                tv_error.setText("");
                iv_eyes.setVisibility(View.VISIBLE);
                break;
            case 2://密码命名
                ll_user.setVisibility(View.VISIBLE);
                setTopBarTitle(R.string.add_password_name);
                tv_subtitle.setText(R.string.enter_password_name);
                et_enter.setText("");
                tv_error.setText("");
                btn_next.setText(R.string.submit);
                et_enter.setImeOptions(EditorInfo.IME_ACTION_SEND);
                et_enter.setInputType(InputType.TYPE_CLASS_TEXT);
                if (stepWatcher != null) et_enter.removeTextChangedListener(stepWatcher);
                et_enter.addTextChangedListener(stepWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String name = et_enter.getText().toString();
                        // Text longer than 15 characters or failing isName is replaced by its
                        // cleaned form. The setText call runs this watcher again on the cleaned
                        // text.
                        if (!StringUtil.getCheckLength(name, 0, 15) || !StringUtil.isName(name)) {
                            String cleaned = StringUtil.cleanName(name, 15);
                            et_enter.setText(cleaned);
                            et_enter.setSelection(cleaned.length());
                        }
                        // Uses the text read before any cleaning, so a non-empty entry enables the
                        // button.
                        btn_next.setEnabled(name.length() > 0);
                    }
                });
                tv_enter_tip.setVisibility(View.VISIBLE);
                iv_eyes.setVisibility(View.GONE);
                break;
        }
        // Stored after the views are updated; nextStep and onBackPressed branch on it.
        this.step = step;
    }

    @Override
    public void onBackPressed() {
        if (step == 1 || step == 2) {
            setStep(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void topBarLeftClick(View v) {
        onBackPressed();
    }

    private void nextStep() {
        switch (step) {
            default:
                break;
            case 0:
                String input = et_enter.getText().toString();
                // Checked again even though the watcher gates the button, because the keyboard
                // action calls the button directly.
                if (input.length() < 6 || input.length() > 10) {
                    showToast(String.format(getResources().getString(R.string.please_enter_num_n), "6-10"));
                } else {
                    setStep(1);
                    // input already holds the text, so storing it after setStep(1) has cleared the
                    // field is still correct.
                    password = input;
                }
                break;
            case 1:
                // On a mismatch the screen stays on step 1 with an error, so the user can retry
                // without re-entering the first password.
                if (password.equals(et_enter.getText().toString())) {
                    setStep(2);
                } else {
                    tv_error.setText(R.string.password_not_same);
                }
                break;
            case 2:
                save();
                break;
        }
    }

    private void save() {
        // Checks run in this order: name not empty, name not already used, admin key present, lock
        // connected. Each failed check stops here and starts its own recovery path.
        String name = et_enter.getText().toString();
        if (StringUtil.isEmpty(name)) {
            showToast(R.string.name_null_tip);
            return;
        }

        for (Unlock1xInfoModel model : existList) {
            // Exact, case-sensitive comparison with each existing title.
            if (Objects.equals(model.getTitle(), name)) {
                tv_error.setText(R.string.name_exist);
                return;
            }
        }
        // The dialog's confirm stores the key and calls save again.
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {//从来没录过管理员密码
            showDeviceEnterPsdDialog();
            return;
        }
        if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            showLoading();
            // The lock reports through these callbacks: saveDone gives the slot index, and each
            // error callback clears the loading indicator and shows a toast.
            Lock1xCommand.addPasswordKey(password, new LockChannel.KeyInputCb() {
                @Override
                public void waitInput() {
                }

                @Override
                public void inputRetry() {

                }

                @Override
                public void saveDone(int indexCode) {
                    VibratorUtil.CreateVibrator(200);
                    // Registers slot indexCode with start and end values 0, and mModel records the
                    // same zero times. A failed registration is tried once more.
                    Lock1xCommand.lockKeyReg(indexCode, 0, 0, new LockChannel.LockKeyRegCb() {
                        @Override
                        public void keyRegResult(boolean result) {
                            if (result) {
                                mModel.setInfoCode(indexCode);
                                mModel.setInfoType(Lock1xCommandID.KEY_PASSWORD);
                                mModel.setStartTime(0L);
                                mModel.setEndTime(0L);
                                saveServer();
                            } else {
                                Lock1xCommand.lockKeyReg(indexCode, 0, 0, new LockChannel.LockKeyRegCb() {
                                    @Override
                                    public void keyRegResult(boolean result) {
                                        if (result) {
                                            mModel.setInfoCode(indexCode);
                                            mModel.setInfoType(Lock1xCommandID.KEY_PASSWORD);
                                            mModel.setStartTime(0L);
                                            mModel.setEndTime(0L);
                                            saveServer();
                                        } else {
                                            // After two failed registrations the written key is
                                            // deleted from slot indexCode, and the add is reported
                                            // as failed.
                                            Lock1xCommand.delKey(indexCode, new LockChannel.DeleteKeyCb() {
                                                @Override
                                                public void deleteResult(boolean result) {

                                                }
                                            });
                                            clearLoading();
                                            showToast(getResources().getString(R.string.add_failed));
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void timeOut() {
                    clearLoading();
                    showToast("录入超时");
                }

                @Override
                public void errFull() {
                    clearLoading();
                    showToast("钥匙已满");
                }

                @Override
                public void errDupl() {
                    clearLoading();
                    showToast("密码重复");
                }

                @Override
                public void onStop() {
                    clearLoading();
                    showToast(getResources().getString(R.string.add_failed));
                }
            });
            return;
        }

        // Not connected yet: onEvent runs auth once STATE_CONNECTED arrives, and save() again once
        // the lock accepts it.
        showLoading(getResources().getString(R.string.ble_connect_ing));
        // The loading message stays until onEvent handles the connection result or the auth
        // result.
        Lock1xHelper.getInstance().connect(mDeviceModel.getMacAddress());
    }

    private void saveServer() {
    }

    private EditTextDialog editTextDialog;

    private void showDeviceEnterPsdDialog() {
        // Built once and reused, so a rejected auth shows the same dialog again.
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setHint(String.format(getResources().getString(R.string.enter_number_n), "6"))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            // Without an admin key nothing can be saved, so cancelling leaves the
                            // screen.
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String input) {
                            // Only digits are accepted, at most 10 of them and within the int
                            // range.
                            if (!StringUtil.isOnlyNum(input) || input.length() > 10
                                    || (input.length() == 10 && Long.parseLong(input) > Integer.MAX_VALUE)) {
                                // For example, 2147483648 ends up here, because startCommand
                                // converts the key with Integer.parseInt and that value does not
                                // fit in an int.
                                showToast(R.string.enter_error);
                            } else {
                                dialog.dismiss();
                                // The key is saved per device id and set on mDeviceModel, so the
                                // next save call passes its admin-key check.
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), input);
                                mDeviceModel.setAdminKey(input);
                                save();
                            }
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER).build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Ignores status events from other locks.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        // Ignores status events while another activity is in front.
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        switch (event.type) {
            default:
                break;
            case BluetoothProfile.STATE_CONNECTED://已连接
                // A new connection is first authenticated with the admin key; the result arrives
                // as a BleLock1xCommandEvent.
                startCommand();
                break;
            case BluetoothProfile.STATE_DISCONNECTED://断开连接
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.CONNECT_FAILED:
                clearLoading();
                showToast(R.string.ble_connect_failed);
                // A rejected auth disconnects and shows the dialog, so the disconnect that follows
                // must not close the screen while the user is entering a new key.
                if (editTextDialog == null || !editTextDialog.isShowing())
                    finish();
                break;
        }
    }

    private void startCommand() {
        // Keys entered through the dialog are limited to the int range before they reach this
        // parse.
        Lock1xCommand.auth(Integer.parseInt(mDeviceModel.getAdminKey()), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLock1xCommandEvent event) {
        // Command events are matched by comparing devId with the lock's MAC address.
        if (!Objects.equals(event.devId, mDeviceModel.getMacAddress())) return;
        // id 0 is the auth result: the password is sent once the lock accepts the admin key.
        if (event.id == Lock1xCommandID.CMD_AUTH) {
            // Clears the connecting indicator; on success, save shows its own loading indicator.
            clearLoading();
            if (event.isAuthSuc) {
                save();
            } else {
                // A rejected key drops the link, so the key entered next is authenticated anew.
                Lock1xHelper.getInstance().disconnect();
                showDeviceEnterPsdDialog();
            }
        }
    }

    @Override
    public boolean isRegisterEvent() {
        // Turns on event-bus delivery for both onEvent methods.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a visible dialog so its window does not outlive the activity.
        if (editTextDialog != null && editTextDialog.isShowing()) editTextDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data leaves the current user unchanged.
        if (data == null) return;
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            default:
                break;
            case choseUserResult:
                // Copies the chosen member into mModel and shows the nickname.
                HomeMemberModel homeMemberModel = data.getParcelableExtra("homeMemberModel");
                mModel.setUserId(homeMemberModel.getUserId());
                mModel.setUserNick(homeMemberModel.getNickName());
                tv_user_name.setText(homeMemberModel.getNickName());
                break;
        }
    }
}
