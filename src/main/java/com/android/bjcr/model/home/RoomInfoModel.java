/*
 * Holds one room's details within a family and passes them between Android components as a
 * Parcelable. These are the title, sort position, device count, default flag, image URLs, icon
 * number, description and creation time. The public no-argument constructor leaves every field at
 * its default for the setters to fill. The Parcel constructor and writeToParcel read and write the
 * twelve fields in one shared order, and CREATOR links the two.
 */
package com.android.bjcr.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间信息
 */
public class RoomInfoModel implements Parcelable {

    //房间信息主键id
    private long id;

    //房间标题
    private String spaceTitle;

    //房间所属家庭ID
    private long familyId;

    //房间所属家庭标题
    private String familyTitle;

    //房间排序
    private int spaceSort;

    //房间设备数量
    private int deviceNum;

    //是否默认
    private int isDefault;

    //主图Url
    private String mainUrl;

    //图片Url
    private String imageUrl;

    //图标编号
    private int iconNum;

    //房间描述
    private String description;

    //创建时间
    private long createTime;

    /**
     * Numbers start at 0 and Strings at null until they are set, and those defaults are written to
     * a Parcel as they are.
     */
    public RoomInfoModel(){}

    /**
     * Field order is long, String, long, String, int, int, int, String, String, int, String, long.
     * This constructor must read exactly what writeToParcel writes, position by position, or the
     * later fields are read from the wrong bytes.
     */
    protected RoomInfoModel(Parcel in) {
        id = in.readLong();
        spaceTitle = in.readString();
        familyId = in.readLong();
        familyTitle = in.readString();
        spaceSort = in.readInt();
        deviceNum = in.readInt();
        isDefault = in.readInt();
        mainUrl = in.readString();
        imageUrl = in.readString();
        iconNum = in.readInt();
        description = in.readString();
        createTime = in.readLong();
    }

    public static final Creator<RoomInfoModel> CREATOR = new Creator<RoomInfoModel>() {
        @Override
        public RoomInfoModel createFromParcel(Parcel in) {
            return new RoomInfoModel(in);
        }

        @Override
        public RoomInfoModel[] newArray(int size) {
            return new RoomInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it at the same position in the Parcel
        // constructor; a write with no matching read leaves the later values out of step.
        dest.writeLong(id);
        dest.writeString(spaceTitle);
        dest.writeLong(familyId);
        dest.writeString(familyTitle);
        dest.writeInt(spaceSort);
        dest.writeInt(deviceNum);
        dest.writeInt(isDefault);
        dest.writeString(mainUrl);
        dest.writeString(imageUrl);
        dest.writeInt(iconNum);
        dest.writeString(description);
        dest.writeLong(createTime);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSpaceTitle() {
        return spaceTitle;
    }

    public void setSpaceTitle(String spaceTitle) {
        this.spaceTitle = spaceTitle;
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

    public int getSpaceSort() {
        return spaceSort;
    }

    public void setSpaceSort(int spaceSort) {
        this.spaceSort = spaceSort;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIconNum() {
        return iconNum;
    }

    public void setIconNum(int iconNum) {
        this.iconNum = iconNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
