/*
 * Carries one log entry for a sub-device and passes it between components as a Parcelable: gateway
 * and config ids, a title, three int status fields, a creation time and the log text. The Parcel
 * constructor and writeToParcel share one field order, and SubDevLogDayModel rebuilds lists of
 * these entries through CREATOR.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

public class SubDevLogModel implements Parcelable {

    //网关设备表id
    private long gatewayDeviceId;
    //探测器产品配置表id
    private long subConfigId;

    private String subDeviceTitle;//探测器产品标题
    //子设备状态（开关）
    private int subSta;

    //子设备报警标识
    private int subAlert;

    //是否低电量
    private int lowVoltage;

    private long returnCreateTime;//日志创建时间

    //日志内容
    private String logData;

    /**
     * Reads in the order long, long, String, int, int, int, long, String. Any change must be
     * mirrored at the same position in writeToParcel, and it also affects the lists held by
     * SubDevLogDayModel.
     */
    protected SubDevLogModel(Parcel in) {
        gatewayDeviceId = in.readLong();
        subConfigId = in.readLong();
        subDeviceTitle = in.readString();
        subSta = in.readInt();
        subAlert = in.readInt();
        lowVoltage = in.readInt();
        returnCreateTime = in.readLong();
        logData = in.readString();
    }

    /**
     * Parcel.createTypedArrayList in SubDevLogDayModel uses this field, and Android finds it by
     * the name CREATOR, so it must stay public static final under that name.
     */
    public static final Creator<SubDevLogModel> CREATOR = new Creator<SubDevLogModel>() {
        @Override
        public SubDevLogModel createFromParcel(Parcel in) {
            return new SubDevLogModel(in);
        }

        @Override
        public SubDevLogModel[] newArray(int size) {
            return new SubDevLogModel[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null title or log text is written as a null string and read back as null.
        dest.writeLong(gatewayDeviceId);
        dest.writeLong(subConfigId);
        dest.writeString(subDeviceTitle);
        dest.writeInt(subSta);
        dest.writeInt(subAlert);
        dest.writeInt(lowVoltage);
        dest.writeLong(returnCreateTime);
        dest.writeString(logData);
    }

    public long getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public void setGatewayDeviceId(long gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }

    public long getSubConfigId() {
        return subConfigId;
    }

    public void setSubConfigId(long subConfigId) {
        this.subConfigId = subConfigId;
    }

    public int getSubSta() {
        return subSta;
    }

    public void setSubSta(int subSta) {
        this.subSta = subSta;
    }

    public int getSubAlert() {
        return subAlert;
    }

    public String getSubDeviceTitle() {
        return subDeviceTitle;
    }

    public void setSubDeviceTitle(String subDeviceTitle) {
        this.subDeviceTitle = subDeviceTitle;
    }

    public void setSubAlert(int subAlert) {
        this.subAlert = subAlert;
    }

    public int getLowVoltage() {
        return lowVoltage;
    }

    public void setLowVoltage(int lowVoltage) {
        this.lowVoltage = lowVoltage;
    }

    public long getReturnCreateTime() {
        return returnCreateTime;
    }

    public void setReturnCreateTime(long returnCreateTime) {
        this.returnCreateTime = returnCreateTime;
    }

    public String getLogData() {
        return logData;
    }

    public void setLogData(String logData) {
        this.logData = logData;
    }
}
