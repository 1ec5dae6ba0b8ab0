/*
 * Exercises the older login-or-register screen, which the tests start directly. The first test
 * registers a new number with an SMS code and then completes the profile. The second resets a
 * forgotten password and logs in with the new one. screen dismisses the tip dialog when one shows
 * and checks that the user agreement box starts checked, so both tests begin from the same state.
 * Success is judged from the intents each screen starts and from the user model held by
 * BjcrConstants.
 */
package com.android.bjcr.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.user.ForgetPasswordActivity;
import com.android.bjcr.activity.user.LoginOrRegisterActivity;
import com.android.bjcr.activity.user.RegisterUserInfoActivity;
import com.android.bjcr.activity.user.ResetPasswordActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.dialog.TipDialog;

import org.junit.Test;

/** The older register / log in / forgot-password screens (nothing opens them: started directly). */
public class LegacyLoginTest extends UserTestBase {

    private LoginOrRegisterActivity screen() {
        LoginOrRegisterActivity screen = open(LoginOrRegisterActivity.class, null);
        // The tip dialog may or may not appear, so it is confirmed only when showing.
        if (showing(TipDialog.class)) confirmTip();
        assertEquals(true, ((CheckBox) screen.findViewById(R.id.cb_user_agreement)).isChecked());
        return screen;
    }

    @Test
    public void registersAndCompletesTheProfile() {
        LoginOrRegisterActivity screen = screen();
        // Switching to register mode changes the main button's label to the register string.
        tap(screen, R.id.tv_register);
        assertEquals(screen.getString(R.string.register), text(screen, R.id.btn_login_register));
        type(screen, R.id.et_phone, "13900000851");
        tap(screen, R.id.btn_send_code);
        waitFor(() -> BackendServer.captcha("13900000851") != null);
        type(screen, R.id.et_code, BackendServer.captcha("13900000851"));
        tap(screen, R.id.btn_login_register);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        RegisterUserInfoActivity more = next(screen, RegisterUserInfoActivity.class);
        // The nickname field's hint shows the mobile just registered.
        assertEquals("13900000851", ((android.widget.EditText) more.findViewById(R.id.et_name)).getHint().toString());
        type(more, R.id.et_name, "小红");
        // Choosing the madam option is expected to save gender 2, checked at the end.
        tap(more, R.id.ll_madam);
        tap(more, R.id.btn_complete);
        waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        nextIntent(more, MainActivity.class);
        assertEquals("小红", BjcrConstants.getUserInfoModel().getNickName());
        assertEquals(2, BjcrConstants.getUserInfoModel().getUserGender());
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() {
        // login creates the account; clearing the cached user then lets the screen start logged
        // out.
        login("13900000852");
        BjcrConstants.putUserInfoModel(null);
        LoginOrRegisterActivity screen = screen();
        // Switching the login type shows the forgot-password link.
        tap(screen, R.id.rl_login_type);
        tap(screen, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(screen, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, "13900000852");
        tap(forget, R.id.btn_send_code);
        waitFor(() -> BackendServer.captcha("13900000852") != null);
        type(forget, R.id.et_code, BackendServer.captcha("13900000852"));
        tap(forget, R.id.btn_next);
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = next(forget, ResetPasswordActivity.class);
        type(reset, R.id.et_password, "Abc12345");
        // The second entry differs in its last digit, so completing shows the not-same tip and
        // starts nothing.
        type(reset, R.id.et_password_again, "Abc12346");
        tap(reset, R.id.btn_complete);
        assertEquals(reset.getString(R.string.password_not_same), tip());
        type(reset, R.id.et_password_again, "Abc12345");
        tap(reset, R.id.btn_complete);
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        // Reset returns to the login screen; the test carries on in the earlier screen instance.
        nextIntent(reset, LoginOrRegisterActivity.class);

        type(screen, R.id.et_phone, "13900000852");
        // In password mode the et_code field takes the password.
        type(screen, R.id.et_code, "Abc12345");
        tap(screen, R.id.btn_login_register);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        nextIntent(screen, MainActivity.class);
        assertEquals("13900000852", BjcrConstants.getUserInfoModel().getMobile());
    }
}
