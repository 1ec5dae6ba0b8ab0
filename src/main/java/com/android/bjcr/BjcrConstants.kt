package com.android.bjcr

import com.android.bjcr.ble.BleHelper
import com.android.bjcr.model.DeviceModel
import com.android.bjcr.model.community.CommunityBoundModel
import com.android.bjcr.model.find.FindCityModel
import com.android.bjcr.model.gateway.SubDevModel
import com.android.bjcr.model.home.HomeInfoModel
import com.android.bjcr.model.home.RoomInfoModel
import com.android.bjcr.model.shop.StoreModel
import com.android.bjcr.model.user.UserInfoModel
import com.android.bjcr.util.LocalStorageUtil

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

import java.util.concurrent.atomic.AtomicReference

/**
 * Session values shared by the whole app: the logged-in user, the selected home with its rooms
 * and devices, the selected store and community, plus fixed addresses.
 *
 * Each cached value is read from LocalStorageUtil on first use and kept in memory afterwards, so
 * every caller gets the same objects and changes made to them are seen everywhere. A put writes
 * both the memory copy and LocalStorageUtil.
 *
 * The getters return the value as a Java platform type (through AtomicReference.get), so Kotlin
 * callers may treat it as nullable or not, as Java callers do.
 */
class BjcrConstants {

    /**
     * Holds one cached value. The loader runs once, on the first read before any put.
     */
    private class Cache<T>(private val loader: () -> T?) {
        private val ref = AtomicReference<T>()
        private var loaded = false

        @Synchronized
        fun ref(): AtomicReference<T> {
            if (!loaded) {
                ref.set(loader())
                loaded = true
            }
            return ref
        }

        @Synchronized
        fun put(value: T?) {
            ref.set(value)
            loaded = true
        }
    }

    companion object {

        /**
         * Used when neither setBaseUrl nor the system property "bjcr.baseUrl" gives an address.
         */
        private const val DEFAULT_BASE_URL = "https://api.app.example/"

        /**
         * Java system property that replaces the default server address, e.g.
         * -Dbjcr.baseUrl=http://127.0.0.1:8080/ for local runs and tests.
         */
        private const val BASE_URL_PROPERTY = "bjcr.baseUrl"

        /**
         * Aliyun OSS endpoint that uploads go to, and the public address of the bucket's files,
         * unless the system properties "bjcr.ossEndpoint" and "bjcr.ossPublicUrl" give others
         * (local runs and tests point both at the backend stand-in).
         */
        private const val DEFAULT_OSS_ENDPOINT = "https://oss-cn-beijing.aliyuncs.com"
        private const val OSS_ENDPOINT_PROPERTY = "bjcr.ossEndpoint"
        private const val DEFAULT_OSS_PUBLIC_URL = "https://img.cdn.example/"
        private const val OSS_PUBLIC_URL_PROPERTY = "bjcr.ossPublicUrl"

        @JvmField
        val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

        //H5 pages opened in BridgeWebActivity
        @JvmField
        val MALL_URL = "https://static.vendor.example/mall/#/?source=app"

        @JvmField
        val MALL_COUPONS_URL = "https://static.vendor.example/mall/#/pages/coupon/index?source=app"

        /**
         * The shop id is appended by the caller (StoreListActivity).
         */
        @JvmField
        val MALL_STORE_DETAIL_URL = "https://static.vendor.example/mall/#/pages/store/detail?source=app&shopId="

        /**
         * Format string: order id, then shop id.
         */
        @JvmField
        val MALL_ORDER_DETAIL_URL = "https://static.vendor.example/mall/#/pages/order/detail?source=app&orderId=%s&shopId=%s"

        @JvmField
        val WASH_CAR_URL = "https://static.vendor.example/car/wash/#/?source=app"

        /**
         * Cities of the find page. FragFind maps located city codes to these positions
         * (010 -> 0, 0551 -> 1, 0554 -> 2, 0558 -> 3, 0550 -> 4, 1558 -> 5, 0557 -> 6), so the
         * order must stay as it is.
         */
        @JvmField
        val FIND_CITIES = arrayOf(
            FindCityModel("010", "北京", 39.904211, 116.407395, R.mipmap.find_city_beijing),
            FindCityModel("0551", "合肥", 31.820591, 117.227219, R.mipmap.find_city_hefei),
            FindCityModel("0554", "淮南", 32.625478, 116.999933, R.mipmap.find_city_huainan),
            FindCityModel("0558", "亳州", 33.844582, 115.778676, R.mipmap.find_city_bozhou),
            FindCityModel("0550", "滁州", 32.301556, 118.316264, R.mipmap.find_city_chuzhou),
            FindCityModel("1558", "阜阳", 32.890124, 115.814504, R.mipmap.find_city_fuyang),
            FindCityModel("0557", "宿州", 33.646373, 116.964356, R.mipmap.find_city_suzhou)
        )

        private var baseUrl: String? = null

        private val userInfo = Cache<UserInfoModel> { LocalStorageUtil.getUserInfoModel() }
        private val homeInfo = Cache<HomeInfoModel> { LocalStorageUtil.getHomeInfoModel() }
        private val userHomeList = Cache<List<HomeInfoModel>> { LocalStorageUtil.getUserHomeList() }
        private val homeRoomList = Cache<List<RoomInfoModel>> { LocalStorageUtil.getHomeRoomList() }
        private val homeDeviceList = Cache<List<DeviceModel>> { LocalStorageUtil.getHomeDeviceList() }
        private val userDeviceList = Cache<List<DeviceModel>> { LocalStorageUtil.getUserDeviceList() }
        private val communityBound = Cache<CommunityBoundModel> { LocalStorageUtil.getCommunityBoundModel() }
        private val shopStore = Cache<StoreModel> { LocalStorageUtil.getShopStoreModel() }

        /**
         * Lock devices whose safe password was entered in this process; not stored.
         */
        private val passLockSafePsdIds = HashSet<Long>()

        /**
         * Communities whose weather card was closed in this process; not stored.
         */
        private val closedWeatherIds = HashSet<Long>()

        //---------- 服务器地址 ----------

        /**
         * The address set by setBaseUrl, else the system property "bjcr.baseUrl", else the
         * default server.
         */
        @JvmStatic
        fun getBaseUrl(): String {
            return baseUrl ?: System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)
        }

