/*
 * Plain holder for one banner's type code, title, image url, body content and external url, with
 * no logic of its own.
 */
package com.android.bjcr.model.community;

/**
 * A community banner. type 1 opens externalUrl.
 */
public class CommunityAdModel {

    /**
     * A raw int code with no constants or range check here; left unset, it reads as 0.
     */
    private int type;
    private String title;
    private String bannerImgUrl;
    private String content;
    /**
     * Null when never set; nothing here checks it against type.
     */
    private String externalUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }
}
