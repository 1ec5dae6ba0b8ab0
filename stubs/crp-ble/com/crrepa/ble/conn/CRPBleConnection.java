// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
// A connection to a CRPBleDevice. While it is up, the band keeps the settings the app sends and answers each query
// from them on the main thread; its firmware is one fixed version with no newer one. It makes up no readings: sync
// and measure calls send nothing; the sleep listener the app sets is kept, so that a test can play the band's
// sleep reading through it. A connection that is not up drops commands and never answers.
package com.crrepa.ble.conn;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.callback.CRPDeviceAlarmClockCallback;
import com.crrepa.ble.conn.callback.CRPDeviceDfuAddressCallback;
import com.crrepa.ble.conn.callback.CRPDeviceDisplayWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.callback.CRPDeviceGoalStepCallback;
import com.crrepa.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback;
import com.crrepa.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.crrepa.ble.conn.callback.CRPDeviceQuickViewCallback;
import com.crrepa.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.crrepa.ble.conn.listener.CRPBleConnectionStateListener;
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.crrepa.ble.conn.listener.CRPBloodPressureChangeListener;
import com.crrepa.ble.conn.listener.CRPCameraOperationListener;
import com.crrepa.ble.conn.listener.CRPFindPhoneListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepChangeListener;
import com.crrepa.ble.conn.listener.CRPWeatherChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the connection-state and sleep listeners are kept; the other listener setters drop their
 * argument, so those listeners are never called here, whereas the SDK holds each one to pass on
 * what the band reports.
 */
public class CRPBleConnection {

    /** The band's firmware version, the only one there is. */
    static final String FIRMWARE_VERSION = "V1.0.0";

    private final CRPBleDevice band;
    private boolean up;
    private boolean closed;
    private CRPBleConnectionStateListener connectionStateListener;
    private CRPSleepChangeListener sleepChangeListener;

    CRPBleConnection(CRPBleDevice band) {
        this.band = band;
    }

