/*
 * Tests the Discover tab of MainActivity against seeded city menus and ads. seed() loads three
 * menus and three ads into the test server once. openDiscover() logs in, grants location, waits
 * for the tab to be ready, taps it and finds the FragFind fragment. Each test then waits for the
 * menu list to load and checks what a tap starts by consuming the next started intent. The city
 * test feeds the chooser's result back by hand.
 */
package com.android.bjcr.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.activity.find.FindChoseCityActivity;
import com.android.bjcr.activity.shop.ShopActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.frag.FragFind;
import com.android.bjcr.util.LocalStorageUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DiscoverTest extends AppTestBase {

    /**
     * Guards seed() so the server data is loaded only once while the flag is set.
     */
    private static boolean seeded;

    private static void seed() {
        if (seeded) return;
        seeded = true;
        // The two '010' menus are the ones the default city shows. In the tests, clickType 2 with
        // functionType 3 opens the shop, clickType 1 with a tip starts nothing, and clickType 3
        // opens its jumpUrl in BridgeWebActivity.
        BackendServer.seed("findMenus", "[{menuId:1,cityCode:'010',menuName:'商城',clickType:2,functionType:3,menuOrder:1},"
                + "{menuId:2,cityCode:'010',menuName:'敬请期待',clickType:1,tip:'即将开放',menuOrder:2},"
                + "{menuId:3,cityCode:'0551',menuName:'合肥活动',clickType:3,jumpUrl:'http://127.0.0.1/hf',menuOrder:1}]");
        // All three ads are for '010'. The type-1 ad fills the banner, and the two type-2 ads fill
        // the info list in order, so row 1 links to info2.
        BackendServer.seed("findAds", "[{type:1,cityCode:'010',bannerImg:'a.png',isJump:1,jumpUrl:'http://127.0.0.1/ad',order:1},"
                + "{type:2,cityCode:'010',bannerImg:'b.png',isJump:1,jumpUrl:'http://127.0.0.1/info1',order:1},"
                + "{type:2,cityCode:'010',bannerImg:'c.png',isJump:1,jumpUrl:'http://127.0.0.1/info2',order:2}]");
    }

    /** The Discover tab as MainActivity shows it, with the user logged in and location granted (no fix: Beijing). */
    private FragFind openDiscover() {
        seed();
        login("13800001201");
        // Marks the app as started before and grants both location permissions before MainActivity
        // is built, because the setup below runs with them in place.
        LocalStorageUtil.putNoFirstStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.findViewById(R.id.ll_forum);
        // The tap only works once all three fragments are attached and the tab has its click
        // listener. Tapping earlier could do nothing.
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 3 && tab.hasOnClickListeners());
        tap(tab);
        FragFind find = null;
        // Picks the FragFind out of the attached fragments. It stays null if none is attached.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragFind) find = (FragFind) f;
        }
        return find;
    }

    private static RecyclerView functions(FragFind find) {
        return find.getView().findViewById(R.id.rv_functions_list);
    }

    @Test
    public void discoverShowsTheCityMenusAndOpensTheShop() {
        FragFind find = openDiscover();
        RecyclerView list = functions(find);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("北京", ((TextView) find.getView().findViewById(R.id.tv_city_choose)).getText().toString());
        // the ads come in their own answer, after or before the menus
        waitFor(() -> find.getView().findViewById(R.id.banner_ad).getVisibility() == View.VISIBLE);
        tap(row(list, 0).findViewById(R.id.cv_item));
        // getNextStartedActivity removes the intent it returns, so each later check sees only
        // intents started after it.
        Intent next = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The city's ads under the menus are listed, and tapping one opens its page in the app. */
    @Test
    public void theAdsUnderTheMenusOpenTheirPage() throws Exception {
        FragFind find = openDiscover();
        RecyclerView ads = find.getView().findViewById(R.id.rv_info_list);
        waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getItemCount() == 2);
        tap(row(ads, 1));
        Intent web = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(BridgeWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives a JSON string under INTENT_INFO, and its URL field is the tapped
        // ad's jumpUrl.
        assertEquals("http://127.0.0.1/info2", new JSONObject(web.getStringExtra("INTENT_INFO")).getString("URL"));
    }

    @Test
    public void aTipMenuOpensNothing() {
        FragFind find = openDiscover();
        RecyclerView list = functions(find);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(row(list, 1).findViewById(R.id.cv_item));
        assertNull(shadowOf(find.getActivity()).getNextStartedActivity());
    }

    @Test
    public void choosingAnotherCityLoadsItsMenus() {
        FragFind find = openDiscover();
        RecyclerView list = functions(find);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tap(find.getView().findViewById(R.id.tv_city_choose));
        Intent pick = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(FindChoseCityActivity.class.getName(), pick.getComponent().getClassName());

        // The chooser is built from the fragment's own intent. Its result is passed to the
        // activity hosting the fragment, which reloads the menus for the picked city.
        FindChoseCityActivity chooser = Robolectric.buildActivity(FindChoseCityActivity.class, pick).setup().get();
        RecyclerView cities = chooser.findViewById(R.id.rv_list);
        tap(row(cities, 1));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(find.getActivity()).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        // The second city has only the one clickType-3 menu, so the list shrinks to one row and
        // that row opens the web screen.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("合肥", ((TextView) find.getView().findViewById(R.id.tv_city_choose)).getText().toString());
        tap(row(list, 0).findViewById(R.id.cv_item));
        Intent web = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(BridgeWebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void scanNeedsALogin() {
        FragFind find = openDiscover();
        View scan = find.getView().findViewById(R.id.rl_scan);
        tap(scan);
        assertEquals(ZxingActivity.class.getName(), shadowOf(find.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Clearing the stored user logs out, and the same scan button then leads to login instead
        // of the scanner.
        BjcrConstants.putUserInfoModel(null);
        tap(scan);
        assertEquals(LoginActivity.class.getName(), shadowOf(find.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
