// Stand-in for the FastBle library (com.clj.fastble), not served here: only the members the app calls.
// STATE_SCANNING (code 1) means a scan is running.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE(0),
    STATE_SCANNING(1);

    private final int code;

    BleScanState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
