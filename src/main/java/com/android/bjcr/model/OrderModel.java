/*
 * Holds one order as plain fields: identifiers, status codes, amounts, times, the delivery address
 * and the item list. Every field is set and read through its own getter and setter, with no checks
 * and no field derived from another, so callers must keep related fields consistent themselves.
 */
package com.android.bjcr.model;

import com.android.bjcr.model.shop.OrderGoodsModel;

import java.util.List;

/**
 * A shop order, also the order created for a property payment. Times are millisecond timestamps.
 */
public class OrderModel {

    /**
     * Numeric id, separate from the text numbers orderSn and outOrderNo; nothing here links the
     * three.
     */
    private long id;
    private String orderSn;
    private String outOrderNo;
    /**
     * orderStatus, deliveryType and payType are int codes not interpreted in this class; each is 0
     * when never set.
     */
    private int orderStatus;
    private int deliveryType;
    private int payType;
    /**
     * payAmount is a float and the four *Str amounts are text; none is computed from another, so
     * payAmount and payAmountStr can disagree if only one is set.
     */
    private float payAmount;
    private String payAmountStr;
    private String freightAmountStr;
    private String packAmountStr;
    private String couponAmountStr;
    /**
     * createTime and finishTime are 0 when never set.
     */
    private long createTime;
    private long finishTime;
    /**
     * Consignee, phone and the address parts are separate strings; none is joined or checked here.
     */
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String housingEstate;
    private String detailedAddress;
    /**
     * selfDeliveryTime is text, unlike the long createTime and finishTime.
     */
    private String selfDeliveryTime;
    private String note;
    /**
     * The setter stores the list reference itself and the getter returns that same reference, so
     * changes made to the list show in this order; it is null until set.
     */
    private List<OrderGoodsModel> orderItemList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public String getFreightAmountStr() {
        return freightAmountStr;
    }

    public void setFreightAmountStr(String freightAmountStr) {
        this.freightAmountStr = freightAmountStr;
    }

    public String getPackAmountStr() {
        return packAmountStr;
    }

    public void setPackAmountStr(String packAmountStr) {
        this.packAmountStr = packAmountStr;
    }

    public String getCouponAmountStr() {
        return couponAmountStr;
    }

    public void setCouponAmountStr(String couponAmountStr) {
        this.couponAmountStr = couponAmountStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHousingEstate() {
        return housingEstate;
    }

    public void setHousingEstate(String housingEstate) {
        this.housingEstate = housingEstate;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getSelfDeliveryTime() {
        return selfDeliveryTime;
    }

    public void setSelfDeliveryTime(String selfDeliveryTime) {
        this.selfDeliveryTime = selfDeliveryTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<OrderGoodsModel> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderGoodsModel> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
