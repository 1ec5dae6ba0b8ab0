/*
 * Shows the signed-in user's complaint, praise and proposal records for one community as tabbed
 * lists, with a TabLayout and a ViewPager2 driven by TabLayoutVp2Manager. Each tab gets its own
 * inner adapter that fetches pages from CommunityHttp: a refresh replaces the list with page 1,
 * while load-more and scroll preloading append the next page. The per-adapter pageNum and
 * isPreloading fields, together with the activity-wide loadDataCount, decide which refresh or
 * footer to close and whether a tip is shown. A long press deletes a record on the server and
 * removes it from both the "all" tab and its type tab, and a ConplaintPraiseEvent reloads the
 * current tab.
 */
package com.android.bjcr.activity.community

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.bjcr.BjcrApplication
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.adapter.BaseTabVPItemAdapter
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.event.ConplaintPraiseEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.ComplaintPraiseModel
import com.android.bjcr.model.user.UserInfoModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.ConnectUtil
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.util.StringUtil
import com.android.bjcr.view.tabvp2.TabLayoutVp2Manager
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 投诉表扬记录
 */
class ComplaintPraiseRecordActivity : BaseActivity() {
    /**
     * Keys read from the JSON bundle by initBundle.
     */
    companion object {
        const val COMMUNITY_ID = "COMMUNITY_ID"
        const val JUMP_MODE = "JUMP_MODE"
    }

    //0: shows the bind community result tip once the page is laid out
    var jumpMode = 1

    /**
     * Both keys must be present: getLong and getInt throw JSONException when a key is missing, and
     * a null jsonObject fails at the !!.
     */
    override fun initBundle(jsonObject: JSONObject?) {
        communityId = jsonObject?.getLong(COMMUNITY_ID)!!
        jumpMode = jsonObject.getInt(JUMP_MODE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already true whenever BaseActivity's onCreate
        // reads it; the @Subscribe handler below relies on the activity being registered for
        // events.
        isRegisterEvent = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_complaint_praise_record)
        setTopBarTitle(resources.getString(R.string.report_repair_submit_record))
        context = this
        initView()
        // Must run before initTabVp2, which passes the lateinit SECOND_TYPE_LIST to the manager;
        // reversing the two calls throws UninitializedPropertyAccessException.
        initSecondTitle()
        initTabVp2()
    }

    var communityId = -1L
    var tabLayoutVp2Manager: TabLayoutVp2Manager<ComplaintPraiseModel, ComplaintPraiseListAdapter.CompaintPraiseViewHolder, ComplaintPraiseListAdapter>? = null
    private fun initView() {
        // post defers the tip until the pager has been attached and laid out, so the tip has a
        // window to appear over.
        findViewById<ViewPager2>(R.id.vp_content_list).post {
            when {
                jumpMode == 0 -> {
                    showTopTip(resources.getString(R.string.bind_community_result_text))
                }
            }
        }
    }

    /**
     * Tab titles; a title's index becomes the adapter's selfPosition, which organiseRequestParam
     * maps to the server's record type.
     */
    private lateinit var SECOND_TYPE_LIST: Array<String>

    private fun initSecondTitle() {
        SECOND_TYPE_LIST = resources.getStringArray(R.array.complaint_praise_second_type)
    }

