/*
 * Pairs a time string with a list of DiaryRecordModel entries and parcels both, time first and the
 * list second, in the same way as MSDiaryRecordDayModel.
 */
package com.android.bjcr.model.lock1s;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiaryRecordDayModel implements Parcelable {

    private String time;
    private List<DiaryRecordModel> itemList;

    public DiaryRecordDayModel() {
    }

    protected DiaryRecordDayModel(Parcel in) {
        time = in.readString();
        // Entries are rebuilt with DiaryRecordModel.CREATOR; a null list written by writeTypedList
        // reads back as null, and an empty one as an empty list.
        itemList = in.createTypedArrayList(DiaryRecordModel.CREATOR);
    }

    public static final Creator<DiaryRecordDayModel> CREATOR = new Creator<DiaryRecordDayModel>() {
        @Override
        public DiaryRecordDayModel createFromParcel(Parcel in) {
            return new DiaryRecordDayModel(in);
        }

        @Override
        public DiaryRecordDayModel[] newArray(int size) {
            return new DiaryRecordDayModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        // Written after time to match the constructor's read order.
        dest.writeTypedList(itemList);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<DiaryRecordModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<DiaryRecordModel> itemList) {
        this.itemList = itemList;
    }
}