        @JvmStatic
        fun setBaseUrl(url: String?) {
            baseUrl = url
        }

        /** The OSS endpoint that uploads go to. */
        @JvmStatic
        fun getOssEndpoint(): String = System.getProperty(OSS_ENDPOINT_PROPERTY, DEFAULT_OSS_ENDPOINT)

        /** Where an uploaded object is served: this address followed by its object key. */
        @JvmStatic
        fun getOssPublicUrl(): String = System.getProperty(OSS_PUBLIC_URL_PROPERTY, DEFAULT_OSS_PUBLIC_URL)

        //---------- 用户 ----------

        @JvmStatic
        fun getUserInfoModel() = userInfo.ref().get()

        /**
         * Kotlin property form of getUserInfoModel (OpenDoorListActivity).
         */
        @get:JvmName("userInfoModelProp")
        val userInfoModel
            get() = getUserInfoModel()

        /**
         * null logs the user out of the cache.
         */
        @JvmStatic
        fun putUserInfoModel(model: UserInfoModel?) {
            userInfo.put(model)
            LocalStorageUtil.putUserInfoModel(model)
        }

        @JvmStatic
        fun getUserHomeList() = userHomeList.ref().get()

        @JvmStatic
        fun putUserHomeList(list: List<HomeInfoModel>?) {
            userHomeList.put(list)
            LocalStorageUtil.putUserHomeList(list)
        }

        @JvmStatic
        fun getUserDeviceList() = userDeviceList.ref().get()

        @JvmStatic
        fun putUserDeviceList(list: List<DeviceModel>?) {
            userDeviceList.put(list)
            LocalStorageUtil.putUserDeviceList(list)
        }

        //---------- 当前家庭 ----------

        @JvmStatic
        fun getHomeInfoModel() = homeInfo.ref().get()

        @JvmStatic
        fun putHomeInfoModel(model: HomeInfoModel?) {
            homeInfo.put(model)
            LocalStorageUtil.putHomeInfoModel(model)
        }

