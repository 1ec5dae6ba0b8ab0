/*
 * Pairs a time string with a list of SubDevLogModel entries as one Parcelable. The nested entries
 * are written and rebuilt through SubDevLogModel's own writeToParcel and CREATOR.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubDevLogDayModel implements Parcelable {

    //时间
    private String time;

    private List<SubDevLogModel>itemList;

    /**
     * Leaves time and itemList null until the setters run.
     */
    public SubDevLogDayModel(){}

    protected SubDevLogDayModel(Parcel in) {
        time = in.readString();
        // The list is read second, after time, matching writeToParcel; a null list written by
        // writeTypedList comes back as null here.
        itemList = in.createTypedArrayList(SubDevLogModel.CREATOR);
    }

    public static final Creator<SubDevLogDayModel> CREATOR = new Creator<SubDevLogDayModel>() {
        @Override
        public SubDevLogDayModel createFromParcel(Parcel in) {
            return new SubDevLogDayModel(in);
        }

        @Override
        public SubDevLogDayModel[] newArray(int size) {
            return new SubDevLogDayModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeTypedList(itemList);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<SubDevLogModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<SubDevLogModel> itemList) {
        this.itemList = itemList;
    }
}
