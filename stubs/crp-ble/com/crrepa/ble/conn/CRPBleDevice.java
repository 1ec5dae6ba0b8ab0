// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
// The band: it connects when its MAC is among the devices in range of the FastBle stand-in
// (BleManager.devicesInRange(), which a test or a run fills), and keeps the settings the app sends it.
package com.crrepa.ble.conn;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;

public class CRPBleDevice {
    private final String macAddress;
    private CRPBleConnection connection;

    // What the band keeps of what the app sent it: 0, off or empty until then. It has three alarm slots, ids 0 to 2.
    int goalStep;
    final CRPAlarmClockInfo[] alarmClocks = new CRPAlarmClockInfo[3];
    CRPPeriodTimeInfo doNotDisturbTime = new CRPPeriodTimeInfo();
    boolean quickView;
    CRPPeriodTimeInfo quickViewTime = new CRPPeriodTimeInfo();
    int timeSystem;
    int watchFace;

    public CRPBleDevice(String macAddress) {
        this.macAddress = macAddress;
        for (int id = 0; id < alarmClocks.length; id++) {
            alarmClocks[id] = new CRPAlarmClockInfo();
            alarmClocks[id].setId(id);
        }
    }

    /**
     * A band in range comes up: the returned connection's state listener gets STATE_CONNECTED on the
     * main thread. A band out of range is never reached, and its listener is never called. The band has one
     * connection at a time: an earlier one is closed.
     */
    public CRPBleConnection connect() {
        disconnect();
        connection = new CRPBleConnection(this);
        for (BleDevice device : BleManager.devicesInRange()) {
            if (macAddress.equals(device.getMac())) {
                connection.open();
                break;
            }
        }
        return connection;
    }

    /** Ends the connection; one that was up tells its state listener STATE_DISCONNECTED at once. */
    public void disconnect() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    public String getMacAddress() {
        return macAddress;
    }
}
