/*
 * Runs the login screen, which has two modes toggled by isNoPassword: phone plus a 6-digit SMS
 * code (the default), and phone plus a password that is sent as an MD5 hash. Text watchers on both
 * input fields recompute which buttons are enabled for the current mode, and setLoginView
 * reconfigures the shared input field whenever the mode flips. sendCode, startTimer and the
 * watchers share isSending, so a new code can be requested only after a 60-second countdown ends
 * or a request fails. Until an agreement dialog is accepted, that dialog appears at start and
 * declining it closes the screen; login itself also requires the privacy checkbox to be ticked. A
 * successful login stores the user, posts a RefreshEvent and finishes with a slide-out animation.
 */
package com.android.bjcr.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.event.WechatEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True means SMS-code mode. Its starting value matches the number keyboard and 6-character
     * filter that initView applies, and only loginTypeChange flips it.
     */
    private boolean isNoPassword = true;

    @BindView(R.id.tv_login_tip)
    TextView tv_login_tip;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_psd_or_code)
    EditText et_psd_or_code;
    @BindView(R.id.rl_eye)
    RelativeLayout rl_eye;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    @BindView(R.id.tv_forget_psd)
    TextView tv_forget_psd;
    @BindView(R.id.cb_privacy_policy)
    CheckBox cb_privacy_policy;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;

    /**
     * Kept across mode switches, so setLoginView restores the same visible or hidden password
     * state when the user returns to password mode.
     */
    private boolean showPsd = false;
    /**
     * Stays null until a code has been sent successfully; it is held so onDestroy can cancel a
     * countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    // 防止重复发送验证码
    private boolean isSending = false;
    private IWXAPI wechatApi;

    // 找回登录密码请求码
    private static final int retrieveResult = 10101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        initView();
        checkUserAgreement();
    }

    private void initView(){
        // These five views are the ones that onClick switches on.
        bindOnClickLister(this, btn_send_code, rl_eye, tv_forget_psd, btn_login, tv_login_type);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In password mode, the login button follows isLoginBtnEnable. In code mode, the
                // send button needs a valid phone and no send or countdown in progress. The login
                // button needs exactly 6 digits and a valid phone, so with the phone valid,
                // "12345" leaves it disabled and "123456" enables it.
                if (!isNoPassword) {
                    btn_login.setEnabled(isLoginBtnEnable());
                } else {
                    if (StringUtil.isPhoneNum(et_phone.getText().toString()) && !isSending) {
                        btn_send_code.setEnabled(true);
                    } else {
                        btn_send_code.setEnabled(false);
                    }
                    // Rechecks the code here as well so that editing the phone after a code has
                    // been typed still updates the login button.
                    String code = et_psd_or_code.getText().toString();
                    btn_login.setEnabled(code.length() == 6 && StringUtil.isOnlyNum(code)
                            && StringUtil.isPhoneNum(et_phone.getText().toString()));
                }
            }
        });

        et_psd_or_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isNoPassword) {
                    btn_login.setEnabled(isLoginBtnEnable());
                    String content = et_psd_or_code.getText().toString();
                    // If cleaning changes the text, the field is rewritten and this watcher runs
                    // again with the cleaned text; the rewriting stops once cleanPassword returns
                    // its input unchanged.
                    String filterContent = StringUtil.cleanPassword(content, 20);
                    if (!Objects.equals(content, filterContent)) {
                        et_psd_or_code.setText(filterContent);
                        // Moves the cursor to the end after the rewrite so further typing appends.
                        et_psd_or_code.setSelection(filterContent.length());
                    }
                } else {
                    String code = et_psd_or_code.getText().toString();
                    // Applies the same code-mode rule as the phone watcher, so both fields must be
                    // valid whichever one is edited last.
                    if (code.length() == 6 && StringUtil.isOnlyNum(code) && StringUtil.isPhoneNum(et_phone.getText().toString())) {
                        btn_login.setEnabled(true);
                    } else {
                        btn_login.setEnabled(false);
                    }
                }
            }
        });
        initUserAgreement();
        // Sets the starting code-mode input; setLoginView reapplies these two settings whenever
        // the user switches back to code mode.
        et_psd_or_code.setInputType(InputType.TYPE_CLASS_NUMBER); // 数字键盘
        et_psd_or_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // The checkbox state is read only in login(), so this listener does not affect button
        // enabling.
        cb_privacy_policy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    /**
     * 初始化用户隐私协议
     */
    private void initUserAgreement(){
        // Offsets 6–10 and 11–15 are hard-coded and must match where the two policy titles sit in
        // this string resource; changing the text or a translation requires moving them. Each
        // range gets both a color span and a click span.
        SpannableStringBuilder content = new SpannableStringBuilder(getString(R.string.user_agreement_and_privacy_policy));
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LoginActivity.this, R.color.c_ff5f00)), 6,
                10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LoginActivity.this, R.color.c_ff5f00)), 11,
                15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens the first policy page in BridgeWebActivity by passing a JSON string with title,
        // URL, a top-bar flag and a rich-text flag as the jumpAct payload.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TITLE", getResources().getString(R.string.privacy_policies_1));
                    jsonObject.put("URL", getResources().getString(R.string.privacy_policies_url_1));
                    jsonObject.put("SHOW_TOP_BAR", true);
                    jsonObject.put("LOAD_RICH_TEXT", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(jsonObject.toString(), BridgeWebActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TITLE", getResources().getString(R.string.privacy_policies_2));
                    jsonObject.put("URL", getResources().getString(R.string.privacy_policies_url_2));
                    jsonObject.put("SHOW_TOP_BAR", true);
                    jsonObject.put("LOAD_RICH_TEXT", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(jsonObject.toString(), BridgeWebActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        content.setSpan(clickableSpan1, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(clickableSpan2, 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_privacy_policy.setText(content);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans.
        tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 检查是否需要展示用户隐私弹框
     */
    private void checkUserAgreement() {
        // The flag is stored only by the dialog's confirm button, so the dialog reappears on every
        // launch until the user agrees.
        if (!LocalStorageUtil.getNoFirstStart()) {
            showUserAgreementDialog();
        }
    }

    /**
     * 展示用户隐私弹框
     */
    private void showUserAgreementDialog() {
        // Click ranges 122–126 and 129–133 are tied to the text of statements_and_terms_tip. These
        // spans keep ClickableSpan's default underline and link color because they do not override
        // updateDrawState.
        SpannableStringBuilder content = new SpannableStringBuilder(getString(R.string.statements_and_terms_tip));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TITLE", getResources().getString(R.string.privacy_policies_1));
                    jsonObject.put("URL", getResources().getString(R.string.privacy_policies_url_1));
                    jsonObject.put("SHOW_TOP_BAR", true);
                    jsonObject.put("LOAD_RICH_TEXT", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(jsonObject.toString(), BridgeWebActivity.class);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TITLE", getResources().getString(R.string.privacy_policies_2));
                    jsonObject.put("URL", getResources().getString(R.string.privacy_policies_url_2));
                    jsonObject.put("SHOW_TOP_BAR", true);
                    jsonObject.put("LOAD_RICH_TEXT", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(jsonObject.toString(), BridgeWebActivity.class);
            }
        };
        content.setSpan(clickableSpan1, 122, 126, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(clickableSpan2, 129, 133, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Cancel closes both the dialog and this activity; confirm records acceptance and leaves
        // the user on the login screen.
        TipDialog tipDialog = new TipDialog.Builder(LoginActivity.this)
                .setCancelText(getResources().getString(R.string.out))
                .setConfirmText(getResources().getString(R.string.agree_and_continue))
                .setTitle(getResources().getString(R.string.statements_and_terms))
                .setTip(content)
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        LocalStorageUtil.putNoFirstStart();
                        dialog.dismiss();
                    }
                })
                .build();
        // With both settings off, the dialog can only be left through one of its two buttons, not
        // by tapping outside it or pressing back.
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                if (isSending) {
                    break;
                }
                sendCode();
                break;
            case R.id.rl_eye:
                eyeClick();
                break;
            case R.id.tv_forget_psd:
                skipToForgetPassword();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_type:
                loginTypeChange();
                break;
            default:
                break;
        }
    }

    private void setLoginView(){
        // Clearing the field runs its watcher after isNoPassword has already flipped, so the login
        // button is recomputed for the new mode and starts disabled.
        et_psd_or_code.setText("");
        tv_login_type.setVisibility(View.VISIBLE);
        btn_login.setText(R.string.login);
        if (isNoPassword) {
            et_psd_or_code.setHint(R.string.please_enter_code);
            btn_send_code.setVisibility(View.VISIBLE);
            // Uses the same send-button rule as the phone watcher, so a countdown still running
            // from code mode keeps the button disabled.
            if (StringUtil.isPhoneNum(et_phone.getText().toString()) && !isSending) {
                btn_send_code.setEnabled(true);
            } else {
                btn_send_code.setEnabled(false);
            }
            rl_eye.setVisibility(View.GONE);
            et_psd_or_code.setInputType(InputType.TYPE_CLASS_NUMBER); // 数字键盘
            et_psd_or_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            tv_forget_psd.setVisibility(View.GONE);
        } else {
            et_psd_or_code.setHint(R.string.please_enter_password);
            btn_send_code.setVisibility(View.GONE);
            rl_eye.setVisibility(View.VISIBLE);
            tv_forget_psd.setVisibility(View.VISIBLE);
            // The 20-character limit matches the cap that the password watcher passes to
            // cleanPassword.
            et_psd_or_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // Reapplies the remembered eye state, because the code-mode branch replaced the input
            // type with the number keyboard.
            if (showPsd) {
                iv_eye.setImageResource(R.mipmap.icon_eye_on);
                et_psd_or_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                iv_eye.setImageResource(R.mipmap.icon_eye_off);
                et_psd_or_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    // 发送验证码
    private void sendCode(){
        if (isSending) {
            return;
        }
        showLoading();
        // Set before the request so taps during loading are ignored. It stays true after success
        // until the countdown's onFinish, and is reset right away on failure so the user can
        // retry.
        isSending = true;
        UserHttp.sendCode(et_phone.getText().toString(), 2, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String msg) {
                clearLoading();
                showBaseTopTip(msg);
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

    /**
     * 密码眼睛点击事件
     */
    private void eyeClick() {
        if (showPsd) {
            showPsd = false;
            iv_eye.setImageResource(R.mipmap.icon_eye_off);
            et_psd_or_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            showPsd = true;
            iv_eye.setImageResource(R.mipmap.icon_eye_on);
            et_psd_or_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Keeps the cursor at the end after the input type change.
        et_psd_or_code.setSelection(et_psd_or_code.getText().length());
    }


    // 开始倒计时
    private void startTimer() {
        btn_send_code.setEnabled(false);
        // Counts down 60 s in 1 s ticks and shows whole seconds left; for example, 45,300 ms
        // remaining displays "45s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_send_code.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                isSending = false;
                btn_send_code.setText(R.string.get_code);
                // The phone check that follows decides the final state, so an invalid phone leaves
                // the button disabled even after the countdown ends.
                btn_send_code.setEnabled(true);
                if (StringUtil.isPhoneNum(et_phone.getText().toString())) {
                    btn_send_code.setEnabled(true);
                } else {
                    btn_send_code.setEnabled(false);
                }
            }
        };
        countDownTimer.start();
    }

    private void login(){
        if (!cb_privacy_policy.isChecked()) {
            showBaseTopTip(getResources().getString(R.string.disagree_privacy_policy_tip));
            return;
        }
        // Code mode skips this check because the watchers already require exactly 6 digits before
        // enabling login.
        if (!isNoPassword && !StringUtil.isPassword(et_psd_or_code.getText().toString())) {
            showBaseTopTip(getResources().getString(R.string.psd_not_conform_rule));
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // loginType is 1 in code mode and 3 in password mode. In password mode, the password is
        // sent only as its MD5 hash.
        if (isNoPassword) {
            params.put("loginType", 1);
            params.put("mobile", et_phone.getText().toString());
            params.put("verifyCode", et_psd_or_code.getText().toString());
        } else {
            params.put("loginType", 3);
            params.put("mobile", et_phone.getText().toString());
            params.put("password", Md5util.getMd5StrFromStr(et_psd_or_code.getText().toString()));
        }
        UserHttp.login(params, new CallBack<CallBackModel<UserInfoModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserInfoModel> result, String msg) {
                // Runs before saveAndFinish, so the phone field is read while the activity is
                // still open.
                mtaUserLogin();
                clearLoading();
                saveAndFinish(result.getData());
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showBaseTopTip(msg);
            }
        });
    }

    private void skipToForgetPassword() {
        // Passing retrieveResult lets onActivityResult show a success tip when a password reset
        // returns.
        jumpAct(null, RetrievePasswordActivity.class, retrieveResult);
    }

    private void saveAndFinish(@NonNull UserInfoModel userInfoModel){
        // Saves the user model, then posts RefreshEvent(4). The entered phone is stored locally
        // and used as the crash-report user id before the activity closes.
        BjcrConstants.putUserInfoModel(userInfoModel);
        EventBus.getDefault().post(new RefreshEvent(4));
        String mobile = et_phone.getText().toString();
        LocalStorageUtil.putUserMobile(mobile);
        CrashReport.setUserId(mobile);

        finish();
    }

    private void loginTypeChange() {
        // Flips the mode and rebuilds the view; the labels then offer the other mode as the one to
        // switch to.
        isNoPassword = !isNoPassword;
        setLoginView();
        tv_login_type.setText(isNoPassword ? R.string.login_use_password : R.string.login_no_password);
        tv_login_tip.setText(isNoPassword ? R.string.login_phone_tip : R.string.login_code_tip);
    }

    private void loginWechat() {
        if (!getWechatApi().isWXAppInstalled()) {
            showBaseTopTip(getResources().getString(R.string.please_install_wechat));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_bjcr";
        getWechatApi().sendReq(req);
    }

    /**
     * 登录按钮是否可点击
     */
    private boolean isLoginBtnEnable(){
        // Password mode needs a valid phone and at least 8 characters; the length filter caps
        // input at 20.
        return StringUtil.isPhoneNum(et_phone.getText().toString())
                && et_psd_or_code.getText().toString().length() >= 8;
    }

    private IWXAPI getWechatApi() {
        if (wechatApi == null) {
            wechatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            wechatApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wechatApi;
    }

    private void mtaUserLogin(){
        // Reports the phone number to the MAN analytics service as a user registration.
        MANServiceProvider.getService().getMANAnalytics().userRegister(et_phone.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the send button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatEvent event){
        int statusCode = event.statusCode;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tip appears only when the returned Intent is non-null, the result is RESULT_OK and
        // the request was retrieveResult.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case retrieveResult:
                // 重置了登录密码
                showBaseTopTip(getResources().getString(R.string.psd_change_suc));
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the bottom-out exit animation to every finish, including after login and when
        // the agreement dialog is declined.
        overridePendingTransition(0, R.anim.act_bottom_out);
    }
}
