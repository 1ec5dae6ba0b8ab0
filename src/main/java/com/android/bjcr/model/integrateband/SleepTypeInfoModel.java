/*
 * Carries one sleep phase as four ints (start, end, total length and type) and moves it between
 * Android components through a Parcel. writeToParcel writes the fields, and the Parcel
 * constructor, which CREATOR calls, reads them back in the same order.
 */
package com.android.bjcr.model.integrateband;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sleep phase reported by the band.
 */
public class SleepTypeInfoModel implements Parcelable {

    private int startTime;
    private int endTime;
    /**
     * Stored on its own, and nothing here checks that it equals endTime minus startTime, so
     * whoever fills the object must keep the values consistent.
     */
    private int totalTime;
    private int type;

    public SleepTypeInfoModel() {
    }

    /**
     * Reads by position, so if this order differed from writeToParcel, a phase written as start
     * 10, end 40, total 30 could come back with end 30 and total 40.
     */
    protected SleepTypeInfoModel(Parcel in) {
        startTime = in.readInt();
        endTime = in.readInt();
        totalTime = in.readInt();
        type = in.readInt();
    }

    public static final Creator<SleepTypeInfoModel> CREATOR = new Creator<SleepTypeInfoModel>() {
        @Override
        public SleepTypeInfoModel createFromParcel(Parcel in) {
            return new SleepTypeInfoModel(in);
        }

        @Override
        public SleepTypeInfoModel[] newArray(int size) {
            return new SleepTypeInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeInt(totalTime);
        dest.writeInt(type);
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
