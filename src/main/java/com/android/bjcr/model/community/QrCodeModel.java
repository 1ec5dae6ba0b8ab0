/*
 * Holds the values linked to a QR code as nineteen plain String fields: a type string plus
 * station, device, connector, price, contact and location values. It moves them between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel copy every field in one
 * shared sequence, which differs from the declaration order, and CREATOR hands each parcel to that
 * constructor. The getters and setters do no parsing or checking, so numeric-looking values such
 * as lat, lng or chargingUnitPrice stay strings, and null passes through unchanged.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：二维码
 */
public class QrCodeModel implements Parcelable {

    /**
     * Android finds this static field by name when unparceling. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the given size; for example,
     * size 3 gives three null slots.
     */
    public static final Creator<QrCodeModel> CREATOR = new Creator<QrCodeModel>() {
        @Override
        public QrCodeModel createFromParcel(Parcel in) {
            return new QrCodeModel(in);
        }

        @Override
        public QrCodeModel[] newArray(int size) {
            return new QrCodeModel[size];
        }
    };

    /**
     * Stored like every other field, with no logic here that uses it to decide which other fields
     * are filled.
     */
    private String qrCodeType;

    private String stationId;
    private String stationName;
    private String stationAddress;
    private String chargePicture;
    private String stationPicture;
    private String deviceId;
    private String equipmentName;
    private String name;
    private String address;
    private String busineHours;
    private String customerPhone;
    private String chargingUnitPrice;
    private String connectorId;
    private String connectorName;
    private String logoUrl;
    /**
     * The coordinates stay as text exactly as set, so a caller that needs numbers has to parse
     * them and handle null itself.
     */
    private String lat;
    private String lng;
    private String portNumber;

    /**
     * This is the only constructor and it is protected, so code outside this package and its
     * subclasses cannot call new and gets instances from CREATOR. Each readString must match the
     * writeString at the same position in writeToParcel. Reading chargingUnitPrice second works
     * only because it was written second; inserting a field in one method but not the other would
     * shift every later value into the wrong field.
     */
    protected QrCodeModel(Parcel in) {
        qrCodeType = in.readString();
        chargingUnitPrice = in.readString();
        equipmentName = in.readString();
        connectorId = in.readString();
        connectorName = in.readString();
        stationId = in.readString();
        stationName = in.readString();
        stationAddress = in.readString();
        chargePicture = in.readString();
        stationPicture = in.readString();
        deviceId = in.readString();
        name = in.readString();
        address = in.readString();
        logoUrl = in.readString();
        lat = in.readString();
        lng = in.readString();
        portNumber = in.readString();
        busineHours = in.readString();
        customerPhone = in.readString();
    }

    /**
     * Writes all fields as strings, nulls included, in the order the Parcel constructor reads
     * them. flags goes unused because no nested Parcelable is written. A new field must go at the
     * same position here and in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrCodeType);
        dest.writeString(chargingUnitPrice);
        dest.writeString(equipmentName);
        dest.writeString(connectorId);
        dest.writeString(connectorName);
        dest.writeString(stationId);
        dest.writeString(stationName);
        dest.writeString(stationAddress);
        dest.writeString(chargePicture);
        dest.writeString(stationPicture);
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(logoUrl);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(portNumber);
        dest.writeString(busineHours);
        dest.writeString(customerPhone);
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getQrCodeType() {
        return qrCodeType;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public String getChargingUnitPrice() {
        return chargingUnitPrice;
    }

    public void setChargingUnitPrice(String chargingUnitPrice) {
        this.chargingUnitPrice = chargingUnitPrice;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getConnectorName() {
        return connectorName;
    }

    public void setConnectorName(String connectorName) {
        this.connectorName = connectorName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getChargePicture() {
        return chargePicture;
    }

    public void setChargePicture(String chargePicture) {
        this.chargePicture = chargePicture;
    }

    public String getStationPicture() {
        return stationPicture;
    }

    public void setStationPicture(String stationPicture) {
        this.stationPicture = stationPicture;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(String portNumber) {
        this.portNumber = portNumber;
    }

    public String getBusineHours() {
        return busineHours;
    }

    public void setBusineHours(String busineHours) {
        this.busineHours = busineHours;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
