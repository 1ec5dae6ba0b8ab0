/*
 * Pairs a device id and title with a config id and its config text, as a Parcelable for passing
 * between Android components. The only constructor takes a Parcel, so objects come from CREATOR,
 * and fields are written and read in the order deviceId, deviceTitle, configId, configContent.
 */
package com.android.bjcr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceConfigModel implements Parcelable {
    /**
     * 设备ID
     */
    private long deviceId;
    /**
     * 设备名称
     */
    private String deviceTitle;
    /**
     * 配置ID
     */
    private long configId;
    /**
     * 配置文本
     */
    private String configContent;

    /**
     * A Parcel stores values by position only, so a new field needs its read inserted here and its
     * write in writeToParcel at the same position.
     */
    protected DeviceConfigModel(Parcel in) {
        this.deviceId = in.readLong();
        this.deviceTitle = in.readString();
        this.configId = in.readLong();
        this.configContent = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<DeviceConfigModel> CREATOR = new Creator<DeviceConfigModel>() {
        @Override
        public DeviceConfigModel createFromParcel(Parcel in) {
            return new DeviceConfigModel(in);
        }

        @Override
        public DeviceConfigModel[] newArray(int size) {
            return new DeviceConfigModel[size];
        }
    };

    /**
     * Zero means the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Null title or content strings survive the round trip, because writeString and readString
        // carry null through.
        dest.writeLong(this.deviceId);
        dest.writeString(this.deviceTitle);
        dest.writeLong(this.configId);
        dest.writeString(this.configContent);
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
    }

    public long getConfigId() {
        return configId;
    }

    public void setConfigId(long configId) {
        this.configId = configId;
    }

    public String getConfigContent() {
        return configContent;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }
}
