package com.android.bjcr.message;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.util.AppUtil;

/**
 * Notification permission checks used before a download shows its progress notification.
 */
public class NotificationUtil {

    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings from the application context, as a new task.
     */
    public static void toNotificationSet() {
        Context context = BjcrApplication.context();
        AppUtil.openNotification(context);
    }
}
