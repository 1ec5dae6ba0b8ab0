/*
 * Holds a city's name and code as plain text, read and written only through getters and setters.
 */
package com.android.bjcr.model;

/**
 * An entry of the city list in assets/city.json.
 */
public class LocationCityModel {

    private String name;
    /**
     * cityCode is a String, not a number.
     */
    private String cityCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
