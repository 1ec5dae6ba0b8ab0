// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
// A plain device cloud. init connects the device it is given (productKey and deviceName; without them it ends in
// CONNECTFAIL): the push listeners hear CONNECTING then CONNECTED, then onInitDone. The device thing accepts every
// property and event post and answers onSuccess with the post's topic and a reply, as the cloud acknowledges one.
// It stores and commands nothing; deinit takes the device offline. Answers come later on the main thread, where the
// app's callers take them (some update views and show toasts in them).
package com.aliyun.alink.linkkit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.dm.api.DeviceInfo;
import com.aliyun.alink.dm.api.IThing;
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener;
import com.aliyun.alink.linksdk.tmp.api.OutputParams;
import com.aliyun.alink.linksdk.tmp.device.payload.ValueWrapper;
import com.aliyun.alink.linksdk.tmp.listener.IPublishResourceListener;
import com.aliyun.alink.linksdk.tools.AError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class LinkKit {

    private static final LinkKit INSTANCE = new LinkKit();

    private final List<IConnectNotifyListener> pushListeners = new ArrayList<>();
    private final AtomicLong messageId = new AtomicLong();
    private volatile IThing thing;

    public static LinkKit getInstance() {
        return INSTANCE;
    }

    public void init(Context context, LinkKitInitParams params, ILinkKitConnectListener listener) {
        later(() -> {
            DeviceInfo device = params == null ? null : params.deviceInfo;
            if (device == null || empty(device.productKey) || empty(device.deviceName)) {
                tell(ConnectState.CONNECTFAIL);
                AError error = new AError();
                error.setMsg("deviceInfo has no productKey or deviceName");
                listener.onError(error);
                return;
            }
            tell(ConnectState.CONNECTING);
            thing = new Thing(device);
            tell(ConnectState.CONNECTED);
            listener.onInitDone(null);
        });
    }

    public void deinit() {
        thing = null;
    }

    public void registerOnPushListener(IConnectNotifyListener listener) {
        synchronized (pushListeners) {
            pushListeners.add(listener);
        }
    }

    /** The connected device, or null before init has connected one and after deinit. */
    public IThing getDeviceThing() {
        return thing;
    }

    private void tell(ConnectState state) {
        List<IConnectNotifyListener> listeners;
        synchronized (pushListeners) {
            listeners = new ArrayList<>(pushListeners);
        }
        for (IConnectNotifyListener l : listeners) {
            l.onConnectStateChange("LINK_PERSISTENT", state);
        }
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The device's thing model: its posts go up on the device's topics and are acknowledged. */
    private final class Thing implements IThing {
        private final String topics;

        Thing(DeviceInfo device) {
            topics = "/sys/" + device.productKey + "/" + device.deviceName + "/thing/event/";
        }

        @Override
        public void thingPropertyPost(Map<String, ValueWrapper> properties, IPublishResourceListener listener) {
            answer(topics + "property/post", "thing.event.property.post", properties != null, listener);
        }

        @Override
        public void thingEventPost(String identifier, OutputParams params, IPublishResourceListener listener) {
            answer(topics + identifier + "/post", "thing.event." + identifier + ".post", !empty(identifier) && params != null, listener);
        }

        private void answer(String topic, String method, boolean valid, IPublishResourceListener listener) {
            later(() -> {
                if (thing != this) {
                    AError error = new AError();
                    error.setMsg("device offline");
                    listener.onError(topic, error);
                } else if (!valid) {
                    AError error = new AError();
                    error.setMsg("invalid params");
                    listener.onError(topic, error);
                } else {
                    listener.onSuccess(topic, "{\"id\":\"" + messageId.incrementAndGet() + "\",\"code\":200,\"method\":\""
                            + method + "\",\"data\":{}}");
                }
            });
        }
    }
}
