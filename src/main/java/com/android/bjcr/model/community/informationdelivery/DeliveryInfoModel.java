/*
 * Holds one delivery order as plain fields and carries it between Android components through a
 * Parcel. writeToParcel writes twenty scalar fields followed by two typed lists, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly the same sequence. The parcel
 * carries no field names, so the two methods must change together. The device and region lists are
 * flattened by their own element CREATORs. Getters and setters hand out the stored references
 * directly, so a list returned by getDevices or getRegions is the same object this model holds.
 */
package com.android.bjcr.model.community.informationdelivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An information-delivery order. Times are "yyyy-MM-dd HH:mm:ss" text.
 */
public class DeliveryInfoModel implements Parcelable {

    /**
     * id is written as a long and read back with readLong, as are communityId and templateId;
     * changing the width on only one side shifts every later field.
     */
    private long id;
    private String orderSn;
    private long communityId;
    private long templateId;
    private String templateName;
    /**
     * startTime and endTime keep the text exactly as set; nothing here parses or compares them, so
     * an end earlier than the start is stored unchanged.
     */
    private String startTime;
    private String endTime;
    private int billType;
    /**
     * totalAmount and payAmount are independent floats; the class never derives one from the other
     * or checks that payAmount stays within totalAmount.
     */
    private float totalAmount;
    private float payAmount;
    private String contactName;
    private String contactPhone;
    private String contactAddress;
    private int payStatus;
    private int auditState;
    private String auditTime;
    private String auditContent;
    private String payTime;
    private String createTime;
    private String updateTime;
    /**
     * devices and regions may be null. writeTypedList records a null list, so createTypedArrayList
     * restores null, while an empty list comes back as a new empty ArrayList.
     */
    private List<DeliveryDeviceModel> devices;
    private List<DeliveryRegionsModel> regions;

    /**
     * Leaves every field at its default: zero for numbers and null for strings and lists.
     */
    public DeliveryInfoModel() {
    }

    /**
     * Each read consumes the next value in the parcel, so reordering or dropping one read shifts
     * every field after it.
     */
    protected DeliveryInfoModel(Parcel in) {
        id = in.readLong();
        orderSn = in.readString();
        communityId = in.readLong();
        templateId = in.readLong();
        templateName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        billType = in.readInt();
        totalAmount = in.readFloat();
        payAmount = in.readFloat();
        contactName = in.readString();
        contactPhone = in.readString();
        contactAddress = in.readString();
        payStatus = in.readInt();
        auditState = in.readInt();
        auditTime = in.readString();
        auditContent = in.readString();
        payTime = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        // The element CREATORs rebuild each device and region; they must match the element types
        // the sender passed to writeTypedList.
        devices = in.createTypedArrayList(DeliveryDeviceModel.CREATOR);
        regions = in.createTypedArrayList(DeliveryRegionsModel.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object on the
     * receiving side.
     */
    public static final Creator<DeliveryInfoModel> CREATOR = new Creator<DeliveryInfoModel>() {
        @Override
        public DeliveryInfoModel createFromParcel(Parcel in) {
            return new DeliveryInfoModel(in);
        }

        @Override
        public DeliveryInfoModel[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new DeliveryInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted; the same values are written for every call.
        dest.writeLong(id);
        dest.writeString(orderSn);
        dest.writeLong(communityId);
        dest.writeLong(templateId);
        dest.writeString(templateName);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(billType);
        dest.writeFloat(totalAmount);
        dest.writeFloat(payAmount);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(contactAddress);
        dest.writeInt(payStatus);
        dest.writeInt(auditState);
        dest.writeString(auditTime);
        dest.writeString(auditContent);
        dest.writeString(payTime);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        // Each list element is flattened by its own writeToParcel, and a null element inside a
        // list is recorded and read back as null.
        dest.writeTypedList(devices);
        dest.writeTypedList(regions);
    }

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

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditContent() {
        return auditContent;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes entries changes this order's
     * devices.
     */
    public List<DeliveryDeviceModel> getDevices() {
        return devices;
    }

    public void setDevices(List<DeliveryDeviceModel> devices) {
        this.devices = devices;
    }

    public List<DeliveryRegionsModel> getRegions() {
        return regions;
    }

    public void setRegions(List<DeliveryRegionsModel> regions) {
        this.regions = regions;
    }
}
