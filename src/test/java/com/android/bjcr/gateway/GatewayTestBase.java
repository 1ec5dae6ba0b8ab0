package com.android.bjcr.gateway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.user.MeTabTest;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A logged-in user with a home and devices seeded as the back office and the device cloud would hold them. */
public abstract class GatewayTestBase extends AppTestBase {

    protected static UserInfoModel user;
    protected static long homeId;

    /** Logs in and makes the user the owner (role 1) of a home whose device list starts empty. */
    protected static void loginWithHome(String mobile, long familyId) {
        user = login(mobile);
        homeId = familyId;
        MeTabTest.home(user, familyId, "我的家", 1);
        HomeInfoModel home = new Gson().fromJson("{id:" + familyId + ",familyTitle:'我的家',roleId:1}", HomeInfoModel.class);
        BjcrConstants.putHomeInfoModel(home);
        BjcrConstants.putHomeDeviceList(new ArrayList<>());
    }

    /** Seeds a device of the user's home and returns it as the app's device list carries it. */
    protected static DeviceModel device(long id, String productModel, String title, int linkStatus) {
        return device(id, productModel, title, linkStatus, "");
    }

    /** As above, with more DeviceModel fields the back office holds (e.g. ",aliyunProductKey:'wristband'"). */
    protected static DeviceModel device(long id, String productModel, String title, int linkStatus, String more) {
        String json = "{id:" + id + ",userId:" + user.getId() + ",linkType:3,familyId:" + homeId
                + ",productModel:'" + productModel + "',deviceTitle:'" + title + "',linkStatus:" + linkStatus
                + ",macAddress:'AA:BB:CC:00:" + (id % 100) + ":01',spaceId:-1" + more + "}";
        BackendServer.seed("devices", json);
        DeviceModel model = new Gson().fromJson(json, DeviceModel.class);
        cache(model);
        return model;
    }

    /** Seeds a sub-device of the gateway and returns it as FragMe merges it into the home device list. */
    protected static DeviceModel subDevice(DeviceModel gateway, long id, String productModel, String title) {
        return subDevice(gateway, id, productModel, title, "");
    }

    /** As above, with more SubDevModel fields the gateway reported (e.g. ",alarmStatus:1"). */
    protected static DeviceModel subDevice(DeviceModel gateway, long id, String productModel, String title, String reported) {
        BackendServer.seed("subDevices", "{id:" + id + ",gatewayDeviceId:" + gateway.getId() + ",subDeviceTitle:'" + title
                + "',subProductModel:'" + productModel + "',subSta:0,subStaRh:0,alarmStatus:0" + reported + "}");
        DeviceModel sub = new DeviceModel();
        sub.setId(id);
        sub.setGateWayId(gateway.getId());
        sub.setDeviceTitle(title);
        sub.setLinkStatus(gateway.getLinkStatus());
        sub.setFamilyId(gateway.getFamilyId());
        sub.setProductModel(productModel);
        cache(sub);
        return sub;
    }

    private static void cache(DeviceModel model) {
        List<DeviceModel> list = new ArrayList<>(BjcrConstants.getHomeDeviceList());
        list.add(model);
        BjcrConstants.putHomeDeviceList(list);
    }

    /** Taps the device's tile in the Me tab's device grid and returns the screen it starts. */
    protected static Intent tapTile(DeviceModel model) {
        // the Discover tab asks for location when the app starts; the user allowed it earlier
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = MeTabTest.meTab(main).findViewById(R.id.nsgv_dev_list);
        View[] tile = new View[1];
        BooleanSupplier shown = () -> {
            tile[0] = null;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (model.getDeviceTitle().equals(text(grid.getChildAt(i), R.id.tv_name))) tile[0] = grid.getChildAt(i);
            }
            return tile[0] != null && tile[0].isShown() && !grid.isLayoutRequested();
        };
        // an answer that came in while waiting may refill the grid in waitFor's last run of the looper: find the tile again
        do waitFor(shown); while (!shown.getAsBoolean());
        tap(tile[0].findViewById(R.id.rl_item));
        return shadowOf(main).getNextStartedActivity();
    }

    protected static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) throw new AssertionError("no screen started");
        return i;
    }

    /** A touch on a switch, as CustomSwitch tells user changes apart. */
    protected static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Types into the rename dialog last shown and confirms it. */
    protected static void rename(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_text)).setText(name);
        tap(d.findViewById(R.id.btn_confirm));
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
