/*
 * Shows short or long toasts through the application context from BjcrApplication.context(), so no
 * Activity is needed; the resource-id overloads look up the string and pass it to the text
 * versions.
 */
package com.android.bjcr.util;

import android.widget.Toast;

import com.android.bjcr.BjcrApplication;

public class ToastUtil {
    public static void showToast(String message) {
        Toast.makeText(BjcrApplication.context(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int messageId) {
        showToast(BjcrApplication.context().getResources().getString(messageId));
    }

    public static void showToastLong(String message) {
        Toast.makeText(BjcrApplication.context(), message, Toast.LENGTH_LONG).show();
    }

    public static void showToastLong(int messageId) {
        showToastLong(BjcrApplication.context().getResources().getString(messageId));
    }
}
