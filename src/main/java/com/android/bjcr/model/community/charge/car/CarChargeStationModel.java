/*
 * Plain holder for one charging station: identity and address strings, coordinates, a status code,
 * hours, phone, a price string, equipment counts, a company type, and a list of CarChargeDevModel
 * entries. Nothing here derives one field from another. There is no constructor that takes values,
 * so unset numbers read 0 and unset strings and the list read null.
 */
package com.android.bjcr.model.community.charge.car;

import java.util.List;

/**
 * A car charging station. stationStatus 50 means online.
 */
public class CarChargeStationModel {

    /**
     * stationID is a String, unlike the long ids of CommunityModel.
     */
    private String stationID;
    private String stationName;
    private String address;
    private String pictures;
    /**
     * Coordinates are doubles; an unset station reads 0.0, 0.0, which is a real point rather than
     * a missing value, so callers cannot tell an unset position from zero.
     */
    private double stationLat;
    private double stationLng;
    /**
     * A raw int code; an unset value reads 0, not the online value.
     */
    private int stationStatus;
    private String busineHours;
    private String customerPhone;
    /**
     * The price is kept as a string, so any arithmetic needs parsing first, and a non-numeric
     * value is stored unchanged.
     */
    private String chargingUnitPrice;
    /**
     * connectorNum, dcEquipmentsNum and acEquipmentsNum are stored as given. Nothing checks that
     * dc plus ac matches the size of equipmentInfos or that the counts are non-negative.
     */
    private int connectorNum;
    private int dcEquipmentsNum;
    private int acEquipmentsNum;
    private int companyType;
    private List<CarChargeDevModel> equipmentInfos;

    public String getStationID() {
        return stationID;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public double getStationLat() {
        return stationLat;
    }

    public void setStationLat(double stationLat) {
        this.stationLat = stationLat;
    }

    public double getStationLng() {
        return stationLng;
    }

    public void setStationLng(double stationLng) {
        this.stationLng = stationLng;
    }

    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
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

    public String getChargingUnitPrice() {
        return chargingUnitPrice;
    }

    public void setChargingUnitPrice(String chargingUnitPrice) {
        this.chargingUnitPrice = chargingUnitPrice;
    }

    public int getConnectorNum() {
        return connectorNum;
    }

    public void setConnectorNum(int connectorNum) {
        this.connectorNum = connectorNum;
    }

    public int getDcEquipmentsNum() {
        return dcEquipmentsNum;
    }

    public void setDcEquipmentsNum(int dcEquipmentsNum) {
        this.dcEquipmentsNum = dcEquipmentsNum;
    }

    public int getAcEquipmentsNum() {
        return acEquipmentsNum;
    }

    public void setAcEquipmentsNum(int acEquipmentsNum) {
        this.acEquipmentsNum = acEquipmentsNum;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public List<CarChargeDevModel> getEquipmentInfos() {
        return equipmentInfos;
    }

    public void setEquipmentInfos(List<CarChargeDevModel> equipmentInfos) {
        this.equipmentInfos = equipmentInfos;
    }
}
