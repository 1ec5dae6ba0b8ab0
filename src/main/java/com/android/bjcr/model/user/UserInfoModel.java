/*
 * Holds a user's profile (id, login and nick names, avatar URL, gender code, mobile, email,
 * cerName and cerMobile) and passes it between components through a Parcel. writeToParcel writes a
 * long, three strings, an int and four strings, and the protected constructor behind CREATOR reads
 * them in that exact order. The setters store values unchecked.
 */
package com.android.bjcr.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user. userGender 1 = man, 2 = woman. cerName/cerMobile come from real-name
 * certification.
 */
public class UserInfoModel implements Parcelable {

    private long id;
    private String loginName;
    private String nickName;
    private String iconUrl;
    /**
     * Starts at 0 on a new instance, which matches neither coded value, so an unset gender can be
     * told apart from a chosen one.
     */
    private int userGender;
    /**
     * mobile and cerMobile are kept apart; setting one never changes the other, so they may hold
     * different numbers.
     */
    private String mobile;
    private String email;
    private String cerName;
    private String cerMobile;

    public UserInfoModel() {
    }

    /**
     * The single int, userGender, sits between iconUrl and mobile; if its readInt moved, it would
     * consume string data and every later string would be misread.
     */
    protected UserInfoModel(Parcel in) {
        id = in.readLong();
        loginName = in.readString();
        nickName = in.readString();
        iconUrl = in.readString();
        userGender = in.readInt();
        mobile = in.readString();
        email = in.readString();
        cerName = in.readString();
        cerMobile = in.readString();
    }

    /**
     * Android finds this public static final field by name when unparcelling, for example from a
     * Bundle; without it the object cannot be read back.
     */
    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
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
        dest.writeLong(id);
        dest.writeString(loginName);
        dest.writeString(nickName);
        dest.writeString(iconUrl);
        dest.writeInt(userGender);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(cerName);
        dest.writeString(cerMobile);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCerName() {
        return cerName;
    }

    public void setCerName(String cerName) {
        this.cerName = cerName;
    }

    public String getCerMobile() {
        return cerMobile;
    }

    public void setCerMobile(String cerMobile) {
        this.cerMobile = cerMobile;
    }
}
