/*
 * Describes one delivery device (id, name, company, type, picture path, an int status and a
 * selected flag) and moves all seven fields through a Parcel. Because selected is parcelled along
 * with the device data, a copy rebuilt from a Parcel keeps its selection.
 */
package com.android.bjcr.model.community.informationdelivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A screen that can play delivered information. type is square, elevator, accessControl or
 * streetLamp.
 */
public class DeliveryDeviceModel implements Parcelable {

    private String deviceId;
    private String deviceName;
    private String company;
    private String type;
    private String picPath;
    private int status;
    /**
     * False for a new object; only setSelected and the Parcel constructor change it.
     */
    private boolean selected;

    public DeliveryDeviceModel() {
    }

    /**
     * Reads five strings and the status in write order, then one byte for selected; a string
     * written as null comes back as null.
     */
    protected DeliveryDeviceModel(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        company = in.readString();
        type = in.readString();
        picPath = in.readString();
        status = in.readInt();
        // Any nonzero byte reads as true, so the flag round-trips exactly: true writes 1 and reads
        // back true, false writes 0 and reads back false.
        selected = in.readByte() != 0;
    }

    public static final Creator<DeliveryDeviceModel> CREATOR = new Creator<DeliveryDeviceModel>() {
        @Override
        public DeliveryDeviceModel createFromParcel(Parcel in) {
            return new DeliveryDeviceModel(in);
        }

        @Override
        public DeliveryDeviceModel[] newArray(int size) {
            return new DeliveryDeviceModel[size];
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
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(company);
        dest.writeString(type);
        dest.writeString(picPath);
        dest.writeInt(status);
        // The boolean goes out as a single byte; switching to a different write call would need
        // the matching change to the read in the constructor.
        dest.writeByte((byte) (selected ? 1 : 0));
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
