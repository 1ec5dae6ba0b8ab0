/*
 * Runs the first step of password recovery. The user enters a phone number, asks the server to
 * send a verification code, types the six-digit code, and once the server accepts it, moves on to
 * ResetPasswordActivity with the string the server returned. Text watchers on both fields re-check
 * the input on every edit and switch the send and next buttons on or off. The isSending flag is
 * shared state: startTimer sets it after a successful send and the 60-second countdown clears it.
 * Both onClick and the phone watcher read it. onDestroy cancels any countdown that is still
 * running.
 */
package com.android.bjcr.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.TopToastUtil;
import com.pingplusplus.android.R;
import com.tencent.bugly.crashreport.CrashReport;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.android.bjcr.R.id.tv_back)
    TextView tv_back;

    @BindView(com.android.bjcr.R.id.et_phone)
    EditText et_phone;
    @BindView(com.android.bjcr.R.id.et_code)
    EditText et_code;

    @BindView(com.android.bjcr.R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Kept so onDestroy can cancel a running countdown; it stays null until the first successful
     * send.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from a successful send until the countdown finishes. While it is set, onClick ignores
     * send taps and the phone watcher keeps the send button disabled.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.android.bjcr.R.layout.act_forget_password);

        initView();
    }

    private void initView() {
        tv_back.setText(com.android.bjcr.R.string.forget_password);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both buttons are re-checked on every phone edit. For example, a valid number
                // plus a six-digit code enables next, but send stays disabled while a countdown is
                // running.
                String phone = et_phone.getText().toString();
                btn_send_code.setEnabled(StringUtil.isPhoneNum(phone) && !isSending);
                btn_next.setEnabled(StringUtil.isPhoneNum(phone) && isCode());
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_phone.getText().toString();

                // Next needs a valid phone and a code of exactly six digits, so an edit in either
                // field re-checks both.
                if(StringUtil.isPhoneNum(phone) && isCode()) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }
        });

        this.bindOnClickLister(this, tv_back, btn_send_code, btn_next);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.android.bjcr.R.id.tv_back: {
                this.onBackPressed();
                break;
            }
            case com.android.bjcr.R.id.btn_send_code: {
                // Nothing disables the button when the countdown starts, so this check is what
                // blocks a repeat send during the wait.
                if(!isSending) {
                    sendCode();
                }
                break;
            }
            case R.id.btn_next: {
                doNext();
                break;
            }
        }
    }

    private void sendCode() {
        String phone = et_phone.getText().toString();
        showLoading();
        // The same value 3 is passed to validateCode in doNext.
        UserHttp.sendCode(phone, 3, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();

                showToast(msg);
                // The countdown starts only after the server accepts the send, so a failure leaves
                // the button ready for another try.
                startTimer();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // Shows the failure message, not the code.
                TopToastUtil.getInstance(ForgetPasswordActivity.this).show(message);
            }
        });
    }

    private void startTimer() {
        isSending = true;
        btn_send_code.setBackgroundResource(com.android.bjcr.R.drawable.btn_type_2_on);
        // Runs for 60000 ms and ticks every 1000 ms. onTick shows whole seconds left by integer
        // division, so 59999 ms shows as "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_send_code.setText(millisUntilFinished / 1000 + "s");
            }
            @Override
            public void onFinish() {
                // Restores the normal label and background. The button's enabled state is left as
                // it was.
                isSending = false;
                btn_send_code.setBackgroundResource(com.android.bjcr.R.drawable.btn_type_2);
                btn_send_code.setText(com.android.bjcr.R.string.get_code);
            }
        };
        countDownTimer.start();
    }

    private void doNext() {
        String phone = et_phone.getText().toString();
        // The phone is stored and set as the crash-report user id before validation, so it is
        // recorded even if validation then fails.
        LocalStorageUtil.putUserMobile(phone);
        CrashReport.setUserId(phone);

        showLoading();
        UserHttp.validateCode(phone, et_code.getText().toString(), 3, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();

                // The data string from the validation response goes on as the "verifyCode" extra.
                // This activity is not finished, so it stays on the back stack.
                skipToResetPassword(model.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                TopToastUtil.getInstance(ForgetPasswordActivity.this).show(message);
            }
        });
    }

    private void skipToResetPassword(String verifyCode) {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("verifyCode", verifyCode);
        startActivity(intent);
    }

    private boolean isCode() {
        String code = et_code.getText().toString();
        // Accepts exactly six characters that pass isOnlyNum. For example, "012345" passes, while
        // "12345" is too short and fails.
        return StringUtil.isOnlyNum(code) && code.length() == 6;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating the button after the activity is destroyed.
        // The check is needed because the timer is null if no code was ever sent.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }
}
