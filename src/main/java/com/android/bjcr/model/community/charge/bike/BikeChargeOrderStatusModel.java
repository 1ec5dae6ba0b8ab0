/*
 * Holds the state of a single bike charging order as twenty plain fields and moves it between
 * Android components by flattening it into a Parcel and rebuilding it from one. writeToParcel
 * emits the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence, so these two methods together define one format and must always
 * change together. The getters and setters only return and assign fields, with no checks,
 * conversions or derived values.
 */
package com.android.bjcr.model.community.charge.bike;

import android.os.Parcel;
import android.os.Parcelable;

public class BikeChargeOrderStatusModel implements Parcelable {

    /**
     * Fields are stored exactly as set or as read from the Parcel, with no validation; a primitive
     * that was never assigned stays 0 and a String stays null, and both come back unchanged after
     * a Parcel round trip.
     */
    private long id;
    private long userId;
    private long chargeStartTime;
    private long chargeEndTime;
    private int chargeStatus;
    private int chargeType;
    private long communityId;
    private int companyType;
    private String deviceId;
    private String deviceName;
    private int devicePortId;
    private long orderId;
    private String orderSn;
    private int totalChargeTime;
    private int workTime;
    private int surplusTime;
    private int totalPower;
    private int watt;
    /**
     * Kept as a String rather than a number, so no parsing or rounding happens here; the text is
     * written and read back verbatim.
     */
    private String payAmount;
    private String customerPhone;

    /**
     * Reads long, long, long, long, int, int, long, int, String, String, int, long, String, five
     * ints, String, String, which is exactly the order writeToParcel writes. Swapping two reads,
     * or adding a field to only one side, misreads every field after that point; for example,
     * reading chargeType with readLong would also consume communityId's slot.
     */
    protected BikeChargeOrderStatusModel(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        chargeStartTime = in.readLong();
        chargeEndTime = in.readLong();
        chargeStatus = in.readInt();
        chargeType = in.readInt();
        communityId = in.readLong();
        companyType = in.readInt();
        deviceId = in.readString();
        deviceName = in.readString();
        devicePortId = in.readInt();
        orderId = in.readLong();
        orderSn = in.readString();
        totalChargeTime = in.readInt();
        workTime = in.readInt();
        surplusTime = in.readInt();
        totalPower = in.readInt();
        watt = in.readInt();
        payAmount = in.readString();
        customerPhone = in.readString();
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild the
     * object from a Parcel, for example when it arrives as an Intent extra or inside a Bundle.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size in which every slot is null.
     */
    public static final Creator<BikeChargeOrderStatusModel> CREATOR = new Creator<BikeChargeOrderStatusModel>() {
        @Override
        public BikeChargeOrderStatusModel createFromParcel(Parcel in) {
            return new BikeChargeOrderStatusModel(in);
        }

        @Override
        public BikeChargeOrderStatusModel[] newArray(int size) {
            return new BikeChargeOrderStatusModel[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor, so no special-content flag
     * applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so every call writes the same twenty values in the order the constructor
     * reads them. A String may be null, because Parcel records the null and readString returns
     * null on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeLong(chargeStartTime);
        dest.writeLong(chargeEndTime);
        dest.writeInt(chargeStatus);
        dest.writeInt(chargeType);
        dest.writeLong(communityId);
        dest.writeInt(companyType);
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeInt(devicePortId);
        dest.writeLong(orderId);
        dest.writeString(orderSn);
        dest.writeInt(totalChargeTime);
        dest.writeInt(workTime);
        dest.writeInt(surplusTime);
        dest.writeInt(totalPower);
        dest.writeInt(watt);
        dest.writeString(payAmount);
        dest.writeString(customerPhone);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getChargeStartTime() {
        return chargeStartTime;
    }

    public void setChargeStartTime(long chargeStartTime) {
        this.chargeStartTime = chargeStartTime;
    }

    public long getChargeEndTime() {
        return chargeEndTime;
    }

    public void setChargeEndTime(long chargeEndTime) {
        this.chargeEndTime = chargeEndTime;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDevicePortId() {
        return devicePortId;
    }

    public void setDevicePortId(int devicePortId) {
        this.devicePortId = devicePortId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getTotalChargeTime() {
        return totalChargeTime;
    }

    public void setTotalChargeTime(int totalChargeTime) {
        this.totalChargeTime = totalChargeTime;
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    public int getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public int getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(int totalPower) {
        this.totalPower = totalPower;
    }

    public int getWatt() {
        return watt;
    }

    public void setWatt(int watt) {
        this.watt = watt;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

}
