/*
 * Holds one bike charging station's listing data, including location, port counts, price and
 * payment text, along with a list of per-port BikeChargeSocketModel entries, and moves the whole
 * tree through a Parcel. writeToParcel writes the scalar fields first and the port list last. The
 * Parcel constructor reads them in that same order and rebuilds the list with the socket class's
 * CREATOR, so the socket layout is nested inside this one, and any change to
 * BikeChargeSocketModel's parcel format changes this class's format too. The accessors only assign
 * and return fields; portNumber, freePortCount and the size of portStatus are stored
 * independently, and nothing here keeps them consistent.
 */
package com.android.bjcr.model.community.charge.bike;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BikeChargeStationModel implements Parcelable {

    private String address;
    private long cityId;
    private int deviceFamily;
    private String deviceId;
    private String name;
    private String logoUrl;
    /**
     * Coordinates are doubles written with writeDouble, so they survive a round trip without loss
     * of precision.
     */
    private double lat;
    private double lng;
    private int online;
    private int portNumber;
    private int freePortCount;
    private String busineHours;
    private String chargingUnitPrice;
    private String payment;
    private String customerPhone;
    /**
     * The accessors hand out and store the list reference itself, so a caller that modifies the
     * returned list modifies this model's list.
     */
    private List<BikeChargeSocketModel> portStatus;

    /**
     * Reads the fifteen scalar fields in writeToParcel's order, then the list last, because it was
     * written last. createTypedArrayList reads a count and then one entry per element, and returns
     * null when the writer had a null list.
     */
    protected BikeChargeStationModel(Parcel in) {
        address = in.readString();
        cityId = in.readLong();
        deviceFamily = in.readInt();
        deviceId = in.readString();
        name = in.readString();
        logoUrl = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        online = in.readInt();
        portNumber = in.readInt();
        freePortCount = in.readInt();
        busineHours = in.readString();
        chargingUnitPrice = in.readString();
        payment = in.readString();
        customerPhone = in.readString();
        portStatus = in.createTypedArrayList(BikeChargeSocketModel.CREATOR);
    }

    public static final Creator<BikeChargeStationModel> CREATOR = new Creator<BikeChargeStationModel>() {
        @Override
        public BikeChargeStationModel createFromParcel(Parcel in) {
            return new BikeChargeStationModel(in);
        }

        @Override
        public BikeChargeStationModel[] newArray(int size) {
            return new BikeChargeStationModel[size];
        }
    };

    /**
     * Returns 0 because neither these fields nor the nested socket entries hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    /**
     * writeTypedList writes the list size, then for each element a presence marker followed by
     * that element's own writeToParcel output; a null list writes only -1. For example, two ports
     * produce a count of 2 followed by two records of int, int, String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeLong(cityId);
        dest.writeInt(deviceFamily);
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeString(logoUrl);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeInt(online);
        dest.writeInt(portNumber);
        dest.writeInt(freePortCount);
        dest.writeString(busineHours);
        dest.writeString(chargingUnitPrice);
        dest.writeString(payment);
        dest.writeString(customerPhone);
        dest.writeTypedList(portStatus);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public int getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(int deviceFamily) {
        this.deviceFamily = deviceFamily;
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public int getFreePortCount() {
        return freePortCount;
    }

    public void setFreePortCount(int freePortCount) {
        this.freePortCount = freePortCount;
    }

    public String getBusineHours() {
        return busineHours;
    }

    public void setBusineHours(String busineHours) {
        this.busineHours = busineHours;
    }

    public String getChargingUnitPrice() {
        return chargingUnitPrice;
    }

    public void setChargingUnitPrice(String chargingUnitPrice) {
        this.chargingUnitPrice = chargingUnitPrice;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public List<BikeChargeSocketModel> getPortStatus() {
        return portStatus;
    }

    public void setPortStatus(List<BikeChargeSocketModel> portStatus) {
        this.portStatus = portStatus;
    }

}
