/*
 * Describes one device record: identity (id, MAC, UUID, serial), product and category, firmware
 * status, several times, family and space placement, gateway, keys and a few status ints. As a
 * Parcelable, the Parcel constructor and writeToParcel move all 34 fields in the same order. Some
 * getters trim their string before returning it, while setters and parcel code keep the raw value.
 * AppMsgReceiveHelper reads productModel and id from connected devices to decide on wristband
 * notification forwarding.
 */
package com.android.bjcr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceModel implements Parcelable {

    /**
     * Leaves spaceId at -1 and every other field at its Java default of 0 or null.
     */
    public DeviceModel() {
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<DeviceModel> CREATOR = new Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel in) {
            return new DeviceModel(in);
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };

    /**
     * Reads the 34 fields in exactly the order writeToParcel writes them. Types must line up
     * position by position, so a field added or moved in one method has to be added or moved at
     * the same place in the other. The field initialiser sets spaceId to -1 before this body runs,
     * and the stored value then replaces it.
     */
    protected DeviceModel(Parcel in) {
        this.id = in.readLong();
        this.deviceTitle = in.readString();
        this.macAddress = in.readString();
        this.uuid = in.readString();
        this.snCode = in.readString();
        this.linkStatus = in.readInt();
        this.iconUrl = in.readString();
        this.productModel = in.readString();
        this.productId = in.readLong();
        this.productTitle = in.readString();
        this.categoryId = in.readLong();
        this.categoryTitle = in.readString();
        this.batchVersion = in.readString();
        this.firmwareVersion = in.readString();
        this.isLatestFirmware = in.readInt();
        this.forceUpdate = in.readInt();
        this.produceTime = in.readLong();
        this.activeTime = in.readLong();
        this.remark = in.readString();
        this.createTime = in.readLong();
        this.familyId = in.readLong();
        this.familyTitle = in.readString();
        this.spaceId = in.readLong();
        this.spaceTitle = in.readString();
        this.gateWayId = in.readLong();
        this.safeKey = in.readString();
        this.aliyunProductKey = in.readString();
        this.aliyunDeviceTitle = in.readString();
        this.aliyunDeviceSecret = in.readString();
        this.step = in.readInt();
        this.adminKey = in.readString();
        this.alarmStatus = in.readInt();
        this.commonValue1 = in.readInt();
        this.commonValue2 = in.readInt();
    }

    /**
     * Zero means the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 7 ints, 9 longs and 18 strings, taken from the raw fields rather than the getters.
     * Surrounding whitespace on macAddress or the aliyun strings therefore survives parceling and
     * is removed only when read through their getters.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeLong(this.id);
        dest.writeString(this.deviceTitle);
        dest.writeString(this.macAddress);
        dest.writeString(this.uuid);
        dest.writeString(this.snCode);
        dest.writeInt(this.linkStatus);
        dest.writeString(this.iconUrl);
        dest.writeString(this.productModel);
        dest.writeLong(this.productId);
        dest.writeString(this.productTitle);
        dest.writeLong(this.categoryId);
        dest.writeString(this.categoryTitle);
        dest.writeString(this.batchVersion);
        dest.writeString(this.firmwareVersion);
        dest.writeInt(this.isLatestFirmware);
        dest.writeInt(this.forceUpdate);
        dest.writeLong(this.produceTime);
        dest.writeLong(this.activeTime);
        dest.writeString(this.remark);
        dest.writeLong(this.createTime);
        dest.writeLong(this.familyId);
        dest.writeString(this.familyTitle);
        dest.writeLong(this.spaceId);
        dest.writeString(this.spaceTitle);
        dest.writeLong(this.gateWayId);
        dest.writeString(this.safeKey);
        dest.writeString(this.aliyunProductKey);
        dest.writeString(this.aliyunDeviceTitle);
        dest.writeString(this.aliyunDeviceSecret);
        dest.writeInt(this.step);
        dest.writeString(this.adminKey);
        dest.writeInt(this.alarmStatus);
        dest.writeInt(this.commonValue1);
        dest.writeInt(this.commonValue2);
    }

    /**
     * ID
     */
    private long id;
    /**
     * 设备名称
     */
    private String deviceTitle;
    /**
     * MAC地址
     */
    private String macAddress;
    /**
     * UUID
     */
    private String uuid;
    /**
     * 设备sn号
     */
    private String snCode;
    /**
     * 连接状态
     */
    private int linkStatus;
    /**
     * 设备图标
     */
    private String iconUrl;
    /**
     * 产品型号
     */
    private String productModel;
    /**
     * 产品ID
     */
    private long productId;
    /**
     * 产品名称
     */
    private String productTitle;
    /**
     * 产品品类ID
     */
    private long categoryId;
    /**
     * 产品品类名称
     */
    private String categoryTitle;
    /**
     * 设备批次
     */
    private String batchVersion;
    /**
     * 设备固件版本号
     */
    private String firmwareVersion;
    /**
     * 是否最新固件
     */
    private int isLatestFirmware;
    /**
     * 是否强制升级
     */
    private int forceUpdate;
    /**
     * 出厂时间
     */
    private long produceTime;
    /**
     * 激活时间
     */
    private long activeTime;
    /**
     * 我的备注
     */
    private String remark;
    /**
     * 添加时间
     */
    private long createTime;
    /**
     * 所属家庭ID
     */
    private long familyId;
    /**
     * 家庭名称
     */
    private String familyTitle;
    /**
     * 空间场景（房间）ID
     */
    private long spaceId = -1L;
    /**
     * 空间场景（房间）名称
     */
    private String spaceTitle;
    /**
     * 绑定的网关ID
     */
    private long gateWayId;
    /**
     * 智能设备安全秘钥
     */
    private String safeKey;
    /**
     * 阿里productKey
     */
    private String aliyunProductKey;
    /**
     * 阿里deviceTitle
     */
    private String aliyunDeviceTitle;
    /**
     * 阿里deviceSecret
     */
    private String aliyunDeviceSecret;
    /**
     * 设备进度
     */
    private int step;
    /**
     * 管理员校验码
     */
    private String adminKey;
    /**
     * 告警状态
     */
    private int alarmStatus;
    /**
     * 通用值1
     */
    private int commonValue1;
    /**
     * 通用值2
     */
    private int commonValue2;

    /**
     * AppMsgReceiveHelper passes this id to LocalStorageUtil.getIntegrateBandSetModel to find the
     * band's stored alert settings.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
    }

    /**
     * Returns the stored address without leading and trailing whitespace, so " 11:22 " becomes
     * "11:22", and returns null instead of calling trim on null. The field itself keeps its
     * untrimmed value, and each call trims again.
     */
    public String getMacAddress() {
        if (macAddress == null) {
            return null;
        }
        return macAddress.trim();
    }

    /**
     * Stores the value as given; trimming happens only in getMacAddress.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public int getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(int linkStatus) {
        this.linkStatus = linkStatus;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * AppMsgReceiveHelper compares this value with "wristband" to decide whether the first
     * connected device gets notification forwarding.
     */
    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getBatchVersion() {
        return batchVersion;
    }

    public void setBatchVersion(String batchVersion) {
        this.batchVersion = batchVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getIsLatestFirmware() {
        return isLatestFirmware;
    }

    public void setIsLatestFirmware(int isLatestFirmware) {
        this.isLatestFirmware = isLatestFirmware;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public long getProduceTime() {
        return produceTime;
    }

    public void setProduceTime(long produceTime) {
        this.produceTime = produceTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getFamilyTitle() {
        return familyTitle;
    }

    public void setFamilyTitle(String familyTitle) {
        this.familyTitle = familyTitle;
    }

    /**
     * Returns -1 on an object built with the no-arg constructor until setSpaceId or a Parcel
     * assigns a value.
     */
    public long getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceTitle() {
        return spaceTitle;
    }

    public void setSpaceTitle(String spaceTitle) {
        this.spaceTitle = spaceTitle;
    }

    public long getGateWayId() {
        return gateWayId;
    }

    public void setGateWayId(long gateWayId) {
        this.gateWayId = gateWayId;
    }

    /**
     * Unlike the aliyun getters, this is returned exactly as stored, without trimming; the same
     * holds for getAdminKey.
     */
    public String getSafeKey() {
        return safeKey;
    }

    public void setSafeKey(String safeKey) {
        this.safeKey = safeKey;
    }

    /**
     * Applies the same null-safe trimming as getMacAddress, so two stored keys that differ only by
     * surrounding spaces compare equal after this call.
     */
    public String getAliyunProductKey() {
        if (aliyunProductKey == null) {
            return null;
        }
        return aliyunProductKey.trim();
    }

    public void setAliyunProductKey(String aliyunProductKey) {
        this.aliyunProductKey = aliyunProductKey;
    }

    /**
     * Applies the same null-safe trimming as getMacAddress; setAliyunDeviceTitle and writeToParcel
     * keep the untrimmed text.
     */
    public String getAliyunDeviceTitle() {
        if (aliyunDeviceTitle == null) {
            return null;
        }
        return aliyunDeviceTitle.trim();
    }

    public void setAliyunDeviceTitle(String aliyunDeviceTitle) {
        this.aliyunDeviceTitle = aliyunDeviceTitle;
    }

    /**
     * Applies the same null-safe trimming as getMacAddress; the stored field stays untrimmed.
     */
    public String getAliyunDeviceSecret() {
        if (aliyunDeviceSecret == null) {
            return null;
        }
        return aliyunDeviceSecret.trim();
    }

    public void setAliyunDeviceSecret(String aliyunDeviceSecret) {
        this.aliyunDeviceSecret = aliyunDeviceSecret;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getAdminKey() {
        return adminKey;
    }

    public void setAdminKey(String adminKey) {
        this.adminKey = adminKey;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getCommonValue1() {
        return commonValue1;
    }

    public void setCommonValue1(int commonValue1) {
        this.commonValue1 = commonValue1;
    }

    public int getCommonValue2() {
        return commonValue2;
    }

    public void setCommonValue2(int commonValue2) {
        this.commonValue2 = commonValue2;
    }
}
