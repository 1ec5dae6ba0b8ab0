/*
 * Describes one media item for an information delivery and can be passed between Android
 * components in a Parcel. The Parcel constructor reads eleven fields in the order writeToParcel
 * writes them, and CREATOR calls that constructor when the framework unparcels an instance.
 * localPath and fileOssPath are separate fields, so one object can carry both the device file and
 * the remote location at once.
 */
package com.android.bjcr.model.community.informationdelivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or video to deliver. fileSize is in KB; localPath is the file on the phone until it is
 * uploaded.
 */
public class DeliveryMaterialModel implements Parcelable {

    private long communityId;
    private int materialType;
    private String materialName;
    private String fileName;
    /**
     * fileSize is a 32-bit int with no range check here; a negative value passes through the
     * parcel unchanged.
     */
    private int fileSize;
    /**
     * resolvingPower is kept as a string and is never parsed by this class.
     */
    private String resolvingPower;
    private String localPath;
    private String fileOssPath;
    private int createType;
    /**
     * createrId is a long while createType is an int; the reads and writes must keep these widths,
     * because readLong takes eight bytes and readInt takes four.
     */
    private long createrId;
    private String createrName;

    public DeliveryMaterialModel() {
    }

    /**
     * Reads back in write order: a long, an int, two strings, an int, three strings, an int, a
     * long and a string.
     */
    protected DeliveryMaterialModel(Parcel in) {
        communityId = in.readLong();
        materialType = in.readInt();
        materialName = in.readString();
        fileName = in.readString();
        fileSize = in.readInt();
        resolvingPower = in.readString();
        localPath = in.readString();
        fileOssPath = in.readString();
        createType = in.readInt();
        createrId = in.readLong();
        createrName = in.readString();
    }

    /**
     * The framework finds this field by its name CREATOR; newArray returns an array of nulls.
     */
    public static final Creator<DeliveryMaterialModel> CREATOR = new Creator<DeliveryMaterialModel>() {
        @Override
        public DeliveryMaterialModel createFromParcel(Parcel in) {
            return new DeliveryMaterialModel(in);
        }

        @Override
        public DeliveryMaterialModel[] newArray(int size) {
            return new DeliveryMaterialModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptor is written.
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted; the output is the same for every call.
        dest.writeLong(communityId);
        dest.writeInt(materialType);
        dest.writeString(materialName);
        dest.writeString(fileName);
        dest.writeInt(fileSize);
        dest.writeString(resolvingPower);
        dest.writeString(localPath);
        dest.writeString(fileOssPath);
        dest.writeInt(createType);
        dest.writeLong(createrId);
        dest.writeString(createrName);
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getResolvingPower() {
        return resolvingPower;
    }

    public void setResolvingPower(String resolvingPower) {
        this.resolvingPower = resolvingPower;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileOssPath() {
        return fileOssPath;
    }

    public void setFileOssPath(String fileOssPath) {
        this.fileOssPath = fileOssPath;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public long getCreaterId() {
        return createrId;
    }

    public void setCreaterId(long createrId) {
        this.createrId = createrId;
    }

    public String getCreaterName() {
        return createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }
}
