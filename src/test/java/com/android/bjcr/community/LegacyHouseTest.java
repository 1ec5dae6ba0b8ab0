/*
 * Robolectric test of the older community screens, run from a city picker through a community list
 * to a house list and its bind and detail screens. forResult links each screen started for a
 * result: it takes the start off the caller, builds that screen from the same intent, lets a
 * callback act on it, then feeds its result back to the caller. row finds a list row by its text
 * in either of two row layouts.
 */
package com.android.bjcr.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.BindHousePropertyActivity;
import com.android.bjcr.activity.community.ChoseCommunityActivity;
import com.android.bjcr.activity.community.ChoseCommunityCityActivity;
import com.android.bjcr.activity.community.HousePropertyActivity;
import com.android.bjcr.activity.community.HousePropertyListActivity;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.model.community.CommunityModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class LegacyHouseTest extends CommunityTestBase {

    /** Opens the screen caller started for a result, runs pick on it, and hands its result back. */
    static Activity forResult(Activity caller, Class<? extends Activity> screen, java.util.function.Consumer<Activity> pick) {
        waitFor(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Robolectric records a start for a result among the plain starts as well; taking it here
        // keeps a later next(caller) from returning this same intent.
        next(caller);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, started.intent).setup().get();
        pick.accept(opened);
        // pick must have made the screen set its result; receiveResult finds the request code from
        // this same intent object and runs the caller's onActivityResult.
        shadowOf(caller).receiveResult(started.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        return opened;
    }

    /**
     * Waits for at least one row, then scans in adapter order. A row holding rl_view is matched on
     * tv_left, and the inner rl_view, the tappable part, is returned; any other row is matched on
     * tv_name and returned whole. With no match it throws an AssertionError naming the title.
     */
    static View row(RecyclerView list, String title) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i);
            if (v.findViewById(R.id.rl_view) != null) {
                if (title.equals(text(v, R.id.tv_left))) return v.findViewById(R.id.rl_view);
            } else if (title.equals(text(v, R.id.tv_name))) {
                return v;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The older screens: pick a city then a community, then bind a house in it and delete it again. */
    @Test
    public void choosesACommunityAndBindsAHouse() {
        login("13800900301");
        seedCommunity(908, "衢州", 9801, "柯城苑");
        ChoseCommunityActivity chose = Robolectric.buildActivity(ChoseCommunityActivity.class).setup().get();
        forResult(chose, ChoseCommunityCityActivity.class, city -> tap(row(city.findViewById(R.id.rv_list), "衢州")));
        // Returning the city leaves the community picker open, so its list can be tapped next.
        assertTrue(!chose.isFinishing());
        tap(row(chose.findViewById(R.id.rv_list), "柯城苑"));
        // Tapping a community sets the picker's result to an intent carrying it under "model", the
        // key the house list is given below.
        CommunityModel community = shadowOf(chose).getResultIntent().getParcelableExtra("model");
        assertEquals(9801, community.getId());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), HousePropertyListActivity.class).putExtra("model", community);
        HousePropertyListActivity houses = Robolectric.buildActivity(HousePropertyListActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, houses.findViewById(R.id.ll_no_house_property).getVisibility());
        tap(houses.findViewById(R.id.btn_add));
        forResult(houses, BindHousePropertyActivity.class, bind -> {
            RecyclerView list = bind.findViewById(R.id.rv_list);
            tap(row(list, "1栋"));
            tap(row(list, "101"));
            // After the two taps the label joins community, building and room with slashes.
            assertEquals("当前定位：柯城苑/1栋/101", text(bind, R.id.tv_current_location));
            tap(bind.findViewById(R.id.btn_confirm));
            waitFor(() -> dialog() instanceof ImageDialog);
            dialog().dismiss();
            // Waiting for finishing makes sure the result is set before forResult hands it back.
            waitFor(bind::isFinishing);
        });
        RecyclerView list = houses.findViewById(R.id.rl_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("101", text(row(list, 0), R.id.tv_right));

        tap(row(list, 0).findViewById(R.id.rl_view));
        forResult(houses, HousePropertyActivity.class, detail -> {
            assertEquals("1栋", text(detail, R.id.tv_level_1));
            tap(detail.findViewById(R.id.btn_del));
            tap(dialog().findViewById(R.id.btn_confirm));
            waitFor(detail::isFinishing);
        });
        // Once the detail screen's result comes back, the list, its one house deleted, falls back
        // to the empty view.
        waitFor(() -> houses.findViewById(R.id.ll_no_house_property).getVisibility() == View.VISIBLE);
    }
}
