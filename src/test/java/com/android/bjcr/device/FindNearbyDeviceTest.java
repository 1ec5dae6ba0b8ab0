/*
 * Covers the nearby-device finder reached from the Me tab. BLE devices are put in range before the
 * screen opens, and LAN devices answer through UdpReceiveData. The tests check which finds are
 * listed and how each row is described. Tapping a BLE row starts the binder for that model, while
 * the LAN gateway row binds directly and goes on to naming. Devices already in the home are marked
 * as added and not bound again, and an empty scan offers another scan or manual adding.
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.add.AddInitActivity;
import com.android.bjcr.activity.add.BindLockMSActivity;
import com.android.bjcr.activity.add.BindPreActivity;
import com.android.bjcr.activity.add.FindNearbyDeviceActivity;
import com.android.bjcr.activity.add.ManualAddDeviceActivity;
import com.android.bjcr.activity.add.lock1s.BindLock1sActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.udp.UdpReceiveData;
import com.android.bjcr.user.MeTabTest;

import org.junit.Test;

/** Find nearby devices (BLE advertisements and LAN replies) and go on to the binder each one needs. */
public class FindNearbyDeviceTest extends AddDeviceTestBase {

    /** What a Wi-Fi device answers to the app's LAN broadcast. */
    static String lanReply(String code, String type) {
        // The code and type go into the JSON text unescaped.
        return "{\"direction\":\"0002\",\"data\":{\"commands\":\"0\",\"deviceCode\":\"" + code + "\",\"deviceType\":\"" + type + "\"}}";
    }

    /**
     * Waits until the tab shows the home name userWithHome seeded, so the add button is tapped
     * after the home has loaded.
     */
    private FindNearbyDeviceActivity fromMeTab() {
        MainActivity main = open(MainActivity.class, null);
        View me = MeTabTest.meTab(main);
        waitFor(() -> me.findViewById(R.id.tv_home_name) != null && "我的家".equals(text(me, R.id.tv_home_name)));
        MeTabTest.tapMe(me.findViewById(R.id.tv_add_device));
        return next(main, FindNearbyDeviceActivity.class);
    }

    @Test
    public void listsWhatIsNearAndSendsEachToItsBinder() {
        userWithHome("13900040201", 94201, 0);
        room(94201, 94211, "客厅", 1);
        phoneReady();
        // Four devices advertise, but only three are expected in the list; the one named Other is
        // not.
        inRange("FA-S1", "C1:00:00:00:02:01");
        inRange("YN5009", "C1:00:00:00:02:02");
        inRange("H19", "C1:00:00:00:02:03");
        inRange("Other", "C1:00:00:00:02:04");
        FindNearbyDeviceActivity find = fromMeTab();
        RecyclerView list = find.findViewById(R.id.rv_list);
        waitFor(() -> count(list) == 3);
        // The same reply is sent once with trailing text and once clean. After both, exactly one
        // gateway row exists.
        UdpReceiveData.receive(lanReply("A0:B1:C2:D3:E4:F5", "gateway_1c") + "tail");
        UdpReceiveData.receive(lanReply("A0:B1:C2:D3:E4:F5", "gateway_1c"));
        assertEquals(4, count(list));
        View lock1s = row(list, 0);
        assertEquals(find.getString(R.string.smart_lock_1s), text(lock1s, R.id.tv_name));
        assertEquals("C1:00:00:00:02:01", text(lock1s, R.id.tv_desc));
        // The LAN row shows the device code without colons.
        assertEquals("A0B1C2D3E4F5", text(row(list, 3), R.id.tv_desc));

        // Each BLE row goes to its own binder: FA-S1 to the 1S lock binder, YN5009 to the MS lock
        // binder and H19 to the preparation screen.
        tap(lock1s);
        nextIntent(find, BindLock1sActivity.class);
        tap(row(list, 1));
        nextIntent(find, BindLockMSActivity.class);
        tap(row(list, 2));
        nextIntent(find, BindPreActivity.class);

        // The gateway row binds at once, with no binder screen. The server then holds the
        // colon-free code as the serial, the MAC with colons, and the title smart_gateway + E4F5.
        // The finder finishes and naming opens.
        tap(row(list, 3));
        waitFor(() -> org.robolectric.Shadows.shadowOf(find).peekNextStartedActivity() != null);
        AddInitActivity init = next(find, AddInitActivity.class);
        assertTrue(find.isFinishing());
        DeviceModel bound = serverDevice("A0B1C2D3E4F5");
        assertEquals("A0:B1:C2:D3:E4:F5", bound.getMacAddress());
        assertEquals(find.getString(R.string.smart_gateway) + "E4F5", bound.getDeviceTitle());

        // name the gateway and put it in a room
        EditText name = init.findViewById(R.id.et_name);
        // The name field hints the default title until the user types one.
        assertEquals(bound.getDeviceTitle(), name.getHint().toString());
        GridView rooms = init.findViewById(R.id.gv_rooms);
        // The test expects two room entries with one room seeded, and tapping the first one puts
        // the device in 客厅.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        tap(rooms.getChildAt(0));
        name.setText("客厅网关");
        tap(init, R.id.btn_confirm);
        waitFor(() -> org.robolectric.Shadows.shadowOf(init).peekNextStartedActivity() != null);
        nextIntent(init, MainActivity.class);
        assertEquals("客厅", serverDevice(bound.getId()).getSpaceTitle());
        assertEquals("客厅网关", serverDevice(bound.getId()).getDeviceTitle());
    }

