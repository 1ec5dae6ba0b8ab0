/*
 * Holds one repair request and moves it between Android components as a Parcelable: the fault
 * report, house and contact details, assigned repairer, status, cost list, ratings and timestamps.
 * A public no-argument constructor lets callers fill the model through setters. The Parcel
 * constructor and writeToParcel copy every field in one shared order that starts with id and ends
 * with the three rating ints. The cost entries are ReportRepairDetailActivity.CostModel objects,
 * so parceling also relies on that type's own CREATOR and writeToParcel. Accessors store and
 * return values as given, including the list reference itself.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.bjcr.activity.community.ReportRepairDetailActivity;

import java.util.ArrayList;

public class RepairModel implements Parcelable{

    /**
     * An integer code that nothing in this class interprets; it is 0 on a model built with the
     * no-argument constructor.
     */
    private int repairType;

    // 故障照片
    private String faultPhotoUrl;
    // 描述
    private String faultDescription;

    private long houseId;
    // 楼号单元号
    private String houseAddress;
    // 联系人
    private String contactPersonName;
    // 手机号
    private String contactNumber;

    // 小区 ID
    private long communityId;
    /**
     * The text form of the state. It is stored separately from repairStatus, so setting one does
     * not update the other.
     */
    private String repairStatusDescription;
    // 维修项目
    private String repairItems;
    // 维修人员
    private String repairMaster;
    private String repairMasterMobile;
    // 备注
    private String remark;
    private String masterPhotoUrl;

    /**
     * An integer state code. Like the other ints and longs it is 0 until set, so a receiver cannot
     * tell an unset value from a real 0.
     */
    private int repairStatus;
    // 费用列表
    private ArrayList<ReportRepairDetailActivity.CostModel> costList;

    // 评价的星级=满意度。服务态度，服务响应时间
    private int allSatisfaction;
    private int serviceAttitude;
    private int serviceTime;

    /**
     * Free-text evaluation, kept beside the three numeric ratings and parceled just before them.
     */
    private String evaluate;

    // 报修单号
    private String repairNo;

    // 申请人的userID
    private long userId;

    // 时间
    private long createTime;
    /**
     * Like createTime, a long with no unit conversion applied here; both are 0 on a model built
     * with the no-argument constructor.
     */
    private long updateTime;

    // id
    private long id;

    /**
     * Used when building a request in code. All numbers start at 0 and all references, costList
     * included, start at null, so getCostList can return null until setCostList is called.
     */
    public RepairModel() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, mixing readLong, readInt and
     * readString. One mismatch, such as reading houseId with readInt, would misalign every later
     * field. costList is rebuilt as a new ArrayList through CostModel.CREATOR, and a list written
     * as null comes back as null.
     */
    protected RepairModel(Parcel in) {
        id = in.readLong();
        repairType = in.readInt();
        userId = in.readLong();
        communityId = in.readLong();
        contactPersonName = in.readString();
        contactNumber = in.readString();
        createTime = in.readLong();
        faultDescription = in.readString();
        faultPhotoUrl = in.readString();
        houseId = in.readLong();
        houseAddress = in.readString();
        repairStatusDescription = in.readString();
        repairItems = in.readString();
        repairStatus = in.readInt();
        updateTime = in.readLong();
        masterPhotoUrl = in.readString();
        repairMaster = in.readString();
        repairMasterMobile = in.readString();
        remark = in.readString();
        costList = in.createTypedArrayList(ReportRepairDetailActivity.CostModel.CREATOR);
        repairNo = in.readString();
        evaluate = in.readString();
        allSatisfaction = in.readInt();
        serviceAttitude = in.readInt();
        serviceTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first, and each value uses the writer that matches its field type. The typed
        // list sits between remark and repairNo, so any new field must be added at the same
        // position in both this method and the Parcel constructor.
        dest.writeLong(id);
        dest.writeInt(repairType);
        dest.writeLong(userId);
        dest.writeLong(communityId);
        dest.writeString(contactPersonName);
        dest.writeString(contactNumber);
        dest.writeLong(createTime);
        dest.writeString(faultDescription);
        dest.writeString(faultPhotoUrl);
        dest.writeLong(houseId);
        dest.writeString(houseAddress);
        dest.writeString(repairStatusDescription);
        dest.writeString(repairItems);
        dest.writeInt(repairStatus);
        dest.writeLong(updateTime);
        dest.writeString(masterPhotoUrl);
        dest.writeString(repairMaster);
        dest.writeString(repairMasterMobile);
        dest.writeString(remark);
        // Writes the element count and then each CostModel; a null costList is written as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(costList);
        dest.writeString(repairNo);
        dest.writeString(evaluate);
        dest.writeInt(allSatisfaction);
        dest.writeInt(serviceAttitude);
        dest.writeInt(serviceTime);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android and by typed-list readers to rebuild RepairModel objects; newArray returns a
     * null-filled array of the requested size.
     */
    public static final Creator<RepairModel> CREATOR = new Creator<RepairModel>() {
        @Override
        public RepairModel createFromParcel(Parcel in) {
            return new RepairModel(in);
        }

        @Override
        public RepairModel[] newArray(int size) {
            return new RepairModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRepairType() {
        return repairType;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getFaultPhotoUrl() {
        return faultPhotoUrl;
    }

    public void setFaultPhotoUrl(String faultPhotoUrl) {
        this.faultPhotoUrl = faultPhotoUrl;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getRepairStatusDescription() {
        return repairStatusDescription;
    }

    public void setRepairStatusDescription(String repairStatusDescription) {
        this.repairStatusDescription = repairStatusDescription;
    }

    public String getRepairItems() {
        return repairItems;
    }

    public void setRepairItems(String repairItems) {
        this.repairItems = repairItems;
    }

    public int getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(int repairStatus) {
        this.repairStatus = repairStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRepairMaster() {
        return repairMaster;
    }

    public void setRepairMaster(String repairMaster) {
        this.repairMaster = repairMaster;
    }

    public String getRepairMasterMobile() {
        return repairMasterMobile;
    }

    public void setRepairMasterMobile(String repairMasterMobile) {
        this.repairMasterMobile = repairMasterMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMasterPhotoUrl() {
        return masterPhotoUrl;
    }

    public void setMasterPhotoUrl(String masterPhotoUrl) {
        this.masterPhotoUrl = masterPhotoUrl;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it appear in this model and in
     * whatever the next writeToParcel sends.
     */
    public ArrayList<ReportRepairDetailActivity.CostModel> getCostList() {
        return costList;
    }

    public void setCostList(ArrayList<ReportRepairDetailActivity.CostModel> costList) {
        this.costList = costList;
    }

    public String getRepairNo() {
        return repairNo;
    }

    public void setRepairNo(String repairNo) {
        this.repairNo = repairNo;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public int getAllSatisfaction() {
        return allSatisfaction;
    }

    public void setAllSatisfaction(int allSatisfaction) {
        this.allSatisfaction = allSatisfaction;
    }

    public int getServiceAttitude() {
        return serviceAttitude;
    }

    public void setServiceAttitude(int serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }
}
