/*
 * Collects a visitor's name, phone, gender, visit date and visit reason, then asks the server for
 * a visitor pass through one of two CommunityHttp endpoints chosen by accessDoorType. initBundle
 * supplies the house relation id, display names and door type, while onCreate fills the date and
 * reason wheel lists and attaches text watchers that keep the complete button enabled only for a
 * non-empty name and a phone number accepted by StringUtil.isPhoneNum. Tapping the date or reason
 * field first closes the soft keyboard if it is open, and opens the wheel dialog only after that
 * layout change. A "0000" reply posts AddVisitorEvent, opens VisitorAccessDetailActivity with the
 * result and finishes; any other outcome shows a tip and re-enables the button.
 */
package com.android.bjcr.activity.community

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.WheelDialogHelp
import com.android.bjcr.event.AddVisitorEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.VisitorAccessModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.util.ScreenUtil
import com.android.bjcr.util.StringUtil
import kotlinx.android.synthetic.main.act_visitor_access.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class VisitorAccessActivity: BaseActivity(), View.OnClickListener {

    /**
     * Replaced by initBundle; both request methods apply !! to it, so it must be non-null by the
     * time the user submits.
     */
    var relationId: Long? = -1
    var communityName: String? = null
    var houseName: String? = null
    lateinit var context: Context

    /**
     * Remembers which picker was asked for, because when the keyboard is open the picker is shown
     * later from the layout listener, which reads this value at that time.
     */
    private var chooseType = 1 // 1:选择日期 2:选择拜访原因
    /**
     * Decides whether the date row is shown, which endpoint onClick calls and what is passed on to
     * the detail screen.
     */
    private var accessDoorType = 1 // 1:开门条码，2：情感门闸一码通

    var wheelDialogHelp: WheelDialogHelp? = null
    var wheelDialogHelpReason: WheelDialogHelp? = null
    /**
     * weekDays and wheelWeekDays hold the same strings in the same order, so an index from the
     * date wheel indexes both lists.
     */
    var weekDays: MutableList<String> = mutableListOf<String>()
    var wheelWeekDays = arrayListOf<String>()
    var wheelReasonList = arrayListOf<String>()
    /**
     * Index of the chosen reason in wheelReasonList; it starts at 0, the first reason, and is
     * turned into a server code when the request is built.
     */
    private var selectedPos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_visitor_access)
        setTopBarTitle(resources.getString(R.string.visitor_access_list_title))
        context = this
        initView()
        getFutureWeekDays()
        limitEditTextView()
        // 设置监听事件
        bindOnClickLister(this, *arrayOf(tv_date, tv_reason, btn_complete))
        // 设置地址信息
        tv_current_house.text = "$communityName $houseName"
    }

    private fun initView() {
        // 只有访客开门时，才展示时间
        if (accessDoorType == 1) {
            tv_date_title.visibility = View.VISIBLE
            tv_date.visibility = View.VISIBLE
        }
    }

    /**
     * Creates both wheel helpers, registers them as lifecycle observers and fills the lists they
     * show.
     */
    private fun getFutureWeekDays() {
        // 未来一周日期
        wheelDialogHelp = WheelDialogHelp()
        wheelDialogHelp?.let {
            lifecycle.addObserver(it)
        }

        weekDays = StringUtil.getFutureWeekDate()
        for (item in weekDays) {
            wheelWeekDays.add(item)
        }
        // Defaults the date to the first future day; weekDays[0] throws if getFutureWeekDate
        // returns an empty list.
        tv_date.text = weekDays[0]

        // 拜访原因
        wheelDialogHelpReason = WheelDialogHelp()
        wheelDialogHelpReason?.let {
            lifecycle.addObserver(it)
        }

        // The order of these six entries must match the code mapping in the request methods:
        // positions 0 to 4 become 1 to 5 and position 5 becomes 9.
        wheelReasonList.add(resources.getString(R.string.visitor_access_reason_friend))
        wheelReasonList.add(resources.getString(R.string.visitor_access_reason_delivery))
        wheelReasonList.add(resources.getString(R.string.visitor_access_reason_housekeeping))
        wheelReasonList.add(resources.getString(R.string.visitor_access_reason_renovation))
        wheelReasonList.add(resources.getString(R.string.visitor_access_reason_showings))
        wheelReasonList.add(resources.getString(R.string.visitor_access_reason_other))
    }

    /**
     * The keys are the same strings as the companion constants. org.json getters throw when a key
     * is missing, and a null jsonObject makes the !! on ACCESS_DOOR_TYPE throw.
     */
    override fun initBundle(jsonObject: JSONObject?) {
        relationId = jsonObject?.getLong("RELATION_ID")
        communityName = jsonObject?.getString("COMMUNITY_NAME")
        houseName = jsonObject?.getString("HOUSE_NAME")
        accessDoorType = jsonObject?.getInt("ACCESS_DOOR_TYPE")!!
    }

    /**
     * 设置文本输入框输入长度
     */
    private fun limitEditTextView() {
        // Caps the name at 15 characters; for example, pasting 20 characters keeps the first 15
        // and moves the cursor to the end. The setText call fires this watcher again, but the text
        // is then exactly 15 characters long, so it does not loop.
        et_visitor_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                val editStr = et_visitor_name.text.toString()
                if (editStr.length > 15) {
                    val newStr = editStr.substring(0, 15)
                    et_visitor_name.setText(newStr)
                    et_visitor_name.setSelection(newStr.length)
                }

                isCheckUserInput()
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // The phone number is not trimmed here; it is only checked again on each change.
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                isCheckUserInput()
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_date -> {
                chooseType = 1
                checkSoftInputState()
            }
            R.id.tv_reason -> {
                chooseType = 2
                checkSoftInputState()
            }
            R.id.btn_complete -> {
                // Guards against taps while the button is disabled, either because the form is
                // invalid or because a request is still pending.
                if (!btn_complete.isEnabled) {
                    return
                }
                // Disabled before the request to block a second submit. It is re-enabled in
                // onFailure, on a non-success code and when no user info exists; on success the
                // activity finishes.
                btn_complete.isEnabled = false
                when (accessDoorType) {
                    1 -> {
                        // 访客开门
                        requestServiceApplyPassword()
                    }
                    2 -> {
                        // 一码通安居归来门卡
                        requestServiceApplyGLPassword()
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * The listener is added before the keyboard is hidden so that the layout change caused by
     * closing it is not missed; without a keyboard the picker opens at once.
     */
    private fun checkSoftInputState() {
        if (ScreenUtil.isSoftInputShow(this)) {
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            ScreenUtil.hideSoftInputFromWindow(this)
        } else {
            if (chooseType == 1) {
                showSelectDatePop(false)
            } else {
                showSelectReasonPop(false)
            }
        }
    }

    /**
     * 有软键盘时弹出异步加载
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // The picker is shown 100 ms after the layout pass. It may fire on several layouts until a
        // show method with true removes it.
        tv_date_title.postDelayed({
            if (chooseType == 1) {
                showSelectDatePop(true)
            } else {
                showSelectReasonPop(true)
            }
        }, 100)
    }

    /**
     * 选择日期弹框
     */
    private fun showSelectDatePop(cancelListener: Boolean) {
        // Removes the listener so that later layout passes do not open the dialog again.
        if (cancelListener) {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }

        // Preselects the wheel at the position of the date now shown, and the callback writes the
        // chosen entry back to tv_date.
        wheelDialogHelp?.setTopTitle(resources.getString(R.string.please_choose_week_date))
                ?.setCurrentSelectedPos(weekDays.indexOf(tv_date.text))
                ?.setWheelDataList(wheelWeekDays)
                ?.showSingleDialog(this as AppCompatActivity) { index ->
                    tv_date.text = weekDays[index]
                }
    }

    /**
     * 选择访客访问原因
     */
    private fun showSelectReasonPop(cancelListener: Boolean) {
        if (cancelListener) {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }

        // Starts at the last chosen reason, because the callback stores the new index in
        // selectedPos.
        wheelDialogHelpReason?.setTopTitle(resources.getString(R.string.visitor_access_reason))
                ?.setCurrentSelectedPos(selectedPos)
                ?.setWheelDataList(wheelReasonList)
                ?.showSingleDialog(this as AppCompatActivity) { index ->
                    tv_reason.text = wheelReasonList[index]
                    selectedPos = index
                }
    }

    /**
     * 判断用户输入手机号
     */
    private fun isCheckUserInput() {
        // Disables the button on the first failed check: an empty name, an empty phone number or a
        // number rejected by StringUtil.isPhoneNum. Only when all three pass is the button
        // enabled.
        val visitorName = et_visitor_name.text.toString()
        if (visitorName.isEmpty()) {
            btn_complete.isEnabled = false
            return
        }
        val phoneNum = et_phone.text.toString()
        if (phoneNum.isEmpty()) {
            btn_complete.isEnabled = false
            return
        }
        if (!StringUtil.isPhoneNum(phoneNum)) {
            btn_complete.isEnabled = false
            return
        }
        btn_complete.isEnabled = true
    }

    /**
     * 访客密码申请
     */
    private fun requestServiceApplyPassword() {
        // Without user info, no request is sent and the button is made usable again.
        if (BjcrConstants.getUserInfoModel() == null) {
            btn_complete.isEnabled = true
            return
        }

        val paramsMap = hashMapOf<String, Any?>()
        paramsMap["relationId"] = relationId!!
        paramsMap["visitorDateStr"] = tv_date.text.toString()
        paramsMap["visitorMobile"] = et_phone.text.toString()
        paramsMap["visitorName"] = et_visitor_name.text.toString()
        // 男：1 女：2
        paramsMap["visitorGender"] = if (rg_sex.checkedRadioButtonId == R.id.rb_man) {
            1
        } else {
            2
        }
        // 1.好友拜访  2.快递配送  3.家政服务  4.装修服务  5.看房 9：其他
        paramsMap["visitorReasion"] = if (selectedPos == 5) 9 else 1 + selectedPos

        CommunityHttp.applyPwd(paramsMap, object : CallBack<CallBackModel<VisitorAccessModel>>() {
            override fun onSuccess(t: CallBackModel<VisitorAccessModel>?, msg: String?) {
                // "0000" is the only code treated as success. Other codes show msg and re-enable
                // the button.
                if (t?.code == "0000") {
                    // 发送添加访客数据
                    EventBus.getDefault().post(AddVisitorEvent())
                    // 跳转访客详情
                    val jsonObject = JSONObject()
                    // The result model is passed as a JSON string together with the names and door
                    // type, so the detail screen can show the pass without another request.
                    jsonObject.put("ACCESS_MODEL", JsonUtil.getJsonStrFromModel(t.data))
                    jsonObject.put("COMMUNITY_NAME", communityName)
                    jsonObject.put("HOUSE_NAME", houseName)
                    jsonObject.put("ACCESS_DOOR_TYPE", accessDoorType)
                    jumpAct(jsonObject.toString(), VisitorAccessDetailActivity::class.java)
                    // Finishing removes the form, so Back from the detail screen does not return
                    // to a form that has already been submitted.
                    finish()
                } else {
                    msg?.let {
                        showTopTip(it)
                    }
                    btn_complete.isEnabled = true
                }
            }

            // The button is re-enabled so the user can retry after a network or server error.
            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                errorMsg?.let {
                    showTopTip(it)
                }
                btn_complete.isEnabled = true
            }
        })
    }

    /**
     * 安居归来一码通门卡申请
     */
    private fun requestServiceApplyGLPassword() {
        // Matches the door type 2 flow. Unlike the type 1 request, no visitorDateStr is sent, so
        // the date picker has no effect on this request.
        if (BjcrConstants.getUserInfoModel() == null) {
            btn_complete.isEnabled = true
            return
        }

        val paramsMap = hashMapOf<String, Any?>()
        paramsMap["relationId"] = relationId!!
        paramsMap["visitorMobile"] = et_phone.text.toString()
        paramsMap["visitorName"] = et_visitor_name.text.toString()
        // 男：1 女：2
        paramsMap["visitorGender"] = if (rg_sex.checkedRadioButtonId == R.id.rb_man) {
            1
        } else {
            2
        }
        // 1.好友拜访  2.快递配送  3.家政服务  4.装修服务  5.看房 9：其他
        paramsMap["visitorReasion"] = if (selectedPos == 5) 9 else 1 + selectedPos

        CommunityHttp.applyGLPwd(paramsMap, object : CallBack<CallBackModel<VisitorAccessModel>>() {
            override fun onSuccess(t: CallBackModel<VisitorAccessModel>?, msg: String?) {
                // As in the type 1 request, only "0000" counts as success, and the same event,
                // detail screen and finish follow.
                if (t?.code == "0000") {
                    // 发送添加访客数据
                    EventBus.getDefault().post(AddVisitorEvent())
                    // 跳转访客详情
                    val jsonObject = JSONObject()
                    jsonObject.put("ACCESS_MODEL", JsonUtil.getJsonStrFromModel(t.data))
                    jsonObject.put("COMMUNITY_NAME", communityName)
                    jsonObject.put("HOUSE_NAME", houseName)
                    jsonObject.put("ACCESS_DOOR_TYPE", accessDoorType)
                    jumpAct(jsonObject.toString(), VisitorAccessDetailActivity::class.java)
                    finish()
                } else {
                    msg?.let {
                        showTopTip(it)
                    }
                    btn_complete.isEnabled = true
                }
            }

            // As with the other endpoint, the error is shown and the button is re-enabled for a
            // retry.
            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                errorMsg?.let {
                    showTopTip(it)
                }
                btn_complete.isEnabled = true
            }
        })
    }

    /**
     * Sends every error and server message through the base activity's top tip.
     */
    private fun showTopTip(tipContent: String) {
        showBaseTopTip(tipContent)
    }

    /**
     * Bundle keys that callers use to pass the house relation, names and door type; initBundle
     * reads them as literals with the same spelling.
     */
    companion object {
        const val RELATION_ID = "RELATION_ID"
        // 小区名称
        const val COMMUNITY_NAME = "COMMUNITY_NAME"
        // 门牌号
        const val HOUSE_NAME = "HOUSE_NAME"
        // 开门方式
        const val ACCESS_DOOR_TYPE = "ACCESS_DOOR_TYPE"
    }
}
