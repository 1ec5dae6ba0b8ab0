/*
 * Holds one charging order so it can be passed between Android components: the user and order
 * identity, order and payment status codes, money amounts, the community address, the station,
 * port and connector, and the charging times. Each time is stored twice, as a formatted string and
 * as a long timestamp, and nothing in this class keeps the two copies in step. The only
 * constructor rebuilds an instance from a Parcel, CREATOR lets the platform call it, and
 * writeToParcel flattens the object again. Those two methods handle all 38 fields in one shared
 * order that differs from the order the fields are declared in. Every other method is a plain
 * getter or setter with no checks.
 */
package com.android.bjcr.model.community.charge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充电订单数据类
 */
public class ChargeOrderModel implements Parcelable {

    //id
    private long id;

    //所属用户ID
    private long userId;

    //充电次数
    private int chargeCount;

    //充电客户手机号
    private String chargePhone;

    //创建时间(格式化日期)
    private String createTime;

    //订单结束时间(格式化日期)
    private String finishTime;

    //支付时间
    private long payTime;

    //订单号
    private String orderSn;

    //订单状态
    private int orderStatus;

    //订单类型
    private int orderType;

    //外部订单号（平台订单号）
    private String outOrderNo;

    //订单总金额
    private float totalAmount;

    //实际支付金额
    private float payAmount;

    //积分
    private float integrationAmount;

    //优惠券
    private float couponAmount;

    //支付状态
    private int payStatus;

    //支付类型
    private int payType;

    //小区ID
    private long communityId;

    //桩/枪端口ID
    private long devicePortId;

    /**
     * Not parcelled where it is declared: both parcel methods handle it after storeIcon and before
     * connectorId.
     */
    private String deviceName;

    //充电端口编号
    private String connectorId;

    //充电枪口名称
    private String connectorName;

    //桩站名称
    private String stationName;

    //门店缩略图
    private String storeIcon;

    //省
    private String province;

    //市
    private String city;

    //区
    private String district;

    //小区名称
    private String housingEstate;

    //充电状态
    private int chargeStatus;

    //充电开始时间（格式化日期）
    private String chargeStartTime;

    //充电结束时间（格式化日期）
    private String chargeEndTime;

    //充电设置时间
    private int settingTime;

    //创建时间（时间戳）
    private long createTimeLong;

    //订单结束时间（时间戳）
    private long finishTimeLong;

    //充电开始时间（时间戳）
    private long chargeStartTimeLong;

    //充电结束时间（时间戳）
    private long chargeEndTimeLong;

    //充电时长
    private int workTime;

    //总充电时长
    private int totalChargeTime;

    /**
     * Each read takes the next value from the parcel's current position, so the n-th read here
     * must match the n-th write in writeToParcel, in type as well as in order. For example,
     * reading an int where a long was written shifts every later field. Because this protected
     * constructor is the only one, code outside the package and its subclasses can only get
     * instances through CREATOR.
     */
    protected ChargeOrderModel(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        chargeCount = in.readInt();
        chargePhone = in.readString();
        createTime = in.readString();
        finishTime = in.readString();
        payTime = in.readLong();
        orderSn = in.readString();
        orderStatus = in.readInt();
        orderType = in.readInt();
        outOrderNo = in.readString();
        // The four amounts are independent floats; nothing here requires payAmount to equal
        // totalAmount minus integrationAmount and couponAmount.
        totalAmount = in.readFloat();
        payAmount = in.readFloat();
        integrationAmount = in.readFloat();
        couponAmount = in.readFloat();
        payStatus = in.readInt();
        payType = in.readInt();
        communityId = in.readLong();
        // The four address strings are read straight after communityId and before devicePortId,
        // not in declaration order; writeToParcel keeps the same order.
        province = in.readString();
        city = in.readString();
        district = in.readString();
        housingEstate = in.readString();
        devicePortId = in.readLong();
        chargeStatus = in.readInt();
        chargeStartTime = in.readString();
        chargeEndTime = in.readString();
        // stationName, storeIcon, deviceName, connectorId and connectorName come after the charge
        // times in the parcel, even though they are declared before province.
        stationName = in.readString();
        storeIcon = in.readString();
        deviceName = in.readString();
        connectorId = in.readString();
        connectorName = in.readString();
        settingTime = in.readInt();
        // The four timestamp longs follow settingTime and are read independently of the
        // formatted-string times above.
        createTimeLong = in.readLong();
        finishTimeLong = in.readLong();
        chargeStartTimeLong = in.readLong();
        chargeEndTimeLong = in.readLong();
        workTime = in.readInt();
        totalChargeTime = in.readInt();
    }

