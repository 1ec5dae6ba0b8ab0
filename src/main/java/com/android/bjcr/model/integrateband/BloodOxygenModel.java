/*
 * Holds one blood-oxygen reading paired with a long time value and makes it Parcelable.
 * writeToParcel writes the int reading and then the long time, and CREATOR rebuilds the object
 * through the Parcel constructor, which reads them back in that same order.
 */
package com.android.bjcr.model.integrateband;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 血氧值
 */
public class BloodOxygenModel implements Parcelable {

    /**
     * 血氧
     */
    private int bloodOxygen;

    /**
     * 时间
     */
    private long time;


    public BloodOxygenModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, int then long; swapping the two reads would
     * misalign the bytes and corrupt both values.
     */
    protected BloodOxygenModel(Parcel in) {
        bloodOxygen = in.readInt();
        time = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bloodOxygen);
        dest.writeLong(time);
    }



    public static final Creator<BloodOxygenModel> CREATOR = new Creator<BloodOxygenModel>() {
        @Override
        public BloodOxygenModel createFromParcel(Parcel in) {
            return new BloodOxygenModel(in);
        }

        @Override
        public BloodOxygenModel[] newArray(int size) {
            return new BloodOxygenModel[size];
        }
    };





    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
