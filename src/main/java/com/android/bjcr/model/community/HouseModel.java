/*
 * Holds a house's long id, title and structure title, and moves them through a Parcel in the order
 * id, title, structureTitle. CommunityModel writes and reads lists of these through this CREATOR,
 * so this layout is nested inside every parcelled community tree.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseModel implements Parcelable {

    private long id;
    private String title;
    private String structureTitle;

    public HouseModel() {
    }

    /**
     * Reading out of order would shift the two strings or misread the id. Inside a CommunityModel
     * parcel, it would also throw off every field read after this house.
     */
    protected HouseModel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        structureTitle = in.readString();
    }

    public static final Creator<HouseModel> CREATOR = new Creator<HouseModel>() {
        @Override
        public HouseModel createFromParcel(Parcel in) {
            return new HouseModel(in);
        }

        @Override
        public HouseModel[] newArray(int size) {
            return new HouseModel[size];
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
        dest.writeString(title);
        dest.writeString(structureTitle);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStructureTitle() {
        return structureTitle;
    }

    public void setStructureTitle(String structureTitle) {
        this.structureTitle = structureTitle;
    }
}
