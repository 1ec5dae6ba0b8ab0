/*
 * Tests home management from the Me tab, through the home list and home detail screens. Each test
 * checks the screens, then asks the server through serverHomes. Covered are: creating two homes
 * and switching the current one; renaming then deleting an owned home; the hidden delete button
 * when the user has a single home; and a member leaving a home owned by another user. Homes are
 * seeded through MeTabTest.home and memberships through BackendServer before the screens open.
 */
package com.android.bjcr.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.home.HomeActivity;
import com.android.bjcr.activity.home.HomesActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.user.MeTabTest;
import com.android.bjcr.user.UserTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Manage homes from the Me tab: create, switch, rename, delete, leave. */
public class HomesTest extends UserTestBase {

    /** The homes the server lists for the logged-in user. */
    static List<HomeInfoModel> serverHomes(long userId) {
        // Only onSuccess is overridden, so the wait ends only when a non-null list arrives.
        AtomicReference<List<HomeInfoModel>> answer = new AtomicReference<>();
        HomeHttp.getHomeList(userId, new CallBack<CallBackModel<List<HomeInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HomeInfoModel>> result, String message) {
                answer.set(result.getData());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * The adapter can be null before the list first loads, which is why the first wait below
     * checks for null.
     */
    private static RecyclerView.Adapter<?> rows(HomesActivity homes) {
        return ((RecyclerView) homes.findViewById(R.id.rv_list)).getAdapter();
    }

    @Test
    public void createsHomesAndSwitchesTheCurrentOne() {
        UserInfoModel user = signIn("13900001101");
        MainActivity main = open(MainActivity.class, null);
        View me = MeTabTest.meTab(main);
        // The home list must be cached before the name is tapped, so the list screen opens with
        // data.
        waitFor(() -> BjcrConstants.getUserHomeList() != null);
        MeTabTest.tapMe(me.findViewById(R.id.tv_home_name));
        // The started intent is kept so the list screen's result can be delivered back to the main
        // screen later.
        Intent started = nextIntent(main, HomesActivity.class);
        HomesActivity homes = open(started);

        tap(homes, R.id.btn_create);
        enter("我的家");
        waitFor(() -> rows(homes) != null && rows(homes).getItemCount() == 1);
        waitFor(() -> "我的家".equals(text(me, R.id.tv_home_name)));
        View first = row(homes.findViewById(R.id.rv_list), 0);
        assertEquals("我的家", text(first, R.id.tv_name));
        // The new home has one member, the user who created it.
        assertEquals("1", text(first, R.id.tv_family_num));

        tap(homes, R.id.btn_create);
        enter("我的家");
        // A second home with an existing name is refused with name_exit; the test then enters
        // another name in the same step.
        assertEquals(homes.getString(R.string.name_exit), ShadowToast.getTextOfLatestToast());
        enter("公司");
        waitFor(() -> rows(homes).getItemCount() == 2);
        View second = row(homes.findViewById(R.id.rv_list), 1);
        assertEquals("公司", text(second, R.id.tv_name));
        // Marks the second home as current; finishing the list and delivering its result to the
        // main screen updates the Me tab.
        tap(second.findViewById(R.id.ll_current));
        homes.finish();
        shadowOf(main).receiveResult(started, shadowOf(homes).getResultCode(), shadowOf(homes).getResultIntent());
        waitFor(() -> "公司".equals(text(me, R.id.tv_home_name)));
        assertEquals("公司", BjcrConstants.getHomeInfoModel().getFamilyTitle());
        // Both created homes are on the server, not only in the list.
        assertEquals(2, serverHomes(user.getId()).size());
    }

    @Test
    public void renamesThenDeletesAHome() {
        UserInfoModel user = signIn("13900001102");
        MeTabTest.home(user, 9401, "老家", 0);
        MeTabTest.home(user, 9402, "新家", 0);
        MainActivity main = open(MainActivity.class, null);
        View me = MeTabTest.meTab(main);
        waitFor(() -> BjcrConstants.getUserHomeList() != null && BjcrConstants.getUserHomeList().size() == 2);
        MeTabTest.tapMe(me.findViewById(R.id.tv_home_name));
        HomesActivity homes = next(main, HomesActivity.class);
        // The first row is the first seeded home, 老家.
        tap(row(homes.findViewById(R.id.rv_list), 0));
        HomeActivity home = next(homes, HomeActivity.class);
        assertEquals("老家", text(home, R.id.tv_home_name));
        // The test expects the role label 超级管理员 for a home seeded with role 0.
        assertEquals("超级管理员", text(home, R.id.tv_authority));

        tap(home, R.id.rl_home_name);
        enter("新家");
        // Renaming to another home's name is refused in the same way as on create.
        assertEquals(home.getString(R.string.name_exit), ShadowToast.getTextOfLatestToast());
        enter("祖屋");
        waitFor(() -> "祖屋".equals(text(home, R.id.tv_home_name)));
        // The list screen is expected to show the new name as well as the detail screen.
        waitFor(() -> "祖屋".equals(text(row(homes.findViewById(R.id.rv_list), 0), R.id.tv_name)));
        assertEquals("祖屋", serverHomes(user.getId()).get(0).getFamilyTitle());

        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_del).getVisibility());
        tap(home, R.id.btn_del);
        // Delete needs the confirm tip before the detail screen finishes.
        confirmTip();
        waitFor(home::isFinishing);
        waitFor(() -> rows(homes).getItemCount() == 1);
        // Only the other home remains on the server.
        assertEquals("新家", serverHomes(user.getId()).get(0).getFamilyTitle());
    }

    @Test
    public void theOnlyOwnHomeCannotBeDeleted() {
        UserInfoModel user = signIn("13900001103");
        MeTabTest.home(user, 9403, "唯一的家", 0);
        List<HomeInfoModel> list = serverHomes(user.getId());
        // The cached list holds exactly one home, the case in which the delete button is expected
        // to be hidden.
        BjcrConstants.putUserHomeList(list);
        HomeActivity home = open(HomeActivity.class, json("MODEL", com.android.bjcr.util.JsonUtil.getJsonStrFromModel(list.get(0))));
        assertEquals(View.GONE, home.findViewById(R.id.btn_del).getVisibility());
    }

    @Test
    public void aMemberLeavesAHome() {
        // The owner creates the home under one login, then a second user signs in and is seeded as
        // a member with role 2.
        UserInfoModel owner = login("13900001104");
        MeTabTest.home(owner, 9404, "朋友家", 0);
        UserInfoModel user = signIn("13900001105");
        com.android.bjcr.backend.BackendServer.seed("members", "{familyId:9404,userId:" + user.getId() + ",roleId:2,roleTitle:'普通用户'}");
        List<HomeInfoModel> list = serverHomes(user.getId());
        BjcrConstants.putUserHomeList(list);
        HomeActivity home = open(HomeActivity.class, json("MODEL", com.android.bjcr.util.JsonUtil.getJsonStrFromModel(list.get(0))));
        // For a member the same button reads quit_home instead of delete.
        assertEquals(home.getString(R.string.quit_home), text(home, R.id.btn_del));
        tap(home, R.id.rl_home_name); // not the owner: the name cannot be edited
        // A member's tap on the name opens no edit dialog.
        assertTrue(!showing(com.android.bjcr.dialog.EditTextDialog.class));
        // Leaving finishes the screen in this test without a confirm tip being tapped.
        tap(home, R.id.btn_del);
        waitFor(home::isFinishing);
        assertEquals(0, serverHomes(user.getId()).size());
        // After leaving, the user has no homes on the server, and the screen's result code is
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(home).getResultCode());
    }
}
