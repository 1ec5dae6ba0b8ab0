package com.android.bjcr.model.home;

import java.util.List;

/**
 * A node of the region tree in assets/location.json: code, name and the regions below it.
 */
public class LocationModel {

    private String code;
    private String title;
    private List<LocationModel> subItems;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LocationModel> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<LocationModel> subItems) {
        this.subItems = subItems;
    }
}
