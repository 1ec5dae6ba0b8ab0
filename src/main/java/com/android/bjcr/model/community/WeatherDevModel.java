/*
 * Describes one monitoring device in a community (its name, number and online flag) together with
 * its list of WeatherInfoModel entries, and makes it a Parcelable. WeatherAllModel rebuilds its
 * device list through CREATOR. The constructor and writeToParcel use the same order, which ends
 * with the nested list.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：气象监测的设备
 */
public class WeatherDevModel implements Parcelable {

    public static final Creator<WeatherDevModel> CREATOR = new Creator<WeatherDevModel>() {
        @Override
        public WeatherDevModel createFromParcel(Parcel in) {
            return new WeatherDevModel(in);
        }

        @Override
        public WeatherDevModel[] newArray(int size) {
            return new WeatherDevModel[size];
        }
    };

    private long communityId;
    private String deviceName;
    private String deviceNumber;
    // 设备是否在线
    private int isOnline;
    private List<WeatherInfoModel> indexList;

    protected WeatherDevModel(Parcel in) {
        communityId = in.readLong();
        deviceName = in.readString();
        deviceNumber = in.readString();
        isOnline = in.readInt();
        // Rebuilds the entries through WeatherInfoModel.CREATOR after the scalar fields, matching
        // writeToParcel; a list written as null stays null.
        indexList = in.createTypedArrayList(WeatherInfoModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(communityId);
        dest.writeString(deviceName);
        dest.writeString(deviceNumber);
        dest.writeInt(isOnline);
        dest.writeTypedList(indexList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Returns the list reference itself, so edits made by the caller change this device's entries.
     */
    public List<WeatherInfoModel> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<WeatherInfoModel> indexList) {
        this.indexList = indexList;
    }
}
