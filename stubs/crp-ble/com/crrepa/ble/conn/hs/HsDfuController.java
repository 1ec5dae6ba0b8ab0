// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
// No band is reached here, so start() reports an error through the upgrade listener.
package com.crrepa.ble.conn.hs;

import com.crrepa.ble.conn.listener.CRPBleFirmwareUpgradeListener;

public class HsDfuController {
    private CRPBleFirmwareUpgradeListener upgradeListener;
    private String address;

    public void setUpgradeListener(CRPBleFirmwareUpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void start() {
        if (upgradeListener != null) {
            upgradeListener.onError(-1, "device not found: " + address);
        }
    }

    public void abort() {
    }
}
