// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
package com.crrepa.ble.conn.listener;

public interface CRPBleFirmwareUpgradeListener {

    void onFirmwareDownloadStarting();

    void onFirmwareDownloadComplete();

    void onUpgradeProgressStarting();

    void onUpgradeProgressChanged(int progress, float speed);

    void onUpgradeCompleted();

    void onUpgradeAborted();

    void onError(int error, String message);
}
