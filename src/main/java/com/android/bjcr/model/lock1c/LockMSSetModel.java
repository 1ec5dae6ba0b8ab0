/*
 * Holds one set of lock settings, plus version strings, an admin key and four option ints, and
 * passes them between Android components as a Parcelable. Most settings are kept as decimal
 * strings but exposed through int getters and setters, so a value set as 3 is stored as "3" and
 * read back as 3. writeToParcel and the Parcel constructor must list the fields in the same order,
 * eleven strings followed by four ints, or values land in the wrong fields when the object is
 * rebuilt.
 */
package com.android.bjcr.model.lock1c;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.util.StringUtil;

public class LockMSSetModel implements Parcelable {

    /**
     * Stored as text though read and written as an int; a field left unset stays null and its
     * getter returns 0.
     */
    private String fingerAutoUpdate;
    private String unlockVoice;
    private String volumeSize;
    private String language;
    private String electronicSecurity;
    private String antiPryingAlarm;
    private String nearFieldInduction;
    private String awaysOpen;
    private String hardwareVersion;
    private String softwareVersion;
    private String adminKey;
    private int options0;
    private int options1;
    private int options2;
    private int options3;

    public LockMSSetModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field
     * needs the same change in both places.
     */
    protected LockMSSetModel(Parcel in) {
        fingerAutoUpdate = in.readString();
        unlockVoice = in.readString();
        volumeSize = in.readString();
        language = in.readString();
        electronicSecurity = in.readString();
        antiPryingAlarm = in.readString();
        nearFieldInduction = in.readString();
        awaysOpen = in.readString();
        hardwareVersion = in.readString();
        softwareVersion = in.readString();
        adminKey = in.readString();
        // The four option ints follow all eleven strings in the parcel, so they are read last.
        options0 = in.readInt();
        options1 = in.readInt();
        options2 = in.readInt();
        options3 = in.readInt();
    }

    /**
     * Android uses this public static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<LockMSSetModel> CREATOR = new Creator<LockMSSetModel>() {
        @Override
        public LockMSSetModel createFromParcel(Parcel in) {
            return new LockMSSetModel(in);
        }

        @Override
        public LockMSSetModel[] newArray(int size) {
            return new LockMSSetModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fingerAutoUpdate);
        dest.writeString(unlockVoice);
        dest.writeString(volumeSize);
        dest.writeString(language);
        dest.writeString(electronicSecurity);
        dest.writeString(antiPryingAlarm);
        dest.writeString(nearFieldInduction);
        dest.writeString(awaysOpen);
        dest.writeString(hardwareVersion);
        dest.writeString(softwareVersion);
        dest.writeString(adminKey);
        dest.writeInt(options0);
        dest.writeInt(options1);
        dest.writeInt(options2);
        dest.writeInt(options3);
    }

    // 指纹数据更新
    public int getFingerAutoUpdate() {
        // Only null maps to 0 here; any other text, including an empty string, goes straight to
        // Integer.parseInt, which throws NumberFormatException if it is not a decimal int.
        return fingerAutoUpdate == null ? 0 : Integer.parseInt(fingerAutoUpdate);
    }

    public void setFingerAutoUpdate(int fingerAutoUpdate) {
        // Concatenating with "" turns the int into its decimal text, e.g. 1 becomes "1".
        this.fingerAutoUpdate = fingerAutoUpdate + "";
    }

    // 语音开关
    public int getUnlockVoice() {
        // As above, null gives 0 and all other text is parsed.
        return unlockVoice == null ? 0 : Integer.parseInt(unlockVoice);
    }

    public void setUnlockVoice(int unlockVoice) {
        this.unlockVoice = unlockVoice + "";
    }

    // 喇叭音量
    public int getVolumeSize() {
        // Text that StringUtil.isEmpty reports as empty also yields 0 here; other text must parse
        // as a decimal int, e.g. "7" gives 7.
        return StringUtil.isEmpty(volumeSize) ? 0 : Integer.parseInt(volumeSize);
    }

    public void setVolumeSize(int volumeSize) {
        // Negative values survive the round trip: -1 is stored as "-1" and parsed back to -1.
        this.volumeSize = volumeSize + "";
    }

    // 系统语言
    public int getLanguage() {
        return StringUtil.isEmpty(language) ? 0 : Integer.parseInt(language);
    }

    public void setLanguage(int language) {
        this.language = language + "";
    }

    // 电子防盗
    public int getElectronicSecurity() {
        return StringUtil.isEmpty(electronicSecurity) ? 0 : Integer.parseInt(electronicSecurity);
    }

    public void setElectronicSecurity(int electronicSecurity) {
        this.electronicSecurity = electronicSecurity + "";
    }

    // 防撬报警
    public int getAntiPryingAlarm() {
        return StringUtil.isEmpty(antiPryingAlarm) ? 0 : Integer.parseInt(antiPryingAlarm);
    }

    public void setAntiPryingAlarm(int antiPryingAlarm) {
        this.antiPryingAlarm = antiPryingAlarm + "";
    }

    // 近场感应
    public int getNearFieldInduction() {
        return StringUtil.isEmpty(nearFieldInduction) ? 0 : Integer.parseInt(nearFieldInduction);
    }

    public void setNearFieldInduction(int nearFieldInduction) {
        this.nearFieldInduction = nearFieldInduction + "";
    }

    // 常开模式
    public int getAwaysOpen() {
        return StringUtil.isEmpty(awaysOpen) ? 0 : Integer.parseInt(awaysOpen);
    }

    public void setAwaysOpen(int awaysOpen) {
        this.awaysOpen = awaysOpen + "";
    }

    public String getHardwareVersion() {
        // Version strings are returned as stored, with no conversion, and may be null.
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getAdminKey() {
        return adminKey;
    }

    public void setAdminKey(String adminKey) {
        // Kept as a plain string and parcelled like the other string fields.
        this.adminKey = adminKey;
    }

    public int getOptions0() {
        return options0;
    }

    public void setOptions0(int options0) {
        // Option ints are stored raw, with no conversion or range check.
        this.options0 = options0;
    }

    public int getOptions1() {
        return options1;
    }

    public void setOptions1(int options1) {
        this.options1 = options1;
    }

    public int getOptions2() {
        return options2;
    }

    public void setOptions2(int options2) {
        this.options2 = options2;
    }

    public int getOptions3() {
        return options3;
    }

    public void setOptions3(int options3) {
        this.options3 = options3;
    }
}
