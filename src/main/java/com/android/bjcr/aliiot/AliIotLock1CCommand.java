/*
 * Turns one lock model's settings and record lists into LinkKit value maps and hands them to the
 * AliIotHelper singleton. Single-setting senders each put one key in a fresh map and post it as a
 * property through reportDevInfo. The list senders wrap each record as a struct inside an array,
 * and two of them post it as the "dataUpload" event through reportDevEvent. Every sender inherits
 * that helper's one-retry behaviour and its unchecked use of the callback, so callers must pass a
 * non-null callback.
 */
package com.android.bjcr.aliiot;

import android.util.Log;

import com.aliyun.alink.linksdk.tmp.device.payload.ValueWrapper;
import com.android.bjcr.model.lock1c.LockMSSetModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliIotLock1CCommand {

    public static void sendAdminKeyData(String adminKey,
                                        final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        // Concatenating with "" converts a null adminKey into the text "null" instead of failing.
        map.put("adminKey", new ValueWrapper.StringValueWrapper(adminKey + ""));

        Log.e("阿里IOT上传信息", "adminKey");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    /**
     * Posts all six settings nested in one struct under "deviceSettings", so a single report
     * covers them. The senders below post the same keys individually at the top level.
     */
    public static void sendDeviceSettingsData(LockMSSetModel model, final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        Map<String, ValueWrapper> map2 = new HashMap();
        map2.put("unlockVoice", new ValueWrapper.IntValueWrapper(model.getUnlockVoice()));
        map2.put("volumeSize", new ValueWrapper.IntValueWrapper(model.getVolumeSize()));
        map2.put("language", new ValueWrapper.IntValueWrapper(model.getLanguage()));
        map2.put("antiPryingAlarm", new ValueWrapper.IntValueWrapper(model.getAntiPryingAlarm()));
        map2.put("awaysOpen", new ValueWrapper.IntValueWrapper(model.getAwaysOpen()));
        map2.put("softwareVersion", new ValueWrapper.StringValueWrapper(model.getSoftwareVersion()));

        map.put("deviceSettings", new ValueWrapper.StructValueWrapper(map2));

        Log.e("阿里IOT上传信息", "deviceSettings");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    /**
     * From here on, each setting sender posts a single top-level key whose name matches the
     * setting, as one property report.
     */
    public static void sendUnlockVoiceData(int unlockVoice,
                                           final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("unlockVoice", new ValueWrapper.IntValueWrapper(unlockVoice));

        Log.e("阿里IOT上传信息", "unlockVoice");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendVolumeSizeData(int volumeSize,
                                          final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("volumeSize", new ValueWrapper.IntValueWrapper(volumeSize));

        Log.e("阿里IOT上传信息", "volumeSize");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendLanguageData(int language,
                                        final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("language", new ValueWrapper.IntValueWrapper(language));

        Log.e("阿里IOT上传信息", "language");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendAntiPryingAlarmData(int antiPryingAlarm,
                                               final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("antiPryingAlarm", new ValueWrapper.IntValueWrapper(antiPryingAlarm));

        Log.e("阿里IOT上传信息", "antiPryingAlarm");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendSoftwareVersionData(String softwareVersion,
                                               final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("softwareVersion", new ValueWrapper.StringValueWrapper(softwareVersion));

        Log.e("阿里IOT上传信息", "softwareVersion");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendAwaysOpenData(int awaysOpen,
                                         final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        map.put("awaysOpen", new ValueWrapper.IntValueWrapper(awaysOpen));

        Log.e("阿里IOT上传信息", "awaysOpen");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    /**
     * Produces one struct per record in list order. An empty list posts an empty array, while a
     * null list throws when the loop starts.
     */
    public static void sendUnlockTypeListData(List<MSDiaryRecordModel> list,
                                              final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();
        ValueWrapper.ArrayValueWrapper arrayValueWrapper = new ValueWrapper.ArrayValueWrapper();
        for (MSDiaryRecordModel model : list) {
            Map<String, ValueWrapper> map2 = new HashMap();
            // The key is named infoType but is filled from the model's unlock type.
            map2.put("infoType", new ValueWrapper.IntValueWrapper(model.getUnlockType()));
            map2.put("infoRoleType", new ValueWrapper.IntValueWrapper(model.getInfoRoleType()));
            map2.put("infoCode", new ValueWrapper.IntValueWrapper(model.getInfoCode()));
            // A null title is sent as an empty string so the struct always carries the key.
            String title = model.getTitle() == null ? "" : model.getTitle();
            map2.put("title", new ValueWrapper.StringValueWrapper(title));
            ValueWrapper.StructValueWrapper structValueWrapper = new ValueWrapper.StructValueWrapper(map2);
            arrayValueWrapper.add(structValueWrapper);
        }
        map.put("unlockTypeList", arrayValueWrapper);

        Log.e("阿里IOT上传信息", "unlockTypeList");
        AliIotHelper.getInstance().reportDevInfo(map, aliIotCallback);
    }

    public static void sendUnlockTypeChangeListData(List<MSDiaryRecordModel> list,
                                                    final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();

        ValueWrapper.ArrayValueWrapper arrayValueWrapper = new ValueWrapper.ArrayValueWrapper();
        for (MSDiaryRecordModel model : list) {
            Map<String, ValueWrapper> map2 = new HashMap();
            map2.put("infoType", new ValueWrapper.IntValueWrapper(model.getUnlockType()));
            map2.put("infoRoleType", new ValueWrapper.IntValueWrapper(model.getInfoRoleType()));
            map2.put("infoCode", new ValueWrapper.IntValueWrapper(model.getInfoCode()));
            // A zero time is replaced with the current milliseconds and written back into the
            // caller's model. Sending the same list again therefore reuses that stamp instead of
            // taking a new one.
            if (model.getTime() == 0) {
                model.setTime(System.currentTimeMillis());
            }
            // The time is sent as its decimal text, for example 1700000000000 becomes
            // "1700000000000", not as a number.
            map2.put("recordTime", new ValueWrapper.StringValueWrapper(model.getTime() + ""));
            String title = model.getTitle() == null ? "" : model.getTitle();
            map2.put("title", new ValueWrapper.StringValueWrapper(title));
            // flag appears only in this change list, not in the plain unlock-type list or the log
            // list.
            map2.put("flag", new ValueWrapper.IntValueWrapper(model.getFlag()));
            ValueWrapper.StructValueWrapper structValueWrapper = new ValueWrapper.StructValueWrapper(map2);
            arrayValueWrapper.add(structValueWrapper);
        }
        map.put("unlockTypeChangeList", arrayValueWrapper);

        Log.e("阿里IOT上传信息", "unlockTypeChangeList");
        // Sent as an event under the "dataUpload" identifier rather than as a property, unlike the
        // unlock-type list above.
        AliIotHelper.getInstance().reportDevEvent("dataUpload", map, aliIotCallback);
    }

    /**
     * Builds the same record structs as the change list but without title and flag, and posts them
     * under the key "deviceLogList" rather than a key named after the method.
     */
    public static void sendLogHistoryListData(List<MSDiaryRecordModel> list,
                                              final AliIotCallback aliIotCallback) {
        Map<String, ValueWrapper> map = new HashMap();

        ValueWrapper.ArrayValueWrapper arrayValueWrapper = new ValueWrapper.ArrayValueWrapper();
        for (MSDiaryRecordModel model : list) {
            Map<String, ValueWrapper> map2 = new HashMap();
            map2.put("infoType", new ValueWrapper.IntValueWrapper(model.getUnlockType()));
            map2.put("infoRoleType", new ValueWrapper.IntValueWrapper(model.getInfoRoleType()));
            map2.put("infoCode", new ValueWrapper.IntValueWrapper(model.getInfoCode()));
            // Same zero-time defaulting as in the change list, including the write-back into the
            // caller's model.
            if (model.getTime() == 0) {
                model.setTime(System.currentTimeMillis());
            }
            map2.put("recordTime", new ValueWrapper.StringValueWrapper(model.getTime() + ""));
            ValueWrapper.StructValueWrapper structValueWrapper = new ValueWrapper.StructValueWrapper(map2);
            arrayValueWrapper.add(structValueWrapper);
        }
        map.put("deviceLogList", arrayValueWrapper);

        Log.e("阿里IOT上传信息", "deviceLogList");
        // Shares the "dataUpload" event identifier with the change list. The two are told apart
        // only by their top-level key.
        AliIotHelper.getInstance().reportDevEvent("dataUpload", map, aliIotCallback);
    }
}
