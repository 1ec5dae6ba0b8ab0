package com.android.bjcr.util;

import android.app.Activity;

import androidx.annotation.StringRes;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions through EasyPermissions. The answer to a request arrives in the
 * activity's onRequestPermissionsResult, which the callers forward to EasyPermissions.
 */
public class PermissionUtil {

    /**
     * True when every given permission is granted.
     */
    public static boolean checkPermissions(Activity activity, String... perms) {
        return EasyPermissions.hasPermissions(activity, perms);
    }

    /**
     * Asks for the permissions; the rationale text is shown when the user denied them before.
     */
    public static void requestPermissions(Activity activity, @StringRes int rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(activity, activity.getString(rationale), requestCode, perms);
    }
}
