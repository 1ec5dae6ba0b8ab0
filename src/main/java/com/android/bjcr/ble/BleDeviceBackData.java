/*
 * Routes notification bytes from a connected device to the parser for its type: "smartlock_1s"
 * goes to BleLockBackData and "smartlock" to BleLockMSBackData, along with the MAC. Null and
 * unknown types are dropped without error.
 */
package com.android.bjcr.ble;

import android.util.Log;

import com.android.bjcr.ble.lock1c.BleLockMSBackData;
import com.android.bjcr.ble.lock1s.BleLockBackData;

/**
 * 蓝牙设备返回数据类
 */
public class BleDeviceBackData {

    private static final String TAG = "蓝牙设备";

    public static void handleMessage(String deviceType, String mac, byte[] bytes) {
        if (deviceType == null) {
            return;
        }

        switch (deviceType) {
            case "smartlock_1s":
                Log.e(TAG, "君兰门锁");
                BleLockBackData.handleMessage(mac, bytes);
                break;
            case "smartlock":
                Log.e(TAG, "曼申门锁");
                BleLockMSBackData.handleMessage(mac, bytes);
                break;
        }
    }

}
