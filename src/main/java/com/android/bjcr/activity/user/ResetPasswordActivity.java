/*
 * Lets the user set a new password after a verification step. The two password fields decide
 * whether the complete button is enabled, and two eye toggles switch each field between hidden and
 * visible text. The complete button checks the input, then sends it with the stored mobile number
 * and the verification code from the launching intent. On success the screen moves to
 * LoginOrRegisterActivity and asks ActManager to finish the other activities; on failure it clears
 * the loading state and shows the server's message.
 */
package com.android.bjcr.activity.user;

import android.content.Intent;
import android.os.Bundle;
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

import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.TopToastUtil;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.rl_eye)
    RelativeLayout rl_eye;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.rl_eye_again)
    RelativeLayout rl_eye_again;
    @BindView(R.id.iv_eye_again)
    ImageView iv_eye_again;
    @BindView(R.id.btn_complete)
    Button btn_complete;

    /**
     * Read once in onCreate from the "verifyCode" intent extra and sent unchanged with the reset
     * request; it stays null if the launching intent did not carry that extra.
     */
    private String verifyCode;
    /**
     * Records whether each field currently shows plain text. Both start false, matching hidden
     * password input, and each flag changes only inside its own eye click.
     */
    private boolean showPsd = false;
    private boolean showPsdAgain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_password);
        verifyCode = getIntent().getStringExtra("verifyCode");
        initView();
    }

    private void initView() {
        // Both fields share one watcher, so an edit in either one re-checks the button against the
        // lengths of both.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while both fields hold at least 8 characters; lengths
                // of 8 and 7 keep it disabled. This is only a length gate: the content rule and
                // the match check run later in complete().
                btn_complete.setEnabled(et_password.getText().toString().length() >= 8 && et_password_again.getText().toString().length() >= 8);
            }
        };

        et_password.addTextChangedListener(textWatcher);
        et_password_again.addTextChangedListener(textWatcher);

        bindOnClickLister(this, new View[]{tv_back, rl_eye, rl_eye_again, btn_complete});
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.rl_eye:
                // Each click flips the flag and swaps the icon and input type together: from
                // hidden it switches to visible-password text with the eye-off icon, and the next
                // click switches back.
                if (showPsd) {
                    showPsd = false;
                    iv_eye.setImageResource(R.mipmap.icon_eye_on);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    showPsd = true;
                    iv_eye.setImageResource(R.mipmap.icon_eye_off);
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // current text.
                et_password.setSelection(et_password.getText().length());
                break;
            case R.id.rl_eye_again:
                if (showPsdAgain) {
                    showPsdAgain = false;
                    iv_eye_again.setImageResource(R.mipmap.icon_eye_on);
                    et_password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    showPsdAgain = true;
                    iv_eye_again.setImageResource(R.mipmap.icon_eye_off);
                    et_password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                et_password_again.setSelection(et_password_again.getText().length());
                break;
            case R.id.btn_complete:
                complete();
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a top toast: first
     * StringUtil.isPassword on the first field, then exact equality with the second field. Only
     * after both pass is the loading state shown and the request sent.
     */
    private void complete() {
        String pwd = et_password.getText().toString();
        if (!StringUtil.isPassword(pwd)) {
            TopToastUtil.getInstance(this).show(R.string.password_tip);
            return;
        }
        if (!pwd.equals(et_password_again.getText().toString())) {
            TopToastUtil.getInstance(this).show(R.string.password_not_same);
            return;
        }
        showLoading();
        // The server receives the output of Md5util.getMd5StrFromStr, not the text as typed.
        String encodePwd = Md5util.getMd5StrFromStr(pwd);
        // The account is identified by the mobile number from LocalStorageUtil, not by any field
        // on this screen.
        UserHttp.passwordEdit(LocalStorageUtil.getUserMobile(), verifyCode, encodePwd, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                // The success path shows the server's message and goes straight to skipToLogin.
                showToast(msg);
                skipToLogin();
            }

            @Override
            public void onFailure(String message, String code) {
                // Runs the CallBack default handling first, then clears the loading state that
                // complete() showed and displays the failure message.
                super.onFailure(message, code);
                clearLoading();
                TopToastUtil.getInstance(ResetPasswordActivity.this).show(message);
            }
        });
    }

    private void skipToMain() {
        startActivity(new Intent(ResetPasswordActivity.this, MainActivity.class));
        ActManager.getInstance().finishOtherActivity(MainActivity.class);
    }

    private void skipToLogin() {
        // Starts the login screen first, then asks ActManager to finish the activities other than
        // LoginOrRegisterActivity.
        startActivity(new Intent(ResetPasswordActivity.this, LoginOrRegisterActivity.class));
        ActManager.getInstance().finishOtherActivity(LoginOrRegisterActivity.class);
    }
}
