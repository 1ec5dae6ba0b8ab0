/*
 * Holds a user's real-name record and passes it between Android components as a Parcelable:
 * certificate type, name, number and phone, two picture references, a bound status and the owning
 * user id. The Parcel constructor and writeToParcel handle all nine fields in declaration order,
 * and CREATOR calls that constructor. Getters and setters store and return values without checks.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRealNameModel implements Parcelable {

    private long id;
    private int boundStatus;
    private String cerName;
    private String cerNumber;
    private String cerPhone;
    private String cerPic1;
    private String cerPic2;
    private int cerType;
    private long userId;

    /**
     * This is the only constructor and it is protected, so outside this package and its subclasses
     * instances come from CREATOR. It reads a long, an int, five strings, an int and a long. Each
     * call must line up with writeToParcel, or later fields receive the wrong data.
     */
    protected UserRealNameModel(Parcel in) {
        id = in.readLong();
        boundStatus = in.readInt();
        cerName = in.readString();
        cerNumber = in.readString();
        cerPhone = in.readString();
        cerPic1 = in.readString();
        cerPic2 = in.readString();
        cerType = in.readInt();
        userId = in.readLong();
    }

    /**
     * Mirrors the constructor's order exactly. Inserting a field here without doing the same in
     * the constructor would misread every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(boundStatus);
        dest.writeString(cerName);
        dest.writeString(cerNumber);
        dest.writeString(cerPhone);
        dest.writeString(cerPic1);
        dest.writeString(cerPic2);
        dest.writeInt(cerType);
        dest.writeLong(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserRealNameModel> CREATOR = new Creator<UserRealNameModel>() {
        @Override
        public UserRealNameModel createFromParcel(Parcel in) {
            return new UserRealNameModel(in);
        }

        @Override
        public UserRealNameModel[] newArray(int size) {
            return new UserRealNameModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBoundStatus() {
        return boundStatus;
    }

    public void setBoundStatus(int boundStatus) {
        this.boundStatus = boundStatus;
    }

    public String getCerName() {
        return cerName;
    }

    public void setCerName(String cerName) {
        this.cerName = cerName;
    }

    public String getCerNumber() {
        return cerNumber;
    }

    public void setCerNumber(String cerNumber) {
        this.cerNumber = cerNumber;
    }

    public String getCerPhone() {
        return cerPhone;
    }

    public void setCerPhone(String cerPhone) {
        this.cerPhone = cerPhone;
    }

    public String getCerPic1() {
        return cerPic1;
    }

    public void setCerPic1(String cerPic1) {
        this.cerPic1 = cerPic1;
    }

    public String getCerPic2() {
        return cerPic2;
    }

    public void setCerPic2(String cerPic2) {
        this.cerPic2 = cerPic2;
    }

    public int getCerType() {
        return cerType;
    }

    public void setCerType(int cerType) {
        this.cerType = cerType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
