/*
 * Holds the data for one wash station as plain fields, including coordinates, status codes and
 * price, with no behavior beyond getters and setters.
 */
package com.android.bjcr.model.community.washcar;

/**
 * A car wash station. brand 1 = MJ, 2 = WXK machines; online 0 = no status shown, 1 = online,
 * 2 = offline.
 */
public class WashCarStationModel {

    private String code;
    private String title;
    private String address;
    private String icon;
    /**
     * latitude and longitude are primitive doubles, so a missing coordinate reads as 0.0 rather
     * than null and cannot be told apart from a real zero.
     */
    private double latitude;
    private double longitude;
    /**
     * distance is text, not a number, so ordering stations by it needs parsing first: compared as
     * text, "10" sorts before "9".
     */
    private String distance;
    /**
     * online is stored as given; values outside the codes listed above are not rejected.
     */
    private int online;
    private String openingHours;
    private String customerPhone;
    /**
     * unitPrice is a float with no currency or unit recorded here.
     */
    private float unitPrice;
    /**
     * brand is an int code stored as given; WashingCarModel carries a brand field of the same
     * type.
     */
    private int brand;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }
}
