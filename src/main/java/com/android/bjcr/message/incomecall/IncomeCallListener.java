/*
 * Reacts to phone call state changes by forwarding them over Bluetooth to a connected wristband.
 * Each callback looks up the first connected BLE device and keeps it only when its product model
 * is "wristband" and its incoming-call alert setting allows it. It then sends the caller text when
 * the phone rings and an off-hook command when a call is answered or ends.
 */
package com.android.bjcr.message.incomecall;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.IntegrateBandSetModel;
import com.android.bjcr.util.LocalStorageUtil;

import java.util.List;

public class IncomeCallListener extends PhoneStateListener {
    private final String TAG = "蓝牙手机来电监听";
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.e(TAG,"电话状态修改");
        DeviceModel deviceModel=getConnectBandMac();
        String info = incomingNumber;
        if(deviceModel!=null){
            // A null number is replaced by the text 来电, so the band still receives a label.
            if(incomingNumber==null){
                info="来电";
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://来电铃响状态
                    Log.e(TAG, "电话响铃"+info);
                    if (deviceModel.getProductModel().equals("wristband")) {
                        WristbandHelper.getInstance().getBleConnection().sendMessage(info, 0, 100);//来电
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://通话中状态
                    Log.e(TAG, "正在通话"+info);
                    if (deviceModel.getProductModel().equals("wristband")) {
                        WristbandHelper.getInstance().getBleConnection().sendCall0ffHook();
                    }
                    break;
                // Hang-up sends the same off-hook command as answering.
                case TelephonyManager.CALL_STATE_IDLE://电话挂断状态
                    Log.e(TAG, "电话挂断"+info);
                    if (deviceModel.getProductModel().equals("wristband")) {
                        WristbandHelper.getInstance().getBleConnection().sendCall0ffHook();
                    }
                    break;

            }

        }
        // The superclass receives the substituted text, not the raw number.
        super.onCallStateChanged(state, info);
    }

    /**
     * 获取当前连接的手环
     * @return
     */
    private DeviceModel getConnectBandMac() {
        List<DeviceModel> connectMac = BjcrConstants.getConnectedBleDevice();
        // Only the first connected device is considered, even when more are connected.
        if (connectMac.size() > 0) {
            DeviceModel deviceModel = connectMac.get(0);
            if(deviceModel!=null&&deviceModel.getProductModel()!=null&&getBandShouldNotice(deviceModel)){
                return deviceModel;
            }else{
                return null;
            }
        } else {
            return null;
        }


    }
    /**
     * 获取手环消息推送开关是否打开
     * @return
     */
    private boolean getBandShouldNotice(DeviceModel deviceModel){
        switch (deviceModel.getProductModel()){
            case "wristband":
                IntegrateBandSetModel setModel = LocalStorageUtil.getIntegrateBandSetModel(deviceModel.getId());
                if(setModel!=null){
                    // Only odd incomeAlert values enable alerts: 1 or 3 give true, 0 or 2 give
                    // false; when no settings are saved, alerts are on by default.
                    return setModel.getIncomeAlert() % 2 == 1;
                }else{
                    return true;
                }

        }
        // Any other product model never receives call alerts.
        return false;
    }
}
