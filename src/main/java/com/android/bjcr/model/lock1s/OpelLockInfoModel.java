/*
 * Describes one unlock method held by a lock and the user it belongs to, and serializes it to a
 * Parcel so it can be handed between components. writeToParcel writes twelve fields and the
 * protected constructor that CREATOR calls reads them back, in one fixed order: a long, three
 * strings, four ints, two longs and two ints. The setters only assign; nothing here validates the
 * time window or the int codes.
 */
package com.android.bjcr.model.lock1s;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An unlock method stored on the lock (password, fingerprint, card, band) and its owner.
 * startTime/endTime are millisecond timestamps for time-limited passwords.
 */
public class OpelLockInfoModel implements Parcelable {

    /**
     * A long id kept next to userNick; on an instance built with the no-arg constructor they are 0
     * and null until set, and neither setter changes the other.
     */
    private long userId;
    private String userNick;
    private String title;
    private String remark;
    private int infoType;
    private int infoCode;
    private int infoRoleType;
    private int passwordType;
    /**
     * A long because millisecond timestamps run into the trillions, well past Integer.MAX_VALUE of
     * 2,147,483,647; writeLong and readLong keep all 64 bits.
     */
    private long startTime;
    private long endTime;
    private int flag;
    private int frozen;

    public OpelLockInfoModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Since startTime and endTime are
     * adjacent longs, swapping them would not fail but would silently invert the time window.
     */
    protected OpelLockInfoModel(Parcel in) {
        userId = in.readLong();
        userNick = in.readString();
        title = in.readString();
        remark = in.readString();
        infoType = in.readInt();
        infoCode = in.readInt();
        infoRoleType = in.readInt();
        passwordType = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        flag = in.readInt();
        frozen = in.readInt();
    }

    /**
     * Android looks up this public static final field by name when unparcelling, for example from
     * Intent extras or a Bundle; renaming or removing it makes reading the object fail.
     */
    public static final Creator<OpelLockInfoModel> CREATOR = new Creator<OpelLockInfoModel>() {
        @Override
        public OpelLockInfoModel createFromParcel(Parcel in) {
            return new OpelLockInfoModel(in);
        }

        @Override
        public OpelLockInfoModel[] newArray(int size) {
            return new OpelLockInfoModel[size];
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
        dest.writeLong(userId);
        dest.writeString(userNick);
        dest.writeString(title);
        dest.writeString(remark);
        dest.writeInt(infoType);
        dest.writeInt(infoCode);
        dest.writeInt(infoRoleType);
        dest.writeInt(passwordType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(flag);
        dest.writeInt(frozen);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFrozen() {
        return frozen;
    }

    public void setFrozen(int frozen) {
        this.frozen = frozen;
    }
}
