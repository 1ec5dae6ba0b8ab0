/*
 * Holds one store's shopId, name, address, time and url, and moves them through an Android Parcel
 * so the record can be handed between components. The Parcel constructor and writeToParcel must
 * walk the five fields in the same order: the long first, then the four strings.
 */
package com.android.bjcr.model.coffee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coffee store. url is the store's own server address.
 */
public class CoffeeStoreModel implements Parcelable {

    private long shopId;
    private String name;
    private String address;
    private String time;
    private String url;

    public CoffeeStoreModel() {
    }

    /**
     * A Parcel stores no field names, so fields are read by position. A new field must be added
     * here and in writeToParcel at the same spot, or every later string lands in the wrong field.
     */
    protected CoffeeStoreModel(Parcel in) {
        shopId = in.readLong();
        name = in.readString();
        address = in.readString();
        time = in.readString();
        url = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds the object; newArray only
     * sizes an empty array.
     */
    public static final Creator<CoffeeStoreModel> CREATOR = new Creator<CoffeeStoreModel>() {
        @Override
        public CoffeeStoreModel createFromParcel(Parcel in) {
            return new CoffeeStoreModel(in);
        }

        @Override
        public CoffeeStoreModel[] newArray(int size) {
            return new CoffeeStoreModel[size];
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
        dest.writeLong(shopId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(time);
        dest.writeString(url);
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
