/*
 * Drives the home-member screens end to end under Robolectric, with two accounts taking turns on
 * one emulated phone, and checks each outcome through the app's own HomeHttp client. Each test has
 * the owner create a home with MeTabTest.home and then act on it from HomeActivity. A push is
 * replayed by posting a NotificationEvent on EventBus and accepting its prompt, so the receiving
 * account's reaction runs as it would on a real push. closeAll separates the phases, and signIn
 * switches the account before the next phase opens its screens.
 */
package com.android.bjcr.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.home.ApplyJoinHomeActivity;
import com.android.bjcr.activity.home.HomeActivity;
import com.android.bjcr.activity.home.HomeMemberActivity;
import com.android.bjcr.activity.home.HomeMembersActivity;
import com.android.bjcr.activity.home.HomeQrCodeActivity;
import com.android.bjcr.activity.home.InviteHomeMemberActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.dialog.WheelDialogFrag;
import com.android.bjcr.event.NotificationEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.HomeMemberModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.user.MeTabTest;
import com.android.bjcr.user.UserTestBase;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.view.NoScrollGridView;
import com.android.bjcr.view.WheelRecyclerView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Home members: invite by mobile, join by scanning the home code, change and remove a member. */
public class MembersTest extends UserTestBase {

    /**
     * Reads the member list through the app's HomeHttp client. The anonymous callback cannot
     * assign a local, so the AtomicReference carries the list out of it. Only onSuccess is
     * overridden: a failed call, or a success with null data, leaves the reference empty, and how
     * the wait below then ends is up to waitFor.
     */
    private static List<HomeMemberModel> serverMembers(long familyId) {
        AtomicReference<List<HomeMemberModel>> answer = new AtomicReference<>();
        HomeHttp.getHomeMemberList(familyId, new CallBack<CallBackModel<List<HomeMemberModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HomeMemberModel>> result, String message) {
                answer.set(result.getData());
            }
        });
        // Polls until the callback has stored the list; the caller gets the server's order, and
        // the tests read index 0 as the owner and index 1 as the member added later.
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** The owner's settings screen for their only home. */
    private HomeActivity homeScreen(UserInfoModel owner) {
        // The owner is expected to have exactly one home, so homes.get(0) is the one
        // MeTabTest.home created.
        List<HomeInfoModel> homes = HomesTest.serverHomes(owner.getId());
        // The home list is stored before the screen opens, and the screen gets the same first home
        // serialised as its MODEL extra.
        BjcrConstants.putUserHomeList(homes);
        return open(HomeActivity.class, json("MODEL", JsonUtil.getJsonStrFromModel(homes.get(0))));
    }

    /** A push the phone receives (the push SDK is not here: its receiver would post this). */
    private static void push(String type, String extra) {
        // The title and content are both the same label, the type names the kind of home message,
        // and extra is the JSON the handler reads the family from.
        EventBus.getDefault().post(new NotificationEvent("家庭消息", "家庭消息", type, extra));
        confirmTip(); // agree
    }

    private static String readQrCode(ImageView view) throws Exception {
        // The cast assumes the QR screen set a BitmapDrawable; any other drawable fails here with
        // a ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies every ARGB pixel row by row with the stride equal to the width, so a 200 by 200
        // code fills all 40000 slots of px.
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), px)));
        // PURE_BARCODE tells ZXing the image holds only the code with no surroundings; an
        // unreadable image throws instead of returning text, which fails the test.
        return new QRCodeReader().decode(bits, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void invitesByMobileAndTheInviteeAgrees() {
        // The invitee's account is made first; the owner signed in after it is the account that
        // drives the screens up to closeAll.
        login("13900001202");
        UserInfoModel owner = signIn("13900001201");
        MeTabTest.home(owner, 9501, "温馨家", 0);
        HomeActivity home = homeScreen(owner);
        tap(home, R.id.rl_family_manage);
        HomeMembersActivity members = next(home, HomeMembersActivity.class);
        // The header shows the signed-in owner once the member list has loaded, with the top role
        // label; the quick-add shortcuts are visible to this role.
        waitFor(() -> "13900001201".equals(text(members, R.id.tv_phone)));
        assertEquals("超级管理员", text(members, R.id.tv_jurisdiction));
        assertEquals(View.VISIBLE, members.findViewById(R.id.ll_quick_add).getVisibility());

        // The dad shortcut opens the invite screen with that relation already filled in as the
        // remark.
        tap(members, R.id.tv_dad);
        InviteHomeMemberActivity invite = next(members, InviteHomeMemberActivity.class);
        assertEquals(members.getString(R.string.dad), text(invite, R.id.tv_remark));
        // Saving with no phone gives a tip; the 10-digit number then gives the wrong-phone toast,
        // and only the 11-digit number is taken into tv_phone.
        tap(invite, R.id.rl_right);
        assertEquals(invite.getString(R.string.please_enter_phone), tip());
        tap(invite, R.id.rl_phone);
        enter("1390000120");
        assertEquals(invite.getString(R.string.please_enter_right_phone), ShadowToast.getTextOfLatestToast());
        enter("13900001202");
        assertEquals("13900001202", text(invite, R.id.tv_phone));
        tap(invite, R.id.rl_right);
        // The invite screen closes itself once the invite has been sent.
        waitFor(invite::isFinishing);
        closeAll();

        signIn("13900001202");
        MainActivity main = open(MainActivity.class, null);
        // The invitee's phone receives the invite for home 9501; push also accepts it, and the Me
        // tab then shows the joined home's name.
        push("INVITE_JOIN_HOME", "{familyId:9501,familyTitle:'温馨家',status:0}");
        waitFor(() -> "温馨家".equals(text(MeTabTest.meTab(main), R.id.tv_home_name)));
        // Index 1 is the new member after the owner, joined with roleId 2 and the dad remark
        // chosen on the invite screen.
        HomeMemberModel joined = serverMembers(9501).get(1);
        assertEquals("13900001202", joined.getMobile());
        assertEquals(2, joined.getRoleId());
        assertEquals(members.getString(R.string.dad), joined.getRemark());
    }

    @Test
    public void joinsByScanningTheHomeCodeThenTheOwnerManagesTheMember() throws Exception {
        UserInfoModel applicant = login("13900001204");
        UserInfoModel owner = signIn("13900001203");
        MeTabTest.home(owner, 9502, "大院", 0);
        HomeActivity home = homeScreen(owner);
        tap(home, R.id.rl_home_qr_code);
        HomeQrCodeActivity qr = next(home, HomeQrCodeActivity.class);
        assertEquals("大院", text(qr, R.id.tv_name));
        // The code text is taken from the rendered QR image itself, so what is checked is what a
        // camera would read.
        String code = readQrCode(qr.findViewById(R.id.iv_qr_code));
        closeAll();

        BjcrConstants.putUserHomeList(null); // the owner's homes, so that the wait below is on the applicant's
        signIn("13900001204");
        MainActivity main = open(MainActivity.class, null);
        // Waits for the applicant's own home list, made possible by the reset above.
        waitFor(() -> BjcrConstants.getUserHomeList() != null);
        MeTabTest.tapMe(MeTabTest.meTab(main).findViewById(R.id.rl_scan));
        // The scan intent is only captured; the result is then handed back with TYPE set to OBJECT
        // and the decoded text, as the scanner returns it.
        Intent scan = nextIntent(main, ZxingActivity.class);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(ZxingActivity.TYPE, ZxingActivity.OBJECT)
                .putExtra(ZxingActivity.OBJECT, code));
        // The apply screen shows the scanned home's name and the owner's phone as the inviter.
        ApplyJoinHomeActivity apply = next(main, ApplyJoinHomeActivity.class);
        assertEquals("大院", text(apply, R.id.tv_home_name));
        assertEquals("13900001203", text(apply, R.id.tv_inviter_account));
        tap(apply, R.id.btn_apply);
        waitFor(apply::isFinishing);
        closeAll();

        signIn("13900001203");
        open(MainActivity.class, null);
        // The owner's phone gets the application naming the applicant's id; accepting it adds the
        // applicant, which the server list confirms by reaching two members.
        push("APPLY_JOIN_HOME", "{userId:" + applicant.getId() + ",userName:'申请人',familyId:9502,familyTitle:'大院',status:0}");
        waitFor(() -> serverMembers(9502).size() == 2);

        // A fresh settings screen is opened so the member list is loaded again with the applicant
        // in it.
        HomeActivity again = homeScreen(owner);
        tap(again, R.id.rl_family_manage);
        HomeMembersActivity members = next(again, HomeMembersActivity.class);
        NoScrollGridView grid = members.findViewById(R.id.ngv_list);
        // The grid holds only one child although the server has two members: the owner is shown in
        // the header, so the one child is the applicant, listed as an ordinary user.
        waitFor(() -> grid.getChildCount() == 1);
        View row = grid.getChildAt(0);
        assertEquals("13900001204", text(row, R.id.tv_phone));
        assertEquals("普通用户", text(row, R.id.tv_jurisdiction));
        tap(row);
        HomeMemberActivity member = next(members, HomeMemberActivity.class);
        // The new remark must show on the member screen and also reach the server record at index
        // 1.
        tap(member, R.id.rl_remark);
        enter("表弟");
        waitFor(() -> "表弟".equals(text(member, R.id.tv_remark)));
        assertEquals("表弟", serverMembers(9502).get(1).getRemark());
        // Deleting the member closes the screen and leaves only the owner on the server.
        tap(member, R.id.btn_del);
        waitFor(member::isFinishing);
        assertEquals(1, serverMembers(9502).size());
    }

    /** The owner makes a member an administrator on the role wheel. */
    @Test
    public void picksAMembersRoleOnTheWheel() {
        UserInfoModel member = login("13900001206");
        UserInfoModel owner = signIn("13900001205");
        MeTabTest.home(owner, 9503, "小院", 0);
        // The member is put straight into the backend as an ordinary user with roleId 2, so no
        // invite flow is needed.
        BackendServer.seed("members", "{familyId:9503,userId:" + member.getId() + ",roleId:2,roleTitle:'普通用户'}");
        HomeActivity home = homeScreen(owner);
        tap(home, R.id.rl_family_manage);
        HomeMembersActivity members = next(home, HomeMembersActivity.class);
        NoScrollGridView grid = members.findViewById(R.id.ngv_list);
        waitFor(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0));
        HomeMemberActivity screen = next(members, HomeMemberActivity.class);
        tap(screen, R.id.rl_user_role);
        Dialog wheel = dialogFragment(screen, WheelDialogFrag.class).getDialog();
        WheelRecyclerView roles = wheel.findViewById(R.id.wrv_content);
        // The child at index 1 is the row the wheel treats as selected, and it starts on the
        // member's current role.
        waitFor(() -> roles.getChildCount() > 2 && "普通用户".equals(text(roles.getChildAt(1), R.id.tv_content)));
        roles.smoothScrollBy(0, -roles.getItemHeight()); // turned one row down, as a finger does
        // Waiting for the idle state lets the wheel settle on a row before the middle row is read;
        // after the one-row turn it holds the administrator role.
        waitFor(() -> roles.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && "管理员".equals(text(roles.getChildAt(1), R.id.tv_content)));
        tap(wheel.findViewById(R.id.tv_confirm));
        waitFor(() -> "管理员".equals(text(screen, R.id.tv_user_role)));
        // The administrator role is stored on the server as roleId 1.
        assertEquals(1, serverMembers(9503).get(1).getRoleId());
    }
}
