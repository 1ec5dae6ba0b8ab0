/*
 * Holds one coffee order and its items as plain fields with getters and setters; nothing is
 * checked or derived.
 */
package com.android.bjcr.model.coffee;

import java.util.List;

public class CoffeeOrderModel {

    private long id;
    private String orderSn;
    private int status;
    private String payAmountStr;
    /**
     * createTime is text here, not a long as in OrderModel.
     */
    private String createTime;
    /**
     * isEvaluate is an int, not a boolean; its values are not interpreted in this class.
     */
    private int isEvaluate;
    /**
     * qrcodePath is a text path, null until set.
     */
    private String qrcodePath;
    /**
     * The list reference is stored and returned as is, so changes made to it show in this order.
     */
    private List<CoffeeOrderGoodsModel> orderItemList;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getQrcodePath() {
        return qrcodePath;
    }

    public void setQrcodePath(String qrcodePath) {
        this.qrcodePath = qrcodePath;
    }

    public List<CoffeeOrderGoodsModel> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<CoffeeOrderGoodsModel> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
