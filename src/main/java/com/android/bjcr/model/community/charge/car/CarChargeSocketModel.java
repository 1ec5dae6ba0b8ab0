/*
 * Holds one charging connector record and passes it between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel handle the same twelve fields in the same order.
 * Because of that, the stream only round-trips while both sides stay in step. After construction,
 * state changes only through plain setters with no checks. Any int, such as a negative voltage
 * limit or an unlisted status code, is kept as given.
 */
package com.android.bjcr.model.community.charge.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CarChargeSocketModel implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel and to size arrays of them;
     * newArray returns an array of nulls that the caller fills.
     */
    public static final Creator<CarChargeSocketModel> CREATOR = new Creator<CarChargeSocketModel>() {
        @Override
        public CarChargeSocketModel createFromParcel(Parcel in) {
            return new CarChargeSocketModel(in);
        }

        @Override
        public CarChargeSocketModel[] newArray(int size) {
            return new CarChargeSocketModel[size];
        }
    };
    private String connectorID;
    private String connectorName;
    private String chargePicture;
    private int connectorType;
    private int voltageUpperLimits;
    private int voltageLowerLimits;
    private int current;
    private double power;
    private String parkNo;
    private int nationalStandard;

    private int status;//0,空闲，1，充电中,2未知
    private int companyType;
    /**
     * This is the only declared constructor. Every read must match the type and position of the
     * matching write in writeToParcel, because a Parcel carries no field names. A shifted read
     * would hand one field's bytes to the next, for example power's double to parkNo.
     */
    protected CarChargeSocketModel(Parcel in) {
        connectorID = in.readString();
        connectorName = in.readString();
        chargePicture = in.readString();
        connectorType = in.readInt();
        voltageUpperLimits = in.readInt();
        voltageLowerLimits = in.readInt();
        current = in.readInt();
        // power is the single double among the fields, so it is read with readDouble to match
        // writeDouble; an int read here would misalign every later field.
        power = in.readDouble();
        parkNo = in.readString();
        nationalStandard = in.readInt();
        status = in.readInt();
        companyType = in.readInt();
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled data holds no file descriptors; every field here
        // is a string or a number.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(connectorID);
        dest.writeString(connectorName);
        dest.writeString(chargePicture);
        dest.writeInt(connectorType);
        dest.writeInt(voltageUpperLimits);
        dest.writeInt(voltageLowerLimits);
        dest.writeInt(current);
        dest.writeDouble(power);
        dest.writeString(parkNo);
        dest.writeInt(nationalStandard);
        // status and companyType close the stream in the same order the constructor reads them, so
        // a new field belongs after companyType on both sides.
        dest.writeInt(status);
        dest.writeInt(companyType);
    }

    public String getConnectorID() {
        return connectorID;
    }

    public void setConnectorID(String connectorID) {
        this.connectorID = connectorID;
    }

    public String getConnectorName() {
        return connectorName;
    }

    public void setConnectorName(String connectorName) {
        this.connectorName = connectorName;
    }

    public String getChargePicture() {
        return chargePicture;
    }

    public void setChargePicture(String chargePicture) {
        this.chargePicture = chargePicture;
    }

    public int getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(int connectorType) {
        this.connectorType = connectorType;
    }

    public int getVoltageUpperLimits() {
        return voltageUpperLimits;
    }

    public void setVoltageUpperLimits(int voltageUpperLimits) {
        this.voltageUpperLimits = voltageUpperLimits;
    }

    public int getVoltageLowerLimits() {
        return voltageLowerLimits;
    }

    public void setVoltageLowerLimits(int voltageLowerLimits) {
        this.voltageLowerLimits = voltageLowerLimits;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public String getParkNo() {
        return parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public int getNationalStandard() {
        return nationalStandard;
    }

    public void setNationalStandard(int nationalStandard) {
        this.nationalStandard = nationalStandard;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
