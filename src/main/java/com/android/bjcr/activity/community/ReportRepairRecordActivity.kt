/*
 * Lists the signed-in user's repair reports for one community in pages of ten, starting again from
 * page 1 on pull-down and appending the next page on pull-up. initBundle takes the community id
 * and jump mode before onCreate builds the list and loads page 1. getData, its callback,
 * finishRefresh and setNoDataView share repairList and pageNum: a refresh clears the list, a
 * non-empty page appends and advances pageNum, and the empty-state views follow the list size.
 * Tapping a row hands its serialized model to the detail screen.
 */
package com.android.bjcr.activity.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.event.ReportRepairEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.RepairModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.util.StringUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 报修记录: the user's repair reports in one community, newest pages loaded on pull-up. A row
 * opens ReportRepairDetailActivity; a ReportRepairEvent from there reloads the list.
 */
class ReportRepairRecordActivity : BaseActivity() {
    companion object {
        const val COMMUNITY_ID = "COMMUNITY_ID"
        const val JUMP_MODE = "JUMP_MODE"
        private const val PAGE_SIZE = 10
    }

    /**
     * Sent as communityId in each request; stays -1 when the bundle gives none.
     */
    private var communityId = -1L

    //0: opened right after a new report was submitted, 1: opened from the previous screen
    private var jumpMode = 1
    /**
     * Page that the next load-more asks for; every refresh resets it to 1, and it advances only
     * when a page returns rows.
     */
    private var pageNum = 1
    private val repairList = ArrayList<RepairModel>()
    private var adapter: RepairRecordAdapter? = null

    override fun initBundle(jsonObject: JSONObject) {
        // Missing keys leave communityId at -1 and jumpMode at 1, so no submit tip is shown.
        communityId = jsonObject.optLong(COMMUNITY_ID, -1L)
        jumpMode = jsonObject.optInt(JUMP_MODE, 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isRegisterEvent = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_report_repair_record)
        setTopBarTitle(resources.getString(R.string.report_repair_record))
        initView()
        getData(false)
    }

