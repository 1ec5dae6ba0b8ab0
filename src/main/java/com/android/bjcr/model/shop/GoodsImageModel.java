/*
 * Wraps one goods image URL for passing through a Parcel, writing that single string in
 * writeToParcel and reading it back in the constructor that CREATOR calls.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsImageModel implements Parcelable {

    /**
     * Stored as given, with no check that it is a well-formed URL; it stays null until setUrl
     * runs.
     */
    private String url;

    public GoodsImageModel() {
    }

    protected GoodsImageModel(Parcel in) {
        url = in.readString();
    }

    public static final Creator<GoodsImageModel> CREATOR = new Creator<GoodsImageModel>() {
        @Override
        public GoodsImageModel createFromParcel(Parcel in) {
            return new GoodsImageModel(in);
        }

        @Override
        public GoodsImageModel[] newArray(int size) {
            return new GoodsImageModel[size];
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
        dest.writeString(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
