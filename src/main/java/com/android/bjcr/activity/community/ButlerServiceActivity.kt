/*
 * Shows a paged list of butler entries for one community, each row with a photo, name and duty,
 * phone, working date and time. Pages come from CommunityHttp.getButlerList, keyed by communityId,
 * an optional houseId and the current user's id. Each non-empty page is appended to one list
 * shared with the adapter, and then pageNum moves to the next page. Further pages are requested by
 * the adapter when a row near the end is bound during a scroll, and isPreloading stops a second
 * preload-triggered request while one is pending. An empty first page shows a no-data view, and a
 * failure with no network and nothing loaded shows a retry view.
 */
package com.android.bjcr.activity.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.BjcrApplication
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.ButlerServiceModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.ConnectUtil
import com.android.bjcr.util.StringUtil
import com.android.bjcr.view.NiceImageView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import kotlin.math.max

class ButlerServiceActivity : BaseActivity() {

    private var butlerServiceAdapter: ButlerServiceAdapter? = null
    /**
     * Set to true only by the preload listener just before getData. Every callback path and the
     * skipped-request branch clear it, so a failed or skipped load does not block later preloads.
     */
    private var isPreloading = false
    private val butlerServiceModels = ArrayList<ButlerServiceModel>()
    /**
     * One-based page number, sent as startPage. It grows only after a non-empty page, so a retry
     * after a failure or an empty page asks for the same page again.
     */
    private var pageNum = 1
    private var pageSize =10
    /**
     * -1 means no id was supplied. getData makes no request while communityId is -1, and a houseId
     * of -1 is left out of the request.
     */
    private var communityId : Long = -1
    private var houseId : Long = -1

    companion object {
        const val COMMUNITY_ID = "COMMUNITY_ID"
        const val HOUSE_ID = "HOUSE_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_butler_service);
        initView()
        // The adapter is only created in setList. onSuccess reaches it with a safe call, so if it
        // is still null the notify is skipped, but the rows stay in butlerServiceModels.
        getData()
        setList()
    }

    /**
     * org.json's getLong throws JSONException when a key is missing or is not a number, so both
     * ids must be in the bundle.
     */
    override fun initBundle(jsonObject: JSONObject) {
        communityId = jsonObject.getLong(COMMUNITY_ID)
        houseId = jsonObject.getLong(HOUSE_ID)
    }