        @JvmStatic
        fun getHomeRoomList() = homeRoomList.ref().get()

        @JvmStatic
        fun putHomeRoomList(list: List<RoomInfoModel>?) {
            homeRoomList.put(list)
            LocalStorageUtil.putHomeRoomList(list)
        }

        /**
         * Devices of the current home. After the gateway sub-devices are loaded it also holds one
         * entry per sub-device, with the gateway id in gateWayId.
         */
        @JvmStatic
        fun getHomeDeviceList() = homeDeviceList.ref().get()

        @JvmStatic
        fun putHomeDeviceList(list: List<DeviceModel>?) {
            homeDeviceList.put(list)
            LocalStorageUtil.putHomeDeviceList(list)
        }

        @JvmStatic
        fun putSubDeviceList(list: List<SubDevModel>?) {
            LocalStorageUtil.putHomeSubDeviceList(list)
        }

        //---------- 设备查找 ----------

        /**
         * User devices first, then home devices. The home list holds the home's own devices
         * before the sub-device entries appended to it (see getDeviceModelFromSubId).
         */
        private fun allDevices(): List<DeviceModel> {
            val list = ArrayList<DeviceModel>()
            getUserDeviceList()?.let { list.addAll(it) }
            getHomeDeviceList()?.let { list.addAll(it) }
            return list
        }

        /**
         * The first cached device with this id, or null.
         */
        @JvmStatic
        fun getDeviceModel(id: Long): DeviceModel? {
            return allDevices().firstOrNull { it.id == id }
        }

        /**
         * The cached device with this MAC address, or null.
         */
        @JvmStatic
        fun getDeviceModel(mac: String?): DeviceModel? {
            if (mac == null) return null
            return allDevices().firstOrNull { mac.equals(it.macAddress, ignoreCase = true) }
        }

        /**
         * The cached device with this serial number, or null.
         */
        @JvmStatic
        fun getDeviceModelFromSn(sn: String?): DeviceModel? {
            if (sn == null) return null
            return allDevices().firstOrNull { sn == it.snCode }
        }

        /**
         * The home device entry made for the gateway sub-device with this id, or null.
         */
        @JvmStatic
        fun getDeviceModelFromSubId(subId: Long): DeviceModel? {
            return getHomeDeviceList()?.firstOrNull { it.gateWayId != 0L && it.id == subId }
        }

        /**
         * Cached devices whose MAC address is currently connected over Bluetooth; never null.
         */
        @JvmStatic
        fun getConnectedBleDevice(): List<DeviceModel> {
            val list = ArrayList<DeviceModel>()
            for (device in allDevices()) {
                val mac = device.macAddress
                if (!mac.isNullOrEmpty() && BleHelper.getInstance().isConnected(mac)) {
                    list.add(device)
                }
            }
            return list
        }

        //---------- 社区 / 商城 ----------

        @JvmStatic
        fun getCommunityBoundModel() = communityBound.ref().get()

        @JvmStatic
        fun putCommunityBoundModel(model: CommunityBoundModel?) {
            communityBound.put(model)
            LocalStorageUtil.putCommunityBoundModel(model)
        }

        @JvmStatic
        fun getShopStoreModel() = shopStore.ref().get()

        @JvmStatic
        fun putShopStoreModel(model: StoreModel?) {
            shopStore.put(model)
            LocalStorageUtil.putShopStoreModel(model)
        }

        //---------- 本次运行内的记录 ----------

        @JvmStatic
        fun havePassLockSafePsd(id: Long): Boolean {
            return passLockSafePsdIds.contains(id)
        }

        @JvmStatic
        fun putPassLockSafePsd(id: Long) {
            passLockSafePsdIds.add(id)
        }

        @JvmStatic
        fun clearPassLockSafePsd(id: Long) {
            passLockSafePsdIds.remove(id)
        }

        @JvmStatic
        fun isHaveClosedWeatherId(id: Long): Boolean {
            return closedWeatherIds.contains(id)
        }

        @JvmStatic
        fun addClosedWeatherId(id: Long) {
            closedWeatherIds.add(id)
        }
    }
}
