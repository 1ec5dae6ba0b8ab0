/*
 * Robolectric tests that drive the wristband screens end to end: each test seeds BackendServer
 * data, creates a band with bandInRange (advertising, so it connects) or plain device (never
 * connects), and opens screens from the intents that taps produce or that screen() builds. The
 * tests then tap views, post EventBus events or call the band connection's listeners, and assert
 * on texts, chart entries, started activities and stored settings. setUp and outOfRange bracket
 * every test, because the login, the band connection and the list of advertising devices outlive a
 * single test. The last tests cover the camera screen and the firmware-update callback without any
 * band screen.
 */
package com.android.bjcr.wristband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.device.wristband.HeartRateActivity;
import com.android.bjcr.activity.device.wristband.HeartRateRecordActivity;
import com.android.bjcr.activity.device.wristband.WristbandActivity;
import com.android.bjcr.activity.device.wristband.WristbandAlarmSetActivity;
import com.android.bjcr.activity.device.wristband.WristbandAlarmsActivity;
import com.android.bjcr.activity.device.wristband.WristbandCameraActivity;
import com.android.bjcr.activity.device.wristband.WristbandMessageActivity;
import com.android.bjcr.activity.device.wristband.WristbandSetActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.ble.update.BleUpdateCallback;
import com.android.bjcr.ble.update.BleUpdateEvent;
import com.android.bjcr.ble.update.BleUpdateStatics;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.dialog.WheelAddressDialog;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.gateway.GatewayTestBase;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.user.UserTestBase;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.CustomSwitch;
import com.android.bjcr.view.WheelRecyclerView;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.cjt2325.cameralibrary.JCameraView;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The band's screens. A band connects when it is in range (CRP stand-in); the device cloud comes up with it. */
public class WristbandTest extends GatewayTestBase {

