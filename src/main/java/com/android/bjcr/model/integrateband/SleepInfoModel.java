/*
 * Holds one day's sleep summary, keyed by separate year, month and day ints, together with total,
 * deep and light durations, a wake count and a list of detail items, and makes it Parcelable. The
 * Parcel constructor and writeToParcel handle the seven ints and then the detail list in the same
 * order, and CREATOR rebuilds the object through the constructor.
 */
package com.android.bjcr.model.integrateband;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 睡眠
 */
public class SleepInfoModel implements Parcelable {
    /**
     * 年
     */
    private int year;

    /**
     * 月
     */
    private int month;

    /**
     * 日
     */
    private int day;

    /**
     * 睡眠总时长
     */
    private int totalTime;

    /**
     * 睡眠深睡时长
     */
    private int restfulTime;

    /**
     * 睡眠浅睡时长
     */
    private int lightTime;

    /**
     * 睡眠醒来次数
     */
    private int soberTime;

    /**
     * 睡眠详情集合
     */
    private List<SleepTypeInfoModel> sleepDetailItems;


    public SleepInfoModel() {
    }

    /**
     * The order must match writeToParcel field for field. The detail list comes last, so a changed
     * int sequence would also misread the list's length prefix and corrupt the list.
     */
    protected SleepInfoModel(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        totalTime = in.readInt();
        restfulTime = in.readInt();
        lightTime = in.readInt();
        soberTime = in.readInt();
        // Builds each element with SleepTypeInfoModel.CREATOR; a list written as null comes back
        // as null, not as an empty list.
        sleepDetailItems = in.createTypedArrayList(SleepTypeInfoModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(totalTime);
        dest.writeInt(restfulTime);
        dest.writeInt(lightTime);
        dest.writeInt(soberTime);
        // Writes the list size and then each item's fields without class names, which is why
        // reading back needs the element type's CREATOR.
        dest.writeTypedList(sleepDetailItems);
    }



    public static final Creator<SleepInfoModel> CREATOR = new Creator<SleepInfoModel>() {
        @Override
        public SleepInfoModel createFromParcel(Parcel in) {
            return new SleepInfoModel(in);
        }

        @Override
        public SleepInfoModel[] newArray(int size) {
            return new SleepInfoModel[size];
        }
    };

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public void setRestfulTime(int restfulTime) {
        this.restfulTime = restfulTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public void setSoberTime(int soberTime) {
        this.soberTime = soberTime;
    }

    public List<SleepTypeInfoModel> getSleepDetailItems() {
        return sleepDetailItems;
    }

    public void setSleepDetailItems(List<SleepTypeInfoModel> sleepDetailItems) {
        this.sleepDetailItems = sleepDetailItems;
    }
}
