/*
 * Groups device lists by location kind (square, elevator, access control and street lamp), each
 * holding DeliveryDeviceModel entries. The four lists are parceled as typed lists in a fixed
 * order. The no-arg constructor leaves all four lists null until a setter fills them. The Parcel
 * constructor reads the lists back in the same order writeToParcel wrote them.
 */
package com.android.bjcr.model.community.informationdelivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeliveryDeviceAllModel implements Parcelable {
    public static final Creator<DeliveryDeviceAllModel> CREATOR = new Creator<DeliveryDeviceAllModel>() {
        @Override
        public DeliveryDeviceAllModel createFromParcel(Parcel in) {
            return new DeliveryDeviceAllModel(in);
        }

        @Override
        public DeliveryDeviceAllModel[] newArray(int size) {
            return new DeliveryDeviceAllModel[size];
        }
    };
    private List<DeliveryDeviceModel> square;
    private List<DeliveryDeviceModel> elevator;
    private List<DeliveryDeviceModel> accessControl;
    private List<DeliveryDeviceModel> streetLamp;


    public DeliveryDeviceAllModel() {
    }

    protected DeliveryDeviceAllModel(Parcel in) {
        // Each list is rebuilt with DeliveryDeviceModel.CREATOR; a list that was null when written
        // comes back as null, not as an empty list.
        square = in.createTypedArrayList(DeliveryDeviceModel.CREATOR);
        elevator = in.createTypedArrayList(DeliveryDeviceModel.CREATOR);
        accessControl = in.createTypedArrayList(DeliveryDeviceModel.CREATOR);
        streetLamp = in.createTypedArrayList(DeliveryDeviceModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is square, elevator, accessControl, streetLamp. Swapping two writes
        // without swapping the matching reads would put, for example, elevator devices into square
        // with no error.
        dest.writeTypedList(square);
        dest.writeTypedList(elevator);
        dest.writeTypedList(accessControl);
        dest.writeTypedList(streetLamp);
    }

    public List<DeliveryDeviceModel> getSquare() {
        return square;
    }

    public void setSquare(List<DeliveryDeviceModel> square) {
        this.square = square;
    }

    public List<DeliveryDeviceModel> getElevator() {
        return elevator;
    }

    public void setElevator(List<DeliveryDeviceModel> elevator) {
        this.elevator = elevator;
    }

    public List<DeliveryDeviceModel> getAccessControl() {
        return accessControl;
    }

    public void setAccessControl(List<DeliveryDeviceModel> accessControl) {
        this.accessControl = accessControl;
    }

    public List<DeliveryDeviceModel> getStreetLamp() {
        return streetLamp;
    }

    public void setStreetLamp(List<DeliveryDeviceModel> streetLamp) {
        this.streetLamp = streetLamp;
    }
}
