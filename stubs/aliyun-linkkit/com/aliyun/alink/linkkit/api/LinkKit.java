// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
// No cloud connection is made here: init always ends in CONNECTFAIL (told to the push listeners) and onError,
// and there is no device thing, so the app's own "DeviceThing is null" path reports every publish as failed.
package com.aliyun.alink.linkkit.api;

import android.content.Context;

import com.aliyun.alink.dm.api.IThing;
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener;
import com.aliyun.alink.linksdk.tools.AError;

import java.util.ArrayList;
import java.util.List;

public class LinkKit {

    private static final LinkKit INSTANCE = new LinkKit();

    private final List<IConnectNotifyListener> pushListeners = new ArrayList<>();

    public static LinkKit getInstance() {
        return INSTANCE;
    }

    public void init(Context context, LinkKitInitParams params, ILinkKitConnectListener listener) {
        List<IConnectNotifyListener> listeners;
        synchronized (pushListeners) {
            listeners = new ArrayList<>(pushListeners);
        }
        for (IConnectNotifyListener pushListener : listeners) {
            pushListener.onConnectStateChange(null, ConnectState.CONNECTFAIL);
        }
        AError error = new AError();
        error.setMsg("LinkKit is not available");
        listener.onError(error);
    }

    public void deinit() {
    }

    public void registerOnPushListener(IConnectNotifyListener listener) {
        synchronized (pushListeners) {
            pushListeners.add(listener);
        }
    }

    public IThing getDeviceThing() {
        return null;
    }
}
