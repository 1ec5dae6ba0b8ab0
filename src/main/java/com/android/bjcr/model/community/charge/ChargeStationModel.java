/*
 * Holds one charging station: its code and title, icon, online flag, address and coordinates,
 * opening hours, payment text, customer phone, unit price, socket counts, distance text, and the
 * list of its sockets. The Parcel constructor and writeToParcel handle all 19 fields in one order.
 * The socket list is written as a typed list, so each element goes through ChargeSocketModel's own
 * parcel methods, and companyType is read only after the whole list. Getters and setters store and
 * return values without checks or copying.
 */
package com.android.bjcr.model.community.charge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 充电站数据类
 */
public class ChargeStationModel implements Parcelable {

    private int type;

    //桩站唯一标识
    private String code;

    //桩站名称
    private String title;

    //桩站图标地址
    private String icon;

    //桩在线状态
    private int online;

    //桩站地址
    private String address;

    //桩站位置坐标
    private double latitude;
    /**
     * Both coordinates are doubles written back to back with latitude first. Swapping the two only
     * in the read or only in the write would give no error, just transposed values.
     */
    private double longitude;

    //营业时间
    private String openingHours;

    //支持的支付方式
    private String payment;

    //客户电话
    private String customerPhone;

    //充电单价
    private String chargingUnitPrice;

    //桩站充电口总数
    private int socketAllNum;

    //桩站充电口数空闲数
    private int socketFreeNum;

    //直流充电的口数
    private int dcNum;

    //交流充电的口数
    private int acNum;

    //距离
    private String distance;

    //桩站充电插座列表数据
    private List<ChargeSocketModel> itemList;

    //桩类型
    private int companyType;

    public ChargeStationModel() {
    }

    /**
     * A shift in any earlier read, including inside a socket entry, misplaces every value after
     * it, up to companyType.
     */
    protected ChargeStationModel(Parcel in) {
        type = in.readInt();
        code = in.readString();
        title = in.readString();
        icon = in.readString();
        online = in.readInt();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        openingHours = in.readString();
        payment = in.readString();
        customerPhone = in.readString();
        chargingUnitPrice = in.readString();
        socketAllNum = in.readInt();
        socketFreeNum = in.readInt();
        dcNum = in.readInt();
        acNum = in.readInt();
        distance = in.readString();
        // Reads a count and then one ChargeSocketModel per entry through its CREATOR. A null list
        // was written as -1, so itemList comes back null rather than empty.
        itemList = in.createTypedArrayList(ChargeSocketModel.CREATOR);
        companyType = in.readInt();
    }

    public static final Creator<ChargeStationModel> CREATOR = new Creator<ChargeStationModel>() {
        @Override
        public ChargeStationModel createFromParcel(Parcel in) {
            return new ChargeStationModel(in);
        }

        @Override
        public ChargeStationModel[] newArray(int size) {
            return new ChargeStationModel[size];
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    /**
     * Returns the stored value as is, so it may be null, unlike ChargeSocketModel, whose getter
     * substitutes "0.01".
     */
    public String getChargingUnitPrice() {
        return chargingUnitPrice;
    }

    public void setChargingUnitPrice(String chargingUnitPrice) {
        this.chargingUnitPrice = chargingUnitPrice;
    }

    public int getSocketAllNum() {
        return socketAllNum;
    }

    /**
     * The socket counts are set independently; nothing here keeps socketFreeNum at or below
     * socketAllNum, or dcNum plus acNum equal to the total.
     */
    public void setSocketAllNum(int socketAllNum) {
        this.socketAllNum = socketAllNum;
    }

    public int getSocketFreeNum() {
        return socketFreeNum;
    }

    public void setSocketFreeNum(int socketFreeNum) {
        this.socketFreeNum = socketFreeNum;
    }

    public int getDcNum() {
        return dcNum;
    }

    public void setDcNum(int dcNum) {
        this.dcNum = dcNum;
    }

    public int getAcNum() {
        return acNum;
    }

    public void setAcNum(int acNum) {
        this.acNum = acNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this station;
     * setItemList likewise keeps the reference it is given.
     */
    public List<ChargeSocketModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<ChargeSocketModel> itemList) {
        this.itemList = itemList;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    /**
     * Zero because no field, including the nested sockets, holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeInt(online);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(openingHours);
        dest.writeString(payment);
        dest.writeString(customerPhone);
        dest.writeString(chargingUnitPrice);
        dest.writeInt(socketAllNum);
        dest.writeInt(socketFreeNum);
        dest.writeInt(dcNum);
        dest.writeInt(acNum);
        dest.writeString(distance);
        // Writes the list size, or -1 for null, and then each socket's own fields. companyType
        // follows last, so it lands after every socket entry.
        dest.writeTypedList(itemList);
        dest.writeInt(companyType);
    }
}
