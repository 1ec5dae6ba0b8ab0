/*
 * Drives the water purifier screens from a home tile: the status read from BackendServer, commands
 * sent from the main screen, the filter and settings screens it opens, and the alarm list grouped
 * by day. Each test logs into the same home first, seeds the device and its status or alarms, then
 * waits for the screens to show the server's answers. Commands are checked through afterRefresh,
 * which advances the main looper so the delayed status re-read runs.
 */
package com.android.bjcr.wristband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.waterpurifier.FilterElementActivity;
import com.android.bjcr.activity.device.waterpurifier.WaterPurifierActivity;
import com.android.bjcr.activity.device.waterpurifier.WaterPurifierPoliceListActivity;
import com.android.bjcr.activity.device.waterpurifier.WaterPurifierSetActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.gateway.GatewayTestBase;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.view.CustomSwitch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The water purifier: status, commands, filter, settings and alarm records. */
public class WaterPurifierTest extends GatewayTestBase {

    @Before
    public void setUp() {
        // Every test runs in home 80200 under the same mobile number.
        loginWithHome("13900000802", 80200);
    }

    /** Commands re-read the status 2 s after they are accepted. */
    private static void afterRefresh(BooleanSupplier cond) {
        // Each poll moves the main looper 500 ms forward before checking, so the 2 s re-read is
        // due after about four polls.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return cond.getAsBoolean();
        });
    }

    @Test
    public void statusCommandsFilterAndSettings() {
        DeviceModel wp = device(80201, "waterPurifier_1s", "净水器", 1);
        BackendServer.seed("waterStatus", "{deviceId:80201,pureTds:12.7,rawTds:180,moniTemp:25,childLock:0,getWaterYield:2,"
                + "localRecipe:107,lifeTime:30,err:0,manualWash:0,getWaterSwitch:0}");

        Intent open = tapTile(wp);
        assertEquals(WaterPurifierActivity.class.getName(), open.getComponent().getClassName());
        WaterPurifierActivity screen = Robolectric.buildActivity(WaterPurifierActivity.class, open).setup().get();
        // A pureTds of 12.7 is expected to show as "12", the whole part only.
        waitFor(() -> text(screen, R.id.tv_pure_tds).equals("12"));
        assertEquals("180", text(screen, R.id.tv_source_tds));
        // lifeTime 30 shows here as 30% left, while the filter screen below shows 100 - 30 = 70%.
        assertEquals("30%", text(screen, R.id.tv_filter_surplus));
        // getWaterYield 2 is expected at seek bar progress 1, one less.
        assertEquals(1, ((SeekBar) screen.findViewById(R.id.sb_yield)).getProgress());
        assertEquals(str(R.string.closed_1), text(screen, R.id.tv_child_safe));

        touch(screen.findViewById(R.id.cs_child_safe));
        // childLock was 0 (closed); the touch sends a command, and the new state appears only
        // after the re-read.
        afterRefresh(() -> text(screen, R.id.tv_child_safe).equals(str(R.string.opened_1)));

        int white = screen.getResources().getColor(R.color.white);
        tap(screen.findViewById(R.id.rl_hot_water));
        afterRefresh(() -> ((TextView) screen.findViewById(R.id.tv_hot_water)).getCurrentTextColor() == white);
        // Only the chosen temperature button turns white.
        assertFalse(((TextView) screen.findViewById(R.id.tv_normal_temp)).getCurrentTextColor() == white);

        tap(screen.findViewById(R.id.rl_filter));
        // The filter page is built from the intent that the tap started.
        FilterElementActivity filter = Robolectric.buildActivity(FilterElementActivity.class, next(screen)).setup().get();
        assertEquals("70%", text(filter, R.id.tv_progress));

        tap(screen.findViewById(R.id.rl_right));
        WaterPurifierSetActivity set = Robolectric.buildActivity(WaterPurifierSetActivity.class, next(screen)).setup().get();
        assertEquals("我的家", text(set, R.id.tv_room));
        tap(set.findViewById(R.id.btn_unbind));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Unbinding is confirmed in a dialog, and the settings screen closes once the server
        // accepts it.
        waitFor(set::isFinishing);
        // the device is gone: a command now fails and the switch goes back
        touch(screen.findViewById(R.id.cs_child_safe));
        waitFor(() -> "设备不存在".equals(tip()));
        // The switch was on after the first command, and the failed command leaves it on.
        assertEquals(true, ((CustomSwitch) screen.findViewById(R.id.cs_child_safe)).isChecked());
    }

    @Test
    public void anOfflinePurifierTakesNoCommands() {
        DeviceModel wp = device(80211, "waterPurifier_1s", "净水器", 0);
        WaterPurifierActivity screen = Robolectric.buildActivity(WaterPurifierActivity.class, tapTile(wp)).setup().get();
        // No status is seeded for this device, so the TDS reads 0.
        waitFor(() -> text(screen, R.id.tv_pure_tds).equals("0"));
        CustomSwitch lock = screen.findViewById(R.id.cs_child_safe);
        touch(lock);
        // With device status 0, commands stop at the no-connection tip and leave the switch
        // unchanged.
        assertEquals(str(R.string.no_wifi_tip), tip());
        assertFalse(lock.isChecked());
        tap(screen.findViewById(R.id.rl_make_tea));
        assertEquals(str(R.string.no_wifi_tip), tip());
    }

    @Test
    public void alarmRecordsAreGroupedByDay() throws Exception {
        DeviceModel wp = device(80221, "waterPurifier_1s", "净水器", 1);
        long now = System.currentTimeMillis();
        BackendServer.seed("waterAlarms", "[{deviceId:80221,time:" + (now - 86400000L) + ",content:'滤芯寿命不足'},"
                + "{deviceId:80221,time:" + now + ",content:'缺水'}]");
        // The alarm list takes the device as Gson JSON under DEVICE_MODEL, inside the INTENT_INFO
        // JSON string.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WaterPurifierPoliceListActivity.class).putExtra("INTENT_INFO",
                new JSONObject().put("DEVICE_MODEL", new com.google.gson.Gson().toJson(wp)).toString());
        WaterPurifierPoliceListActivity police = Robolectric.buildActivity(WaterPurifierPoliceListActivity.class, i).setup().get();
        RecyclerView days = police.findViewById(R.id.rv_list);
        // One alarm now and one a day earlier make two day groups, newest first.
        waitFor(() -> count(days) == 2);
        assertEquals(str(R.string.today), text(row(days, 0), R.id.tv_day));
        RecyclerView today = row(days, 0).findViewById(R.id.rv_list);
        // Each day row holds its own list, and today's only alarm is 缺水.
        assertEquals("缺水", text(row(today, 0), R.id.tv_name));
        assertEquals(str(R.string.yesterday), text(row(days, 1), R.id.tv_day));
    }
}
