/*
 * Hosts FragHome in a bare FragmentActivity and checks that its device page shows the home's
 * seeded gateway. childOf finds the device and room pages among FragHome's child fragments, and
 * the test waits for both before reading the grid.
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.bjcr.frag.FragDevice;
import com.android.bjcr.frag.FragHome;
import com.android.bjcr.frag.FragRoom;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older home tab (nothing shows it now): its device and room pages over the current home. */
public class FragHomeTest extends DeviceTestBase {

    @Test
    public void showsTheHomesDevicesAndRoomsPages() {
        userWithHome("13900040801", 94801, 0);
        room(94801, 94811, "客厅", 1);
        device(94821, "gateway_1c", "网关", 94811, "客厅");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches FragHome before the next line runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragHome.newInstance()).commitNow();
        waitFor(() -> childOf(host, FragDevice.class) != null && childOf(host, FragRoom.class) != null);
        android.widget.GridView grid = childOf(host, FragDevice.class).getView().findViewById(com.android.bjcr.R.id.gv_device);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        waitFor(() -> grid.getChildCount() == 1 && !grid.isLayoutRequested());
        android.view.View tile = grid.getChildAt(0);
        assertEquals("网关", ((android.widget.TextView) tile.findViewById(com.android.bjcr.R.id.tv_name)).getText().toString());
    }

    /**
     * Searches only the direct children of each top-level fragment, and returns null until the
     * wanted page is attached.
     */
    private static Fragment childOf(FragmentActivity host, Class<?> kind) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(c)) return c;
            }
        }
        return null;
    }
}
