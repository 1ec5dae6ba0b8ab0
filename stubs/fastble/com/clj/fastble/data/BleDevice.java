// Stand-in for the FastBle library (com.clj.fastble), not served here: only the members the app calls.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final String mac;
    private BluetoothDevice device;
    private String name;
    private int rssi;
    private byte[] scanRecord;

    public BleDevice(String mac) {
        this.mac = mac;
    }

    /** A device that advertises this name (see BleManager.devicesInRange). */
    public BleDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
