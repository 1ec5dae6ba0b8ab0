/*
 * Carries one device category, made up of a code, a title and its list of SimpleDeviceModel items,
 * as a Parcelable so it can travel between Android components. writeToParcel and the Parcel
 * constructor move the three fields in the same order, with each list item flattened and rebuilt
 * through SimpleDeviceModel's own CREATOR.
 */
package com.android.bjcr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddDeviceCategoryModel implements Parcelable {

    private String code;
    private String title;
    private List<SimpleDeviceModel> items;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public AddDeviceCategoryModel() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them (code, title, items), because a
     * Parcel stores values by position with no field names.
     */
    protected AddDeviceCategoryModel(Parcel in) {
        this.code = in.readString();
        this.title = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.items = in.createTypedArrayList(SimpleDeviceModel.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<AddDeviceCategoryModel> CREATOR = new Creator<AddDeviceCategoryModel>() {
        @Override
        public AddDeviceCategoryModel createFromParcel(Parcel in) {
            return new AddDeviceCategoryModel(in);
        }

        @Override
        public AddDeviceCategoryModel[] newArray(int size) {
            return new AddDeviceCategoryModel[size];
        }
    };

    /**
     * Zero means the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeTypedList(this.items);
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SimpleDeviceModel> getItems() {
        return items;
    }

    public void setItems(List<SimpleDeviceModel> items) {
        this.items = items;
    }
}
