/*
 * Holds one wash order, with its serial, brand, status, total amount and subject, as plain mutable
 * fields.
 */
package com.android.bjcr.model.community.washcar;

public class WashingCarModel {

    private String orderSn;
    private int brand;
    /**
     * status is an int code stored as given; this class defines no values for it.
     */
    private int status;
    /**
     * totalAmount is a float and reads 0.0 when it has never been set.
     */
    private float totalAmount;
    private String subject;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getBrand() {
        return brand;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
