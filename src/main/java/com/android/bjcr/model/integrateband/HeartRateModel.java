/*
 * Holds one heart-rate reading with its long time value and makes it Parcelable. The Parcel
 * constructor reads back the int rate and then the long time, the same order writeToParcel writes
 * them, and CREATOR sends unparcelling to that constructor.
 */
package com.android.bjcr.model.integrateband;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 心率值
 */
public class HeartRateModel implements Parcelable {

    /**
     * 心率
     */
    private int heartRate;

    /**
     * 时间
     */
    private long time;


    public HeartRateModel() {
    }

    protected HeartRateModel(Parcel in) {
        heartRate = in.readInt();
        time = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(heartRate);
        dest.writeLong(time);
    }



    /**
     * Android requires this public static CREATOR field on Parcelable classes; removing or
     * renaming it means this type can no longer be read back from a Parcel.
     */
    public static final Creator<HeartRateModel> CREATOR = new Creator<HeartRateModel>() {
        @Override
        public HeartRateModel createFromParcel(Parcel in) {
            return new HeartRateModel(in);
        }

        @Override
        public HeartRateModel[] newArray(int size) {
            return new HeartRateModel[size];
        }
    };



    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
