/*
 * Groups the bills of one year and month with a month total and three int UI flags. They are
 * parceled in a fixed order, with the bill list between the float total and the flags. getBillList
 * stamps this object's month onto every bill before returning the list. Bills read through it
 * therefore carry the owning month, whatever month they were parceled or set with.
 */
package com.android.bjcr.model.community.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.util.StringUtil;

import java.util.List;

/**
 * 物业缴费
 */
public class PropertyPaymentMonthModel implements Parcelable {

    public static final Creator<PropertyPaymentMonthModel> CREATOR = new Creator<PropertyPaymentMonthModel>() {
        @Override
        public PropertyPaymentMonthModel createFromParcel(Parcel in) {
            return new PropertyPaymentMonthModel(in);
        }

        @Override
        public PropertyPaymentMonthModel[] newArray(int size) {
            return new PropertyPaymentMonthModel[size];
        }
    };
    private int year;
    private int month;
    private float monthTotalAmount;

    private List<PropertyPaymentItemModel> billList;

    private int selected;//用于标识是否选中

    private int showList;//用于标识是否显示账单列表--0不显示，1显示

    private int status;//1可提交退费（当前月份），2不可提交（非当前月份）

    protected PropertyPaymentMonthModel(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        monthTotalAmount = in.readFloat();
        // Bills are rebuilt through PropertyPaymentItemModel.CREATOR between the float total and
        // the int flags, mirroring writeToParcel.
        billList = in.createTypedArrayList(PropertyPaymentItemModel.CREATOR);
        selected = in.readInt();
        showList = in.readInt();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeFloat(monthTotalAmount);
        dest.writeTypedList(billList);
        dest.writeInt(selected);
        dest.writeInt(showList);
        dest.writeInt(status);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * The field is a float but is returned as a double, so the value is widened. For example, a
     * stored 0.1f comes back as 0.10000000149011612, not 0.1.
     */
    public double getMonthTotalAmount() {
        return monthTotalAmount;
    }

    public String getMonthTotalAmountStr() {
        return StringUtil.get2DecimalPlaces(monthTotalAmount);
    }

    public void setMonthTotalAmount(float monthTotalAmount) {
        this.monthTotalAmount = monthTotalAmount;
    }

    /**
     * The loop writes into the bill objects held in the list, so the new month is visible to any
     * other holder of those same bills. Only month is stamped; each bill keeps its own year.
     */
    public List<PropertyPaymentItemModel> getBillList() {

        // each bill takes this month's value
        for (PropertyPaymentItemModel paymentItemModel : billList
                ) {
            paymentItemModel.setMonth(month);
        }


        return billList;
    }

    public void setBillList(List<PropertyPaymentItemModel> billList) {
        // The list is stored as given; months are stamped onto its bills only on the next
        // getBillList call.
        this.billList = billList;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getShowList() {
        return showList;
    }

    public void setShowList(int showList) {
        this.showList = showList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
