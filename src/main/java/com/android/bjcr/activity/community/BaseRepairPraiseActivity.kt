/*
 * Base screen for the repair and praise pages. Subclasses supply the layout and set type; the
 * fields come from the bundle. The top-right icon opens the record list that matches type.
 * jumpToRepairReportSubmit forwards the bundle data to ReportForRepairActivity. With no community
 * id it shows a dialog instead, and its confirm button starts a chain. checkUserRealInfo sends
 * uncertified users to AuthenticationActivity. Certified users go on to getCommunityList, whose
 * result makes jumpToChangeCommunity choose between changing and binding a community.
 */
package com.android.bjcr.activity.community

import android.os.Bundle
import android.widget.ImageView
import com.android.bjcr.BjcrApplication
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.user.AuthenticationActivity
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.CommunityBoundModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.ConnectUtil
import org.json.JSONException
import org.json.JSONObject

abstract class BaseRepairPraiseActivity : BaseActivity() {
    var communityName: String? = null
    var houseAddress: String? = null
    /**
     * -1 means no community is bound; jumpToRepairReportSubmit checks for it before opening the
     * submit page.
     */
    var communityId: Long = -1
    var houseId: Long = -1
    /**
     * jumpToRepairReportList treats only 1 as repair; any other value opens the praise records.
     */
    var type = 1//1为报修2为表扬

    var cerName: String? = null
    var cerPhone: String? = null

    /**
     * Built on first use and then reused, so repeated taps never stack dialogs.
     */
    var unbindTipDialog: TipDialog? = null

    abstract fun getLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initViewEvent so its findViewById lookups can find views.
        setContentView(getLayout())
        setShowTopBarRight(true)
        setTopBarRightImg(R.mipmap.icon_order_info_list)
        initViewEvent()
    }

    open fun initViewEvent() {

        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            jumpToRepairReportList()
        }
    }

    /**
     * getString and getLong throw JSONException when a key is missing, so the caller must send all
     * six keys.
     */
    override fun initBundle(jsonObject: JSONObject) {
        communityName = jsonObject.getString("COMMUNITY_NAME")
        houseAddress = jsonObject.getString("HOUSE_NAME")
        communityId = jsonObject.getLong("COMMUNITY_ID")
        houseId = jsonObject.getLong("HOUSE_ID")
        cerName = jsonObject.getString("REAL_NAME")
        cerPhone = jsonObject.getString("REAL_PHONE_NUM")
    }

    open fun jumpToRepairReportList() {

        val cls = if (type == 1) {
            ReportRepairRecordActivity::class.java
        } else {
            ComplaintPraiseRecordActivity::class.java
        }

        jumpAct(
            JSONObject().apply {
                put("COMMUNITY_ID", communityId)
                put("JUMP_MODE", 1)
            }.toString(), cls
        )
    }

    open fun jumpToRepairReportSubmit(specificType: Int) {
        // Matches the -1 default, so a bundle that set no real community leads to the bind prompt.
        if (communityId == -1L) {
            showUnbindTipDialog()
        } else {
            val json = JSONObject()
            json.put("COMMUNITY_ID", communityId)
            json.put("COMMUNITY_NAME", communityName)
            json.put("HOUSE_ID", houseId)
            json.put("HOUSE_NAME", houseAddress)
            json.put("TYPE", type)
            json.put("SPECIFIC_TYPE", specificType)
            json.put("REAL_NAME", cerName)
            // Sends the keys that initBundle reads, plus TYPE and the caller's specificType
            // unchanged.
            json.put("REAL_PHONE_NUM", cerPhone)

            jumpAct(json.toString(), ReportForRepairActivity::class.java)
        }
    }

    /**
     * 检测用户是否实名验证
     */
    private fun checkUserRealInfo() {
        val userInfoModel = BjcrConstants.getUserInfoModel()

        // With no logged-in user nothing happens; the dialog that called this is still dismissed
        // right after.
        userInfoModel ?: return

        CommunityHttp.checkUserRealNameCertified(
            userInfoModel.id,
            object :
                CallBack<CallBackModel<Boolean>>() {
                override fun onSuccess(booleanCallBackModel: CallBackModel<Boolean>, msg: String) {
                    // A true data value means the user is certified; anything else leads to the
                    // authentication page.
                    if (booleanCallBackModel.data) {
                        getCommunityList()
                    } else {
                        val jsonObject = JSONObject()
                        try {
                            // The authentication page gets -1 as CERTIFIED_ID and the class name
                            // of BindNewCommunityActivity under JUMP_PAGE_CLASS.
                            jsonObject.put("CERTIFIED_ID", -1L)
                            jsonObject.put(
                                "JUMP_PAGE_CLASS",
                                BindNewCommunityActivity::class.java.name
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        jumpAct(
                            this@BaseRepairPraiseActivity,
                            jsonObject.toString(),
                            AuthenticationActivity::class.java
                        )
                    }
                }

                override fun onFailure(errorMsg: String, code: String) {
                    super.onFailure(errorMsg, code)
                    showBaseTopTip(errorMsg)
                }
            })
    }

    private fun getCommunityList() {
        val userInfoModel = BjcrConstants.getUserInfoModel()

        userInfoModel ?: return

        CommunityHttp.getUserCommunityList(
            userInfoModel.id,
            object :
                CallBack<CallBackModel<List<CommunityBoundModel?>>>() {
                override fun onSuccess(
                    t: CallBackModel<List<CommunityBoundModel?>>?,
                    msg: String?
                ) {
                    // A null or empty list leads to binding a new community; one or more bound
                    // communities lead to the change-community page.
                    if (t?.data.isNullOrEmpty()) {
                        jumpToChangeCommunity(false)
                    } else {
                        jumpToChangeCommunity(true)
                    }
                }

                override fun onFailure(errorMsg: String?, code: String?) {

                    // A failed request is handled like having no communities, so the user is sent
                    // to bind one.
                    jumpToChangeCommunity(false)
                }

            })
    }

    private fun jumpToChangeCommunity(jumpChangeComFlag: Boolean) {

        // Connectivity is checked only here, after both requests have already returned; with no
        // network the tip is shown and nothing opens.
        if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
            showBaseTopTip(resources.getString(R.string.no_network_please_set))
            return
        }

        if (jumpChangeComFlag) {
            jumpAct(this, null, ChangeCommunityActivity::class.java)
        } else {
            jumpAct(this, null, BindNewCommunityActivity::class.java)
        }
    }

    /**
     * 在报修前，检测默认小区（社区）是否有效或者当前小区（社区）是否有效
     */
    private fun showUnbindTipDialog() {
        // The first call builds and shows the dialog; later calls only show it again when it is
        // not already visible.
        if (unbindTipDialog == null) {
            unbindTipDialog =
                TipDialog.Builder(this).setTitle(resources.getString(R.string.tip))
                    .setTip(resources.getString(R.string.tip_dialog_no_community_show))
                    .setCancelText(resources.getString(R.string.cancel)).setConfirmText(
                        resources.getString(
                            R.string.bind_community
                        )
                    )
                    .setListener(object : TipDialog.OnTipCLickListener() {
                        override fun cancel(dialog: TipDialog) {
                            dialog.dismiss()
                        }

                        override fun confirm(dialog: TipDialog) {
                            // The check is only started here; its result comes back later through
                            // the callbacks, after the dialog has been dismissed.
                            checkUserRealInfo()
                            dialog.dismiss()
                        }
                    })
                    .build()
            unbindTipDialog?.show()
        } else if (!unbindTipDialog!!.isShowing) {
            unbindTipDialog?.show()
        }
    }
}
