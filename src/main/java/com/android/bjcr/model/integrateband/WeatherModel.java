/*
 * Carries one day's weather as Parcelable data: a date string, day and night weather strings, and
 * an int temperature for each. Its only constructor reads from a Parcel, so outside this package
 * and its subclasses, instances come from CREATOR. writeToParcel and that constructor share one
 * field order: string, string, int, string, int.
 */
package com.android.bjcr.model.integrateband;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天气数据
 */
public class WeatherModel implements Parcelable {

    /**
     * 日期
     */
    private String day;

    /**
     * 白天天气
     */
    private String dayWeather;

    /**
     * 白天温度
     */
    private int dayTemperature;

    /**
     * 夜晚天气
     */
    private String nightWeather;

    /**
     * 夜晚气温
     */
    private int nightTemperature;


    /**
     * Reads fields in the same order writeToParcel writes them; a day, dayWeather or nightWeather
     * written as null is read back as null.
     */
    protected WeatherModel(Parcel in) {
        day = in.readString();
        dayWeather = in.readString();
        dayTemperature = in.readInt();
        nightWeather = in.readString();
        nightTemperature = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeString(dayWeather);
        dest.writeInt(dayTemperature);
        dest.writeString(nightWeather);
        dest.writeInt(nightTemperature);
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel the type; createFromParcel is the
     * only path here that builds instances from outside the package.
     */
    public static final Creator<WeatherModel> CREATOR = new Creator<WeatherModel>() {
        @Override
        public WeatherModel createFromParcel(Parcel in) {
            return new WeatherModel(in);
        }

        @Override
        public WeatherModel[] newArray(int size) {
            return new WeatherModel[size];
        }
    };

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public int getDayTemperature() {
        return dayTemperature;
    }

    public void setDayTemperature(int dayTemperature) {
        this.dayTemperature = dayTemperature;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public int getNightTemperature() {
        return nightTemperature;
    }

    public void setNightTemperature(int nightTemperature) {
        this.nightTemperature = nightTemperature;
    }
}
