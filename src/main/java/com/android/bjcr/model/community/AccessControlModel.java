/*
 * Pairs an access code with its display name and passes the pair between Android components as a
 * Parcelable. The only constructor reads from a Parcel, and the values can then be replaced
 * through the setters.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessControlModel implements Parcelable {
    private String accessCode;
    private String accessName;

    protected AccessControlModel(Parcel in) {
        // Reads accessCode before accessName, matching writeToParcel; since both are strings,
        // swapping the order on one side would silently swap the two values instead of failing.
        accessCode = in.readString();
        accessName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessCode);
        dest.writeString(accessName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccessControlModel> CREATOR = new Creator<AccessControlModel>() {
        @Override
        public AccessControlModel createFromParcel(Parcel in) {
            return new AccessControlModel(in);
        }

        @Override
        public AccessControlModel[] newArray(int size) {
            return new AccessControlModel[size];
        }
    };

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getAccessName() {
        return accessName;
    }

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }
}
