/*
 * Checks the butler screen. In the first test a bound community with one seeded menu function of
 * type 5 shows a single menu item, and tapping it starts ButlerServiceActivity. That screen is
 * then built from the started intent, lists the seeded butler, and shows the number in a dialog
 * when the phone button is tapped. The second test builds the screen directly for a community with
 * no butlers and expects the empty page.
 */
package com.android.bjcr.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.ButlerServiceActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.frag.FragCommunity;
import com.android.bjcr.model.user.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ButlerServiceTest extends CommunityTestBase {

    /** Menu function 5 opens the butlers of the community; the phone button asks before calling. */
    @Test
    public void listsTheButlers() {
        UserInfoModel user = login("13800900701");
        seedCommunity(907, "金华", 9701, "婺城苑");
        seedBinding(user, 9701, "婺城苑", true);
        // Only one function is seeded, so the menu holds exactly one item and row 0 is the butler
        // entry.
        BackendServer.seed("functions", "{comId:9701,functionName:'我的管家',clickType:2,functionType:5}");
        BackendServer.seed("butlers", "[{communityId:9701,nameAndDuty:'王芳 楼栋管家',housekeeperPhone:'13900000001',workingDate:'周一至周五',workingTime:'9:00-18:00'}]");
        FragCommunity tab = CommunityTabTest.openTab();
        RecyclerView menu = tab.getView().findViewById(R.id.rv_menu_community);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 1);
        tap(row(menu, 0));
        Intent open = next(tab.getActivity());
        assertEquals(ButlerServiceActivity.class.getName(), open.getComponent().getClassName());

        ButlerServiceActivity butlers = Robolectric.buildActivity(ButlerServiceActivity.class, open).setup().get();
        RecyclerView list = butlers.findViewById(R.id.rv_butler_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("王芳 楼栋管家", text(row, R.id.tv_item_butler_service_title));
        assertEquals("9:00-18:00", text(row, R.id.tv_butler_service_time));
        // Tapping the phone button does not dial at once; it shows a dialog whose tip text is the
        // bare phone number.
        tap(row.findViewById(R.id.imbn_butler_service_callphone));
        assertEquals("13900000001", ((android.widget.TextView) dialog().findViewById(R.id.tv_tip)).getText().toString());
    }

    /** A community without butlers shows the empty page. */
    @Test
    public void showsTheEmptyPage() {
        login("13800900702");
        // Skips the menu and builds the screen from JSON extras carrying COMMUNITY_ID and
        // HOUSE_ID; no butlers are seeded for community 9799.
        ButlerServiceActivity butlers = Robolectric.buildActivity(ButlerServiceActivity.class,
                intent(ButlerServiceActivity.class, json("COMMUNITY_ID", 9799, "HOUSE_ID", -1))).setup().get();
        waitFor(() -> "暂无管家信息".equals(text(butlers, R.id.tv_no_data)));
        assertEquals(View.VISIBLE, butlers.findViewById(R.id.tv_no_data).getVisibility());
    }
}
