/*
 * Checks the Me tab's device grid against devices seeded on the server and in the app's home
 * device list. The first test seeds five devices and seven gateway sensors, then taps every tile
 * in order and matches the started screen to the product model. The other two tests show that a
 * tile can refuse to open: a lock with a safeKey asks for a number first, and a wristband whose
 * MAC is "nomac" only shows a toast. tile waits for the grid to lay out its children before any
 * tap.
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.device.gateway1c.GatewayActivity;
import com.android.bjcr.activity.device.gateway1c.gas.GasActivity;
import com.android.bjcr.activity.device.gateway1c.gatemagnetism.GateMagnetismActivity;
import com.android.bjcr.activity.device.gateway1c.infrared.InfraredActivity;
import com.android.bjcr.activity.device.gateway1c.sceneswitch.SceneSwitchActivity;
import com.android.bjcr.activity.device.gateway1c.smoke.SmokeActivity;
import com.android.bjcr.activity.device.gateway1c.temphumidity.TempHumidityActivity;
import com.android.bjcr.activity.device.gateway1c.waterimmersion.WaterImmersionActivity;
import com.android.bjcr.activity.device.lock1c.LockMSActivity;
import com.android.bjcr.activity.device.lock1s.LockActivity;
import com.android.bjcr.activity.device.waterpurifier.WaterPurifierActivity;
import com.android.bjcr.activity.device.wristband.WristbandActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.user.MeTabTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The Me tab's device grid: one tile per device of the current home, each opening its own screen. */
public class DeviceGridTest extends DeviceTestBase {

    /** The grid's tile at position, as the Me tab lays it out. */
    private static View tile(GridView grid, int position) {
        // Without a finished layout getChildAt has nothing for the position. The index counts the
        // grid's children, so it matches the adapter position only while the grid is not scrolled.
        waitFor(() -> grid.getChildCount() > position && !grid.isLayoutRequested());
        return grid.getChildAt(position);
    }

    @Test
    public void eachTileOpensItsDevicesScreen() {
        userWithHome("13900040101", 94101, 0);
        // Only the first lock is placed in this room; the other devices are seeded with no room.
        room(94101, 94111, "客厅", 1);
        device(94121, "smartlock", "大门", 94111, "客厅");
        device(94122, "smartlock_1s", "后门");
        device(94123, "gateway_1c", "网关");
        device(94124, "wristband", "手环");
        device(94125, "waterPurifier_1s", "净水器");
        // LinkedHashMap keeps insertion order, and the tapping loop relies on it. The test expects
        // the five top-level devices in seeded order and then the seven sensors in map order.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("smartlock", LockMSActivity.class);
        screens.put("smartlock_1s", LockActivity.class);
        screens.put("gateway_1c", GatewayActivity.class);
        screens.put("wristband", WristbandActivity.class);
        screens.put("waterPurifier_1s", WaterPurifierActivity.class);
        screens.put("gas_n1", GasActivity.class);
        screens.put("door_n1", GateMagnetismActivity.class);
        screens.put("person_ir_n1", InfraredActivity.class);
        screens.put("smoke_n1", SmokeActivity.class);
        screens.put("onoff_switch_n1", SceneSwitchActivity.class);
        screens.put("temp_rh_n1", TempHumidityActivity.class);
        screens.put("waterleak_n1", WaterImmersionActivity.class);
        // The ids are post-incremented, so the seven sensors get 94131 through 94137 in map order.
        long id = 94131;
        for (String sub : screens.keySet()) {
            // Only keys containing _n1 become sub-devices of gateway 94123, each with the key as
            // both title and model.
            if (sub.contains("_n1")) {
                BackendServer.seed("subDevices", "{id:" + id++ + ",gatewayDeviceId:94123,subDeviceTitle:'" + sub
                        + "',subProductModel:'" + sub + "',subSta:0,alarmStatus:0}");
            }
        }

        MainActivity main = open(MainActivity.class, null);
        View me = MeTabTest.meTab(main);
        GridView grid = me.findViewById(R.id.nsgv_dev_list);
        // 12 is the 5 seeded devices plus the 7 sensors.
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null && grid.getAdapter().getCount() == 12);
        View lock = tile(grid, 0);
        assertEquals("大门", text(lock, R.id.tv_name));
        assertEquals("客厅", text(lock, R.id.tv_room));
        // Tile 3 is the wristband, whose room line shows the portable-equipment label.
        assertEquals(main.getString(R.string.portable_equipment), text(tile(grid, 3), R.id.tv_room));

        // position is advanced as soon as the tile is fetched, so position - 1 below is the tile
        // just tapped.
        int position = 0;
        for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
            View tileView = tile(grid, position++);
            tap(tileView.findViewById(R.id.rl_item));
            Intent started = nextIntent(main, e.getValue());
            // The app's stored home device list must hold the expected model at the same index, so
            // the grid and the list agree on order.
            assertEquals(e.getKey(), BjcrConstants.getHomeDeviceList().get(position - 1).getProductModel());
            assertEquals(true, started.getStringExtra("INTENT_INFO").contains("MODEL"));
        }
    }

    @Test
    public void aLockWithASafetyPasswordAsksForItFirst() {
        userWithHome("13900040102", 94102, 0);
        // The safeKey field is what separates this lock from the plain ones seeded by device().
        BackendServer.seed("devices", "{id:94141,userId:" + user.getId() + ",linkType:3,familyId:94102,productModel:'smartlock_1s',"
                + "deviceTitle:'前门',linkStatus:1,macAddress:'D0:00:00:00:41:01',safeKey:'123456'}");
        MainActivity main = open(MainActivity.class, null);
        GridView grid = MeTabTest.meTab(main).findViewById(R.id.nsgv_dev_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        tap(tile(grid, 0).findViewById(R.id.rl_item));
        // No activity starts; a numeric entry dialog opens instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        com.android.bjcr.dialog.EnterNumDialog dialog = dialog(com.android.bjcr.dialog.EnterNumDialog.class);
        assertEquals(true, dialog.isShowing());
    }

    @Test
    public void aWristbandWithABadMacDoesNotOpen() {
        userWithHome("13900040103", 94103, 0);
        // The MAC "nomac" makes the tile show the mac_failed toast instead of opening the band's
        // screen.
        BackendServer.seed("devices", "{id:94151,userId:" + user.getId() + ",linkType:3,familyId:94103,productModel:'wristband',"
                + "deviceTitle:'手环',linkStatus:1,macAddress:'nomac'}");
        MainActivity main = open(MainActivity.class, null);
        GridView grid = MeTabTest.meTab(main).findViewById(R.id.nsgv_dev_list);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        tap(tile(grid, 0).findViewById(R.id.rl_item));
        assertEquals(main.getString(R.string.mac_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
