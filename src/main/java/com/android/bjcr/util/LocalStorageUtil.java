/*
 * Maps the app's settings, login session data, cached lists and currently selected models onto
 * named entries in LocalStorage, with one static put/get pair per entry. Plain strings, booleans
 * and longs go straight to LocalStorage. Models and lists are turned into JSON by Gson on write
 * and parsed back on read, where empty text or malformed JSON yields null instead of an exception.
 * Several entries are keyed by a prefix plus a numeric id, so each user, device or lock keeps a
 * separate value. removeUserData clears a fixed set of session keys, and removeAll delegates a
 * full wipe to LocalStorage.
 */
package com.android.bjcr.util;

import com.android.bjcr.localstotage.LocalStorage;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.PositionModel;
import com.android.bjcr.model.coffee.CoffeeStoreModel;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.CommunityModel1;
import com.android.bjcr.model.find.FindCityModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.model.integrateband.IntegrateBandSetModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 本地缓存工具类
 */
public class LocalStorageUtil {

    /**
     * Each constant is the literal key name used in LocalStorage, so changing any of these strings
     * makes values already saved under the old name unreachable. USER_HEAD,
     * INTEGRATE_BAND_SET_MODEL, LOCK_MS_ONCE_TIME_PSD, LOCK_MS_ONCE_TIME_PSD_TIME and
     * JL_ADMIN_PASSWORD are only used as prefixes with an id appended.
     */
    private static String CAN_CHANGE_URL = "CAN_CHANGE_URL";    // 是否可以修改URL，在设置中为true
    private static String NO_FIRST_START = "NO_FIRST_START";    // 不是首次启动

    private static String BJCR_TOKEN = "BJCR_TOKEN";        // 登录token
    private static String USER_MOBILE = "USER_MOBILE";      // 登录用户手机号
    private static String USER_HEAD = "USER_HEAD";          // 登录用户头像
    private static String USER_INFO = "USER_INFO";          // 登录用户model信息
    private static String USER_DEVICE_LIST = "USER_DEVICE_LIST";        // 用户设备列表
    private static String USER_HOME_LIST = "USER_HOME_LIST";            // 用户家庭列表
    private static String HOME_INFO_MODEL = "HOME_INFO_MODEL";          // 当前选中的家庭Model
    private static String HOME_DEVICE_LIST = "HOME_DEVICE_LIST";        // 家庭设备列表
    private static String HOME_SUB_DEVICE_LIST = "HOME_SUB_DEVICE_LIST";// 家庭-开关面板-子设备列表
    private static String HOME_ROOM_LIST = "HOME_ROOM_LIST";            // 家庭房间列表
    private static String INTEGRATE_BAND_SET_MODEL = "INTEGRATE_BAND_SET_MODEL";    // 绑定的一体设备的设置Model
    private static String SHOP_STORE_MODEL = "SHOP_STORE_MODEL";                    // 商城当前选中门店
    private static String COMMUNITY_BOUND_MODEL = "COMMUNITY_BOUND_MODEL";          // 用户当前选择的绑定小区Model
    private static String SEARCH_HISTORY_SHOP_GOODS = "SEARCH_HISTORY_SHOP_GOODS";  // 商城搜索历史
    private static String LOCK_MS_ONCE_TIME_PSD = "LOCK_MS_ONCE_TIME_PSD";          // 码上解锁一次性密码
    private static String LOCK_MS_ONCE_TIME_PSD_TIME = "LOCK_MS_ONCE_TIME_PSD_TIME";// 码上解锁一次性密码有效期时间戳

    private static String MALL_HOST = "MALL_HOST";              //自己的商城IP
    private static String COFFEE_MALL_STORE = "COFFEE_MALL_STORE";  //咖啡机站点
    private static String JL_ADMIN_PASSWORD = "JL_ADMIN_PASSWORD";//水机 管理员密码
    private static String SCAN_QR_CODE_RESULT = "SCAN_QR_CODE_RESULT";//扫码结果
    private static String FIND_CITY = "FIND_CITY";//慢直播，当前所在城市
    private static String COMMUNITY_MODEL = "COMMUNITY_MODEL";
    private static String QST_INFO_MODEL = "QST_INFO_MODEL";
    private static String LOCAL_POSITION = "LOCAL_POSITION";
    private static String SELECT_POSITION_WASH_CAR = "SELECT_POSITION_WASH_CAR";



