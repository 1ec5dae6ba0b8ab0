/*
 * Describes one store (its ids, names, address, opening hours, image and coordinates) and passes
 * it between components through a Parcel. writeToParcel writes two longs, five strings and two
 * doubles, and the protected constructor reached by CREATOR reads them back in that order. The
 * setters only assign.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreModel implements Parcelable {

    private long id;
    /**
     * id and storeId are separate longs, and the code here never sets one from the other, so
     * either can be 0 while the other is set.
     */
    private long storeId;
    private String name;
    private String nameShort;
    private String address;
    /**
     * Kept as free text; nothing here parses it into times.
     */
    private String openHours;
    private String imageUrl;
    /**
     * Both are doubles, written with writeDouble so all 64 bits survive the Parcel. A new instance
     * holds 0.0 for both, which is a real point on the map rather than a missing value.
     */
    private double lat;
    private double lng;

    public StoreModel() {
    }

    protected StoreModel(Parcel in) {
        id = in.readLong();
        storeId = in.readLong();
        name = in.readString();
        nameShort = in.readString();
        address = in.readString();
        openHours = in.readString();
        imageUrl = in.readString();
        // lat is read before lng, as written; reversing them would not fail but would swap the
        // coordinates.
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public static final Creator<StoreModel> CREATOR = new Creator<StoreModel>() {
        @Override
        public StoreModel createFromParcel(Parcel in) {
            return new StoreModel(in);
        }

        @Override
        public StoreModel[] newArray(int size) {
            return new StoreModel[size];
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
        dest.writeLong(id);
        dest.writeLong(storeId);
        dest.writeString(name);
        dest.writeString(nameShort);
        dest.writeString(address);
        dest.writeString(openHours);
        dest.writeString(imageUrl);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameShort() {
        return nameShort;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpenHours() {
        return openHours;
    }

    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
