/*
 * Edits a single unlock credential of a lock: a fingerprint, password, lock card or band. It can
 * rename the credential, reassign it to a home member, or delete it. initBundle fills the device,
 * the credential and the list of existing credentials from JSON, and the view setup relies on
 * those fields. Saving sends the credential with flag 2 through AliIotLock1SCommand. Deleting
 * first writes a BLE delete command, then waits for a BleLockCommandEvent whose success triggers a
 * server update with flag 0. Both server replies close the screen only after a 2000 ms delay, and
 * BLE status events for the same MAC close it at once.
 */
package com.android.bjcr.activity.device.lock1s

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.aliyun.alink.linksdk.tools.AError
import com.android.bjcr.ActManager
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.home.HomeMembersActivity
import com.android.bjcr.aliiot.AliIotCallback
import com.android.bjcr.aliiot.AliIotLock1SCommand
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.ble.BleHelper
import com.android.bjcr.ble.lock1s.LockCommand
import com.android.bjcr.ble.lock1s.LockCommandID
import com.android.bjcr.dialog.EditTextDialog
import com.android.bjcr.event.BleLockCommandEvent
import com.android.bjcr.event.BleStatusEvent
import com.android.bjcr.model.DeviceModel
import com.android.bjcr.model.home.HomeMemberModel
import com.android.bjcr.model.lock1s.OpelLockInfoModel
import com.android.bjcr.util.JsonUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.Objects
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class LockTypeNameSetActivity : BaseActivity(), View.OnClickListener {

    companion object{

        const val MODEL = "MODEL"
        const val DEVICE_MODEL = "DEVICE_MODEL"
        const val EXIST_LIST = "EXIST_LIST"

    }

    /**
     * 0 lock card
     * 1 password
     * 2 finger print
     * 3 wrist band
     */
    private var type = -1
    private var mDeviceModel: DeviceModel? = null
    private var mModel: OpelLockInfoModel? = null
    /**
     * Credentials already on the lock; rename checks new titles against these to reject
     * duplicates.
     */
    private val existList = ArrayList<OpelLockInfoModel>()
    /**
     * Request code passed to jumpAct for member selection and matched again in onActivityResult.
     */
    private val choseUserResult = 10020

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_lock_type_name_set)
        handler
        initView()
        setView()
    }

    /**
     * The three values are parsed in order inside one try block, so a bad or missing key skips the
     * rest. For example, if DEVICE_MODEL fails, mModel stays null and existList stays empty, and
     * initView and setView then return without filling the screen.
     */
    override fun initBundle(jsonObject: JSONObject?) {
        val deviceType = object : TypeToken<DeviceModel>() {

        }.type
        val modelType = object : TypeToken<OpelLockInfoModel>() {

        }.type
        val existListType = object : TypeToken<ArrayList<OpelLockInfoModel>>() {

        }.type
        try {
            mDeviceModel = Gson().fromJson(jsonObject!!.getString(DEVICE_MODEL), deviceType)
            mModel = Gson().fromJson(jsonObject.getString(MODEL),modelType)
            val list : ArrayList<OpelLockInfoModel> = Gson().fromJson(jsonObject.getString(EXIST_LIST),existListType)
            existList.addAll(list)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        if (mModel == null) return
        setTopBarTitle(R.string.lock_type_detail)
        setShowTopBarRight(true)
        setTopBarRightText(R.string.save)
        // Maps the lock's infoType to the local type code used for rename hints. For example,
        // infoType 1 gives type 2 and the fingerprint title. Any unlisted infoType keeps type -1
        // and an empty title, so rename falls back to the generic hint.
        val typeTitle: String = when (mModel!!.infoType) {
            1 -> {
                type = 2
                resources.getString(R.string.fingerprint)
            }
            2 -> {
                type = 1
                resources.getString(R.string.password)
            }
            3 -> {
                type = 0
                resources.getString(R.string.lock_card)
            }
            9 ->{
                type = 3
                resources.getString(R.string.band)
            }
            else -> ""
        }
        findViewById<TextView>(R.id.tv_name_title).text = typeTitle
        bindOnClickLister(
            this
            ,findViewById<RelativeLayout>(R.id.rl_rename)
            ,findViewById<RelativeLayout>(R.id.rl_user)
            ,findViewById<Button>(R.id.btn_del))
    }

    private fun setView() {
        if (mModel == null) return
        findViewById<TextView>(R.id.tv_rename).text = mModel!!.title
        // Shows the "me" text instead of the nickname when the credential belongs to the logged-in
        // user; onActivityResult repeats this rule after a member is chosen.
        if (BjcrConstants.getUserInfoModel().id == mModel!!.userId){
            findViewById<TextView>(R.id.tv_user_name).text = resources.getString(R.string.me_1)
        }else{
            findViewById<TextView>(R.id.tv_user_name).text = mModel!!.userNick
        }
    }

    /**
     * Sends only this credential, marked with flag 2, which carries any rename or user change made
     * so far. On success the screen returns RESULT_OK after 2000 ms. On error it only shows the
     * message and stays open, so the user can retry.
     */
    override fun topBarRightClick(v: View) {
        mModel!!.flag = 2
        val list = ArrayList<OpelLockInfoModel>()
        list.add(mModel!!)
        showLoading()
        AliIotLock1SCommand.sendUnlockTypeChangeListData(list, object :AliIotCallback(){
            override fun sendSuccess(resID: String?, msg: Any?) {
                handler.postDelayed({
                    clearLoading()
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                },2000)
            }

            override fun sendError(resId: String?, aError: AError?) {
                handler.postDelayed({
                    clearLoading()
                    if (aError != null) {
                        showBaseTopTip(aError.msg)
                    }
                },2000)
            }

        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_rename -> rename()
            R.id.rl_user -> jumpToUser()
            R.id.btn_del -> deleteBle()
            else -> {
            }
        }
    }

    private fun rename() {
        // Selects the input hint from the type derived in initView; type -1 gets the generic
        // prompt.
        val hint: String = when (type) {
            2 -> resources.getString(R.string.please_input_finger_print_name)
            1 -> resources.getString(R.string.enter_password_name)
            0 -> resources.getString(R.string.please_input_lock_card_name)
            3 -> resources.getString(R.string.please_input_wristband_name)
            else -> resources.getString(R.string.please_enter)
        }
        EditTextDialog
                .Builder(this)
                .setTitle(resources.getString(R.string.rename_1))
                .setHint(hint)
                .setText(mModel!!.title)
                .setListener(object : EditTextDialog.OnEditTextCLickListener() {
                    override fun cancel(dialog: EditTextDialog?) {
                        dialog!!.dismiss()
                    }

                    // The entered text is compared with every existing title through
                    // Objects.equals, so null titles are handled. A match shows a toast and
                    // returns before dismiss, which keeps the dialog open for another try. The new
                    // title is held only in mModel until the top-bar save sends it.
                    override fun confirm(dialog: EditTextDialog?, text: String) {
                        for (opelLockInfoModel in existList) {
                            if (Objects.equals(opelLockInfoModel.title, text)) {
                                showToast(R.string.name_exist)
                                return
                            }
                        }
                        mModel!!.title = text
                        findViewById<TextView>(R.id.tv_rename).text = text
                        dialog!!.dismiss()
                    }
                })
                .build()
                .show()
    }

    /**
     * Passes the current owner's id, FROM set to 1 and the home info as JSON. The chosen member
     * comes back through onActivityResult under choseUserResult.
     */
    private fun jumpToUser() {
        val jsonObject = JSONObject()
        jsonObject.put("CHOSE_USER_ID", mModel!!.userId)
        jsonObject.put("FROM", 1)
        jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(BjcrConstants.getHomeInfoModel()))
        jumpAct(jsonObject.toString(), HomeMembersActivity::class.java, choseUserResult)
    }

    /**
     * The loading indicator shown here stays until the BLE delete reply arrives in onEvent, which
     * either calls deleteServer or clears it.
     */
    private fun deleteBle() {
        showLoading()
        BleHelper.getInstance().write(
            mDeviceModel!!.macAddress
            ,LockCommand.deleInfo(mModel!!.infoType,mModel!!.infoRoleType,mModel!!.infoCode))
    }

    /**
     * Runs only after the lock reports a successful delete. Flag 0 marks the credential as removed
     * on the server side. Unlike save, an error still finishes with RESULT_OK after showing the
     * message, because the credential is already gone from the lock.
     */
    private fun deleteServer() {
        mModel!!.flag = 0
        val modelList = ArrayList<OpelLockInfoModel>()
        modelList.add(mModel!!)
        AliIotLock1SCommand.sendUnlockTypeChangeListData(modelList, object : AliIotCallback(){
            override fun sendSuccess(resID: String?, msg: Any?) {
                handler.postDelayed({
                    clearLoading()
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                },2000)
            }

            override fun sendError(resId: String?, aError: AError?) {
                handler.postDelayed({
                    clearLoading()
                    if (aError != null) {
                        showBaseTopTip(aError.msg)
                    }
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                },2000)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns when the picker was cancelled or sent no data, leaving the current owner
        // unchanged.
        if (data == null) return
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == choseUserResult) {
            val model = data.getParcelableExtra<HomeMemberModel>("homeMemberModel")
            // Changes only the in-memory model; the new owner reaches the server only through the
            // top-bar save.
            mModel!!.userId = model!!.userId
            mModel!!.userNick = model.nickName
            if (BjcrConstants.getUserInfoModel().id == mModel!!.userId) {
                findViewById<TextView>(R.id.tv_user_name).text = resources.getString(R.string.me_1)
            } else {
                findViewById<TextView>(R.id.tv_user_name).text = mModel!!.userNick
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BleLockCommandEvent) {
        // Ignores replies from other locks, and replies that arrive while another activity is in
        // front.
        if (!Objects.equals(event.mac, mDeviceModel!!.macAddress)) return
        if (ActManager.getInstance().currentActivity() != this) return
        // 6: delete info command; result 1 success, 2 failed, 3 timeout
        if (event.id == LockCommandID.CMD_DELE_INFO) {
            // Result 1 continues the delete on the server. Results 2 and 3 stop it with a failure
            // tip, and the credential stays on the server. Any other value is ignored, so loading
            // stays visible.
            when (event.result) {
                1 -> deleteServer()
                2, 3 -> {
                    clearLoading()
                    showBaseTopTip(resources.getString(R.string.set_failed))
                }
                else -> {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BleStatusEvent) {
        if (!Objects.equals(event.mac, mDeviceModel!!.macAddress)) return
        when (event.type) {
            // Losing the connection to this lock closes the screen, because neither delete nor
            // save through BLE can continue.
            BleStatusEvent.CONNECT_FAILED, BleStatusEvent.BLE_OFF, BleStatusEvent.DISCONNECT -> finish()
            else -> {
            }
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }
}
