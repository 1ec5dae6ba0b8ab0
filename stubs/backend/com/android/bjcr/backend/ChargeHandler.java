// Stand-in for the app's cloud API, not served here: ChargeService (e-bike and car charging).
package com.android.bjcr.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stations are seeded: bikeStations (BikeChargeStationModel, with deviceId and simId), carStations
 * (CarChargeStationModel), carConnectors (CarChargeSocketModel plus stationId), qrcodes {qrcodeValue, qrCodeType, data}.
 * Orders (ChargeOrderModel, orderType 4 car / 3 bike, as the order list shows them) are made here; the amount is the
 * unit price (per minute, as ChargePayActivity shows it) times the minutes. An order paid (payZero, or the pay side's
 * notice through CommonHandler) charges for its settingTime minutes. orderStatus 0 unpaid, 2 charging, 4 finished.
 */
final class ChargeHandler extends BaseHandler {

    ChargeHandler(Store store, Map<String, Route> routes) {
        super(store, routes);
        on("v1/user/community/chargeBike/deviceList", r -> ok(arr(page(store.t("bikeStations"), r.i("pageNum"), r.i("pageSize")))));
        on("v1/user/community/chargeBike/selectPortStatus", r -> ok(store.find("bikeStations", "deviceId", r.s("deviceId"))));
        on("v1/user/community/chargeBike/getDeviceInfoBySimId", r -> ok(store.find("bikeStations", "simId", r.s("simId"))));
        on("v1/user/community/chargeCar/stations", r -> ok(arr(store.t("carStations"))));
        on("v1/user/community/chargeCar/listConnectorStatus", r -> ok(arr(store.where("carConnectors", "stationId", r.s("stationId")))));
        on("v1/user/community/qrcode/v1/getOne", this::qrcode);
        on("v1/user/community/chargeBike/createOrder", this::createBike);
        on("v1/user/community/chargeCar/createCharge", this::createCar);
        on("v1/user/community/chargeBike/payZero/complete", this::payZero);
        on("v1/user/community/chargeCar/payZero/complete", this::payZero);
        on("v1/user/community/chargeBike/checkStatusOfOrder", this::bikeStatus);
        on("v1/user/community/chargeCar/chargeStatus", this::carStatus);
        on("v1/user/community/chargeBike/stopCharge", this::stop);
        on("v1/user/community/chargeCar/stopCharge", this::stop);
        on("v1/user/community/chargeCar/hasOngoingCarOrder", this::ongoing);
        on("v1/user/community/chargeBike/selectAllOrder", this::orders);
    }

    private Object qrcode(Req r) {
        JsonObject row = store.find("qrcodes", "qrcodeValue", r.s("qrcodeValue"));
        if (row == null) return fail("无效的二维码");
        return ok(obj("qrCodeType", s(row, "qrCodeType"), "data", row.get("data")));
    }

