/*
 * Account-binding screen where the user enters a phone number and a verification code. Two text
 * watchers recompute which buttons are enabled. Sending a code needs a valid phone and no
 * countdown running. Binding needs a valid phone plus a six-character code that passes the numeric
 * check. A successful send request starts a one-minute countdown, shown on the send button, which
 * restores the button when it ends. The isSending flag is shared by the watchers, the click
 * handler and the timer, and onDestroy cancels any running timer.
 */
package com.android.bjcr.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.StringUtil;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.btn_bind)
    Button btn_bind;

    private CountDownTimer countDownTimer;
    /**
     * True only while the countdown runs. It is set in startTimer and cleared in onFinish, not
     * when the request is sent.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_account);
        initView();
    }

    private void initView(){
        tv_back.setText(R.string.find_password);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_phone.getText().toString();
                // The isSending term stops typing from re-enabling the send button during a
                // countdown.
                btn_send_code.setEnabled(StringUtil.isPhoneNum(phone) && !isSending);
                btn_bind.setEnabled(StringUtil.isPhoneNum(phone) && isCode());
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
                // The phone is checked again here because edits to the code field alone cannot
                // tell whether the number is still valid.
                if(StringUtil.isPhoneNum(et_phone.getText().toString()) && isCode()) {
                    btn_bind.setEnabled(true);
                }else{
                    btn_bind.setEnabled(false);
                }
            }
        });

        bindOnClickLister(this, tv_back, btn_send_code, btn_bind);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_send_code:
                // A second guard besides the button's enabled state, so taps during a countdown do
                // nothing.
                if(!isSending) {
                    sendCode();
                }
                break;
            case R.id.btn_bind:
                bind();
                break;
        }
    }

    private void sendCode(){
        String phone = et_phone.getText().toString();
        showLoading();
        // Request type 3 is passed through as given. The loading indicator stays up until one of
        // the two callbacks clears it.
        UserHttp.sendCode(phone, 3, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> response, String message) {
                clearLoading();
                showBaseTopTip(message);
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable at once.
                startTimer();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    private void startTimer(){
        isSending = true;
        btn_send_code.setBackgroundResource(R.drawable.btn_type_2_8_on);
        // 2*1000*30 gives 60000 ms in total, with a tick every 1000 ms. Each tick writes the whole
        // seconds remaining, so 42800 ms left shows "42s".
        countDownTimer = new CountDownTimer(2*1000*30, 1000) {
            public void onTick(long millisUntilFinished) {
                btn_send_code.setText((millisUntilFinished / 1000) + "s");
            }

            public void onFinish() {
                isSending = false;
                btn_send_code.setBackgroundResource(R.drawable.btn_type_2_8);
                btn_send_code.setText(R.string.get_code);
                // Re-enables the button only if the current phone still validates, which matches
                // the rule the phone watcher uses.
                btn_send_code.setEnabled(StringUtil.isPhoneNum(et_phone.getText().toString()));
            }
        };
        countDownTimer.start();
    }

    private void bind(){

    }

    /**
     * 验证码是否输入完成
     */
    private boolean isCode(){
        String code = et_code.getText().toString();
        // "123456" passes if isOnlyNum accepts it, while "12345" fails on length.
        return StringUtil.isOnlyNum(code) && code.length() == 6;
    }

    @Override
    protected void onDestroy() {
        if(countDownTimer != null){
            // Stops ticks from reaching the button after the activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
