/*
 * Carries an id, name, gender code and phone through a Parcel: writeToParcel writes a long, a
 * string, an int and a string, and the protected constructor that CREATOR calls reads them back in
 * that same order.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contact for an order picked up in the store.
 */
public class SelfDeliveryAddressModel implements Parcelable {

    /**
     * Shares consignee, gender and mobile with ReceivingAddressModel but has no store or address
     * fields, so one cannot be passed where the other is expected without copying fields.
     */
    private long id;
    private String consignee;
    /**
     * An int that starts at 0 on a new instance; the setter enforces no range.
     */
    private int gender;
    private String mobile;

    public SelfDeliveryAddressModel() {
    }

    protected SelfDeliveryAddressModel(Parcel in) {
        id = in.readLong();
        consignee = in.readString();
        gender = in.readInt();
        mobile = in.readString();
    }

    public static final Creator<SelfDeliveryAddressModel> CREATOR = new Creator<SelfDeliveryAddressModel>() {
        @Override
        public SelfDeliveryAddressModel createFromParcel(Parcel in) {
            return new SelfDeliveryAddressModel(in);
        }

        @Override
        public SelfDeliveryAddressModel[] newArray(int size) {
            return new SelfDeliveryAddressModel[size];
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
        dest.writeString(consignee);
        dest.writeInt(gender);
        dest.writeString(mobile);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
