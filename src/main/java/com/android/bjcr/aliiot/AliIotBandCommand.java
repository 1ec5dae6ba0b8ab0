/*
 * Builds payloads from band settings, health measurements and history records in the Link SDK's
 * ValueWrapper types and hands them to the AliIotHelper singleton. Every method is static and
 * follows the same path: build a Map keyed by identifier, wrap each value as an int, string,
 * struct or array wrapper, log the top-level key, then pass the map and the caller's callback on.
 * Setting methods use reportDevInfo. Measurement and history methods use reportDevEvent under the
 * event identifier "measureUpload" or "recordUpload". The class keeps no state between calls.
 */
package com.android.bjcr.aliiot;

import android.util.Log;

import com.aliyun.alink.linksdk.tmp.device.payload.ValueWrapper;
import com.android.bjcr.model.integrateband.BloodOxygenModel;
import com.android.bjcr.model.integrateband.BloodPressureModel;
import com.android.bjcr.model.integrateband.EffectivePeriodModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.model.integrateband.HistoryStepModel;
import com.android.bjcr.model.integrateband.IntegrateBandAlarmModel;
import com.android.bjcr.model.integrateband.IntegrateBandSetModel;
import com.android.bjcr.model.integrateband.SleepInfoModel;
import com.android.bjcr.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliIotBandCommand {

    /**
     * 综合设置
     * @param integrateBandSetModel
     * @param callback
     */
    public static void sendDeviceSettingsData(IntegrateBandSetModel integrateBandSetModel, AliIotCallback callback){
        // The outer map holds a single key, "deviceSettings", whose value is a struct of all eight
        // setting fields; the single-value methods below send some of the same names as top-level
        // properties instead.
        Map<String, ValueWrapper> reportData = new HashMap<>();
        Map<String, ValueWrapper> deviceSettingsData = new HashMap<>();
        deviceSettingsData.put("userHeight", new ValueWrapper.IntValueWrapper(integrateBandSetModel.getUserHeight()));
        deviceSettingsData.put("aimStepCount", new ValueWrapper.IntValueWrapper(integrateBandSetModel.getAimStepCount()));
        deviceSettingsData.put("timeType", new ValueWrapper.IntValueWrapper(integrateBandSetModel.getTimeType()));
        deviceSettingsData.put("watchFaceType", new ValueWrapper.IntValueWrapper(integrateBandSetModel.getWatchFaceType()));
        deviceSettingsData.put("incomeAlert", new ValueWrapper.IntValueWrapper(integrateBandSetModel.getIncomeAlert()));
        // String fields use StringValueWrapper and take the getters' values as they are, with no
        // null or empty check here.
        deviceSettingsData.put("version", new ValueWrapper.StringValueWrapper(integrateBandSetModel.getVersion()));
        deviceSettingsData.put("weatherLocationCode", new ValueWrapper.StringValueWrapper(integrateBandSetModel.getWeatherLocationCode()));
        deviceSettingsData.put("weatherLocationTitle", new ValueWrapper.StringValueWrapper(integrateBandSetModel.getWeatherLocationTitle()));
        reportData.put("deviceSettings", new ValueWrapper.StructValueWrapper(deviceSettingsData));
        // Logs only the top-level key being reported, never the values.
        Log.e("阿里IOT上传信息","deviceSettings");
        // Settings are sent as a property report through reportDevInfo, unlike the measurement and
        // history methods, which use reportDevEvent.
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 用户身高
     * @param userHeight
     * @param callback
     */
    public static void sendUserHeightData(int userHeight, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        // Unlike sendDeviceSettingsData, the height goes as a top-level property rather than a
        // field inside a struct; the same holds for the next five single-value methods.
        reportData.put("userHeight", new ValueWrapper.IntValueWrapper(userHeight));
        Log.e("阿里IOT上传信息","userHeight");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 消息提醒
     * @param incomeAlert
     * @param callback
     */
    public static void sendIncomeAlertData(int incomeAlert, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        reportData.put("incomeAlert", new ValueWrapper.IntValueWrapper(incomeAlert));
        Log.e("阿里IOT上传信息","incomeAlert");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 表盘类型
     * @param watchFaceType
     * @param callback
     */
    public static void sendWatchFaceTypeData(int watchFaceType, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        // Sent alone as a top-level property, so a change of watch face does not resend the other
        // settings in the deviceSettings struct.
        reportData.put("watchFaceType", new ValueWrapper.IntValueWrapper(watchFaceType));
        Log.e("阿里IOT上传信息","watchFaceType");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 24/12时
     * @param timeType
     * @param callback
     */
    public static void sendTimeTypeData(int timeType, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        // The 24/12-hour choice travels as a plain int; which number means which format is not
        // decided in this class.
        reportData.put("timeType", new ValueWrapper.IntValueWrapper(timeType));
        Log.e("阿里IOT上传信息","timeType");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 版本
     * @param version
     * @param callback
     */
    public static void sendVersionData(String version, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        // The version is the one string-typed single property; the argument is wrapped without any
        // check.
        reportData.put("version", new ValueWrapper.StringValueWrapper(version));
        Log.e("阿里IOT上传信息","version");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 步数目标
     * @param aimStepCount
     * @param callback
     */
    public static void sendAimStepCountData(int aimStepCount, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        // The step goal goes alone as a top-level property; sendDeviceSettingsData sends the same
        // name only inside its struct.
        reportData.put("aimStepCount", new ValueWrapper.IntValueWrapper(aimStepCount));
        Log.e("阿里IOT上传信息","aimStepCount");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 天气位置
     * @param weatherLocationCode
     * @param weatherLocationTitle
     * @param callback
     */
    public static void sendWeatherLocationData(String weatherLocationCode,String weatherLocationTitle, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        // Code and title travel together as one struct under "weatherLocationModel", so every call
        // reports both.
        Map<String, ValueWrapper> weatherLocationModel = new HashMap<>();

        weatherLocationModel.put("weatherLocationCode", new ValueWrapper.StringValueWrapper(weatherLocationCode));
        weatherLocationModel.put("weatherLocationTitle", new ValueWrapper.StringValueWrapper(weatherLocationTitle));

        reportData.put("weatherLocationModel", new ValueWrapper.StructValueWrapper(weatherLocationModel));
        Log.e("阿里IOT上传信息","weatherLocationModel");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 抬腕亮屏时间
     * @param effectivePeriodModel
     * @param callback
     */
    public static void sendRaiseToWakeData(EffectivePeriodModel effectivePeriodModel, AliIotCallback callback){
        // Raise-to-wake and do-not-disturb share one period shape from EffectivePeriodModel: an
        // enable flag plus start and end hour and minute; the two methods differ only in the
        // top-level key.
        Map<String, ValueWrapper> reportData = new HashMap<>();
        Map<String, ValueWrapper> raiseToWakeModel = new HashMap<>();
        raiseToWakeModel.put("enable", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getEnable()));
        raiseToWakeModel.put("startHour", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getStartHour()));
        raiseToWakeModel.put("startMinute", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getStartMinute()));
        raiseToWakeModel.put("endHour", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getEndHour()));
        raiseToWakeModel.put("endMinute", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getEndMinute()));
        reportData.put("raiseToWakeModel", new ValueWrapper.StructValueWrapper(raiseToWakeModel));
        Log.e("阿里IOT上传信息","raiseToWakeModel");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 勿扰模式
     * @param effectivePeriodModel
     * @param callback
     */
    public static void sendNoDisturbData(EffectivePeriodModel effectivePeriodModel, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        Map<String, ValueWrapper> noDisturbModel = new HashMap<>();
        // Same five fields as sendRaiseToWakeData; for example enabled from 22:00 to 07:00 with
        // enable 1 becomes enable=1, startHour=22, startMinute=0, endHour=7, endMinute=0.
        noDisturbModel.put("enable", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getEnable()));
        noDisturbModel.put("startHour", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getStartHour()));
        noDisturbModel.put("startMinute", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getStartMinute()));
        noDisturbModel.put("endHour", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getEndHour()));
        noDisturbModel.put("endMinute", new ValueWrapper.IntValueWrapper(effectivePeriodModel.getEndMinute()));
        reportData.put("noDisturbModel", new ValueWrapper.StructValueWrapper(noDisturbModel));
        Log.e("阿里IOT上传信息","noDisturbModel");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /**
     * 闹钟
     * @param alarmList
     * @param callback
     */
    public static void sendAlarmClockListData(List<IntegrateBandAlarmModel> alarmList, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        // The list becomes an ArrayValueWrapper of structs, one per alarm, in the list's iteration
        // order; an empty list still reports an empty array, and a null list throws when the loop
        // starts.
        ValueWrapper.ArrayValueWrapper alarmClockList = new ValueWrapper.ArrayValueWrapper();

        for (IntegrateBandAlarmModel alarm : alarmList) {
            Map<String, ValueWrapper> alarmModel = new HashMap<>();
            alarmModel.put("id", new ValueWrapper.IntValueWrapper(alarm.getId()));
            alarmModel.put("enable", new ValueWrapper.IntValueWrapper(alarm.getEnable()));
            alarmModel.put("hour", new ValueWrapper.IntValueWrapper(alarm.getHour()));
            alarmModel.put("minute", new ValueWrapper.IntValueWrapper(alarm.getMinute()));
            alarmModel.put("repeatMode", new ValueWrapper.IntValueWrapper(alarm.getRepeatMode()));
            alarmClockList.add(new ValueWrapper.StructValueWrapper(alarmModel));
        }
        reportData.put("alarmClockList", alarmClockList);
        Log.e("阿里IOT上传信息","alarmClockList");
        AliIotHelper.getInstance().reportDevInfo(reportData,callback);
    }

    /********************************************上面是上传数据**********************************/
    /**
     * 心率
     * @param heartRateModel
     * @param callback
     */
    public static void sendHeartRateData(HeartRateModel heartRateModel, AliIotCallback callback){
        // Measurements are sent as an event rather than a property: the struct goes under
        // "heartRateModel" and is reported with the event identifier "measureUpload", shared with
        // blood oxygen and blood pressure.
        Map<String, ValueWrapper> reportData = new HashMap<>();
        Map<String, ValueWrapper> heartRate = new HashMap<>();
        heartRate.put("heartRate", new ValueWrapper.IntValueWrapper(heartRateModel.getHeartRate()));
        // The "" + concatenation turns the time value into text whatever its type, so measureTime
        // is always sent as a string, and a null reference would become the text "null".
        heartRate.put("measureTime", new ValueWrapper.StringValueWrapper("" + heartRateModel.getTime()));
        reportData.put("heartRateModel", new ValueWrapper.StructValueWrapper(heartRate));
        Log.e("阿里IOT上传信息","heartRateModel");
        AliIotHelper.getInstance().reportDevEvent("measureUpload",reportData,callback);
    }
    /**
     * 血氧
     * @param bloodOxygenModel
     * @param callback
     */
    public static void sendBloodOxygenData(BloodOxygenModel bloodOxygenModel, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        Map<String, ValueWrapper> bloodOxygen = new HashMap<>();
        // Same shape as the heart-rate event: one int reading plus measureTime as text, wrapped
        // under its own top-level key and sent as "measureUpload".
        bloodOxygen.put("bloodOxygen", new ValueWrapper.IntValueWrapper(bloodOxygenModel.getBloodOxygen()));
        bloodOxygen.put("measureTime", new ValueWrapper.StringValueWrapper("" + bloodOxygenModel.getTime()));
        reportData.put("bloodOxygenModel", new ValueWrapper.StructValueWrapper(bloodOxygen));
        Log.e("阿里IOT上传信息","bloodOxygenModel");
        AliIotHelper.getInstance().reportDevEvent("measureUpload",reportData,callback);
    }

    /**
     * 血压
     * @param bloodPressureModel
     * @param callback
     */
    public static void sendBloodPressureData(BloodPressureModel bloodPressureModel, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        Map<String, ValueWrapper> bloodPressure = new HashMap<>();
        // dbp and sbp go as two int fields in one struct with the shared measureTime string.
        bloodPressure.put("dbp", new ValueWrapper.IntValueWrapper(bloodPressureModel.getDbp()));
        bloodPressure.put("sbp", new ValueWrapper.IntValueWrapper(bloodPressureModel.getSbp()));
        bloodPressure.put("measureTime", new ValueWrapper.StringValueWrapper("" + bloodPressureModel.getTime()));
        reportData.put("bloodPressureModel", new ValueWrapper.StructValueWrapper(bloodPressure));
        Log.e("阿里IOT上传信息","bloodPressureModel");
        AliIotHelper.getInstance().reportDevEvent("measureUpload",reportData,callback);
    }
    /**
     * 睡眠历史
     * @param sleepHistoryList
     * @param callback
     */
    public static void sendSleepHistoryListData(List<SleepInfoModel> sleepHistoryList, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        // Records become an array of structs in list order, sent under "sleepHistoryList" with the
        // event identifier "recordUpload"; an empty list sends an empty array and a null list
        // throws at the loop.
        ValueWrapper.ArrayValueWrapper array = new ValueWrapper.ArrayValueWrapper();

        for (SleepInfoModel h : sleepHistoryList) {
            Map<String, ValueWrapper> sleepHistory = new HashMap<>();
            sleepHistory.put("year", new ValueWrapper.IntValueWrapper(h.getYear()));
            sleepHistory.put("month", new ValueWrapper.IntValueWrapper(h.getMonth()));
            sleepHistory.put("day", new ValueWrapper.IntValueWrapper(h.getDay()));
            sleepHistory.put("totalTime", new ValueWrapper.IntValueWrapper(h.getTotalTime()));
            sleepHistory.put("restfulTime", new ValueWrapper.IntValueWrapper(h.getRestfulTime()));
            sleepHistory.put("lightTime", new ValueWrapper.IntValueWrapper(h.getLightTime()));
            sleepHistory.put("soberTime", new ValueWrapper.IntValueWrapper(h.getSoberTime()));
            // The detail items are not nested wrappers but one JSON string from JsonUtil; the "" +
            // prefix means a null result is sent as the text "null".
            sleepHistory.put("sleepDetailItems", new ValueWrapper.StringValueWrapper("" + JsonUtil.getJsonStrFromModel(h.getSleepDetailItems())));
            array.add(new ValueWrapper.StructValueWrapper(sleepHistory));
        }

        reportData.put("sleepHistoryList", array);
        Log.e("阿里IOT上传信息","sleepHistoryList");
        AliIotHelper.getInstance().reportDevEvent("recordUpload",reportData,callback);
    }
    /**
     * 步数历史
     * @param stepHistoryList
     * @param callback
     */
    public static void sendStepHistoryListData(List<HistoryStepModel> stepHistoryList, AliIotCallback callback){
        Map<String, ValueWrapper> reportData = new HashMap<>();
        ValueWrapper.ArrayValueWrapper array = new ValueWrapper.ArrayValueWrapper();

        for (HistoryStepModel h : stepHistoryList) {
            Map<String, ValueWrapper> stepHistory = new HashMap<>();
            // Year, month and day are sent as three separate ints, not as one combined date value.
            stepHistory.put("year", new ValueWrapper.IntValueWrapper(h.getYear()));
            stepHistory.put("month", new ValueWrapper.IntValueWrapper(h.getMonth()));
            stepHistory.put("day", new ValueWrapper.IntValueWrapper(h.getDay()));
            stepHistory.put("stepCount", new ValueWrapper.IntValueWrapper(h.getStepCount()));
            stepHistory.put("meterCount", new ValueWrapper.IntValueWrapper(h.getMeterCount()));
            stepHistory.put("calorieCount", new ValueWrapper.IntValueWrapper(h.getCalorieCount()));
            array.add(new ValueWrapper.StructValueWrapper(stepHistory));
        }

        reportData.put("stepHistoryList", array);
        Log.e("阿里IOT上传信息","stepHistoryList");
        // Reported as the same "recordUpload" event as sleep history, told apart only by the key
        // "stepHistoryList".
        AliIotHelper.getInstance().reportDevEvent("recordUpload",reportData,callback);
    }
}
