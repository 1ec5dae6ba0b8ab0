// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
package com.crrepa.ble;

import android.content.Context;

import com.crrepa.ble.conn.CRPBleDevice;

import java.util.HashMap;
import java.util.Map;

public class CRPBleClient {

    /** One band a MAC address, so that what the app sent it is still there when it connects again. */
    private final Map<String, CRPBleDevice> devices = new HashMap<>();

    private CRPBleClient() {
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient();
    }

    public CRPBleDevice getBleDevice(String macAddress) {
        CRPBleDevice device = devices.get(macAddress);
        if (device == null) {
            device = new CRPBleDevice(macAddress);
            devices.put(macAddress, device);
        }
        return device;
    }
}
