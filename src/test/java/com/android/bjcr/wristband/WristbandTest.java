package com.android.bjcr.wristband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.device.wristband.HeartRateActivity;
import com.android.bjcr.activity.device.wristband.HeartRateRecordActivity;
import com.android.bjcr.activity.device.wristband.WristbandActivity;
import com.android.bjcr.activity.device.wristband.WristbandAlarmsActivity;
import com.android.bjcr.activity.device.wristband.WristbandCameraActivity;
import com.android.bjcr.activity.device.wristband.WristbandSetActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.gateway.GatewayTestBase;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.model.CallBackModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** W1-W3: the band's screens. The band itself never connects here (CRP stand-in), nor does the IoT cloud. */
public class WristbandTest extends GatewayTestBase {

    @Before
    public void setUp() {
        loginWithHome("13900000801", 80100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static Intent screen(Class<?> c, DeviceModel band) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("INTENT_INFO",
                new JSONObject().put("DEVICE_MODEL", new com.google.gson.Gson().toJson(band)).toString());
    }

    @Test
    public void dashboardWaitsForTheBandAndHeartRateShowsHistoryAndNewReadings() throws Exception {
        DeviceModel band = device(80101, "wristband", "我的手环", 1);
        long now = System.currentTimeMillis();
        BackendServer.seed("bandHeartRate", "[{deviceId:80101,heartRate:70,time:" + (now - 7200000) + "},"
                + "{deviceId:80101,heartRate:82,time:" + (now - 3600000) + "}]");

        Intent open = tapTile(band);
        assertEquals(WristbandActivity.class.getName(), open.getComponent().getClassName());
        WristbandActivity dash = Robolectric.buildActivity(WristbandActivity.class, open).setup().get();
        assertEquals("我的手环", text(dash, R.id.tv_title));
        // no band answers, so the detail tiles stay closed
        tap(dash.findViewById(R.id.rl_heart_rate));
        assertNull(shadowOf(dash).getNextStartedActivity());

        HeartRateActivity heart = Robolectric.buildActivity(HeartRateActivity.class, screen(HeartRateActivity.class, band)).setup().get();
        waitFor(() -> text(heart, R.id.tv_heart_rate).equals("82"));
        BarChart chart = heart.findViewById(R.id.b_chart);
        BarData data = chart.getData();
        assertEquals(82f, data.getDataSets().get(0).getEntryForIndex(6).getY(), 0);
        assertEquals(70f, data.getDataSets().get(0).getEntryForIndex(5).getY(), 0);

        // a single measurement as the band helper reports it
        HeartRateModel reading = new HeartRateModel();
        reading.setHeartRate(95);
        reading.setTime(now);
        EventBus.getDefault().post(new BleIntegrateBandCommandEvent(band.getMacAddress(), 6, reading));
        assertEquals("95", text(heart, R.id.tv_heart_rate));

        tap(heart.findViewById(R.id.rl_right));
        HeartRateRecordActivity record = Robolectric.buildActivity(HeartRateRecordActivity.class, next(heart)).setup().get();
        RecyclerView list = record.findViewById(R.id.rv_list);
        waitFor(() -> count(list) == 2);
        assertEquals("82", text(row(list, 0), R.id.tv_value));
    }

    @Test
    public void settingsLoadTheBandConfigRenameAndUnbind() throws Exception {
        DeviceModel band = device(80111, "wristband", "手环", 1);
        BackendServer.seed("deviceConfigs", new JSONObject().put("deviceId", 80111).put("configContent",
                "{\"userHeight\":175,\"aimStepCount\":8000,\"weatherLocationTitle\":\"广东-深圳\",\"incomeAlert\":1}").toString());

        WristbandActivity dash = Robolectric.buildActivity(WristbandActivity.class, tapTile(band)).setup().get();
        tap(dash.findViewById(R.id.rl_right));
        Intent setIntent = next(dash);
        assertEquals(WristbandSetActivity.class.getName(), setIntent.getComponent().getClassName());
        WristbandSetActivity set = Robolectric.buildActivity(WristbandSetActivity.class, setIntent).setup().get();
        waitFor(() -> text(set, R.id.tv_height).equals("175cm"));
        assertEquals("手环", text(set, R.id.tv_rename));

        tap(set.findViewById(R.id.rl_rename));
        rename("跑步手环");
        waitFor(() -> text(set, R.id.tv_rename).equals("跑步手环"));

        tap(set.findViewById(R.id.rl_alarm));
        assertEquals(WristbandAlarmsActivity.class.getName(), next(set).getComponent().getClassName());

        tap(set.findViewById(R.id.btn_unbind));
        waitFor(() -> {
            Intent i = shadowOf(set).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(MainActivity.class.getName());
        });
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
        assertEquals("设备不存在", gone.get());
    }

    @Test
    public void cameraScreenNeedsCameraAccess() {
        // WristbandHelper opens it when the band's shutter is pressed
        WristbandCameraActivity denied = Robolectric.buildActivity(WristbandCameraActivity.class).setup().get();
        shadowOf(denied).grantPermissions();
        denied.onRequestPermissionsResult(WristbandCameraActivity.cameraPermission,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{-1, -1, -1});
        assertTrue(denied.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WristbandCameraActivity camera = Robolectric.buildActivity(WristbandCameraActivity.class).setup().get();
        assertTrue(!camera.isFinishing());
    }

    /** W3: the band's shutter, pressed while the camera screen is open, takes the picture as the on-screen one does. */
    @Test
    public void bandShutterTakesThePicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WristbandCameraActivity camera = Robolectric.buildActivity(WristbandCameraActivity.class).setup().get();
        EventBus.getDefault().post(new BleIntegrateBandCommandEvent("C0:00:00:00:08:21", BleIntegrateBandCommandEvent.TAKE_PHOTO, 0));
        assertTrue(camera.isFinishing());
    }
}
