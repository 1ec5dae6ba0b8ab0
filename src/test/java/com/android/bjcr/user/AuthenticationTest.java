/*
 * Drives the real-name certification form end to end under Robolectric. It reaches the form from
 * the profile screen and feeds it simulated ID-card scans for both sides. It then requests an SMS
 * code, types it and submits. Each scan result is delivered with receiveResult against the exact
 * intent the form started, so the form handles it as the answer to its own request. record then
 * asks the community service what it stored for the user, so each test can check the saved data,
 * or that nothing was saved when the code was wrong.
 */
package com.android.bjcr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.RequestServiceResultActivity;
import com.android.bjcr.activity.community.ScanIDCard2Activity;
import com.android.bjcr.activity.user.AuthenticationActivity;
import com.android.bjcr.activity.user.UserInfoActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.UserRealNameModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** Real-name authentication with the two sides of an ID card, from the profile screen. */
public class AuthenticationTest extends UserTestBase {

    /**
     * Blocks until the real-name query answers through its callback. A success with no data is
     * stored as the marker "none" because the reference must become non-null for waitFor to end;
     * the closing instanceof check turns that marker back into null. Only onSuccess is overridden,
     * so a failed call never sets the reference.
     */
    private static UserRealNameModel record(long userId) {
        AtomicReference<Object> answer = new AtomicReference<>();
        CommunityHttp.getUserRealNameInfo(userId, new CallBack<CallBackModel<UserRealNameModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserRealNameModel> result, String message) {
                answer.set(result.getData() == null ? "none" : result.getData());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get() instanceof UserRealNameModel ? (UserRealNameModel) answer.get() : null;
    }

    /** What ScanIDCard2Activity hands back once its engine has read a side (the engine itself is not here). */
    private static Intent scanned(String ocr, String path) {
        // The first test passes a null OCR string for the back side, so that result carries only
        // the photo path.
        return new Intent().putExtra("OCRResult", ocr).putExtra("path", path);
    }

    @Test
    public void certifiesWithBothSidesOfTheIdCard() throws Exception {
        long userId = signIn("13900000401").getId();
        // IS_CERTIFIED false is what makes the certification row lead to the form.
        UserInfoActivity info = open(UserInfoActivity.class, json("IS_CERTIFIED", false));
        tap(info, R.id.rl_other_certified);
        AuthenticationActivity auth = next(info, AuthenticationActivity.class);
        assertEquals(auth.getString(R.string.authentication_title_name), text(auth, R.id.tv_title));
        // The phone field is filled from the signed-in account, not typed by the test.
        assertEquals("13900000401", text(auth, R.id.tv_authentication_phone_number_input));

        tap(auth, R.id.iv_authentication_just_id);
        Intent front = nextIntent(auth, ScanIDCard2Activity.class);
        // The front side is requested with type 1; the back side below is requested with type 0.
        assertEquals(1, new JSONObject(front.getStringExtra("INTENT_INFO")).getInt("type"));
        open(front); // the camera screen opens; its recognition engine is not available here
        // Once this result arrives, the form fills the name and the card number from the OCR JSON,
        // as the two asserts below check.
        shadowOf(auth).receiveResult(front, Activity.RESULT_OK,
                scanned("{\"cardNumber\":\"110101199001011234\",\"name\":\"张三\"}", photo("front")));
        assertEquals("张三", text(auth, R.id.tv_authentication_user_name_input));
        assertEquals("110101199001011234", text(auth, R.id.tv_authentication_card_number_input));
        tap(auth, R.id.iv_authentication_back_id);
        Intent back = nextIntent(auth, ScanIDCard2Activity.class);
        assertEquals(0, new JSONObject(back.getStringExtra("INTENT_INFO")).getInt("type"));
        shadowOf(auth).receiveResult(back, Activity.RESULT_OK, scanned(null, photo("back")));

        // With both sides scanned but no code typed, submit is still disabled.
        assertFalse(auth.findViewById(R.id.abn_authentication_submit).isEnabled());
        tap(auth, R.id.abn_authentication_send_message_code);
        // The backend issues the code asynchronously, so the test waits until a code exists for
        // this mobile before typing it.
        waitFor(() -> BackendServer.captcha("13900000401") != null);
        type(auth, R.id.tv_authentication_message_code_input, BackendServer.captcha("13900000401"));
        tap(auth, R.id.abn_authentication_submit);
        // Submitting uploads and saves asynchronously, so the test waits for the next activity
        // start before inspecting it.
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent result = nextIntent(auth, RequestServiceResultActivity.class);
        JSONObject shown = new JSONObject(result.getStringExtra("INTENT_INFO"));
        // The result screen gets the success text and the class to return to, and the form
        // finishes itself.
        assertEquals(auth.getString(R.string.authentication_finished), shown.getString("RESPONSE_RESULT_STR"));
        assertEquals(UserInfoActivity.class.getName(), shown.getString("JUMP_CLASS"));
        assertTrue(auth.isFinishing());

        UserRealNameModel cer = record(userId);
        assertEquals("张三", cer.getCerName());
        assertEquals(1, cer.getCerType());
        // Both photos must have been uploaded, so their stored URLs lie under files/ on the
        // configured base URL.
        assertTrue(cer.getCerPic1().startsWith(System.getProperty("bjcr.baseUrl") + "files/"));
        assertTrue(cer.getCerPic2().startsWith(System.getProperty("bjcr.baseUrl") + "files/"));
    }

    @Test
    public void aWrongSmsCodeKeepsTheFormOpen() {
        long userId = signIn("13900000402").getId();
        // Opened directly, with the return class and a CERTIFIED_ID of -1, skipping the profile
        // screen.
        AuthenticationActivity auth = open(AuthenticationActivity.class,
                json("JUMP_PAGE_CLASS", UserInfoActivity.class.getName(), "CERTIFIED_ID", -1L));
        tap(auth, R.id.iv_authentication_just_id);
        shadowOf(auth).receiveResult(nextIntent(auth, ScanIDCard2Activity.class), Activity.RESULT_OK,
                scanned("{\"cardNumber\":\"110101199001015678\",\"name\":\"李四\"}", photo("front2")));
        type(auth, R.id.tv_authentication_message_code_input, "000000");
        // Only the front side is scanned and no code was ever requested, yet a six-digit code is
        // enough to enable submit.
        assertTrue(auth.findViewById(R.id.abn_authentication_submit).isEnabled());
        tap(auth, R.id.abn_authentication_submit);
        // The backend rejects "000000" and the screen shows its error text as a tip.
        waitFor(() -> "验证码错误".equals(tip()));
        assertTrue(auth.findViewById(R.id.abn_authentication_submit).isEnabled());
        assertFalse(auth.isFinishing());
        // The rejected submit leaves the back office with no record for this user.
        assertEquals(null, record(userId));
    }
}
