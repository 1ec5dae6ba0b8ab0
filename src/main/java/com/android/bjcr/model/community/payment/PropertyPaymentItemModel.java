/*
 * Holds one property payment bill as a flat Parcelable. It carries ids, names, period and payment
 * times as strings, float amounts, refund details and int flags. The Parcel constructor and
 * writeToParcel handle thirty-eight values in the same order. At the end that order departs from
 * the field declarations: remark is declared after status but parceled before it.
 * PropertyPaymentMonthModel.getBillList rewrites month on every bill it returns, so this object's
 * month can change whenever that getter runs.
 */
package com.android.bjcr.model.community.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.util.StringUtil;

public class PropertyPaymentItemModel implements Parcelable {

    /**
     * Android uses this creator to rebuild bills from a Parcel, including when
     * PropertyPaymentMonthModel reads its bill list.
     */
    public static final Creator<PropertyPaymentItemModel> CREATOR = new Creator<PropertyPaymentItemModel>() {
        @Override
        public PropertyPaymentItemModel createFromParcel(Parcel in) {
            return new PropertyPaymentItemModel(in);
        }

        @Override
        public PropertyPaymentItemModel[] newArray(int size) {
            return new PropertyPaymentItemModel[size];
        }
    };
    private long id;
    private String estateName;
    private String ascription;
    private String houseName;
    /**
     * The amounts are floats, so a value like 0.1 is stored as the nearest float,
     * 0.100000001490116. totalAmount, discountAmount, payableAmount and payAmount each also have a
     * String getter for display.
     */
    private float totalAmount;
    private float discountAmount;
    private float payableAmount;
    private float payAmount;
    private String billBeginTime;
    private String billEndTime;
    private String icon;
    private String billBeginStr;
    private String billDate;
    private String billEndStr;
    private int billStatus;
    private long communityId;
    private String createTime;
    private long estateId;
    private long houseId;
    /**
     * PropertyPaymentMonthModel.getBillList overwrites this with the owning month each time that
     * list is fetched, replacing any parceled or set value.
     */
    private int month;
    private long orderId;
    private String orderSn;
    private String payTime;
    private String payTimeStr;
    private int payType;
    private long relationId;
    private long ruleId;
    private long userId;
    private int year;
    /**
     * reduceAmount and refundAmount have only raw float getters; unlike the four amounts above, no
     * Str variant exists for them.
     */
    private float reduceAmount;
    private float refundAmount;//退款金额
    private String refundTimeStr;//退款时间
    private int refundStatus;//退款状态 1 退款

    /**
     * selected is an int rather than a boolean, so it is parceled with writeInt and may hold any
     * int value.
     */
    private int selected;//用于标识是否选中

    private String billName;//账单名称
    private String communityName;//小区名称
    private int status;//状态，1可提交退费。2不可提交
    /**
     * remark is declared last but parceled before status. What the two methods must share is the
     * parcel order, not the declaration order.
     */
    private String remark;

