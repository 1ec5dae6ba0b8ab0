/*
 * Shows a community's activities in a list and opens a web detail page when one is tapped. The ids
 * read in initBundle are sent with each tap. initView binds an adapter to the shared
 * communityActivityModels list. getCommunityActivity fills that same list from the server and
 * redraws. A tap turns the activity into a notice model and an operate model, and
 * jumpToActiveDetail packs both into the JSON bundle for BridgeWebActivity. Any
 * CommunityActiveOperateModel posted on the event bus reloads the list.
 */
package com.android.bjcr.activity.community

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.web.BridgeWebActivity
import com.android.bjcr.adapter.CommunityActiveAdapter
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.CommunityActiveOperateModel
import com.android.bjcr.model.community.CommunityActivityModel
import com.android.bjcr.model.community.CommunityNoticeModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.JsonUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class ActiveListActivity : BaseActivity() {

    companion object {
        const val COMMUNITY_ID = "COMMUNITY_ID"
        const val HOUSE_ID = "HOUSE_ID"
        const val RELATION_ID = "RELATION_ID"
    }

    /**
     * The adapter keeps a reference to this exact list, so it is changed in place (clear/addAll)
     * and never reassigned; reassigning it would leave the adapter showing the old list.
     */
    private var communityActivityModels = ArrayList<CommunityActivityModel>()
    /**
     * Stays -1 until initBundle reads COMMUNITY_ID; the same holds for houseId and relationId.
     */
    private var communityId: Long = -1
    private var houseId: Long = -1
    private var relationId: Long = -1
    private var communityActiveAdapter: CommunityActiveAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_active_list)
        setTopBarTitle(resources.getString(R.string.community_active_title))
        initView()
        getCommunityActivity()
    }

    override fun initBundle(jsonObject: JSONObject?) {
        // A null bundle stops here with a NullPointerException; past this line jsonObject is
        // smart-cast to non-null, so the next two reads need no safe call.
        communityId = jsonObject?.getLong(COMMUNITY_ID)!!
        houseId = jsonObject.getLong(HOUSE_ID)
        relationId = jsonObject.getLong(RELATION_ID)

    }


    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(this)
        communityActiveAdapter =
            CommunityActiveAdapter(communityActivityModels) { communityActivityModel: CommunityActivityModel ->
                val (_, _, _, _, type, _, _, communityId, content, externalUrl, _, activityId, title, _, _, _, _, _, activeState, signStatus, noticeType) =
                    communityActivityModel
                // The notice model's type comes from noticeType, which decides how the detail page
                // loads its content; the activity's own type only feeds the sign-up status below.
                val communityNoticeModel = CommunityNoticeModel().also {
                    it.externalUrl = externalUrl
                    it.content = content
                    it.title = title
                    it.type = noticeType
                }

                // Derive the operate status handed to the detail page from the activity's state
                val communityActiveOperateModel = CommunityActiveOperateModel().apply {
                    // Checks run in order. type 2 gives 1 whatever the other fields are. Otherwise
                    // activeState 2 gives 0, then signStatus 1 gives 2, signStatus 0 gives 3, and
                    // anything else gives -1. For example type 1, activeState 1, signStatus 0
                    // gives 3.
                    signUpStatus1 = when (type) {
                        2 -> {
                            1
                        }
                        else -> {
                            when {
                                activeState == 2 -> {
                                    0
                                }
                                signStatus == 1 -> {
                                    2
                                }
                                signStatus == 0 -> {
                                    3
                                }
                                else -> -1
                            }
                        }
                    }
                    // Inside this lambda communityId is the value destructured from the tapped
                    // model, which shadows the field, so the field is not used here.
                    communityId1 = communityId
                    // toInt keeps -1 as -1, so an id that initBundle never set still reaches the
                    // detail page as -1.
                    relationId1 = this@ActiveListActivity.relationId.toInt()
                    houseId1 = this@ActiveListActivity.houseId.toInt()
                    activityId1 = activityId.toInt()
                    activeState1 = activeState
                }
                jumpToActiveDetail(communityNoticeModel, communityActiveOperateModel)
            }
        findViewById<RecyclerView>(R.id.rv_content).adapter = communityActiveAdapter

    }

    private fun getCommunityActivity() {
        // With no logged-in user the request is still sent, with userId -1.
        val userId = BjcrConstants.getUserInfoModel()?.id?:-1L
        CommunityHttp.getCommunityActivity(
            object :
                CallBack<CallBackModel<ArrayList<CommunityActivityModel>>>() {
                override fun onSuccess(
                    arrayListCallBackModel: CallBackModel<ArrayList<CommunityActivityModel>>?,
                    msg: String?
                ) {
                    // A null or empty result only shows the message and leaves the current items
                    // on screen, so an empty refresh does not clear the list.
                    if (arrayListCallBackModel?.data.isNullOrEmpty()) {
                        showBaseTopTip(msg)
                    } else {
                        communityActivityModels.clear()
                        communityActivityModels.addAll(arrayListCallBackModel?.data!!)

                        communityActiveAdapter?.notifyDataSetChanged()
                    }

                }

                override fun onFailure(errorMsg: String, code: String) {
                    showBaseTopTip(errorMsg)
                }
            }, communityId,userId
        )

    }

    private fun jumpToActiveDetail(
        communityNoticeModel: CommunityNoticeModel,
        communityActiveOperateModels: CommunityActiveOperateModel
    ) {
        val toJson =
            JsonUtil.getJsonStrFromModel(communityActiveOperateModels)
        // noticeType 1 loads externalUrl as a normal page. noticeType 2 loads content as rich
        // text. Any other type opens nothing.
        if (communityNoticeModel.type == 1) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("TITLE", communityNoticeModel.title)
                jsonObject.put("URL", communityNoticeModel.externalUrl)
                jsonObject.put("SHOW_TOP_BAR", true)
                jsonObject.put("LOAD_RICH_TEXT", false)
                // ACTIVE_PARAM holds the operate model as a JSON string nested inside this object,
                // not as a child object.
                jsonObject.put("ACTIVE_PARAM", toJson)
                jsonObject.put("SHOW_OPERATE_BTN", true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            jumpAct(this, jsonObject.toString(), BridgeWebActivity::class.java)
        } else if (communityNoticeModel.type == 2) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("TITLE", communityNoticeModel.title)
                jsonObject.put("URL", communityNoticeModel.content)
                jsonObject.put("LOAD_RICH_TEXT", true)
                jsonObject.put("SHOW_TOP_BAR", true)
                jsonObject.put("ACTIVE_PARAM", toJson)
                jsonObject.put("SHOW_OPERATE_BTN", true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            jumpAct(this, jsonObject.toString(), BridgeWebActivity::class.java)
        }
    }

    /**
     * Runs on the main thread, so each posted CommunityActiveOperateModel safely starts a fresh
     * server load of the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommunityActiveOperateModel) {

        getCommunityActivity()
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

}
