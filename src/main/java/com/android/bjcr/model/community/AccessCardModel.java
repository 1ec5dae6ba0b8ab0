/*
 * Carries a single access name string through a Parcel: createFromParcel feeds the protected
 * constructor, which reads back the one string writeToParcel wrote, and a null name comes back as
 * null.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessCardModel implements Parcelable {

    private String accessName;

    /**
     * The empty constructor leaves accessName null until setAccessName is called.
     */
    public AccessCardModel() {
    }

    protected AccessCardModel(Parcel in) {
        accessName = in.readString();
    }

    public static final Creator<AccessCardModel> CREATOR = new Creator<AccessCardModel>() {
        @Override
        public AccessCardModel createFromParcel(Parcel in) {
            return new AccessCardModel(in);
        }

        @Override
        public AccessCardModel[] newArray(int size) {
            return new AccessCardModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessName);
    }

    public String getAccessName() {
        return accessName;
    }

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }
}
