/*
 * Holds one alert record (gateway device id, family title, time text and alert id) as a Parcelable
 * so it can be passed between Android components. Its only constructor reads from a Parcel, so
 * instances come from CREATOR or from package or subclass code holding a Parcel. The setters then
 * let callers change fields afterwards.
 */
package com.android.bjcr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertNotificationModel implements Parcelable {
    /**
     * 网关ID
     */
    private long gatewayDeviceId;
    /**
     * 家庭title
     */
    private String familyTitle;
    /**
     * 时间
     */
    private String time;
    /**
     * 报警id
     */
    private long subConfigId;

    /**
     * The read order long, string, string, long must mirror writeToParcel exactly, since a Parcel
     * stores values by position; swapping a long and a string here would misread every later
     * value.
     */
    protected AlertNotificationModel(Parcel in) {
        this.gatewayDeviceId = in.readLong();
        this.familyTitle = in.readString();
        this.time = in.readString();
        this.subConfigId = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<AlertNotificationModel> CREATOR = new Creator<AlertNotificationModel>() {
        @Override
        public AlertNotificationModel createFromParcel(Parcel in) {
            return new AlertNotificationModel(in);
        }

        @Override
        public AlertNotificationModel[] newArray(int size) {
            return new AlertNotificationModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Null familyTitle or time strings survive the round trip, because writeString and
        // readString carry null through.
        dest.writeLong(this.gatewayDeviceId);
        dest.writeString(this.familyTitle);
        dest.writeString(this.time);
        dest.writeLong(this.subConfigId);
    }

    /**
     * Zero means the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getGatewayDeviceId() {
        return gatewayDeviceId;
    }

    public void setGatewayDeviceId(long gatewayDeviceId) {
        this.gatewayDeviceId = gatewayDeviceId;
    }

    public String getFamilyTitle() {
        return familyTitle;
    }

    public void setFamilyTitle(String familyTitle) {
        this.familyTitle = familyTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getSubConfigId() {
        return subConfigId;
    }

    public void setSubConfigId(long subConfigId) {
        this.subConfigId = subConfigId;
    }
}
