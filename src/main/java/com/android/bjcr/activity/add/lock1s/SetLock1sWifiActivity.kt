/*
 * Collects the Wi-Fi network and password that a Bluetooth lock should join, hands them to the
 * lock, and then moves on to the init screen. initBundle supplies the device model and admin
 * password. The next button runs startConnect, which makes sure Bluetooth is on and the lock is
 * connected, writes the credentials and starts a time-driven progress bar. EventBus events drive
 * the rest: a BLE connection triggers a device-info request, its reply triggers signed network
 * verification, and a server-reached notice jumps forward, while timer expiry switches the page to
 * a retry state. Network events and onResume re-check the phone's Wi-Fi and raise settings dialogs
 * when needed.
 */
package com.android.bjcr.activity.add.lock1s

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import com.android.bjcr.ActManager
import com.android.bjcr.R
import com.android.bjcr.activity.add.AddInitActivity
import com.android.bjcr.activity.add.FindNearbyDeviceActivity
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.ble.BleHelper
import com.android.bjcr.ble.lock1s.LockCommand
import com.android.bjcr.ble.lock1s.LockCommandID
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.event.BleLockCommandEvent
import com.android.bjcr.event.BleStatusEvent
import com.android.bjcr.event.NetConnectEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.DeviceModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommonHttp
import com.android.bjcr.util.ConnectUtil
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.util.Md5util
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.act_set_lock1s_wifi.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class SetLock1sWifiActivity : BaseActivity(), View.OnClickListener {

    /**
     * Keys into the bundle JSON read by initBundle; MODEL is also the key used when passing the
     * device on to AddInitActivity.
     */
    companion object {
        /**
         * 门锁model
         */
        const val MODEL = "MODEL"

        /**
         * 门锁管理员密码
         */
        const val ADMIN_PASSWORD = "ADMIN_PASSWORD"
    }
    /**
     * Every BLE write is addressed by this device's macAddress, and the same address filters
     * incoming lock events; it stays null if parsing in initBundle fails.
     */
    private var mDeviceModel: DeviceModel? = null

    private var locationDialog: TipDialog? = null

    private var wifiTipDialog: TipDialog? = null

    private var skipDialog: TipDialog? = null

    /**
     * 连接进度
     */
    private var connectProgress = -1

    /**
     * A new timer is created for each send in startTimer; it is cancelled when the screen jumps
     * forward or is destroyed, so onFinish cannot fire afterwards.
     */
    private var countDownTimer: CountDownTimer? = null

    private var adminPassword: String? = null

    /**
     * Set by showConnectFailed, so the next press of the button resets the form instead of sending
     * credentials again.
     */
    private var isRetry = false

    /**
     * 进度条总共的时长
     */
    private var totalTime = 60 * 1000L

    /**
     * 显示密码
     */
    private var showPsd = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_set_lock1s_wifi)
        initView()
    }

    override fun initBundle(jsonObject: JSONObject?) {
        // A Gson or JSON parse failure is only logged, leaving mDeviceModel null.
        val type = object : TypeToken<DeviceModel>() {}.type
        try {
            val gson = Gson()
            mDeviceModel = gson.fromJson(jsonObject!!.getString(MODEL), type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        adminPassword = jsonObject!!.getString(ADMIN_PASSWORD)

    }

    override fun isRegisterEvent() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetConnectEvent) {
        // Any network change re-runs the Wi-Fi check, so the shown SSID and dialogs follow the
        // phone's current network.
        checkWifi()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BleStatusEvent) {
        when (event.type) {
            BleStatusEvent.CONNECT_SUCCESS -> { //连接mcu成功
                clearLoading()
                // First step of verification: the lock's reply arrives as CMD_GET_DEVICE_INFO in
                // the command handler below, which then calls sendBleVerifNet.
                BleHelper.getInstance().write(mDeviceModel!!.macAddress, LockCommand.getDeviceInfo())

            }
            BleStatusEvent.CONNECT_FAILED -> { //重试
                // startConnect tries to connect again whenever Bluetooth is still on, with no
                // attempt limit.
                startConnect()
            }
            BleStatusEvent.BLE_OFF -> { //返回
                // With Bluetooth off, both this screen and the nearby-device finder are closed.
                ActManager.getInstance().finishActivity(FindNearbyDeviceActivity::class.java)
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BleLockCommandEvent) {
        // Events from any other lock are ignored.
        if (event.mac != mDeviceModel!!.macAddress) {
            return
        }
        when (event.id) {
            LockCommandID.CMD_STATE_NOTICE -> { //各种状态的通知

                when (event.secondId) {
                    LockCommandID.WIFI_INFO_NOTICE -> { //服务器连接状态
                        // Only the server-reached state moves forward; any other Wi-Fi state
                        // leaves the timer running, and the timer reports failure when it runs
                        // out.
                        if (event.result == LockCommandID.NET_STATE_GETTO_SERVER) {
                            showToast(R.string.connect_success)
                            jumpToInitSet()

                        }

                    }
                }
            }
            LockCommandID.CMD_GET_DEVICE_INFO -> { //应用验证网络
                sendBleVerifNet()
            }
            LockCommandID.CMD_VERIF_NET -> { //1：验证失败
                // Only VERIF_FALSE has an effect here; other results leave the screen as it is.
                if (event.result == LockCommandID.VERIF_FALSE) {
                    showToastLong(R.string.authentication_failed)
                    finish()
                }
            }
        }

    }

    /**
     * 生成网络识别码
     */
    private fun sendBleVerifNet() {
        // The source is orderNumber, admin password, MAC and resetNum joined, upper-cased and
        // stripped of colons, e.g. "7", "1234", "aa:bb:cc", "0" gives "71234AABBCC0".
        val md5Source = "${LockCommandID.lockInfoModel.orderNumber}${adminPassword}${mDeviceModel!!.macAddress}${LockCommandID.lockInfoModel.resetNum}".uppercase(java.util.Locale.getDefault()).replace(":", "")
        val md5 = Md5util.getMd5(md5Source)
        // Server time is fetched so the timestamp sent with the signature follows the server
        // clock; both callbacks send the same command and differ only in the time source.
        CommonHttp.getServerTime(object : CallBack<CallBackModel<Long>>() {
            override fun onSuccess(longCallBackModel: CallBackModel<Long>, msg: String) {
                var second = System.currentTimeMillis() / 1000
                if (longCallBackModel.data != null) {
                    // The server value is in milliseconds and is cut to whole seconds, e.g.
                    // 123456789 becomes 123456.
                    second = longCallBackModel.data!! / 1000
                }
                BleHelper.getInstance().write(mDeviceModel!!.macAddress, LockCommand.verifNet(0x02, LockCommandID.MAC_SIGN, md5, second))
            }

            override fun onFailure(errorMsg: String, code: String) {
                super.onFailure(errorMsg, code)
                // If the time request fails, the phone's own clock is used instead.
                val second = System.currentTimeMillis() / 1000
                BleHelper.getInstance().write(mDeviceModel!!.macAddress, LockCommand.verifNet(0x02, LockCommandID.MAC_SIGN, md5, second))
            }
        })

    }

    /**
     * Reached from the server-reached notice, the skip dialog's confirm and the Wi-Fi dialog's
     * cancel; only the device model is passed forward.
     */
    private fun jumpToInitSet() {
        val json = JSONObject()
        json.put(MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel))
        jumpAct(json.toString(), AddInitActivity::class.java)
        countDownTimer?.cancel()
        finish()
    }

    private fun initView() {
        setTopBarTitle(R.string.set_net)
        setShowTopBarRight(true)
        setTopBarRightText("2/3")

        et_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Next stays disabled until the password has at least 8 characters.
                btn_next.isEnabled = s.length >= 8
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        bindOnClickLister(this, tv_change_wifi, iv_eye, btn_next)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.btn_next -> {
                startConnect()
            }
            R.id.iv_eye -> { //密码是否显示的切换 true:显示密码

                clickEye()
            }
            R.id.tv_change_wifi -> {
                jumpToWifiSet()
            }
        }
    }

    /**
     * showPsd true means the password is currently shown in plain text.
     */
    private fun clickEye() {
        if (showPsd) {
            showPsd = false
            iv_eye.setImageResource(R.mipmap.icon_eye_on)
            et_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            showPsd = true
            iv_eye.setImageResource(R.mipmap.icon_eye_off)
            et_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        // Changing inputType moves the cursor, so it is put back at the end of the text.
        et_password.setSelection(et_password.text.length)
    }

    /**
     * Three paths: with Bluetooth off it only asks for it to be enabled and returns; with the lock
     * connected it either resets the form (retry) or sends the credentials; otherwise it connects,
     * and CONNECT_SUCCESS leads to verification rather than to sending credentials.
     */
    private fun startConnect() {
        if (!BleHelper.getInstance().isEnableBle){
            BleHelper.getInstance().enableBluetooth()
            return
        }
        if (BleHelper.getInstance().isConnected(mDeviceModel!!.macAddress)) {
            if (isRetry) { //重连
                isRetry = false
                ll_wifi_enter.visibility = View.VISIBLE
                ll_bottom.visibility = View.VISIBLE
                ll_progress.visibility = View.GONE
                ll_connect_failed.visibility = View.GONE
                // Progress starts from zero again for the next attempt.
                connectProgress = 0
                csb_progress.setCurProcess(connectProgress)
                btn_next.text = resources.getString(R.string.next)
                btn_next.isEnabled = et_password.text.length >= 8
            } else {
                // The SSID comes from the label filled in by setWifiName, and the password from
                // the input field.
                BleHelper.getInstance().write(mDeviceModel!!.macAddress, LockCommand.stateNoticeWifi(tv_wifi_ssid.text.toString(), et_password.text.toString()))
                ll_wifi_enter.visibility = View.GONE
                ll_bottom.visibility = View.GONE
                ll_progress.visibility = View.VISIBLE
                ll_connect_failed.visibility = View.GONE
                csb_progress.setCurProcess(0)
                startTimer()
            }

        } else {
            showLoading(resources.getString(R.string.ble_connect_ing))
            BleHelper.getInstance().connect(mDeviceModel!!.macAddress, "smartlock_1s")
        }

    }

    private fun startTimer() {
        // The tick interval is totalTime/100, which is 600 ms for 60 s, giving about 100 ticks,
        // each adding 1 to connectProgress.
        countDownTimer = object : CountDownTimer(totalTime ,totalTime / 100){
            override fun onTick(l: Long) {
                csb_progress.setCurProcess(++connectProgress)
                tv_progress.text = "$connectProgress%"
                // The display is held at 95%, so it never shows full before the server-reached
                // notice; for example, a count of 97 still shows "95%".
                if (connectProgress > 95) {
                    tv_progress.text = "95%"
                    csb_progress.setCurProcess(95)
                }
            }

            override fun onFinish() {
                // Time ran out without a server-reached notice.
                showConnectFailed()
            }

        }
        countDownTimer!!.start()

    }

    /**
     * 显示连接失败
     */
    private fun showConnectFailed() {
        ll_wifi_enter.visibility = View.GONE
        ll_progress.visibility = View.GONE
        ll_connect_failed.visibility = View.VISIBLE
        ll_bottom.visibility = View.VISIBLE
        isRetry = true
        // The password is cleared but Next stays enabled, so pressing retry (with isRetry set)
        // brings back the input form.
        et_password.setText("")
        btn_next.isEnabled = true
        btn_next.text = resources.getString(R.string.retry)
    }

    override fun topBarLeftClick(view: View) {
        onBackPressed()
    }


    /**
     * Both system back and the top-bar left button open this skip dialog instead of leaving;
     * confirming goes to the init screen without Wi-Fi. The dialog is built once and reused.
     */
    override fun onBackPressed() { //跳过连接wifi
        //弹框询问是否跳过wifi
        if (skipDialog == null) {
            skipDialog = TipDialog.Builder(this)
                    .setTitle(resources.getString(R.string.tip))
                    .setTip(resources.getString(R.string.skip_connect_wifi))
                    .setListener(object : TipDialog.OnTipCLickListener() {
                        override fun confirm(dialog: TipDialog?) {
                            dialog!!.dismiss()
                            jumpToInitSet()
                        }

                        override fun cancel(dialog: TipDialog?) {
                            dialog!!.dismiss()
                        }
                    })
                    .build()
        }
        if (!skipDialog!!.isShowing) {
            skipDialog!!.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks Wi-Fi when the user comes back from the settings screens opened by the
        // dialogs.
        checkWifi()
    }


    /**
     * Checks run in order: not connected or reported as 5G opens the Wi-Fi dialog; connected with
     * an SSID containing "unknown ssid", which the code treats as location being off, opens the
     * location dialog; otherwise the SSID is shown and any open dialog is dismissed.
     */
    private fun checkWifi() {
        val wifiConnected = ConnectUtil.isWifiConnected(this)
        if (!wifiConnected) {//wifi未连接
            //弹框提示连接wifi

            showWifiTipDialog()
        } else if (ConnectUtil.isWifi5G(this)) {
            showWifiTipDialog()
        } else { //wifi已连接
            val ssid = ConnectUtil.getSSid(this)
            if (ssid.contains("unknown ssid")) { //位置信息未开启

                showLocationDialog()
            } else { //wifi名称 已连接
                if (locationDialog != null && locationDialog!!.isShowing) {
                    locationDialog!!.dismiss()
                }
                setWifiName()
                if (wifiTipDialog != null && wifiTipDialog!!.isShowing) {
                    wifiTipDialog!!.dismiss()
                }

            }
        }

    }

    private fun setWifiName() {
        tv_wifi_ssid.text = ConnectUtil.getSSid(this)
    }

    /**
     * 跳转到wifi设置
     */
    private fun jumpToWifiSet() {
        val settingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivity(settingsIntent)
    }

    /**
     * 显示wifi没连接的提示
     */
    private fun showWifiTipDialog() {
        if (wifiTipDialog == null) {
            // Confirm opens the system Wi-Fi settings, and cancel skips Wi-Fi and goes straight to
            // the init screen.
            wifiTipDialog = TipDialog.Builder(this).setConfirmText(resources.getString(R.string.skip_set_wifi))
                    .setCancelText(resources.getString(R.string.skip))
                    .setTitle(resources.getString(R.string.tip))
                    .setTip(resources.getString(R.string.set_wifi_tip))
                    .setListener(object : TipDialog.OnTipCLickListener() {
                        override fun confirm(dialog: TipDialog?) {
                            dialog!!.dismiss()
                            jumpToWifiSet()
                        }

                        override fun cancel(dialog: TipDialog?) {
                            dialog!!.dismiss()
                            jumpToInitSet()
                        }
                    })
                    .build()

        }
        if (!wifiTipDialog!!.isShowing) {
            wifiTipDialog!!.show()
        }

    }

    /**
     * 当前wifi没有定位权限的提示框
     */
    private fun showLocationDialog() {
        if (locationDialog == null) {
            // Confirm closes this screen, and cancel opens the system location settings.
            locationDialog = TipDialog.Builder(this).setShowOneBottom(true)
                    .setBottomCenterText(resources.getString(R.string.set))
                    .setTitle(resources.getString(R.string.tip))
                    .setTip(resources.getString(R.string.please_open_location_permission))
                    .setListener(object : TipDialog.OnTipCLickListener() {
                        override fun confirm(dialog: TipDialog?) {
                            dialog!!.dismiss()
                            finish()
                        }

                        override fun cancel(dialog: TipDialog?) {
                            dialog!!.dismiss()
                            val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(settingsIntent)


                        }
                    }).build()

        }
        if (!locationDialog!!.isShowing) {
            // The dialog cannot be dismissed by back or by tapping outside, so one of its two
            // actions must be chosen.
            locationDialog!!.setCancelable(false)
            locationDialog!!.setCanceledOnTouchOutside(false)
            locationDialog!!.show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress timer and drops the BLE link to this lock if it is still connected.
        countDownTimer?.cancel()
        if (mDeviceModel != null && BleHelper.getInstance().isConnected(mDeviceModel!!.macAddress)) {
            BleHelper.getInstance().disconnect(mDeviceModel!!.macAddress)
        }

    }


}
