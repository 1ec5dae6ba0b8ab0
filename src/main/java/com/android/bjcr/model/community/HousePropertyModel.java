/*
 * A recursive tree node: itemList holds child nodes of the same type and houseList the houses at
 * this level. Unlike CommunityModel, it has no id and no Parcel support.
 */
package com.android.bjcr.model.community;

import java.util.List;

/**
 * A node of a community's house tree.
 */
public class HousePropertyModel {

    private String title;
    /**
     * Null rather than empty when unset, so a walk over the tree must check both lists.
     */
    private List<HousePropertyModel> itemList;
    private List<HouseModel> houseList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HousePropertyModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<HousePropertyModel> itemList) {
        this.itemList = itemList;
    }

    public List<HouseModel> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseModel> houseList) {
        this.houseList = houseList;
    }
}
