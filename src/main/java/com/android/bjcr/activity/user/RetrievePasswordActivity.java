/*
 * Resets a forgotten password in three server steps: request an SMS code for the phone, validate
 * the entered code, then submit the new password as an MD5 hash. Three text watchers enable the
 * send-code and complete buttons only when their inputs look valid, and a 60-second countdown
 * blocks resending. isSending is shared by the phone watcher, sendCode and the timer. It stays
 * true from the code request until the countdown ends or the request fails. After the new password
 * is accepted, the activity finishes with RESULT_OK.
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

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_psd)
    EditText et_psd;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.rl_eye)
    RelativeLayout rl_eye;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    /**
     * Held so onDestroy can cancel it; each successful send creates a new one.
     */
    private CountDownTimer countDownTimer;
    private boolean showPsd = false;
    /**
     * True from the start of a code request until that request fails or the countdown finishes. It
     * blocks repeat sends and stops the phone watcher from enabling the button again.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_retrieve_psd);
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.find_password);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a code is pending or counting down, the button stays disabled even for a
                // valid number.
                if (StringUtil.isPhoneNum(s.toString()) && !isSending) {
                    btn_send_code.setEnabled(true);
                } else {
                    btn_send_code.setEnabled(false);
                }
                btn_complete.setEnabled(getCompleteEnable());
            }
        });
        et_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                btn_complete.setEnabled(getCompleteEnable());
                // Cuts the password down to what cleanPassword allows, with a limit of 20. setText
                // runs only when cleaning changed the text. The watcher pass it triggers re-checks
                // the result and also recomputes the complete button from the cleaned text.
                String psd = et_psd.getText().toString();
                
                String cleaned = StringUtil.cleanPassword(psd, 20);
                if(!Objects.equals(psd, cleaned)){
                    et_psd.setText(cleaned);
                    et_psd.setSelection(cleaned.length());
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
                btn_complete.setEnabled(getCompleteEnable());
            }
        });
        bindOnClickLister(this, new View[]{rl_eye, btn_send_code, btn_complete});
    }

    private void startTimer() {
        btn_send_code.setEnabled(false);
        // Counts 60 seconds in 1-second ticks. Integer division floors the remaining time, so
        // 59,400 ms shows "59s".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_send_code.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // isSending is cleared only here or by a failed request, which allows a new code
                // to be requested.
                isSending = false;
                btn_send_code.setEnabled(true);
                btn_send_code.setText(R.string.get_code);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // eye click
            case R.id.rl_eye:
                eyeClick();
                break;
            // send code
            case R.id.btn_send_code:
                sendCode();
                break;
            // complete
            case R.id.btn_complete:
                complete();
                break;
        }
    }

    private void eyeClick() {
        if (showPsd) {
            showPsd = false;
            iv_eye.setImageResource(R.mipmap.icon_eye_off);
            et_psd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            showPsd = true;
            iv_eye.setImageResource(R.mipmap.icon_eye_on);
            et_psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Puts the cursor back after the last character once the input type has changed.
        et_psd.setSelection(et_psd.getText().length());
    }

    private void sendCode() {
        // Ignores taps while a request or countdown is running.
        if(isSending){
            return;
        }
        isSending = true;
        final String phone = et_phone.getText().toString();
        showLoading();
        // The same type value 3 is passed to validateCode later in this flow.
        UserHttp.sendCode(phone, 3, new CallBack<CallBackModel<String>>(){
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
                showBaseTopTip(message);
                // The countdown starts only after the server accepts the request.
                startTimer();
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                isSending = false;
                showBaseTopTip(msg);
            }
        });
    }

    private void complete() {
        // Checks the full password rule here; the watchers only require 8 or more characters to
        // enable the button.
        if (!StringUtil.isPassword(et_psd.getText().toString())) {
            showBaseTopTip(getResources().getString(R.string.psd_not_conform_rule));
            return;
        }
        final String phone = et_phone.getText().toString();
        // The phone is saved before validation, and findPsdServer reads it back from local
        // storage, so the saved number is the one whose password changes. It is also set as the
        // crash report user id.
        LocalStorageUtil.putUserMobile(phone);
        CrashReport.setUserId(phone);
        showLoading();
        // Validate code
        UserHttp.validateCode(phone, et_code.getText().toString(), 3, new CallBack<CallBackModel<String>>(){
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                // Loading is not cleared here. It stays on through the password request and is
                // cleared in findPsdServer's callbacks. The returned data is passed on as the code
                // id for the password request.
                findPsdServer(model.getData());
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showBaseTopTip(msg);
            }
        });
    }

    /**向服务器发送找回密码*/
    private void findPsdServer(String userCodeId) {
        // Only the MD5 of the new password is sent, never the plain text.
        String psd = Md5util.getMd5StrFromStr(et_psd.getText().toString());
        UserHttp.passwordEdit(LocalStorageUtil.getUserMobile(), userCodeId, psd, new CallBack<CallBackModel<String>>(){
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
                skipToLogin();
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showBaseTopTip(msg);
            }
        });
    }

    /**返回到登录界面*/
    private void skipToLogin() {
        // Reports success to the caller with an empty result intent and closes this screen.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**判断是否已经输入验证码*/
    private boolean isCode(){
        final String strCode = et_code.getText().toString();
        // True only when isOnlyNum holds and the code is exactly six characters long.
        return StringUtil.isOnlyNum(strCode) && strCode.length() == 6;
    }

    private boolean getCompleteEnable() {
        // The password length check here is only a gate for the button; complete() still applies
        // the full password rule.
        return isCode()
                && et_psd.getText().toString().length() >= 8
                        && StringUtil.isPhoneNum(et_phone.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
