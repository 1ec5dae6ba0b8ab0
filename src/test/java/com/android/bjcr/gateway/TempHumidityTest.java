/*
 * Checks the temperature/humidity sensor screen against seeded hourly and daily series: the
 * chart's points for day and week, temperature and humidity, and the current readings. values
 * builds each series as a JSON array of quoted consecutive integers from a base, so each expected
 * point follows from its index. The first test seeds a full day and week of both series. The
 * second seeds only twelve hours of a day and expects an empty chart.
 */
package com.android.bjcr.gateway;

import static org.junit.Assert.assertEquals;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.gateway1c.temphumidity.TempHumidityActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.network.RetrofitUtil;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The temperature/humidity sensor: current readings and the day and week charts. */
public class TempHumidityTest extends GatewayTestBase {

    @Before
    public void setUp() {
        loginWithHome("13900000704", 70400);
    }

    /**
     * For example, values(3, 10) gives ['10','11','12'].
     */
    private static String values(int n, int base) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) sb.append(i == 0 ? "" : ",").append('\'').append(base + i).append('\'');
        return sb.append(']').toString();
    }

    /**
     * Reads the y value of point i in the chart's first data set.
     */
    private static float y(LineChart chart, int i) {
        return chart.getData().getDataSets().get(0).getEntryForIndex(i).getY();
    }

    @Test
    public void readingsAndDayAndWeekCharts() {
        DeviceModel gw = device(70401, "gateway_1c", "网关", 1);
        DeviceModel th = subDevice(gw, 70402, "temp_rh_n1", "温湿度", ",subSta:256,subStaRh:70");
        // Four series: day temperature from 10, day humidity from 40, week temperature from 20,
        // week humidity from 50.
        BackendServer.seed("tempHumidity", "[{subConfigId:70402,range:'day',type:0,values:" + values(24, 10) + "},"
                + "{subConfigId:70402,range:'day',type:1,values:" + values(24, 40) + "},"
                + "{subConfigId:70402,range:'week',type:0,values:" + values(7, 20) + "},"
                + "{subConfigId:70402,range:'week',type:1,values:" + values(7, 50) + "}]");

        TempHumidityActivity screen = Robolectric.buildActivity(TempHumidityActivity.class, tapTile(th)).setup().get();
        LineChart chart = screen.findViewById(R.id.lc_chart);
        // the day's temperature: hours 0, 4, ..., 20 and 23
        waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() == 7);
        assertEquals(10f, y(chart, 0), 0);
        assertEquals(14f, y(chart, 1), 0);
        // Point 0 is hour 0 (10), point 1 is hour 4 (10+4 = 14), and point 6 is hour 23 (10+23 =
        // 33).
        assertEquals(33f, y(chart, 6), 0);

        // subSta 256 is expected to read 25.6, which the screen rates as higher.
        waitFor(() -> screen.findViewById(R.id.tv_temp_current) != null && text(screen, R.id.tv_temp_current).equals("25.6"));
        assertEquals(str(R.string.higher), text(screen, R.id.tv_temp_desc));

        // the week and humidity series come in their own answers, drawn only on the next tap
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RetrofitUtil.getInstance().getRetrofit().callFactory()).dispatcher();
        // Waits until the dispatcher of the app's OkHttp client has no running or queued calls, so
        // every series has arrived; the taps below are asserted straight away, with no wait.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        tap(screen.findViewById(R.id.tv_week));
        assertEquals(20f, y(chart, 0), 0);
        // Week temperature: index 0 is 20 and index 6 is 20+6 = 26.
        assertEquals(26f, y(chart, 6), 0);

        tap(screen.findViewById(R.id.tv_tab_humidity));
        assertEquals(str(R.string.humidity), text(screen, R.id.tv_tab_current));
        // The week stays selected, so humidity shows the week series from 50.
        assertEquals(50f, y(chart, 0), 0);
        tap(screen.findViewById(R.id.tv_day));
        // Back on the day, humidity point 1 is hour 4: 40+4 = 44.
        assertEquals(44f, y(chart, 1), 0);
    }

    @Test
    public void aDayWithoutAllHoursDrawsNoPoints() {
        DeviceModel gw = device(70411, "gateway_1c", "网关", 1);
        DeviceModel th = subDevice(gw, 70412, "temp_rh_n1", "温湿度");
        // Only 12 of the 24 hourly temperatures are seeded.
        BackendServer.seed("tempHumidity", "{subConfigId:70412,range:'day',type:0,values:" + values(12, 10) + "}");
        TempHumidityActivity screen = Robolectric.buildActivity(TempHumidityActivity.class, tapTile(th)).setup().get();
        LineChart chart = screen.findViewById(R.id.lc_chart);
        // The online label is the sign the screen has loaded; the chart then holds data with no
        // points.
        waitFor(() -> text(screen, R.id.tv_wifi_status).equals(str(R.string.online)));
        assertEquals(0, chart.getData().getEntryCount());
    }
}
