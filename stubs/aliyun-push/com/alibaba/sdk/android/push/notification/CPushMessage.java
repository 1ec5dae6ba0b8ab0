// Stand-in for Aliyun Mobile Push (com.alibaba.sdk.android.push), not served here: only the members the app calls.
// Delivered by the push channel only; nothing in this stand-in creates one.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
