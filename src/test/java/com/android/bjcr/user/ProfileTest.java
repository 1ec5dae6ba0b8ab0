/*
 * Tests the profile screen and the screens it opens: renaming and logging out, replacing the
 * avatar with a picked photo, changing the password with an SMS code, deleting the account, and a
 * home that blocks deletion. serverUser asks the server for the logged-in user, so each test can
 * compare what the screen shows with what the server holds. It returns null once the server
 * refuses the token. Answers from other activities, such as the image picker and the password
 * screen, are delivered with receiveResult on the intent the screen started.
 */
package com.android.bjcr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.user.ChangePasswordActivity;
import com.android.bjcr.activity.user.UserCancellationActivity;
import com.android.bjcr.activity.user.UserCancellationPreActivity;
import com.android.bjcr.activity.user.UserHeadActivity;
import com.android.bjcr.activity.user.UserInfoActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.dialog.ChooseImageDialog;
import com.android.bjcr.dialog.SendCodeDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The profile screen: name, avatar, log out; change the password; delete the account. */
public class ProfileTest extends UserTestBase {

    private UserInfoActivity profile() {
        // IS_CERTIFIED false is passed on each open so the screen starts as for an uncertified
        // user.
        return open(UserInfoActivity.class, json("IS_CERTIFIED", false));
    }

