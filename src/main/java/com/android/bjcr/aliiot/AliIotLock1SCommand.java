/*
 * Builds property and event payloads for another lock model and passes them to the AliIotHelper
 * singleton. Nine senders each post a single integer under their own key through reportDevInfo.
 * The list sender posts one struct per unlock record as the "messageNotification" event through
 * reportDevEvent, so it goes through the same one-retry path. The callback is required, because
 * the helper calls it without checking for null.
 */
package com.android.bjcr.aliiot;

import android.util.Log;

import com.aliyun.alink.linksdk.tmp.device.payload.ValueWrapper;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliIotLock1SCommand {

    /**
     * Each single-value sender builds a one-entry map named after its setting and posts it as a
     * property report.
     */
    public static void sendIsLeasingMode(int isLeasingMode, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("isLeasingMode", new ValueWrapper.IntValueWrapper(isLeasingMode));

        Log.e("阿里IOT上传信息", "isLeasingMode");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendIsOftenOpenDoor(int isOftenOpenDoor, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("isOftenOpenDoor", new ValueWrapper.IntValueWrapper(isOftenOpenDoor));

        Log.e("阿里IOT上传信息", "isOftenOpenDoor");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendKeyVolume(int keyVolume, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("keyVolume", new ValueWrapper.IntValueWrapper(keyVolume));

        Log.e("阿里IOT上传信息", "keyVolume");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendBleNoticeOnOff(int bleNoticeOnOff, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("bleNoticeOnOff", new ValueWrapper.IntValueWrapper(bleNoticeOnOff));

        Log.e("阿里IOT上传信息", "bleNoticeOnOff");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendElectronicAntiOnOff(int electronicAntiOnOff, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("electronicAntiOnOff", new ValueWrapper.IntValueWrapper(electronicAntiOnOff));

        Log.e("阿里IOT上传信息", "electronicAntiOnOff");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendElectronicKeyOnOff(int electronicKeyOnOff, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("electronicKeyOnOff", new ValueWrapper.IntValueWrapper(electronicKeyOnOff));

        Log.e("阿里IOT上传信息", "electronicKeyOnOff");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendVoiceOnOff(int voiceOnOff, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("voiceOnOff", new ValueWrapper.IntValueWrapper(voiceOnOff));

        Log.e("阿里IOT上传信息", "voiceOnOff");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    /**
     * Uses the same "volumeSize" key as the other lock's sender, and both go through the same
     * helper.
     */
    public static void sendVolumeSize(int volumeSize, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("volumeSize", new ValueWrapper.IntValueWrapper(volumeSize));

        Log.e("阿里IOT上传信息", "volumeSize");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendPowerLevel(int powerLevel, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("powerLevel", new ValueWrapper.IntValueWrapper(powerLevel));

        Log.e("阿里IOT上传信息", "powerLevel");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    /**
     * Each record becomes a struct of eleven fields in list order. An empty list posts an empty
     * array.
     */
    public static void sendUnlockTypeChangeListData(List<OpelLockInfoModel> list, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();

        ValueWrapper.ArrayValueWrapper arrayValueWrapper = new ValueWrapper.ArrayValueWrapper();
        for (OpelLockInfoModel model : list) {
            Map<String, ValueWrapper> map2 = new HashMap();
            map2.put("infoType", new ValueWrapper.IntValueWrapper(model.getInfoType()));
            map2.put("infoRoleType", new ValueWrapper.IntValueWrapper(model.getInfoRoleType()));
            map2.put("infoCode", new ValueWrapper.IntValueWrapper(model.getInfoCode()));
            // When StringUtil.isEmpty reports the title empty, an empty string is sent in its
            // place so the key is always present.
            if (StringUtil.isEmpty(model.getTitle())) {
                map2.put("title", new ValueWrapper.StringValueWrapper(""));
            } else {
                map2.put("title", new ValueWrapper.StringValueWrapper(model.getTitle()));
            }
            map2.put("frozen", new ValueWrapper.IntValueWrapper(model.getFrozen()));
            // Times are converted to text with + "" and wrapped as date values. Unlike the other
            // lock's lists, a zero time is sent as "0" with no defaulting, and the model is not
            // modified.
            map2.put("startTime", new ValueWrapper.DateValueWrapper(model.getStartTime() + ""));
            map2.put("endTime", new ValueWrapper.DateValueWrapper(model.getEndTime() + ""));
            map2.put("passwordType", new ValueWrapper.IntValueWrapper(model.getPasswordType()));
            // Whatever getUserId returns is sent in its string form, for example 42 becomes "42".
            map2.put("userId", new ValueWrapper.StringValueWrapper(model.getUserId() + ""));
            String userNick = StringUtil.isEmpty(model.getUserNick()) ? "" : model.getUserNick();
            map2.put("userNick", new ValueWrapper.StringValueWrapper(userNick));
            map2.put("flag", new ValueWrapper.IntValueWrapper(model.getFlag()));

            ValueWrapper.StructValueWrapper structValueWrapper = new ValueWrapper.StructValueWrapper(map2);
            arrayValueWrapper.add(structValueWrapper);
        }
        map.put("unlockTypeChangeList", arrayValueWrapper);

        Log.e("阿里IOT上传信息", "unlockTypeChangeList");
        // Uses the "messageNotification" event identifier, whereas the other lock's change list
        // uses "dataUpload".
        AliIotHelper.getInstance().reportDevEvent("messageNotification", map, aliIotCallback);
    }
}
