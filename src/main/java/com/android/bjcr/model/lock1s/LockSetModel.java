/*
 * Holds a lock's switch states, volumes and power level as strings and exposes each through an int
 * getter and setter, so callers deal in ints while the Parcel carries text. Every getter returns 0
 * when StringUtil.isEmpty reports the stored text empty and otherwise parses it as a decimal int.
 * writeToParcel and the Parcel constructor handle the nine strings in the same order.
 */
package com.android.bjcr.model.lock1s;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.util.StringUtil;

public class LockSetModel implements Parcelable {

    /**
     * All nine settings are stored as decimal text; a field that is never set stays null and reads
     * back as 0.
     */
    private String voiceOnOff;
    private String isOftenOpenDoor;
    private String electronicKeyOnOff;
    private String bleNoticeOnOff;
    private String isLeasingMode;
    private String volumeSize;
    private String electronicAntiOnOff;
    private String keyVolume;
    private String powerLevel;

    public LockSetModel() {
    }

    /**
     * Same order as writeToParcel; since every field is a string, a mismatch raises no error and
     * just shifts values between settings.
     */
    protected LockSetModel(Parcel in) {
        voiceOnOff = in.readString();
        isOftenOpenDoor = in.readString();
        electronicKeyOnOff = in.readString();
        bleNoticeOnOff = in.readString();
        isLeasingMode = in.readString();
        volumeSize = in.readString();
        electronicAntiOnOff = in.readString();
        keyVolume = in.readString();
        powerLevel = in.readString();
    }

    public static final Creator<LockSetModel> CREATOR = new Creator<LockSetModel>() {
        @Override
        public LockSetModel createFromParcel(Parcel in) {
            return new LockSetModel(in);
        }

        @Override
        public LockSetModel[] newArray(int size) {
            return new LockSetModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voiceOnOff);
        dest.writeString(isOftenOpenDoor);
        dest.writeString(electronicKeyOnOff);
        dest.writeString(bleNoticeOnOff);
        dest.writeString(isLeasingMode);
        dest.writeString(volumeSize);
        dest.writeString(electronicAntiOnOff);
        dest.writeString(keyVolume);
        dest.writeString(powerLevel);
    }

    // 语音开关
    public int getVoiceOnOff() {
        // For example "1" gives 1 and null gives 0; text that is not a decimal int makes
        // Integer.parseInt throw NumberFormatException.
        return StringUtil.isEmpty(voiceOnOff) ? 0 : Integer.parseInt(voiceOnOff);
    }

    public void setVoiceOnOff(int voiceOnOff) {
        // The int is turned into its decimal text, so setVoiceOnOff(0) stores "0", which reads
        // back as 0 just like an unset field.
        this.voiceOnOff = voiceOnOff + "";
    }

    // 常开模式
    public int getIsOftenOpenDoor() {
        return StringUtil.isEmpty(isOftenOpenDoor) ? 0 : Integer.parseInt(isOftenOpenDoor);
    }

    public void setIsOftenOpenDoor(int isOftenOpenDoor) {
        this.isOftenOpenDoor = isOftenOpenDoor + "";
    }

    public int getElectronicKeyOnOff() {
        return StringUtil.isEmpty(electronicKeyOnOff) ? 0 : Integer.parseInt(electronicKeyOnOff);
    }

    public void setElectronicKeyOnOff(int electronicKeyOnOff) {
        this.electronicKeyOnOff = electronicKeyOnOff + "";
    }

    public int getBleNoticeOnOff() {
        return StringUtil.isEmpty(bleNoticeOnOff) ? 0 : Integer.parseInt(bleNoticeOnOff);
    }

    public void setBleNoticeOnOff(int bleNoticeOnOff) {
        this.bleNoticeOnOff = bleNoticeOnOff + "";
    }

    // 租赁模式
    public int getIsLeasingMode() {
        return StringUtil.isEmpty(isLeasingMode) ? 0 : Integer.parseInt(isLeasingMode);
    }

    public void setIsLeasingMode(int isLeasingMode) {
        this.isLeasingMode = isLeasingMode + "";
    }

    // 喇叭音量
    public int getVolumeSize() {
        return StringUtil.isEmpty(volumeSize) ? 0 : Integer.parseInt(volumeSize);
    }

    public void setVolumeSize(int volumeSize) {
        // Any int is accepted, including negatives: -2 is stored as "-2" and read back as -2, with
        // no range check here.
        this.volumeSize = volumeSize + "";
    }

    // 电子防撬
    public int getElectronicAntiOnOff() {
        return StringUtil.isEmpty(electronicAntiOnOff) ? 0 : Integer.parseInt(electronicAntiOnOff);
    }

    public void setElectronicAntiOnOff(int electronicAntiOnOff) {
        this.electronicAntiOnOff = electronicAntiOnOff + "";
    }

    // 按键提示音
    public int getKeyVolume() {
        return StringUtil.isEmpty(keyVolume) ? 0 : Integer.parseInt(keyVolume);
    }

    public void setKeyVolume(int keyVolume) {
        this.keyVolume = keyVolume + "";
    }

    // 电池电量
    public int getPowerLevel() {
        // Stored as text like the switches, so a value of 85 set through setPowerLevel travels as
        // "85" and comes back as 85.
        return StringUtil.isEmpty(powerLevel) ? 0 : Integer.parseInt(powerLevel);
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel + "";
    }
}