    /** What the server now says about the logged-in user (null once the token no longer works). */
    private static UserInfoModel serverUser() {
        // The reference ends up holding the user on success or the failure code on failure; either
        // one ends the wait, and the instanceof check turns a failure into null.
        AtomicReference<Object> answer = new AtomicReference<>();
        UserHttp.getUserInfo(new CallBack<CallBackModel<UserInfoModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserInfoModel> result, String message) {
                answer.set(result.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                // The code is stored only so the wait can end; its value is never examined.
                answer.set(code);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get() instanceof UserInfoModel ? (UserInfoModel) answer.get() : null;
    }

    @Test
    public void renamesTheUserThenLogsOut() {
        signIn("13900000301");
        UserInfoActivity info = profile();
        assertEquals("13900000301", text(info, R.id.tv_user_phone));
        tap(info, R.id.rl_user_name);
        // An empty name is refused: the edit dialog stays open, and the next enter gives "小明".
        enter("");
        assertTrue(showing(com.android.bjcr.dialog.EditTextDialog.class));
        enter("小明");
        waitFor(() -> "小明".equals(text(info, R.id.tv_user_name)));
        // The server holds the new nickname, not only the screen.
        assertEquals("小明", serverUser().getNickName());

        tap(info, R.id.btn_logout);
        // Logout asks for confirmation first; after MainActivity starts, the local user is cleared
        // and the old token no longer works on the server.
        confirmTip();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        nextIntent(info, MainActivity.class);
        assertNull(BjcrConstants.getUserInfoModel());
        assertNull(serverUser());
    }

    @Test
    public void replacesTheAvatarWithAPickedPhoto() throws Exception {
        UserInfoModel user = signIn("13900000302");
        UserInfoActivity info = profile();
        tap(info, R.id.rl_user_head);
        UserHeadActivity head = next(info, UserHeadActivity.class);
        tap(head, R.id.btn_change_head);
        View album = dialogFragment(head, ChooseImageDialog.class).getView().findViewById(R.id.tv_album);
        tap(album);
        Intent picker = nextIntent(head, ImageGridActivity.class);
        // The picker is started with EXTRAS_TAKE_PICKERS false.
        assertFalse(picker.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true));

        ImageItem picked = new ImageItem();
        picked.path = photo("head");
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        // The picker's answer is one ImageItem whose path points to a test photo; the screen then
        // uploads it and updates the user.
        shadowOf(head).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The upload runs asynchronously, so the server is polled until an icon URL appears. That
        // URL must lie under files/, match the local model, and belong to the same user id.
        waitFor(() -> serverUser().getIconUrl() != null);
        String url = serverUser().getIconUrl();
        assertTrue(url, url.startsWith(System.getProperty("bjcr.baseUrl") + "files/"));
        assertEquals(url, BjcrConstants.getUserInfoModel().getIconUrl());
        assertEquals(user.getId(), serverUser().getId());
    }

    @Test
    public void changesThePasswordWithAnSmsCode() {
        signIn("13900000303");
        UserInfoActivity info = profile();
        tap(info, R.id.rl_change_password);
        Intent started = nextIntent(info, ChangePasswordActivity.class);
        ChangePasswordActivity change = open(started);
        tap(change, R.id.btn_send_code);
        waitFor(() -> BackendServer.captcha("13900000303") != null);
        type(change, R.id.et_psd, "Abc12345");
        // Five digits keep confirm disabled; the issued code enables it.
        type(change, R.id.et_code, "00000");
        assertFalse(change.findViewById(R.id.btn_confirm).isEnabled());
        type(change, R.id.et_code, BackendServer.captcha("13900000303"));
        tap(change, R.id.btn_confirm);
        waitFor(change::isFinishing);
        // The change screen's result is delivered by hand, and the profile screen shows the
        // changed tip.
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, new Intent());
        assertEquals(info.getString(R.string.psd_change_suc), tip());

        // The new password is confirmed by logging in directly with loginType 3, the mobile and
        // the MD5 of "Abc12345". Only a successful login sets the reference, so the wait ends only
        // if the server accepts the password.
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", 3);
        params.put("mobile", "13900000303");
        params.put("password", com.android.bjcr.util.Md5util.getMd5StrFromStr("Abc12345"));
        AtomicReference<UserInfoModel> user = new AtomicReference<>();
        UserHttp.login(params, new CallBack<CallBackModel<UserInfoModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserInfoModel> result, String message) {
                user.set(result.getData());
            }
        });
        waitFor(() -> user.get() != null);
    }

    @Test
    public void deletesTheAccountAfterTheChecksAndAnSmsCode() {
        signIn("13900000304");
        UserInfoActivity info = profile();
        tap(info, R.id.rl_cancellation);
        UserCancellationPreActivity pre = next(info, UserCancellationPreActivity.class);
        tap(pre, R.id.btn_cancellation);
        UserCancellationActivity cancel = next(pre, UserCancellationActivity.class);
        RecyclerView checks = cancel.findViewById(R.id.rv_list);
        // The adapter is set once the checks have loaded; there are two rows, and the first is the
        // check that owned homes have no other members.
        waitFor(() -> checks.getAdapter() != null);
        assertEquals(2, checks.getAdapter().getItemCount());
        assertEquals("名下家庭没有其他成员", text(row(checks, 0), R.id.tv_content));
        tap(cancel, R.id.btn_cancellation);
        // Confirming the tip opens the SMS code dialog; the code is typed straight into its
        // EditText.
        confirmTip();
        Dialog code = dialog(SendCodeDialog.class);
        tap(code.findViewById(R.id.btn_send_code));
        waitFor(() -> BackendServer.captcha("13900000304") != null);
        ((EditText) code.findViewById(R.id.et_text)).setText(BackendServer.captcha("13900000304"));
        tap(code.findViewById(R.id.btn_confirm));
        // The success panel shows once deletion is done; the local user is then gone, the server
        // refuses the token, and back leads to MainActivity.
        waitFor(() -> cancel.findViewById(R.id.ll_suc).getVisibility() == View.VISIBLE);
        assertNull(BjcrConstants.getUserInfoModel());
        assertNull(serverUser());
        cancel.onBackPressed();
        nextIntent(cancel, MainActivity.class);
    }

    /** An owner whose home still has another member cannot delete the account. */
    @Test
    public void aSharedHomeBlocksDeletingTheAccount() {
        // The other account is created first, so signIn makes the second number the current user.
        UserInfoModel other = login("13900000306");
        UserInfoModel user = signIn("13900000305");
        MeTabTest.home(user, 9301, "大家庭", 0);
        // The user owns home 9301 with role 0, and the other account joins it with role 2, so the
        // home has another member.
        BackendServer.seed("members", "{familyId:9301,userId:" + other.getId() + ",roleId:2,roleTitle:'普通用户'}");
        UserCancellationActivity cancel = open(UserCancellationActivity.class, null);
        RecyclerView checks = cancel.findViewById(R.id.rv_list);
        waitFor(() -> checks.getAdapter() != null);
        // The blocking check keeps the delete button disabled, and the account still exists on the
        // server.
        assertFalse(cancel.findViewById(R.id.btn_cancellation).isEnabled());
        assertNotNull(serverUser());
    }
}
