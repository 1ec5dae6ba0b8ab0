// Stand-in for the FastBle library (com.clj.fastble), not served here: only the members the app calls.
package com.clj.fastble.utils;

import android.util.Log;

public final class BleLog {
    public static boolean isPrint = true;

    private static final String TAG = "FastBle";

    public static void i(String msg) {
        if (isPrint) {
            Log.i(TAG, msg);
        }
    }
}
