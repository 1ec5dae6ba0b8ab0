/*
 * Vibrates the device for the given number of milliseconds, using a Vibrator fetched once from the
 * application context and cached in a public static field for later calls.
 */
package com.android.bjcr.util;

import android.app.Service;
import android.os.Vibrator;

import com.android.bjcr.BjcrApplication;

/**
 * 震动
 */

public class VibratorUtil {
    public static Vibrator mVibrator;

    /**
     * @param milliseconds 震动时间
     */
    public static void CreateVibrator(int milliseconds) {
        Vibrator vibrator = getVibrator();
        vibrator.vibrate(milliseconds);
    }

    private static Vibrator getVibrator() {
        if (mVibrator == null) {
            mVibrator = (Vibrator) BjcrApplication.context().getSystemService(Service.VIBRATOR_SERVICE);
        }
        return mVibrator;
    }

}
