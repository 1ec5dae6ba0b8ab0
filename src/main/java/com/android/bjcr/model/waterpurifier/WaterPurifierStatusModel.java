/*
 * Parcelable snapshot of one device's readings and settings: a long id, two float values and eight
 * int values, all primitives. It has no null handling and no nested objects. The Parcel
 * constructor and writeToParcel must list the fields in exactly the same order, because a Parcel
 * carries no field names and is read strictly by position.
 */
package com.android.bjcr.model.waterpurifier;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterPurifierStatusModel implements Parcelable {

    private long deviceId;

    private float pureTds;

    private float rawTds;

    private int moniTemp;

    private int childLock;

    private int getWaterYield;

    private int localRecipe;

    private int lifeTime;

    private int err;

    private int manualWash;

    private int getWaterSwitch;

    /**
     * The read order is long, float, float, then eight ints. Swapping any two ints here would not
     * fail; it would silently give the wrong values to fields.
     */
    protected WaterPurifierStatusModel(Parcel in) {
        deviceId = in.readLong();
        pureTds = in.readFloat();
        rawTds = in.readFloat();
        moniTemp = in.readInt();
        childLock = in.readInt();
        getWaterYield = in.readInt();
        localRecipe = in.readInt();
        lifeTime = in.readInt();
        err = in.readInt();
        manualWash = in.readInt();
        getWaterSwitch = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * array of nulls, for example size 3 gives three null slots.
     */
    public static final Creator<WaterPurifierStatusModel> CREATOR = new Creator<WaterPurifierStatusModel>() {
        @Override
        public WaterPurifierStatusModel createFromParcel(Parcel in) {
            return new WaterPurifierStatusModel(in);
        }

        @Override
        public WaterPurifierStatusModel[] newArray(int size) {
            return new WaterPurifierStatusModel[size];
        }
    };

    /**
     * Returns 0 because only primitive values are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the constructor at the same position, or
        // every later value shifts. For example, adding an int before err would make err read the
        // new field's value.
        dest.writeLong(deviceId);
        dest.writeFloat(pureTds);
        dest.writeFloat(rawTds);
        dest.writeInt(moniTemp);
        dest.writeInt(childLock);
        dest.writeInt(getWaterYield);
        dest.writeInt(localRecipe);
        dest.writeInt(lifeTime);
        dest.writeInt(err);
        dest.writeInt(manualWash);
        dest.writeInt(getWaterSwitch);
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public float getPureTds() {
        return pureTds;
    }

    public void setPureTds(float pureTds) {
        this.pureTds = pureTds;
    }

    public float getRawTds() {
        return rawTds;
    }

    public void setRawTds(float rawTds) {
        this.rawTds = rawTds;
    }

    public int getMoniTemp() {
        return moniTemp;
    }

    public void setMoniTemp(int moniTemp) {
        this.moniTemp = moniTemp;
    }

    public int getChildLock() {
        return childLock;
    }

    public void setChildLock(int childLock) {
        this.childLock = childLock;
    }

    public int getGetWaterYield() {
        return getWaterYield;
    }

    public void setGetWaterYield(int getWaterYield) {
        this.getWaterYield = getWaterYield;
    }

    public int getLocalRecipe() {
        return localRecipe;
    }

    public void setLocalRecipe(int localRecipe) {
        this.localRecipe = localRecipe;
    }

    public int getLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public int getManualWash() {
        return manualWash;
    }

    public void setManualWash(int manualWash) {
        this.manualWash = manualWash;
    }

    public int getGetWaterSwitch() {
        return getWaterSwitch;
    }

    public void setGetWaterSwitch(int getWaterSwitch) {
        this.getWaterSwitch = getWaterSwitch;
    }
}
