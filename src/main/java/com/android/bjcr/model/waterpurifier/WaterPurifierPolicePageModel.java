/*
 * Parcelable page of WaterPurifierPoliceModel items with an int totalSize, which is stored as
 * given and never checked against the list length. Its only constructor reads from a Parcel: first
 * the int, then the typed list, matching the order in writeToParcel. Items are flattened through
 * WaterPurifierPoliceModel.CREATOR, so that class must stay Parcelable for a page to survive a
 * round trip.
 */
package com.android.bjcr.model.waterpurifier;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WaterPurifierPolicePageModel implements Parcelable {

    private int totalSize;

    private List<WaterPurifierPoliceModel> items;

    protected WaterPurifierPolicePageModel(Parcel in) {
        totalSize = in.readInt();
        items = in.createTypedArrayList(WaterPurifierPoliceModel.CREATOR);
    }

    public static final Creator<WaterPurifierPolicePageModel> CREATOR = new Creator<WaterPurifierPolicePageModel>() {
        @Override
        public WaterPurifierPolicePageModel createFromParcel(Parcel in) {
            return new WaterPurifierPolicePageModel(in);
        }

        @Override
        public WaterPurifierPolicePageModel[] newArray(int size) {
            return new WaterPurifierPolicePageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalSize);
        dest.writeTypedList(items);
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<WaterPurifierPoliceModel> getItems() {
        return items;
    }

    public void setItems(List<WaterPurifierPoliceModel> items) {
        this.items = items;
    }
}
