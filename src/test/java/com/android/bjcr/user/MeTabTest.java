package com.android.bjcr.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.add.FindNearbyDeviceActivity;
import com.android.bjcr.activity.home.HomesActivity;
import com.android.bjcr.activity.set.AboutUsActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.activity.user.UserInfoActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.frag.FragMe;
import com.android.bjcr.model.user.UserInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Me tab: who is logged in, the current home, the device grid and the entries it opens. */
public class MeTabTest extends UserTestBase {

    /** A home the back office already holds, with the user in it under roleId. */
    public static void home(UserInfoModel user, long id, String title, int roleId) {
        BackendServer.seed("homes", "{id:" + id + ",familyTitle:'" + title + "'}");
        BackendServer.seed("members", "{familyId:" + id + ",userId:" + user.getId() + ",roleId:" + roleId
                + ",roleTitle:'" + (roleId == 0 ? "超级管理员" : "普通用户") + "'}");
    }

    public MainActivity mainScreen() {
        return open(MainActivity.class, null);
    }

    /** Shows the Me tab (the tab bar takes taps 200 ms after the start) and returns its view. */
    public static View meTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(main.findViewById(R.id.ll_mine));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragMe) return f.getView();
        }
        throw new AssertionError("no Me tab");
    }

    /** A tap on the Me tab, which takes one tap per 500 ms. */
    public static void tapMe(View v) {
        tap(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void showsTheUserAndTheHomeAndOpensTheirScreens() throws Exception {
        UserInfoModel user = signIn("13900000201");
        home(user, 9101, "阳光之家", 0);
        MainActivity main = mainScreen();
        View me = meTab(main);
        waitFor(() -> "阳光之家".equals(text(me, R.id.tv_home_name)));
        assertEquals("13900000201", text(me, R.id.tv_nick));
        assertEquals("139****0201", text(me, R.id.tv_phone));
        assertEquals(View.GONE, me.findViewById(R.id.tv_please_login).getVisibility());
        settle(); // the user's and the home's device lists have come in (the layout shows both views until then)
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_add_device).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.nsgv_dev_list).getVisibility());

        tapMe(me.findViewById(R.id.cl_head));
        JSONObject info = new JSONObject(nextIntent(main, UserInfoActivity.class).getStringExtra("INTENT_INFO"));
        assertEquals(false, info.getBoolean("IS_CERTIFIED"));
        tapMe(me.findViewById(R.id.tv_home_name));
        info = new JSONObject(nextIntent(main, HomesActivity.class).getStringExtra("INTENT_INFO"));
        assertEquals(9101, info.getLong("CURRENT_HOME_ID"));
        tapMe(me.findViewById(R.id.rl_about));
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertTrue(text(about, R.id.tv_version).startsWith(about.getString(R.string.version)));
    }

    /** The tab's content scrolls inside its pull-to-refresh, down to its last row. */
    @Test
    public void theContentScrollsInsideThePullToRefresh() {
        MainActivity main = mainScreen();
        View me = meTab(main);
        View content = me.findViewById(R.id.sv_content);
        assertSame(me.findViewById(R.id.srl_refresh), content.getParent());
        for (View v = me.findViewById(R.id.rl_about); v != content; v = (View) v.getParent()) assertNotSame(me, v);
        tapMe(me.findViewById(R.id.rl_about));
        next(main, AboutUsActivity.class);
    }

    /** Clear cache, then the app is closed within the 5 s the tab waits: the wait ends with its toast, not a crash. */
    @Test
    public void clearingTheCacheAndLeavingAtOnce() {
        MainActivity main = mainScreen();
        View me = meTab(main);
        tapMe(me.findViewById(R.id.rl_clear));
        closeAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(main.getString(R.string.cache_clean_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAUserEveryEntrySendsToLogin() {
        MainActivity main = mainScreen();
        View me = meTab(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_please_login).getVisibility());
        assertEquals(main.getString(R.string.please_login), text(me, R.id.tv_nick_1));
        tapMe(me.findViewById(R.id.cl_head));
        nextIntent(main, LoginActivity.class);
        tapMe(me.findViewById(R.id.tv_home_name));
        nextIntent(main, LoginActivity.class);
    }

    @Test
    public void anOrdinaryMemberMayNotAddDevices() {
        UserInfoModel user = signIn("13900000202");
        home(user, 9102, "朋友家", 2);
        MainActivity main = mainScreen();
        View me = meTab(main);
        waitFor(() -> "朋友家".equals(text(me, R.id.tv_home_name)));
        tapMe(me.findViewById(R.id.btn_add_device));
        assertEquals(main.getString(R.string.ordinary_user_tip), tip());
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertNotEquals(FindNearbyDeviceActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }
}
