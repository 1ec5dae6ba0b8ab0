/*
 * Plain holder for one notice: an int type, a title, body content, two image urls, an external url
 * and a long time value, read and written only through getters and setters.
 */
package com.android.bjcr.model.community;

/**
 * A community notice. type 1 opens externalUrl; dateCurrent is a millisecond timestamp.
 */
public class CommunityNoticeModel {

    private int type;
    private String title;
    private String content;
    /**
     * contentImgUrl and bannerImgUrl are separate fields, so a notice can carry one image for its
     * body and a different one for its banner.
     */
    private String contentImgUrl;
    private String bannerImgUrl;
    private String externalUrl;
    /**
     * Kept as a long because millisecond values overflow an int: for example, 1,700,000,000,000 is
     * far above 2,147,483,647. An unset notice reads 0.
     */
    private long dateCurrent;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(String contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public long getDateCurrent() {
        return dateCurrent;
    }

    public void setDateCurrent(long dateCurrent) {
        this.dateCurrent = dateCurrent;
    }
}
