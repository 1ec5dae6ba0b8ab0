/*
 * Describes one city entry and can be passed in a Parcel. Unlike the primitive fields of the
 * models beside it, the coordinates and icon are boxed types, written with writeValue and read
 * with readValue so that a null survives the round trip. The all-argument constructor and the
 * setters both just store references.
 */
package com.android.bjcr.model.find;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of the find page. latitude/longitude may be null; icon is a drawable resource id.
 */
public class FindCityModel implements Parcelable {

    private String cityCode;
    private String cityName;
    /**
     * A boxed Double lets a city without coordinates be told apart from one at 0.0, 0.0; unboxing
     * a null getLatitude() result into a double throws a NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private Integer icon;

    public FindCityModel() {
    }

    public FindCityModel(String cityCode, String cityName, Double latitude, Double longitude, Integer icon) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.icon = icon;
    }

    protected FindCityModel(Parcel in) {
        cityCode = in.readString();
        cityName = in.readString();
        // readValue reads a type tag before the value, so it pairs only with writeValue; switching
        // one side to writeDouble would break the stream.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        icon = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<FindCityModel> CREATOR = new Creator<FindCityModel>() {
        @Override
        public FindCityModel createFromParcel(Parcel in) {
            return new FindCityModel(in);
        }

        @Override
        public FindCityModel[] newArray(int size) {
            return new FindCityModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityCode);
        dest.writeString(cityName);
        // writeValue stores a type tag and then the number, or only a null tag for null, which
        // readValue turns back into null.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(icon);
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }
}
