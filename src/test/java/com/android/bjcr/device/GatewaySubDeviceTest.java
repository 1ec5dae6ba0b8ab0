/*
 * Pairs a sensor with one of the home's gateways through manual adding, gateway selection and the
 * sub-device binder. zigbeeNet reads the gateway's network status from the server, where 1 is
 * expected while the binder waits and 0 after every screen closes. Other tests cover a gateway
 * that already has five smoke sensors, and a home without a gateway, where the user is sent to add
 * one.
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.add.BindDeviceReadyActivity;
import com.android.bjcr.activity.add.BindGatewaySubActivity;
import com.android.bjcr.activity.add.ManualAddDeviceActivity;
import com.android.bjcr.activity.add.SelectGatewayActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.GatewayStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Pair a sensor with a gateway of the home: the gateway opens its network while the sensor joins. */
public class GatewaySubDeviceTest extends AddDeviceTestBase {

    /**
     * Asks the server for the gateway's status and blocks in waitFor until the callback delivers
     * data.
     */
    static int zigbeeNet(long gatewayId) {
        AtomicReference<GatewayStatusModel> status = new AtomicReference<>();
        GatewayHttp.getGatewayStatus(gatewayId, new CallBack<CallBackModel<GatewayStatusModel>>() {
            @Override
            public void onSuccess(CallBackModel<GatewayStatusModel> result, String message) {
                status.set(result.getData());
            }
        });
        waitFor(() -> status.get() != null);
        return status.get().getZigbeenetStatus();
    }

    @Test
    public void theChosenGatewayOpensItsNetworkForTheSensorThenCloses() {
        userWithHome("13900040401", 94401, 0);
        // The lock is seeded so that the selection list has to leave out devices that are not
        // gateways, leaving one row.
        device(94411, "smartlock", "门锁");
        DeviceModel gateway = device(94412, "gateway_1c", "客厅网关");
        ManualAddDeviceActivity manual = open(ManualAddDeviceActivity.class, null);
        tap(WifiDeviceTest.typeTile(manual, manual.getString(R.string.sensor_gas)));
        SelectGatewayActivity select = next(manual, SelectGatewayActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_list);
        assertEquals(1, count(list));
        assertEquals("客厅网关", text(row(list, 0), R.id.tv_name));
        tap(row(list, 0));
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        BindGatewaySubActivity bind = next(select, BindGatewaySubActivity.class);
        assertEquals(bind.getString(R.string.bind_gas_tip), text(bind, R.id.tv_desc));

        tap(bind, R.id.btn_next);
        // After the tap the button hides and a progress spinner shows while the gateway's network
        // is open, which the server reports as 1.
        waitFor(() -> bind.findViewById(R.id.btn_next).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(1, zigbeeNet(gateway.getId()));
        // After 61 s of virtual time with no sensor joining, the button turns into a way back to
        // the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(bind.getString(R.string.back_to_main), text(bind, R.id.btn_next));
        tap(bind, R.id.btn_next);
        nextIntent(bind, MainActivity.class);
        closeAll();
        // The status is polled until it drops to 0 once every screen has closed.
        waitFor(() -> zigbeeNet(gateway.getId()) == 0);
    }

    @Test
    public void aGatewayTakesAtMostFiveSensorsOfAKind() {
        userWithHome("13900040402", 94402, 0);
        DeviceModel gateway = device(94421, "gateway_1c", "网关");
        // Seeds five smoke sensors, ids 94430 to 94434. Picking this gateway for a sixth one gives
        // the limit toast and starts nothing.
        for (int i = 0; i < 5; i++) {
            BackendServer.seed("subDevices", "{id:" + (94430 + i) + ",gatewayDeviceId:" + gateway.getId()
                    + ",subDeviceTitle:'烟感',subProductModel:'smoke_n1'}");
        }
        SelectGatewayActivity select = open(SelectGatewayActivity.class, json(SelectGatewayActivity.PRODUCT_MODEL, "smoke_n1"));
        tap(row(select.findViewById(R.id.rv_list), 0));
        waitFor(() -> select.getString(R.string.gateway_add_5_tip).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void withoutAGatewayTheUserIsOfferedToAddOne() {
        userWithHome("13900040403", 94403, 0);
        ManualAddDeviceActivity manual = open(ManualAddDeviceActivity.class, null);
        tap(WifiDeviceTest.typeTile(manual, manual.getString(R.string.sensor_smoke)));
        // With no gateway in the home, confirming the prompt leads to the gateway preparation
        // screen.
        confirmTip();
        BindDeviceReadyActivity ready = next(manual, BindDeviceReadyActivity.class);
        assertEquals(ready.getString(R.string.bind_gateway_ready_tip), text(ready, R.id.tv_desc));
    }
}
