/*
 * Guides the user through three steps on one input field: enter a 6 to 12 digit password, enter it
 * again, then give it a name. It then enrolls the password on the Bluetooth lock and records it
 * remotely. The step field selects what setStep shows and what nextStep and onBackPressed do, and
 * password carries the first entry into the check. Saving sends the enroll command when the lock's
 * MAC is connected; otherwise it connects, the handshake runs, and the user must press submit
 * again. A successful enroll result builds a record from the returned user ID and the name in the
 * field, then sends it through AliIotLock1CCommand.
 */
package com.android.bjcr.activity.device.lock1c;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.android.bjcr.event.BleLockMSCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddLockMSPasswordActivity extends BaseActivity implements View.OnClickListener{
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.et_enter)
    EditText et_enter;
    @BindView(R.id.tv_enter_tip)
    TextView tv_enter_tip;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.iv_eyes)
    ImageView iv_eyes;

    private DeviceModel mDeviceModel;

    /**
     * 0 is the first entry, 1 is the repeat, 2 is the name; setStep stores it only after updating
     * the views.
     */
    private int step;
    /**
     * Set in nextStep when a valid first entry is accepted, compared in step 1, and passed to
     * enrollUser when saving.
     */
    private String password;
    /**
     * Toggled by the eye icon; setStep(0) reads it to restore the matching input type when the
     * user returns.
     */
    private boolean showPassword;
    /**
     * Kept so each setStep that installs a watcher first removes the previous one; otherwise
     * several watchers would all keep setting the button state.
     */
    private TextWatcher mTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_lock_ms_password);
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type1 = new TypeToken<DeviceModel>() {

        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), type1);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setStep(0);
        bindOnClickLister(this, btn_next,iv_eyes);
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_next:
                nextStep();
                break;
            case R.id.iv_eyes:
                if(showPassword){
                    showPassword=false;
                    iv_eyes.setImageResource(R.mipmap.icon_eye_on_1);
                    // Masked numeric entry; the else branch switches to plain numeric so the
                    // digits show.
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }else{
                    showPassword=true;
                    iv_eyes.setImageResource(R.mipmap.icon_eye_off_1);
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // Keeps the cursor at the end of the text after the input type changes.
                et_enter.setSelection(et_enter.getText().length());
                break;
        }
    }

    private void setStep(int step){
        switch (step){
            case 0:
                setTopBarTitle(R.string.add_password);
                tv_subtitle.setText(String.format(getResources().getString(R.string.please_enter_num_n),"6-12"));
                // Restores the earlier entry when returning from step 1 or 2; on first entry
                // password is null and the field shows empty.
                et_enter.setText(password);
                tv_error.setText("");
                btn_next.setText(R.string.next);
                if(showPassword){
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else{
                    et_enter.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
                et_enter.removeTextChangedListener(mTextWatcher);
                // Enables the button only for 6 to 12 characters, e.g. 5 disables it and 6 enables
                // it.
                et_enter.addTextChangedListener(mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String input = et_enter.getText().toString();
                        int length = input.length();
                        btn_next.setEnabled(length>=6&&length<=12);
                    }
                });
                tv_enter_tip.setVisibility(View.VISIBLE);
                iv_eyes.setVisibility(View.VISIBLE);
                break;
            // Step 1 keeps step 0's watcher and input type, so the repeated entry follows the same
            // length rule.
            case 1:
                tv_subtitle.setText(R.string.enter_password_again);
                et_enter.setText("");
                tv_error.setText("");
                iv_eyes.setVisibility(View.VISIBLE);
                break;
            case 2:
                setTopBarTitle(R.string.add_password_name);
                tv_subtitle.setText(R.string.enter_password_name);
                et_enter.setText("");
                tv_error.setText("");
                btn_next.setText(R.string.submit);
                // The name is plain text and is never masked, so the eye icon is hidden.
                et_enter.setInputType(InputType.TYPE_CLASS_TEXT);
                et_enter.removeTextChangedListener(mTextWatcher);
                et_enter.addTextChangedListener(mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String input = et_enter.getText().toString();
                        int length = input.length();
                        // Any non-empty name enables submit.
                        btn_next.setEnabled(length>0);
                    }
                });
                tv_enter_tip.setVisibility(View.VISIBLE);
                iv_eyes.setVisibility(View.GONE);
                break;
        }
        this.step = step;
    }

    @Override
    public void onBackPressed() {
        // Back from the repeat or name step returns to step 0 with the first entry restored; from
        // step 0 it leaves the screen.
        switch (step){
            case 0:
            default:
                super.onBackPressed();
                break;
            case 1:
            case 2:
                setStep(0);
                break;
        }
    }

    @Override
    public void topBarLeftClick(View view) {
        // The top bar's back button behaves exactly like the system back key.
        onBackPressed();
    }

    private void nextStep(){
        switch (step){
            case 0:
                String input = et_enter.getText().toString();
                int length = input.length();
                // The length is checked again here, e.g. a 13-digit entry shows the 6-12 tip and
                // stays on step 0.
                if(length<6||length>12){
                    showBaseTopTip(String.format(getResources().getString(R.string.please_enter_num_n),"6-12"));
                }else{
                    // setStep(1) clears the field, but input was already read into a local, so
                    // password still gets the typed value.
                    setStep(1);
                    password = input;
                }
                break;
            case 1:
                // A mismatch keeps step 1 open with an error text and leaves the field as typed.
                if(password.equals(et_enter.getText().toString())){
                    setStep(2);
                }else{
                    tv_error.setText(R.string.password_not_same);
                }
                break;
            case 2:
                save();
                break;
        }
    }

    private void save() {
        // The name is taken from the field, which is still on step 2 here.
        if (StringUtil.isEmpty(et_enter.getText().toString())) {
            showBaseTopTip(getResources().getString(R.string.name_null_tip));
            return;
        }
        List<Integer> stateList = new ArrayList<>();
        stateList.add(0);
        stateList.add(0);
        stateList.add(1);
        stateList.add(0);
        stateList.add(0);
        stateList.add(0);
        stateList.add(0);
        stateList.add(0);
        // The digits join to "00100000", which parses in base 2 to 32, the flag value passed to
        // enrollUser.
        int bit = Integer.parseInt(""+stateList.get(0)+stateList.get(1)+stateList.get(2)+stateList.get(3)+
                stateList.get(4)+stateList.get(5)+stateList.get(6)+stateList.get(7),2);  //二进制转10进制 //bit 0x.. 一个字节
        // When disconnected this only connects; the enroll command is not sent until submit is
        // pressed again after the handshake.
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            showLoading();
            BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.enrollUser(bit,password));
        } else {
            showLoading(getResources().getString(R.string.ble_connect_ing));
            BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
        }
    }

    /**
     * Sends a one-element list; success returns RESULT_OK to the caller, an error shows the
     * returned message, and both close the screen.
     */
    private void saveServer(MSDiaryRecordModel model) {
        List<MSDiaryRecordModel> list = new ArrayList<>();
        list.add(model);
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

    /**
     * Writes the shared static keys on LockMSCommandID, replacing earlier values, then requests
     * auth, just as the fingerprint screen does.
     */
    private void startCommand(){
        LockMSCommandID.adminKey = IntegerUtil.getBytesFromIntList(IntegerUtil.getIntListFromHexStr(mDeviceModel.getAdminKey(), 2));
        LockMSCommandID.deviceKey = Md5util.getMd5("YOYON" + mDeviceModel.getMacAddress());
        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.requestAuth(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        // Unlike the fingerprint screen, a lost link only shows a tip and the screen stays open;
        // when Bluetooth turns back on it reconnects.
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                break;
            case BleStatusEvent.BLE_ON:
                showLoading();
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockMSCommandEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        switch (event.id){
            // After a connection the lock drives the handshake: an OK indicate status leads to
            // auth, OK auth leads to the time/battery sync.
            case LockMSCommandID.CMD_INDICATE_STATUS:
                if (event.result == LockMSCommandID.EOK) {
                    startCommand();
                } else {
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                }
                break;
            case LockMSCommandID.CMD_SYNC_TIME_BATTERY:
                // Warns when the battery reports below 15 percent.
                if (event.result == LockMSCommandID.EOK && event.powerPercent < 15) {
                    showBaseTopTip(getResources().getString(R.string.low_power_tip));
                }
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect));
                // The handshake ends here without sending enrollment; the user submits again to
                // enroll.
                break;
            case LockMSCommandID.CMD_REQUEST_AUTH:
                if (event.result == LockMSCommandID.EOK) {
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.syncTimeBattery(System.currentTimeMillis()));
                }
                break;
            case LockMSCommandID.CMD_ENROLL_USER:
                if(event.result==LockMSCommandID.EOK){
                    MSDiaryRecordModel model = new MSDiaryRecordModel();
                    model.setInfoCode(event.userID);
                    model.setInfoRoleType(0);
                    model.setUnlockType(2);
                    model.setFlag(1);
                    // The title is read from the field when the result arrives, so it is the name
                    // typed in step 2.
                    model.setTitle(et_enter.getText().toString());
                    model.setTime(System.currentTimeMillis());
                    saveServer(model);
                }else{
                    // On failure the screen stays on step 2, so the user can submit again after
                    // the tip.
                    clearLoading();
                    switch (event.result){
                        case LockMSCommandID.EPWDFULL:
                            showBaseTopTip(getResources().getString(R.string.psd_full));
                            break;
                        case LockMSCommandID.EPWDEXIST:
                            showBaseTopTip(getResources().getString(R.string.psd_exist));
                            break;
                        default:
                            showBaseTopTip(getResources().getString(R.string.set_failed));
                            break;
                    }
                }
                break;
        }
    }
}