    @Before
    public void setUp() {
        // Every test starts from a logged-in account with a home, which the tile and device
        // helpers of the base class work on.
        loginWithHome("13900000801", 80100);
        // Fine location is granted up front for every test; Android ties Bluetooth LE scanning to
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void outOfRange() {
        // The band connection is held by the WristbandHelper singleton, so it is dropped here or
        // the next test would start already connected.
        WristbandHelper.getInstance().disConnect();
        // Clearing the shared range list keeps a band advertised by one test from connecting in
        // the next.
        BleManager.devicesInRange().clear();
    }

    /** A band bound as the app binds one (with its device-cloud name), advertising near the phone, Bluetooth on. */
    private static DeviceModel bandInRange(long id, String title) {
        // The extra config string gives the band its device-cloud product key and a title of "SN"
        // followed by the id, for example SN80121.
        DeviceModel band = device(id, "wristband", title, 1, ",aliyunProductKey:'wristband',aliyunDeviceTitle:'SN" + id + "'");
        // Advertising under the band's own MAC address is what lets the app find and connect to
        // it.
        BleManager.devicesInRange().add(new BleDevice(band.getMacAddress(), "CXB"));
        // Bluetooth must be on as well, or nothing connects even with the band advertising.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return band;
    }

    private static Intent screen(Class<?> c, DeviceModel band) throws Exception {
        // The screens read INTENT_INFO as a JSON object whose DEVICE_MODEL value is itself a JSON
        // string of the band, so the model is serialized twice.
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("INTENT_INFO",
                new JSONObject().put("DEVICE_MODEL", new com.google.gson.Gson().toJson(band)).toString());
    }

    @Test
    public void dashboardWaitsForTheBandAndHeartRateShowsHistoryAndNewReadings() throws Exception {
        // Made with device rather than bandInRange, so nothing advertises and the band stays
        // disconnected for the whole test.
        DeviceModel band = device(80101, "wristband", "我的手环", 1);
        long now = System.currentTimeMillis();
        // Two readings, two hours and one hour old; 82 is the newer one and is expected to win as
        // the current value.
        BackendServer.seed("bandHeartRate", "[{deviceId:80101,heartRate:70,time:" + (now - 7200000) + "},"
                + "{deviceId:80101,heartRate:82,time:" + (now - 3600000) + "}]");

        Intent open = tapTile(band);
        assertEquals(WristbandActivity.class.getName(), open.getComponent().getClassName());
        WristbandActivity dash = Robolectric.buildActivity(WristbandActivity.class, open).setup().get();
        assertEquals("我的手环", text(dash, R.id.tv_title));
        // the band is not in range and never connects, so the detail tiles stay closed
        tap(dash.findViewById(R.id.rl_heart_rate));
        // No intent was started, which shows that the closed tile swallowed the tap.
        assertNull(shadowOf(dash).getNextStartedActivity());

        // Opened directly, since the dashboard will not open it while the band is disconnected.
        HeartRateActivity heart = Robolectric.buildActivity(HeartRateActivity.class, screen(HeartRateActivity.class, band)).setup().get();
        waitFor(() -> text(heart, R.id.tv_heart_rate).equals("82"));
        BarChart chart = heart.findViewById(R.id.b_chart);
        BarData data = chart.getData();
        // The newest reading sits at entry 6 and the older one at entry 5, so the chart runs
        // oldest to newest toward its end.
        assertEquals(82f, data.getDataSets().get(0).getEntryForIndex(6).getY(), 0);
        assertEquals(70f, data.getDataSets().get(0).getEntryForIndex(5).getY(), 0);

        // a single measurement as the band helper reports it
        HeartRateModel reading = new HeartRateModel();
        reading.setHeartRate(95);
        reading.setTime(now);
        EventBus.getDefault().post(new BleIntegrateBandCommandEvent(band.getMacAddress(), BleIntegrateBandCommandEvent.HEART_RATE, reading));
        // Asserted right after post with no waiting, which holds only while the screen handles the
        // event on the posting thread, EventBus's default.
        assertEquals("95", text(heart, R.id.tv_heart_rate));

        tap(heart.findViewById(R.id.rl_right));
        HeartRateRecordActivity record = Robolectric.buildActivity(HeartRateRecordActivity.class, next(heart)).setup().get();
        RecyclerView list = record.findViewById(R.id.rv_list);
        // Two rows, one per seeded reading; row 0 shows 82, so the record list puts the newest
        // first.
        waitFor(() -> count(list) == 2);
        assertEquals("82", text(row(list, 0), R.id.tv_value));
    }

    /** A band in range connects, and the dashboard then loads its history from the server. */
    @Test
    public void aBandInRangeConnectsAndTheDashboardLoadsItsHistory() throws Exception {
        DeviceModel band = bandInRange(80121, "我的手环");
        long now = System.currentTimeMillis();
        BackendServer.seed("bandHeartRate", "{deviceId:80121,heartRate:76,time:" + now + "}");
        // Yesterday's date is split into year, month and day; parseInt drops leading zeros, so a
        // month of "03" is seeded as 3.
        String[] yesterday = StringUtil.getDate(now - 86400000L, "yyyy-MM-dd").split("-");
        BackendServer.seed("bandSteps", "{deviceId:80121,year:" + yesterday[0] + ",month:" + Integer.parseInt(yesterday[1])
                + ",day:" + Integer.parseInt(yesterday[2]) + ",stepCount:6500}");

        WristbandActivity dash = Robolectric.buildActivity(WristbandActivity.class, tapTile(band)).setup().get();
        // The dashboard shows the value with a BPM suffix, while the heart rate screen shows the
        // bare number.
        waitFor(() -> text(dash, R.id.tv_heart_rate).equals("76BPM"));
        BarChart steps = dash.findViewById(R.id.b_chart_step);
        // Yesterday's 6500 steps land at entry 5 of the step chart.
        assertEquals(6500f, steps.getData().getDataSets().get(0).getEntryForIndex(5).getY(), 0);

        // the band answers the sleep sync with its night
        WristbandHelper.getInstance().getBleConnection().getSleepChangeListener().onSleepChange(new CRPSleepInfo(420, 120, 240, 60, null));
        // The first CRPSleepInfo value, 420, is what the dashboard shows, followed by the minute
        // unit.
        assertEquals("420" + str(R.string.minute), text(dash, R.id.tv_sleep));
        tap(dash.findViewById(R.id.rl_heart_rate));
        // With the band connected, the same tile that stayed closed in the first test now opens
        // the heart rate screen.
        assertEquals(HeartRateActivity.class.getName(), next(dash).getComponent().getClassName());
    }

    /** With the band connected, its settings are saved through the device cloud, and the band keeps an alarm. */
    @Test
    public void bandSettingsAreSavedOnceTheBandIsConnected() throws Exception {
        DeviceModel band = bandInRange(80131, "手环");
        // incomeAlert starts at 1 here, which the notice screen's result is checked against below.
        BackendServer.seed("deviceConfigs", new JSONObject().put("deviceId", 80131).put("configContent",
                "{\"userHeight\":170,\"incomeAlert\":1}").toString());
        // SMS permissions are granted so that touching the SMS switch is not stopped at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        WristbandActivity dash = Robolectric.buildActivity(WristbandActivity.class, tapTile(band)).setup().get();
        // Step chart data appearing marks the dashboard as loaded before the test moves on to the
        // settings.
        waitFor(() -> ((BarChart) dash.findViewById(R.id.b_chart_step)).getData() != null);

        tap(dash.findViewById(R.id.rl_right));
        WristbandSetActivity set = Robolectric.buildActivity(WristbandSetActivity.class, next(dash)).setup().get();
        // The version text comes from the connected band, so this waits for the connection's
        // answer.
        waitFor(() -> text(set, R.id.tv_version).equals("V1.0.0"));
        tap(set.findViewById(R.id.rl_app_notice));
        WristbandMessageActivity notice = Robolectric.buildActivity(WristbandMessageActivity.class, next(set)).setup().get();
        touch(notice.findViewById(R.id.cv_sms));
        tap(notice.findViewById(R.id.rl_right));
        waitFor(notice::isFinishing);
        // The SMS switch turns the seeded incomeAlert of 1 into 3 in the result handed back to the
        // settings screen.
        assertEquals(3, shadowOf(notice).getResultIntent().getIntExtra("incomeAlert", -1));

        tap(set.findViewById(R.id.rl_alarm));
        WristbandAlarmsActivity alarms = Robolectric.buildActivity(WristbandAlarmsActivity.class, next(set)).setup().get();
        // Alarm 1 reads as 00:00 once the alarms have been read from the band.
        waitFor(() -> text(alarms, R.id.tv_time_1).equals("00:00"));
        tap(alarms.findViewById(R.id.rl_alarm_1));
        WristbandAlarmSetActivity alarm = Robolectric.buildActivity(WristbandAlarmSetActivity.class, next(alarms)).setup().get();
        tap(alarm.findViewById(R.id.cb_1));
        // The repeat text is captured after cb_1 is ticked, to compare with what the reopened list
        // shows.
        String repeat = text(alarm, R.id.tv_repeat);
        tap(alarm.findViewById(R.id.rl_right));
        waitFor(alarm::isFinishing);

        tap(set.findViewById(R.id.rl_alarm));
        WristbandAlarmsActivity again = Robolectric.buildActivity(WristbandAlarmsActivity.class, next(set)).setup().get();
        // The reopened list shows the same repeat text, so the alarm was kept, not only shown on
        // the set screen.
        waitFor(() -> text(again, R.id.tv_repeat_1).equals(repeat));
        // The tick must have changed the repeat away from the one-time label, or the comparison
        // above would prove nothing.
        assertTrue(!repeat.equals(str(R.string.only_one)));
    }

    /** The band leaves after its alarms were read; switching an alarm on then still works. */
    @Test
    public void anAlarmSwitchedAfterTheBandLeftDoesNotCrash() throws Exception {
        DeviceModel band = bandInRange(80141, "手环");
        WristbandActivity dash = Robolectric.buildActivity(WristbandActivity.class, tapTile(band)).setup().get();
        waitFor(() -> ((BarChart) dash.findViewById(R.id.b_chart_step)).getData() != null);
        tap(dash.findViewById(R.id.rl_right));
        WristbandSetActivity set = Robolectric.buildActivity(WristbandSetActivity.class, next(dash)).setup().get();
        tap(set.findViewById(R.id.rl_alarm));
        WristbandAlarmsActivity alarms = Robolectric.buildActivity(WristbandAlarmsActivity.class, next(set)).setup().get();
        waitFor(() -> text(alarms, R.id.tv_time_1).equals("00:00"));

        // The band leaves range and disconnects after the alarms were read, while the alarms
        // screen stays open.
        BleManager.devicesInRange().clear();
        WristbandHelper.getInstance().disConnect();
        touch(alarms.findViewById(R.id.cs_on_off_1));
        // Idling the main looper runs whatever the switch posted, so a crash in it would surface
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CustomSwitch) alarms.findViewById(R.id.cs_on_off_1)).isChecked());
        // The time text takes the theme colour, as it does for an alarm that is on.
        assertEquals(alarms.getResources().getColor(R.color.theme), ((TextView) alarms.findViewById(R.id.tv_time_1)).getCurrentTextColor());
    }

    /** A weather location without cities (台湾 has none in the region list) is picked on the wheel: the band gets the region itself. */
    @Test
    public void aWeatherRegionWithoutCitiesIsSentAsItself() throws Exception {
        DeviceModel band = bandInRange(80151, "手环");
        // The band starts with a city location, which the wheel below is moved away from.
        BackendServer.seed("deviceConfigs", new JSONObject().put("deviceId", 80151).put("configContent",
                "{\"weatherLocationCode\":\"340100\",\"weatherLocationTitle\":\"安徽-合肥市\"}").toString());
        WristbandActivity dash = Robolectric.buildActivity(WristbandActivity.class, tapTile(band)).setup().get();
        waitFor(() -> ((BarChart) dash.findViewById(R.id.b_chart_step)).getData() != null);
        tap(dash.findViewById(R.id.rl_right));
        WristbandSetActivity set = Robolectric.buildActivity(WristbandSetActivity.class, next(dash)).setup().get();
        waitFor(() -> text(set, R.id.tv_version).equals("V1.0.0"));

        UserTestBase.tap(set.findViewById(R.id.rl_weather));
        Dialog picker = UserTestBase.dialogFragment(set, WheelAddressDialog.class).getDialog();
        WheelRecyclerView regions = picker.findViewById(R.id.wrv_content1);
        // Child 1 is the wheel's selected row; the wait holds until the list has rows and 安徽 sits
        // in that slot.
        waitFor(() -> regions.getChildCount() > 2 && "安徽".equals(text(regions.getChildAt(1), R.id.tv_content)));
        // Scrolling by exactly one row height moves the next region into the selected slot.
        regions.smoothScrollBy(0, regions.getItemHeight()); // turned one row up, as a finger does
        // The wait covers both the scroll settling and 台湾 reaching the selected row before confirm
        // is tapped.
        waitFor(() -> regions.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && "台湾".equals(text(regions.getChildAt(1), R.id.tv_content)));
        tap(picker.findViewById(R.id.tv_confirm));

        waitFor(() -> text(set, R.id.tv_weather).equals("台湾"));
        // The saved location code is the region's own code, stored in local band settings under
        // the band's id.
        assertEquals("710000", LocalStorageUtil.getIntegrateBandSetModel(band.getId()).getWeatherLocationCode());
    }

    @Test
    public void settingsLoadTheBandConfigRenameAndUnbind() throws Exception {
        // Made with device, so these settings load from the server config with no band in range.
        DeviceModel band = device(80111, "wristband", "手环", 1);
        BackendServer.seed("deviceConfigs", new JSONObject().put("deviceId", 80111).put("configContent",
                "{\"userHeight\":175,\"aimStepCount\":8000,\"weatherLocationTitle\":\"广东-深圳\",\"incomeAlert\":1}").toString());

        WristbandActivity dash = Robolectric.buildActivity(WristbandActivity.class, tapTile(band)).setup().get();
        tap(dash.findViewById(R.id.rl_right));
        Intent setIntent = next(dash);
        assertEquals(WristbandSetActivity.class.getName(), setIntent.getComponent().getClassName());
        WristbandSetActivity set = Robolectric.buildActivity(WristbandSetActivity.class, setIntent).setup().get();
        // A userHeight of 175 is shown with a cm suffix.
        waitFor(() -> text(set, R.id.tv_height).equals("175cm"));
        assertEquals("手环", text(set, R.id.tv_rename));

        tap(set.findViewById(R.id.rl_rename));
        rename("跑步手环");
        waitFor(() -> text(set, R.id.tv_rename).equals("跑步手环"));

        tap(set.findViewById(R.id.rl_alarm));
        // The alarm tile opens the alarms screen even with no band connected.
        assertEquals(WristbandAlarmsActivity.class.getName(), next(set).getComponent().getClassName());

        tap(set.findViewById(R.id.btn_unbind));
        waitFor(() -> {
            // peekNextStartedActivity leaves the intent queued, so it can be checked again on each
            // poll.
            Intent i = shadowOf(set).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        // Once unbound, the device's config must be gone on the server; a success stores a marker
        // so the assertion below fails visibly.
        AtomicReference<String> gone = new AtomicReference<>();
        DeviceHttp.getDeviceConfig(80111, new CallBack<CallBackModel<com.android.bjcr.model.DeviceConfigModel>>() {
            @Override
            public void onSuccess(CallBackModel<com.android.bjcr.model.DeviceConfigModel> m, String msg) {
                gone.set("still bound");
            }

            @Override
            public void onFailure(String message, String code) {
                gone.set(message);
            }
        });
        waitFor(() -> gone.get() != null);
        // The server's not-found message is expected, which confirms that the unbind deleted the
        // device.
        assertEquals("设备不存在", gone.get());
    }

    @Test
    public void cameraScreenNeedsCameraAccess() {
        // WristbandHelper opens it when the band's shutter is pressed
        WristbandCameraActivity denied = Robolectric.buildActivity(WristbandCameraActivity.class).setup().get();
        // Called with no permissions, so nothing is granted and the result below is what decides.
        shadowOf(denied).grantPermissions();
        denied.onRequestPermissionsResult(WristbandCameraActivity.cameraPermission,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{-1, -1, -1});
        // A refusal closes the camera screen.
        assertTrue(denied.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WristbandCameraActivity camera = Robolectric.buildActivity(WristbandCameraActivity.class).setup().get();
        // With all three permissions granted beforehand, the screen stays open.
        assertTrue(!camera.isFinishing());
    }

    /** The band's shutter, pressed while the camera screen is open, takes the picture as the on-screen one does. */
    @Test
    public void bandShutterTakesThePicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WristbandCameraActivity camera = Robolectric.buildActivity(WristbandCameraActivity.class).setup().get();
        // No band exists in this test; the camera screen closes on the TAKE_PHOTO event alone,
        // right after the synchronous post.
        EventBus.getDefault().post(new BleIntegrateBandCommandEvent("C0:00:00:00:08:21", BleIntegrateBandCommandEvent.TAKE_PHOTO, 0));
        assertTrue(camera.isFinishing());
    }

    /** A picture that cannot be stored (a file already holds the photo folder's name) is reported when the screen closes. */
    @Test
    public void aPictureThatCannotBeStoredIsReported() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File taken = new File(Environment.getExternalStorageDirectory(), "cxb_photo");
        // createNewFile must return true, meaning the path was free and now holds a plain file, so
        // a folder of that name cannot be made.
        assertTrue(taken.createNewFile());
        WristbandCameraActivity camera = Robolectric.buildActivity(WristbandCameraActivity.class).setup().get();
        // The on-screen shutter, so the save fails on the blocked folder path.
        tap(((JCameraView) camera.findViewById(R.id.jcv_camera)).getShutter());
        assertTrue(camera.isFinishing());
        assertEquals("photo save failed", ShadowToast.getTextOfLatestToast()); // R.string.photo_save_failed
        // The file is removed so the blocked path does not carry over to other tests.
        taken.delete();
    }

    /** The band's firmware update: status 0x10 of the update service is step 3, any status it does not expect ends the update. */
    @Test
    public void anUnexpectedUpdateStatusEndsTheUpdate() {
        // The subscriber is registered only around the two notifications, so only the update's
        // events from them are collected.
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The callback is built on a BluetoothManager with both arguments null; only the status
        // notifications are exercised.
        BleUpdateCallback update = new BleUpdateCallback(new com.android.bjcr.ble.update.BluetoothManager(null, null));
        update.onCharacteristicChanged(null, status(0x10));
        // A status the update does not expect after 0x10, which must end it with an error event.
        update.onCharacteristicChanged(null, status(0x04));
        EventBus.getDefault().unregister(events);

        // Exactly two events: type 1 with step 3 for 0x10, then type 3 carrying an error for the
        // unexpected status.
        assertEquals(2, events.seen.size());
        assertEquals(1, events.seen.get(0).type);
        assertEquals(3, events.seen.get(0).step);
        assertEquals(3, events.seen.get(1).type);
        assertNotNull(events.seen.get(1).error);
    }

    /** A notification of the update service's status characteristic carrying one status byte. */
    private static BluetoothGattCharacteristic status(int value) {
        // The status characteristic's UUID is what routes the notification; the property is notify
        // and the permissions are 0.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(BleUpdateStatics.SPOTA_SERV_STATUS_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The (byte) cast keeps the low eight bits, so 0x10 is carried as a single byte.
        c.setValue(new byte[]{(byte) value});
        return c;
    }

    /** Hears the update's events on the EventBus. */
    public static class Events {
        /**
         * Filled on the posting thread under EventBus's default delivery, so the test reads it
         * right after the posts.
         */
        final List<BleUpdateEvent> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(BleUpdateEvent event) {
            seen.add(event);
        }
    }
}
