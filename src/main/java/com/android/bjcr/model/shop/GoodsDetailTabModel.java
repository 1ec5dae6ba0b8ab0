/*
 * Wraps the name of one goods detail tab so it can pass through a Parcel: writeToParcel writes the
 * single string, and the protected constructor, via CREATOR, reads it back.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsDetailTabModel implements Parcelable {

    /**
     * May be null on a new instance, and Parcel.writeString and readString carry null through, so
     * an unnamed tab is still null after unparcelling.
     */
    private String name;

    public GoodsDetailTabModel() {
    }

    protected GoodsDetailTabModel(Parcel in) {
        name = in.readString();
    }

    public static final Creator<GoodsDetailTabModel> CREATOR = new Creator<GoodsDetailTabModel>() {
        @Override
        public GoodsDetailTabModel createFromParcel(Parcel in) {
            return new GoodsDetailTabModel(in);
        }

        @Override
        public GoodsDetailTabModel[] newArray(int size) {
            return new GoodsDetailTabModel[size];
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
        dest.writeString(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
