/*
 * Pairs a region id with a list of DeliveryMaterialModel and a text content, and parcels them as a
 * long, a typed list and a string. The no-arg constructor leaves the id at 0 and the list and
 * content null until the setters fill them.
 */
package com.android.bjcr.model.community.informationdelivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeliveryRegionsModel implements Parcelable {
    public static final Creator<DeliveryRegionsModel> CREATOR = new Creator<DeliveryRegionsModel>() {
        @Override
        public DeliveryRegionsModel createFromParcel(Parcel in) {
            return new DeliveryRegionsModel(in);
        }

        @Override
        public DeliveryRegionsModel[] newArray(int size) {
            return new DeliveryRegionsModel[size];
        }
    };
    private long regionId;

    private List<DeliveryMaterialModel> materialList;

    private String content;

    public DeliveryRegionsModel() {
    }

    protected DeliveryRegionsModel(Parcel in) {
        // Reads follow the write order exactly, with the long first. Reading the id with readInt
        // would consume only four of its eight bytes and shift the list and string after it.
        regionId = in.readLong();
        materialList = in.createTypedArrayList(DeliveryMaterialModel.CREATOR);
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(regionId);
        dest.writeTypedList(materialList);
        // content is written last, so a new field can be appended after it here and in the Parcel
        // constructor.
        dest.writeString(content);
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public List<DeliveryMaterialModel> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<DeliveryMaterialModel> materialList) {
        this.materialList = materialList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