    /**
     * The reads mirror writeToParcel field for field. status is the last value, so a new field
     * goes after it on both sides.
     */
    protected PropertyPaymentItemModel(Parcel in) {
        id = in.readLong();
        estateName = in.readString();
        ascription = in.readString();
        houseName = in.readString();
        totalAmount = in.readFloat();
        discountAmount = in.readFloat();
        payableAmount = in.readFloat();
        payAmount = in.readFloat();
        billBeginTime = in.readString();
        billEndTime = in.readString();
        icon = in.readString();
        billBeginStr = in.readString();
        billDate = in.readString();
        billEndStr = in.readString();
        billStatus = in.readInt();
        // The long, int, float and string reads must keep the exact type sequence of the writes.
        // For example, communityId is a long and needs readLong, or every later value shifts.
        communityId = in.readLong();
        createTime = in.readString();
        estateId = in.readLong();
        houseId = in.readLong();
        month = in.readInt();
        orderId = in.readLong();
        orderSn = in.readString();
        payTime = in.readString();
        payTimeStr = in.readString();
        payType = in.readInt();
        relationId = in.readLong();
        ruleId = in.readLong();
        userId = in.readLong();
        year = in.readInt();
        reduceAmount = in.readFloat();
        refundAmount = in.readFloat();
        refundTimeStr = in.readString();
        refundStatus = in.readInt();
        // selected is parceled too, so a selection made before the bill is handed to another
        // component survives the trip.
        selected = in.readInt();
        billName = in.readString();
        communityName = in.readString();
        // remark is read before status, matching the write order, even though the fields are
        // declared the other way round.
        remark = in.readString();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no file descriptors among the parceled values; every field is a
        // string or a number.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fixes the layout the Parcel constructor reads: thirty-eight values,
        // starting with id and ending with remark then status.
        dest.writeLong(id);
        dest.writeString(estateName);
        dest.writeString(ascription);
        dest.writeString(houseName);
        dest.writeFloat(totalAmount);
        dest.writeFloat(discountAmount);
        dest.writeFloat(payableAmount);
        dest.writeFloat(payAmount);
        dest.writeString(billBeginTime);
        dest.writeString(billEndTime);
        dest.writeString(icon);
        dest.writeString(billBeginStr);
        dest.writeString(billDate);
        dest.writeString(billEndStr);
        dest.writeInt(billStatus);
        dest.writeLong(communityId);
        dest.writeString(createTime);
        dest.writeLong(estateId);
        dest.writeLong(houseId);
        dest.writeInt(month);
        dest.writeLong(orderId);
        dest.writeString(orderSn);
        dest.writeString(payTime);
        dest.writeString(payTimeStr);
        dest.writeInt(payType);
        dest.writeLong(relationId);
        dest.writeLong(ruleId);
        dest.writeLong(userId);
        dest.writeInt(year);
        dest.writeFloat(reduceAmount);
        dest.writeFloat(refundAmount);
        dest.writeString(refundTimeStr);
        dest.writeInt(refundStatus);
        dest.writeInt(selected);
        dest.writeString(billName);
        dest.writeString(communityName);
        dest.writeString(remark);
        dest.writeInt(status);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getAscription() {
        return ascription;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    /**
     * Built on each call from the current float by StringUtil.get2DecimalPlaces, leaving the float
     * unchanged. The other Str getters below work the same way on their own amounts.
     */
    public String getTotalAmountStr() {
        return StringUtil.get2DecimalPlaces(totalAmount);
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountAmountStr() {
        return StringUtil.get2DecimalPlaces(discountAmount);
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public float getPayableAmount() {
        return payableAmount;
    }

    public String getPayableAmountStr() {
        return StringUtil.get2DecimalPlaces(payableAmount);
    }

    public void setPayableAmount(float payableAmount) {
        this.payableAmount = payableAmount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public String getPayAmountStr() {
        return StringUtil.get2DecimalPlaces(payAmount);
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public String getBillBeginTime() {
        return billBeginTime;
    }

    public void setBillBeginTime(String billBeginTime) {
        this.billBeginTime = billBeginTime;
    }

    public String getBillEndTime() {
        return billEndTime;
    }

    public void setBillEndTime(String billEndTime) {
        this.billEndTime = billEndTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBillBeginStr() {
        return billBeginStr;
    }

    public void setBillBeginStr(String billBeginStr) {
        this.billBeginStr = billBeginStr;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillEndStr() {
        return billEndStr;
    }

    public void setBillEndStr(String billEndStr) {
        this.billEndStr = billEndStr;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Besides direct callers, PropertyPaymentMonthModel.getBillList calls this on every bill in
     * its list, each time the list is fetched.
     */
    public void setMonth(int month) {
        this.month = month;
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

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public float getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(float reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public float getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(float refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundTimeStr() {
        return refundTimeStr;
    }

    public void setRefundTimeStr(String refundTimeStr) {
        this.refundTimeStr = refundTimeStr;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Any int is stored; nothing here limits selected to particular values.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is stored; the 1 and 2 meanings in the field comment are not checked here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
