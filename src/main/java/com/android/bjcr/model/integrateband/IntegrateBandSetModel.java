/*
 * Packs the band's user profile, goals, display and alert options, two time periods, weather
 * location, alarm list and version into one Parcelable object. writeToParcel and the Parcel
 * constructor walk all seventeen fields in one fixed order, and CREATOR rebuilds the object
 * through that constructor. The two period fields are nested Parcelables and the alarm list is a
 * typed list, so EffectivePeriodModel and IntegrateBandAlarmModel must parcel themselves
 * consistently for a round trip to succeed. Getters and setters pass references straight through,
 * so getClockList returns the very list held here.
 */
package com.android.bjcr.model.integrateband;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一体手环设置
 */
public class IntegrateBandSetModel implements Parcelable {

    /**
     * 手环id
     */
    private String wristwatchId;

    /**
     * 身高
     */
    private int userHeight;

    /**
     * 体重
     */
    private int userWeight;

    /**
     * 性别
     */
    private int userSex;

    /**
     * 年龄
     */
    private int userAge;

    /**
     * 步长
     */
    private int userStepLength;

    /**
     * 步数目标
     */
    private int aimStepCount;

    /**
     * 24或12小时
     */
    private int timeType;

    /**
     * 勿扰时间段
     */
    private EffectivePeriodModel noDisturb;

    /**
     * 天气城市编码
     */
    private String weatherLocationCode;

    /**
     * 天气所在城市
     */
    private String weatherLocationTitle;

    /**
     * 抬腕亮屏时间段
     */
    private EffectivePeriodModel raiseToWake;

    /**
     * 表盘type
     */
    private int watchFaceType;

    /**
     * 来电提醒
     */
    private int incomeAlert;

    /**
     * 呼吸灯状态
     */
    private int breathLightStatus;


    /**
     * 闹钟列表
     */
    private List<IntegrateBandAlarmModel> clockList;

    /**
     * 版本号
     */
    private String version;


    public IntegrateBandSetModel() {
    }

    /**
     * Reads each field at exactly the position writeToParcel writes it, so adding a field means
     * inserting the read and the write at the same spot in both methods. Otherwise every later
     * value is read from the wrong offset; for example, dropping the readInt for userAge would put
     * the step length into userAge.
     */
    protected IntegrateBandSetModel(Parcel in) {
        wristwatchId = in.readString();
        userHeight = in.readInt();
        userWeight = in.readInt();
        userSex = in.readInt();
        userAge = in.readInt();
        userStepLength = in.readInt();
        aimStepCount = in.readInt();
        timeType = in.readInt();
        // Uses EffectivePeriodModel's class loader to resolve the class name that writeParcelable
        // stored; a noDisturb written as null comes back as null.
        noDisturb = in.readParcelable(EffectivePeriodModel.class.getClassLoader());
        weatherLocationCode = in.readString();
        weatherLocationTitle = in.readString();
        raiseToWake = in.readParcelable(EffectivePeriodModel.class.getClassLoader());
        watchFaceType = in.readInt();
        incomeAlert = in.readInt();
        breathLightStatus = in.readInt();
        // Rebuilds the alarm list with IntegrateBandAlarmModel.CREATOR; a list written as null is
        // read back as null rather than as an empty list.
        clockList = in.createTypedArrayList(IntegrateBandAlarmModel.CREATOR);
        version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wristwatchId);
        dest.writeInt(userHeight);
        dest.writeInt(userWeight);
        dest.writeInt(userSex);
        dest.writeInt(userAge);
        dest.writeInt(userStepLength);
        dest.writeInt(aimStepCount);
        dest.writeInt(timeType);
        // Writes the nested object's class name before its fields and passes the caller's flags
        // on; readParcelable uses that name to find the matching creator.
        dest.writeParcelable(noDisturb, flags);
        dest.writeString(weatherLocationCode);
        dest.writeString(weatherLocationTitle);
        dest.writeParcelable(raiseToWake, flags);
        dest.writeInt(watchFaceType);
        dest.writeInt(incomeAlert);
        dest.writeInt(breathLightStatus);
        // Writes the element count and then each alarm's fields without a class name, so the
        // reader must supply the element type, which the constructor does through
        // IntegrateBandAlarmModel.CREATOR.
        dest.writeTypedList(clockList);
        dest.writeString(version);
    }



    /**
     * newArray only allocates an array of the given size with every slot null; Android fills the
     * slots when it reads arrays of this type.
     */
    public static final Creator<IntegrateBandSetModel> CREATOR = new Creator<IntegrateBandSetModel>() {
        @Override
        public IntegrateBandSetModel createFromParcel(Parcel in) {
            return new IntegrateBandSetModel(in);
        }

        @Override
        public IntegrateBandSetModel[] newArray(int size) {
            return new IntegrateBandSetModel[size];
        }
    };



    public String getWristwatchId() {
        return wristwatchId;
    }

    public void setWristwatchId(String wristwatchId) {
        this.wristwatchId = wristwatchId;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public int getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(int userWeight) {
        this.userWeight = userWeight;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public int getUserStepLength() {
        return userStepLength;
    }

    public void setUserStepLength(int userStepLength) {
        this.userStepLength = userStepLength;
    }

    public int getAimStepCount() {
        return aimStepCount;
    }

    public void setAimStepCount(int aimStepCount) {
        this.aimStepCount = aimStepCount;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public EffectivePeriodModel getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(EffectivePeriodModel noDisturb) {
        this.noDisturb = noDisturb;
    }

    public String getWeatherLocationCode() {
        return weatherLocationCode;
    }

    public void setWeatherLocationCode(String weatherLocationCode) {
        this.weatherLocationCode = weatherLocationCode;
    }

    public String getWeatherLocationTitle() {
        return weatherLocationTitle;
    }

    public void setWeatherLocationTitle(String weatherLocationTitle) {
        this.weatherLocationTitle = weatherLocationTitle;
    }

    public EffectivePeriodModel getRaiseToWake() {
        return raiseToWake;
    }

    public void setRaiseToWake(EffectivePeriodModel raiseToWake) {
        this.raiseToWake = raiseToWake;
    }

    public int getWatchFaceType() {
        return watchFaceType;
    }

    public void setWatchFaceType(int watchFaceType) {
        this.watchFaceType = watchFaceType;
    }

    public int getIncomeAlert() {
        return incomeAlert;
    }

    public void setIncomeAlert(int incomeAlert) {
        this.incomeAlert = incomeAlert;
    }

    public int getBreathLightStatus() {
        return breathLightStatus;
    }

    public void setBreathLightStatus(int breathLightStatus) {
        this.breathLightStatus = breathLightStatus;
    }

    public List<IntegrateBandAlarmModel> getClockList() {
        return clockList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here
     * and in the next writeToParcel.
     */
    public void setClockList(List<IntegrateBandAlarmModel> clockList) {
        this.clockList = clockList;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
