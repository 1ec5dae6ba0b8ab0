/*
 * Holds a device entry and implements Parcelable, so writeToParcel can write it to a Parcel and
 * CREATOR can rebuild it through the Parcel constructor. Both sides must handle the same fields in
 * the same order; the rest is plain getters and setters.
 */
package com.android.bjcr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device type in the add-device lists, or a device found nearby (mac, code = serial).
 * icon is a drawable resource id.
 */
public class SimpleDeviceModel implements Parcelable {

    private String productModel;
    private String title;
    /**
     * icon is 0 when never set.
     */
    private int icon;
    private String mac;
    private String code;
    private boolean ble;
    private boolean gatewaySubDev;

    public SimpleDeviceModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side only makes every later field read the wrong data.
     */
    protected SimpleDeviceModel(Parcel in) {
        productModel = in.readString();
        title = in.readString();
        icon = in.readInt();
        mac = in.readString();
        code = in.readString();
        // Booleans travel as one byte: they are written as 1 or 0, and any nonzero byte reads as
        // true.
        ble = in.readByte() != 0;
        gatewaySubDev = in.readByte() != 0;
    }

    /**
     * Android finds this through the public static field named CREATOR, so renaming it breaks
     * unparcelling.
     */
    public static final Creator<SimpleDeviceModel> CREATOR = new Creator<SimpleDeviceModel>() {
        @Override
        public SimpleDeviceModel createFromParcel(Parcel in) {
            return new SimpleDeviceModel(in);
        }

        @Override
        public SimpleDeviceModel[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new SimpleDeviceModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productModel);
        dest.writeString(title);
        dest.writeInt(icon);
        dest.writeString(mac);
        dest.writeString(code);
        dest.writeByte((byte) (ble ? 1 : 0));
        dest.writeByte((byte) (gatewaySubDev ? 1 : 0));
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isBle() {
        return ble;
    }

    public void setBle(boolean ble) {
        this.ble = ble;
    }

    public boolean isGatewaySubDev() {
        return gatewaySubDev;
    }

    public void setGatewaySubDev(boolean gatewaySubDev) {
        this.gatewaySubDev = gatewaySubDev;
    }
}
