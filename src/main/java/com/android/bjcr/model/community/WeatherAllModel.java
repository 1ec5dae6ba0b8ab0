/*
 * Bundles one WeatherAliModel with a list of WeatherDevModel devices and parcels both, so a whole
 * weather payload can travel between Android components as a single object.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeatherAllModel implements Parcelable {

    public static final Creator<WeatherAllModel> CREATOR = new Creator<WeatherAllModel>() {
        @Override
        public WeatherAllModel createFromParcel(Parcel in) {
            return new WeatherAllModel(in);
        }

        @Override
        public WeatherAllModel[] newArray(int size) {
            return new WeatherAllModel[size];
        }
    };

    /**
     * ali : {}
     * device : []
     */

    private WeatherAliModel ali;
    private List<WeatherDevModel> device;

    protected WeatherAllModel(Parcel in) {
        // readParcelable needs a class loader to resolve the class named in the parcel; an ali
        // that was null when written comes back as null.
        ali = in.readParcelable(WeatherAliModel.class.getClassLoader());
        device = in.createTypedArrayList(WeatherDevModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(ali, flags);
        // The list is written after ali and read after it, with WeatherDevModel.CREATOR rebuilding
        // each device.
        dest.writeTypedList(device);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WeatherAliModel getAli() {
        return ali;
    }

    public void setAli(WeatherAliModel ali) {
        this.ali = ali;
    }

    public List<WeatherDevModel> getDevice() {
        return device;
    }

    public void setDevice(List<WeatherDevModel> device) {
        this.device = device;
    }
}
