/*
 * Holds one bill record: codes, titles, amounts, times, payer and receiver details, plus three
 * integer fields for bill type, current flag and payment status. It is a Parcelable, so it can
 * travel between Android components inside a Parcel. The protected constructor and writeToParcel
 * must handle the sixteen fields in exactly the same order, since a Parcel stores values without
 * names. The remaining methods are plain getters and setters with no validation or conversion.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class BillModel implements Parcelable {
    private String code;
    private String title;
    private int billType;
    /**
     * The amounts are kept as Strings, so this class does no arithmetic, rounding or parsing;
     * values pass through exactly as they were set.
     */
    private String billAmount;
    private String previousAmount;
    private String billTime;
    /**
     * Stored as an int rather than a boolean; this class assigns no meaning to its values.
     */
    private int isCurrent;
    private String relationCode;
    private String relationTitle;
    private String payUserId;
    private String payUserTitle;
    private String payAmount;
    /**
     * A plain int; the class itself defines no status constants or checks.
     */
    private int payStatus;
    private String payTime;
    private String receiveUserId;
    private String receiveUserName;

    /**
     * Reads the fields in the same sequence writeToParcel wrote them, with ints at positions 3, 7
     * and 13. Swapping two String reads would silently put values into the wrong fields, and
     * misplacing an int read would misalign every later value. Because the constructor is
     * protected, code outside the package and subclasses gets instances from a Parcel through
     * CREATOR.
     */
    protected BillModel(Parcel in) {
        code = in.readString();
        title = in.readString();
        billType = in.readInt();
        billAmount = in.readString();
        previousAmount = in.readString();
        billTime = in.readString();
        isCurrent = in.readInt();
        relationCode = in.readString();
        relationTitle = in.readString();
        payUserId = in.readString();
        payUserTitle = in.readString();
        payAmount = in.readString();
        payStatus = in.readInt();
        payTime = in.readString();
        receiveUserId = in.readString();
        receiveUserName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        // Any field added to the class must be written here and read in the constructor at the
        // same position.
        dest.writeInt(billType);
        dest.writeString(billAmount);
        dest.writeString(previousAmount);
        dest.writeString(billTime);
        dest.writeInt(isCurrent);
        dest.writeString(relationCode);
        dest.writeString(relationTitle);
        dest.writeString(payUserId);
        dest.writeString(payUserTitle);
        dest.writeString(payAmount);
        dest.writeInt(payStatus);
        dest.writeString(payTime);
        dest.writeString(receiveUserId);
        dest.writeString(receiveUserName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework finds this factory by the public static field name CREATOR when it
     * rebuilds a BillModel from a Parcel.
     */
    public static final Creator<BillModel> CREATOR = new Creator<BillModel>() {
        @Override
        public BillModel createFromParcel(Parcel in) {
            return new BillModel(in);
        }

        @Override
        public BillModel[] newArray(int size) {
            return new BillModel[size];
        }
    };

    /**
     * Accessors store and return values unchanged, so null Strings and any int are accepted.
     */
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

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getPreviousAmount() {
        return previousAmount;
    }

    public void setPreviousAmount(String previousAmount) {
        this.previousAmount = previousAmount;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getRelationCode() {
        return relationCode;
    }

    public void setRelationCode(String relationCode) {
        this.relationCode = relationCode;
    }

    public String getRelationTitle() {
        return relationTitle;
    }

    public void setRelationTitle(String relationTitle) {
        this.relationTitle = relationTitle;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getPayUserTitle() {
        return payUserTitle;
    }

    public void setPayUserTitle(String payUserTitle) {
        this.payUserTitle = payUserTitle;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }
}
