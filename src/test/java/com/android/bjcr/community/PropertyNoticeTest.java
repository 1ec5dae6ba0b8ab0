/*
 * Robolectric tests of the property-notice list: reached from the community tab's "more" link,
 * shown empty for a community with no notices, and opening a chosen notice in BridgeWebActivity,
 * whose single JSON string extra is checked. Notices are seeded on the test backend per community
 * id, and each test opens the list for the id it seeded or, in the empty case, for one it never
 * seeded.
 */
package com.android.bjcr.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.PropertyNoticeActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.frag.FragCommunity;
import com.android.bjcr.model.user.UserInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PropertyNoticeTest extends CommunityTestBase {

    /** "more" on the tab lists the community's notices; a link notice opens in the web screen. */
    @Test
    public void readsTheNoticesOfTheCommunity() throws Exception {
        UserInfoModel user = login("13800900401");
        seedCommunity(904, "嘉兴", 9401, "南湖苑");
        seedBinding(user, 9401, "南湖苑", true);
        // Two notices for community 9401: type 1 carries an externalUrl, type 2 carries HTML
        // content, and both share one dateCurrent.
        BackendServer.seed("notices", "[{communityId:9401,type:1,title:'电梯检修',externalUrl:'http://x/lift',dateCurrent:1700000000000},"
                + "{communityId:9401,type:2,title:'停水通知',content:'<p>明日停水</p>',dateCurrent:1700000000000}]");
        FragCommunity tab = CommunityTabTest.openTab();
        View v = tab.getView();
        // The tab's preview list reaches one item, while the full screen below reaches two of the
        // same notices.
        waitFor(() -> ((RecyclerView) v.findViewById(R.id.rv_community_notice_list)).getAdapter().getItemCount() == 1);
        tap(v.findViewById(R.id.tv_more_notice));
        // The fragment starts the screen through its activity, so the start is taken from there.
        Intent open = next(tab.getActivity());
        assertEquals(PropertyNoticeActivity.class.getName(), open.getComponent().getClassName());

        PropertyNoticeActivity notices = Robolectric.buildActivity(PropertyNoticeActivity.class, open).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Rows keep the seeded order: row 0 is the link notice, row 1 the content notice.
        assertEquals("停水通知", text(row(list, 1), R.id.tv_community_notice_title));
        tap(row(list, 0));
        Intent web = next(notices);
        assertEquals(BridgeWebActivity.class.getName(), web.getComponent().getClassName());
        // For a link notice, INTENT_INFO holds the externalUrl under URL and the notice title
        // under TITLE.
        JSONObject info = new JSONObject(web.getStringExtra("INTENT_INFO"));
        assertEquals("http://x/lift", info.getString("URL"));
        assertEquals("电梯检修", info.getString("TITLE"));
    }

    /** A community without notices shows the empty page. */
    @Test
    public void showsTheEmptyPage() {
        login("13800900402");
        PropertyNoticeActivity notices = Robolectric.buildActivity(PropertyNoticeActivity.class,
                intent(PropertyNoticeActivity.class, json("COMMUNITY_ID", 9499))).setup().get();
        waitFor(() -> "暂无物业通知".equals(text(notices, R.id.tv_no_data)));
        assertEquals(View.VISIBLE, notices.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, notices.findViewById(R.id.rv_list).getVisibility());
    }

    /** A rich-text notice opens as rich text in the web screen. */
    @Test
    public void richNoticeOpensAsRichText() throws Exception {
        login("13800900403");
        BackendServer.seed("notices", "[{communityId:9403,type:2,title:'停电通知',content:'<p>周六停电</p>',dateCurrent:1700000000000}]");
        PropertyNoticeActivity notices = Robolectric.buildActivity(PropertyNoticeActivity.class,
                intent(PropertyNoticeActivity.class, json("COMMUNITY_ID", 9403))).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0));
        Intent web = next(notices);
        assertEquals(BridgeWebActivity.class.getName(), web.getComponent().getClassName());
        JSONObject info = new JSONObject(web.getStringExtra("INTENT_INFO"));
        // For a content notice the HTML itself travels under URL, with LOAD_RICH_TEXT set to true.
        assertEquals("<p>周六停电</p>", info.getString("URL"));
        assertEquals(true, info.getBoolean("LOAD_RICH_TEXT"));
    }
}
