/*
 * Plain holder for one property notice: title and content plus time and icon kept as ready
 * strings. Nothing here formats a time or loads an icon, and every field stays null until its
 * setter runs.
 */
package com.android.bjcr.model.community;

public class PropertyNoticeModel {

    private String title;
    private String content;
    private String timeStr;
    private String iconStr;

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

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }
}
