/*
 * Holds a latitude and longitude pair as doubles, set through the constructor or the setters with
 * no range check.
 */
package com.android.bjcr.model;

public class LatLngModel {

    private double latitude;
    private double longitude;

    /**
     * Both coordinates stay 0.0 until set.
     */
    public LatLngModel() {
    }

    public LatLngModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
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
}
