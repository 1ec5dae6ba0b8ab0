/*
 * Holds one unlock record (a text time, a title and four ints) and flattens it into a Parcel so it
 * can pass between components. writeToParcel writes two strings and then four ints, and the
 * protected constructor, reached through CREATOR, reads them back in that exact sequence.
 */
package com.android.bjcr.model.lock1s;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One unlock record. time is a millisecond timestamp as text.
 */
public class DiaryRecordModel implements Parcelable {

    /**
     * Because this is a String, it must be parsed, for example with Long.parseLong, before numeric
     * use; compared as text, "999" sorts after "1000".
     */
    private String time;
    private String title;
    private int num;
    private int infoType;
    private int infoCode;
    private int infoRoleType;

    public DiaryRecordModel() {
    }

    /**
     * The Parcel carries no field tags, so a new field needs its read here and its write in
     * writeToParcel at the same position, or every later value shifts.
     */
    protected DiaryRecordModel(Parcel in) {
        time = in.readString();
        title = in.readString();
        num = in.readInt();
        infoType = in.readInt();
        infoCode = in.readInt();
        infoRoleType = in.readInt();
    }

    public static final Creator<DiaryRecordModel> CREATOR = new Creator<DiaryRecordModel>() {
        @Override
        public DiaryRecordModel createFromParcel(Parcel in) {
            return new DiaryRecordModel(in);
        }

        @Override
        public DiaryRecordModel[] newArray(int size) {
            return new DiaryRecordModel[size];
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
        dest.writeString(time);
        dest.writeString(title);
        dest.writeInt(num);
        dest.writeInt(infoType);
        dest.writeInt(infoCode);
        dest.writeInt(infoRoleType);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(int infoCode) {
        this.infoCode = infoCode;
    }

    public int getInfoRoleType() {
        return infoRoleType;
    }

    public void setInfoRoleType(int infoRoleType) {
        this.infoRoleType = infoRoleType;
    }
}
