package com.android.bjcr.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.model.NavigationModel;

/**
 * App version, installed apps, notification permission and map navigation.
 */
public class AppUtil {

    private static PackageInfo getPackageInfo() {
        Context context = BjcrApplication.context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The versionCode of this app, 0 when it cannot be read.
     */
    public static int getAppVersion() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The versionName of this app, "" when it cannot be read.
     */
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * True when an app with this package name is installed.
     */
    public static boolean isInstallApp(String packageName) {
        try {
            BjcrApplication.context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the user allows this app's notifications.
     */
    public static boolean getCanNotification() {
        return NotificationManagerCompat.from(BjcrApplication.context()).areNotificationsEnabled();
    }

    /**
     * Opens the system page with this app's notification settings.
     */
    public static void openNotification(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //---------- 地图导航，坐标为高德（GCJ-02）坐标 ----------

    /**
     * AMap route planning to the destination; the model's type is passed as the route type t.
     */
    public static void openGaoDeMap(Activity activity, NavigationModel model) {
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&dlat=" + model.getDlat()
                + "&dlon=" + model.getDlon()
                + "&dname=" + Uri.encode(model.getDname())
                + "&dev=0&t=" + model.getType());
        startMap(activity, uri, "com.autonavi.minimap");
    }

    /**
     * Baidu Maps directions to the destination, given in GCJ-02 coordinates.
     */
    public static void openBaiduMap(Activity activity, NavigationModel model) {
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + model.getDlat() + "," + model.getDlon()
                + "|name:" + Uri.encode(model.getDname())
                + "&coord_type=gcj02&mode=driving&src=" + activity.getPackageName());
        startMap(activity, uri, "com.baidu.BaiduMap");
    }

    /**
     * Tencent Maps route planning to the destination.
     */
    public static void openTencent(Activity activity, NavigationModel model) {
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=CurrentLocation"
                + "&to=" + Uri.encode(model.getDname())
                + "&tocoord=" + model.getDlat() + "," + model.getDlon()
                + "&referer=" + activity.getPackageName());
        startMap(activity, uri, "com.tencent.map");
    }

    private static void startMap(Activity activity, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Callers offer only installed map apps (isInstallApp), so the target exists.
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
