/*
 * Drives the room-binding flow. BindNewCommunityActivity starts a chooser for city, then
 * community, then room. Each chooser is built from the started intent, a row is tapped, and its
 * result is fed back, so the bind screen shows the pick and finally enables submit. After
 * submitting, the result screen leads home and a fresh change screen lists the new binding. A
 * second test switches the current community on the change screen and unbinds one by long press,
 * checking that the community tab follows each change.
 */
package com.android.bjcr.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.community.BindNewCommunityActivity;
import com.android.bjcr.activity.community.ChangeCommunityActivity;
import com.android.bjcr.activity.community.ChooseCityActivity;
import com.android.bjcr.activity.community.ChooseCommunityActivity;
import com.android.bjcr.activity.community.ChooseRoomActivity;
import com.android.bjcr.activity.community.ResultBoundCommunityActivity;
import com.android.bjcr.frag.FragCommunity;
import com.android.bjcr.model.user.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BindCommunityTest extends CommunityTestBase {

    /** Opens the screen the activity started for a result, runs pick on it, and hands its result back. */
    static void choose(BindNewCommunityActivity bind, int button, Class<? extends Activity> chooser, java.util.function.Consumer<Activity> pick) {
        tap(bind.findViewById(button));
        // Peeking waits without consuming the entry, so the loop below can still skip queued
        // requests that have no component.
        waitFor(() -> shadowOf(bind).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(bind).getNextStartedActivityForResult();
        while (started.intent.getComponent() == null) { // system requests (permissions) come first
            waitFor(() -> shadowOf(bind).peekNextStartedActivityForResult() != null);
            started = shadowOf(bind).getNextStartedActivityForResult();
        }
        // Starting for a result is also recorded in the plain started-activity queue; draining it
        // here means a later next(bind) returns the screen opened after this choice, not the
        // chooser.
        next(bind);
        assertEquals(chooser.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(chooser, started.intent).setup().get();
        pick.accept(screen);
        // The pick must have made the chooser finish. Its result code and intent are then handed
        // to bind through receiveResult, standing in for the return from the chooser.
        assertTrue(screen.isFinishing());
        shadowOf(bind).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Clicks the row of the list that shows this text. */
    static void pickRow(RecyclerView list, int textId, String title) {
        // Waits until the chooser's data has loaded, then scans rows by position and taps the
        // first whose text matches exactly. If no row matches it throws an AssertionError.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(text(row(list, i), textId))) {
                tap(row(list, i));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** City, community and room are chosen on their screens; submitting binds the room and the result leads home. */
    @Test
    public void bindsARoomThroughTheChoosers() {
        UserInfoModel user = login("13800900201");
        seedCommunity(902, "宁波", 9201, "和园");
        BindNewCommunityActivity bind = Robolectric.buildActivity(BindNewCommunityActivity.class).setup().get();
        assertEquals("业主", text(bind, R.id.tv_identity));
        // Submit starts disabled and, per the later check, is enabled only once city, community
        // and room have all been chosen.
        assertTrue(!bind.findViewById(R.id.btn_submit).isEnabled());
        choose(bind, R.id.btn_city, ChooseCityActivity.class, s -> pickRow(s.findViewById(R.id.rv_content), R.id.tv_title, "宁波"));
        assertEquals("宁波", text(bind, R.id.tv_city));
        choose(bind, R.id.btn_name, ChooseCommunityActivity.class, s -> pickRow(s.findViewById(R.id.rv_name_list), R.id.tv_item_name, "和园"));
        assertEquals("和园", text(bind, R.id.tv_name));
        // The room chooser uses one list for two levels. Tapping building 1栋 fills the same list
        // with its houses (101 and 102 from seedCommunity), so 102 is looked up there afterwards.
        choose(bind, R.id.btn_room, ChooseRoomActivity.class, s -> {
            RecyclerView rooms = s.findViewById(R.id.rv_room_content);
            pickRow(rooms, R.id.tv_item_name, "1栋");
            pickRow(rooms, R.id.tv_item_name, "102");
        });
        // The room label joins building and room with a space, the same form as the linkHouseName
        // that seedBinding stores.
        assertEquals("1栋 102", text(bind, R.id.tv_room));
        assertTrue(bind.findViewById(R.id.btn_submit).isEnabled());
        tap(bind.findViewById(R.id.btn_submit));
        Intent result = next(bind);
        assertEquals(ResultBoundCommunityActivity.class.getName(), result.getComponent().getClassName());
        ResultBoundCommunityActivity done = Robolectric.buildActivity(ResultBoundCommunityActivity.class, result).setup().get();
        tap(done.findViewById(R.id.btn_back));
        assertEquals(MainActivity.class.getName(), next(done).getComponent().getClassName());
        // Going home from the result screen also finishes the bind screen that was left beneath
        // it.
        assertTrue(bind.isFinishing());

        ChangeCommunityActivity change = Robolectric.buildActivity(ChangeCommunityActivity.class).setup().get();
        RecyclerView list = change.findViewById(R.id.rv_community_list);
        // A single binding yields two items, with the community's own row at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("和园", text(row(list, 1), R.id.tv_item_community_name));
        assertEquals("1栋 102(业主)", text(row(list, 1), R.id.tv_item_community_content));
    }

    /** On the change screen another community becomes current (the tab follows), and a long press unbinds it. */
    @Test
    public void switchesAndUnbinds() {
        UserInfoModel user = login("13800900202");
        seedCommunity(903, "温州", 9301, "东园");
        seedCommunity(903, "温州", 9302, "西园");
        seedBinding(user, 9301, "东园", true);
        seedBinding(user, 9302, "西园", false);
        FragCommunity tab = CommunityTabTest.openTab();
        waitFor(() -> "东园".equals(text(tab.getView(), R.id.tv_community_choose)));

        ChangeCommunityActivity change = Robolectric.buildActivity(ChangeCommunityActivity.class).setup().get();
        RecyclerView list = change.findViewById(R.id.rv_community_list);
        // Two bindings yield four items, with the community rows at positions 1 and 3, in the
        // order they were seeded.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("东园", text(row(list, 1), R.id.tv_item_community_name));
        assertEquals("西园", text(row(list, 3), R.id.tv_item_community_name));
        // Tapping the non-current 西园 makes it current and closes the change screen. The tab opened
        // earlier is still alive and must show the new title.
        tap(row(list, 3));
        waitFor(change::isFinishing);
        waitFor(() -> "西园".equals(text(tab.getView(), R.id.tv_community_choose)));

        ChangeCommunityActivity again = Robolectric.buildActivity(ChangeCommunityActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_community_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // On a fresh change screen the now-current 西园 is listed first, at position 1, ahead of 东园.
        assertEquals("西园", text(row(rows, 1), R.id.tv_item_community_name));
        row(rows, 1).performLongClick();
        // The long press raises a confirmation dialog, the latest one shown, and its confirm
        // button performs the unbind.
        tap(dialog().findViewById(R.id.btn_confirm));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("东园", text(row(rows, 1), R.id.tv_item_community_name));
        // Unbinding the current community leaves 东园 as the only binding, and the tab's title
        // switches back to it.
        waitFor(() -> "东园".equals(text(tab.getView(), R.id.tv_community_choose)));
    }
}
