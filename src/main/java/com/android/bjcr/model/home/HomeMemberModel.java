/*
 * Describes one member of a home and can be passed in a Parcel. The Parcel constructor, reached
 * through CREATOR, reads the six fields in the order writeToParcel writes them: a long user id,
 * three strings, an int role id and a role title string.
 */
package com.android.bjcr.model.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeMemberModel implements Parcelable {

    /**
     * userId must stay a long on both sides of the parcel, since readLong consumes eight bytes.
     */
    private long userId;
    private String nickName;
    private String mobile;
    private String remark;
    /**
     * roleId and roleTitle are set independently, so nothing keeps the title in step with the id.
     */
    private int roleId;
    private String roleTitle;

    public HomeMemberModel() {
    }

    protected HomeMemberModel(Parcel in) {
        userId = in.readLong();
        nickName = in.readString();
        mobile = in.readString();
        remark = in.readString();
        roleId = in.readInt();
        roleTitle = in.readString();
    }

    public static final Creator<HomeMemberModel> CREATOR = new Creator<HomeMemberModel>() {
        @Override
        public HomeMemberModel createFromParcel(Parcel in) {
            return new HomeMemberModel(in);
        }

        @Override
        public HomeMemberModel[] newArray(int size) {
            return new HomeMemberModel[size];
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
        // flags is ignored; any of the strings may be null, which writeString records and
        // readString returns as null.
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(mobile);
        dest.writeString(remark);
        dest.writeInt(roleId);
        dest.writeString(roleTitle);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
}
