/*
 * Reports a Bluetooth status change for one MAC: disconnect is zero, failure and adapter-off are
 * negative, and success codes are positive.
 */
package com.android.bjcr.event;

public class BleStatusEvent {
    public static final int DISCONNECT = 0;
    public static final int BLE_ON = 1;
    public static final int CONNECT_SUCCESS = 2;
    public static final int CONNECT_FAILED = -2;
    public static final int BLE_OFF = -1;

    public int type;
    public String mac;

    public BleStatusEvent(int type, String mac) {
        this.type = type;
        this.mac = mac;
    }
}
