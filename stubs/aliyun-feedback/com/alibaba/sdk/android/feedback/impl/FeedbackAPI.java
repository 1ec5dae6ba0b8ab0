// Stand-in for Aliyun Feedback (com.alibaba.sdk.android.feedback), not served here: only the members the app calls.
// There is no feedback service here: the settings are only kept, no feedback screen opens, and the unread
// count answers onError.
package com.alibaba.sdk.android.feedback.impl;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class FeedbackAPI {

    private static int backIcon;
    private static float historyTextSize;
    private static String defaultUserContactInfo;
    private static String userNick;
    private static JSONObject appExtInfo;
    private static Callable<Boolean> leaveCallback;

    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    public static void setHistoryTextSize(float size) {
        historyTextSize = size;
    }

    public static void setDefaultUserContactInfo(String contactInfo) {
        defaultUserContactInfo = contactInfo;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void addLeaveCallback(Callable<Boolean> callable) {
        leaveCallback = callable;
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onError(-1, "feedback service is not available");
    }
}
