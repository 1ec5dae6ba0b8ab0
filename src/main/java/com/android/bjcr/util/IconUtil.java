/*
 * Maps device type strings and room icon numbers to drawable resource ids in R.mipmap. Device
 * types are matched as exact strings. Room icons are numbers 1 to 17, each with a normal and a
 * selected image, and any other number falls back to image 0. The two-argument getRoomIcon chooses
 * between the two room tables by selection state.
 */
package com.android.bjcr.util;

import com.android.bjcr.R;

public class IconUtil {
    /**
     * A type that StringUtil.isEmpty accepts gives dev_band, while an unknown type or wristband
     * gives dev_integrate_band; matching is case-sensitive, so SmartLock counts as unknown.
     */
    public static int getDeviceIcon(String DeviceType) {
        if (StringUtil.isEmpty(DeviceType)) {
            return R.mipmap.dev_band;
        }
        switch (DeviceType) {
            case "smartlock":
                return R.mipmap.dev_lock_ms;
            case "smartlock_1s":
                return R.mipmap.dev_lock;
            case "gateway_1c":
                return R.mipmap.dev_gateway;
            case "onoff_switch_n1":
                return R.mipmap.dev_scene_switch;
            case "door_n1":
                return R.mipmap.dev_sensor_magnetism;
            case "temp_rh_n1":
                return R.mipmap.dev_sensor_temp_humi;
            case "person_ir_n1":
                return R.mipmap.dev_sensor_infrared;
            case "gas_n1":
                return R.mipmap.dev_sensor_gas;
            case "smoke_n1":
                return R.mipmap.dev_sensor_smoke;
            case "waterleak_n1":
                return R.mipmap.dev_sensor_water_immersion;
            case "waterPurifier_1s":
                return R.mipmap.dev_water_purifier;
            // wristband shares the default path and reaches the dev_integrate_band return below
            // the switch.
            case "wristband":
            default:
                break;
        }

        return R.mipmap.dev_integrate_band;
    }

    /**
     * E.g. (5, true) returns icon_room_select_5 and (5, false) returns icon_room_5.
     */
    public static int getRoomIcon(int Icon, boolean IsSelected) {
        if (IsSelected) {
            return getRoomSelectIcon(Icon);
        }
        return getRoomIcon(Icon);
    }

    /**
     * Numbers 1 to 17 map to the icon_room image of the same number; 0, negatives and values above
     * 17 give icon_room_0.
     */
    public static int getRoomIcon(int Icon) {
        switch (Icon) {
            case 1:
                return R.mipmap.icon_room_1;
            case 2:
                return R.mipmap.icon_room_2;
            case 3:
                return R.mipmap.icon_room_3;
            case 4:
                return R.mipmap.icon_room_4;
            case 5:
                return R.mipmap.icon_room_5;
            case 6:
                return R.mipmap.icon_room_6;
            case 7:
                return R.mipmap.icon_room_7;
            case 8:
                return R.mipmap.icon_room_8;
            case 9:
                return R.mipmap.icon_room_9;
            case 10:
                return R.mipmap.icon_room_10;
            case 11:
                return R.mipmap.icon_room_11;
            case 12:
                return R.mipmap.icon_room_12;
            case 13:
                return R.mipmap.icon_room_13;
            case 14:
                return R.mipmap.icon_room_14;
            case 15:
                return R.mipmap.icon_room_15;
            case 16:
                return R.mipmap.icon_room_16;
            case 17:
                return R.mipmap.icon_room_17;
            default:
                return R.mipmap.icon_room_0;
        }
    }
    /**
     * Uses the same numbering as getRoomIcon but returns the selected images, e.g. 18 gives
     * icon_room_select_0.
     */
    public static int getRoomSelectIcon(int Icon) {
        switch (Icon) {
            case 1:
                return R.mipmap.icon_room_select_1;
            case 2:
                return R.mipmap.icon_room_select_2;
            case 3:
                return R.mipmap.icon_room_select_3;
            case 4:
                return R.mipmap.icon_room_select_4;
            case 5:
                return R.mipmap.icon_room_select_5;
            case 6:
                return R.mipmap.icon_room_select_6;
            case 7:
                return R.mipmap.icon_room_select_7;
            case 8:
                return R.mipmap.icon_room_select_8;
            case 9:
                return R.mipmap.icon_room_select_9;
            case 10:
                return R.mipmap.icon_room_select_10;
            case 11:
                return R.mipmap.icon_room_select_11;
            case 12:
                return R.mipmap.icon_room_select_12;
            case 13:
                return R.mipmap.icon_room_select_13;
            case 14:
                return R.mipmap.icon_room_select_14;
            case 15:
                return R.mipmap.icon_room_select_15;
            case 16:
                return R.mipmap.icon_room_select_16;
            case 17:
                return R.mipmap.icon_room_select_17;
            default:
                return R.mipmap.icon_room_select_0;
        }
    }
}
