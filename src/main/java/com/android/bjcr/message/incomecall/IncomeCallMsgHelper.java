/*
 * Manages an app-wide broadcast receiver that keeps IncomeCallService running for call alerts.
 * registerIncomeCall and unRegisterIncomeCall toggle one flag, so repeated calls do nothing.
 * needRegister reports whether the first connected device is a wristband with its incoming-call
 * alert switched on. Each matching broadcast starts the service, which then listens to call state
 * itself.
 */
package com.android.bjcr.message.incomecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.message.statusbar.AppMsgReceiveHelper;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.IntegrateBandSetModel;
import com.android.bjcr.util.LocalStorageUtil;

import java.util.List;

public class IncomeCallMsgHelper {
    private final String TAG = "蓝牙手机来电监听";
    private static IncomeCallMsgHelper incomeCallMsgHelper;
    private IncomeCallReceiver receiver;
    private boolean isRegistered = false;


    public IncomeCallMsgHelper() {

    }

    public static IncomeCallMsgHelper getInstance() {
        if (incomeCallMsgHelper == null) {
            synchronized (AppMsgReceiveHelper.class) {
                if (incomeCallMsgHelper == null) {
                    incomeCallMsgHelper = new IncomeCallMsgHelper();
                }
            }
        }
        return incomeCallMsgHelper;
    }

    public void registerIncomeCall() {
        if (isRegistered) {
            return;
        }
        // Set before registering, so any later call returns at once.
        isRegistered = true;
        receiver = new IncomeCallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter .addAction(Intent.ACTION_CALL);
        intentFilter .addAction(Intent.ACTION_BOOT_COMPLETED);
        intentFilter .addAction("android.intent.action.PHONE_STATE");
        // Registered on the application context, so it outlives individual activities until
        // unRegisterIncomeCall.
        BjcrApplication.context().registerReceiver(receiver,intentFilter);
        Log.e(TAG,"注册");
    }

    public void unRegisterIncomeCall() {
        if (!isRegistered) {
            return;
        }
        // The receiver object is kept after unregistering; the next registerIncomeCall replaces it
        // with a fresh one.
        isRegistered = false;
        if (receiver == null) {
            return;
        }

        BjcrApplication.context().unregisterReceiver(receiver);
        Log.e(TAG,"注销");
    }

    public boolean needRegister() {
        List<DeviceModel> connectMac = BjcrConstants.getConnectedBleDevice();
        if (connectMac.size() > 0) {
            DeviceModel deviceModel = connectMac.get(0);
            if (deviceModel!=null&&"wristband".equals(deviceModel.getProductModel())) {
                IntegrateBandSetModel setModel = LocalStorageUtil.getIntegrateBandSetModel(deviceModel.getId());

                // Unlike IncomeCallListener, missing saved settings count as off here; with
                // settings, an odd incomeAlert such as 1 means on.
                if(setModel==null){
                    return false;
                }
                return setModel.getIncomeAlert() % 2 == 1;
            }else{
                return false;
            }
        }else{
            return  false;
        }
    }

    public class IncomeCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Every matching broadcast triggers a start; a service that is already running gets
            // another start request rather than a new onCreate.
            try {
                // From Android O, background apps must use startForegroundService, and the service
                // then has to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, IncomeCallService.class));
                } else {
                    context.startService(new Intent(context, IncomeCallService.class));
                }
            } catch (IllegalStateException ignored) {
                // 应用处于后台时无法启动服务，忽略
            }
        }
    }

}
