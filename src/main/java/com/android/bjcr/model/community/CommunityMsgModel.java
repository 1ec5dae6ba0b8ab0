/*
 * Plain holder for a message's int type code, title and content, with no constructors or checks.
 */
package com.android.bjcr.model.community;

/**
 * A suggestion or complaint (type 3) the user sent.
 */
public class CommunityMsgModel {

    /**
     * An unset type reads as 0; nothing here limits the code to known values.
     */
    private int type;
    private String title;
    private String content;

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
}
