/*
 * Holds six lists of lock entries, one list per credential field (card, password, fingerprint,
 * wristband, period, one-time), and moves them across Android Parcels. The Parcel constructor
 * reads the lists in exactly the order writeToParcel writes them, so the two methods must always
 * change together. The no-arg constructor starts every list empty. Setters replace a whole list,
 * and getters hand back the stored list itself.
 */
package com.android.bjcr.model.lock1s;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 门锁类型实体
 */
public class OpelLockTypesModel implements Parcelable {
    private List<OpelLockInfoModel> cardItems; // 卡类型
    private List<OpelLockInfoModel> passwordItems; // 密码类型
    private List<OpelLockInfoModel> fingerprintItems; // 指纹类型
    private List<OpelLockInfoModel> wristbandItems; // 手环类型
    private List<OpelLockInfoModel> periodItems; // 生效时段类型
    private List<OpelLockInfoModel> oneTimeItems; // 一次性

    /**
     * Every list starts as an empty ArrayList, so the getters return non-null lists until a setter
     * stores null.
     */
    public OpelLockTypesModel() {
        cardItems = new ArrayList<>();
        passwordItems = new ArrayList<>();
        fingerprintItems = new ArrayList<>();
        wristbandItems = new ArrayList<>();
        periodItems = new ArrayList<>();
        oneTimeItems = new ArrayList<>();
    }

    /**
     * Parcel data is positional, so swapping two of these reads would put, for example, the
     * written card entries into passwordItems. A list written as null by writeTypedList comes back
     * here as null, not as an empty list.
     */
    protected OpelLockTypesModel(Parcel in) {
        this.cardItems = in.createTypedArrayList(OpelLockInfoModel.CREATOR);
        this.passwordItems = in.createTypedArrayList(OpelLockInfoModel.CREATOR);
        this.fingerprintItems = in.createTypedArrayList(OpelLockInfoModel.CREATOR);
        this.wristbandItems = in.createTypedArrayList(OpelLockInfoModel.CREATOR);
        this.periodItems = in.createTypedArrayList(OpelLockInfoModel.CREATOR);
        this.oneTimeItems = in.createTypedArrayList(OpelLockInfoModel.CREATOR);
    }

    /**
     * Android finds this static field by name when it rebuilds the model from a Parcel, for
     * example from Intent extras.
     */
    public static final Creator<OpelLockTypesModel> CREATOR = new Creator<OpelLockTypesModel>() {
        @Override
        public OpelLockTypesModel createFromParcel(Parcel in) {
            return new OpelLockTypesModel(in);
        }

        @Override
        public OpelLockTypesModel[] newArray(int size) {
            return new OpelLockTypesModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeTypedList call writes the list size and then calls
        // OpelLockInfoModel.writeToParcel on each element, so the element layout is defined in
        // that class.
        dest.writeTypedList(this.cardItems);
        dest.writeTypedList(this.passwordItems);
        dest.writeTypedList(this.fingerprintItems);
        dest.writeTypedList(this.wristbandItems);
        dest.writeTypedList(this.periodItems);
        dest.writeTypedList(this.oneTimeItems);
    }

    /**
     * Returns the stored list rather than a copy, so adding to or removing from it changes this
     * model.
     */
    public List<OpelLockInfoModel> getCardItems() {
        return cardItems;
    }

    public void setCardItems(List<OpelLockInfoModel> cardItems) {
        this.cardItems = cardItems;
    }

    public List<OpelLockInfoModel> getPasswordItems() {
        return passwordItems;
    }

    public void setPasswordItems(List<OpelLockInfoModel> passwordItems) {
        this.passwordItems = passwordItems;
    }

    public List<OpelLockInfoModel> getFingerprintItems() {
        return fingerprintItems;
    }

    public void setFingerprintItems(List<OpelLockInfoModel> fingerprintItems) {
        this.fingerprintItems = fingerprintItems;
    }

    public List<OpelLockInfoModel> getWristbandItems() {
        return wristbandItems;
    }

    public void setWristbandItems(List<OpelLockInfoModel> wristbandItems) {
        this.wristbandItems = wristbandItems;
    }

    public List<OpelLockInfoModel> getPeriodItems() {
        return periodItems;
    }

    public void setPeriodItems(List<OpelLockInfoModel> periodItems) {
        this.periodItems = periodItems;
    }

    public List<OpelLockInfoModel> getOneTimeItems() {
        return oneTimeItems;
    }

    public void setOneTimeItems(List<OpelLockInfoModel> oneTimeItems) {
        this.oneTimeItems = oneTimeItems;
    }
}
