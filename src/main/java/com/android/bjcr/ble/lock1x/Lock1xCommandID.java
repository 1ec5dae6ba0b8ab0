/*
 * Shared integer codes: CMD_AUTH tags auth-result events, and the KEY_ constants number the kinds
 * of lock key.
 */
package com.android.bjcr.ble.lock1x;

public class Lock1xCommandID {
    public static final int CMD_AUTH = 0;//认证锁

    public static final int KEY_BAND = 0;
    public static final int KEY_PASSWORD = 1;
    public static final int KEY_FINGER = 2;
    public static final int KEY_CARD = 3;
    public static final int KEY_BLE = 4;



}
