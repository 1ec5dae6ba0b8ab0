/*
 * Holds one year's property bills grouped by month, as three month lists: all months, months
 * awaiting payment and months awaiting refund. getHistories flattens the full month list into a
 * single list of bills. The class is Parcelable, so the whole tree, down to each month's bills
 * through PropertyPaymentMonthModel.CREATOR, can be passed between Android components. The Parcel
 * constructor reads fields in exactly the order that writeToParcel writes them.
 */
package com.android.bjcr.model.community.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 按年整理的物业账单
 */

public class PropertyPaymentYearModel implements Parcelable {

    private int year; // 年份
    private List<PropertyPaymentMonthModel> monthList; // 月份列表
    private List<PropertyPaymentMonthModel> monthListUnPay; // 待缴费月份列表
    private List<PropertyPaymentMonthModel> monthListRefund; // 待退款月份列表

    /**
     * Builds a new list on each call by appending every bill of every month in monthList, in month
     * order and then bill order; two months with 3 and 2 bills give 5 items. The unpaid and refund
     * lists are not consulted. monthList and each month's bill list must be non-null, or the loop
     * throws NullPointerException.
     */
    public List<PropertyPaymentItemModel> getHistories() {
        List<PropertyPaymentItemModel> allHistories = new ArrayList<>();
        for (int i = 0; i < monthList.size(); i++) {
            PropertyPaymentMonthModel monthItem = monthList.get(i);
            monthItem.getMonth();
            List<PropertyPaymentItemModel> billModels = monthItem.getBillList();
            for (PropertyPaymentItemModel billModel : billModels) {
                allHistories.add(billModel);
            }
        }
        return allHistories;
    }

    /**
     * Reads year, then the three month lists, matching the writeToParcel order. A list that was
     * written as null is read back as null.
     */
    protected PropertyPaymentYearModel(Parcel in) {
        year = in.readInt();
        monthList = in.createTypedArrayList(PropertyPaymentMonthModel.CREATOR);
        monthListUnPay = in.createTypedArrayList(PropertyPaymentMonthModel.CREATOR);
        monthListRefund = in.createTypedArrayList(PropertyPaymentMonthModel.CREATOR);
    }

    public static final Creator<PropertyPaymentYearModel> CREATOR = new Creator<PropertyPaymentYearModel>() {
        @Override
        public PropertyPaymentYearModel createFromParcel(Parcel in) {
            return new PropertyPaymentYearModel(in);
        }

        @Override
        public PropertyPaymentYearModel[] newArray(int size) {
            return new PropertyPaymentYearModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeTypedList(monthList);
        dest.writeTypedList(monthListUnPay);
        dest.writeTypedList(monthListRefund);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<PropertyPaymentMonthModel> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<PropertyPaymentMonthModel> monthList) {
        this.monthList = monthList;
    }

    public List<PropertyPaymentMonthModel> getMonthListUnPay() {
        return monthListUnPay;
    }

    public void setMonthListUnPay(List<PropertyPaymentMonthModel> monthListUnPay) {
        this.monthListUnPay = monthListUnPay;
    }

    public List<PropertyPaymentMonthModel> getMonthListRefund() {
        return monthListRefund;
    }

    public void setMonthListRefund(List<PropertyPaymentMonthModel> monthListRefund) {
        this.monthListRefund = monthListRefund;
    }
}
