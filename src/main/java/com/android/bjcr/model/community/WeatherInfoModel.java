/*
 * Holds one weather index as three strings (a name, its data text and a url) and parcels them in
 * the order name, data, url. WeatherAliModel writes lists of these into its own parcel, so this
 * class's layout is part of that parcel too.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherInfoModel implements Parcelable {

    private String indexName;
    private String indexData;
    private String indexUrl;

    public WeatherInfoModel() {
    }

    /**
     * Three readString calls in write order; a field written as null comes back as null.
     */
    protected WeatherInfoModel(Parcel in) {
        indexName = in.readString();
        indexData = in.readString();
        indexUrl = in.readString();
    }

    public static final Creator<WeatherInfoModel> CREATOR = new Creator<WeatherInfoModel>() {
        @Override
        public WeatherInfoModel createFromParcel(Parcel in) {
            return new WeatherInfoModel(in);
        }

        @Override
        public WeatherInfoModel[] newArray(int size) {
            // Only sizes an empty array; its entries stay null.
            return new WeatherInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because none of the three strings is a file descriptor.
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(indexName);
        dest.writeString(indexData);
        dest.writeString(indexUrl);
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getIndexData() {
        return indexData;
    }

    public void setIndexData(String indexData) {
        this.indexData = indexData;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }
}
