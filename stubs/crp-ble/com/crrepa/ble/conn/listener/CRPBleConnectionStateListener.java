// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
package com.crrepa.ble.conn.listener;

public interface CRPBleConnectionStateListener {

    void onConnectionStateChange(int status);
}