    private fun initTabVp2() {
        tabLayoutVp2Manager =
                TabLayoutVp2Manager<ComplaintPraiseModel, ComplaintPraiseListAdapter.CompaintPraiseViewHolder, ComplaintPraiseListAdapter>(
                        findViewById<ViewPager2>(R.id.vp_content_list),
                        findViewById<TabLayout>(R.id.tab_title), SECOND_TYPE_LIST)
        tabLayoutVp2Manager?.initViewPager()?.attach2View()
        tabLayoutVp2Manager?.addAdapterListener = object : TabLayoutVp2Manager.AddAdapterListener<ComplaintPraiseListAdapter.CompaintPraiseViewHolder, ComplaintPraiseListAdapter> {
            // Each page adapter starts empty, remembers its tab index and immediately requests its
            // first page.
            override fun getAdapterForPosition(position: Int): ComplaintPraiseListAdapter {
                val complaintPraiseListAdapter = ComplaintPraiseListAdapter(arrayListOf())
                complaintPraiseListAdapter.selfPosition = position
                requestDataFromNet(false, complaintPraiseListAdapter, null)
                return complaintPraiseListAdapter
            }

            override fun refreshData(refreshLayout: RefreshLayout, adapter: ComplaintPraiseListAdapter) {
                // Resetting to page 1 sends the response through the replace-the-list branch
                // instead of the append branch.
                adapter.pageNum = 1
                requestDataFromNet(false, adapter, refreshLayout)
            }

            override fun loadMoreData(refreshLayout: RefreshLayout, adapter: ComplaintPraiseListAdapter) {
                // While a preload request is in flight, a pull-up does not start a second request;
                // it only closes the load-more footer.
                if (!adapter.isPreloading)
                    requestDataFromNet(true, adapter, refreshLayout)
                else
                    refreshLayout?.finishLoadMore()
            }

            override fun pageChangeListener(position: Int) {
                // Stored for reference only; onEvent asks the manager for the current tab instead
                // of reading this field.
                currentPage = position
            }
        }
    }

