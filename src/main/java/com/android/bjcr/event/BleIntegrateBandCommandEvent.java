/*
 * Packs one smart-band command result into typed public fields, tagged by device MAC and a command
 * id. The varargs constructor reads the id to decide which positional arguments to cast into which
 * field. Only the fields for that id are filled, and the rest stay null or zero.
 */
package com.android.bjcr.event;

import com.android.bjcr.model.integrateband.BloodOxygenModel;
import com.android.bjcr.model.integrateband.BloodPressureModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.model.integrateband.SleepInfoModel;
import com.crrepa.ble.conn.bean.CRPStepInfo;

//蓝牙智能设备命令回调
public class BleIntegrateBandCommandEvent {
    /**
     * 步数 -> CRPStepInfo
     */
    public static final int STEPS = 0;
    /**
     * The history variants take the past-time type as the first argument and the data as the
     * second.
     */
    public static final int STEPS_HISTORY = 1;
    /**
     * 睡眠 -> SleepInfoModel
     */
    public static final int SLEEP = 2;
    public static final int SLEEP_HISTORY = 3;
    /**
     * 血氧
     */
    public static final int BLOOD_OXYGEN = 4;
    /**
     * 血压
     */
    public static final int BLOOD_PRESSURE = 5;
    /**
     * 心率
     */
    public static final int HEART_RATE = 6;
    /**
     * Carries no payload, so only mac and id are set.
     */
    public static final int TAKE_PHOTO = 7;

    public int id;
    public String mac;
    public CRPStepInfo crpStepInfo;
    public SleepInfoModel sleepInfoModel;
    public BloodOxygenModel bloodOxygenModel;
    public BloodPressureModel bloodPressureModel;
    public HeartRateModel heartRateModel;
    public int cRPPastTimeType;//获取多天步数和睡眠时有此参数

    /**
     * @param mac
     * @param id
     * @param object//根据不同的值取不同的数据
     */
    public BleIntegrateBandCommandEvent(String mac, int id, Object... object) {
        this.mac = mac;
        this.id = id;
        // Each cast assumes the caller passes arguments in the order and types below. A wrong type
        // throws ClassCastException, and too few arguments throw ArrayIndexOutOfBoundsException.
        // Any id not listed leaves every payload field unset.
        switch (id) {
            case STEPS:
                crpStepInfo = (CRPStepInfo) object[0];
                break;
            case SLEEP:
                sleepInfoModel = (SleepInfoModel) object[0];
                break;
            case SLEEP_HISTORY:
                // This is an unboxing cast, so object[0] must be a boxed Integer; a null here
                // throws NullPointerException.
                cRPPastTimeType = (int) object[0];
                sleepInfoModel = (SleepInfoModel) object[1];
                break;
            case STEPS_HISTORY:
                cRPPastTimeType = (int) object[0];
                crpStepInfo = (CRPStepInfo) object[1];
                break;
            case BLOOD_OXYGEN:
                bloodOxygenModel = (BloodOxygenModel) object[0];
                break;
            case BLOOD_PRESSURE:
                bloodPressureModel = (BloodPressureModel) object[0];
                break;
            case HEART_RATE:
                heartRateModel = (HeartRateModel) object[0];
                break;
            case TAKE_PHOTO:
                break;
        }
    }
}
