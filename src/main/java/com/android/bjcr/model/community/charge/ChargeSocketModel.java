/*
 * Describes one charging socket of a station: its type code, device and station codes and titles,
 * pictures, address, description, parking text, unit price and status. An instance is built empty
 * or rebuilt from a Parcel through CREATOR, and writeToParcel writes all 13 fields in the same
 * order the Parcel constructor reads them. ChargeStationModel parcels its socket list through this
 * same pair of methods.
 */
package com.android.bjcr.model.community.charge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充电插座数据类
 */
public class ChargeSocketModel implements Parcelable {

    //直流或交流类型
    private int type;

    //设备编码
    private String code;

    //设备名称
    private String title;

    //类型是直流还是交流设备图标
    private String chargePicture;

    //桩站图片
    private String stationPicture;

    //设备名称
    private String devTitle;

    //桩站编码
    private String stationCode;

    //桩站名称
    private String stationTitle;

    //桩站地址
    private String stationAddress;

    /**
     * 桩站描述
     */
    private String desc;

    //停车费信息
    private String parking;

    //充电单价
    private String chargingUnitPrice;

    //桩站充电状态
    private int status = -2;

    /**
     * Leaves every string null and type at 0, while status keeps its field initializer of -2
     * instead of 0.
     */
    public ChargeSocketModel() {
    }

    /**
     * The status initializer runs first and readInt then overwrites it, so a copy carries the
     * sender's status even when that is still -2.
     */
    protected ChargeSocketModel(Parcel in) {
        type = in.readInt();
        code = in.readString();
        title = in.readString();
        chargePicture = in.readString();
        stationPicture = in.readString();
        devTitle = in.readString();
        stationCode = in.readString();
        stationTitle = in.readString();
        stationAddress = in.readString();
        desc = in.readString();
        parking = in.readString();
        chargingUnitPrice = in.readString();
        status = in.readInt();
    }

    /**
     * Also used by ChargeStationModel to rebuild each entry of its socket list.
     */
    public static final Creator<ChargeSocketModel> CREATOR = new Creator<ChargeSocketModel>() {
        @Override
        public ChargeSocketModel createFromParcel(Parcel in) {
            return new ChargeSocketModel(in);
        }

        @Override
        public ChargeSocketModel[] newArray(int size) {
            return new ChargeSocketModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDevTitle() {
        return devTitle;
    }

    public void setDevTitle(String devTitle) {
        this.devTitle = devTitle;
    }

    public String getChargePicture() {
        return chargePicture;
    }

    public void setChargePicture(String chargePicture) {
        this.chargePicture = chargePicture;
    }

    public String getStationPicture() {
        return stationPicture;
    }

    public void setStationPicture(String stationPicture) {
        this.stationPicture = stationPicture;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationTitle() {
        return stationTitle;
    }

    public void setStationTitle(String stationTitle) {
        this.stationTitle = stationTitle;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    /**
     * When the price is null the getter stores "0.01" in the field before returning it, so the
     * getter changes the object. For example, on a new instance getChargingUnitPrice() returns
     * "0.01", and a later writeToParcel sends "0.01" rather than null. After
     * setChargingUnitPrice(null), the next call stores the default again.
     */
    public String getChargingUnitPrice() {
        if (chargingUnitPrice == null) chargingUnitPrice = "0.01";
        return chargingUnitPrice;
    }

    public void setChargingUnitPrice(String chargingUnitPrice) {
        this.chargingUnitPrice = chargingUnitPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must keep the Parcel constructor's order and types, because a station parcel holds these
     * entries back to back and a mismatch shifts the socket that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(chargePicture);
        dest.writeString(stationPicture);
        dest.writeString(devTitle);
        dest.writeString(stationCode);
        dest.writeString(stationTitle);
        dest.writeString(stationAddress);
        dest.writeString(desc);
        dest.writeString(parking);
        dest.writeString(chargingUnitPrice);
        dest.writeInt(status);
    }
}
