/*
 * Describes one sub-device attached to a gateway and moves it between Android components as a
 * Parcelable. It holds its own id, the gateway record id, the MAC, title, model, gateway number
 * and five int fields. The Parcel constructor is the only constructor, so code outside this
 * package and its subclasses gets instances from CREATOR. That constructor and writeToParcel read
 * and write the eleven fields in one shared order.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 子设备类
 */
public class SubDevModel implements Parcelable {
    private long id;//主键id

    //网关设备表id
    private long gatewayDeviceId;
    //子设备subMac
    private String subMac;

    //探测器产品标题
    private String subDeviceTitle;

    //子设备产品型号
    private String subProductModel;

    //子设备网关编号
    private String gatewaySubNumber;

    //子设备状态（开关）
    private int subSta;
    //子设备状态更新行为
    private int subStaRh;

    //子设备报警标识
    private int subAlert;

    //子设备报警行为
    private int subAlertRh;

    //子设备报警状态
    private int alarmStatus;

    /**
     * Reads two longs, four Strings and five ints in that order. Swapping two int reads here
     * without doing the same in writeToParcel would silently exchange their values, because
     * nothing in the Parcel marks which field a value belongs to.
     */
    protected SubDevModel(Parcel in) {
        id = in.readLong();
        gatewayDeviceId = in.readLong();
        subMac = in.readString();
        subDeviceTitle = in.readString();
        subProductModel = in.readString();
        gatewaySubNumber = in.readString();
        subSta = in.readInt();
        subStaRh = in.readInt();
        subAlert = in.readInt();
        subAlertRh = in.readInt();
        alarmStatus = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a SubDevModel or an array of
     * them, so it must stay public static final.
     */
    public static final Creator<SubDevModel> CREATOR = new Creator<SubDevModel>() {
        @Override
        public SubDevModel createFromParcel(Parcel in) {
            return new SubDevModel(in);
        }

        @Override
        public SubDevModel[] newArray(int size) {
            return new SubDevModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString records the null, and readString in the constructor
        // returns null for it.
        dest.writeLong(id);
        dest.writeLong(gatewayDeviceId);
        dest.writeString(subMac);
        dest.writeString(subDeviceTitle);
        dest.writeString(subProductModel);
        dest.writeString(gatewaySubNumber);
        dest.writeInt(subSta);
        dest.writeInt(subStaRh);
        dest.writeInt(subAlert);
        dest.writeInt(subAlertRh);
        dest.writeInt(alarmStatus);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public void setGatewayDeviceId(long gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }

    public String getSubMac() {
        return subMac;
    }

    public void setSubMac(String subMac) {
        this.subMac = subMac;
    }

    public String getSubDeviceTitle() {
        return subDeviceTitle;
    }

    public void setSubDeviceTitle(String subDeviceTitle) {
        this.subDeviceTitle = subDeviceTitle;
    }

    public String getSubProductModel() {
        return subProductModel;
    }

    public void setSubProductModel(String subProductModel) {
        this.subProductModel = subProductModel;
    }

    public String getGatewaySubNumber() {
        return gatewaySubNumber;
    }

    public void setGatewaySubNumber(String gatewaySubNumber) {
        this.gatewaySubNumber = gatewaySubNumber;
    }

    public int getSubSta() {
        return subSta;
    }

    public void setSubSta(int subSta) {
        this.subSta = subSta;
    }

    public int getSubStaRh() {
        return subStaRh;
    }

    public void setSubStaRh(int subStaRh) {
        this.subStaRh = subStaRh;
    }

    public int getSubAlert() {
        return subAlert;
    }

    public void setSubAlert(int subAlert) {
        this.subAlert = subAlert;
    }

    public int getSubAlertRh() {
        return subAlertRh;
    }

    public void setSubAlertRh(int subAlertRh) {
        this.subAlertRh = subAlertRh;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }
}
