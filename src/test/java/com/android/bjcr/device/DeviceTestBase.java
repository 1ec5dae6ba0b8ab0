package com.android.bjcr.device;

import static org.junit.Assert.assertNotNull;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.user.MeTabTest;
import com.android.bjcr.user.UserTestBase;
import com.android.bjcr.util.JsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A logged-in user with a home held by the back office; rooms and devices as the server keeps them. */
public abstract class DeviceTestBase extends UserTestBase {

    protected UserInfoModel user;
    protected HomeInfoModel home;

    /** Logs in and makes the user a member (roleId) of a seeded home, which becomes the current one. */
    protected void userWithHome(String mobile, long homeId, int roleId) {
        user = signIn(mobile);
        MeTabTest.home(user, homeId, "我的家", roleId);
        home = homes().get(0);
        BjcrConstants.putHomeInfoModel(home);
        BjcrConstants.putHomeDeviceList(new ArrayList<>());
    }

    protected List<HomeInfoModel> homes() {
        AtomicReference<List<HomeInfoModel>> answer = new AtomicReference<>();
        HomeHttp.getHomeList(user.getId(), new CallBack<CallBackModel<List<HomeInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HomeInfoModel>> result, String message) {
                answer.set(result.getData());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** A room of the home, held by the back office. */
    protected static void room(long homeId, long id, String title, int sort) {
        BackendServer.seed("rooms", "{id:" + id + ",familyId:" + homeId + ",familyTitle:'我的家',spaceTitle:'" + title
                + "',spaceSort:" + sort + ",iconNum:1}");
    }

    /** A device bound in the home and in no room, as the server and the app's list hold it. */
    protected DeviceModel device(long id, String productModel, String title) {
        return device(id, productModel, title, -1, null);
    }

    /** A device bound in the home and in the room (spaceId, spaceTitle), as the server and the app's list hold it. */
    protected DeviceModel device(long id, String productModel, String title, long spaceId, String spaceTitle) {
        String json = "{id:" + id + ",userId:" + user.getId() + ",linkType:3,familyId:" + home.getId()
                + ",productModel:'" + productModel + "',deviceTitle:'" + title + "',linkStatus:1"
                + ",snCode:'SN" + id + "',macAddress:'D0:00:00:00:" + (id % 100) + ":01',spaceId:" + spaceId
                + ",spaceTitle:" + (spaceTitle == null ? "null" : "'" + spaceTitle + "'") + "}";
        BackendServer.seed("devices", json);
        DeviceModel model = new Gson().fromJson(json, DeviceModel.class);
        List<DeviceModel> list = new ArrayList<>(BjcrConstants.getHomeDeviceList());
        list.add(model);
        BjcrConstants.putHomeDeviceList(list);
        return model;
    }

    protected List<RoomInfoModel> serverRooms() {
        AtomicReference<List<RoomInfoModel>> answer = new AtomicReference<>();
        HomeHttp.getRoomList(home.getId(), new CallBack<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<RoomInfoModel>> result, String message) {
                answer.set(result.getData() == null ? new ArrayList<>() : result.getData());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** The home's devices as the server has them now. */
    protected List<DeviceModel> serverDevices() {
        AtomicReference<List<DeviceModel>> answer = new AtomicReference<>();
        DeviceHttp.getHomeDeviceList(home.getId(), new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> result, String message) {
                answer.set(result.getData() == null ? new ArrayList<>() : result.getData());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    protected DeviceModel serverDevice(long id) {
        for (DeviceModel d : serverDevices()) {
            if (d.getId() == id) return d;
        }
        return null;
    }

    protected DeviceModel serverDevice(String snCode) {
        for (DeviceModel d : serverDevices()) {
            if (snCode.equals(d.getSnCode())) return d;
        }
        return null;
    }

    protected static String jsonOf(Object model) {
        String modelJson = JsonUtil.getJsonStrFromModel(model);
        assertNotNull(modelJson);
        return modelJson;
    }
}
