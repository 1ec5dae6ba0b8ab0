package com.android.bjcr.model.waterpurifier;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterPurifierPoliceModel implements Parcelable {

    private long time;
    private String content;

    public WaterPurifierPoliceModel() {
    }

    protected WaterPurifierPoliceModel(Parcel in) {
        time = in.readLong();
        content = in.readString();
    }

    public static final Creator<WaterPurifierPoliceModel> CREATOR = new Creator<WaterPurifierPoliceModel>() {
        @Override
        public WaterPurifierPoliceModel createFromParcel(Parcel in) {
            return new WaterPurifierPoliceModel(in);
        }

        @Override
        public WaterPurifierPoliceModel[] newArray(int size) {
            return new WaterPurifierPoliceModel[size];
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
        dest.writeLong(time);
        dest.writeString(content);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
