/*
 * Describes one home the user belongs to, with the user's role and the home's counts, and can be
 * passed in a Parcel. writeToParcel writes seven fields, and the Parcel constructor, called by
 * CREATOR, reads them back in the same order: a long, a string, an int, a string, then three ints.
 * The counts are stored as given; nothing here checks that they agree with any device, member or
 * space list.
 */
package com.android.bjcr.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A home (family) the user belongs to. roleId 0 is the super administrator.
 */
public class HomeInfoModel implements Parcelable {

    private long id;
    private String familyTitle;
    /**
     * A model built with the no-argument constructor starts with roleId 0, the same value named
     * above for the super administrator, so an unset role cannot be told apart from that one.
     */
    private int roleId;
    private String roleTitle;
    /**
     * totalDeviceNum, memberNum and spaceNum are plain ints; nothing enforces a range, so negative
     * values are kept.
     */
    private int totalDeviceNum;
    private int memberNum;
    private int spaceNum;

    public HomeInfoModel() {
    }

    protected HomeInfoModel(Parcel in) {
        id = in.readLong();
        familyTitle = in.readString();
        roleId = in.readInt();
        roleTitle = in.readString();
        totalDeviceNum = in.readInt();
        memberNum = in.readInt();
        spaceNum = in.readInt();
    }

    public static final Creator<HomeInfoModel> CREATOR = new Creator<HomeInfoModel>() {
        @Override
        public HomeInfoModel createFromParcel(Parcel in) {
            return new HomeInfoModel(in);
        }

        @Override
        public HomeInfoModel[] newArray(int size) {
            return new HomeInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: only numbers and strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(familyTitle);
        dest.writeInt(roleId);
        dest.writeString(roleTitle);
        dest.writeInt(totalDeviceNum);
        dest.writeInt(memberNum);
        dest.writeInt(spaceNum);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFamilyTitle() {
        return familyTitle;
    }

    public void setFamilyTitle(String familyTitle) {
        this.familyTitle = familyTitle;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public void setRoleTitle(String roleTitle) {
        this.roleTitle = roleTitle;
    }

    public int getTotalDeviceNum() {
        return totalDeviceNum;
    }

    public void setTotalDeviceNum(int totalDeviceNum) {
        this.totalDeviceNum = totalDeviceNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getSpaceNum() {
        return spaceNum;
    }

    public void setSpaceNum(int spaceNum) {
        this.spaceNum = spaceNum;
    }
}
