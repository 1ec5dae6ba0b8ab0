/*
 * Runs one screen that switches between login and registration by phone number. Login uses either
 * a six-digit SMS code or a password, registration uses only a code, and a WeChat authorization
 * request is also offered. The isLogin and isNoPassword flags together pick the mode. setLoginView
 * and setRegisterView rebuild the shared input field, hints and buttons for that mode, and the
 * text watchers and the checkbox listener re-check which buttons are enabled on every change.
 * Sending a code starts a 60-second countdown guarded by isSending, and a successful call stores
 * the returned user model and phone number before this activity is replaced by the next screen.
 */
package com.android.bjcr.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.web.WebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.WechatEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.TopToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginOrRegisterActivity extends BaseActivity implements View.OnClickListener{

    /**
     * View fields that LoginOrRegisterActivity_ViewBinding fills from the act_login_register
     * layout; they are null before that binding runs and again after its unbind.
     */
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.rl_eye)
    RelativeLayout rl_eye;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.btn_login_register)
    Button btn_login_register;
    @BindView(R.id.rl_login_type)
    RelativeLayout rl_login_type;
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.ll_login_other)
    LinearLayout ll_login_other;
    @BindView(R.id.rl_wechat_login)
    RelativeLayout rl_wechat_login;
    @BindView(R.id.cb_user_agreement)
    CheckBox cb_user_agreement;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;

    /**
     * Kept so onDestroy can cancel a running countdown; replaced each time a code is sent
     * successfully.
     */
    private CountDownTimer countDownTimer;

    private boolean isLogin =true;//true为登录，false为注册
    private boolean isNoPassword =true;//true为无需密码登录，false为密码登录


    /**
     * Whether the password is shown as plain text; it survives mode switches so setLoginView can
     * restore the matching eye icon and input type.
     */
    private boolean showPsd =false;
    /**
     * True for the 60 seconds after a code was sent; onClick ignores send taps while it is set,
     * and the phone watcher keeps the send button disabled.
     */
    private boolean isSending =false;

    /**
     * Created lazily by getWechatApi, so the app registration happens only on first WeChat use.
     */
    private IWXAPI wechatApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_register);
        initView();
    }

    private void initView(){
        // Routes taps on all eight controls to onClick below; the checkbox gets its own listener
        // further down.
        bindOnClickLister(this, new View[]{btn_send_code, tv_login, tv_register, rl_eye, tv_forget_password, btn_login_register,rl_login_type,rl_wechat_login});
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In password login the phone only affects the login button. In code modes it
                // decides whether a code may be sent, e.g. a valid number with the agreement
                // unticked still leaves the send button disabled, as does any number during the
                // countdown.
                if (isLogin && !isNoPassword) {
                    btn_login_register.setEnabled(isLoginBtnEnable());
                } else {
                    if (StringUtil.isPhoneNum(et_phone.getText().toString()) && !isSending) {
                        btn_send_code.setEnabled(cb_user_agreement.isChecked());
                    } else {
                        btn_send_code.setEnabled(false);
                    }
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
                if (isLogin && !isNoPassword) {
                    btn_login_register.setEnabled(isLoginBtnEnable());
                } else {
                    // In code modes the button needs exactly six digits, a valid phone and the
                    // ticked agreement; the length filter caps input at six, so anything shorter
                    // keeps it disabled.
                    String code = et_code.getText().toString();
                    if (code.length() == 6 && StringUtil.isOnlyNum(code) && StringUtil.isPhoneNum(et_phone.getText().toString())) {
                        btn_login_register.setEnabled(cb_user_agreement.isChecked());
                    } else {
                        btn_login_register.setEnabled(false);
                    }
                }
            }
        });

        // Only a device that has accepted the terms before starts with the box ticked; otherwise
        // the modal dialog asks first and the box stays unticked.
        if (LocalStorageUtil.getNoFirstStart()){
            cb_user_agreement.setChecked(true);
        }else{
            showUserAgreementDialog();
            cb_user_agreement.setChecked(false);
        }

        // Registered after the initial setChecked calls, so those do not fire it. A later change,
        // including the tick from the dialog's confirm, re-runs both enable checks so the buttons
        // follow the agreement state.
        cb_user_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isLogin && !isNoPassword) {
                    btn_login_register.setEnabled(isLoginBtnEnable());
                } else {
                    String code = et_code.getText().toString();
                    if (code.length() == 6 && StringUtil.isOnlyNum(code) && StringUtil.isPhoneNum(et_phone.getText().toString())) {
                        btn_login_register.setEnabled(cb_user_agreement.isChecked());
                    } else {
                        btn_login_register.setEnabled(false);
                    }
                    if (StringUtil.isPhoneNum(et_phone.getText().toString()) && !isSending) {
                        btn_send_code.setEnabled(cb_user_agreement.isChecked());
                    } else {
                        btn_send_code.setEnabled(false);
                    }
                }
            }
        });

        // Runs after showUserAgreementDialog, so tv_user_agreement ends up holding the agreement
        // text rather than the dialog tip that method also assigns to it.
        initUserAgreement();

        // Matches the starting mode, login by code: digits only, at most six.
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }


    private void initUserAgreement() {
        // Makes characters 10 through 18 of the agreement string a link that opens the privacy
        // policy in WebActivity. The offsets are fixed, so they must stay in line with that
        // string's text. LinkMovementMethod is what lets the TextView pass taps to the span.
        ForegroundColorSpan span5 = new ForegroundColorSpan(getResources().getColor(R.color.theme));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.user_agreement_and_privacy_policy));
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginOrRegisterActivity.this, WebActivity.class);
                intent.putExtra("title", getResources().getString(R.string.privacy_policies));
                intent.putExtra("url", getResources().getString(R.string.privacy_policies_url));
                startActivity(intent);
            }
        }, 10, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_user_agreement.setText(spannableStringBuilder);
        tv_user_agreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void showUserAgreementDialog(){
        // Builds a modal terms dialog whose tip links characters 122 through 130 to the privacy
        // policy. Back and outside taps are disabled, so the user must choose: cancel closes the
        // dialog and finishes the activity, while confirm stores the first-start flag, so the
        // dialog is not shown again, and ticks the box.
        SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.statements_and_terms_tip));
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginOrRegisterActivity.this, WebActivity.class);
                intent.putExtra("title", getResources().getString(R.string.privacy_policies));
                intent.putExtra("url", getResources().getString(R.string.privacy_policies_url));
                startActivity(intent);
            }
        }, 122, 131, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_user_agreement.setText(spannable);
        TipDialog dialog = new TipDialog.Builder(this)
                .setCancelText(getResources().getString(R.string.out))
                .setConfirmText(getResources().getString(R.string.agree_and_continue))
                .setTitle(getResources().getString(R.string.statements_and_terms))
                .setTip(spannable)
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        LocalStorageUtil.putNoFirstStart();
                        cb_user_agreement.setChecked(true);
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // A tap on the tab that is already active returns early, so its field is not cleared, and
        // a send tap during the countdown is ignored.
        switch (view.getId()){
            case R.id.tv_login:
                if (isLogin){
                    return;
                }
                setLoginView();
                break;
            case R.id.tv_register:
                if (!isLogin){
                    return;
                }
                setRegisterView();
                break;
            case R.id.btn_send_code:
                if (isSending){
                    return;
                }
                sendCode();
                break;
            case R.id.rl_eye:
                eyeClick();
                break;
            case R.id.btn_login_register:
                loginOrRegister();
                break;
            case R.id.tv_forget_password:
                skipToForgetPassword();
                break;
            case R.id.rl_login_type:
                loginTypeChange();
                break;
            case R.id.rl_wechat_login:
                loginWechat();
                break;
        }
    }

    /**
     * 设置登录界面
     */
    private void setLoginView(){
        // Rebuilds the shared et_code field for the current login sub-mode. Code mode mirrors
        // registration (six digits, send button). Password mode allows up to 20 characters, shows
        // the eye toggle and the forgot-password link, and reapplies the showPsd choice.
        tv_login.setTextColor(getResources().getColor(R.color.theme));
        tv_register.setTextColor(getResources().getColor(R.color.c_dcdcdc));
        // Clearing fires the code watcher while isLogin may still hold the old mode; with empty
        // text, both branches leave the login button disabled.
        et_code.setText("");
        rl_login_type.setVisibility(View.VISIBLE);
        ll_login_other.setVisibility(View.GONE);
        btn_login_register.setText(R.string.login);
        Drawable drawableLeft;
        if (isNoPassword){
            et_code.setHint(R.string.please_enter_code);
            btn_send_code.setVisibility(View.VISIBLE);
            rl_eye.setVisibility(View.GONE);
            et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            drawableLeft = getResources().getDrawable(R.mipmap.icon_code);
            tv_forget_password.setVisibility(View.GONE);
        }else{
            et_code.setHint(R.string.please_enter_password);
            btn_send_code.setVisibility(View.GONE);
            rl_eye.setVisibility(View.VISIBLE);
            tv_forget_password.setVisibility(View.VISIBLE);
            drawableLeft = getResources().getDrawable(R.mipmap.icon_password);
            et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            if (showPsd){
                iv_eye.setImageResource(R.mipmap.icon_eye_off);
                et_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else {
                iv_eye.setImageResource(R.mipmap.icon_eye_on);
                et_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
        // setCompoundDrawables draws only within bounds already set on the drawable, so the icon
        // is first sized to its minimum width and height.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        et_code.setCompoundDrawables(drawableLeft,null,null,null);
        // Set last, once the views are in login form; onClick reads it to ignore repeat taps on
        // the active tab.
        isLogin = true;
    }

    /**
     * 设置注册界面
     */
    private void setRegisterView(){
        tv_login.setTextColor(getResources().getColor(R.color.c_dcdcdc));
        tv_register.setTextColor(getResources().getColor(R.color.theme));
        // INVISIBLE rather than GONE keeps the space of the login-type switch in the layout while
        // registering, which has no password option.
        rl_login_type.setVisibility(View.INVISIBLE);
        ll_login_other.setVisibility(View.GONE);
        et_code.setText("");
        btn_login_register.setText(R.string.register);
        et_code.setHint(R.string.please_enter_code);
        btn_send_code.setVisibility(View.VISIBLE);
        rl_eye.setVisibility(View.GONE);
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_code);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        et_code.setCompoundDrawables(drawableLeft,null,null,null);
        tv_forget_password.setVisibility(View.GONE);
        isLogin = false;
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Asks the server to text a code to the typed number, passing type 2 in login mode and 1
        // when registering. The countdown starts only on success, so after a failure isSending
        // stays false and the button can be used again at once.
        showLoading();
        UserHttp.sendCode(et_phone.getText().toString(), isLogin ? 2 : 1, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
                showToast(message);
                startTimer();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                TopToastUtil.getInstance(LoginOrRegisterActivity.this).show(message);
            }
        });
    }

    /**
     * 眼睛点击处理
     */
    private void eyeClick(){
        // Flips showPsd and switches between masked and visible password input, with the matching
        // eye icon.
        if (showPsd){
            showPsd =false;
            iv_eye.setImageResource(R.mipmap.icon_eye_on);
            et_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            showPsd = true;
            iv_eye.setImageResource(R.mipmap.icon_eye_off);
            et_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is placed back after the last
        // character.
        et_code.setSelection(et_code.getText().length());
    }

    /**
     * 验证码倒计时
     */
    private void startTimer() {
        // Set before the timer starts, so onClick and the phone watcher block further sends at
        // once.
        isSending = true;
        btn_send_code.setBackgroundResource(R.drawable.btn_type_2_on);
        // Ticks every second for 60 s, and the label shows whole seconds left: e.g. 45,300 ms
        // remaining gives 45300 / 1000 = 45, shown as "45s".
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                btn_send_code.setText(millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                isSending = false;
                btn_send_code.setBackgroundResource(R.drawable.btn_type_2);
                btn_send_code.setText(R.string.get_code);
                // When time runs out, the button is enabled only if the number is still valid and
                // the agreement still ticked, the same test the phone watcher uses.
                if (StringUtil.isPhoneNum(et_phone.getText().toString())&&cb_user_agreement.isChecked()) {
                    btn_send_code.setEnabled(true);
                }else{
                    btn_send_code.setEnabled(false);
                }
            }
        }.start();
    }

    /**
     * 注册或登录
     */
    private void loginOrRegister(){
        if (isLogin){
            login();
        }else {
            register();
        }
    }

    /**
     * 注册
     */
    private void register(){
        // Registers with the typed number and code; on success the returned user model goes to
        // BjcrConstants.putUserInfoModel and the user moves on to the profile screen.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("registerType", 1);
        params.put("verifyCode", et_code.getText().toString());
        params.put("mobile", et_phone.getText().toString());
        UserHttp.register(params, new CallBack<CallBackModel<UserInfoModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserInfoModel> model, String message) {
                BjcrConstants.putUserInfoModel(model.getData());
                clearLoading();
                skipToUserInfo();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                TopToastUtil.getInstance(LoginOrRegisterActivity.this).show(message);
            }
        });

    }

    private void login(){
        // Builds the request for the current sub-mode: loginType 1 sends the SMS code, and
        // loginType 3 sends the Md5util digest of the password instead of the raw text.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        if (isNoPassword){
            params.put("loginType", 1);
            params.put("mobile", et_phone.getText().toString());
            params.put("verifyCode", et_code.getText().toString());
        }else{
            params.put("loginType", 3);
            params.put("mobile", et_phone.getText().toString());
            params.put("password", Md5util.getMd5StrFromStr(et_code.getText().toString()));
        }
        UserHttp.login(params, new CallBack<CallBackModel<UserInfoModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserInfoModel> model, String message) {
                // The user model is stored before analytics and navigation, and all three run only
                // on success.
                BjcrConstants.putUserInfoModel(model.getData());
                mtaUserLogin();
                clearLoading();
                skipToMain();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                TopToastUtil.getInstance(LoginOrRegisterActivity.this).show(message);
            }
        });
    }

    /**
     * 跳转到忘记密码页面
     */
    private void skipToForgetPassword(){
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到完善信息页面
     */
    private void skipToUserInfo() {
        // Saves the phone both as the local user mobile and as the crash-report user id; finish
        // removes this screen so Back does not return to it.
        String phone = et_phone.getText().toString();
        LocalStorageUtil.putUserMobile(phone);
        CrashReport.setUserId(phone);
        Intent intent = new Intent(this, RegisterUserInfoActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到主页面
     */
    private void skipToMain() {
        // Same bookkeeping as skipToUserInfo, but it lands on MainActivity.
        String phone = et_phone.getText().toString();
        LocalStorageUtil.putUserMobile(phone);
        CrashReport.setUserId(phone);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 切换登录方式
     */
    private void loginTypeChange(){
        // Flips between code and password login and rebuilds the view; the label then names the
        // other option, e.g. in code mode it offers password login.
        isNoPassword = !isNoPassword;
        setLoginView();
        tv_login_type.setText(isNoPassword?R.string.login_use_password:R.string.login_no_password);
    }

    private void loginWechat(){
        // Stops with a toast when the WeChat app is not installed. Otherwise it sends an
        // authorization request with user-info scope and a fixed state string; this method does
        // not wait for the reply.
        if(!getWechatApi().isWXAppInstalled()) {
            showToast(R.string.please_install_wechat);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_bjcr";
        getWechatApi().sendReq(req);
    }


    private boolean isLoginBtnEnable(){
        // Password-mode rule: a valid phone, at least 8 characters (the filter caps input at 20)
        // and the ticked agreement, so e.g. a 7-character password keeps login disabled.
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        return StringUtil.isPhoneNum(phone)&&code.length()>= 8&&cb_user_agreement.isChecked();
    }

    private IWXAPI getWechatApi(){
        // Creates and registers the API object on first use only, then reuses it.
        if (wechatApi==null){
            wechatApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", false);
            wechatApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wechatApi;
    }

    private void mtaUserLogin(){
            // Reports the phone number as a logged-in account to StatService, valid for 12 hours:
            // expiry = current time in seconds + 12 * 3600 = now + 43,200. It also passes the
            // number to the MAN analytics userRegister call.
            StatMultiAccount testAccount = new StatMultiAccount(StatMultiAccount.AccountType.PHONE_NO,et_phone.getText().toString());

            long timeSec = System.currentTimeMillis() / 1000;

            testAccount.setLastTimeSec(timeSec);

            testAccount.setExpireTimeSec(timeSec + 12 * 3600);

            StatService.reportMultiAccount(this,testAccount);

            MANServiceProvider.getService().getMANAnalytics().userRegister(et_phone.getText().toString());

    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its callbacks do not touch this activity's views after it
        // is destroyed.
        if (countDownTimer!=null){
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
}
