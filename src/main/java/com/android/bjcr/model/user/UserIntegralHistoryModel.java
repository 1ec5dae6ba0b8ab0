/*
 * Holds a user's id, name, mobile number and total integral, the total kept as a String, together
 * with a list of UserIntegralRecordModel entries. The class is a Parcelable, so it can be passed
 * between Android components. The constructor reads the four Strings and then the list in the same
 * order writeToParcel writes them. The list is written with writeTypedList and rebuilt with
 * createTypedArrayList, which uses the record class's own CREATOR.
 */
package com.android.bjcr.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户积分历史模型
 */

public class UserIntegralHistoryModel implements Parcelable {

    private String userId;
    private String userName;
    private String mobile;
    private String totalIntegral;
    /**
     * A null list survives a Parcel round trip as null, because writeTypedList marks null and
     * createTypedArrayList returns null for that mark.
     */
    private List<UserIntegralRecordModel> items;

    protected UserIntegralHistoryModel(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        mobile = in.readString();
        totalIntegral = in.readString();
        // Each record is rebuilt by UserIntegralRecordModel.CREATOR, so that class's read and
        // write order must also match.
        items = in.createTypedArrayList(UserIntegralRecordModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(totalIntegral);
        // The list is written last, matching the final read in the constructor.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserIntegralHistoryModel> CREATOR = new Creator<UserIntegralHistoryModel>() {
        @Override
        public UserIntegralHistoryModel createFromParcel(Parcel in) {
            return new UserIntegralHistoryModel(in);
        }

        @Override
        public UserIntegralHistoryModel[] newArray(int size) {
            return new UserIntegralHistoryModel[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * model.
     */
    public List<UserIntegralRecordModel> getItems() {
        return items;
    }

    public void setItems(List<UserIntegralRecordModel> items) {
        this.items = items;
    }
}
