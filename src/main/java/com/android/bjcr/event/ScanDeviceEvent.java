/*
 * Wraps one scanned device model, stored as passed, so it may be null.
 */
package com.android.bjcr.event;

import com.android.bjcr.model.SimpleDeviceModel;

public class ScanDeviceEvent {
    public SimpleDeviceModel scanDeviceModel;

    public ScanDeviceEvent(SimpleDeviceModel scanDeviceModel) {
        this.scanDeviceModel = scanDeviceModel;
    }
}