    /**
     * Parcelable requires a public static final field named CREATOR; createFromParcel delegates to
     * the protected constructor.
     */
    public static final Creator<ChargeOrderModel> CREATOR = new Creator<ChargeOrderModel>() {
        @Override
        public ChargeOrderModel createFromParcel(Parcel in) {
            return new ChargeOrderModel(in);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public ChargeOrderModel[] newArray(int size) {
            return new ChargeOrderModel[size];
        }
    };

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored. writeString accepts null and readString returns it as null, so unset
     * strings survive a round trip. A new field must go into this method and the Parcel
     * constructor at the same position. For example, a write added after id with no matching read
     * would make userId receive the new value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeInt(chargeCount);
        dest.writeString(chargePhone);
        dest.writeString(createTime);
        dest.writeString(finishTime);
        dest.writeLong(payTime);
        dest.writeString(orderSn);
        dest.writeInt(orderStatus);
        dest.writeInt(orderType);
        dest.writeString(outOrderNo);
        dest.writeFloat(totalAmount);
        dest.writeFloat(payAmount);
        dest.writeFloat(integrationAmount);
        dest.writeFloat(couponAmount);
        dest.writeInt(payStatus);
        dest.writeInt(payType);
        dest.writeLong(communityId);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(housingEstate);
        dest.writeLong(devicePortId);
        dest.writeInt(chargeStatus);
        dest.writeString(chargeStartTime);
        dest.writeString(chargeEndTime);
        dest.writeString(stationName);
        dest.writeString(storeIcon);
        dest.writeString(deviceName);
        dest.writeString(connectorId);
        dest.writeString(connectorName);
        dest.writeInt(settingTime);
        dest.writeLong(createTimeLong);
        dest.writeLong(finishTimeLong);
        dest.writeLong(chargeStartTimeLong);
        dest.writeLong(chargeEndTimeLong);
        dest.writeInt(workTime);
        dest.writeInt(totalChargeTime);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getChargeCount() {
        return chargeCount;
    }

    public void setChargeCount(int chargeCount) {
        this.chargeCount = chargeCount;
    }

    public String getChargePhone() {
        return chargePhone;
    }

    public void setChargePhone(String chargePhone) {
        this.chargePhone = chargePhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Unlike createTime and finishTime, the payment time exists only as a long, with no formatted
     * string copy.
     */
    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    /**
     * Amounts are floats, so many decimal values such as 0.1 are stored only approximately, and
     * sums of them can differ slightly from the decimal result.
     */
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

    public float getIntegrationAmount() {
        return integrationAmount;
    }

    public void setIntegrationAmount(float integrationAmount) {
        this.integrationAmount = integrationAmount;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getConnectorName() {
        return connectorName;
    }

    public void setConnectorName(String connectorName) {
        this.connectorName = connectorName;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getHousingEstate() {
        return housingEstate;
    }

    public void setHousingEstate(String housingEstate) {
        this.housingEstate = housingEstate;
    }

    public long getDevicePortId() {
        return devicePortId;
    }

    public void setDevicePortId(long devicePortId) {
        this.devicePortId = devicePortId;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getChargeStartTime() {
        return chargeStartTime;
    }

    public void setChargeStartTime(String chargeStartTime) {
        this.chargeStartTime = chargeStartTime;
    }

    public String getChargeEndTime() {
        return chargeEndTime;
    }

    public void setChargeEndTime(String chargeEndTime) {
        this.chargeEndTime = chargeEndTime;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public int getSettingTime() {
        return settingTime;
    }

    public void setSettingTime(int settingTime) {
        this.settingTime = settingTime;
    }

    /**
     * Setting this timestamp does not change the createTime string, and setting the string does
     * not change this value.
     */
    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    public long getFinishTimeLong() {
        return finishTimeLong;
    }

    public void setFinishTimeLong(long finishTimeLong) {
        this.finishTimeLong = finishTimeLong;
    }

    public long getChargeStartTimeLong() {
        return chargeStartTimeLong;
    }

    public void setChargeStartTimeLong(long chargeStartTimeLong) {
        this.chargeStartTimeLong = chargeStartTimeLong;
    }

    public long getChargeEndTimeLong() {
        return chargeEndTimeLong;
    }

    public void setChargeEndTimeLong(long chargeEndTimeLong) {
        this.chargeEndTimeLong = chargeEndTimeLong;
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    /**
     * Stored separately from workTime; neither value is derived from the other or from the charge
     * start and end times.
     */
    public int getTotalChargeTime() {
        return totalChargeTime;
    }

    public void setTotalChargeTime(int totalChargeTime) {
        this.totalChargeTime = totalChargeTime;
    }
}
