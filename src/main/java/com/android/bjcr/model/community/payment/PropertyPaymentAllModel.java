/*
 * Holds an overall amount and a list of PropertyPaymentYearModel entries, parceled as a float
 * followed by a typed list. getAllTotalAmount returns the raw float. getAllTotalAmountStr passes
 * that same float to StringUtil.get2DecimalPlaces for a display string.
 */
package com.android.bjcr.model.community.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.util.StringUtil;

import java.util.List;

/**
 * 物业缴费
 */
public class PropertyPaymentAllModel implements Parcelable {

    public static final Creator<PropertyPaymentAllModel> CREATOR = new Creator<PropertyPaymentAllModel>() {
        @Override
        public PropertyPaymentAllModel createFromParcel(Parcel in) {
            return new PropertyPaymentAllModel(in);
        }

        @Override
        public PropertyPaymentAllModel[] newArray(int size) {
            return new PropertyPaymentAllModel[size];
        }
    };
    private float allTotalAmount;
    private List<PropertyPaymentYearModel> yearList;

    protected PropertyPaymentAllModel(Parcel in) {
        // The float is read before the list, matching writeToParcel; the list is rebuilt through
        // PropertyPaymentYearModel.CREATOR.
        allTotalAmount = in.readFloat();
        yearList = in.createTypedArrayList(PropertyPaymentYearModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(allTotalAmount);
        dest.writeTypedList(yearList);
    }

    public float getAllTotalAmount() {
        return allTotalAmount;
    }

    public String getAllTotalAmountStr() {
        // The string is computed on every call from the current float, so it reflects any later
        // setAllTotalAmount; nothing is cached.
        return StringUtil.get2DecimalPlaces(allTotalAmount);
    }

    public void setAllTotalAmount(float allTotalAmount) {
        this.allTotalAmount = allTotalAmount;
    }

    public List<PropertyPaymentYearModel> getYearList() {
        return yearList;
    }

    public void setYearList(List<PropertyPaymentYearModel> yearList) {
        this.yearList = yearList;
    }
}
