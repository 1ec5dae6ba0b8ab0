/*
 * Holds one record entry as ints, a long time, a title string and a flag, parcelled field by
 * field. The parcel starts with num even though num is declared later, so what counts is the order
 * shared by writeToParcel and the Parcel constructor, not the declaration order.
 */
package com.android.bjcr.model.lock1c;

import android.os.Parcel;
import android.os.Parcelable;

public class MSDiaryRecordModel implements Parcelable {

    private int unlockType; // 开锁类型
    private int infoRoleType;
    private int infoCode; // 详细编号
    private long time; // 时间
    private String title;
    /**
     * First value in the parcel despite its place among the fields.
     */
    private int num;
    private int flag;


    public MSDiaryRecordModel() {
    }

    protected MSDiaryRecordModel(Parcel in) {
        // Must mirror writeToParcel exactly: num, unlockType, infoRoleType, infoCode, time, title,
        // flag.
        num = in.readInt();
        unlockType = in.readInt();
        infoRoleType = in.readInt();
        infoCode = in.readInt();
        // time is a long and is read with readLong; reading it as an int would shift every later
        // field.
        time = in.readLong();
        title = in.readString();
        flag = in.readInt();
    }

    public static final Creator<MSDiaryRecordModel> CREATOR = new Creator<MSDiaryRecordModel>() {
        @Override
        public MSDiaryRecordModel createFromParcel(Parcel in) {
            return new MSDiaryRecordModel(in);
        }

        @Override
        public MSDiaryRecordModel[] newArray(int size) {
            return new MSDiaryRecordModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeInt(unlockType);
        dest.writeInt(infoRoleType);
        dest.writeInt(infoCode);
        dest.writeLong(time);
        // title may be null; writeString and readString carry null through unchanged.
        dest.writeString(title);
        dest.writeInt(flag);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public int getInfoRoleType() {
        return infoRoleType;
    }

    public void setInfoRoleType(int infoRoleType) {
        this.infoRoleType = infoRoleType;
    }

    public int getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(int infoCode) {
        this.infoCode = infoCode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
