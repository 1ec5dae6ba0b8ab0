/*
 * Relays posted status-bar notifications from the system into the app's in-process broadcast bus,
 * where AppMsgReceiveHelper's receiver picks them up. The ranking-aware posted callback packs the
 * source package name and ticker text into a "BJCR-MESSAGE-NOTIFICATION" intent. The
 * single-argument callbacks send only a bare NOTIFY_POSTED or NOTIFY_REMOVED action with no
 * extras.
 */
package com.android.bjcr.message.statusbar;

import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The system binds a notification listener only after the user grants it notification access;
 * AppMsgReceiveHelper.toggleNotificationListenerService disables and re-enables this component to
 * force that binding again.
 */
public class AppMsgNotifyService extends NotificationListenerService {
    private static final String TAG = "状态栏";
    public static final String NOTIFY_POSTED="notify_posted";
    public static final String NOTIFY_REMOVED="notify_removed";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.i(TAG, "收到通知");
        // Only the action is set, so receivers learn that something arrived but not which app sent
        // it or what it said.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(NOTIFY_POSTED));
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i(TAG, "移除通知");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(NOTIFY_REMOVED));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        // Each nesting level silently drops the notification when the object, its Notification or
        // its ticker text is null, so notifications without ticker text never reach the receiver.
        if (sbn != null) {
            if (sbn.getNotification() != null) {
                if (sbn.getNotification().tickerText != null) {
                    Intent intent = new Intent();
                    // This action string must match the filter registered in
                    // AppMsgReceiveHelper.registerBroadCast, and the two extra keys must match
                    // what its receiver reads.
                    intent.setAction("BJCR-MESSAGE-NOTIFICATION");
                    intent.putExtra("packageName", sbn.getPackageName());
                    intent.putExtra("tickerText", sbn.getNotification().tickerText.toString());
                    // LocalBroadcastManager delivers only to receivers registered in this same
                    // process.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {

    }
}
