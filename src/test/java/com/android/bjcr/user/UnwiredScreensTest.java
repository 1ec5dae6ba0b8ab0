/*
 * Starts each screen directly with UserTestBase.open and checks what it first shows or allows: a
 * points total with its monthly records, the wallet's recharge dialog, the bind-account code flow,
 * an older authentication screen and the message centre's two links. Tests that need data sign in
 * and seed BackendServer before opening. They wait with waitFor for asynchronous answers before
 * asserting. Navigation is checked through next, which reads the intents a screen started, in
 * order.
 */
package com.android.bjcr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.msg.HomeMsgActivity;
import com.android.bjcr.activity.msg.MsgCenterActivity;
import com.android.bjcr.activity.msg.NoticeActivity;
import com.android.bjcr.activity.user.BindAccountActivity;
import com.android.bjcr.activity.user.UserIntegralActivity;
import com.android.bjcr.activity.wallet.WalletActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.dialog.RechargeDialog;
import com.android.bjcr.model.user.UserInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Screens nothing in the app opens (started directly): points, wallet, bind account, message centre. */
public class UnwiredScreensTest extends UserTestBase {

    @Test
    public void pointsShowTheTotalAndTheRecordsByMonth() {
        UserInfoModel user = signIn("13900000901");
        long firstOfJune = 1717200000000L; // 2024-06-01
        // Two records one day (86400000 ms) apart in the same month, +20 and -5, so the expected
        // total is 20 + (-5) = 15 and both fall into a single month group.
        BackendServer.seed("integralRecords", "[{userId:" + user.getId() + ",integral:20,targetTitle:'签到',createTime:'" + firstOfJune + "'},"
                + "{userId:" + user.getId() + ",integral:-5,targetTitle:'兑换',createTime:'" + (firstOfJune + 86400000L) + "'}]");
        UserIntegralActivity points = open(UserIntegralActivity.class, null);
        waitFor(() -> "15".equals(text(points, R.id.tv_integral)));
        RecyclerView months = points.findViewById(R.id.rv_list);
        // The adapter is set only after the records arrive, so its count is read after this wait.
        waitFor(() -> months.getAdapter() != null);
        assertEquals(1, months.getAdapter().getItemCount());
        // The month title is the year, the year string, the two-digit month and the month string,
        // with both strings read from resources rather than written out.
        assertEquals("2024" + points.getString(R.string.year) + "06" + points.getString(R.string.month),
                text(row(months, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, points.findViewById(R.id.ll_record).getVisibility());
    }

    @Test
    public void walletOffersRechargeAmounts() {
        UserInfoModel user = signIn("13900000902");
        // The user travels in the "model" extra, which the INTENT_INFO form of open cannot carry,
        // so the intent is built here.
        WalletActivity wallet = open(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("model", user));
        tap(wallet, R.id.ll_recharge);
        assertTrue(showing(RechargeDialog.class));
    }

    @Test
    public void bindAccountSendsACodeToAValidMobile() {
        BindAccountActivity bind = open(BindAccountActivity.class, null);
        // Ten digits, one short of a mobile number, keep the send button disabled; the eleven
        // digits typed next are accepted.
        type(bind, R.id.et_phone, "1390000090");
        assertFalse(bind.findViewById(R.id.btn_send_code).isEnabled());
        type(bind, R.id.et_phone, "13900000903");
        tap(bind, R.id.btn_send_code);
        // BackendServer.captcha stays null until the send request has reached it, so the code is
        // typed only after this wait.
        waitFor(() -> BackendServer.captcha("13900000903") != null);
        type(bind, R.id.et_code, BackendServer.captcha("13900000903"));
        assertTrue(bind.findViewById(R.id.btn_bind).isEnabled());
    }

    /** The older offline copy of the authentication screen (activity/authentication): no card type chosen yet, no server step. */
    @Test
    public void oldAuthenticationScreenWaitsForACardType() {
        com.android.bjcr.activity.authentication.AuthenticationActivity old =
                open(com.android.bjcr.activity.authentication.AuthenticationActivity.class, null);
        // Before any card type is picked, the chooser shows its default label, yet the phone
        // number alone already enables sending a code.
        assertEquals("暂不选择", text(old, R.id.tv_act_authentication_choose_show));
        type(old, R.id.tv_authentication_phone_number_input, "13900000904");
        assertTrue(old.findViewById(R.id.abn_authentication_send_message_code).isEnabled());
        assertFalse(old.findViewById(R.id.iv_authentication_just_id).isShown()); // no card photo before a type
    }

    @Test
    public void messageCentreOpensNoticesAndHomeMessages() {
        MsgCenterActivity centre = open(MsgCenterActivity.class, null);
        assertEquals(centre.getString(R.string.my_msg), text(centre, R.id.tv_title));
        tap(centre, R.id.rl_notice);
        // Each next call takes the next intent the centre started, so the notice screen must be
        // read before the second tap's screen.
        NoticeActivity notices = next(centre, NoticeActivity.class);
        // No notices are seeded, so the list is empty.
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        tap(centre, R.id.rl_home_relevant);
        HomeMsgActivity home = next(centre, HomeMsgActivity.class);
        assertEquals(home.getString(R.string.home_relevant), text(home, R.id.tv_title));
    }
}
