/*
 * Robolectric tests of the community tab's activity section. The first test seeds a user bound to
 * a community with one activity and follows the tab's "more" link into the full activity list. It
 * then taps a row's button into the web screen and checks the JSON extras handed along. The second
 * test checks that a user with no community sees the ad placeholder, which opens the ad screen.
 * Each screen is built from the intent its predecessor started, as captured by next, so the steps
 * must run in this order.
 */
package com.android.bjcr.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.ActiveListActivity;
import com.android.bjcr.activity.community.CommunityAdActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.frag.FragCommunity;
import com.android.bjcr.model.user.UserInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ActiveListTest extends CommunityTestBase {

    /** The tab lists the activities; "more" opens the whole list, and an activity opens with its sign-up state. */
    @Test
    public void opensAnActivityFromTheList() throws Exception {
        UserInfoModel user = login("13800900501");
        seedCommunity(905, "湖州", 9501, "太湖苑");
        // seedBinding returns comId*1000 plus the user's id, so here 9501000 plus that id; the web
        // screen's parameters must carry this same value as relationId1.
        long relationId = seedBinding(user, 9501, "太湖苑", true);
        BackendServer.seed("activities", "[{id:95011,communityId:9501,name:'亲子运动会',address:'中心广场',type:2,content:'<p>欢迎</p>',"
                + "activityState:1,signupState:1,signupEndTime:'2030-05-01 00:00:00',activityStartTime:'2030-05-03 09:00:00'}]");
        FragCommunity tab = CommunityTabTest.openTab();
        View v = tab.getView();
        // The tab fills its activity list after it opens, so the test waits for the single seeded
        // activity to arrive before tapping "more".
        waitFor(() -> ((RecyclerView) v.findViewById(R.id.hrv_community_active)).getAdapter().getItemCount() == 1);
        tap(v.findViewById(R.id.tv_more_active));
        Intent open = next(tab.getActivity());
        assertEquals(ActiveListActivity.class.getName(), open.getComponent().getClassName());

        // The list is built from the captured intent rather than a fresh one, so it keeps whatever
        // extras the tab passed.
        ActiveListActivity list = Robolectric.buildActivity(ActiveListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("亲子运动会", text(row, R.id.tv_active_name));
        assertEquals("地址：中心广场", text(row, R.id.tv_active_addr));
        assertEquals("05", text(row, R.id.tv_date_header));
        assertEquals("立即报名", text(row, R.id.btn_go));
        tap(row.findViewById(R.id.btn_go));
        Intent web = next(list);
        assertEquals(BridgeWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen gets one JSON string under INTENT_INFO. Its URL field holds the
        // activity's HTML content, not a web address, and ACTIVE_PARAM is another JSON string
        // nested inside it, so it is parsed a second time.
        JSONObject info = new JSONObject(web.getStringExtra("INTENT_INFO"));
        assertEquals("<p>欢迎</p>", info.getString("URL"));
        JSONObject operate = new JSONObject(info.getString("ACTIVE_PARAM"));
        assertEquals(3, operate.getInt("signUpStatus1"));
        assertEquals(relationId, operate.getLong("relationId1"));
    }

    /** A community without ads shows the placeholder, which opens the static ad page. */
    @Test
    public void placeholderOpensTheAdPage() {
        login("13800900502");
        FragCommunity tab = CommunityTabTest.openTab();
        View v = tab.getView();
        // Without a seeded binding the title shows the unbound text; waiting for it makes sure the
        // tab has loaded before the placeholder's visibility is checked.
        waitFor(() -> "未选择社区".equals(text(v, R.id.tv_community_choose)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_no_banner_show).getVisibility());
        tap(v.findViewById(R.id.iv_no_banner_show));
        Intent open = next(tab.getActivity());
        assertEquals(CommunityAdActivity.class.getName(), open.getComponent().getClassName());
        CommunityAdActivity ad = Robolectric.buildActivity(CommunityAdActivity.class, open).setup().get();
        assertEquals("智慧社区", text(ad, R.id.tv_title));
    }
}