    private static double price(JsonObject station) {
        String p = station == null ? null : s(station, "chargingUnitPrice");
        try {
            return p == null ? 0 : Double.parseDouble(p);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The station's unit price (per minute) times the charging time; 0 when the station has no price. */
    private JsonObject newOrder(long userId, int orderType, JsonObject station, int minutes) {
        long now = System.currentTimeMillis();
        double amount = Math.round(price(station) * minutes * 100) / 100.0;
        return obj("userId", userId, "orderType", orderType, "orderSn", "C" + now + store.id(), "orderStatus", 0, "payStatus", 0,
                "chargeStatus", 0, "payAmount", amount, "totalAmount", amount, "settingTime", minutes, "workTime", minutes,
                "totalChargeTime", 0, "createTime", now(), "createTimeLong", now,
                "stationName", station == null ? null : s(station, station.has("stationName") ? "stationName" : "name"),
                "storeIcon", station == null ? null : s(station, "logoUrl"), "customerPhone", station == null ? null : s(station, "customerPhone"));
    }

    /** chargeType, userId, deviceId, devicePortId, workTime (minutes). */
    private Object createBike(Req r) {
        long userId = myId(r);
        JsonObject station = store.find("bikeStations", "deviceId", r.s("deviceId"));
        if (station == null) return fail("设备不存在");
        JsonObject order = newOrder(userId, 3, station, r.i("workTime"));
        order.addProperty("deviceName", s(station, "name"));
        order.addProperty("chargeType", r.i("chargeType"));
        order.addProperty("deviceId", r.s("deviceId"));
        order.addProperty("devicePortId", r.l("devicePortId"));
        store.add("chargeOrders", order);
        return ok(order);
    }

    /** {userId, stationName, equipmentName, connectorId, connectorName, settingTime}. */
    private Object createCar(Req r) {
        long userId = myId(r);
        JsonObject connector = store.find("carConnectors", "connectorID", r.s("connectorId"));
        JsonObject station = connector == null ? null : store.find("carStations", "stationID", s(connector, "stationId"));
        JsonObject order = newOrder(userId, 4, station, r.i("settingTime"));
        copy(r, order, "stationName", "connectorId", "connectorName");
        order.addProperty("deviceName", r.s("equipmentName"));
        store.add("chargeOrders", order);
        return ok(order);
    }

    private JsonObject order(Req r) {
        JsonObject o = store.find("chargeOrders", "orderSn", r.s("orderSn"));
        if (o == null || l(o, "userId") != myId(r)) throw new Refused(fail("订单不存在"));
        return o;
    }

    /** Completes an order whose amount is 0 and starts charging. */
    private Object payZero(Req r) {
        JsonObject o = order(r);
        if (d(o, "payAmount") != 0) return fail("订单金额不为0");
        start(o);
        return ok(true);
    }

    private static void start(JsonObject o) {
        if (i(o, "payStatus") == 0) {
            long now = System.currentTimeMillis();
            o.addProperty("payStatus", 1);
            o.addProperty("payTime", now);
            o.addProperty("orderStatus", 2);
            o.addProperty("chargeStatus", 1);
            o.addProperty("chargeStartTime", now());
            o.addProperty("chargeStartTimeLong", now);
        }
    }

    /** The pay side reports the order paid (CommonHandler's pay notice): charging starts. */
    static void paid(Store store, String orderSn) {
        JsonObject o = store.find("chargeOrders", "orderSn", orderSn);
        if (o != null) start(o);
    }

    /** Minutes charged so far; a paid order that reached its time becomes finished. */
    private int progress(JsonObject o) {
        if (i(o, "orderStatus") != 2) return i(o, "totalChargeTime");
        int minutes = (int) ((System.currentTimeMillis() - l(o, "chargeStartTimeLong")) / 60000);
        if (minutes >= i(o, "settingTime")) {
            finish(o);
            return i(o, "totalChargeTime");
        }
        o.addProperty("totalChargeTime", minutes);
        return minutes;
    }

    private void finish(JsonObject o) {
        long start = l(o, "chargeStartTimeLong");
        long end = System.currentTimeMillis();
        o.addProperty("orderStatus", 4);
        o.addProperty("chargeStatus", 2);
        o.addProperty("totalChargeTime", Math.min(i(o, "settingTime"), (int) ((end - start) / 60000)));
        o.addProperty("chargeEndTime", now());
        o.addProperty("chargeEndTimeLong", end);
        o.addProperty("finishTime", now());
        o.addProperty("finishTimeLong", end);
    }

    /** BikeChargeOrderStatusModel: chargeStatus 0 waiting, 1 charging, 2 finished. */
    private Object bikeStatus(Req r) {
        JsonObject o = order(r);
        int minutes = progress(o);
        return ok(obj("id", l(o, "id"), "userId", l(o, "userId"), "orderSn", s(o, "orderSn"), "orderId", l(o, "id"),
                "deviceId", s(o, "deviceId"), "deviceName", s(o, "deviceName"), "devicePortId", l(o, "devicePortId"),
                "chargeType", i(o, "chargeType"), "chargeStatus", i(o, "chargeStatus"), "workTime", i(o, "workTime"),
                "totalChargeTime", minutes, "surplusTime", Math.max(0, i(o, "settingTime") - minutes),
                "chargeStartTime", l(o, "chargeStartTimeLong"), "chargeEndTime", l(o, "chargeEndTimeLong"),
                "payAmount", s(o, "payAmount"), "customerPhone", s(o, "customerPhone")));
    }

    /** CarChargeOrderStatusModel: chargingStatus 1 starting, 2 charging, 4 finished; chargedTime and surplusTime in ms. */
    private Object carStatus(Req r) {
        JsonObject o = order(r);
        int minutes = progress(o);
        int status = i(o, "orderStatus") == 2 ? 2 : i(o, "orderStatus") == 4 ? 4 : 1;
        return ok(obj("chargingStatus", status, "orderSn", s(o, "orderSn"), "orderId", l(o, "id"), "stationName", s(o, "stationName"),
                "equipmentName", s(o, "deviceName"), "connectorName", s(o, "connectorName"), "connectorId", s(o, "connectorId"),
                "startTime", l(o, "chargeStartTimeLong"), "endTime", l(o, "chargeEndTimeLong"), "totalTime", i(o, "settingTime"),
                "chargedTime", minutes * 60000L, "surplusTime", Math.max(0, i(o, "settingTime") - minutes) * 60000L,
                "payAmount", s(o, "payAmount"), "totalAmount", d(o, "totalAmount"), "customerPhone", s(o, "customerPhone")));
    }

    private Object stop(Req r) {
        JsonObject o = order(r);
        if (i(o, "orderStatus") != 2) return fail("订单未在充电");
        finish(o);
        return ok(true);
    }

    private Object ongoing(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : store.where("chargeOrders", "userId", myId(r))) {
            progress(o);
            if (i(o, "orderStatus") == 2) out.add(o);
        }
        return ok(out);
    }

    /** OrderChargePageModel {data, total, totalPage}, newest first; orderStatus filters when sent, 0 standing for all open orders (0-3). */
    private Object orders(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : store.where("chargeOrders", "userId", myId(r))) {
            progress(o);
            int status = i(o, "orderStatus");
            if (!r.has("orderStatus") || status == r.i("orderStatus") || (r.i("orderStatus") == 0 && status < 4)) all.add(0, o);
        }
        int size = r.i("pageSize");
        return ok(obj("data", arr(page(all, r.i("pageNum"), size)), "total", all.size(), "totalPage", totalPage(all.size(), size)));
    }
}
