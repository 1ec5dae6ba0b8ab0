/*
 * Describes a daily time window and can be passed in a Parcel; writeToParcel writes five ints, and
 * the Parcel constructor, called by CREATOR, reads them back in the same order.
 */
package com.android.bjcr.model.integrateband;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A daily period with an on/off switch (enable 1 = on).
 */
public class EffectivePeriodModel implements Parcelable {

    /**
     * enable is an int, not a boolean; values other than 0 and 1 pass through unchanged.
     */
    private int enable;
    /**
     * Hours and minutes are separate ints with no range check, so values like 25 or 61 are kept;
     * an end earlier than the start, such as 22:00 to 06:00, is also stored unchanged.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public EffectivePeriodModel() {
    }

    /**
     * All five fields are ints, so a reordered read gives wrong values without failing: for
     * example, swapping startHour and startMinute turns 08:30 into 30:08.
     */
    protected EffectivePeriodModel(Parcel in) {
        enable = in.readInt();
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
    }

    public static final Creator<EffectivePeriodModel> CREATOR = new Creator<EffectivePeriodModel>() {
        @Override
        public EffectivePeriodModel createFromParcel(Parcel in) {
            return new EffectivePeriodModel(in);
        }

        @Override
        public EffectivePeriodModel[] newArray(int size) {
            return new EffectivePeriodModel[size];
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
        dest.writeInt(enable);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
