/*
 * Covers the current login screen: login with an SMS code or a password, the rules that enable the
 * login button, the privacy consent check, and recovering a forgotten password. loginScreen
 * dismisses the terms dialog when it shows and ticks the privacy box. sendCode taps send, lets the
 * main looper settle, and waits for the backend to issue a code, which the tests then read from
 * BackendServer and type. A successful login is detected when the screen finishes, and it is
 * checked against BjcrConstants and LocalStorageUtil.
 */
package com.android.bjcr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.activity.user.RetrievePasswordActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.util.LocalStorageUtil;

import org.junit.Test;

/** Log in with an SMS code or a password; find a forgotten password from the login screen. */
public class LoginTest extends UserTestBase {

    private LoginActivity loginScreen() {
        LoginActivity login = open(LoginActivity.class, null);
        if (showing(TipDialog.class)) confirmTip(); // statements and terms, shown until agreed once
        ((CheckBox) login.findViewById(R.id.cb_privacy_policy)).setChecked(true);
        return login;
    }

    /**
     * The mobile must be the one typed into the screen, since the backend issues the code for that
     * number.
     */
    private static void sendCode(Activity screen, String mobile) {
        tap(screen, R.id.btn_send_code);
        settle(); // the app has the answer ("code sent") before anything else is typed
        waitFor(() -> BackendServer.captcha(mobile) != null);
    }

    @Test
    public void logsInWithAnSmsCode() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13900000101");
        sendCode(login, "13900000101");
        type(login, R.id.et_psd_or_code, BackendServer.captcha("13900000101"));
        tap(login, R.id.btn_login);
        // A successful login finishes the screen, which ends the wait.
        waitFor(login::isFinishing);
        assertEquals("13900000101", BjcrConstants.getUserInfoModel().getMobile());
        // The mobile is also kept in local storage, not only in the in-memory model.
        assertEquals("13900000101", LocalStorageUtil.getUserMobile());
    }

    /** A digit of the phone is put right after the code was typed: the button follows both fields. */
    @Test
    public void logsInWhenThePhoneIsPutRightAfterTheCode() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13900000105");
        sendCode(login, "13900000105");
        // One digit is removed, leaving 10 digits, so even a valid code leaves the button
        // disabled; putting the 11th digit back enables it.
        type(login, R.id.et_phone, "1390000010");
        type(login, R.id.et_psd_or_code, BackendServer.captcha("13900000105"));
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_phone, "13900000105");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("13900000105", BjcrConstants.getUserInfoModel().getMobile());
    }

    /** The code field takes 6 digits and the button waits for all 6; a password needs 8 characters or more. */
    @Test
    public void loginButtonFollowsTheLoginType() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, "13900000102");
        // In code mode 5 digits keep the button off; typing 7 is cut to "123456", and those 6
        // digits enable it.
        type(login, R.id.et_psd_or_code, "12345");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_psd_or_code, "1234567");
        assertEquals("123456", text(login, R.id.et_psd_or_code));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        // The toggle switches to password mode, and its label now shows the no-password option.
        // Then "Abc1234" (7 characters) keeps the button off and "Abc12345" (8) turns it on.
        tap(login, R.id.tv_login_type);
        assertEquals(login.getString(R.string.login_no_password), text(login, R.id.tv_login_type));
        type(login, R.id.et_psd_or_code, "Abc1234");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_psd_or_code, "Abc12345");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void refusesWithoutThePrivacyConsent() {
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.cb_privacy_policy)).setChecked(false);
        type(login, R.id.et_phone, "13900000103");
        type(login, R.id.et_psd_or_code, "123456");
        // Without consent, the tap shows the disagree tip; the screen stays open and no user is
        // stored.
        tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.disagree_privacy_policy_tip), tip());
        assertFalse(login.isFinishing());
        assertNull(BjcrConstants.getUserInfoModel());
    }

    @Test
    public void findsTheForgottenPasswordThenLogsInWithIt() {
        // Creating the account through login fills the cached user, which is then cleared.
        login("13900000104"); // the account exists
        BjcrConstants.putUserInfoModel(null);
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_login_type);
        tap(login, R.id.tv_forget_psd);
        // The started intent is kept so that a result can be delivered to it after the retrieve
        // screen finishes.
        Intent started = nextIntent(login, RetrievePasswordActivity.class);
        RetrievePasswordActivity retrieve = open(started);
        type(retrieve, R.id.et_phone, "13900000104");
        sendCode(retrieve, "13900000104");
        type(retrieve, R.id.et_code, BackendServer.captcha("13900000104"));
        // "abcdefgh" has 8 lowercase letters and is rejected with the rule tip; "Abc12345", with
        // an upper case letter and digits, is accepted.
        type(retrieve, R.id.et_psd, "abcdefgh");
        tap(retrieve, R.id.btn_complete);
        assertEquals(retrieve.getString(R.string.psd_not_conform_rule), tip());
        type(retrieve, R.id.et_psd, "Abc12345");
        tap(retrieve, R.id.btn_complete);
        waitFor(retrieve::isFinishing);
        // The retrieve screen's result is not passed back to the login screen by itself here, so
        // the test delivers RESULT_OK by hand, and the login screen shows the password-changed
        // tip.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals(login.getString(R.string.psd_change_suc), tip());

        type(login, R.id.et_phone, "13900000104");
        // First a wrong password, which the backend refuses with its own tip while the screen
        // stays open, then the new one.
        type(login, R.id.et_psd_or_code, "Abc12399");
        tap(login, R.id.btn_login);
        waitFor(() -> "账号或密码错误".equals(tip()));
        type(login, R.id.et_psd_or_code, "Abc12345");
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("13900000104", BjcrConstants.getUserInfoModel().getMobile());
    }
}
