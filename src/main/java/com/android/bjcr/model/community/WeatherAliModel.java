/*
 * Carries a weather report for a community: place names, a description, three temperature strings,
 * two picture strings, tips, and a list of WeatherInfoModel entries. The class is parcelable, so
 * the constructor reads ten strings and then the list, in exactly the order writeToParcel writes
 * them. The list entries are rebuilt through WeatherInfoModel's own CREATOR, so a change to either
 * class's field order changes this parcel's layout.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeatherAliModel implements Parcelable {

    private String communityName;
    private String province;
    private String city;
    private String description;
    /**
     * Temperatures are strings, so nothing here can compare highestTemperature with
     * lowestTemperature as numbers or check that temperature lies between them.
     */
    private String temperature;
    private String highestTemperature;
    private String lowestTemperature;
    private String weatherBigPic;
    private String weatherSmallPic;
    private String tips;
    /**
     * Each entry is parcelled as a separate object; a null list is written as a marker and read
     * back as null.
     */
    private List<WeatherInfoModel> indexList;

    public WeatherAliModel() {
    }

    /**
     * Reads by position only, because a Parcel stores no field names. Swapping two of the ten
     * readString calls silently swaps those values, and adding or dropping a string on one side
     * only makes the list start at the wrong offset.
     */
    protected WeatherAliModel(Parcel in) {
        communityName = in.readString();
        province = in.readString();
        city = in.readString();
        description = in.readString();
        temperature = in.readString();
        highestTemperature = in.readString();
        lowestTemperature = in.readString();
        weatherBigPic = in.readString();
        weatherSmallPic = in.readString();
        tips = in.readString();
        // Builds a new ArrayList through WeatherInfoModel.CREATOR, one entry per element written.
        indexList = in.createTypedArrayList(WeatherInfoModel.CREATOR);
    }

    /**
     * Android looks up this public static field by name to rebuild the object.
     */
    public static final Creator<WeatherAliModel> CREATOR = new Creator<WeatherAliModel>() {
        @Override
        public WeatherAliModel createFromParcel(Parcel in) {
            return new WeatherAliModel(in);
        }

        @Override
        public WeatherAliModel[] newArray(int size) {
            return new WeatherAliModel[size];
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
        dest.writeString(communityName);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(description);
        dest.writeString(temperature);
        dest.writeString(highestTemperature);
        dest.writeString(lowestTemperature);
        dest.writeString(weatherBigPic);
        dest.writeString(weatherSmallPic);
        dest.writeString(tips);
        dest.writeTypedList(indexList);
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getHighestTemperature() {
        return highestTemperature;
    }

    public void setHighestTemperature(String highestTemperature) {
        this.highestTemperature = highestTemperature;
    }

    public String getLowestTemperature() {
        return lowestTemperature;
    }

    public void setLowestTemperature(String lowestTemperature) {
        this.lowestTemperature = lowestTemperature;
    }

    public String getWeatherBigPic() {
        return weatherBigPic;
    }

    public void setWeatherBigPic(String weatherBigPic) {
        this.weatherBigPic = weatherBigPic;
    }

    public String getWeatherSmallPic() {
        return weatherSmallPic;
    }

    public void setWeatherSmallPic(String weatherSmallPic) {
        this.weatherSmallPic = weatherSmallPic;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<WeatherInfoModel> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<WeatherInfoModel> indexList) {
        this.indexList = indexList;
    }
}
