/*
 * Holds one goods category as an id and a name, both strings. It passes through a Parcel by
 * writing id then name and reading them back in that order in the constructor that CREATOR calls.
 */
package com.android.bjcr.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsTypeModel implements Parcelable {

    /**
     * A String, not a number, so compare ids with equals rather than ==; two equal ids built
     * separately are different objects.
     */
    private String id;
    private String name;

    public GoodsTypeModel() {
    }

    protected GoodsTypeModel(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<GoodsTypeModel> CREATOR = new Creator<GoodsTypeModel>() {
        @Override
        public GoodsTypeModel createFromParcel(Parcel in) {
            return new GoodsTypeModel(in);
        }

        @Override
        public GoodsTypeModel[] newArray(int size) {
            return new GoodsTypeModel[size];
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
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