    /**
     * set是否可以修改url
     */
    public static boolean putCanChangeUrl(boolean val) {
        return LocalStorage.putBoolean(CAN_CHANGE_URL, val);
    }

    /**
     * get是否可以修改url
     */
    public static boolean getCanChangeUrl() {
        return LocalStorage.getBoolean(CAN_CHANGE_URL);
    }

    /**
     * 不是第一次启动
     */
    public static boolean putNoFirstStart() {
        // Only ever writes true. Nothing in this class sets the flag back to false, and no method
        // here removes the key except through removeAll.
        return LocalStorage.putBoolean(NO_FIRST_START, true);
    }

    /**
     * 不是第一次启动
     */
    public static boolean getNoFirstStart() {
        return LocalStorage.getBoolean(NO_FIRST_START);
    }

    /**
     * set用户头像
     */
    public static boolean putUserHead(long userId, String url) {
        // The key is the prefix with the id appended as decimal text, e.g. userId 42 gives
        // USER_HEAD42, so every user keeps a separate avatar entry.
        return LocalStorage.putString(USER_HEAD + userId, url);
    }

    /**
     * get用户头像
     */
    public static String getUserHead(long userId) {
        return LocalStorage.getString(USER_HEAD + userId);
    }

    /**
     * set登录用户手机号
     */
    public static boolean putUserMobile(String mobile) {
        return LocalStorage.putString(USER_MOBILE, mobile);
    }

    /**
     * get登录用户手机号
     */
    public static String getUserMobile() {
        return LocalStorage.getString(USER_MOBILE);
    }

    /**
     * remove登录用户手机号
     */
    public static boolean removeUserMobile() {
        // Deletes just this one key; the token and the user model stay until they are removed
        // separately or by removeUserData.
        return LocalStorage.removeKeys(USER_MOBILE);
    }

    /**
     * set用户token
     */
    public static boolean putBjcrToken(String token) {
        return LocalStorage.putString(BJCR_TOKEN, token);
    }

    /**
     * get用户token
     */
    public static String getBjcrToken() {
        return LocalStorage.getString(BJCR_TOKEN);
    }

    /**
     * remove用户token
     */
    public static boolean removeBjcrToken() {
        return LocalStorage.removeKeys(BJCR_TOKEN);
    }

    /**
     * set登录用户model
     */
    public static boolean putUserInfoModel(UserInfoModel model) {
        // Serializes the whole model as JSON; a null model becomes the text null, which
        // getUserInfoModel parses back to null.
        String modelJson = new Gson().toJson(model);
        return LocalStorage.putString(USER_INFO, modelJson);
    }

    /**
     * get登录用户model
     */
    public static UserInfoModel getUserInfoModel() {
        UserInfoModel model = null;
        String modelJson = LocalStorage.getString(USER_INFO);
        // Parsing is attempted only for text that StringUtil.isEmpty does not report as empty, so
        // a missing entry returns null without touching Gson.
        if (!StringUtil.isEmpty(modelJson)) {
            Type type = new TypeToken<UserInfoModel>() {
            }.getType();
            try {
                // Malformed JSON is caught and turned into null, so callers get null both when
                // there is no entry and when the entry is corrupt; other runtime exceptions are
                // not caught here.
                model = new Gson().fromJson(modelJson, type);
            } catch (JsonSyntaxException e) {
                model = null;
            }
        }
        return model;
    }
    /**
     * set用户设备列表
     */
    public static boolean putUserDeviceList(List<DeviceModel> list) {
        String json = "";
        // A null list writes an empty string instead of JSON. The getter only parses text that
        // StringUtil.isEmpty does not treat as empty, so it returns null rather than trying to
        // parse it.
        if (list == null) {
            // 需要删除缓存设备列表
            return LocalStorage.putString(USER_DEVICE_LIST, json);
        }

        // An empty list is stored as [] and reads back as an empty list, which callers can tell
        // apart from the null returned when nothing is cached.
        json = new Gson().toJson(list);
        return LocalStorage.putString(USER_DEVICE_LIST, json);
    }

