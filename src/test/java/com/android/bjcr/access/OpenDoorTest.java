/*
 * Tests the door screen, which loads a binding's access cards. It shows an "all doors" card first,
 * then one card per door, so the two seeded doors give three cards. Tapping a door's button
 * reports 开门成功 as a tip. Tapping card 0 starts the all-doors list, where each door has its own
 * open button. A binding that is not approved gets neither cards nor doors, only a tip saying
 * there are none.
 */
package com.android.bjcr.access;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.OpenDoorActivity;
import com.android.bjcr.activity.community.OpenDoorListActivity;
import com.android.bjcr.model.user.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OpenDoorTest extends AccessTestBase {

    /** The community's doors show as cards after "all doors"; tapping a card opens that door. */
    @Test
    public void opensADoorFromItsCard() {
        UserInfoModel user = login("13800100801");
        long relationId = bindCommunity(user, 81);
        OpenDoorActivity screen = Robolectric.buildActivity(OpenDoorActivity.class, intent(OpenDoorActivity.class,
                json("RELATION_SHAPE_ID", relationId, "COMMUNITY_NAME", "幸福小区"))).setup().get();
        RecyclerView cards = screen.findViewById(R.id.hrvp_card_list);
        // 3 = the "all doors" card plus the two doors from bindCommunity.
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        // Card 1 is the first seeded door, 东门, because card 0 is the "all doors" entry.
        assertEquals("东门", text(row(cards, 1), R.id.tv_adapter_opendoor_title));
        tap(row(cards, 1).findViewById(R.id.imgbn_adapter_opendoor));
        waitFor(() -> "开门成功".equals(tip()));
    }

    /** "all doors" lists every door of the community; a door's open button opens it. */
    @Test
    public void opensADoorFromTheAllDoorsList() {
        UserInfoModel user = login("13800100803");
        long relationId = bindCommunity(user, 83);
        OpenDoorActivity screen = Robolectric.buildActivity(OpenDoorActivity.class, intent(OpenDoorActivity.class,
                json("RELATION_SHAPE_ID", relationId, "COMMUNITY_NAME", "幸福小区"))).setup().get();
        RecyclerView cards = screen.findViewById(R.id.hrvp_card_list);
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        // Card 0 is the "all doors" entry, so its button starts the full list instead of opening a
        // door.
        tap(row(cards, 0).findViewById(R.id.imgbn_adapter_opendoor));
        OpenDoorListActivity all = Robolectric.buildActivity(OpenDoorListActivity.class, VisitorTest.next(screen)).setup().get();
        RecyclerView doors = all.findViewById(R.id.rv_cart_list);
        assertEquals(2, doors.getAdapter().getItemCount());
        // Rows follow seed order, so row 1 is the second door, 北门.
        assertEquals("北门", text(row(doors, 1), R.id.tv_item_opendoor_list_adapter));
        tap(row(doors, 1).findViewById(R.id.iv_item_opendoor_list_adapter));
        waitFor(() -> "开门成功".equals(tip()));
    }

    /** A binding the property has not approved yet has no doors: the screen says so. */
    @Test
    public void unapprovedBindingHasNoDoors() {
        UserInfoModel user = login("13800100802");
        // Status 0, where bindCommunity uses 2, and no access cards are seeded for community 82.
        com.android.bjcr.backend.BackendServer.seed("bounds", "{id:8200,userId:" + user.getId() + ",linkComId:82,status:0}");
        OpenDoorActivity screen = Robolectric.buildActivity(OpenDoorActivity.class, intent(OpenDoorActivity.class,
                json("RELATION_SHAPE_ID", 8200, "COMMUNITY_NAME", "幸福小区"))).setup().get();
        waitFor(() -> "暂无门禁卡".equals(tip()));
        // Not even the "all doors" card is shown when there are no doors.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.hrvp_card_list)).getAdapter().getItemCount());
    }
}
