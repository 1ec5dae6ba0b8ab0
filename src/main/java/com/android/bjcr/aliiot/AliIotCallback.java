package com.android.bjcr.aliiot;

import com.aliyun.alink.linksdk.tools.AError;

/**
 * Results from AliIotHelper. One type serves both the connection (onConnectStated) and
 * property/event posts (sendSuccess/sendError), so every method has an empty body and callers
 * override only the ones they need.
 */
public abstract class AliIotCallback {

    /**
     * "CONNECTING", "CONNECTED", "DISCONNECTED" or "CONNECTFAIL".
     */
    public void onConnectStated(String state) {
    }

    public void sendSuccess(String method, Object response) {
    }

    public void sendError(String method, AError error) {
    }
}
