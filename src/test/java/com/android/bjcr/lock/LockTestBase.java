/*
 * Builds the state the lock screens need through the app's own HTTP wrappers: a logged-in user, a
 * home and a bound lock, each step waiting on its callback before the next. The home and the
 * device list it fetches are put into BjcrConstants, which the lock screens and homeDevices read
 * later, so lockOf must run before either. The other helpers start screens with the Intents the
 * app itself builds and read text off their views.
 */
package com.android.bjcr.lock;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.JsonUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** A user with a home and a lock bound in it (as the binder screens do), and helpers to read the screens. */
public abstract class LockTestBase extends AppTestBase {

    /** Logs in, makes a home, binds a lock of productModel into it and returns the lock as BjcrConstants keeps it. */
    static DeviceModel lockOf(String mobile, String productModel, String mac) {
        UserInfoModel me = login(mobile);
        Map<String, Object> home = new HashMap<>();
        home.put("familyTitle", "我的家");
        // The callback only fills the reference; waitFor blocks until it is set, so each request
        // finishes before the next one uses its result.
        AtomicReference<Object> added = new AtomicReference<>();
        HomeHttp.addHome(home, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String message) {
                added.set(result);
            }
        });
        waitFor(() -> added.get() != null);
        AtomicReference<List<HomeInfoModel>> homes = new AtomicReference<>();
        HomeHttp.getHomeList(me.getId(), new CallBack<CallBackModel<List<HomeInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HomeInfoModel>> result, String message) {
                homes.set(result.getData());
            }
        });
        waitFor(() -> homes.get() != null);
        // Takes the last home in the returned list as the one to bind the lock into.
        HomeInfoModel h = homes.get().get(homes.get().size() - 1);
        BjcrConstants.putHomeInfoModel(h);

        Map<String, Object> map = new HashMap<>();
        // The serial is the MAC without colons after "SN": C2:00:00:00:07:01 gives SNC20000000701,
        // so each MAC gets its own serial.
        map.put("snCode", "SN" + mac.replace(":", ""));
        map.put("macAddress", mac);
        map.put("linkType", 3);
        map.put("linkId", h.getId());
        map.put("linkTitle", h.getFamilyTitle());
        map.put("deviceTitle", "前门");
        map.put("productModel", productModel);
        AtomicReference<DeviceModel> bound = new AtomicReference<>();
        DeviceHttp.bindDevice(map, new CallBack<CallBackModel<DeviceModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeviceModel> result, String message) {
                bound.set(result.getData());
            }
        });
        waitFor(() -> bound.get() != null);
        AtomicReference<List<DeviceModel>> devices = new AtomicReference<>();
        DeviceHttp.getHomeDeviceList(h.getId(), new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> result, String message) {
                devices.set(result.getData());
            }
        });
        waitFor(() -> devices.get() != null);
        // The full device list is stored so that getDeviceModel below can find the bound lock by
        // its id; assertNotNull fails the test if the bind did not show up in the list.
        BjcrConstants.putHomeDeviceList(devices.get());
        DeviceModel lock = BjcrConstants.getDeviceModel(bound.get().getId());
        assertNotNull(lock);
        return lock;
    }

    /** The Intent a device tile or a lock screen makes: INTENT_INFO with the device under key. */
    static Intent open(Class<? extends Activity> screen, String key, DeviceModel device) {
        // The device travels as a JSON string under key inside one JSON object, which is itself a
        // string extra named INTENT_INFO.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("INTENT_INFO", json(key, JsonUtil.getJsonStrFromModel(device)).toString());
    }

    /** The INTENT_INFO an Intent carries. */
    static JSONObject json(Intent intent) {
        try {
            return new JSONObject(intent.getStringExtra("INTENT_INFO"));
        } catch (Exception e) {
            // Any parse failure fails the test as an AssertionError, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /** The devices of the current home, as the backend has them now. */
    static List<DeviceModel> homeDevices() {
        AtomicReference<List<DeviceModel>> devices = new AtomicReference<>();
        DeviceHttp.getHomeDeviceList(BjcrConstants.getHomeInfoModel().getId(), new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> result, String message) {
                // A null data list becomes an empty one, so the wait below ends even when the home
                // has no devices.
                devices.set(result.getData() == null ? new java.util.ArrayList<>() : result.getData());
            }
        });
        waitFor(() -> devices.get() != null);
        return devices.get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so its views are
        // laid out.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that from opened last, with the Intent it used. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the Intent it returns, so a later call sees the next one
        // started, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The started class is compared by name, and a mismatch fails with the name of the class
        // that did start.
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return start(screen, intent);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static int count(RecyclerView list) {
        // -1 tells a list with no adapter yet apart from one that is bound but empty (0).
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String str(int id, Object... args) {
        // args fill the string's format placeholders; with no args the plain string comes back.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
