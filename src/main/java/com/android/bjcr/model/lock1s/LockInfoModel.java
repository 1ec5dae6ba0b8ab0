/*
 * Holds a lock's device information as a mix of strings and ints and passes it between components
 * as a Parcelable. The parcel interleaves types: one string, four ints, two strings, two ints,
 * then two strings. writeToParcel and the Parcel constructor must keep that sequence in step,
 * because reading an int where a string was written throws off every field after it. Values are
 * stored exactly as set; nothing here converts or checks them.
 */
package com.android.bjcr.model.lock1s;

import android.os.Parcel;
import android.os.Parcelable;

public class LockInfoModel implements Parcelable {

    private String deviceType;
    private int deviceConnectType;
    private int firmwareModel;
    private int recoveryStatus;
    private int powerStatus;
    private String mainFirmwareVersion;
    private String agreementFirmwareVersion;
    private int firmwareApp;
    private int deviceSign;
    /**
     * orderNumber and resetNum are kept as strings, not numbers, so leading zeros or non-digit
     * text are kept as given.
     */
    private String orderNumber;
    private String resetNum;

    /**
     * A new instance starts with null strings and zero ints until the setters fill it.
     */
    public LockInfoModel() {
    }

    /**
     * Reads in the same type-interleaved order that writeToParcel writes; a change to one must be
     * made to the other.
     */
    protected LockInfoModel(Parcel in) {
        deviceType = in.readString();
        deviceConnectType = in.readInt();
        firmwareModel = in.readInt();
        recoveryStatus = in.readInt();
        powerStatus = in.readInt();
        mainFirmwareVersion = in.readString();
        agreementFirmwareVersion = in.readString();
        firmwareApp = in.readInt();
        deviceSign = in.readInt();
        orderNumber = in.readString();
        resetNum = in.readString();
    }

    /**
     * Android uses this public static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<LockInfoModel> CREATOR = new Creator<LockInfoModel>() {
        @Override
        public LockInfoModel createFromParcel(Parcel in) {
            return new LockInfoModel(in);
        }

        @Override
        public LockInfoModel[] newArray(int size) {
            return new LockInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // deviceType goes first as a string, followed by the four ints the constructor reads next.
        dest.writeString(deviceType);
        dest.writeInt(deviceConnectType);
        dest.writeInt(firmwareModel);
        dest.writeInt(recoveryStatus);
        dest.writeInt(powerStatus);
        dest.writeString(mainFirmwareVersion);
        dest.writeString(agreementFirmwareVersion);
        dest.writeInt(firmwareApp);
        dest.writeInt(deviceSign);
        dest.writeString(orderNumber);
        dest.writeString(resetNum);
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceConnectType() {
        return deviceConnectType;
    }

    public void setDeviceConnectType(int deviceConnectType) {
        this.deviceConnectType = deviceConnectType;
    }

    public int getFirmwareModel() {
        return firmwareModel;
    }

    public void setFirmwareModel(int firmwareModel) {
        this.firmwareModel = firmwareModel;
    }

    public int getRecoveryStatus() {
        return recoveryStatus;
    }

    public void setRecoveryStatus(int recoveryStatus) {
        this.recoveryStatus = recoveryStatus;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public String getMainFirmwareVersion() {
        return mainFirmwareVersion;
    }

    public void setMainFirmwareVersion(String mainFirmwareVersion) {
        this.mainFirmwareVersion = mainFirmwareVersion;
    }

    public String getAgreementFirmwareVersion() {
        return agreementFirmwareVersion;
    }

    public void setAgreementFirmwareVersion(String agreementFirmwareVersion) {
        this.agreementFirmwareVersion = agreementFirmwareVersion;
    }

    public int getFirmwareApp() {
        return firmwareApp;
    }

    public void setFirmwareApp(int firmwareApp) {
        this.firmwareApp = firmwareApp;
    }

    public int getDeviceSign() {
        return deviceSign;
    }

    public void setDeviceSign(int deviceSign) {
        this.deviceSign = deviceSign;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getResetNum() {
        return resetNum;
    }

    public void setResetNum(String resetNum) {
        this.resetNum = resetNum;
    }
}
