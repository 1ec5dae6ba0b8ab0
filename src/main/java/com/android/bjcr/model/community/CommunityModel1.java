/*
 * Holds a community id as a long together with a url string; unset, the id reads 0 and the url
 * reads null.
 */
package com.android.bjcr.model.community;

public class CommunityModel1 {

    private long communityId;
    private String url;

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