    /** The band answers: STATE_CONNECTED reaches the state listener set by then, unless the connection was closed. */
    void open() {
        later(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                up = true;
                if (connectionStateListener != null) {
                    connectionStateListener.onConnectionStateChange(BluetoothProfile.STATE_CONNECTED);
                }
            }
        });
    }

    void close() {
        closed = true;
        if (up) {
            up = false;
            if (connectionStateListener != null) {
                connectionStateListener.onConnectionStateChange(BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs the band's answer on the main thread, if the connection is up then. */
    private void answer(final Runnable r) {
        later(new Runnable() {
            @Override
            public void run() {
                if (up) {
                    r.run();
                }
            }
        });
    }

    private static CRPPeriodTimeInfo copy(CRPPeriodTimeInfo from) {
        CRPPeriodTimeInfo to = new CRPPeriodTimeInfo();
        to.setStartHour(from.getStartHour());
        to.setStartMinute(from.getStartMinute());
        to.setEndHour(from.getEndHour());
        to.setEndMinute(from.getEndMinute());
        return to;
    }

    private static CRPAlarmClockInfo copy(CRPAlarmClockInfo from) {
        CRPAlarmClockInfo to = new CRPAlarmClockInfo();
        to.setId(from.getId());
        to.setHour(from.getHour());
        to.setMinute(from.getMinute());
        to.setRepeatMode(from.getRepeatMode());
        to.setDate(from.getDate());
        to.setEnable(from.isEnable());
        return to;
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) {
        connectionStateListener = listener;
    }

    public void setStepChangeListener(CRPStepChangeListener listener) {
    }

    public void setWeatherChangeListener(CRPWeatherChangeListener listener) {
    }

    public void setPhoneOperationListener(CRPPhoneOperationListener listener) {
    }

    public void setCameraOperationListener(CRPCameraOperationListener listener) {
    }

    public void setSleepChangeListener(CRPSleepChangeListener listener) {
        sleepChangeListener = listener;
    }

    /** The sleep listener the app set, through which a test plays the band's sleep reading. */
    public CRPSleepChangeListener getSleepChangeListener() {
        return sleepChangeListener;
    }

    public void setFindPhoneListener(CRPFindPhoneListener listener) {
    }

    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener listener) {
    }

    public void setBloodPressureChangeListener(CRPBloodPressureChangeListener listener) {
    }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener listener) {
    }

    public void syncTime() {
    }

    public void syncStep() {
    }

    public void syncSleep() {
    }

    public void syncPastStep(byte type) {
    }

    public void syncPastSleep(byte type) {
    }

    /**
     * User info is dropped even while the connection is up, unlike the settings further down, and
     * no query reads it back; the SDK sends it to the band.
     */
    public void sendUserInfo(CRPUserInfo userInfo) {
    }

    public void sendDeviceLanguage(byte language) {
    }

    public void sendGoalSteps(int goalSteps) {
        if (up) {
            band.goalStep = goalSteps;
        }
    }

    public void queryGoalStep(final CRPDeviceGoalStepCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onGoalStep(band.goalStep);
            }
        });
    }

    /** Sets the alarm slot of the clock's id (0 to 2); other ids have no slot. */
    public void sendAlarmClock(CRPAlarmClockInfo alarmClockInfo) {
        int id = alarmClockInfo.getId();
        if (up && id >= 0 && id < band.alarmClocks.length) {
            band.alarmClocks[id] = copy(alarmClockInfo);
        }
    }

    public void queryAllAlarmClock(final CRPDeviceAlarmClockCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<CRPAlarmClockInfo> alarms = new ArrayList<>();
                for (CRPAlarmClockInfo alarm : band.alarmClocks) {
                    alarms.add(copy(alarm));
                }
                callback.onAlarmClock(alarms);
            }
        });
    }

    public void sendDoNotDistrubTime(CRPPeriodTimeInfo periodTimeInfo) {
        if (up) {
            band.doNotDisturbTime = copy(periodTimeInfo);
        }
    }

    /** Answers with period type 1, do-not-disturb. */
    public void queryDoNotDistrubTime(final CRPDevicePeriodTimeCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onPeriodTime(1, copy(band.doNotDisturbTime));
            }
        });
    }

    public void sendQuickView(boolean enable) {
        if (up) {
            band.quickView = enable;
        }
    }

    public void queryQuickView(final CRPDeviceQuickViewCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onQuickView(band.quickView);
            }
        });
    }

    public void sendQuickViewTime(CRPPeriodTimeInfo periodTimeInfo) {
        if (up) {
            band.quickViewTime = copy(periodTimeInfo);
        }
    }

    /** Answers with period type 2, quick view (raise to wake). */
    public void queryQuickViewTime(final CRPDevicePeriodTimeCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onPeriodTime(2, copy(band.quickViewTime));
            }
        });
    }

    public void sendTimeSystem(byte timeSystem) {
        if (up) {
            band.timeSystem = timeSystem;
        }
    }

    public void queryTimeSystem(final CRPDeviceTimeSystemCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onTimeSystem(band.timeSystem);
            }
        });
    }

    public void sendDisplayWatchFace(byte watchFace) {
        if (up) {
            band.watchFace = watchFace;
        }
    }

    public void queryDisplayWatchFace(final CRPDeviceDisplayWatchFaceCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDisplayWatchFace(band.watchFace);
            }
        });
    }

    public void queryFrimwareVersion(final CRPDeviceFirmwareVersionCallback callback) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeviceFirmwareVersion(FIRMWARE_VERSION);
            }
        });
    }

    /** There is no newer firmware than the band's own. */
    public void checkFirmwareVersion(final CRPDeviceNewFirmwareVersionCallback callback, String version, int type) {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.onLatestVersion();
            }
        });
    }

    /**
     * The callback is dropped and never called, so nothing here gives the app a DFU address; the
     * SDK answers this query through the callback.
     */
    public void queryHsDfuAddress(CRPDeviceDfuAddressCallback callback) {
    }

    public void enableHsDfu() {
    }

    public void findDevice() {
    }

    public void sendMessage(String message, int type, int versionCode) {
    }

    public void sendCall0ffHook() {
    }

    public void sendTodayWeather(CRPTodayWeatherInfo todayWeatherInfo) {
    }

    public void sendFutureWeather(CRPFutureWeatherInfo futureWeatherInfo) {
    }

    public void startMeasureOnceHeartRate() {
    }

    public void startMeasureBloodPressure() {
    }

    public void startMeasureBloodOxygen() {
    }
}
