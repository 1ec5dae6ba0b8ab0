/*
 * Holds the live status of one car charging order, covering timing, energy, electrical readings
 * and billing, and carries it across a Parcel. writeToParcel and the Parcel constructor share one
 * sequence of twenty values, so a field added or moved in one must be matched in the other. The
 * accessors store and return values unchanged. startTime and endTime each have two setters, one
 * taking int and one taking long, and both write the same long field.
 */
package com.android.bjcr.model.community.charge.car;

import android.os.Parcel;
import android.os.Parcelable;

public class CarChargeOrderStatusModel implements Parcelable {

    private int chargingStatus;
    private String equipmentName;
    private String connectorName;
    private String connectorId;
    private long orderId;
    private String orderSn;
    private long startTime;
    private long endTime;
    private String stationName;
    private String thirdChargeSeq;
    private int totalTime;
    /**
     * payAmount is a String and totalAmount is a double. Both are stored as given, and neither is
     * derived from the other here.
     */
    private String payAmount;
    /**
     * chargedTime and surplusTime are longs, while totalTime is an int. The parcel code uses
     * writeLong/readLong and writeInt/readInt to match, so changing a field's type requires
     * changing both calls.
     */
    private long chargedTime;
    private long surplusTime;
    /**
     * These five doubles are written back to back. Because they share a type, reordering them on
     * one side only would raise no error but would assign each value to the wrong field, for
     * example soc landing in voltageA.
     */
    private double totalPower;
    private double totalAmount;
    private double voltageA;
    private double currentA;
    private double soc;
    private String customerPhone;

    /**
     * Reads int, three Strings, long, String, two longs, two Strings, int, String, two longs, five
     * doubles, then a String, mirroring writeToParcel exactly. Any mismatch misreads every later
     * field.
     */
    protected CarChargeOrderStatusModel(Parcel in) {
        chargingStatus = in.readInt();
        equipmentName = in.readString();
        connectorName = in.readString();
        connectorId = in.readString();
        orderId = in.readLong();
        orderSn = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        stationName = in.readString();
        thirdChargeSeq = in.readString();
        totalTime = in.readInt();
        payAmount = in.readString();
        chargedTime = in.readLong();
        surplusTime = in.readLong();
        totalPower = in.readDouble();
        totalAmount = in.readDouble();
        voltageA = in.readDouble();
        currentA = in.readDouble();
        soc = in.readDouble();
        customerPhone = in.readString();
    }

    /**
     * Android requires this public static field named CREATOR to rebuild the object from a Parcel.
     * newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<CarChargeOrderStatusModel> CREATOR = new Creator<CarChargeOrderStatusModel>() {
        @Override
        public CarChargeOrderStatusModel createFromParcel(Parcel in) {
            return new CarChargeOrderStatusModel(in);
        }

        @Override
        public CarChargeOrderStatusModel[] newArray(int size) {
            return new CarChargeOrderStatusModel[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Null Strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chargingStatus);
        dest.writeString(equipmentName);
        dest.writeString(connectorName);
        dest.writeString(connectorId);
        dest.writeLong(orderId);
        dest.writeString(orderSn);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(stationName);
        dest.writeString(thirdChargeSeq);
        dest.writeInt(totalTime);
        dest.writeString(payAmount);
        dest.writeLong(chargedTime);
        dest.writeLong(surplusTime);
        dest.writeDouble(totalPower);
        dest.writeDouble(totalAmount);
        dest.writeDouble(voltageA);
        dest.writeDouble(currentA);
        dest.writeDouble(soc);
        dest.writeString(customerPhone);
    }


    public int getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(int chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getConnectorName() {
        return connectorName;
    }

    public void setConnectorName(String connectorName) {
        this.connectorName = connectorName;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Java chooses this overload for an int argument such as setStartTime(1000) or an int
     * variable. The value widens to long without loss, so it stores the same 1000L the long
     * overload would.
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Widens the same way as setStartTime(int). A long argument such as 1000L resolves to
     * setEndTime(long) instead.
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getThirdChargeSeq() {
        return thirdChargeSeq;
    }

    public void setThirdChargeSeq(String thirdChargeSeq) {
        this.thirdChargeSeq = thirdChargeSeq;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Java chooses this overload for long arguments. A value outside the int range, such as
     * 3000000000L, can only be set through this overload.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public long getChargedTime() {
        return chargedTime;
    }

    public void setChargedTime(long chargedTime) {
        this.chargedTime = chargedTime;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public double getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(double totalPower) {
        this.totalPower = totalPower;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getVoltageA() {
        return voltageA;
    }

    public void setVoltageA(double voltageA) {
        this.voltageA = voltageA;
    }

    public double getCurrentA() {
        return currentA;
    }

    public void setCurrentA(double currentA) {
        this.currentA = currentA;
    }

    public double getSoc() {
        return soc;
    }

    public void setSoc(double soc) {
        this.soc = soc;
    }


    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
