/*
 * Creates a time-limited password on a lock over BLE and then records it in the cloud through Ali
 * IoT. The form keeps its values in mModel, with times in epoch milliseconds and 0 meaning unset.
 * Saving validates the form, then writes the register command at once if the lock is connected.
 * Otherwise it connects, and the event handlers run the chain: device info, a recovery check, an
 * MD5-signed network verification, and then the register command. A register result of 1 fills
 * mModel with the lock's code and type values, and saveServer sends them through
 * AliIotLock1SCommand before the screen finishes. Both event handlers ignore other MACs and any
 * time this activity is not in front.
 */
package com.android.bjcr.activity.device.lock1s;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotLock1SCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1s.LockCommand;
import com.android.bjcr.ble.lock1s.LockCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.WheelDateDialogFiveHelp;
import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function5;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPeriodPasswordActivity extends BaseActivity implements View.OnClickListener {

    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    private DeviceModel mDeviceModel;
    /**
     * Working record of the form; the register handler later adds the code and type fields that
     * saveServer copies.
     */
    private OpelLockInfoModel mModel;
    private EditTextDialog editTextDialog;

    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.btn_random)
    Button btn_random;
    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.rl_remark)
    RelativeLayout rl_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    private WheelDateDialogFiveHelp wheelDateDialogFiveHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_period_password);
        getHandler();
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<DeviceModel>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL),type);
        }catch (JsonSyntaxException | JSONException e){
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_timer_password);
        setTopBarRightText(R.string.save);
        setShowTopBarRight(true);
        // Default name is the localized word for password plus four random characters from
        // StringUtil.getStringRandom.
        String defName = getResources().getString(R.string.password)+ StringUtil.getStringRandom(4);
        tv_name.setText(defName);


        mModel = new OpelLockInfoModel();
        // The title is set here too, so saveServer has a title even if the user never renames.
        mModel.setTitle(defName);





        wheelDateDialogFiveHelp = new WheelDateDialogFiveHelp();
        // Registered as a lifecycle observer so the date-picker helper follows this activity's
        // lifecycle.
        getLifecycle().addObserver(wheelDateDialogFiveHelp);

        bindOnClickLister(this,new View[]{btn_random,rl_name,rl_start_time,rl_end_time,rl_remark});

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_random:
                randomPassword();
                break;
            case R.id.rl_name:
                changeName();
                break;
            case R.id.rl_start_time:
                // isStart tells the shared picker callback which of the two times it is filling.
                isStart = true;
                showTimeDialog();
                break;
            case R.id.rl_end_time:
                isStart = false;
                showTimeDialog();
                break;
            case R.id.rl_remark:
                changeRemark();
                break;
        }
    }

    @Override
    public void topBarRightClick(View view) {

        // Checks run in order (name, password of exactly 10 characters, both times, admin key),
        // and the first failure shows a tip and stops.
        if(StringUtil.isEmpty(tv_name.getText().toString())){
            showBaseTopTip(getResources().getString(R.string.name_null_tip));
            return;
        }

        if(et_password.getText().toString().length() != 10){
            showBaseTopTip(getResources().getString(R.string.enter_lock_password));
            return;
        }

        // 0 is the unset value; the picker callback only stores future times, so a set time is
        // never 0.
        if(mModel.getStartTime() == 0 || mModel.getEndTime() == 0){
            showBaseTopTip(getResources().getString(R.string.please_chose_time));
            return;
        }

        // The key dialog's confirm calls this method again, so saving resumes once a key is
        // entered.
        if(StringUtil.isEmpty(mDeviceModel.getAdminKey())){
            showDeviceEnterPsdDialog();
            return;
        }

        // When already connected, device info and verification are skipped and the register
        // command goes out directly; times are sent in seconds, e.g. 90,000 ms becomes 90.
        if(BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())){
            showLoading();
            BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.netRegisterSofInfo(2,2,2,
                    mModel.getStartTime()/1000,
                    mModel.getEndTime()/1000,et_password.getText().toString()));
        }else {
            showLoading(getResources().getString(R.string.ble_connect_ing));
            // The rest of the save happens in onEvent, starting with CONNECT_SUCCESS.
            BleHelper.getInstance().connect(mDeviceModel.getMacAddress(),"smartlock_1s");
        }

    }

    /**
     * Reused across calls. Cancel only dismisses, and confirm accepts up to 10 digits, stores the
     * key by device id, and retries the save by calling topBarRightClick with a throwaway View.
     */
    private void showDeviceEnterPsdDialog(){
        if(editTextDialog == null){
            editTextDialog = new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String s) {
                            if(StringUtil.isOnlyNum(s) && s.length() <= 10){
                                dialog.dismiss();
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(),s);
                                mDeviceModel.setAdminKey(s);
                                topBarRightClick(new View(AddPeriodPasswordActivity.this));
                            }else {
                                AddPeriodPasswordActivity.this.showToast(R.string.enter_error);
                            }
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER).build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    private void randomPassword(){
        // nextInt(900000) gives 0 to 899999, so adding 100000 yields 100000 to 999999, always six
        // digits.
        int password = new SecureRandom().nextInt(900000) + 100000;
        String passwordText = IntegerUtil.getStringFromInt(password,10);
        et_password.setText(passwordText);
    }

    private void changeName(){

        // Local dialog, separate from the reused admin-key dialog field.
        EditTextDialog editTextDialog = new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.password_name))
                .setText(tv_name.getText().toString())
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String s) {

                        // An empty name is refused and the dialog stays open.
                        if(StringUtil.isEmpty(s)){
                            AddPeriodPasswordActivity.this.showToast(R.string.name_null_tip);
                            return;
                        }

                        mModel.setTitle(s);
                        tv_name.setText(s);
                        dialog.dismiss();
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText edittext) {
                        String text = edittext.getText().toString();
                        // While typing, text longer than the 0–6 check or rejected by isName is
                        // replaced by StringUtil.cleanName(text, 6), and the cursor is moved to
                        // the end so typing continues there.
                        if (!StringUtil.getCheckLength(text, 0, 6) || !StringUtil.isName(text)) {
                            String cleaned = StringUtil.cleanName(text, 6);
                            edittext.setText(cleaned);
                            edittext.setSelection(cleaned.length());
                        }

                    }
                }).build();

        editTextDialog.show();
    }

    /**
     * Set by onClick right before each showTimeDialog call and read inside the picker callback.
     */
    private boolean isStart;
    private void showTimeDialog(){
        long currentTime = System.currentTimeMillis();
        // The picker offers years from the current year up to 50 years ahead.
        int currentTimeYear = Integer.parseInt(StringUtil.getDate(currentTime, "yyyy"));

        long defTime;
        if(isStart){
            if(mModel.getStartTime() != 0){
                defTime = mModel.getStartTime();
            }else {
                defTime = currentTime;
            }
        }else {
            if(mModel.getEndTime() != 0){
                defTime = mModel.getEndTime();
            }else {
                defTime = currentTime;
            }
        }
        // The picker opens at the saved time or at now, but never in the past.
        if(defTime < currentTime){
            defTime = currentTime;
        }

        wheelDateDialogFiveHelp
                .setTitle(getResources().getString(R.string.please_chose_time))
                .setCurrentTime(defTime)
                .setStartYear(currentTimeYear, currentTimeYear + 50)
                .showDateSelectedDialog(this,new Function5(){
                    @Override
                    public Object invoke(Object o, Object o2, Object o3, Object o4, Object o5) {
                        // The five picked parts are joined without zero padding and parsed with
                        // StringUtil.getDate into epoch milliseconds.
                        String time = o+"-"+o2+"-"+o3+" "+o4+":"+o5 + ":00";
                        long date = StringUtil.getDate(time,"yyyy-MM-dd HH:mm:ss");

                        // Returning early keeps the previous value; the return value itself is
                        // ignored.
                        if(date < System.currentTimeMillis()){
                            showToast(R.string.please_chose_time_tip_1);
                            return null;
                        }

                        if(isStart){

                            // The start must be strictly before a set end and the end strictly
                            // after a set start, so equal times are refused both ways.
                            if(mModel.getEndTime() > 0){
                                if(date >= mModel.getEndTime() ){
                                    AddPeriodPasswordActivity.this.showToast(R.string.please_chose_time_tip_2);
                                    return null;
                                }
                            }



                            mModel.setStartTime(date);

                            tv_start_time.setText(StringUtil.getDate(mModel.getStartTime(),getResources().getString(R.string.time_type_3)));
                        }else {

                            if(mModel.getStartTime() > 0){
                                if(date <= mModel.getStartTime() ){
                                    AddPeriodPasswordActivity.this.showToast(R.string.please_chose_time_tip_3);
                                    return null;
                                }
                            }

                            mModel.setEndTime(date);
                            tv_end_time.setText(StringUtil.getDate(mModel.getEndTime(),getResources().getString(R.string.time_type_3)));

                        }


                        return null;
                    }
                });
    }

    private void changeRemark(){
        EditTextDialog editTextDialog = new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.remark))
                .setText(tv_remark.getText().toString())
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String s) {

                        // An empty remark is refused and the dialog stays open.
                        if(StringUtil.isEmpty(s)){
                            AddPeriodPasswordActivity.this.showToast(R.string.null_tip);
                            return;
                        }

                        mModel.setRemark(s);
                        tv_remark.setText(s);
                        dialog.dismiss();
                    }
                }).build();
        editTextDialog.show();
    }


    private void saveServer(){
        showLoading();
        // A fresh record is sent with flag 1, infoType 2 and passwordType 1 fixed. The code,
        // frozen and role values were set on mModel by the register handler.
        OpelLockInfoModel mI = new OpelLockInfoModel();
        mI.setFlag(1);
        mI.setTitle(mModel.getTitle());
        mI.setFrozen(mModel.getFrozen());
        mI.setInfoType(2);
        mI.setInfoCode(mModel.getInfoCode());
        mI.setInfoRoleType(mModel.getInfoRoleType());
        mI.setPasswordType(1);
        mI.setStartTime(mModel.getStartTime());
        mI.setEndTime(mModel.getEndTime());
        mI.setUserId(mModel.getUserId());

        List<OpelLockInfoModel> opelLockInfoModels = new ArrayList<>();
        opelLockInfoModels.add(mI);
        AliIotLock1SCommand.sendUnlockTypeChangeListData(opelLockInfoModels, new AliIotCallback(){
            @Override
            public void sendSuccess(String requestId, Object obj) {
                super.sendSuccess(requestId, obj);
                // Both outcomes wait 2000 ms on the handler before clearing the loading indicator
                // and finishing. Only success sets RESULT_OK; the error path finishes with the
                // default canceled result.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        AddPeriodPasswordActivity.this.setResult(RESULT_OK,new Intent());
                        AddPeriodPasswordActivity.this.finish();
                    }
                },2000);
            }

            @Override
            public void sendError(String requestId, AError aError) {
                super.sendError(requestId, aError);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        AddPeriodPasswordActivity.this.showToast(aError.getMsg());
                        AddPeriodPasswordActivity.this.finish();
                    }
                },2000);
            }
        });
    }

    private void startCommand(){
        // First step after a BLE connect; the lock's reply arrives as CMD_GET_DEVICE_INFO.
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),LockCommand.getDeviceInfo());
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Events for other locks, or arriving while another activity is in front, are ignored so a
        // background instance does not act.
        if(!event.mac.equals(mDeviceModel.getMacAddress())){
            return;
        }
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }

        switch (event.type){
            case BleStatusEvent.CONNECT_SUCCESS:
                startCommand();
                break;
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            // These statuses only clear loading, with no retry; the user must tap save again.
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                break;
        }
    }

    private void sendBleVerifNet(){
        // A null key is treated as empty and then padded, e.g. "1234" becomes "1234______" and ""
        // becomes ten underscores.
        String adminKey = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        // pad the admin key to 10 characters with underscores
        int keyLength = adminKey.length();
        if(keyLength < 10){
            for(int i=0;i<10-keyLength;i++){
                adminKey +="_";
            }
        }
        // The sign source is the order number, padded key, MAC and reset count from
        // LockCommandID.lockInfoModel, upper-cased with colons removed, so a MAC like "aa:bb" adds
        // "AABB".
        String signSource = (LockCommandID.lockInfoModel.getOrderNumber()
                +adminKey
                + mDeviceModel.getMacAddress()
                +LockCommandID.lockInfoModel.getResetNum())
                .toUpperCase()
                .replace(":","");
        byte[] password = Md5util.getMd5(signSource);


        // Server time is preferred for the timestamp; a failed call or a null value falls back to
        // the phone clock, both converted from milliseconds to seconds.
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> model, String message) {

                long seconds = System.currentTimeMillis()/1000;
                if(model.getData() != null){
                    seconds = model.getData()/1000;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(),LockCommand.verifNet(2,LockCommandID.MAC_SIGN,password,seconds));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long seconds = System.currentTimeMillis()/1000;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(),LockCommand.verifNet(2,LockCommandID.MAC_SIGN,password,seconds));

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent event) {
        if(!event.mac.equals(mDeviceModel.getMacAddress())){
            return;
        }
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }

        switch (event.id){
            case LockCommandID.CMD_GET_DEVICE_INFO:
                // A recovery status of 1 aborts: disconnect, clear loading and show the no-bond
                // tip.
                if(event.lockInfoModel.getRecoveryStatus() == 1){
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                    return;
                }

                sendBleVerifNet();

                break;
            case LockCommandID.CMD_VERIF_NET:
                switch (event.result){
                    // A failed verification disconnects and asks for the admin key; on confirm,
                    // topBarRightClick runs again and, with no connection, reconnects.
                    case LockCommandID.VERIF_FALSE:
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        clearLoading();
                        showDeviceEnterPsdDialog();
                        break;
                    case LockCommandID.VERIF_TRUE:
                        // Same register command as the already-connected path in topBarRightClick.
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.netRegisterSofInfo(2,2,2,
                                mModel.getStartTime()/1000,
                                mModel.getEndTime()/1000,et_password.getText().toString()));
                        break;
                }
                break;
            case LockCommandID.CMD_NET_REGISTER_SOF_INFO:
                switch (event.result){
                    // Result 1 stores the lock's code and fixed type values in mModel before
                    // saveServer. Results 2 and 3 only disconnect.
                    case 1:
                        mModel.setInfoCode(event.code);
                        mModel.setInfoType(2);
                        mModel.setFrozen(2);
                        mModel.setInfoRoleType(2);
                        mModel.setPasswordType(1);
                        saveServer();
                        break;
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

        // The reused admin-key dialog is dismissed before destruction to avoid a leaked window.
        if(editTextDialog != null && editTextDialog.isShowing()){
            editTextDialog.dismiss();
        }

        super.onDestroy();
    }
}
