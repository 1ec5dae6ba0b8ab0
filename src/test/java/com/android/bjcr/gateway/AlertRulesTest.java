/*
 * Tests a gateway's alert settings, trigger conditions and effective-time repeat, using the test
 * server seeded in setUp(). openAlertSet() seeds an armed gateway status, opens the gateway
 * screen, and opens the alert settings from the intent it starts. Each next screen is built by
 * hand from the intent the previous one started. Results are passed back with receiveResult, since
 * the screens are not chained automatically. Later screens are checked against the conditions the
 * server now holds.
 */
package com.android.bjcr.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.gateway1c.DevTriggerActionActivity;
import com.android.bjcr.activity.device.gateway1c.EffectTimeSetActivity;
import com.android.bjcr.activity.device.gateway1c.GatewayActivity;
import com.android.bjcr.activity.device.gateway1c.GatewayAlertSetActivity;
import com.android.bjcr.activity.device.gateway1c.SelectDevTriggerActivity;
import com.android.bjcr.activity.device.gateway1c.TriggerConditionsActivity;
import com.android.bjcr.activity.device.gateway1c.WeekRepeatActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.dialog.WheelDialogFrag;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.GatewayStatusModel;
import com.android.bjcr.user.UserTestBase;
import com.android.bjcr.view.CustomSwitch;
import com.android.bjcr.view.WheelRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Alert settings of a gateway, its trigger conditions and the effective time. */
public class AlertRulesTest extends GatewayTestBase {

    @Before
    public void setUp() {
        loginWithHome("13900000702", 70200);
    }

    /** Opens the alert settings once the gateway's screen shows its status (armed here, unlike the screen's start), which it hands on to them. */
    private GatewayAlertSetActivity openAlertSet(DeviceModel gw) {
        // alertState 1 makes the gateway screen show alert_ing, which the helper waits for.
        // alarmNotice 1 makes the notice switch start checked.
        BackendServer.seed("gatewayStatus", "{deviceId:" + gw.getId() + ",zigbeenetStatus:0,localalarmStatus:0,alertState:1,alarmNotice:1}");
        GatewayActivity home = Robolectric.buildActivity(GatewayActivity.class, tapTile(gw)).setup().get();
        waitFor(() -> str(R.string.alert_ing).equals(text(home, R.id.tv_alert)));
        tap(home.findViewById(R.id.rl_alert_set));
        Intent set = next(home);
        assertEquals(GatewayAlertSetActivity.class.getName(), set.getComponent().getClassName());
        return Robolectric.buildActivity(GatewayAlertSetActivity.class, set).setup().get();
    }

