// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
package com.crrepa.ble.conn;

public class CRPBleDevice {
    private final String macAddress;

    public CRPBleDevice(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * No band is reached here: the returned connection never comes up, so its state listener is
     * never called.
     */
    public CRPBleConnection connect() {
        return new CRPBleConnection();
    }

    public void disconnect() {
    }

    public String getMacAddress() {
        return macAddress;
    }
}
