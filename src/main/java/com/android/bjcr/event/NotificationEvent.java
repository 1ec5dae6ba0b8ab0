/*
 * Holds a notification's title, summary, type and an extra-map string, all stored unchanged as
 * plain strings.
 */
package com.android.bjcr.event;

public class NotificationEvent {
    public String title;
    public String summary;
    public String type;
    public String extraMapStr;

    public NotificationEvent(String title, String summary, String type, String extraMapStr) {
        this.title = title;
        this.summary = summary;
        this.type = type;
        this.extraMapStr = extraMapStr;
    }
}
