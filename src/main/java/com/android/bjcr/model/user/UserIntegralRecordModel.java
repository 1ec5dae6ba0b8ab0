package com.android.bjcr.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One points change. createTime is a millisecond timestamp as text; integral is negative for
 * points spent.
 */
public class UserIntegralRecordModel implements Parcelable {

    private String createTime;
    private String targetTitle;
    private String targetIcon;
    private int integral;

    public UserIntegralRecordModel() {
    }

    protected UserIntegralRecordModel(Parcel in) {
        createTime = in.readString();
        targetTitle = in.readString();
        targetIcon = in.readString();
        integral = in.readInt();
    }

    public static final Creator<UserIntegralRecordModel> CREATOR = new Creator<UserIntegralRecordModel>() {
        @Override
        public UserIntegralRecordModel createFromParcel(Parcel in) {
            return new UserIntegralRecordModel(in);
        }

        @Override
        public UserIntegralRecordModel[] newArray(int size) {
            return new UserIntegralRecordModel[size];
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
        dest.writeString(createTime);
        dest.writeString(targetTitle);
        dest.writeString(targetIcon);
        dest.writeInt(integral);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getTargetIcon() {
        return targetIcon;
    }

    public void setTargetIcon(String targetIcon) {
        this.targetIcon = targetIcon;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