    var currentPage = 0
    /**
     * Returns without doing anything when no user is signed in. refreshLayout is null for the
     * first load, for preloads and for event reloads, so every finish call on it is null-safe.
     */
    private fun requestDataFromNet(isLoadMore: Boolean, adapter: ComplaintPraiseListAdapter, refreshLayout: RefreshLayout?) {
        val userInfoModel = BjcrConstants.getUserInfoModel() ?: return
        showLoading()
        CommunityHttp.getComplaintPraiseList(organiseRequestParam(userInfoModel, adapter.selfPosition, adapter.pageNum, adapter.pageSize), object : CallBack<CallBackModel<List<ComplaintPraiseModel>>>() {
            override fun onSuccess(t: CallBackModel<List<ComplaintPraiseModel>>?, msg: String?) {
                t?.let {
                    clearLoading()
                    t.data?.let {
                        // A non-empty first page replaces the list, moves pageNum on and switches
                        // the tab to its list state (0). For example, a refresh with pageNum 1
                        // that returns 10 records shows those 10 and leaves pageNum at 2.
                        if (it.isNotEmpty() && !isLoadMore) {
                            refreshLayout?.finishRefresh()
                            adapter.complaintPraiseModels.clear()
                            adapter.complaintPraiseModels.addAll(it)
                            adapter.notifyDataSetChanged()
                            adapter.pageNum++
                            tabLayoutVp2Manager?.setItemShow(adapter.selfPosition, 0)
                            adapter.isPreloading = false
                            loadDataCount++
                            return
                        }
                    }
                    // A non-empty load-more page is appended and pageNum advances by one, so the
                    // next request asks for the following page.
                    if (isLoadMore) {
                        t.data?.let {
                            if (it.isNotEmpty()) {
                                refreshLayout?.finishLoadMore()
                                adapter.complaintPraiseModels.addAll(it)
                                adapter.notifyDataSetChanged()
                                adapter.pageNum++
                                adapter.isPreloading = false
                                loadDataCount++
                                return
                            }
                        }
                    }

                    //fail to request data or load over
                    if (adapter.pageNum > 1) {
                        // A pageNum above 1 means at least one page is already shown, so an empty
                        // or missing page here means the end of the data was reached.
                        refreshLayout?.finishLoadMore()
                        if (!adapter.isPreloading && (loadDataCount == 0 || loadDataCount > 1)) {//预加载时不弹出已经全部加载完提示
                            showTopTip(resources.getString(R.string.no_more_msg))
                        }
                    } else {
                        // An empty first page clears the list and switches the tab to its empty
                        // state (1).
                        refreshLayout?.finishRefresh()
                        adapter.complaintPraiseModels.clear()
                        adapter.notifyDataSetChanged()
                        tabLayoutVp2Manager?.setItemShow(adapter.selfPosition, 1)
                    }

                }
                // Reached only when neither early return ran, that is, after the end-of-data or
                // empty branch or when t is null; the early returns do this bookkeeping
                // themselves.
                adapter.isPreloading = false
                loadDataCount++
            }

            // Closes both the refresh header and the load-more footer, because the failed request
            // may have come from either gesture.
            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                refreshLayout?.finishLoadMore()
                refreshLayout?.finishRefresh()
                clearLoading()
                // The same rule as the end-of-data tip: errors are not shown for preloads, nor
                // when exactly one earlier response has been counted.
                if (!adapter.isPreloading && (loadDataCount == 0 || loadDataCount > 1)) {
                    errorMsg?.run {
                        showTopTip(this)
                    }
                }
                adapter.isPreloading = false
                // Switches the tab to the no-network state only if it has nothing to show.
                noNetWorkOperate(adapter.complaintPraiseModels, adapter.selfPosition)
                // Failures are counted too, so the tip rule above sees every completed request
                // from every tab.
                ++loadDataCount
            }
        })
    }

    var loadDataCount = 0
    internal fun noNetWorkOperate(complaintPraiseModels: ArrayList<ComplaintPraiseModel>, selfPosition: Int) {
        // State 2 is used only when the device is offline and the list is empty; an offline tab
        // that already has records keeps them.
        if (!ConnectUtil.haveNetWork(BjcrApplication.context()) && complaintPraiseModels.size == 0)//no net work operate
            tabLayoutVp2Manager?.setItemShow(selfPosition, 2)
    }

    /**
     * pageSize is sent under the "pageCount" key. Tab 0 sends no type, so the server returns all
     * records; tabs 1, 2 and 3 send types 1, 3 and 2. For example, tab 2 lists type 3 records,
     * which onBindViewHolder labels as proposals.
     */
    private fun organiseRequestParam(userInfoModel: UserInfoModel,
                                     selfPosition: Int, pageNum: Int, pageSize: Int): java.util.HashMap<String, Any> {
        val hashMap = java.util.HashMap<String, Any>()
        hashMap["pageCount"] = pageSize
        hashMap["pageNum"] = pageNum
        when (selfPosition) {
            1 -> hashMap["type"] = 1
            2 -> hashMap["type"] = 3
            3 -> hashMap["type"] = 2
        }
        hashMap["communityId"] = communityId
        hashMap["userId"] = userInfoModel.id
        return hashMap
    }

    /**
     * Runs on the main thread because it touches adapters and views. It reloads page 1 of the
     * visible tab only, then shows the delete-success tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(conplaintPraiseEvent: ConplaintPraiseEvent) {
        tabLayoutVp2Manager?.run {
            this.getItemAdapter(getCurrentTabPosition())?.let {
                it.pageNum = 1
                requestDataFromNet(false, it, null)
            }
        }

        showTopTip(resources.getString(R.string.delete_successful))
    }

    /**
     * 显示顶操作提示
     */
    internal fun showTopTip(tipContent: String) {
        showBaseTopTip(tipContent)
    }

    /**
     * The manager is detached and a showing dialog is dismissed so that no window outlives the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabLayoutVp2Manager?.dettach2View()
        tipDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
        tipDialog = null
    }

    /**
     * One dialog is shared by all tab adapters: it is created on the first long press and reused
     * afterwards.
     */
    private var tipDialog: TipDialog? = null

    lateinit var context: Context
    /**
     * pageNum, pageSize, selfPosition, isPreloading and recyclerView come from
     * BaseTabVPItemAdapter. As an inner class, each adapter calls the activity's request, tip and
     * navigation methods directly.
     */
    inner class ComplaintPraiseListAdapter(var complaintPraiseModels: ArrayList<ComplaintPraiseModel>) : BaseTabVPItemAdapter<ComplaintPraiseListAdapter.CompaintPraiseViewHolder>() {
        inner class CompaintPraiseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_item_type: TextView? = itemView.findViewById(R.id.tv_item_type)
            var tv_item_time: TextView? = itemView.findViewById(R.id.tv_item_time)
            var tv_item_content: TextView? = itemView.findViewById(R.id.tv_item_content)
            var tv_item_respone_title: TextView? = itemView.findViewById(R.id.tv_item_respone_title)
            var tv_item_respone_content: TextView? = itemView.findViewById(R.id.tv_item_respone_content)
            var tv_targeted_object: TextView? = itemView.findViewById(R.id.tv_targeted_object)
        }

        /**
         * Taken from the first parent that inflates a row. Inside the adapter this field shadows
         * the activity's context, so it is the value TipDialog.Builder receives.
         */
        var context: Context? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompaintPraiseViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_complian_praise_adapter, parent, false)
            if (context == null)
                context = parent.context
            return CompaintPraiseViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return complaintPraiseModels.size
        }

        override fun onBindViewHolder(holder: CompaintPraiseViewHolder, position: Int) {
            with(holder) {
                // Record types 1, 2 and 3 get the respondent, praise-object and proposal labels;
                // any other type gets an empty label.
                tv_item_type?.text = when (complaintPraiseModels[position].type) {
                    1 -> context?.resources?.getString(R.string.respondent)
                    2 -> context?.resources?.getString(R.string.praise_object)
                    3 -> context?.resources?.getString(R.string.proposal)
                    else -> ""
                }

                // Proposals (type 3) have no target, so the target line is hidden for them.
                if (complaintPraiseModels[position].type == 3) {
                    tv_targeted_object?.visibility = View.GONE
                } else {
                    tv_targeted_object?.visibility = View.VISIBLE
                    tv_targeted_object?.text = complaintPraiseModels[position].praiseObject
                }

                tv_item_time?.text = StringUtil.getDate(complaintPraiseModels[position].createCurrent, "yyyy-MM-dd HH:mm:ss")
                tv_item_content?.text = complaintPraiseModels[position].content
                // The reply text is set in both branches, but its title is shown only for status
                // 3.
                if (complaintPraiseModels[position].status != 3) {
                    tv_item_respone_title?.visibility = View.GONE
                    tv_item_respone_content?.text = complaintPraiseModels[position].reply
                } else {
                    tv_item_respone_title?.visibility = View.VISIBLE
                    tv_item_respone_content?.text = complaintPraiseModels[position].reply
                }
            }

            holder.itemView.setOnClickListener {
                // Status 3 gives state 0; every other status gives 1, because both inner branches
                // yield 1.
                val state = if (complaintPraiseModels[position].status != 3) {
                    if (complaintPraiseModels[position].status != 1) 1 else 1
                } else 0
                val jsonObject = JSONObject()
                // The detail screen receives the whole record serialized to JSON together with
                // that state.
                jsonObject.put(ComplaintPraiseDetailActivity.COMPLAINT_PRAISE, JsonUtil.getJsonStrFromModel(complaintPraiseModels[position]))
                jsonObject.put(ComplaintPraiseDetailActivity.STATE, state)
                jumpAct(jsonObject.toString(), ComplaintPraiseDetailActivity::class.java)
            }
            holder.itemView.setOnLongClickListener {
                // The first argument chooses the dialog text, not a tab: status 1 selects the
                // "operating" tip (0), and any other status selects the "operated" tip (1).
                toastDialogForUser(if (complaintPraiseModels[position].status==1) 0 else 1, complaintPraiseModels[position].id,position)
                return@setOnLongClickListener true
            }

            // Checked on every bind, so scrolling near the end of the list starts fetching the
            // next page early.
            checkPreload(position)
        }

        private fun checkPreload(position: Int) {
            // The trigger is the fourth-from-last row, so 20 rows trigger at index 16; lists with
            // fewer than 4 rows clamp the trigger to 0. Binds that happen while the list is idle,
            // such as the first layout, never preload. isPreloading is set before the request, so
            // later binds do not start a second one.
            var triggerPosition = itemCount - 1 - 3
            triggerPosition = if (triggerPosition < 0) 0 else triggerPosition
            if (position == triggerPosition && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE && !isPreloading) {
                isPreloading = true
                requestDataFromNet(true, this, null)
            }
        }

        /**
         * The listener is replaced on every call, so Confirm always deletes the record from the
         * most recent long press, even though the dialog is reused.
         */
        private fun toastDialogForUser(selfPosition: Int, id: Long,position: Int) {
            val resources = this@ComplaintPraiseRecordActivity.resources
            val tip = if (selfPosition == 0) {
                resources.getString(R.string.delete_record_operating_tips)
            } else
                resources.getString(R.string.delete_record_operated_tips)
            if (tipDialog == null) {
                tipDialog = TipDialog.Builder(context)
                        .setTitle(resources.getString(R.string.del_confirm))
                        .setTip(tip)
                        .setCancelText(resources.getString(R.string.cancel))
                        .setConfirmText(resources.getString(R.string.confirm))
                        .build()
                tipDialog?.show()
            } else {
                if (tipDialog?.isShowing!!) {
                    tipDialog?.setTip(tip)
                } else {
                    tipDialog?.setTip(tip)
                    tipDialog?.show()
                }
            }

            tipDialog?.setListener(object : TipDialog.OnTipCLickListener() {
                override fun confirm(dialog: TipDialog?) {
                    deletePraiseById(id,position)
                    dialog?.dismiss()
                }

                override fun cancel(dialog: TipDialog?) {
                    dialog?.dismiss()
                }
            })
        }

        /**
         * Looks in another tab's list for the record that has the same id as this adapter's item
         * at position. index stops advancing at the match, so id ends up holding that record's
         * index. The other list is refreshed even when no match is found.
         */
        internal fun notifyOtherAdapter(itemPos:Int,position: Int) {
            val itemAdapter = tabLayoutVp2Manager?.getItemAdapter(itemPos)
            var id=-1
            itemAdapter?.run {
                var index = 0
                complaintPraiseModels.forEach { complaintPraiseModel ->
                    if (this@ComplaintPraiseListAdapter.complaintPraiseModels[position].id == complaintPraiseModel.id) {
                        id = index
                    } else {
                        index++
                    }
                }
            }

            if (id != -1)
                itemAdapter?.complaintPraiseModels?.removeAt(id)
            itemAdapter?.notifyDataSetChanged()
        }

        internal fun deletePraiseById(id:Long,position: Int){
            CommunityHttp.deletePraiseById(id.toInt(),object :CallBack<CallBackModel<Boolean>>(){
                override fun onSuccess(t: CallBackModel<Boolean>?, msg: String?) {
                    if (t != null) {
                        if(t.data == true){
                            // From the "all" tab (0), the copy is removed from the type tab that
                            // organiseRequestParam uses for that type; from any type tab, it is
                            // removed from tab 0. This must run before removeAt below, because
                            // notifyOtherAdapter reads the item at position.
                            when(tabLayoutVp2Manager?.getCurrentTabPosition()){
                                0 -> {
                                    when(complaintPraiseModels[position].type){
                                        1-> notifyOtherAdapter(1,position)
                                        2 -> notifyOtherAdapter(3,position)
                                        3-> notifyOtherAdapter(2,position)
                                    }
                                }
                                else -> notifyOtherAdapter(0,position)
                            }

                            complaintPraiseModels.removeAt(position)
                            notifyItemRemoved(position)
                            notifyDataSetChanged()

                            // Deleting the last record switches this tab to its empty state.
                            if (complaintPraiseModels.isEmpty())
                                tabLayoutVp2Manager?.setItemShow(selfPosition, 1)
                        }else{
                            // The server answered but did not confirm the deletion, so its message
                            // is shown and the list is left unchanged.
                            msg?.let { showTopTip(it) }
                        }
                    } else {
                        msg?.let { showTopTip(it) }
                    }
                }

                override fun onFailure(errorMsg: String?, code: String?) {
                    errorMsg?.let { showTopTip(it) }
                }
            })
        }
    }
}
