// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
package com.crrepa.ble.conn.callback;

import com.crrepa.ble.conn.bean.CRPFirmwareVersionInfo;

public interface CRPDeviceNewFirmwareVersionCallback {

    void onNewFirmwareVersion(CRPFirmwareVersionInfo firmwareVersionInfo);

    void onLatestVersion();
}
