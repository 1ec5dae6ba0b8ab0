/*
 * Robolectric tests of the visitor invite flow. In the first test a logged-in user with a bound
 * community opens the visitor list, fills the invite form, and reaches the detail screen with a
 * six-character door code. It then copies the share text, cancels the invite and sees the list
 * update. The second test checks when the form's complete button is enabled. Screens are chained
 * by building each activity from the intent the previous one started, so each step must have
 * started its screen before `next` takes it.
 */
package com.android.bjcr.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.VisitorAccessActivity;
import com.android.bjcr.activity.community.VisitorAccessDetailActivity;
import com.android.bjcr.activity.community.VisitorAccessListActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.user.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VisitorTest extends AccessTestBase {

    /** Invite a visitor from the list, get the door code, copy it and the face-entry link to share, cancel the invite. */
    @Test
    public void invitesSharesAndCancels() {
        UserInfoModel user = login("13800100901");
        // The community id 91 is the same one passed as COMMUNITY_ID in the list's intent.
        long relationId = bindCommunity(user, 91);
        // Seeds the backend's realNames collection with a record keyed to this user's id, whose
        // phone matches the login phone.
        BackendServer.seed("realNames", "{userId:" + user.getId() + ",cerName:'张三',cerPhone:'13800100901'}");
        VisitorAccessListActivity list = Robolectric.buildActivity(VisitorAccessListActivity.class, intent(VisitorAccessListActivity.class,
                json("HOUSE_NAME", "1栋 101", "COMMUNITY_NAME", "幸福小区", "RELATION_ID", relationId, "HOUSE_ID", 501,
                        "COMMUNITY_ID", 91, "ACCESS_DOOR_TYPE", 1))).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // Waiting for the empty-list view makes the first, empty load finish before the invite, so
        // the later item count of 1 comes from this invite alone.
        waitFor(() -> list.findViewById(R.id.tv_no_data).getVisibility() == android.view.View.VISIBLE);
        tap(list.findViewById(R.id.btn_invite));

        // The form is built from the intent the list started on tapping invite; its current-house
        // text is COMMUNITY_NAME, a space, then HOUSE_NAME, carried over from the list's extras.
        VisitorAccessActivity form = Robolectric.buildActivity(VisitorAccessActivity.class, next(list)).setup().get();
        assertEquals("幸福小区 1栋 101", text(form, R.id.tv_current_house));
        ((EditText) form.findViewById(R.id.et_visitor_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        tap(form.findViewById(R.id.rb_man));
        tap(form.findViewById(R.id.btn_complete));
        // `peekNextStartedActivity` does not take the intent off the queue, so `next(form)` below
        // can still consume it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(form.isFinishing());

        VisitorAccessDetailActivity detail = Robolectric.buildActivity(VisitorAccessDetailActivity.class, next(form)).setup().get();
        // The door code arrives asynchronously; waiting until the text is six characters long
        // avoids reading a placeholder.
        waitFor(() -> text(detail, R.id.tv_door_pw).length() == 6);
        String code = text(detail, R.id.tv_door_pw);
        // The form never chose a reason, so this checks the reason shown when none is picked.
        assertEquals("访友", text(detail, R.id.tv_visitor_reason));
        assertEquals(detail.getString(R.string.invite_code_no_use), text(detail, R.id.tv_visitor_state));

        // The right-hand button opens a share dialog fragment; idling the main looper lets its
        // fragment transaction commit before `getFragments` is read.
        tap(detail.findViewById(R.id.rl_right));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 0 relies on the share dialog being the only fragment attached to the detail
        // screen.
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().getFragments().get(0);
        tap(share.getDialog().findViewById(R.id.iv_copy_content));
        waitFor(() -> detail.getString(R.string.copy_pwd_successful).equals(tip()));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // `(?s)` lets `.` cross newlines, and `matches` needs the whole string to fit, so the
        // copied text must end with the face-entry label and an http or https URL with no spaces.
        // The copied text is the failure message.
        assertTrue(copied, copied.contains(code) && copied.matches("(?s).*人脸录入：https?://\\S+"));

        tap(detail.findViewById(R.id.btn_cancel));
        // Cancelling asks for confirmation, so the confirm button of the latest dialog carries the
        // cancel through.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> detail.getString(R.string.cancel_invite).equals(text(detail, R.id.tv_visitor_state)));

        // the list heard of the change and shows the cancelled invite
        waitFor(() -> rows.getAdapter().getItemCount() == 1
                && list.getString(R.string.cancel_invite).equals(text(row(rows, 0), R.id.tv_visitor_state)));
        // The title is the visitor's name followed by the "sir" string, because the man option was
        // chosen on the form.
        assertEquals("李四" + list.getString(R.string.sir), text(row(rows, 0), R.id.tv_title));
    }

    /** The invite cannot be sent without a name and a well-formed mobile number. */
    @Test
    public void inviteNeedsANameAndAMobile() {
        UserInfoModel user = login("13800100902");
        long relationId = bindCommunity(user, 92);
        VisitorAccessActivity form = Robolectric.buildActivity(VisitorAccessActivity.class, intent(VisitorAccessActivity.class,
                json("RELATION_ID", relationId, "COMMUNITY_NAME", "幸福小区", "HOUSE_NAME", "1栋 101", "ACCESS_DOOR_TYPE", 1))).setup().get();
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        // A valid 11-digit phone alone is not enough; the empty name keeps the button disabled.
        assertFalse(form.findViewById(R.id.btn_complete).isEnabled());
        ((EditText) form.findViewById(R.id.et_visitor_name)).setText("李四");
        assertTrue(form.findViewById(R.id.btn_complete).isEnabled());
        ((EditText) form.findViewById(R.id.et_phone)).setText("1391234");
        // Shortening the phone to seven digits disables the button again, even though a name is
        // set.
        assertFalse(form.findViewById(R.id.btn_complete).isEnabled());
    }

    /**
     * `getNextStartedActivity` removes the intent from the shadow's queue, so each call returns
     * the next started screen. A null fails here with a readable message instead of reaching
     * `buildActivity`.
     */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started");
        return next;
    }
}
