/*
 * Forwards notifications from a fixed set of other apps to a connected wristband over BLE,
 * following the band's stored alert settings. registerBroadCast subscribes a receiver to the
 * intents AppMsgNotifyService broadcasts, opens the listener-access settings when isEnabled
 * reports access missing, and toggles the service component so it rebinds. For each intent the
 * receiver takes the first connected device, loads its IntegrateBandSetModel, expands the
 * income-alert value into flags and sends the ticker text when the flag for that source is 1.
 * needRegister lets callers check beforehand whether access, a wristband and its settings are all
 * present.
 */
package com.android.bjcr.message.statusbar;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.IntegrateBandSetModel;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.LocalStorageUtil;

import java.util.List;
import java.util.Objects;

/**
 * 监听第三方APP 通知消息
 * 根据消息来提醒
 * 手环 微信 QQ 短信
 */
public class AppMsgReceiveHelper {


    /**
     * Created lazily by getInstance and shared by every caller, so isRegistered is effectively
     * process-wide.
     */
    private static AppMsgReceiveHelper msgReceiveHelper;
    /**
     * Guards against registering or unregistering the same receiver twice; set only after
     * registerReceiver returns and cleared after unregisterReceiver.
     */
    private boolean isRegistered = false;

    public static AppMsgReceiveHelper getInstance() {
        // The outer null check skips locking once the instance exists; the inner check under the
        // class lock stops two threads that both saw null from each creating an instance.
        if (msgReceiveHelper == null) {
            synchronized (AppMsgReceiveHelper.class) {
                if (msgReceiveHelper == null) {
                    msgReceiveHelper = new AppMsgReceiveHelper();
                }
            }
        }
        return msgReceiveHelper;
    }

    public void registerBroadCast() {
        if (isRegistered) {
            return;
        }
        Log.e("蓝牙", "注册APP提醒");
        IntentFilter filter = new IntentFilter();
        filter.addAction("BJCR-MESSAGE-NOTIFICATION");
        LocalBroadcastManager.getInstance(BjcrApplication.context()).registerReceiver(broadcastReceiver, filter);
        isRegistered = true;
        // Runs only on a first registration: openSetting starts the settings screen only when
        // isEnabled is false, while the component toggle runs every time.
        openSetting();
        toggleNotificationListenerService();
    }

