/*
 * Holds one page of DeliveryInfoModel results, the total count and a flag for whether another page
 * follows. The three values are parceled in a fixed order: flag, total, list. The only declared
 * constructor takes a Parcel.
 */
package com.android.bjcr.model.community.informationdelivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeliveryInfoPageModel implements Parcelable {
    public static final Creator<DeliveryInfoPageModel> CREATOR = new Creator<DeliveryInfoPageModel>() {
        @Override
        public DeliveryInfoPageModel createFromParcel(Parcel in) {
            return new DeliveryInfoPageModel(in);
        }

        @Override
        public DeliveryInfoPageModel[] newArray(int size) {
            return new DeliveryInfoPageModel[size];
        }
    };
    private boolean hasNextPage;

    private int total;

    private List<DeliveryInfoModel> list;

    protected DeliveryInfoPageModel(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        hasNextPage = in.readByte() != 0;
        total = in.readInt();
        list = in.createTypedArrayList(DeliveryInfoModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasNextPage ? 1 : 0));
        dest.writeInt(total);
        // The list is written last and rebuilt through DeliveryInfoModel.CREATOR on the reading
        // side; a null list reads back as null.
        dest.writeTypedList(list);
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DeliveryInfoModel> getList() {
        return list;
    }

    public void setList(List<DeliveryInfoModel> list) {
        this.list = list;
    }
}
