/*
 * Describes one port of a bike charging station, made up of its number, a status code and a
 * picture string, and carries it across a Parcel. BikeChargeStationModel nests a list of these
 * objects.
 */
package com.android.bjcr.model.community.charge.bike;

import android.os.Parcel;
import android.os.Parcelable;

public class BikeChargeSocketModel implements Parcelable {

    private String chargePicture;
    private int portNum;
    private int portStatus;

    /**
     * The Parcel order is portNum, portStatus, chargePicture, which differs from the declaration
     * order. It is this constructor's pairing with writeToParcel, not the field order, that must
     * stay in sync.
     */
    protected BikeChargeSocketModel(Parcel in) {
        portNum = in.readInt();
        portStatus = in.readInt();
        chargePicture = in.readString();
    }

    /**
     * BikeChargeStationModel passes this CREATOR to createTypedArrayList to rebuild its portStatus
     * list.
     */
    public static final Creator<BikeChargeSocketModel> CREATOR = new Creator<BikeChargeSocketModel>() {
        @Override
        public BikeChargeSocketModel createFromParcel(Parcel in) {
            return new BikeChargeSocketModel(in);
        }

        @Override
        public BikeChargeSocketModel[] newArray(int size) {
            return new BikeChargeSocketModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPortNum() {
        return portNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(portNum);
        dest.writeInt(portStatus);
        dest.writeString(chargePicture);
    }

    public void setPortNum(int portNum) {
        this.portNum = portNum;
    }

    public int getPortStatus() {
        return portStatus;
    }

    public void setPortStatus(int portStatus) {
        this.portStatus = portStatus;
    }

    public String getChargePicture() {
        return chargePicture;
    }

    public void setChargePicture(String chargePicture) {
        this.chargePicture = chargePicture;
    }
}
