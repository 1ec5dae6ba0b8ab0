/*
 * Chooses the BaseDeviceItem subclass for a device from its product model string and builds it
 * with the caller's arguments. Each constructor renders its tile at once. A null product model
 * maps to the wristband item. Any string not listed falls through to AddDeviceItem, which renders
 * as the add-device button.
 */
package com.android.bjcr.item.device;

import android.content.Context;

import com.android.bjcr.model.DeviceModel;

/**
 * 根据型号判断使用哪一个设备Item
 */
public class DeviceItemFactory {
    public static BaseDeviceItem getDeviceItem(Context context, DeviceModel model, boolean showRoom, boolean clickable) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (model.getProductModel() == null)
            return new WristbandDeviceItem(context, model, showRoom, clickable);
        // A String switch matches with equals, so matching is exact and case-sensitive; for
        // example, "Smartlock" reaches the AddDeviceItem fallback.
        switch (model.getProductModel()) {
            case "smartlock":
                return new LockMSDeviceItem(context, model, showRoom, clickable);
            case "door_n1":
                return new GateMagnetismDeviceItem(context, model, showRoom, clickable);
            case "person_ir_n1":
                return new InfraredDeviceItem(context, model, showRoom, clickable);
            case "smoke_n1":
                return new SmokeDeviceItem(context, model, showRoom, clickable);
            case "onoff_switch_n1":
                return new SceneSwitchDeviceItem(context, model, showRoom, clickable);
            case "gateway_1c":
                return new GatewayDeviceItem(context, model, showRoom, clickable);
            case "smartlock_1s":
                return new LockJLDeviceItem(context, model, showRoom, clickable);
            case "wristband":
                return new WristbandDeviceItem(context, model, showRoom, clickable);
            case "temp_rh_n1":
                return new TempHumidityDeviceItem(context, model, showRoom, clickable);
            case "waterPurifier_1s":
                return new WaterPurifierDeviceItem(context, model, showRoom, clickable);
            case "gas_n1":
                return new GasDeviceItem(context, model, showRoom, clickable);
            case "waterleak_n1":
                return new WaterImmersionDeviceItem(context, model, showRoom, clickable);
        }
        return new AddDeviceItem(context, model, showRoom, clickable);
    }
}
