/*
 * Models a community, or one level of its structure, as a tree: itemList holds child nodes of the
 * same type and houseList holds the houses at this level. The whole tree travels through a Parcel.
 * The constructor reads, and writeToParcel writes, the scalars first and then the two typed lists,
 * and each list entry is written by its own class's writeToParcel. Because children are written
 * recursively, changing the field order here or in HouseModel changes the layout at every nested
 * level.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A community, or a building of a community's structure (itemList = parts below it, houseList =
 * its houses).
 */
public class CommunityModel implements Parcelable {

    private long id;
    private String title;
    /**
     * A raw int with no constants or checks here; unset, it reads as 0.
     */
    private int type;
    private String detailAddress;
    private long areaId;
    private String areaTitle;
    private List<HouseModel> houseList;
    private List<CommunityModel> itemList;

    public CommunityModel() {
    }

    /**
     * The two lists must be read after the scalars, houses before items, to match the write order.
     * A list written as null comes back as null, not as an empty list.
     */
    protected CommunityModel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        type = in.readInt();
        detailAddress = in.readString();
        areaId = in.readLong();
        areaTitle = in.readString();
        houseList = in.createTypedArrayList(HouseModel.CREATOR);
        // Recurses through CREATOR for each child, so the tree is rebuilt depth first, and a deep
        // tree means equally deep recursion.
        itemList = in.createTypedArrayList(CommunityModel.CREATOR);
    }

    public static final Creator<CommunityModel> CREATOR = new Creator<CommunityModel>() {
        @Override
        public CommunityModel createFromParcel(Parcel in) {
            return new CommunityModel(in);
        }

        @Override
        public CommunityModel[] newArray(int size) {
            return new CommunityModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(detailAddress);
        dest.writeLong(areaId);
        dest.writeString(areaTitle);
        dest.writeTypedList(houseList);
        dest.writeTypedList(itemList);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getAreaTitle() {
        return areaTitle;
    }

    public void setAreaTitle(String areaTitle) {
        this.areaTitle = areaTitle;
    }

    public List<HouseModel> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseModel> houseList) {
        this.houseList = houseList;
    }

    public List<CommunityModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<CommunityModel> itemList) {
        this.itemList = itemList;
    }
}
