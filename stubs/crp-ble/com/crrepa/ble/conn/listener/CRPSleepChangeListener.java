// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPSleepInfo;

public interface CRPSleepChangeListener {

    void onSleepChange(CRPSleepInfo sleepInfo);

    void onPastSleepChange(int source, CRPSleepInfo sleepInfo);
}
