/*
 * Parcelable holder that pairs a time string with a list of WaterPurifierPoliceModel items, so one
 * group of items can be passed between Android components. The Parcel constructor reads the string
 * and then the typed list, in the same order that writeToParcel writes them. Changing that order
 * on one side only would misread the data.
 */
package com.android.bjcr.model.waterpurifier;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WaterPurifierPoliceDayModel implements Parcelable {

    private String time;

    private List<WaterPurifierPoliceModel> itemList;

    public WaterPurifierPoliceDayModel() {
    }

    /**
     * A list written as null by writeTypedList comes back as null from createTypedArrayList, not
     * as an empty list.
     */
    protected WaterPurifierPoliceDayModel(Parcel in) {
        time = in.readString();
        itemList = in.createTypedArrayList(WaterPurifierPoliceModel.CREATOR);
    }

    public static final Creator<WaterPurifierPoliceDayModel> CREATOR = new Creator<WaterPurifierPoliceDayModel>() {
        @Override
        public WaterPurifierPoliceDayModel createFromParcel(Parcel in) {
            return new WaterPurifierPoliceDayModel(in);
        }

        @Override
        public WaterPurifierPoliceDayModel[] newArray(int size) {
            return new WaterPurifierPoliceDayModel[size];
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

    public List<WaterPurifierPoliceModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<WaterPurifierPoliceModel> itemList) {
        this.itemList = itemList;
    }
}
