/*
 * Describes a user's binding to a community and house as a Parcelable: ids, names, status codes,
 * area data and an access-equipment type. It can be built empty with the public constructor and
 * filled by setters, or rebuilt from a Parcel through CREATOR. The Parcel constructor and
 * writeToParcel handle the same eighteen fields in the same order, which is what lets the read
 * side recover each value.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityBoundModel implements Parcelable {
    /**
     * id, linkComId, linkHouseId and userId start at -1 when the no-argument constructor is used,
     * so a fresh object reports -1 for them until a setter runs, while areaId and the int fields
     * report 0.
     */
    private long id = -1;
    private int  bondIdentity;
    private long linkComId = -1;
    private long linkHouseId = -1;
    private String linkStructureName;
    private String linkHouseName; //门牌号
    private String remark;
    private int status;
    private long userId = -1;
    private String picUrl;
    private String title;
    private int type;
    private int myStatus; // -1未注册；1已绑定,2待绑定
    /**
     * isCurrent is an int flag rather than a boolean and is parceled with writeInt and readInt.
     */
    private int isCurrent;
    private String facePath;
    private String areaTitle;
    private long areaId;
    private int accessEquipmentType;

    /**
     * Leaves every field at its declared default: -1 for the four ids that declare one, 0 for the
     * other numbers, null for the strings.
     */
    public CommunityBoundModel() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Each readLong, readInt or
     * readString must line up by type and position, so a new field goes at the same spot in both
     * methods. The values read here replace the -1 defaults, so an object that was parceled with
     * -1 ids comes back with -1.
     */
    protected CommunityBoundModel(Parcel in) {
        id = in.readLong();
        bondIdentity = in.readInt();
        linkComId = in.readLong();
        linkHouseId = in.readLong();
        linkStructureName = in.readString();
        linkHouseName = in.readString();
        remark = in.readString();
        status = in.readInt();
        userId = in.readLong();
        picUrl = in.readString();
        title = in.readString();
        type = in.readInt();
        myStatus = in.readInt();
        isCurrent = in.readInt();
        facePath = in.readString();
        areaTitle = in.readString();
        areaId = in.readLong();
        accessEquipmentType = in.readInt();
    }

    /**
     * Lets Android rebuild a CommunityBoundModel, or allocate an array of them, from a Parcel; it
     * must stay public static and named CREATOR.
     */
    public static final Creator<CommunityBoundModel> CREATOR = new Creator<CommunityBoundModel>() {
        @Override
        public CommunityBoundModel createFromParcel(Parcel in) {
            return new CommunityBoundModel(in);
        }

        @Override
        public CommunityBoundModel[] newArray(int size) {
            return new CommunityBoundModel[size];
        }
    };

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBondIdentity() {
        return bondIdentity;
    }

    public void setBondIdentity(int bondIdentity) {
        this.bondIdentity = bondIdentity;
    }

    public long getLinkComId() {
        return linkComId;
    }

    public void setLinkComId(long linkComId) {
        this.linkComId = linkComId;
    }

    public long getLinkHouseId() {
        return linkHouseId;
    }

    public void setLinkHouseId(long linkHouseId) {
        this.linkHouseId = linkHouseId;
    }

    public String getLinkStructureName() {
        return linkStructureName;
    }

    public void setLinkStructureName(String linkStructureName) {
        this.linkStructureName = linkStructureName;
    }

    public String getLinkHouseName() {
        return linkHouseName;
    }

    public void setLinkHouseName(String linkHouseName) {
        this.linkHouseName = linkHouseName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getAreaTitle() {
        return areaTitle;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setAreaTitle(String areaTitle) {
        this.areaTitle = areaTitle;
    }

    // 设备类型：1:门禁；2:电梯一体机；3:梯口机；4:云梯对讲；5:云梯对讲
    public int getAccessEquipmentType() {
        return accessEquipmentType;
    }

    public void setAccessEquipmentType(int accessEquipmentType) {
        this.accessEquipmentType = accessEquipmentType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, bondIdentity, linkComId and linkHouseId first and ends with areaId then
        // accessEquipmentType. Any reorder here without the same reorder in the Parcel constructor
        // shifts every value read after it.
        dest.writeLong(id);
        dest.writeInt(bondIdentity);
        dest.writeLong(linkComId);
        dest.writeLong(linkHouseId);
        dest.writeString(linkStructureName);
        dest.writeString(linkHouseName);
        dest.writeString(remark);
        dest.writeInt(status);
        dest.writeLong(userId);
        dest.writeString(picUrl);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(myStatus);
        dest.writeInt(isCurrent);
        dest.writeString(facePath);
        dest.writeString(areaTitle);
        dest.writeLong(areaId);
        dest.writeInt(accessEquipmentType);
    }
}
