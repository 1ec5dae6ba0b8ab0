/*
 * Change-password screen for the stored user mobile: the user requests a code, types the code and
 * a new password, then confirms. Confirm chains two requests. validateCode returns a record id in
 * its response data, and findPsdServer sends that id with an MD5 hash of the new password,
 * finishing with RESULT_OK on success. The loading indicator opened in confirm stays up across
 * both requests and is closed by whichever callback ends the chain. The confirm button is enabled
 * only when the code check passes and the password has at least eight characters, and isSending
 * plus the countdown limit code requests.
 */
package com.android.bjcr.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Objects;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_phone_tip)
    TextView tv_phone_tip;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.et_psd)
    EditText et_psd;
    @BindView(R.id.rl_eye)
    RelativeLayout rl_eye;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    private CountDownTimer countDownTimer;
    /**
     * Tracks whether the password is currently shown as plain text; eyeClick toggles it.
     */
    private boolean showPsd = false;
    /**
     * Set before the request rather than after it, so a second tap while the request is in flight
     * returns early. It is cleared on failure or when the countdown ends.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_psd);
        initView();
    }

    private void initView(){
        setTopBarTitle(R.string.change_password);
        et_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_confirm.setEnabled(getCompleteEnable());
                String originPsd = et_psd.getText().toString();
                // setText fires this watcher again. The equality check means the field is
                // rewritten only when cleaning changes the text, and the cursor is moved to the
                // end because setText resets it.
                String newPsd = StringUtil.cleanPassword(originPsd, 20);
                if(!Objects.equals(originPsd, newPsd)) {
                    et_psd.setText(newPsd);
                    et_psd.setSelection(newPsd.length());
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field is watched too, so a change in either field can unlock confirm.
                btn_confirm.setEnabled(getCompleteEnable());
            }
        });
        // Fills the tip with the mobile held in local storage. The same number is used both to
        // send and to validate codes.
        tv_phone_tip.setText(String.format(getResources().getString(R.string.send_code_to_your_phone), LocalStorageUtil.getUserMobile()));
        bindOnClickLister(this, rl_eye, btn_send_code, btn_confirm);
    }

    private void startTimer(){
        // The button stays disabled for the whole 60000 ms countdown. onFinish is the only place
        // that re-enables it and clears isSending.
        btn_send_code.setEnabled(false);
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                btn_send_code.setText((millisUntilFinished / 1000) + "s");
            }

            public void onFinish() {
                isSending = false;
                btn_send_code.setEnabled(true);
                btn_send_code.setText(R.string.get_code);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_eye:
                eyeClick();
                break;
            case R.id.btn_send_code:
                sendCode();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    private void eyeClick(){
        if(showPsd){
            showPsd = false;
            iv_eye.setImageResource(R.mipmap.icon_eye_off);
            et_psd.setInputType(InputType.TYPE_CLASS_TEXT|
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            showPsd = true;
            iv_eye.setImageResource(R.mipmap.icon_eye_on);
            et_psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        et_psd.setSelection(et_psd.getText().length());
    }

    private void sendCode(){
        if(isSending){
            return;
        }
        isSending = true;
        String phone = LocalStorageUtil.getUserMobile();
        showLoading();
        // Type 4 here matches the type that confirm passes to validateCode.
        UserHttp.sendCode(phone, 4, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> response, String message) {
                clearLoading();
                showBaseTopTip(message);
                startTimer();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // Lets the user retry at once, since no countdown was started.
                isSending = false;
                showBaseTopTip(message);
            }
        });
    }

    private void confirm(){
        // The full password rule is checked only here. The watchers enable the button on length of
        // 8 or more alone, so a long-enough password can still be rejected with a tip.
        if(!StringUtil.isPassword(et_psd.getText().toString())){
            showBaseTopTip(getResources().getString(R.string.psd_not_conform_rule));
            return;
        }
        String phone = LocalStorageUtil.getUserMobile();
        // Writes the stored mobile back unchanged and tags crash reports with it before the code
        // is validated.
        LocalStorageUtil.putUserMobile(phone);
        CrashReport.setUserId(phone);

        showLoading();
        UserHttp.validateCode(phone, et_code.getText().toString(), 4, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> response, String message) {
                // The response data is used as the record id that the password edit request needs.
                String recordId = response.getData();
                findPsdServer(recordId);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    private void findPsdServer(String id){
        String psd = et_psd.getText().toString();
        // The request receives the MD5 hash of the password, not the typed text.
        String signpw = Md5util.getMd5StrFromStr(psd);
        UserHttp.passwordEdit(LocalStorageUtil.getUserMobile(), id, signpw, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> response, String message) {
                clearLoading();
                // RESULT_OK tells the caller the change succeeded. On failure the screen stays
                // open and shows the message instead.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    /**
     * 验证码是否输入完成
     */
    private boolean isCode(){
        String code = et_code.getText().toString();
        return StringUtil.isOnlyNum(code) && code.length() == 6;
    }

    private boolean getCompleteEnable(){
        // A code of "123456" with the 7-character password "abcdefg" leaves confirm disabled, and
        // one more character enables it.
        return isCode() && et_psd.getText().toString().length()>=8;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's ticks from touching the button after the activity is
        // destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
