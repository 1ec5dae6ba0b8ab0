/*
 * Holds current and maximum counts for four unlock credential kinds (fingerprints, passwords,
 * cards and bands) as eight ints parcelled in pairs. Each count is followed by its maximum in both
 * writeToParcel and the Parcel constructor, and the two must stay in the same order. Values are
 * stored as given; no relation between a count and its maximum is enforced here.
 */
package com.android.bjcr.model.lock1s;

import android.os.Parcel;
import android.os.Parcelable;

public class LockOpenTypesNumModel implements Parcelable {

    private int fingerNum;
    private int fingerMaxNum;
    private int passwordNum;
    private int passwordMaxNum;
    private int cardNum;
    private int cardMaxNum;
    private int bandNum;
    private int bandMaxNum;

    /**
     * Fields default to 0 until set.
     */
    public LockOpenTypesNumModel() {
    }

    /**
     * Reads count then maximum for finger, password, card and band, matching writeToParcel;
     * swapping a pair would silently exchange a count and its maximum, since both are ints.
     */
    protected LockOpenTypesNumModel(Parcel in) {
        fingerNum = in.readInt();
        fingerMaxNum = in.readInt();
        passwordNum = in.readInt();
        passwordMaxNum = in.readInt();
        cardNum = in.readInt();
        cardMaxNum = in.readInt();
        bandNum = in.readInt();
        bandMaxNum = in.readInt();
    }

    public static final Creator<LockOpenTypesNumModel> CREATOR = new Creator<LockOpenTypesNumModel>() {
        @Override
        public LockOpenTypesNumModel createFromParcel(Parcel in) {
            return new LockOpenTypesNumModel(in);
        }

        @Override
        public LockOpenTypesNumModel[] newArray(int size) {
            return new LockOpenTypesNumModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All eight values are ints, so an order mismatch with the constructor raises no error and
        // just moves values into the wrong fields.
        dest.writeInt(fingerNum);
        dest.writeInt(fingerMaxNum);
        dest.writeInt(passwordNum);
        dest.writeInt(passwordMaxNum);
        dest.writeInt(cardNum);
        dest.writeInt(cardMaxNum);
        dest.writeInt(bandNum);
        dest.writeInt(bandMaxNum);
    }

    public int getFingerNum() {
        return fingerNum;
    }

    public void setFingerNum(int fingerNum) {
        this.fingerNum = fingerNum;
    }

    public int getFingerMaxNum() {
        return fingerMaxNum;
    }

    public void setFingerMaxNum(int fingerMaxNum) {
        this.fingerMaxNum = fingerMaxNum;
    }

    public int getPasswordNum() {
        return passwordNum;
    }

    public void setPasswordNum(int passwordNum) {
        this.passwordNum = passwordNum;
    }

    public int getPasswordMaxNum() {
        return passwordMaxNum;
    }

    public void setPasswordMaxNum(int passwordMaxNum) {
        this.passwordMaxNum = passwordMaxNum;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getCardMaxNum() {
        return cardMaxNum;
    }

    public void setCardMaxNum(int cardMaxNum) {
        this.cardMaxNum = cardMaxNum;
    }

    public int getBandNum() {
        return bandNum;
    }

    public void setBandNum(int bandNum) {
        this.bandNum = bandNum;
    }

    public int getBandMaxNum() {
        return bandMaxNum;
    }

    public void setBandMaxNum(int bandMaxNum) {
        this.bandMaxNum = bandMaxNum;
    }
}
