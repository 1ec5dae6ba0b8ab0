/*
 * Drives the gateway's home screen against seeded back-end data: each test seeds a gateway, and
 * for the online one also sub-devices and an alert log, through the GatewayTestBase helpers, then
 * opens the screen by tapping its tile in the Me tab. Answers arrive asynchronously, so views are
 * read only after waitFor sees the expected text. The online gateway is followed through arming,
 * the alert history and the sub-device list. The offline one must refuse arming and alert
 * settings.
 */
package com.android.bjcr.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.gateway1c.GatewayActivity;
import com.android.bjcr.activity.device.gateway1c.GatewayHistoryListActivity;
import com.android.bjcr.activity.device.gateway1c.SubDevicesActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.DeviceModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The gateway's home screen, from its tile in the device grid. */
public class GatewayHomeTest extends GatewayTestBase {

    @Before
    public void setUp() {
        // Each test class logs in with its own mobile and home id, so the ids seeded below never
        // clash across classes.
        loginWithHome("13900000701", 70100);
    }

    @Test
    public void gatewayHomeArmsAndShowsSubDevicesAndTodaysAlert() {
        // The last argument is the link status: 1 shows as online here, while 0 in the offline
        // test shows as outline.
        DeviceModel gw = device(70101, "gateway_1c", "客厅网关", 1);
        subDevice(gw, 70102, "smoke_n1", "厨房烟感");
        subDevice(gw, 70103, "door_n1", "大门门磁");
        // createTime is the current time, so the alert falls on today; the history screen is later
        // expected to label its only day with the today string.
        BackendServer.seed("alertLogs", "{gatewayDeviceId:70101,subConfigId:70102,subDeviceTitle:'厨房烟感',alertData:'烟雾报警',createTime:"
                + System.currentTimeMillis() + "}");

        Intent open = tapTile(gw);
        // Checking the started component proves the tile routes a gateway_1c model to
        // GatewayActivity.
        assertEquals(GatewayActivity.class.getName(), open.getComponent().getClassName());
        GatewayActivity home = Robolectric.buildActivity(GatewayActivity.class, open).setup().get();
        // Both texts are waited for together so neither assertion can run before its data has been
        // drawn.
        waitFor(() -> text(home, R.id.tv_sub_num).equals("2") && text(home, R.id.tv_record_desc).equals("烟雾报警"));
        assertEquals("厨房烟感", text(home, R.id.tv_record_room_name));
        assertEquals(str(R.string.online), text(home, R.id.tv_wifi_status));
        assertEquals(str(R.string.alert_closed), text(home, R.id.tv_alert));

        // The gateway starts disarmed (alert_closed), so one tap on the alert background should
        // switch the label to alert_ing.
        tap(home.findViewById(R.id.rl_alert_bg));
        waitFor(() -> text(home, R.id.tv_alert).equals(str(R.string.alert_ing)));
        // the server keeps it: the screen opened again shows the gateway armed
        GatewayActivity again = Robolectric.buildActivity(GatewayActivity.class, open).setup().get();
        waitFor(() -> text(again, R.id.tv_alert).equals(str(R.string.alert_ing)));

        // next throws if the tap started nothing, so the history screen is built from the intent
        // actually started.
        tap(home.findViewById(R.id.rl_alert_record));
        GatewayHistoryListActivity alerts = Robolectric.buildActivity(GatewayHistoryListActivity.class, next(home)).setup().get();
        RecyclerView days = alerts.findViewById(R.id.rv_list);
        // A single alert seeded today gives a single day group.
        waitFor(() -> count(days) == 1);
        assertEquals(str(R.string.today), text(row(days, 0), R.id.tv_day));

        tap(home.findViewById(R.id.rl_sub_dev));
        Intent subs = next(home);
        assertEquals(SubDevicesActivity.class.getName(), subs.getComponent().getClassName());
        SubDevicesActivity list = Robolectric.buildActivity(SubDevicesActivity.class, subs).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 2);
        // The first-seeded sub-device is expected in the first row.
        assertEquals("厨房烟感", text(row(rv, 0), R.id.tv_left));
    }

    @Test
    public void offlineGatewayIsNotArmed() {
        DeviceModel gw = device(70111, "gateway_1c", "书房网关", 0);
        GatewayActivity home = Robolectric.buildActivity(GatewayActivity.class, tapTile(gw)).setup().get();
        // No sub-devices are seeded for this gateway, so the count must read 0.
        waitFor(() -> text(home, R.id.tv_sub_num).equals("0"));
        assertEquals(str(R.string.outline), text(home, R.id.tv_wifi_status));

        tap(home.findViewById(R.id.rl_alert_bg));
        assertEquals(str(R.string.no_wifi_tip), tip());
        assertEquals(str(R.string.alert_closed), text(home, R.id.tv_alert));
        tap(home.findViewById(R.id.rl_alert_set));
        // getNextStartedActivity is read directly, not through next, because the assertion is that
        // nothing was started.
        assertNull(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
        // No alert logs are seeded for this gateway, so the empty-message view is expected.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_msg).getVisibility());
    }
}