    private fun initView() {
        setTopBarTitle(resources.getString(R.string.butler_service_string))
        // Pull-to-refresh and load-more gestures are both off. Paging comes from the adapter's
        // preload check, and manual retries come from tv_refresh.
        findViewById<SmartRefreshLayout>(R.id.srl_butler_service).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.srl_butler_service).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_butler_service).setOnLoadMoreListener {
            getData()
        }
        // Retries the current pageNum. A success here hides the retry view through
        // setNoData(false).
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
            getData()
        }
    }

    private fun getData() {
        val userInfoModel = BjcrConstants.getUserInfoModel()
        // Needs a valid community and a logged-in user. Otherwise nothing is sent and the preload
        // flag is cleared.
        if(communityId != -1L && userInfoModel != null){
            showLoading()
            val map : MutableMap<String, Any>  = HashMap()
            map["communityId"] = communityId
            // Example: after two non-empty pages, the next request sends pageCount 10 and
            // startPage 3.
            map["pageCount"] = pageSize
            map["startPage"] = pageNum
            if(houseId != -1L){
                map["houseId"] = houseId
            }
            map["userId"] = userInfoModel.id
            CommunityHttp.getButlerList(map, object : CallBack<CallBackModel<List<ButlerServiceModel>>>(){
                override fun onSuccess(t: CallBackModel<List<ButlerServiceModel>>?, msg: String?) {
                    clearLoading()
                    isPreloading = false
                    findViewById<SmartRefreshLayout>(R.id.srl_butler_service).finishLoadMore()
                    val models = t?.data
                    // The new rows go into the list the adapter renders, so notifyDataSetChanged
                    // is needed for them to appear.
                    if(!models.isNullOrEmpty()){
                        butlerServiceModels.addAll(models)
                        butlerServiceAdapter?.notifyDataSetChanged()
                        pageNum++
                        setNoData(false)
                    }else{
                        // An empty page after the first marks the end of the data. The rows
                        // already loaded stay on screen and no placeholder is shown.
                        if(pageNum == 1){
                            setNoData(true)
                        }
                    }
                }

                override fun onFailure(errorMsg: String?, code: String?) {
                    super.onFailure(errorMsg, code)
                    isPreloading = false
                    clearLoading()
                    errorMsg?.let { showTopTip(it) }
                    findViewById<SmartRefreshLayout>(R.id.srl_butler_service).finishLoadMore()
                    // Swaps in the network-error view only when the device is offline and nothing
                    // has been loaded. In every other case the error is shown only as a top tip
                    // over the current list.
                    noNetWorkOperate()
                }

            })
        }else {
            isPreloading = false
        }
    }

    private fun noNetWorkOperate(){
        if(!ConnectUtil.haveNetWork(BjcrApplication.context())){
            if(butlerServiceModels.size == 0){
                setNoNetwork()
            }
        }
    }

    /**
     * Hides the list and shows the failure image, message and refresh button. A later non-empty
     * page restores the list through setNoData(false).
     */
    private fun setNoNetwork(){
        findViewById<SmartRefreshLayout>(R.id.srl_butler_service).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_refresh).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_no_data).setImageResource(R.mipmap.bg_web_request_failed)
        findViewById<TextView>(R.id.tv_no_data).text = resources.getString(R.string.web_request_net_error)
    }

    /**
     * With true, the list stays visible under the no-data image and text, and the refresh button
     * ends up hidden because the later GONE overrides the earlier VISIBLE. With false, all
     * placeholder views are hidden.
     */
    private fun setNoData(showView : Boolean){
        if(showView){
            findViewById<SmartRefreshLayout>(R.id.srl_butler_service).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_refresh).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_refresh).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_no_data).setImageResource(R.mipmap.bg_butler_no_data)
            findViewById<TextView>(R.id.tv_no_data).text = resources.getString(R.string.bulter_list_no_data_tip)
        }else {
            findViewById<SmartRefreshLayout>(R.id.srl_butler_service).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refresh).visibility = View.GONE
        }
    }

    fun showTopTip(tipContent : String){
        showBaseTopTip(tipContent)
    }


    private fun setList() {
        // The adapter is given the same ArrayList instance that getData appends to.
        butlerServiceAdapter = ButlerServiceAdapter(butlerServiceModels)
        findViewById<RecyclerView>(R.id.rv_butler_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_butler_list).adapter = butlerServiceAdapter
        // Only this path checks isPreloading. getData calls from tv_refresh or from the load-more
        // listener are not guarded.
        butlerServiceAdapter?.preLoadDataListener = object : PreLoadDataListener {
            override fun loadMoreData() {
                if(!isPreloading){
                    isPreloading = true
                    getData()
                }
            }

        }
    }

    /**
     * Binds ButlerServiceModel rows and asks its listener for more data when a row near the end of
     * the list is bound.
     */
    class ButlerServiceAdapter(val butlerServiceModels: ArrayList<ButlerServiceModel>) : RecyclerView.Adapter<ButlerServiceAdapter.ButlerServiceViewHolder>(){

        var preLoadDataListener: PreLoadDataListener? = null
        private var recyclerView: RecyclerView? = null

        /**
         * Keeps the attached RecyclerView so checkPreload can read its scroll state.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ButlerServiceViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_butler_service_adapter, parent, false)
            return ButlerServiceViewHolder(view)
        }

        override fun getItemCount(): Int {
            return butlerServiceModels.size
        }

        override fun onBindViewHolder(holder: ButlerServiceViewHolder, position: Int) {

            holder.ivIcon?.let {
                Glide.with(it.context)
                    .load(butlerServiceModels[position].housekeeperPic)
                    .error(R.mipmap.icon_butler_service)
                    .placeholder(R.mipmap.icon_butler_service)
                    .into(it)
            }

            // The click handler captures the bind-time position. Rebinding a recycled holder
            // replaces the listener, so each row dials its own housekeeperPhone.
            holder.imagePhoneBn?.setOnClickListener { v->
                TipDialog.Builder(v.context).setTitle(v.context.resources.getString(R.string.butler_service_string))
                    .setTip(butlerServiceModels[position].housekeeperPhone)
                    .setConfirmText(v.context.resources.getString(R.string.make_call))
                    .setCancelText(v.context.resources.getString(R.string.cancel))
                    .setListener(object : TipDialog.OnTipCLickListener(){
                        override fun confirm(dialog: TipDialog?) {
                            dialog?.dismiss()
                            StringUtil.callPhone(v.context, butlerServiceModels[position].housekeeperPhone)
                        }

                        override fun cancel(dialog: TipDialog?) {
                            dialog?.dismiss()
                        }
                    }).build().show()
            }

            holder.tvDate?.text = butlerServiceModels[position].workingDate
            holder.tvTitle?.text = butlerServiceModels[position].nameAndDuty
            holder.tvPhone?.text = butlerServiceModels[position].housekeeperPhone
            holder.tvTime?.text = butlerServiceModels[position].workingTime

            //预加载判断
            checkPreload(position)
        }

        /**
         * Example: with 10 items, currentPosition is 9 and lastPreLoadPosition is 6, so binding
         * row 6 fires the listener. With 2 items, max(1 - 3, 0) gives 0. Binding while the list is
         * idle, as in the first layout, does not fire it, unless no RecyclerView is attached.
         */
        private fun checkPreload(position: Int) {
            val currentPosition = itemCount - 1
            val lastPreLoadPosition = max(currentPosition - 3, 0)
            if (position == lastPreLoadPosition) {
                if(recyclerView == null || recyclerView?.scrollState != RecyclerView.SCROLL_STATE_IDLE){
                    preLoadDataListener?.loadMoreData()
                }
            }
        }

        /**
         * Each view is looked up once per holder. The fields are nullable, so a missing id only
         * skips that view's binding.
         */
        inner class ButlerServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            var ivIcon : NiceImageView? = itemView.findViewById(R.id.iv_item_butler_service_icon)
            var tvTitle : TextView? = itemView.findViewById(R.id.tv_item_butler_service_title)
            var tvPhone : TextView? = itemView.findViewById(R.id.tv_butler_service_phone)
            var tvDate : TextView? = itemView.findViewById(R.id.tv_butler_service_date)
            var tvTime: TextView? = itemView.findViewById(R.id.tv_butler_service_time)
            var imagePhoneBn : ImageButton? = itemView.findViewById(R.id.imbn_butler_service_callphone)
        }
    }
}
