/*
 * Holds one alert record for a detector under a gateway and carries it between Android components
 * as a Parcelable. The Parcel constructor reads the five fields in the same order that
 * writeToParcel writes them. CREATOR calls that constructor to rebuild instances, and the getters
 * and setters then read and change the fields.
 */
package com.android.bjcr.model.gateway;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 子设备报警类
 */
public class SubDevAlertModel implements Parcelable {
    //网关设备表id
    private long gatewayDeviceId;
    //探测器产品配置表id
    private long subConfigId;
    //探测器产品标题
    private String subDeviceTitle;

    //报警内容
    private String alertData;

    //创建时间
    private long createTime;

    /**
     * This is the only constructor, so code outside this package and its subclasses gets instances
     * through CREATOR. Reads must stay in the order long, long, String, String, long that
     * writeToParcel uses, or the later fields are read from the wrong bytes.
     */
    protected SubDevAlertModel(Parcel in) {
        gatewayDeviceId = in.readLong();
        subConfigId = in.readLong();
        subDeviceTitle = in.readString();
        alertData = in.readString();
        createTime = in.readLong();
    }

    public static final Creator<SubDevAlertModel> CREATOR = new Creator<SubDevAlertModel>() {
        @Override
        public SubDevAlertModel createFromParcel(Parcel in) {
            return new SubDevAlertModel(in);
        }

        @Override
        public SubDevAlertModel[] newArray(int size) {
            return new SubDevAlertModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor.
        dest.writeLong(gatewayDeviceId);
        dest.writeLong(subConfigId);
        dest.writeString(subDeviceTitle);
        dest.writeString(alertData);
        dest.writeLong(createTime);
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

    public String getSubDeviceTitle() {
        return subDeviceTitle;
    }

    public void setSubDeviceTitle(String subDeviceTitle) {
        this.subDeviceTitle = subDeviceTitle;
    }

    public String getAlertData() {
        return alertData;
    }

    public void setAlertData(String alertData) {
        this.alertData = alertData;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
