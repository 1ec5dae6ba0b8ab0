/*
 * Groups communities under one area id and title, with no logic of its own. The setter stores the
 * list reference it is given, so a caller that later changes that list also changes this model.
 */
package com.android.bjcr.model.community;

import java.util.List;

/**
 * A city area and its communities.
 */
public class AreaCommunityModel {

    private long id;
    private String title;
    private List<CommunityModel> communityList;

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

    public List<CommunityModel> getCommunityList() {
        return communityList;
    }

    public void setCommunityList(List<CommunityModel> communityList) {
        this.communityList = communityList;
    }
}
