// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPStepInfo;

public interface CRPStepChangeListener {

    void onStepChange(CRPStepInfo stepInfo);

    void onPastStepChange(int source, CRPStepInfo stepInfo);
}
