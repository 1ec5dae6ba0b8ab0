/*
 * Describes one alarm and can be passed in a Parcel. writeToParcel writes five ints followed by
 * the long date, and the Parcel constructor, reached through CREATOR, reads them back in that
 * order.
 */
package com.android.bjcr.model.integrateband;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A band alarm. date is a millisecond timestamp; repeatMode is passed to the band as it is.
 */
public class IntegrateBandAlarmModel implements Parcelable {

    /**
     * id is an int here, unlike the long ids of the other models, so its read and write must stay
     * readInt and writeInt.
     */
    private int id;
    private int enable;
    /**
     * hour and minute are not checked against date; nothing here keeps them consistent with the
     * timestamp.
     */
    private int hour;
    private int minute;
    private int repeatMode;
    private long date;

    public IntegrateBandAlarmModel() {
    }

    protected IntegrateBandAlarmModel(Parcel in) {
        id = in.readInt();
        enable = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        repeatMode = in.readInt();
        // date is read last with readLong; moving it in only one of the two methods shifts the int
        // fields.
        date = in.readLong();
    }

    public static final Creator<IntegrateBandAlarmModel> CREATOR = new Creator<IntegrateBandAlarmModel>() {
        @Override
        public IntegrateBandAlarmModel createFromParcel(Parcel in) {
            return new IntegrateBandAlarmModel(in);
        }

        @Override
        public IntegrateBandAlarmModel[] newArray(int size) {
            return new IntegrateBandAlarmModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: only ints and a long are written.
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(enable);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(repeatMode);
        dest.writeLong(date);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
