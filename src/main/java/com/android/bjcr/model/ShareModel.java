/*
 * Holds a share request as six strings, each with its own getter and setter; nothing is checked or
 * derived.
 */
package com.android.bjcr.model;

/**
 * Share request from a web page. icon is an image URL.
 */
public class ShareModel {

    /**
     * type is a free string, stored as given and not interpreted here.
     */
    private String type;
    private String title;
    private String description;
    private String icon;
    /**
     * shareUrl and hostUrl are kept apart; nothing in this class combines them.
     */
    private String shareUrl;
    private String hostUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }
}
