/*
 * Tests of the community tab inside MainActivity, each starting from a user state and the backend
 * data it seeds. openTab builds MainActivity, waits until it holds three fragments and returns the
 * community one; the other community tests reuse it. The cases cover the loaded tab (title,
 * weather, notices, ads, menu), menu items that only show a tip, the unbound title that sends the
 * user to authentication, the logged-out title that leads to login, and the privacy dialog. The
 * privacy agreement is read back from the server through privacyAgreed.
 */
package com.android.bjcr.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.frag.FragCommunity;
import com.android.bjcr.model.user.UserInfoModel;

import static org.robolectric.Shadows.shadowOf;

import com.android.bjcr.activity.community.BindNewCommunityActivity;
import com.android.bjcr.activity.user.AuthenticationActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.util.LocalStorageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommunityTabTest extends CommunityTestBase {

    /**
     * Builds a fresh MainActivity and waits for all three of its fragments before searching, since
     * they may be added after setup returns; throws an AssertionError if none is a FragCommunity.
     */
    static FragCommunity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragCommunity) return (FragCommunity) f;
        }
        throw new AssertionError("no community tab");
    }

    /** The tab shows the current community's name, weather, first notice, ads and menu. */
    @Test
    public void showsTheCurrentCommunity() {
        UserInfoModel user = login("13800900101");
        seedCommunity(901, "杭州", 9101, "幸福小区");
        seedBinding(user, 9101, "幸福小区", true);
        // Two notices are seeded but the list is expected to hold one item.
        BackendServer.seed("notices", "[{communityId:9101,type:2,title:'停水通知',content:'<p>明日停水</p>'},"
                + "{communityId:9101,type:2,title:'第二条',content:'x'}]");
        BackendServer.seed("ads", "{communityId:9101,type:1,title:'广告',bannerImgUrl:'http://x/a.png',externalUrl:'http://x/a'}");
        BackendServer.seed("communityWeather", "{communityId:9101,description:'晴',temperature:'21',tips:'注意防晒'}");
        BackendServer.seed("functions", "[{comId:9101,functionName:'我的管家',clickType:2,functionType:5},"
                + "{comId:9101,functionName:'敬请期待',clickType:1,tip:'暂未开放'}]");
        FragCommunity tab = openTab();
        View v = tab.getView();
        // Waits for both the community name and the weather description before reading the
        // temperature, which is shown with a ℃ suffix.
        waitFor(() -> "幸福小区".equals(text(v, R.id.tv_community_choose)) && "晴".equals(text(v, R.id.tv_weather)));
        assertEquals("21℃", text(v, R.id.tv_weather_temp));
        RecyclerView notices = v.findViewById(R.id.rv_community_notice_list);
        waitFor(() -> notices.getAdapter().getItemCount() == 1);
        RecyclerView menu = v.findViewById(R.id.rv_menu_community);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 2);
        assertEquals("我的管家", text(row(menu, 0), R.id.tv_name));
        // With an ad seeded, the no-banner placeholder ends up hidden.
        waitFor(() -> v.findViewById(R.id.iv_no_banner_show).getVisibility() == View.GONE);
        // Row 1 is the clickType 1 item; tapping it shows its tip text instead of opening a
        // screen.
        tap(row(menu, 1));
        waitFor(() -> "暂未开放".equals(tip()));
    }

    /** "open door" in a community that has no doors yet says so instead of opening the doors. */
    @Test
    public void openDoorSaysWhyThereAreNoDoors() {
        UserInfoModel user = login("13800900105");
        seedCommunity(905, "杭州", 9105, "安居小区");
        seedBinding(user, 9105, "安居小区", true);
        // The single seeded function is the door item, and no door data is seeded for community
        // 9105, so tapping it yields the no-doors tip.
        BackendServer.seed("functions", "{comId:9105,functionName:'开门',clickType:2,functionType:1}");
        View v = openTab().getView();
        RecyclerView menu = v.findViewById(R.id.rv_menu_community);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 1);
        tap(row(menu, 0));
        waitFor(() -> "该小区暂未开通门禁".equals(tip()));
    }

    /** Without a community, the title asks to bind one; a user without a real name is sent to authenticate first. */
    @Test
    public void unboundUserAuthenticatesBeforeBinding() throws Exception {
        login("13800900102");
        FragCommunity tab = openTab();
        View v = tab.getView();
        waitFor(() -> "未选择社区".equals(text(v, R.id.tv_community_choose)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_no_banner_show).getVisibility());
        // With no community, the weather block is hidden entirely.
        assertEquals(View.GONE, v.findViewById(R.id.rl_weather).getVisibility());
        tap(v.findViewById(R.id.tv_community_choose));
        // Tapping the title first raises a dialog titled with the tip string; confirming it leads
        // to authentication.
        android.app.Dialog ask = dialogTitled(tab.getString(R.string.tip));
        tap(ask.findViewById(R.id.btn_confirm));
        android.content.Intent open = next(tab.getActivity());
        assertEquals(AuthenticationActivity.class.getName(), open.getComponent().getClassName());
        // The authentication screen receives BindNewCommunityActivity as JUMP_PAGE_CLASS inside
        // the INTENT_INFO JSON.
        assertEquals(BindNewCommunityActivity.class.getName(),
                new org.json.JSONObject(open.getStringExtra("INTENT_INFO")).getString("JUMP_PAGE_CLASS"));
    }

    /** The privacy terms show on a first start (and while the server has no agreement); agreeing is sent to the server. */
    @Test
    public void privacyTermsAreAgreedOnTheServer() {
        login("13800900103");
        FragCommunity tab = openTab();
        String title = tab.getString(R.string.statements_and_terms);
        // The terms dialog can appear after the tab has loaded, so the test waits for it by its
        // title.
        waitFor(() -> dialogTitled(title) != null);
        // Before confirming, the server still reports no agreement for this freshly logged-in
        // user.
        assertTrue(!privacyAgreed());
        tap(dialogTitled(title).findViewById(R.id.btn_confirm));
        // Confirming sends the agreement to the server. privacyAgreed is queried again on each
        // check until the server reports true.
        waitFor(CommunityTabTest::privacyAgreed);
    }

    /**
     * Asks the server for the privacy agreement, passing 0, and waits until the callback stores
     * the answer. The AtomicReference starts as null, so null means no answer has arrived yet.
     */
    static boolean privacyAgreed() {
        java.util.concurrent.atomic.AtomicReference<Boolean> agreed = new java.util.concurrent.atomic.AtomicReference<>();
        CommonHttp.getPrivacyAgreement(0, new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> result, String message) {
                agreed.set(result.getData());
            }
        });
        waitFor(() -> agreed.get() != null);
        return agreed.get();
    }

    /** Logged out, the title asks to log in and leads to the login screen. */
    @Test
    public void loggedOutTitleLeadsToLogin() {
        // logged out as UserInfoActivity does it
        BjcrConstants.putUserInfoModel(null);
        // Clears the stored user data as well as the in-memory model, so no user remains in memory
        // or in local storage when the tab opens.
        LocalStorageUtil.removeUserData();
        FragCommunity tab = openTab();
        View v = tab.getView();
        // The logged-out title is checked right after openTab returns, with no wait.
        assertEquals(tab.getString(R.string.please_login), text(v, R.id.tv_community_choose));
        tap(v.findViewById(R.id.tv_community_choose));
        assertEquals(LoginActivity.class.getName(), next(tab.getActivity()).getComponent().getClassName());
    }
}
