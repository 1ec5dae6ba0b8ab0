/*
 * Walks the user through adding a numeric unlock password to a lock over Bluetooth. The screen
 * moves through three steps tracked in step: enter 6 to 10 digits, enter them again to confirm,
 * then give a name and optionally pick a home member. setStep redraws the views for a step, and
 * nextStep validates input before moving on. Submitting checks the name and the admin key, then
 * connects if needed, reads device info, sends a signed network verification and writes the
 * password, with each lock reply arriving as an EventBus event. When the lock reports success, the
 * entry held in mModel is sent to the cloud and the screen closes two seconds later.
 */
package com.android.bjcr.activity.device.lock1s;

import android.bluetooth.BluetoothGatt;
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

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.home.HomeMembersActivity;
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
import com.android.bjcr.model.home.HomeMemberModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加智能门锁密码
 */
public class AddLockPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle keys read by initBundle; each value is a JSON string, one for a DeviceModel and one
     * for the list of entries the lock already has.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String EXIST_LIST = "EXIST_LIST";
    //设备
    private DeviceModel mDeviceModel;
    //已经存在的信息
    private ArrayList<OpelLockInfoModel> existList;

    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;//副标题

    @BindView(R.id.tv_enter_tip)
    TextView tv_enter_tip;//输入提示

    @BindView(R.id.et_enter)
    EditText et_enter;//输入框

    @BindView(R.id.iv_eyes)
    ImageView iv_eyes;//显示或隐藏密码

    @BindView(R.id.btn_next)
    Button btn_next;//下一步或完成按钮

    @BindView(R.id.tv_error)
    TextView tv_error;//错误提示

    @BindView(R.id.ll_user)
    LinearLayout ll_user;

    @BindView(R.id.rl_user)
    RelativeLayout rl_user;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    /**
     * When true the digits are shown in plain text. The flag survives step changes, so setStep(0)
     * restores the same visibility.
     */
    private boolean showPassword;

    /**
     * Set when step 0 is passed. Step 1 compares against it, the Bluetooth write sends it, and
     * setStep(0) puts it back in the field when the user goes back.
     */
    private String password;//第一次输入的密码



    //当前进行的步骤 0 设置 1 确认 2 备注
    private int step;

    //当前模型
    private OpelLockInfoModel mModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock_password);
        getHandler();
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // The TypeToken keeps the generic type, so Gson builds OpelLockInfoModel objects rather
        // than untyped maps.
        Type deviceModel = new TypeToken<DeviceModel>() {
        }.getType();
        Type listModel = new TypeToken<ArrayList<OpelLockInfoModel>>() {
        }.getType();
        // A missing key or malformed JSON is only logged, and the affected field keeps its
        // previous value.
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL),deviceModel);
            existList = new Gson().fromJson(bundle.getString(EXIST_LIST),listModel);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setStep(0);
        mModel = new OpelLockInfoModel();
        // An empty list lets save loop over existing names even when the bundle gave none.
        if (existList == null) existList = new ArrayList<>();
        // Next or Send on the soft keyboard takes the same path as tapping the button, so all
        // validation stays in nextStep.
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
        // Clicks on these three views are routed to onClick below.
        bindOnClickLister(this, btn_next,iv_eyes,rl_user);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next://下一步
                nextStep();
                break;
            // Toggling swaps the eye icon and switches the input between numeric password and
            // plain numeric.
            case R.id.iv_eyes://显示或隐藏密码
                if (showPassword) {
                    showPassword = false;
                    iv_eyes.setImageResource(R.mipmap.icon_eye_on_1);
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else {
                    showPassword = true;
                    iv_eyes.setImageResource(R.mipmap.icon_eye_off_1);
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // Puts the cursor back at the end of the text after the input type change.
                et_enter.setSelection(et_enter.getText().length());
                break;
            case R.id.rl_user://选择用户
                jumpToUser();
                break;
        }
    }

    /**
     * Request code for the member picker, matched again in onActivityResult.
     */
    private final int choseUserResult = 10002;

    /**
     * Passes the current selection from mModel and the home info as JSON. The chosen member comes
     * back through onActivityResult.
     */
    private void jumpToUser() {
        JSONObject object = new JSONObject();
        try {
            object.put("FROM",1);
            object.put("CHOSE_USER_ID",mModel.getUserId());
            object.put("MODEL", JsonUtil.getJsonStrFromModel(BjcrConstants.getHomeInfoModel()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), HomeMembersActivity.class, choseUserResult);
    }

    /**
     * 界面编辑
     *
     * @param step 0 设置 1 确认 2 备注
     */
    private void setStep(int step) {
        switch (step) {
            case 0://设置
                ll_user.setVisibility(View.GONE);
                setTopBarTitle(R.string.add_password);
                tv_subtitle.setText(String.format(getResources().getString(R.string.please_enter_num_n), "6-10"));
                // Restores the first password, so going back from a later step keeps what was
                // typed.
                et_enter.setText(password);
                tv_error.setText("");
                btn_next.setText(R.string.next);
                et_enter.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                if (showPassword) {
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
                // Enables the button only for lengths 6 to 10. For example, 5 digits disable it
                // and 6 digits enable it.
                et_enter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int length = et_enter.getText().toString().length();
                        btn_next.setEnabled(length >= 6 && length <= 10);
                    }
                });
                tv_enter_tip.setVisibility(View.VISIBLE);
                iv_eyes.setVisibility(View.VISIBLE);
                break;
            // The confirm step keeps the button text, keyboard action and input type from step 0,
            // and only clears the field and the error.
            case 1://确认
                ll_user.setVisibility(View.GONE);
                tv_subtitle.setText(R.string.enter_password_again);
                et_enter.setText("");
                tv_error.setText("");
                iv_eyes.setVisibility(View.VISIBLE);
                break;
            case 2://备注
                ll_user.setVisibility(View.VISIBLE);
                setTopBarTitle(R.string.add_password_name);
                tv_subtitle.setText(R.string.enter_password_name);
                et_enter.setText("");
                tv_error.setText("");
                btn_next.setText(R.string.submit);
                et_enter.setImeOptions(EditorInfo.IME_ACTION_SEND);
                // The naming step switches to free text and hides the eye toggle.
                et_enter.setInputType(InputType.TYPE_CLASS_TEXT);

                et_enter.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        String enterString = et_enter.getText().toString();
                        // Text longer than 15 characters or failing StringUtil.isName is replaced
                        // by the cleaned version. Calling setText here runs this watcher again,
                        // this time on the cleaned text.
                        if (StringUtil.getCheckLength(enterString, 0, 15) && StringUtil.isName(enterString)) {

                        } else {//如果不满足匹配，则进行清理
                            String cleanName = StringUtil.cleanName(enterString, 15);
                            et_enter.setText(cleanName);
                            et_enter.setSelection(cleanName.length());
                        }
                        // Any non-empty name enables submit.
                        btn_next.setEnabled(s.length() > 0);

                    }
                });
                tv_enter_tip.setVisibility(View.VISIBLE);
                iv_eyes.setVisibility(View.GONE);
                break;
        }
        // The step is recorded after the views are updated. nextStep and onBackPressed both read
        // it.
        this.step = step;
    }

    @Override
    public void onBackPressed() {
        // Back from the confirm or naming step returns to step 0, with the first password
        // restored, instead of leaving the screen.
        if (step == 1 || step == 2) {
            setStep(0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void topBarLeftClick(View v) {
        onBackPressed();
    }

    /**
     * 下一步
     */
    private void nextStep() {
        switch (step) {
            case 0://设置
                String addPassword = et_enter.getText().toString();
                // The length is checked here as well as in the watcher, because the keyboard
                // action reaches this method through callOnClick.
                if (addPassword.length() < 6 || addPassword.length() > 10) {
                    showBaseTopTip(String.format(getResources().getString(R.string.please_enter_num_n), "6-10"));
                    return;
                }
                setStep(1);
                password = addPassword;
                break;
            case 1://确认
                String againPassword = et_enter.getText().toString();
                // On a mismatch the screen stays on step 1 and shows an error, so the user can
                // retype.
                if (password.equals(againPassword)) {
                    setStep(2);
                } else {
                    tv_error.setText(R.string.password_not_same);
                }
                break;
            case 2://备注
                save();
                break;
        }
    }

    /**
     * 保存数据
     */
    private void save() {
        // Checks run in this order: empty name, exact duplicate of an existing title, missing
        // admin key, then the Bluetooth write.
        String title = et_enter.getText().toString();
        if (StringUtil.isEmpty(title)) {
            showBaseTopTip(getResources().getString(R.string.name_null_tip));
            return;
        }
        for (OpelLockInfoModel model : existList) {
            if (Objects.equals(model.getTitle(), title)) {
                tv_error.setText(R.string.name_exist);
                return;
            }
        }
        // Without an admin key the dialog asks for one, and its confirm calls save again.
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
            return;
        }
        // A lock that is already connected gets the password write directly, skipping device info
        // and verification. Otherwise connecting leads to a STATE_CONNECTED event, which starts
        // that chain.
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            showLoading();
            BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                    LockCommand.netRegisterSofInfo(2,2,2
                            ,0,0, password));
        } else {
            showLoading(getResources().getString(R.string.ble_connect_ing));
            BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
        }
    }
    private EditTextDialog editTextDialog;

    private void showDeviceEnterPsdDialog() {
        // The dialog is built once and reused, including when a refused verification asks for the
        // password again.
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog alertDialog) {
                            alertDialog.dismiss();
                            // Cancelling the password prompt leaves the screen.
                            finish();
                        }

                        @Override
                        public void confirm(EditTextDialog alertDialog, String content) {
                            // Accepts only digits, at most 10 of them. For example, "12345" is
                            // accepted, while "12a" or 11 digits show a toast and keep the dialog
                            // open.
                            if (StringUtil.isOnlyNum(content) && content.length() <= 10) {
                                alertDialog.dismiss();
                                // The key is stored locally under the device id and set on the
                                // model, so the repeated save passes the admin-key check.
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(),content);
                                mDeviceModel.setAdminKey(content);
                                save();
                            } else {
                                showToast(R.string.enter_error);
                            }
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER)
                    .build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**
     * Builds a fresh model from the values the lock reply put into mModel, plus the selected
     * member. The title is read from the field, which still holds the name at this point.
     */
    private void saveServer() {
        showLoading();
        //编辑服务端
        OpelLockInfoModel sendModel = new OpelLockInfoModel();
        sendModel.setFlag(1);
        sendModel.setTitle(et_enter.getText().toString());
        sendModel.setFrozen(mModel.getFrozen());
        sendModel.setInfoType(2);
        sendModel.setInfoCode(mModel.getInfoCode());
        sendModel.setInfoRoleType(mModel.getInfoRoleType());
        sendModel.setPasswordType(0);
        sendModel.setStartTime(mModel.getStartTime());
        sendModel.setEndTime(mModel.getEndTime());
        sendModel.setUserId(mModel.getUserId());
        sendModel.setUserNick(mModel.getUserNick());
        List<OpelLockInfoModel> sendList = new ArrayList<>();
        sendList.add(sendModel);
        // Both callbacks wait two seconds before closing. Only success returns RESULT_OK, while an
        // error shows its message and finishes without a result.
        AliIotLock1SCommand.sendUnlockTypeChangeListData(sendList, new AliIotCallback() {

            @Override
            public void sendSuccess(String requestId, Object data) {
                super.sendSuccess(requestId, data);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void sendError(String requestId, AError error) {
                super.sendError(requestId, error);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        showBaseTopTip(error.getMsg());
                        finish();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Ignores events for other locks, and events that arrive while another activity is on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent model) {
        if (!model.mac.equals(mDeviceModel.getMacAddress()))
            return;
        if (ActManager.getInstance().currentActivity() != this)
            return;
        switch (model.type) {
            // A finished connection starts the chain by asking for device info.
            case BluetoothGatt.STATE_CONNECTED:
                startCommand();
                break;
            case BluetoothGatt.STATE_CONNECTING:
                break;
            case BluetoothGatt.STATE_DISCONNECTED:
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                // A disconnect while the admin-password dialog is showing leaves the screen open,
                // because a refused verification disconnects just before showing that dialog.
                if (editTextDialog == null || !editTextDialog.isShowing())
                    finish();
                break;
        }
    }

    /**
     * 开始发送指令
     */
    private void startCommand() {
        //发送获取锁信息指令
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    /**
     * 发送验证网络指令
     */
    private void sendBleVerifNet() {
        // Pads the admin key with underscores to 10 characters. For example, "1234" becomes
        // "1234______", and keys of 10 or more characters are left unchanged.
        String adminKey = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        int length = adminKey.length();
        if (length < 10) {
            for (int i = 0; i < 10 - length; i++) {
                adminKey = adminKey + "_";
            }
        }
        // Joins the order number, the padded key, the MAC and the reset count, upper-cases the
        // result and removes colons (so "aa:bb" becomes "AABB"), then hashes it with MD5.
        String verifStr = (LockCommandID.lockInfoModel.getOrderNumber() + adminKey + mDeviceModel.getMacAddress() +
                LockCommandID.lockInfoModel.getResetNum()).toUpperCase().replace(":", "");
        final byte[] bytes = Md5util.getMd5(verifStr);
        // The timestamp is sent in seconds from server time. It falls back to the phone clock if
        // the server returns no data or the request fails.
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> model, String msg) {
                long second = System.currentTimeMillis() / 1000;
                if (model.getData() != null)  {
                    second = model.getData() / 1000;
                }
                BleHelper.getInstance().write(
                        mDeviceModel.getMacAddress(), LockCommand.verifNet(2,LockCommandID.MAC_SIGN,bytes,second));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                BleHelper.getInstance().write(
                        mDeviceModel.getMacAddress(), LockCommand.verifNet(2,LockCommandID.MAC_SIGN,bytes,System.currentTimeMillis() /1000));
            }
        });
    }

    /**
     * 蓝牙指令回调
     *
     * @param bleLockCommandEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent bleLockCommandEvent) {
        if (!bleLockCommandEvent.mac.equals(mDeviceModel.getMacAddress())) return;
        if (ActManager.getInstance().currentActivity() != this) return;
        switch (bleLockCommandEvent.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO://获取设备信息
                // Recovery status 1 disconnects the lock and shows a tip. The resulting disconnect
                // event then closes the screen unless the password dialog is showing.
                if (bleLockCommandEvent.lockInfoModel.getRecoveryStatus() == 1) {//未绑定
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                    return;
                }
                sendBleVerifNet();
                break;
            case LockCommandID.CMD_VERIF_NET://验证网络信息
                switch (bleLockCommandEvent.result) {
                    case LockCommandID.VERIF_FALSE://验证失败
                        // A refused verification disconnects and asks for the admin password,
                        // whose confirm runs save again.
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        //需要超级管理员密码
                        clearLoading();
                        showDeviceEnterPsdDialog();
                        break;
                    case LockCommandID.VERIF_TRUE://验证成功
                        // Verification success writes the password. The lock answers with
                        // command 19.
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.netRegisterSofInfo(2,2,2
                                        ,0,0, password));
                        break;
                }
                break;
            case LockCommandID.CMD_NET_REGISTER_SOF_INFO://录入密码
                switch (bleLockCommandEvent.result) {
                    case 1://成功
                        // The code returned by the lock becomes the entry's infoCode. Start and
                        // end time are both set to the current time.
                        mModel.setInfoCode(bleLockCommandEvent.code);
                        mModel.setInfoType(2);
                        mModel.setFrozen(2);
                        mModel.setStartTime(System.currentTimeMillis());
                        mModel.setEndTime(System.currentTimeMillis());
                        mModel.setInfoRoleType(2);
                        mModel.setPasswordType(0);
                        saveServer();
                        break;
                    // Results 2 and 3 only disconnect, so the status handler shows the failure and
                    // closes the screen.
                    case 2:
                    case 3:
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still open so it does not outlive the activity window.
        if (editTextDialog != null && editTextDialog.isShowing()) editTextDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the picker without data or without RESULT_OK leaves the current selection
        // unchanged.
        if (data == null) return;
        if (resultCode != RESULT_OK) return;
        if (requestCode == choseUserResult) {
            HomeMemberModel model = (HomeMemberModel) data.getParcelableExtra("homeMemberModel");
            // The chosen member is stored on mModel, which saveServer copies into the entry it
            // sends, and the name is shown in the user row.
            mModel.setUserId(model.getUserId());
            mModel.setUserNick(model.getNickName());
            tv_user_name.setText(model.getNickName());
        }
    }
}
