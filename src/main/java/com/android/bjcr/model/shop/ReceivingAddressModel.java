/*
 * Holds one delivery address: recipient, gender, phone, the province, city, district and estate
 * strings, a detailed line, and two int markers. It moves between components through a Parcel:
 * writeToParcel writes twelve values (two longs, then strings and ints interleaved), and the
 * protected constructor reached through CREATOR reads them back in the same order. The setters
 * only assign and validate nothing.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceivingAddressModel implements Parcelable {

    private long id;
    /**
     * Links the address to a store id of the same long type as CanChoseAddressModel.shopId;
     * nothing here checks that the address falls within one of that store's areas.
     */
    private long shopId;
    private String consignee;
    private int gender;
    private String mobile;
    /**
     * province, city, district and housingEstate are separate strings; nothing checks that the
     * city lies in the province or keeps them in step when one changes.
     */
    private String province;
    private String city;
    private String district;
    private String housingEstate;
    private String detailedAddress;
    /**
     * tag and isDefault are ints, not booleans, so any value can be stored; a new instance starts
     * with both at 0.
     */
    private int tag;
    private int isDefault;

    public ReceivingAddressModel() {
    }

    /**
     * Strings and ints are interleaved (consignee, gender, mobile), so a missed or extra read
     * would not just shift strings but make readInt consume string data; keep this sequence
     * identical to writeToParcel.
     */
    protected ReceivingAddressModel(Parcel in) {
        id = in.readLong();
        shopId = in.readLong();
        consignee = in.readString();
        gender = in.readInt();
        mobile = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        housingEstate = in.readString();
        detailedAddress = in.readString();
        tag = in.readInt();
        isDefault = in.readInt();
    }

    public static final Creator<ReceivingAddressModel> CREATOR = new Creator<ReceivingAddressModel>() {
        @Override
        public ReceivingAddressModel createFromParcel(Parcel in) {
            return new ReceivingAddressModel(in);
        }

        @Override
        public ReceivingAddressModel[] newArray(int size) {
            return new ReceivingAddressModel[size];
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
        dest.writeLong(shopId);
        dest.writeString(consignee);
        dest.writeInt(gender);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(housingEstate);
        dest.writeString(detailedAddress);
        dest.writeInt(tag);
        dest.writeInt(isDefault);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getHousingEstate() {
        return housingEstate;
    }

    public void setHousingEstate(String housingEstate) {
        this.housingEstate = housingEstate;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