    @Test
    public void aDeviceAlreadyInTheHomeIsMarkedAndNotBoundAgain() {
        userWithHome("13900040202", 94202, 0);
        // device() derives the MAC D0:00:00:00:21:01 from id 94221 (94221 % 100 = 21), which is
        // the MAC advertised next.
        device(94221, "smartlock_1s", "前门");
        phoneReady();
        inRange("FA-S1", "D0:00:00:00:21:01");
        FindNearbyDeviceActivity find = fromMeTab();
        RecyclerView list = find.findViewById(R.id.rv_list);
        waitFor(() -> count(list) == 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_added).getVisibility());
        tap(row(list, 0));
        assertEquals(find.getString(R.string.dev_added_tip), tip());
    }

    /** On Android 13+ the screen asks only for location; with that allowed, a band nearby is listed. */
    @Test
    public void findsABandWithTheLocationPermissionTheScreenAsksFor() {
        userWithHome("13900040204", 94204, 0);
        phoneReady();
        // Even with the nearby-Wi-Fi permission denied, the BLE scan still lists the band.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .denyPermissions(android.Manifest.permission.NEARBY_WIFI_DEVICES);
        inRange("H19", "C1:00:00:00:02:05");
        FindNearbyDeviceActivity find = fromMeTab();
        RecyclerView list = find.findViewById(R.id.rv_list);
        waitFor(() -> count(list) == 1);
        assertEquals("C1:00:00:00:02:05", text(row(list, 0), R.id.tv_desc));
    }

    @Test
    public void nothingFoundOffersAnotherScanAndManualAdding() {
        userWithHome("13900040203", 94203, 0);
        phoneReady();
        FindNearbyDeviceActivity find = fromMeTab();
        // Advancing 61 s of main-looper time lets the scan end with nothing found.
        shadowIdle(61_000);
        assertEquals(find.getString(R.string.dev_scan_no_dev), text(find, R.id.tv_tip));
        assertEquals(View.VISIBLE, find.findViewById(R.id.iv_no_device).getVisibility());
        assertEquals(View.VISIBLE, find.findViewById(R.id.btn_scan_again).getVisibility());
        tap(find, R.id.btn_manual_add);
        nextIntent(find, ManualAddDeviceActivity.class);
    }

    static void shadowIdle(long millis) {
        // Runs every main-looper task that falls due within the virtual time given.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
