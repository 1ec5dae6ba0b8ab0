/*
 * Groups a list of MSDiaryRecordModel entries under one time string so both pass through a Parcel
 * together, time first and then the list.
 */
package com.android.bjcr.model.lock1c;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MSDiaryRecordDayModel implements Parcelable {

    private String time;
    private List<MSDiaryRecordModel> itemList;

    protected MSDiaryRecordDayModel(Parcel in) {
        time = in.readString();
        // createTypedArrayList rebuilds each entry with MSDiaryRecordModel.CREATOR; a list written
        // as null comes back as null rather than empty.
        itemList = in.createTypedArrayList(MSDiaryRecordModel.CREATOR);
    }

    public MSDiaryRecordDayModel() {
    }

    public static final Creator<MSDiaryRecordDayModel> CREATOR = new Creator<MSDiaryRecordDayModel>() {
        @Override
        public MSDiaryRecordDayModel createFromParcel(Parcel in) {
            return new MSDiaryRecordDayModel(in);
        }

        @Override
        public MSDiaryRecordDayModel[] newArray(int size) {
            return new MSDiaryRecordDayModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        // Must stay after the time string to match the read order in the constructor.
        dest.writeTypedList(itemList);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MSDiaryRecordModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<MSDiaryRecordModel> itemList) {
        this.itemList = itemList;
    }
}
