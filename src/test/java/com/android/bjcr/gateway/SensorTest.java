/*
 * Exercises sensor sub-devices of a gateway against seeded back-end data. A gas sensor is checked
 * for alarm status, latest alert, rename, day-grouped logs and settings. An infrared sensor is
 * unbound from its settings screen, and a smoke sensor sits under an offline gateway. Most screens
 * are reached by tapping the sensor's tile; the infrared settings screen is built straight from an
 * intent carrying the model as JSON. Results are checked on screen, in the cached device list, or
 * by asking the server through the app's own HTTP client.
 */
package com.android.bjcr.gateway;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.device.gateway1c.SubDeviceLogsActivity;
import com.android.bjcr.activity.device.gateway1c.gas.GasActivity;
import com.android.bjcr.activity.device.gateway1c.gas.GasSetActivity;
import com.android.bjcr.activity.device.gateway1c.infrared.InfraredSetActivity;
import com.android.bjcr.activity.device.gateway1c.smoke.SmokeActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** A sensor under the gateway, from its tile: status, today's alert, rename, logs and settings. */
public class SensorTest extends GatewayTestBase {

    @Before
    public void setUp() {
        loginWithHome("13900000703", 70300);
    }

    @Test
    public void gasSensorShowsItsAlarmLogsAndSettings() {
        DeviceModel gw = device(70301, "gateway_1c", "网关", 1);
        // alarmStatus:1 is appended to the reported fields, and the screen is expected to show it
        // as alarming.
        DeviceModel gas = subDevice(gw, 70302, "gas_n1", "燃气", ",alarmStatus:1");
        // One timestamp is shared so the alert and the newer log both fall on today; the older log
        // is 60000 ms (one minute) earlier.
        long now = System.currentTimeMillis();
        BackendServer.seed("alertLogs", "{gatewayDeviceId:70301,subConfigId:70302,subDeviceTitle:'燃气',alertData:'燃气泄漏',createTime:" + now + "}");
        BackendServer.seed("subLogs", "[{gatewayDeviceId:70301,subConfigId:70302,subDeviceTitle:'燃气',logData:'检测正常',returnCreateTime:" + (now - 60000) + "},"
                + "{gatewayDeviceId:70301,subConfigId:70302,subDeviceTitle:'燃气',logData:'燃气泄漏',returnCreateTime:" + now + "}]");

        Intent open = tapTile(gas);
        assertEquals(GasActivity.class.getName(), open.getComponent().getClassName());
        GasActivity screen = Robolectric.buildActivity(GasActivity.class, open).setup().get();
        // Status and latest alert are waited for together so neither is asserted before it is
        // drawn.
        waitFor(() -> text(screen, R.id.tv_dev_status).equals(str(R.string.alarming)) && text(screen, R.id.tv_record_desc).equals("燃气泄漏"));
        assertEquals(str(R.string.please_check_family_status), text(screen, R.id.tv_status));

        // Tapping the title opens the rename dialog that rename fills in and confirms.
        tap(screen.findViewById(R.id.tv_title));
        rename("厨房燃气");
        waitFor(() -> text(screen, R.id.tv_title).equals("厨房燃气"));
        // The rename is expected to reach the cached device model found by its sub id, not just
        // the title view.
        assertEquals("厨房燃气", BjcrConstants.getDeviceModelFromSubId(70302).getDeviceTitle());

        tap(screen.findViewById(R.id.rl_dev_record));
        SubDeviceLogsActivity logs = Robolectric.buildActivity(SubDeviceLogsActivity.class, next(screen)).setup().get();
        RecyclerView days = logs.findViewById(R.id.rv_list);
        // Both logs are from today, so they form one day group.
        waitFor(() -> count(days) == 1);
        assertEquals(str(R.string.today), text(row(days, 0), R.id.tv_day));
        // Each day row holds its own nested list of that day's logs.
        RecyclerView today = row(days, 0).findViewById(R.id.rv_list);
        assertEquals(2, count(today));
        // The newest log is expected first: the leak at now is row 0, though it was seeded second.
        assertEquals("燃气泄漏", text(row(today, 0), R.id.tv_right));

        tap(screen.findViewById(R.id.rl_right));
        GasSetActivity set = Robolectric.buildActivity(GasSetActivity.class, next(screen)).setup().get();
        assertEquals("我的家", text(set, R.id.tv_room));
        tap(set.findViewById(R.id.rl_user_manual));
        // The user manual opens the web screen.
        assertEquals(BridgeWebActivity.class.getName(), next(set).getComponent().getClassName());
    }

    /** A sensor unbound in its settings leaves its gateway (the screen hides the button, so it is clicked as its code does). */
    @Test
    public void anUnboundSensorLeavesItsGateway() {
        DeviceModel gw = device(70321, "gateway_1c", "网关", 1);
        DeviceModel infrared = subDevice(gw, 70322, "person_ir_n1", "红外");
        InfraredSetActivity set = Robolectric.buildActivity(InfraredSetActivity.class,
                intent(InfraredSetActivity.class, json("DEVICE_MODEL", new Gson().toJson(infrared)))).setup().get();
        set.findViewById(R.id.btn_unbind).performClick();
        waitFor(set::isFinishing);
        AtomicReference<Integer> left = new AtomicReference<>();
        // Asks the server how many sub-devices the gateway still has; only onSuccess stores an
        // answer.
        GatewayHttp.getSubDevSize(Collections.singletonList(70321L), new CallBack<CallBackModel<Integer>>() {
            @Override
            public void onSuccess(CallBackModel<Integer> result, String message) {
                left.set(result.getData());
            }
        });
        waitFor(() -> left.get() != null);
        // Zero left shows the unbind reached the server, not only the screen.
        assertEquals(0, (int) left.get());
    }

    @Test
    public void sensorOfAnOfflineGatewayShowsDisconnected() {
        // Link status 0 here; subDevice copies the gateway's link status into the sensor's cached
        // model, so the sensor is offline too.
        DeviceModel gw = device(70311, "gateway_1c", "网关", 0);
        DeviceModel smoke = subDevice(gw, 70312, "smoke_n1", "烟感", ",alarmStatus:1");
        SmokeActivity screen = Robolectric.buildActivity(SmokeActivity.class, tapTile(smoke)).setup().get();
        // the status shows also on the device list's refresh, which may come before the screen's own answer and its tip
        waitFor(() -> text(screen, R.id.tv_dev_status).equals(str(R.string.disconnected_1)) && tip() != null);
        // With the gateway offline the tip is no_wifi_tip, and the status line reads
        // disconnected_1_tip instead of the alarm text.
        assertEquals(str(R.string.no_wifi_tip), tip());
        assertEquals(str(R.string.disconnected_1_tip), text(screen, R.id.tv_status));
    }
}
