// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
// A connection whose band never answers: commands are dropped and query callbacks are never called.
package com.crrepa.ble.conn;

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

public class CRPBleConnection {

    CRPBleConnection() {
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) {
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

    public void sendUserInfo(CRPUserInfo userInfo) {
    }

    public void sendDeviceLanguage(byte language) {
    }

    public void sendGoalSteps(int goalSteps) {
    }

    public void queryGoalStep(CRPDeviceGoalStepCallback callback) {
    }

    public void sendAlarmClock(CRPAlarmClockInfo alarmClockInfo) {
    }

    public void queryAllAlarmClock(CRPDeviceAlarmClockCallback callback) {
    }

    public void sendDoNotDistrubTime(CRPPeriodTimeInfo periodTimeInfo) {
    }

    public void queryDoNotDistrubTime(CRPDevicePeriodTimeCallback callback) {
    }

    public void sendQuickView(boolean enable) {
    }

    public void queryQuickView(CRPDeviceQuickViewCallback callback) {
    }

    public void sendQuickViewTime(CRPPeriodTimeInfo periodTimeInfo) {
    }

    public void queryQuickViewTime(CRPDevicePeriodTimeCallback callback) {
    }

    public void sendTimeSystem(byte timeSystem) {
    }

    public void queryTimeSystem(CRPDeviceTimeSystemCallback callback) {
    }

    public void sendDisplayWatchFace(byte watchFace) {
    }

    public void queryDisplayWatchFace(CRPDeviceDisplayWatchFaceCallback callback) {
    }

    public void queryFrimwareVersion(CRPDeviceFirmwareVersionCallback callback) {
    }

    public void checkFirmwareVersion(CRPDeviceNewFirmwareVersionCallback callback, String version, int type) {
    }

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
