/*
 * Shows the visitor invitations for one house relation, loaded from CommunityHttp, in a
 * RecyclerView. From the list the user can open an invitation's detail, delete one after a
 * confirmation dialog, or open the invite screen. The activity and its adapter share one
 * ArrayList, and each load or delete changes that list and then notifies the adapter. The list
 * reloads at creation and again whenever an AddVisitorEvent arrives. The fields filled by
 * initBundle are read when the header, the adapter and the outgoing JSON bundles are built.
 */
package com.android.bjcr.activity.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.R
import com.android.bjcr.adapter.OnItemClickListener
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.event.AddVisitorEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.VisitorAccessModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.JsonUtil

import kotlinx.android.synthetic.main.act_visitor_access_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 功能描述：访客通行列表页
 */
class VisitorAccessListActivity : BaseActivity(), View.OnClickListener {

    /**
     * These defaults stand until initBundle replaces them, and a null bundle makes each of them
     * null.
     */
    private var communityName: String? = ""
    private var communityId: Long? = -1L
    private var relationId: Long? = -1L
    private var houseName: String? = ""
    private var houseId: Long? = -1L
    /**
     * Handed to the adapter, which uses it to choose which date line each row shows, and forwarded
     * to the detail and invite screens.
     */
    private var accessDoorType = 1 // 1单次通行，2限时通行

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_visitor_access_list)
        initTopTitle()
        initView()
        initData()
        bindOnClickLister(this, btn_invite)
    }

    /**
     * The bundle is an org.json JSONObject, so getString, getLong and getInt throw JSONException
     * when a key is absent.
     */
    override fun initBundle(bundle: JSONObject?) {
        communityName = bundle?.getString(COMMUNITY_NAME)
        communityId = bundle?.getLong(COMMUNITY_ID)
        houseId = bundle?.getLong(HOUSE_ID)
        houseName = bundle?.getString(HOUSE_NAME)
        relationId = bundle?.getLong(RELATION_ID)
        accessDoorType = bundle?.getInt(ACCESS_DOOR_TYPE)!!
    }

    /**
     * 顶部布局
     */
    private fun initTopTitle() {
        setTopBarTitle(resources.getString(R.string.visitor_access_list_title))
        setShowTopBarLeft(true)
    }

    /**
     * 控件初始化
     */
    private fun initView() {
        // The header joins the names with one space, so community "A" and house "3-101" give "A
        // 3-101".
        tv_visitor_address.text = "$communityName $houseName"
        rv_content.layoutManager = LinearLayoutManager(this)
        // The adapter receives the same list instance, not a copy, so loads and deletes on
        // dataList are what it draws. The type is read once here and is not updated later.
        visitorListAdapter = VisitorListAdapter(dataList, accessDoorType).apply {
            onItemClickListener = object : OnItemClickListener() {
                override fun click(position: Int) {
                    val bundle = JSONObject()
                    // The tapped model goes to the detail screen as a JSON string under
                    // "ACCESS_MODEL", and the whole bundle is passed on as a string.
                    bundle.put("ACCESS_MODEL", JsonUtil.getJsonStrFromModel(this@VisitorAccessListActivity.dataList[position]))
                    bundle.put(COMMUNITY_NAME, communityName)
                    bundle.put(HOUSE_NAME, houseName)
                    bundle.put(ACCESS_DOOR_TYPE, this@VisitorAccessListActivity.accessDoorType)
                    jumpAct(bundle.toString(), VisitorAccessDetailActivity::class.java)
                }

                override fun longClick(position: Int) {
                    showDeleteTip(position)
                }
            }
        }
        rv_content.adapter = visitorListAdapter
    }

    /**
     * 获取通行列表
     */
    private fun initData() {
        // The list is requested by relation id, converted to Int.
        CommunityHttp.getVisitorAccessList(relationId?.toInt()!!,
            object : CallBack<CallBackModel<ArrayList<VisitorAccessModel>>>() {
                override fun onSuccess(
                    result: CallBackModel<ArrayList<VisitorAccessModel>>?,
                    msg: String?) {
                    // Clearing first makes a reload replace the rows instead of appending to them.
                    // On a null result the rows are cleared and the adapter notified, but neither
                    // list nor empty view changes visibility.
                    dataList.clear()
                    if (result != null) {
                        if (result.data?.isNotEmpty() == true) {
                            dataList.addAll(result.data!!)
                            setNotRecordShow(false)
                        } else {
                            setNotRecordShow(true)
                        }
                    }
                    visitorListAdapter?.notifyDataSetChanged()
                }

                // A failed load empties the list and shows the empty view, and shows a top tip
                // only when an error message exists.
                override fun onFailure(errorMsg: String?, code: String?) {
                    dataList.clear()
                    visitorListAdapter?.notifyDataSetChanged()
                    setNotRecordShow(true)
                    if (errorMsg != null) showBaseTopTip(errorMsg)
                }
            })
    }

    /**
     * 是否显示无记录
     */
    fun setNotRecordShow(flag: Boolean) {
        // The list is hidden with INVISIBLE, so it keeps its layout space, while the empty image
        // and text are removed with GONE.
        if (flag) {
            rv_content.visibility = View.INVISIBLE
            iv_no_data.visibility = View.VISIBLE
            tv_no_data.visibility = View.VISIBLE
        } else {
            rv_content.visibility = View.VISIBLE
            iv_no_data.visibility = View.GONE
            tv_no_data.visibility = View.GONE
        }
    }

    /**
     * Delivered on the main thread, so initData and the view updates it triggers run where views
     * may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(addVisitorEvent: AddVisitorEvent) {
        initData()
    }

    /**
     * 提示删除
     */
    private fun showDeleteTip(position: Int) {
        // Cancel only closes the dialog. Confirm closes it first and then sends the delete request
        // for the long-pressed position.
        val tipDialog = TipDialog.Builder(this)
            .setShowTitle(true)
            .setTitle(resources.getString(R.string.del_confirm))
            .setTip(resources.getString(R.string.delete_confirm_visitor_invite))
            .setConfirmText(resources.getString(R.string.confirm))
            .setCancelText(resources.getString(R.string.cancel))
            .setListener(object : TipDialog.OnTipCLickListener() {
                override fun cancel(dialog: TipDialog?) {
                    dialog?.dismiss()
                }

                override fun confirm(dialog: TipDialog?) {
                    dialog?.dismiss()
                    deleteInvite(position)
                }
            })
            .build()
        tipDialog.show()
    }

    private fun deleteInvite(position: Int) {
        // The request uses the model's id. The row is removed locally only when the response code
        // is "0000", but any non-null response shows its msg.
        CommunityHttp.deleteInvite(dataList[position].id!!,
            object : CallBack<CallBackModel<String>>() {
                override fun onSuccess(result: CallBackModel<String>?, msg: String?) {
                    if (result != null) {
                        if (result.code == "0000") {
                            visitorListAdapter?.notifyItemRemoved(position)
                            dataList.removeAt(position)
                            visitorListAdapter?.notifyDataSetChanged()
                            // Deleting the last row switches to the empty view.
                            if (dataList.isEmpty()) setNotRecordShow(true)
                        }
                        showBaseTopTip(msg)
                    }
                }

                override fun onFailure(errorMsg: String?, code: String?) {
                    if (errorMsg != null) showBaseTopTip(errorMsg)
                }
            })
    }

    /**
     * The invite screen gets the relation id rather than the community or house ids.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // 邀请访客
            R.id.btn_invite -> {
                val bundle = JSONObject()
                bundle.put(COMMUNITY_NAME, communityName)
                bundle.put(HOUSE_NAME, houseName)
                bundle.put(RELATION_ID, relationId)
                bundle.put(ACCESS_DOOR_TYPE, accessDoorType)
                jumpAct(bundle.toString(), VisitorAccessActivity::class.java)
            }
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    private var visitorListAdapter: VisitorListAdapter? = null
    private var dataList = ArrayList<VisitorAccessModel>()

    class VisitorListAdapter(
        val dataList: ArrayList<VisitorAccessModel>,
        val accessDoorType: Int
    ) :
        RecyclerView.Adapter<VisitorListAdapter.VisitorListViewHolder>() {

        var onItemClickListener: OnItemClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitorListViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_visitor_access_list, parent, false)
            return VisitorListViewHolder(view)
        }

        override fun onBindViewHolder(holder: VisitorListViewHolder, position: Int) {
            val model = dataList[position]
            // visitorGender 1 appends R.string.sir to the name, and any other value appends
            // R.string.madam.
            holder.tv_title?.text =
                if (model.visitorGender == 1) model.visitorName + holder.itemView.context.resources.getString(
                    R.string.sir) else (model.visitorName + holder.itemView.context.resources.getString(
                    R.string.madam))
            // Type 1 pairs the reached-date label with visitorDateStr. Any other type pairs the
            // limit label with expireTimeStr.
            if (accessDoorType == 1) {
                holder.tv_date?.text =
                    holder.itemView.context.resources.getString(R.string.visitor_reached_date) +
                            model.visitorDateStr
            } else {
                holder.tv_date?.text =
                    holder.itemView.context.resources.getString(R.string.visitor_limit_date1) +
                            model.expireTimeStr
            }
            // States 2 and 3 share one background and differ only in text. Values outside 0 to 3
            // set neither, so a recycled holder keeps its previous background and text.
            when (model.arriveState) {
                0 -> {
                    holder.tv_visitor_state?.setBackgroundResource(R.drawable.bg_leftbottom_righttop_corner_ff5f00)
                    holder.tv_visitor_state?.text =
                        holder.itemView.context.resources.getString(R.string.invite_code_no_use)
                }
                1 -> {
                    holder.tv_visitor_state?.setBackgroundResource(R.drawable.bg_leftbottom_righttop_corner_4bb983)
                    holder.tv_visitor_state?.text =
                        holder.itemView.context.resources.getString(R.string.invite_code_used)
                }
                2 -> {
                    holder.tv_visitor_state?.setBackgroundResource(R.drawable.bg_leftbottom_righttop_corner_dcdcdc)
                    holder.tv_visitor_state?.text =
                        holder.itemView.context.resources.getString(R.string.invite_code_lapse_of_time)
                }
                3 -> {
                    holder.tv_visitor_state?.setBackgroundResource(R.drawable.bg_leftbottom_righttop_corner_dcdcdc)
                    holder.tv_visitor_state?.text =
                        holder.itemView.context.resources.getString(R.string.cancel_invite)
                }
            }
            // item & 长按点击
            holder.itemView.setOnClickListener {
                // The position is captured when the row is bound and handed to the activity's
                // listener, which indexes dataList with it.
                onItemClickListener?.click(position)
            }
            holder.itemView.setOnLongClickListener {
                onItemClickListener?.longClick(position)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }

        override fun getItemCount() = dataList.size

        // Each view is looked up once per holder instead of on every bind.
        class VisitorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
            var tv_date: TextView? = itemView.findViewById(R.id.tv_date)
            var tv_visitor_state: TextView? = itemView.findViewById(R.id.tv_visitor_state)
        }
    }

    /**
     * These keys are shared by initBundle and the bundles sent to the detail and invite screens.
     */
    companion object {
        const val COMMUNITY_NAME = "COMMUNITY_NAME"
        const val COMMUNITY_ID = "COMMUNITY_ID"
        const val HOUSE_NAME = "HOUSE_NAME"
        const val HOUSE_ID = "HOUSE_ID"
        const val RELATION_ID = "RELATION_ID"
        const val ACCESS_DOOR_TYPE = "ACCESS_DOOR_TYPE"
    }

}
