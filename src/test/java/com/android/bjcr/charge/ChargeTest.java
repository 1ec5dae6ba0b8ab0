package com.android.bjcr.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.bjcr.R;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.community.charge.ChargeActivity;
import com.android.bjcr.activity.community.charge.ChargeOrderDetailActivity;
import com.android.bjcr.activity.community.charge.ChargePayActivity;
import com.android.bjcr.activity.community.charge.ChargeStationActivity;
import com.android.bjcr.activity.community.charge.ChargeStationsSearchActivity;
import com.android.bjcr.activity.community.charge.ChargingActivity;
import com.android.bjcr.activity.order.OrderChargeActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.payment.PaidServiceTestBase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ChargeTest extends PaidServiceTestBase {

    /** Car station id, named "充电站" + id, with one DC gun (free) at 0.5 per minute, 111 m north of the user. */
    static void seedCarStation(String id) {
        BackendServer.seed("carStations", "{stationID:'" + id + "',stationName:'充电站" + id + "',address:'幸福小区北门',pictures:'http://x/a.png,http://x/b.png',"
                + "stationLat:30.001,stationLng:120.0,stationStatus:50,busineHours:'00:00-24:00',customerPhone:'4000001111',"
                + "chargingUnitPrice:'0.5',connectorNum:1,dcEquipmentsNum:1,acEquipmentsNum:0,companyType:1,"
                + "equipmentInfos:[{equipmentID:'E1',equipmentName:'1号桩',connectorInfos:[{connectorID:'" + id + "-C1',connectorName:'1号枪',"
                + "connectorType:4,power:60,voltageLowerLimits:200,voltageUpperLimits:750,nationalStandard:1}]}]}");
        BackendServer.seed("carConnectors", "{stationId:'" + id + "',connectorID:'" + id + "-C1',status:1}");
    }

    /** An e-bike charger with a free port 1 and a busy port 2, free of charge; its code is "QR-" + deviceId. */
    static void seedBikeStation(String deviceId) {
        String station = "{deviceId:'" + deviceId + "',simId:'" + deviceId + "',name:'东门充电桩',address:'幸福小区东门',logoUrl:'http://x/l.png',"
                + "lat:'30.0',lng:'120.0',online:1,portNumber:'2',freePortCount:1,busineHours:'00:00-24:00',customerPhone:'4000002222',"
                + "chargingUnitPrice:'0'}";
        BackendServer.seed("bikeStations", station.replace("chargingUnitPrice:'0'}",
                "chargingUnitPrice:'0',portStatus:[{portNum:1,portStatus:0},{portNum:2,portStatus:1}]}"));
        BackendServer.seed("qrcodes", "{qrcodeValue:'QR-" + deviceId + "',qrCodeType:'chargeBike',data:" + station + "}");
    }

    static void locateUserAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf(lm).simulateLocation(here);
    }

    /** The user points the scanner the screen opened at code; the scanner's answer goes back to the screen. */
    static void scan(android.app.Activity screen, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent toScanner = started(screen, ZxingActivity.class);
        QRCodeView.showToCamera(code);
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class, toScanner).setup().get();
        waitFor(scanner::isFinishing);
        shadowOf(screen).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_confirm));
    }

    /** From the charging entry's station list (distance shown as expected) to the pay page of the station's gun. */
    static ChargePayActivity openCarPay(String stationId, String distance) {
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RecyclerView stations = charge.findViewById(R.id.rv_store_list);
        waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() > 0);
        View row = row(stations, indexOf(stations, "充电站" + stationId));
        assertEquals(distance, text(row, R.id.tv_distance));
        tap(row);

        ChargeStationActivity station = next(charge, ChargeStationActivity.class);
        assertEquals("充电站" + stationId, text(station, R.id.tv_charge_name));
        RecyclerView guns = station.findViewById(R.id.rv_socket_list);
        waitFor(() -> guns.getAdapter() != null && guns.getAdapter().getItemCount() == 1);
        View gun = row(guns, 0);
        assertEquals(str(R.string.free), text(gun, R.id.tv_online));
        tap(gun);
        return next(station, ChargePayActivity.class);
    }

    /** A car, from the map: station, gun, pay 60 minutes, watch it charge; the charge page comes back and the order is listed. */
    @Test
    public void chargeACarFromTheStationList() {
        login("13801100101");
        locateUserAt(30.0, 120.0);
        seedCarStation("S101");
        ChargePayActivity pay = openCarPay("S101", "111m");
        assertEquals("充电站S101", text(pay, R.id.tv_charge_pile_name));
        assertEquals("30.00" + str(R.string.yuan), text(pay, R.id.tv_pay_num));
        tap(pay.findViewById(R.id.btn_pay));
        pay(pay);

        ActivityController<ChargingActivity> charging = Robolectric.buildActivity(ChargingActivity.class,
                started(pay, ChargingActivity.class)).setup();
        waitFor(() -> str(R.string.charge_status_2).equals(text(charging.get(), R.id.tv_title)));
        assertEquals("1号枪", text(charging.get(), R.id.tv_dev_name));
        assertEquals("60" + str(R.string.minute), text(charging.get(), R.id.tv_remaining_time));
        charging.destroy();

        // the charging entry now goes straight to the car order being charged
        ChargeActivity again = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        Intent resumed = started(again, ChargingActivity.class);
        assertTrue(again.isFinishing());
        assertTrue(resumed.getStringExtra("INTENT_INFO").contains("\"TYPE\":0"));

        OrderChargeActivity orders = Robolectric.buildActivity(OrderChargeActivity.class).setup().get();
        waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 4);
        Fragment ongoing = orders.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = ongoing.getView().findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals(str(R.string.car), text(row, R.id.tv_receiving_type));
        assertEquals(str(R.string.ing), text(row, R.id.tv_status));
    }

    /** An e-bike, by scanning the charger: a free port, nothing to pay, charging, stopped, and the finished order. */
    @Test
    public void chargeAnEBikeByScanning() {
        login("13801100102");
        seedBikeStation("B102");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        tap(charge.findViewById(R.id.rl_right));
        scan(charge, "QR-B102");

        ChargeStationActivity station = next(charge, ChargeStationActivity.class);
        RecyclerView ports = station.findViewById(R.id.rv_socket_list);
        waitFor(() -> ports.getAdapter() != null && ports.getAdapter().getItemCount() == 2);
        waitFor(() -> str(R.string.online).equals(text(station, R.id.tv_online)));
        shadowOf(station).clearNextStartedActivities();
        tap(row(ports, 1));
        assertEquals(null, shadowOf(station).peekNextStartedActivity());
        tap(row(ports, 0));

        ChargePayActivity pay = next(station, ChargePayActivity.class);
        assertEquals("0.00" + str(R.string.yuan), text(pay, R.id.tv_pay_num));
        tap(pay.findViewById(R.id.btn_pay));
        ActivityController<ChargingActivity> charging = Robolectric.buildActivity(ChargingActivity.class,
                started(pay, ChargingActivity.class)).setup();
        waitFor(() -> str(R.string.charge_status_2).equals(text(charging.get(), R.id.tv_title)));
        assertEquals("1", text(charging.get(), R.id.tv_dev_name));

        tap(charging.get().findViewById(R.id.btn_stop_charge));
        confirmDialog();
        waitFor(() -> str(R.string.charge_status_4).equals(text(charging.get(), R.id.tv_title)));
        charging.destroy();

        OrderChargeActivity orders = Robolectric.buildActivity(OrderChargeActivity.class).setup().get();
        waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 4);
        Fragment finished = orders.getSupportFragmentManager().getFragments().get(2);
        RecyclerView list = finished.getView().findViewById(R.id.rv_list);
        // the finished tab loads as the screen opens and again when it is shown, and each answer adds its rows to the
        // same list: it is shown once the screen has loaded it
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ((ViewPager) orders.findViewById(R.id.v_pager)).setCurrentItem(2, false); // the finished tab
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals(str(R.string.bike), text(row, R.id.tv_receiving_type));
        tap(row);
        ChargeOrderDetailActivity detail = next(orders, ChargeOrderDetailActivity.class);
        assertEquals(str(R.string.finished), text(detail, R.id.tv_status));
        assertEquals("东门充电桩", text(detail, R.id.tv_station_name));
    }

    /** Another time than 60 minutes must be entered before paying; the amount follows it. */
    @Test
    public void aCustomTimeMustBeEntered() {
        login("13801100103");
        seedCarStation("S103");
        ChargePayActivity pay = openCarPay("S103", "--m");
        tap(pay.findViewById(R.id.tv_time_n));
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals(str(R.string.please_enter_charge_time), tip());

        tap(pay.findViewById(R.id.rl_enter_time));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText("90");
        tap(dialog.findViewById(R.id.btn_confirm));
        assertEquals("45.00" + str(R.string.yuan), text(pay, R.id.tv_pay_num));
    }

    /** The station search needs the user's location; with it, stations are found by name. */
    @Test
    public void searchTheStationsNearby() {
        login("13801100106");
        seedCarStation("S106");
        ChargeActivity unlocated = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RecyclerView list = unlocated.findViewById(R.id.rv_store_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(unlocated).clearNextStartedActivities();
        tap(unlocated.findViewById(R.id.rl_search));
        assertEquals(null, shadowOf(unlocated).peekNextStartedActivity());

        locateUserAt(30.0, 120.0);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RecyclerView stations = charge.findViewById(R.id.rv_store_list);
        waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() > 0);
        tap(charge.findViewById(R.id.rl_search));
        ChargeStationsSearchActivity search = next(charge, ChargeStationsSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("S106");
        RecyclerView found = search.findViewById(R.id.rv_list);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("111m", text(row(found, 0), R.id.tv_distance));
    }

    /** A code that is not a charger's is refused on the charging screen. */
    @Test
    public void otherCodesAreNotChargers() {
        login("13801100104");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        tap(charge.findViewById(R.id.rl_right));
        scan(charge, "{\"type\":4,\"model\":\"{}\"}");
        assertEquals(str(R.string.please_scan_charge_qr_code), tip());
    }

    /** An offline e-bike charger in the list cannot be opened. */
    @Test
    public void anOfflineChargerDoesNotOpen() {
        login("13801100105");
        BackendServer.seed("bikeStations", "{deviceId:'B105',name:'西门充电桩',lat:'30.0',lng:'120.0',online:0,portNumber:'2',chargingUnitPrice:'0'}");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) charge.findViewById(R.id.rv_store_list)).getAdapter() != null);
        tap(charge.findViewById(R.id.rl_bike));
        RecyclerView stations = charge.findViewById(R.id.rv_store_list);
        waitFor(() -> stations.getAdapter().getItemCount() >= 1);
        tap(row(stations, indexOf(stations, "西门充电桩")));
        assertEquals(str(R.string.dev_outline), tip());
    }

    /** n finished e-bike orders of the user at chargers "桩" + from .. from + n - 1; the list shows the last one first. */
    static void seedFinishedOrders(long userId, int from, int n) {
        for (int i = from; i < from + n; i++) {
            BackendServer.seed("chargeOrders", "{userId:" + userId + ",orderType:3,orderSn:'CF" + userId + "-" + i + "',orderStatus:4,payStatus:1,"
                    + "chargeStatus:2,deviceName:'桩" + i + "',devicePortId:1,totalChargeTime:30,createTimeLong:" + System.currentTimeMillis() + "}");
        }
    }

    /**
     * The finished tab lists each order once when the user flips to it, away and back before its orders come; past the
     * last page there is no more, but a pull-to-refresh of over 30 orders, and coming back to the tab, load more again;
     * scrolling up while the tab reloads does not break the list.
     */
    @Test
    public void theOrderListReloadsAndLoadsMoreAgain() {
        long me = login("13801100107").getId();
        seedFinishedOrders(me, 1, 12);
        OrderChargeActivity orders = Robolectric.buildActivity(OrderChargeActivity.class).setup().get();
        waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 4);
        View finished = orders.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView list = finished.findViewById(R.id.rv_list);
        SmartRefreshLayout refresh = finished.findViewById(R.id.srl_refresh);
        ViewPager pager = orders.findViewById(R.id.v_pager);
        pager.setCurrentItem(2, false); // to the finished tab, away and back at once: each time it reloads
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        awaitRequests();
        assertEquals(10, list.getAdapter().getItemCount());
        pull(refresh, true);
        waitFor(() -> list.getAdapter().getItemCount() == 12); // the last page: no more to load

        refreshPastThirtyAndReload(list, refresh, () -> seedFinishedOrders(me, 13, 25), () -> {
            pager.setCurrentItem(0, false);
            pager.setCurrentItem(2, false);
        });
    }

    /** The user turns the phone on the charge orders: the screen comes back, and its cancelled tab lists only the cancelled order. */
    @Test
    public void theOrdersScreenComesBackWhenTurned() {
        long me = login("13801100108").getId();
        for (int status : new int[] {0, 4, 9}) {
            BackendServer.seed("chargeOrders", "{userId:" + me + ",orderType:3,orderSn:'CR" + me + "-" + status + "',orderStatus:" + status
                    + ",deviceName:'桩" + status + "',devicePortId:1,createTimeLong:" + System.currentTimeMillis() + "}");
        }
        RecyclerView list = tabListAfterTurning(OrderChargeActivity.class, 3); // the cancelled tab
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("桩9", text(row(list, 0), R.id.tv_name));
        assertEquals(str(R.string.cancelled), text(row(list, 0), R.id.tv_status));
    }

    static int indexOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(list, i), R.id.tv_title))) return i;
        }
        throw new AssertionError("no " + name);
    }
}
