// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
// Reported by the firmware check only; nothing in this stand-in creates one.
package com.crrepa.ble.conn.bean;

public class CRPFirmwareVersionInfo {
    private final String version;
    private final String changeNotes;
    private final int type;
    private final int mcu;

    public CRPFirmwareVersionInfo(String version, String changeNotes, int type, int mcu) {
        this.version = version;
        this.changeNotes = changeNotes;
        this.type = type;
        this.mcu = mcu;
    }

    public String getVersion() {
        return version;
    }

    public String getChangeNotes() {
        return changeNotes;
    }

    public int getType() {
        return type;
    }

    public int getMcu() {
        return mcu;
    }
}
