/*
 * Foreground service that owns the call-state listener: onCreate registers an IncomeCallListener
 * with TelephonyManager and promotes the service to the foreground with a high-importance
 * notification, and onDestroy unregisters the listener.
 */
package com.android.bjcr.message.incomecall;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class IncomeCallService extends Service {
    /**
     * Used both as the channel id and on the notification, so the two must match on Android O and
     * later.
     */
    private String notificationId = "incomeCallId";
    private String notificationName = "incomeCallName";
    private IncomeCallListener incomeCallListener;

    @Override
    public void onCreate() {
        super.onCreate();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        incomeCallListener = new IncomeCallListener();
        telephonyManager.listen(incomeCallListener, PhoneStateListener.LISTEN_CALL_STATE);
        // startForeground must follow soon after startForegroundService or Android raises an
        // error; here it runs right at creation.
        keepLife();
    }

    private void keepLife() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(serviceChannel);
        }
        // startForeground requires a non-zero notification id.
        startForeground(1, getNotification());
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle("title")
                .setContentText("text");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        if (incomeCallListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            // LISTEN_NONE stops call-state callbacks for this listener; the field is cleared so a
            // second onDestroy skips this step.
            telephonyManager.listen(incomeCallListener, PhoneStateListener.LISTEN_NONE);
            incomeCallListener = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }
}
