/*
 * Shows one stored unlock entry of a lock for editing: renaming it, giving it to a home member,
 * and deleting it from the lock over Bluetooth. initBundle parses the device, the entry and the
 * existing entries from JSON. onCreate then runs initView for the titles, the top-bar save text
 * and the click handlers, followed by setView for the name and owner. New names are checked
 * against existList, owner changes return through onActivityResult, and deletion goes first to the
 * lock through Lock1xCommand and then to deleteServer. While the screen is open, it finishes when
 * Bluetooth events for its device report a lost or failed link.
 */
package com.android.bjcr.activity.device.lock1x

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.home.HomeMembersActivity
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.ble.lock1x.Lock1xCommand
import com.android.bjcr.dialog.EditTextDialog
import com.android.bjcr.event.BleStatusEvent
import com.android.bjcr.model.DeviceModel
import com.android.bjcr.model.home.HomeMemberModel
import com.android.bjcr.model.lock1x.Unlock1xInfoModel
import com.android.bjcr.util.JsonUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class Lock1xTypeNameSetActivity : BaseActivity(), View.OnClickListener {
    /**
     * Device whose MAC filters incoming BleStatusEvent. onEvent dereferences it with !!, so
     * DEVICE_MODEL must have parsed.
     */
    private var mDeviceModel: DeviceModel? = null
    private var mModel: Unlock1xInfoModel? = null
    private var existList: ArrayList<Unlock1xInfoModel> = ArrayList()

    private val choseUserResult = 10020

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_lock_type_name_set)
        handler
        initView()
        setView()
    }

    /**
     * All three keys share one try block, so the first failure stops the remaining reads. For
     * example, a bad DEVICE_MODEL leaves mModel and existList unset as well.
     */
    override fun initBundle(`object`: JSONObject?) {
        val dType = object : TypeToken<DeviceModel>() {}.type
        val mType = object : TypeToken<Unlock1xInfoModel>() {}.type
        val eType = object : TypeToken<ArrayList<Unlock1xInfoModel>>() {}.type
        try {
            mDeviceModel = Gson().fromJson(`object`!!.getString(DEVICE_MODEL), dType)
            mModel = Gson().fromJson(`object`.getString(MODEL), mType)
            val list = Gson().fromJson<ArrayList<Unlock1xInfoModel>>(`object`.getString(EXIST_LIST), eType)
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
        // Only codes 0 to 3 get a label; any other infoType leaves the header title empty.
        val typeName = when(mModel!!.infoType){
            0->resources.getString(R.string.band)
            1->resources.getString(R.string.password)
            2->resources.getString(R.string.fingerprint)
            3->resources.getString(R.string.lock_card)
            else->""
        }
        findViewById<TextView>(R.id.tv_name_title).text = typeName
        bindOnClickLister(this, findViewById<RelativeLayout>(R.id.rl_rename)
                , findViewById<RelativeLayout>(R.id.rl_user), findViewById<Button>(R.id.btn_del))
    }

    private fun setView() {
        if (mModel == null) return
        findViewById<TextView>(R.id.tv_rename).text = mModel!!.title
        if (BjcrConstants.getUserInfoModel().id == mModel!!.userId) findViewById<TextView>(R.id.tv_user_name).text = resources.getString(R.string.me_1) else findViewById<TextView>(R.id.tv_user_name).text = mModel!!.userNick
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_del -> deleteBle()
            R.id.rl_rename -> rename()
            R.id.rl_user -> jumpToUser()
        }
    }

    /**
     * 重命名
     */
    private fun rename() {
        // The dialog opens with the current title, and its cancel button only dismisses it.
        EditTextDialog.Builder(this).setTitle(resources.getString(R.string.rename_1)).setText(mModel!!.title).setListener(object : EditTextDialog.OnEditTextCLickListener() {
            override fun cancel(dialog: EditTextDialog?) {
                dialog!!.dismiss()
            }

            override fun confirm(dialog: EditTextDialog?, text: String) {
                // A name equal to any existing entry's title is rejected with a toast, and the
                // dialog stays open. Otherwise the new title goes into mModel and the label, and
                // the dialog closes.
                for (model in existList){
                    if (model.title == text){
                        showToast(R.string.name_exist)
                        return
                    }
                }
                mModel!!.title = text
                findViewById<TextView>(R.id.tv_rename).text = text
                dialog!!.dismiss()
            }
        }).build().show()
    }

    /**
     * 选择用户
     */
    private fun jumpToUser() {
        val mObject = JSONObject()
        // Sends the current owner id, FROM set to 1, and the home info as JSON to the member
        // picker under request code choseUserResult.
        mObject.put("CHOSE_USER_ID", mModel!!.userId)
        mObject.put("FROM", 1)
        mObject.put("MODEL", JsonUtil.getJsonStrFromModel(BjcrConstants.getHomeInfoModel()))
        jumpAct(mObject.toString(), HomeMembersActivity::class.java, choseUserResult)
    }

    /**
     * 蓝牙删除
     */
    private fun deleteBle() {
        showLoading()
        // Removes the key from the lock by its infoCode first, and deleteServer runs only on
        // success. This callback clears the loading indicator only in the failure branch.
        Lock1xCommand.delKey(mModel!!.infoCode) { isSuccess ->
            if (isSuccess){
                deleteServer()
            }else{
                clearLoading()
                showToast(R.string.set_failed)
            }
        }
    }

    /**
     * 服务器删除
     */
    private fun deleteServer(){

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no Intent, or with a code other than RESULT_OK, leave the owner unchanged.
        data?:return
        if (Activity.RESULT_OK != resultCode) return
        if (requestCode == choseUserResult) {
            val memberModel = data.getParcelableExtra<HomeMemberModel>("homeMemberModel")
            mModel!!.userId = memberModel!!.userId
            mModel!!.userNick = memberModel.nickName
            // Repeats setView's check, so choosing the logged-in user shows the "me" label rather
            // than a nickname.
            if (BjcrConstants.getUserInfoModel().id == mModel!!.userId) findViewById<TextView>(R.id.tv_user_name).text = resources.getString(R.string.me_1) else findViewById<TextView>(R.id.tv_user_name).text = mModel!!.userNick
        }
    }

    /**
     * Handled on the main thread, so finish and any view work run safely from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BleStatusEvent) {
        // Events for other MACs are ignored. For this device, a connect failure, Bluetooth off or
        // a disconnect closes the screen, and all other event types are ignored.
        if (event.mac != mDeviceModel!!.macAddress) return
        if (event.type == BleStatusEvent.CONNECT_FAILED || event.type == BleStatusEvent.BLE_OFF || event.type == BleStatusEvent.DISCONNECT) finish()
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun topBarRightClick(v: View?) {

    }

    /**
     * Keys that initBundle reads from the incoming JSON; the screen that opens this activity must
     * use the same strings.
     */
    companion object {
        const val MODEL = "MODEL"
        const val EXIST_LIST = "EXIST_LIST"
        const val DEVICE_MODEL = "DEVICE_MODEL"
    }
}