    public void unRegisterBroadcast() {
        if (!isRegistered) {
            return;
        }
        Log.e("蓝牙", "注销APP提醒");
        LocalBroadcastManager.getInstance(BjcrApplication.context()).unregisterReceiver(broadcastReceiver);
        isRegistered = false;
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String pkg = intent.getStringExtra("packageName");
            String text = intent.getStringExtra("tickerText");
            Log.e("蓝牙APP监听", text);
            // Intents without a package extra are ignored before any device lookup.
            if (pkg == null) {
                return;
            }

            // Four package names pass this filter, but the switch below has cases for only three;
            // the telecom package reaches the default branch and nothing is sent for it.
            if (Objects.equals(pkg, "com.tencent.mm")
                    || Objects.equals(pkg, "com.tencent.mobileqq")
                    || Objects.equals(pkg, "com.android.mms")
                    || Objects.equals(pkg, "com.android.server.telecom")//来电

            ) {

                // Null when no device is connected or the first connected one is not a wristband,
                // which ends handling here.
                DeviceModel device = getConnectBandMac(pkg);
                if (device == null) {
                    return;
                }

                if (device.getProductModel().equals("wristband")) {
                    // Alert settings are stored per device and looked up by its id; without a
                    // stored set nothing is forwarded.
                    IntegrateBandSetModel integrateBandSetModel = LocalStorageUtil.getIntegrateBandSetModel(device.getId());
                    if (integrateBandSetModel == null) {
                        return;
                    }

                    // IntegerUtil expands the stored income-alert integer into a list of Integer
                    // flags, with 4 passed as its second argument.
                    List<Integer> incomeList = IntegerUtil.get2IntListFromInt(integrateBandSetModel.getIncomeAlert(), 4);
                    // Each case reads its own flag index (1, 0 and 2 in case order) and sends only
                    // when that entry equals 1; the cases pass the same text with second arguments
                    // 2, 3 and 1 and a fixed third argument of 100.
                    switch (pkg) {
                        case "com.tencent.mm":
                            Log.e("蓝牙", "微信:" + text);
                            if (incomeList.get(1) == 1) {
                                WristbandHelper.getInstance().getBleConnection().sendMessage(text, 2, 100);
                            }
                            break;
                        case "com.tencent.mobileqq":
                            Log.e("蓝牙", "QQ:" + text);
                            if (incomeList.get(0) == 1) {
                                WristbandHelper.getInstance().getBleConnection().sendMessage(text, 3, 100);
                            }
                            break;
                        case "com.android.mms":
                            Log.e("蓝牙", "短信:" + text);
                            if (incomeList.get(2) == 1) {
                                WristbandHelper.getInstance().getBleConnection().sendMessage(text, 1, 100);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };


    /**
     * 跳入notification listener service setting
     */
    public void openSetting() {
        if (!isEnabled()) {
            // Starting an activity from the application context rather than an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BjcrApplication.context().startActivity(intent);
        }
    }

    /**
     * 判断 notification listener service 是否开启
     *
     * @return true 表示已开启
     */
    public boolean isEnabled() {
        String pkgName = BjcrApplication.context().getPackageName();
        // The secure setting lists every granted listener as flattened component names joined by
        // colons; for example "a.b/.X:c.d/.Y" splits into two entries whose packages are a.b and
        // c.d. Access counts as granted when any entry's package equals this app's package,
        // whatever component class it names.
        final String flat = Settings.Secure.getString(BjcrApplication.context().getContentResolver(),
                "enabled_notification_listeners");
        // A null or empty setting means no listener has access, so the method falls through to
        // false.
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that unflattenFromString cannot parse come back null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 先禁用再启用服务组件，使其重新绑定
     */
    public void toggleNotificationListenerService() {
        PackageManager pm = BjcrApplication.context().getPackageManager();
        // Both calls pass DONT_KILL_APP so the app process survives the state change; the disable
        // has to come first so the component ends up enabled.
        pm.setComponentEnabledSetting(new ComponentName(BjcrApplication.context(), AppMsgNotifyService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(BjcrApplication.context(), AppMsgNotifyService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public DeviceModel getConnectBandMac(String pkg) {
        // Only the first connected device is considered; later devices in the list never receive
        // forwarded messages.
        List<DeviceModel> list = BjcrConstants.getConnectedBleDevice();
        if (list.size() > 0) {
            // The device is returned only when its product model is "wristband"; any other model,
            // and an empty list, give null.
            switch (list.get(0).getProductModel()) {
                default:
                    break;
                case "wristband":
                    //手环提示
                    return list.get(0);
            }
        }
        return null;
    }


    public boolean needRegister() {
        // Returns false first when notification access is missing, so callers skip registration
        // until the user has granted it.
        if (!isEnabled()) {
            return false;
        }
        List<DeviceModel> deviceModelList = BjcrConstants.getConnectedBleDevice();

        // A null or empty device list means there is no band to forward to.
        if (deviceModelList == null || deviceModelList.size() <= 0) {
            return false;
        }
        DeviceModel device = deviceModelList.get(0);

        if (device != null && device.getProductModel().equals("wristband")) {
            IntegrateBandSetModel integrateBandSetModel = LocalStorageUtil.getIntegrateBandSetModel(device.getId());
            if (integrateBandSetModel == null) {
                return false;
            }
            // The test is on the raw stored integer, not on the expanded flags: values up to 1
            // give false, 2 or more give true.
            if (integrateBandSetModel.getIncomeAlert() > 1) {
                return true;
            }
        }
        return false;
    }


}