    private fun initView() {
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this)
        adapter = RepairRecordAdapter()
        rvList.adapter = adapter
        val slRefresh = findViewById<SmartRefreshLayout>(R.id.sl_refresh)
        slRefresh.setOnRefreshListener { getData(false) }
        slRefresh.setOnLoadMoreListener { getData(true) }
        if (jumpMode == 0) {
            // Posted so the tip appears once the list view is attached rather than while onCreate
            // is still running.
            rvList.post { showBaseTopTip(resources.getString(R.string.bind_community_result_text)) }
        }
    }

    /**
     * Loads page 1 (replacing the list) or the next page (appending to it).
     */
    private fun getData(isLoadMore: Boolean) {
        // With no cached user the call stops here: no request is sent, no loading is shown, and
        // the list and pageNum stay as they are.
        val userInfoModel = BjcrConstants.getUserInfoModel() ?: return
        if (!isLoadMore) {
            pageNum = 1
        }
        val params = HashMap<String, Any>()
        params["pageCount"] = PAGE_SIZE
        params["pageNum"] = pageNum
        params["communityId"] = communityId
        params["userId"] = userInfoModel.id
        showLoading()
        // Example: the first load returns 10 rows, so pageNum becomes 2 and a pull-up asks for
        // page 2; if that page is empty, pageNum stays 2 and the next pull-up asks for it again.
        CommunityHttp.getRepairList(params, object : CallBack<CallBackModel<List<RepairModel>>>() {
            override fun onSuccess(result: CallBackModel<List<RepairModel>>?, message: String?) {
                clearLoading()
                finishRefresh()
                // A null result or null data counts as an empty page, so a refresh that gets one
                // clears the list and shows the no-data picture.
                val list = result?.data ?: ArrayList()
                if (!isLoadMore) {
                    repairList.clear()
                }
                if (list.isNotEmpty()) {
                    repairList.addAll(list)
                    pageNum++
                } else if (isLoadMore) {
                    showBaseTopTip(resources.getString(R.string.no_more_msg))
                }
                adapter?.notifyDataSetChanged()
                // Runs after every success so the empty-state views match the new list size.
                setNoDataView(false)
            }

            override fun onFailure(message: String?, code: String?) {
                // On failure the rows already shown are kept; setNoDataView shows the network
                // error picture only if the list is empty.
                super.onFailure(message, code)
                clearLoading()
                finishRefresh()
                message?.let { showBaseTopTip(it) }
                setNoDataView(true)
            }
        })
    }

    /**
     * Ends both the refresh and the load-more animation, since the same callback serves either
     * kind of load.
     */
    private fun finishRefresh() {
        val slRefresh = findViewById<SmartRefreshLayout>(R.id.sl_refresh)
        slRefresh.finishRefresh()
        slRefresh.finishLoadMore()
    }

    /**
     * The tip shows only while the list is empty: the network error picture after a failed
     * request, the no-data picture otherwise.
     */
    private fun setNoDataView(failed: Boolean) {
        val ivNoData = findViewById<ImageView>(R.id.iv_no_data)
        val tvNoData = findViewById<TextView>(R.id.tv_no_data)
        if (repairList.isNotEmpty()) {
            ivNoData.visibility = View.GONE
            tvNoData.visibility = View.GONE
            return
        }
        ivNoData.visibility = View.VISIBLE
        tvNoData.visibility = View.VISIBLE
        if (failed) {
            ivNoData.setImageResource(R.mipmap.bg_web_request_failed)
            tvNoData.text = resources.getString(R.string.web_request_net_error)
        } else {
            ivNoData.setImageResource(R.mipmap.bg_complaint_repair_no_data)
            tvNoData.text = resources.getString(R.string.list_no_data_tip)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReportRepairEvent) {
        // Reloads from page 1 on the main thread, replacing every row.
        getData(false)
    }

    inner class RepairRecordAdapter : RecyclerView.Adapter<RepairRecordAdapter.RepairRecordViewHolder>() {

        inner class RepairRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvItemType: TextView = itemView.findViewById(R.id.tv_item_type)
            val tvItemTime: TextView = itemView.findViewById(R.id.tv_item_time)
            val tvItemContent: TextView = itemView.findViewById(R.id.tv_item_content)
            val tvItemState: TextView = itemView.findViewById(R.id.tv_item_state)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepairRecordViewHolder {
            // Inflated against the parent but not attached, so RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_report_repair_record, parent, false)
            return RepairRecordViewHolder(view)
        }

        override fun getItemCount(): Int {
            return repairList.size
        }

        override fun onBindViewHolder(holder: RepairRecordViewHolder, position: Int) {
            val model = repairList[position]
            // Same type text as the detail screen: types 0 and 1 show the chosen repair items,
            // 2 and 3 the name from report_repair_type.
            val typeTexts = resources.getStringArray(R.array.report_repair_type)
            // Example: repairType 2 shows typeTexts[2]; type 0 or 1 shows repairItems as sent; any
            // other type shows an empty text.
            holder.tvItemType.text = when (model.repairType) {
                0, 1 -> model.repairItems
                2, 3 -> typeTexts[model.repairType]
                else -> ""
            }
            holder.tvItemTime.text = StringUtil.getDate(model.createTime, "yyyy-MM-dd HH:mm:ss")
            holder.tvItemContent.text = model.faultDescription
            // repairStatus 0 to 3: waiting, to be rated, cancelled, finished.
            val states = arrayOf(R.string.wait_operate, R.string.wait_comment, R.string.already_cancel, R.string.finished)
            val colors = arrayOf(R.color.c_ff5f00, R.color.c_ff5f00, R.color.c_999999, R.color.c_4bb983)
            // Example: repairStatus 3 shows the finished text in c_4bb983; a status outside 0 to 3
            // gets an empty text.
            if (model.repairStatus in states.indices) {
                holder.tvItemState.text = resources.getString(states[model.repairStatus])
                holder.tvItemState.setTextColor(ContextCompat.getColor(this@ReportRepairRecordActivity, colors[model.repairStatus]))
            } else {
                holder.tvItemState.text = ""
            }
            holder.itemView.setOnClickListener {
                val jsonObject = JSONObject()
                // The detail screen receives the whole row, serialized to JSON, under
                // REPORT_REPAIR_MODEL inside the jump's JSON bundle.
                jsonObject.put(ReportRepairDetailActivity.REPORT_REPAIR_MODEL, JsonUtil.getJsonStrFromModel(model))
                jumpAct(jsonObject.toString(), ReportRepairDetailActivity::class.java)
            }
        }
    }
}