    /**
     * get用户设备列表
     */
    public static List<DeviceModel> getUserDeviceList() {
        List<DeviceModel> list = null;
        String json = LocalStorage.getString(USER_DEVICE_LIST);
        if (!StringUtil.isEmpty(json)) {
            Type type = new TypeToken<List<DeviceModel>>() {
            }.getType();
            try {
                // Same pattern as getUserInfoModel, but the TypeToken carries the generic
                // List<DeviceModel> type so Gson builds DeviceModel elements instead of generic
                // maps.
                list = new Gson().fromJson(json, type);
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list;
    }

    /**
     * set用户智能家庭列表
     */
    public static boolean putUserHomeList(List<HomeInfoModel> list) {
        String json = "";
        // Same null handling as putUserDeviceList: null writes an empty string, and anything else
        // is stored as a JSON array.
        if (list == null) {
            // 需要删除缓存用户智能家庭列表
            return LocalStorage.putString(USER_HOME_LIST, json);
        }

        json = new Gson().toJson(list);
        return LocalStorage.putString(USER_HOME_LIST, json);
    }

    /**
     * get用户智能家庭列表
     */
    public static List<HomeInfoModel> getUserHomeList() {
        List<HomeInfoModel> list = null;
        String json = LocalStorage.getString(USER_HOME_LIST);
        if (!StringUtil.isEmpty(json)) {
            Type type = new TypeToken<List<HomeInfoModel>>() {
            }.getType();
            try {
                list = new Gson().fromJson(json, type);
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list;
    }

    /**
     * set当前选中的家庭Model
     */
    public static boolean putHomeInfoModel(HomeInfoModel model) {
        // Overwrites the previously selected home; removeUserData also clears this key, so the
        // selection is dropped along with the session data.
        String modelJson = new Gson().toJson(model);
        return LocalStorage.putString(HOME_INFO_MODEL, modelJson);
    }

    /**
     * get当前选中的家庭Model
     */
    public static HomeInfoModel getHomeInfoModel() {
        HomeInfoModel model = null;
        String modelJson = LocalStorage.getString(HOME_INFO_MODEL);
        if (!StringUtil.isEmpty(modelJson)) {
            Type type = new TypeToken<HomeInfoModel>() {
            }.getType();
            try {
                // Returns null when nothing is stored or the stored text is not valid JSON for
                // HomeInfoModel.
                model = new Gson().fromJson(modelJson, type);
            } catch (JsonSyntaxException e) {
                model = null;
            }
        }
        return model;
    }

    /**
     * set当前选中的商城门店
     */
    public static boolean putShopStoreModel(StoreModel model) {
        // The store selection is a single shared key, not per user, and removeUserData does not
        // list it, so it is kept across that cleanup.
        String modelJson = new Gson().toJson(model);
        return LocalStorage.putString(SHOP_STORE_MODEL, modelJson);
    }

    /**
     * get当前选中的商城门店
     */
    public static StoreModel getShopStoreModel() {
        StoreModel model = null;
        String modelJson = LocalStorage.getString(SHOP_STORE_MODEL);
        if (!StringUtil.isEmpty(modelJson)) {
            Type type = new TypeToken<StoreModel>() {
            }.getType();
            try {
                model = new Gson().fromJson(modelJson, type);
            } catch (JsonSyntaxException e) {
                model = null;
            }
        }
        return model;
    }

    /**
     * set用户当前选择的绑定小区Model
     */
    public static boolean putCommunityBoundModel(CommunityBoundModel model) {
        // Same single-key JSON storage as the store selection; removeUserData does not touch this
        // key either.
        String modelJson = new Gson().toJson(model);
        return LocalStorage.putString(COMMUNITY_BOUND_MODEL, modelJson);
    }

    /**
     * get用户当前选择的绑定小区Model
     */
    public static CommunityBoundModel getCommunityBoundModel() {
        CommunityBoundModel model = null;
        String modelJson = LocalStorage.getString(COMMUNITY_BOUND_MODEL);
        if (!StringUtil.isEmpty(modelJson)) {
            Type type = new TypeToken<CommunityBoundModel>() {
            }.getType();
            try {
                model = new Gson().fromJson(modelJson, type);
            } catch (JsonSyntaxException e) {
                model = null;
            }
        }
        return model;
    }

    /**
     * set商城搜索历史
     */
    public static boolean putSearchShopGoodsHistory(List<String> list) {
        // The entire history list is rewritten on each call and keeps its element order as a JSON
        // array. A null list is stored as the text null, which the getter reads back as null.
        String listJson = new Gson().toJson(list);
        return LocalStorage.putString(SEARCH_HISTORY_SHOP_GOODS, listJson);
    }

    /**
     * get商城搜索历史
     */
    public static List<String> getSearchShopGoodsHistory() {
        List<String> list = null;
        String listJson = LocalStorage.getString(SEARCH_HISTORY_SHOP_GOODS);
        if (!StringUtil.isEmpty(listJson)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            try {
                list = new Gson().fromJson(listJson, type);
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list;
    }

    /**
     * 保存家庭设备列表
     */
    public static boolean putHomeDeviceList(List<DeviceModel> list) {
        String json = "";
        // Unlike putHomeSubDeviceList and putHomeRoomList, a null list here writes an empty string
        // rather than the JSON text null. Both forms end up as a null result from the matching
        // getter.
        if (null == list) {
            //需要删除缓存设备列表
            return LocalStorage.putString(HOME_DEVICE_LIST, json);
        }
        json = new Gson().toJson(list);
        return LocalStorage.putString(HOME_DEVICE_LIST, json);
    }

    /**
     * 获取家庭设备列表
     */
    public static List<DeviceModel> getHomeDeviceList() {
        List<DeviceModel> list = null;
        String json = LocalStorage.getString(HOME_DEVICE_LIST);
        if (!StringUtil.isEmpty(json)) {
            Type type = new TypeToken<List<DeviceModel>>() {
            }.getType();
            try {
                // Parses into DeviceModel elements via the generic TypeToken; malformed JSON
                // yields null.
                list = new Gson().fromJson(json, type);
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list;
    }

    /**
     * set开关面板-子设备列表
     */
    public static boolean putHomeSubDeviceList(List<SubDevModel> list) {
        String listJson = new Gson().toJson(list);
        return LocalStorage.putString(HOME_SUB_DEVICE_LIST, listJson);
    }

    /**
     * get开关面板-子设备列表
     */
    public static List<SubDevModel> getHomeSubDeviceList() {
        List<SubDevModel> list = null;
        String listJson = LocalStorage.getString(HOME_SUB_DEVICE_LIST);
        if (!StringUtil.isEmpty(listJson)) {
            Type type = new TypeToken<List<SubDevModel>>() {
            }.getType();
            try {
                // Returns null alike for an empty entry, for stored null text and for malformed
                // JSON.
                list = new Gson().fromJson(listJson, type);
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list;
    }

    /**
     * 保存家庭房间列表
     */
    public static boolean putHomeRoomList(List<RoomInfoModel> list) {
        // No null check here: a null list is stored as the text null, and getHomeRoomList reads
        // that back as null.
        String json = new Gson().toJson(list);
        return LocalStorage.putString(HOME_ROOM_LIST, json);
    }

    /**
     * 获取家庭房间列表
     */
    public static List<RoomInfoModel> getHomeRoomList() {
        List<RoomInfoModel> list = null;
        String json = LocalStorage.getString(HOME_ROOM_LIST);
        if (!StringUtil.isEmpty(json)) {
            Type type = new TypeToken<List<RoomInfoModel>>() {
            }.getType();
            try {
                list = new Gson().fromJson(json, type);
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list;
    }

    /**
     * set一体设备的设置
     */
    public static boolean putIntegrateBandSetModel(long id, IntegrateBandSetModel model) {
        String modelJson = new Gson().toJson(model);
        // Each id gets its own entry, e.g. id 5 is stored under INTEGRATE_BAND_SET_MODEL5.
        // removeIntegrateBandInfo with the same id deletes it.
        return LocalStorage.putString(INTEGRATE_BAND_SET_MODEL + id, modelJson);
    }

    /**
     * get一体设备的设置
     */
    public static IntegrateBandSetModel getIntegrateBandSetModel(long id) {
        IntegrateBandSetModel model = null;
        // Reads the same prefix+id key the setter wrote, so the id must match exactly for the
        // model to be found.
        String modelJson = LocalStorage.getString(INTEGRATE_BAND_SET_MODEL + id);
        if (!StringUtil.isEmpty(modelJson)) {
            Type type = new TypeToken<IntegrateBandSetModel>() {
            }.getType();
            try {
                model = new Gson().fromJson(modelJson, type);
            } catch (JsonSyntaxException e) {
                model = null;
            }
        }
        return model;
    }

    /**
     * remove一体设备的设置
     */
    public static boolean removeIntegrateBandInfo(long id) {
        // Removes only the entry for this id; entries saved for other ids are kept.
        return LocalStorage.removeKeys(INTEGRATE_BAND_SET_MODEL + id);
    }

    /**
     * set码上解锁一次性密码列表
     */
    public static boolean putLockMSOnceTimePsd(long sn, List<String> list) {
        String json = new Gson().toJson(list);
        // Passwords are stored per lock sn as one JSON array, replacing any earlier list for that
        // sn.
        return LocalStorage.putString(LOCK_MS_ONCE_TIME_PSD + sn, json);
    }

    /**
     * get码上解锁一次性密码列表
     */
    public static List<String> getLockMSOnceTimePsd(long sn) {
        List<String> list = null;
        String json = LocalStorage.getString(LOCK_MS_ONCE_TIME_PSD + sn);
        if (!StringUtil.isEmpty(json)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            try {
                list = new Gson().fromJson(json, type);
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list;
    }

    /**
     * 存储码上解锁一次性密码有效期的时间戳
     */
    public static boolean putLockMSOnceTimePsdTime(long sn, long time) {
        // Kept under a separate key from the password list, e.g. sn 7 uses
        // LOCK_MS_ONCE_TIME_PSD_TIME7 while the list uses LOCK_MS_ONCE_TIME_PSD7, so updating one
        // does not change the other.
        return LocalStorage.putLong(LOCK_MS_ONCE_TIME_PSD_TIME + sn, time);
    }

    /**
     * 获取码上解锁一次性密码有效期的时间戳
     */
    public static long getLockMSOnceTimePsdTime(long sn) {
        return LocalStorage.getLong(LOCK_MS_ONCE_TIME_PSD_TIME + sn);
    }

    /**
     * put咖啡机商城host
     */
    public static boolean putMallHost(String host) {
        return LocalStorage.putString(MALL_HOST, host);
    }

    /**
     * get咖啡机商城host
     */
    public static String getMallHost() {
        return LocalStorage.getString(MALL_HOST);
    }

    /**
     * put咖啡机商城选择的门店
     */
    public static boolean putCoffeeStoreModel(CoffeeStoreModel model) {
        // Serialized inline; a null model is stored as the text null, and getCoffeeStoreModel
        // reads that back as null.
        return LocalStorage.putString(COFFEE_MALL_STORE, new Gson().toJson(model));
    }

    /**
     * get咖啡机商城选择的门店
     */
    public static CoffeeStoreModel getCoffeeStoreModel() {
        CoffeeStoreModel model = null;
        String json = LocalStorage.getString(COFFEE_MALL_STORE);
        if (!StringUtil.isEmpty(json)) {
            Type type = new TypeToken<CoffeeStoreModel>() {}.getType();
            try {
                model = new Gson().fromJson(json, type);
            } catch (JsonSyntaxException e) {
                model = null;
            }
        }
        return model;
    }

    /**
     * put水机-管理员密码
     */
    public static boolean putJlAdminPassword(long devId,String adminPassword) {
        // Stored as plain text per device id, e.g. devId 3 uses JL_ADMIN_PASSWORD3, without any
        // JSON wrapping.
        return LocalStorage.putString(JL_ADMIN_PASSWORD + devId, adminPassword);
    }

    /**
     * get水机-管理员密码
     */
    public static String getJlAdminPassword(long devId) {
        return LocalStorage.getString(JL_ADMIN_PASSWORD + devId);
    }

    /**
     * put扫码结果
     */
    public static boolean putScanQrCodeResult(String result) {
        // Holds only the latest scan result; each call overwrites the previous one.
        return LocalStorage.putString(SCAN_QR_CODE_RESULT, result);
    }

    /**
     * get扫码结果
     */
    public static String getScanQrCodeResult() {
        return LocalStorage.getString(SCAN_QR_CODE_RESULT);
    }

    /**
     * put当前城市（慢直播）
     */
    public static boolean putFindCity(FindCityModel model) {
        // getFindCity returns null for empty, null-text or malformed entries, like the other model
        // getters.
        return LocalStorage.putString(FIND_CITY, new Gson().toJson(model));
    }

    /**
     * get当前城市（慢直播）
     */
    public static FindCityModel getFindCity() {
        FindCityModel model = null;
        String json = LocalStorage.getString(FIND_CITY);
        if (!StringUtil.isEmpty(json)) {
            Type type = new TypeToken<FindCityModel>() {}.getType();
            try {
                model = new Gson().fromJson(json, type);
            } catch (JsonSyntaxException e) {
                model = null;
            }
        }
        return model;
    }

    public static boolean putCommunityModel(CommunityModel model) {
        return LocalStorage.putString(COMMUNITY_MODEL, new Gson().toJson(model));
    }

    public static CommunityModel getCommunityModel() {
        CommunityModel model = null;
        String json = LocalStorage.getString(COMMUNITY_MODEL);
        if (!StringUtil.isEmpty(json)) {
            try {
                // Passes the class directly instead of a TypeToken, which is enough because the
                // target type has no generic parameters; the null handling matches the other
                // getters.
                model = new Gson().fromJson(json, CommunityModel.class);
            } catch (JsonSyntaxException e) {
                model = null;
            }
        }
        return model;
    }

    public static boolean putQstInfoModel(CommunityModel1 model) {
        return LocalStorage.putString(QST_INFO_MODEL, new Gson().toJson(model));
    }

    /**
     * Both positions use PositionModel JSON but separate keys, so the local position and the
     * wash-car selection never overwrite each other.
     */
    public static boolean putLocalPosition(PositionModel model) {
        return LocalStorage.putString(LOCAL_POSITION, new Gson().toJson(model));
    }

    public static boolean putSelectPositionWashCar(PositionModel model) {
        return LocalStorage.putString(SELECT_POSITION_WASH_CAR, new Gson().toJson(model));
    }

    /**
     * The boolean result of removeKeys is discarded here, so callers cannot tell whether the
     * removal succeeded.
     */
    public static void removeSelectPositionWashCar() {
        LocalStorage.removeKeys(SELECT_POSITION_WASH_CAR);
    }

    /**
     * 清除用户数据
     */
    public static void removeUserData(){
        // Clears the six listed session keys in one call. The device, room and sub-device lists,
        // the selected store and community, and every prefix+id entry are not among them and
        // remain stored.
        LocalStorage.removeKeys(USER_MOBILE,USER_HEAD,BJCR_TOKEN,USER_INFO,HOME_INFO_MODEL,USER_HOME_LIST);
    }

    /**
     * 删除所有缓存
     */
    public static void removeAll() {
        // Delegates wholesale clearing to LocalStorage.removeAll; it is the only method here whose
        // scope is not a fixed list of keys.
        LocalStorage.removeAll();
    }
}
