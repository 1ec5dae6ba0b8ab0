/*
 * Carries a car-wash machine's state, which is a brand code, a status code and a phone number, and
 * makes it Parcelable for passing between Android components.
 */
package com.android.bjcr.model.community.washcar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 洗车机状态
 */

public class WashingCarStatusModel implements Parcelable {
    private int brand; // 	洗车设备品牌
    private int status; // 	状态码，0为闲置可用，1为已付款
    private String customerPhone; // 	给当前用户的手机号码
    /**
     * This is the only constructor and it takes a Parcel, so code outside this package and its
     * subclasses gets instances through CREATOR. Fields are read as int, int, string, the same
     * order writeToParcel uses, and reordering either side would misread the data.
     */
    protected WashingCarStatusModel(Parcel in) {
        brand = in.readInt();
        status = in.readInt();
        customerPhone = in.readString();
    }

    public static final Creator<WashingCarStatusModel> CREATOR = new Creator<WashingCarStatusModel>() {
        @Override
        public WashingCarStatusModel createFromParcel(Parcel in) {
            return new WashingCarStatusModel(in);
        }

        @Override
        public WashingCarStatusModel[] newArray(int size) {
            return new WashingCarStatusModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * customerPhone may be null, because writeString accepts null and readString returns it as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brand);
        dest.writeInt(status);
        dest.writeString(customerPhone);
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