    @Test
    public void addDoorConditionAndTurnNoticesOff() {
        DeviceModel gw = device(70201, "gateway_1c", "网关", 1);
        subDevice(gw, 70202, "door_n1", "大门门磁");
        GatewayAlertSetActivity alertSet = openAlertSet(gw);

        CustomSwitch notice = alertSet.findViewById(R.id.cs_alarm_notice);
        waitFor(notice::isChecked);
        // Turning the switch off sets a result carrying the status with alarmNotice 0.
        touch(notice);
        waitFor(() -> shadowOf(alertSet).getResultIntent() != null);
        GatewayStatusModel status = shadowOf(alertSet).getResultIntent().getParcelableExtra("gatewayStatusModel");
        assertEquals(0, status.getAlarmNotice());

        tap(alertSet.findViewById(R.id.rl_dev_trigger));
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later to refresh its list.
        ActivityController<TriggerConditionsActivity> conditions =
                Robolectric.buildActivity(TriggerConditionsActivity.class, next(alertSet)).setup();
        waitFor(() -> conditions.get().findViewById(R.id.tv_null_tip).getVisibility() == View.VISIBLE);

        tap(conditions.get().findViewById(R.id.btn_add));
        SelectDevTriggerActivity select = Robolectric.buildActivity(SelectDevTriggerActivity.class, next(conditions.get())).setup().get();
        RecyclerView sensors = select.findViewById(R.id.rv_list);
        // The gateway has one sub-device, the door sensor, so the picker lists a single row. That
        // sensor offers three actions.
        assertEquals(1, count(sensors));
        tap(row(sensors, 0));
        Intent actionIntent = next(select);
        DevTriggerActionActivity action = Robolectric.buildActivity(DevTriggerActionActivity.class, actionIntent).setup().get();
        RecyclerView rows = action.findViewById(R.id.rv_list);
        assertEquals(3, count(rows));
        tap(row(rows, 0));
        assertTrue(((CheckBox) row(rows, 0).findViewById(R.id.cb_check)).isChecked());
        tap(action.findViewById(R.id.rl_right));
        waitFor(action::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(action).getResultCode());
        // An empty OK result is enough to make the picker finish.
        shadowOf(select).receiveResult(actionIntent, Activity.RESULT_OK, new Intent());
        assertTrue(select.isFinishing());

        // The conditions screen is cycled through pause and resume. The test relies on resuming to
        // reload the list and show the saved condition.
        conditions.pause().resume();
        RecyclerView list = conditions.get().findViewById(R.id.srv_list);
        waitFor(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("大门门磁", text(row, R.id.tv_left));
        // The saved row shows the sensor's name and its first action, gate_magnetism_on.
        assertEquals(str(R.string.gate_magnetism_on), text(row, R.id.tv_right));
    }

    @Test
    public void conditionNeedsAChoice() {
        DeviceModel gw = device(70211, "gateway_1c", "网关", 1);
        DeviceModel smoke = subDevice(gw, 70212, "smoke_n1", "烟感");
        // The action screen reads INTENT_INFO as JSON. Each model's Gson JSON is quoted as a
        // string value under GATEWAY_DEVICE_MODEL and DEVICE_MODEL, as json() builds at 651.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DevTriggerActionActivity.class)
                .putExtra("INTENT_INFO", "{\"GATEWAY_DEVICE_MODEL\":" + org.json.JSONObject.quote(new com.google.gson.Gson().toJson(gw))
                        + ",\"DEVICE_MODEL\":" + org.json.JSONObject.quote(new com.google.gson.Gson().toJson(smoke)) + "}");
        DevTriggerActionActivity action = Robolectric.buildActivity(DevTriggerActionActivity.class, i).setup().get();
        // Saving with no action chosen shows please_chose and keeps the screen open.
        tap(action.findViewById(R.id.rl_right));
        assertEquals(str(R.string.please_chose), tip());
        assertFalse(action.isFinishing());
    }

    /** A temperature/humidity sensor's condition is set to damp on the humidity wheel. */
    @Test
    public void addDampHumidityCondition() {
        DeviceModel gw = device(70231, "gateway_1c", "网关", 1);
        DeviceModel th = subDevice(gw, 70232, "temp_rh_n1", "温湿度");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Intent i = intent(DevTriggerActionActivity.class, json("GATEWAY_DEVICE_MODEL", gson.toJson(gw), "DEVICE_MODEL", gson.toJson(th)));
        DevTriggerActionActivity action = Robolectric.buildActivity(DevTriggerActionActivity.class, i).setup().get();
        RecyclerView rows = action.findViewById(R.id.rv_list);
        // Row 1 of the humidity sensor's actions opens a wheel dialog fragment.
        UserTestBase.tap(row(rows, 1));
        Dialog wheel = UserTestBase.dialogFragment(action, WheelDialogFrag.class).getDialog();
        WheelRecyclerView levels = wheel.findViewById(R.id.wrv_content);
        // The wheel must be laid out with dry in slot 1 before it is scrolled, or the scroll
        // distance would start from the wrong entry.
        waitFor(() -> levels.getChildCount() > 2 && str(R.string.dry).equals(text(levels.getChildAt(1), R.id.tv_content)));
        levels.smoothScrollBy(0, 2 * levels.getItemHeight()); // turned two rows up, as a finger does
        // Two item heights move slot 1 from dry to damp. The test waits until the scroll settles
        // before confirming.
        waitFor(() -> levels.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && str(R.string.damp).equals(text(levels.getChildAt(1), R.id.tv_content)));
        tap(wheel.findViewById(R.id.tv_confirm));
        assertEquals(str(R.string.damp), text(row(rows, 1), R.id.tv_right));
        tap(action.findViewById(R.id.rl_right));
        waitFor(action::isFinishing);

        // A fresh conditions screen for the gateway loads the saved condition, shown as the
        // humidity label followed by damp.
        TriggerConditionsActivity conditions = Robolectric.buildActivity(TriggerConditionsActivity.class,
                intent(TriggerConditionsActivity.class, json("DEVICE_MODEL", gson.toJson(gw)))).setup().get();
        RecyclerView list = conditions.findViewById(R.id.srv_list);
        waitFor(() -> count(list) == 1);
        assertEquals(str(R.string.humidity) + str(R.string.damp), text(row(list, 0), R.id.tv_right));
    }

    @Test
    public void effectiveTimeRepeatsOnTheDaysLeftChecked() {
        DeviceModel gw = device(70221, "gateway_1c", "网关", 1);
        GatewayAlertSetActivity alertSet = openAlertSet(gw);
        tap(alertSet.findViewById(R.id.rl_effect_time));
        EffectTimeSetActivity effect = Robolectric.buildActivity(EffectTimeSetActivity.class, next(alertSet)).setup().get();
        tap(effect.findViewById(R.id.rl_repeat));
        Intent repeatIntent = next(effect);
        WeekRepeatActivity week = Robolectric.buildActivity(WeekRepeatActivity.class, repeatIntent).setup().get();
        // The week screen starts with box 7 checked.
        assertTrue(((CheckBox) week.findViewById(R.id.cb_7)).isChecked());
        // a tap on the Saturday and Sunday rows clears their boxes
        tap(week.findViewById(R.id.rl_week_6));
        tap(week.findViewById(R.id.rl_week_7));
        assertFalse(((CheckBox) week.findViewById(R.id.cb_7)).isChecked());
        tap(week.findViewById(R.id.rl_right));
        // The result 0b0011111 is 31: five low bits set and the two high bits clear, after the two
        // weekend rows were unticked.
        assertEquals(0b0011111, shadowOf(week).getResultIntent().getIntExtra("repeat", -1));
    }

    /** Monday to Friday, chosen on the week screen, reads as every workday on the effective time. */
    @Test
    public void workdaysChosenReadAsEveryWorkday() {
        // The effective-time screen also opens with no intent extras.
        EffectTimeSetActivity effect = Robolectric.buildActivity(EffectTimeSetActivity.class).setup().get();
        tap(effect.findViewById(R.id.rl_repeat));
        Intent repeatIntent = next(effect);
        WeekRepeatActivity week = Robolectric.buildActivity(WeekRepeatActivity.class, repeatIntent).setup().get();
        tap(week.findViewById(R.id.rl_week_6));
        tap(week.findViewById(R.id.rl_week_7));
        tap(week.findViewById(R.id.rl_right));
        // Passing the week result back makes the screen show Monday to Friday as every_workday.
        shadowOf(effect).receiveResult(repeatIntent, Activity.RESULT_OK, shadowOf(week).getResultIntent());
        assertEquals(str(R.string.every_workday), text(effect, R.id.tv_repeat));
    }
}
