/*
 * Describes one car charging device, with its id, model, type, coordinates, power rating and name,
 * plus a list of CarChargeSocketModel connectors, and moves it across a Parcel. The constructor
 * and writeToParcel share one field sequence ending with the connector list, which is rebuilt
 * through CarChargeSocketModel.CREATOR, so that class's parcel layout is nested inside this one.
 * The accessors only return and assign fields.
 */
package com.android.bjcr.model.community.charge.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarChargeDevModel implements Parcelable {

    private String equipmentID;
    private String equipmentModel;
    private int equipmentType;
    private double equipmentLng;
    private double equipmentLat;
    /**
     * Stored as a double, so a fractional rating round-trips exactly; it sits in the parcel
     * between the coordinates and the name.
     */
    private double power;
    private String equipmentName;
    private List<CarChargeSocketModel> connectorInfos;

    /**
     * Reads String, String, int, double, double, double, String, then the connector list.
     * Longitude is read before latitude, matching writeToParcel; because both are doubles,
     * swapping them on only one side would raise no error and would silently exchange the two
     * coordinates.
     */
    protected CarChargeDevModel(Parcel in) {
        equipmentID = in.readString();
        equipmentModel = in.readString();
        equipmentType = in.readInt();
        equipmentLng = in.readDouble();
        equipmentLat = in.readDouble();
        power = in.readDouble();
        equipmentName = in.readString();
        // A null list on the writing side comes back as null, and an empty list comes back as an
        // empty list.
        connectorInfos = in.createTypedArrayList(CarChargeSocketModel.CREATOR);
    }

    public static final Creator<CarChargeDevModel> CREATOR = new Creator<CarChargeDevModel>() {
        @Override
        public CarChargeDevModel createFromParcel(Parcel in) {
            return new CarChargeDevModel(in);
        }

        @Override
        public CarChargeDevModel[] newArray(int size) {
            return new CarChargeDevModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused. The connector list is written last, through each connector's own
     * writeToParcel, so it must stay last in the constructor as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(equipmentID);
        dest.writeString(equipmentModel);
        dest.writeInt(equipmentType);
        dest.writeDouble(equipmentLng);
        dest.writeDouble(equipmentLat);
        dest.writeDouble(power);
        dest.writeString(equipmentName);
        dest.writeTypedList(connectorInfos);
    }

    public String getEquipmentID() {
        return equipmentID;
    }

    public void setEquipmentID(String equipmentID) {
        this.equipmentID = equipmentID;
    }

    public String getEquipmentModel() {
        return equipmentModel;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public double getEquipmentLng() {
        return equipmentLng;
    }

    public void setEquipmentLng(double equipmentLng) {
        this.equipmentLng = equipmentLng;
    }

    public double getEquipmentLat() {
        return equipmentLat;
    }

    public void setEquipmentLat(double equipmentLat) {
        this.equipmentLat = equipmentLat;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CarChargeSocketModel> getConnectorInfos() {
        return connectorInfos;
    }

    public void setConnectorInfos(List<CarChargeSocketModel> connectorInfos) {
        this.connectorInfos = connectorInfos;
    }
}
