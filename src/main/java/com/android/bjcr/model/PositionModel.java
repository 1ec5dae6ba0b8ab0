/*
 * Holds one position as plain fields: coordinates, address parts, place names, building and floor,
 * a satellite count and two flags. Each field has its own getter and setter with no checks, and no
 * field is derived from another, so the full address text and its parts can differ.
 */
package com.android.bjcr.model;

/**
 * A located position as the location helper reports it.
 */
public class PositionModel {

    /**
     * Coordinates are doubles and stay 0.0 when never set.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String country;
    private String province;
    private String city;
    /**
     * cityCode and adCode are both text and are set separately; nothing here relates one to the
     * other.
     */
    private String cityCode;
    private String adCode;
    private String street;
    private String streetNum;
    private String poiName;
    private String aoiName;
    /**
     * buildingId and floor are text and stay null until set.
     */
    private String buildingId;
    private String floor;
    /**
     * satellites is an int count that stays 0 when never set.
     */
    private int satellites;
    /**
     * Both flags default to false; their accessors use the is prefix, as isFixLastLocation and
     * isOffset.
     */
    private boolean fixLastLocation;
    private boolean offset;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public boolean isFixLastLocation() {
        return fixLastLocation;
    }

    public void setFixLastLocation(boolean fixLastLocation) {
        this.fixLastLocation = fixLastLocation;
    }

    public boolean isOffset() {
        return offset;
    }

    public void setOffset(boolean offset) {
        this.offset = offset;
    }
}
