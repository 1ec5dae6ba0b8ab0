/*
 * Bundles a list of access cards with an address and a face path and passes them between
 * components as a Parcelable. The list is parceled element by element through
 * AccessCardModel.CREATOR, so each card is itself rebuilt from the same Parcel.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FaceOpenDoorModel implements Parcelable{
    private ArrayList<AccessCardModel> accessCards;
    private String address;
    private String facePath;

    protected FaceOpenDoorModel(Parcel in) {
        // createTypedArrayList rebuilds each element with AccessCardModel.CREATOR and returns null
        // when writeTypedList was given null, so accessCards can be null after unparceling. The
        // list must be read first because writeToParcel writes it first.
        accessCards = in.createTypedArrayList(AccessCardModel.CREATOR);
        address = in.readString();
        facePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size followed by each element's own writeToParcel output,
        // which the matching createTypedArrayList consumes with the same element CREATOR.
        dest.writeTypedList(accessCards);
        dest.writeString(address);
        dest.writeString(facePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaceOpenDoorModel> CREATOR = new Creator<FaceOpenDoorModel>() {
        @Override
        public FaceOpenDoorModel createFromParcel(Parcel in) {
            return new FaceOpenDoorModel(in);
        }

        @Override
        public FaceOpenDoorModel[] newArray(int size) {
            return new FaceOpenDoorModel[size];
        }
    };

    public ArrayList<AccessCardModel> getAccessCards() {
        return accessCards;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setAccessCards(ArrayList<AccessCardModel> accessCards) {
        this.accessCards = accessCards;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


}
