/*
 * Shows the details of one complaint, praise or proposal record and lets the user withdraw it
 * while it still awaits a reply. initBundle parses the record and a numeric state from a JSON
 * bundle and splits the record's comma-separated picture fields into two URL lists. onCreate then
 * adapts titles to the record type, builds two four-column image grids over those lists and fills
 * the status and text views, so initBundle must have run before these steps. The withdraw button
 * asks for confirmation and calls the delete endpoint; on success it posts an EventBus event and
 * closes the screen.
 */
package com.android.bjcr.activity.community

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.R
import com.android.bjcr.activity.ImagePreviewActivity
import com.android.bjcr.adapter.OnItemClickListener
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.event.ConplaintPraiseEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.ComplaintPraiseModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.util.StringUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 投诉表扬信息详情
 */
class ComplaintPraiseDetailActivity : BaseActivity(), View.OnClickListener {
    var context: Context? = null
    /**
     * Filled by initColorsStrings. Index 0 goes with the waiting state (state 1) and index 1 with
     * the replied state (state 0), matching DETAIL_STATE_ICONS; reading it before
     * initColorsStrings throws UninitializedPropertyAccessException.
     */
    private lateinit var DETAIL_STATE_COLORS: ArrayList<Int>

    private var complaintPraiseModel: ComplaintPraiseModel? = null

    companion object {
        /**
         * Index 0 is shown for state 1 and index 1 for state 0 in initData2View.
         */
        val DETAIL_STATE_ICONS = arrayListOf(
            R.mipmap.icon_report_repair_wait_operator,
            R.mipmap.icon_report_repair_finished,
        )

        /**
         * Keys that initBundle reads from the incoming JSON bundle.
         */
        val COMPLAINT_PRAISE = "COMPLAINT_PRAISE"
        val STATE = "STATE"
    }

    /**
     * A malformed record string is only logged, which leaves complaintPraiseModel null. STATE is
     * read outside the try, so a missing or non-integer STATE propagates a JSONException.
     */
    override fun initBundle(jsonObject: JSONObject) {
        val typeToken = object : TypeToken<ComplaintPraiseModel>() {
        }.type
        try {
            complaintPraiseModel = Gson().fromJson(jsonObject.getString(COMPLAINT_PRAISE), typeToken)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace();
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        state = jsonObject.getInt(STATE)

        // The emptiness guard matters because splitting an empty string yields one empty entry.
        // For example, "a.jpg,b.jpg" adds two URLs; entries are not trimmed.
        if(!complaintPraiseModel?.picUrl.isNullOrEmpty()){
            complaintPraiseModel?.picUrl?.split(",")?.forEach {
                imageList1.add(it)
            }
        }
        if(!complaintPraiseModel?.replyPicUrl.isNullOrEmpty()){
            complaintPraiseModel?.replyPicUrl?.split(",")?.forEach {
                imageList2.add(it)
            }
        }
    }

    /**
     * 0 means the property side has replied and 1 means it is still waiting. Any other value
     * leaves the status views as laid out.
     */
    var state: Int = 0

    /**
     * imageList1 holds the submitted pictures and imageList2 the reply pictures. Each adapter
     * keeps a reference to one of these lists.
     */
    var imageList1 = arrayListOf<String>()
    var imageList2 = arrayListOf<String>()
    private lateinit var reportRepairDetailAdapter1: ComplaintPraiseDetailAdapter
    private lateinit var reportRepairDetailAdapter2: ComplaintPraiseDetailAdapter

    /**
     * Loads each URL with Glide into a grid cell and reports taps by adapter position; with no
     * listener set, taps do nothing.
     */
    class ComplaintPraiseDetailAdapter(imageList: ArrayList<String>) : RecyclerView.Adapter<ComplaintPraiseDetailAdapter.ComplaintPraiseViewHolder>() {
        var onItemClickListener:OnItemClickListener? = null
        private val imageList: ArrayList<String> = imageList
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplaintPraiseViewHolder {
            return ComplaintPraiseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_report_repair_detail_image, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return imageList.size
        }

        override fun onBindViewHolder(holder: ComplaintPraiseViewHolder, position: Int) {
            Glide.with(holder.ivChooseImage!!).load(imageList[position]).into(
                holder.ivChooseImage!!)
            // The position is captured at bind time and the click listener is replaced on every
            // bind.
            holder.itemView.setOnClickListener {
                onItemClickListener?.click(position)
            }
        }

        inner class ComplaintPraiseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivChooseImage: ImageView? = null

            /**
             * The image view is looked up once per holder, not on every bind.
             */
            init {
                ivChooseImage = itemView.findViewById(R.id.iv_item_report_repair_icon);
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_complaint_praise_detail)
        // This generic title is replaced in setView for types 1 to 3; any other type, or a null
        // record, keeps it.
        setTopBarTitle(resources.getString(R.string.report_repair_detail_title))
        context = this
        // Colors must be loaded before initData2View indexes DETAIL_STATE_COLORS.
        initColorsStrings()
        setView()
        initImageRecyclerView()
        initData2View()
        bindOnClickLister(
            this, findViewById<Button>(R.id.btn_withdraw_delete)
        )
    }

    private fun initColorsStrings() {
        DETAIL_STATE_COLORS = arrayListOf(
            ContextCompat.getColor(this, R.color.c_ff5f00),
            ContextCompat.getColor(this, R.color.c_4bb983),
        )
    }

    private fun setView(){
        // Type 1 is a complaint and type 2 a praise; both show the target from praiseObject. Type
        // 3 is a proposal, which hides the target row entirely.
        when(complaintPraiseModel?.type){
            1 -> {
                setTopBarTitle(resources.getString(R.string.complaint_detail))
                findViewById<TextView>(R.id.tv_type_title).text =
                    resources.getString(R.string.respondent)
                findViewById<TextView>(R.id.tv_question_desc_title).text =
                    resources.getString(R.string.complaint_reason)
                findViewById<TextView>(R.id.edt_type).text = complaintPraiseModel?.praiseObject
            }
            2 -> {
                setTopBarTitle(resources.getString(R.string.praise_detail))
                findViewById<TextView>(R.id.tv_type_title).text =
                    resources.getString(R.string.praise_object)
                findViewById<TextView>(R.id.tv_question_desc_title).text =
                    resources.getString(R.string.praise_reason)
                findViewById<TextView>(R.id.edt_type).text = complaintPraiseModel?.praiseObject
            }
            3 -> {
                setTopBarTitle(resources.getString(R.string.proposal_detail))
                findViewById<TextView>(R.id.tv_question_desc_title).text =
                    resources.getString(R.string.proposal_content)
                findViewById<TextView>(R.id.tv_type_title).visibility = View.GONE
                findViewById<TextView>(R.id.edt_type).visibility = View.GONE
            }
        }
    }

    private fun initImageRecyclerView() {
        // Four columns per row, so five pictures take two rows.
        findViewById<RecyclerView>(R.id.rv_desc_icon_list).layoutManager = GridLayoutManager(this, 4)
        reportRepairDetailAdapter1 = ComplaintPraiseDetailAdapter(imageList1)
        reportRepairDetailAdapter1.onItemClickListener = object : OnItemClickListener() {
            // Passes the tapped index together with the whole list serialized as JSON, so the
            // preview can open at that picture.
            override fun click(position: Int) {
                val json = JSONObject()
                json.put(ImagePreviewActivity.IMAGE_LIST_POS, position)
                json.put(ImagePreviewActivity.IMAGE_LIST_STR, JsonUtil.getJsonStrFromModel(imageList1))
                jumpAct(json.toString(), ImagePreviewActivity::class.java)
            }
        }
        findViewById<RecyclerView>(R.id.rv_desc_icon_list).adapter = reportRepairDetailAdapter1
        // A record without pictures hides the grid instead of leaving blank space.
        if(imageList1.isEmpty())findViewById<RecyclerView>(R.id.rv_desc_icon_list).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_reply_icon_list).layoutManager = GridLayoutManager(this, 4)
        // Same setup as the first grid, but for reply pictures, with previews built from
        // imageList2.
        reportRepairDetailAdapter2 = ComplaintPraiseDetailAdapter(imageList2)
        reportRepairDetailAdapter2.onItemClickListener = object : OnItemClickListener() {
            override fun click(position: Int) {
                val json = JSONObject()
                json.put(ImagePreviewActivity.IMAGE_LIST_POS, position)
                json.put(ImagePreviewActivity.IMAGE_LIST_STR, JsonUtil.getJsonStrFromModel(imageList2))
                jumpAct(json.toString(), ImagePreviewActivity::class.java)
            }
        }
        findViewById<RecyclerView>(R.id.rv_reply_icon_list).adapter = reportRepairDetailAdapter2
        if(imageList2.isEmpty())findViewById<RecyclerView>(R.id.rv_reply_icon_list).visibility = View.GONE
    }

    private fun initData2View() {
        // State 0 shows the reply block and hides the withdraw button; state 1 does the reverse
        // and shows the waiting tip.
        when(state){
            0 -> {
                findViewById<ImageView>(R.id.iv_state).setImageResource(DETAIL_STATE_ICONS[1])
                findViewById<TextView>(R.id.tv_state).text =
                    resources.getString(R.string.property_already_reply)
                findViewById<TextView>(R.id.tv_state).setTextColor(DETAIL_STATE_COLORS[1])
                findViewById<TextView>(R.id.tv_response_tip).text =
                    resources.getString(R.string.thank_for_user_feedback)
                findViewById<TextView>(R.id.tv_response_tip).setTextColor(DETAIL_STATE_COLORS[1])
                findViewById<ConstraintLayout>(R.id.cl_property_reply).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_withdraw_delete).visibility = View.GONE
                findViewById<TextView>(R.id.tv_reply).text = complaintPraiseModel?.reply
                // The !! requires replyCurrent to be present whenever state is 0.
                findViewById<TextView>(R.id.tv_reply_time).text = StringUtil.getDate(complaintPraiseModel?.replyCurrent!!, "yyyy-MM-dd HH:mm:ss")
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_state).setImageResource(DETAIL_STATE_ICONS[0])
                findViewById<TextView>(R.id.tv_state).text =
                    resources.getString(R.string.already_submit)
                findViewById<TextView>(R.id.tv_state).setTextColor(DETAIL_STATE_COLORS[0])
                findViewById<TextView>(R.id.tv_response_tip).text =
                    resources.getString(R.string.please_wait_for_property_reply)
                findViewById<TextView>(R.id.tv_response_tip).setTextColor(DETAIL_STATE_COLORS[0])
                findViewById<ConstraintLayout>(R.id.cl_property_reply).visibility = View.GONE
                findViewById<Button>(R.id.btn_withdraw_delete).visibility = View.VISIBLE
            }
        }
        // These fields are filled in every state, after the state-specific part.
        findViewById<TextView>(R.id.tv_desc).text = complaintPraiseModel?.content
        findViewById<TextView>(R.id.tv_address).text = complaintPraiseModel?.houseAddress
        findViewById<TextView>(R.id.tv_contacts).text = complaintPraiseModel?.contactName
        findViewById<TextView>(R.id.tv_contacts_phone).text = complaintPraiseModel?.contactPhone
        // createCurrent must be present in every state, because of the !!.
        findViewById<TextView>(R.id.tv_submit_time).text = StringUtil.getDate(complaintPraiseModel?.createCurrent!!, "yyyy-MM-dd HH:mm:ss")
    }

    override fun onClick(view: View?) {
        // Only the withdraw button is registered with this listener in onCreate.
        if (view?.id == R.id.btn_withdraw_delete) {
            //撤回或删除该条信息
            val tipDialog: TipDialog = TipDialog.Builder(context)
                .setCancelText(resources.getString(R.string.cancel))
                .setConfirmText(resources.getString(R.string.confirm))
                .setTitle(context!!.resources.getString(R.string.do_confirm))
                .setTip(resources.getString(R.string.withdraw_delete_tip))
                .setListener(object : TipDialog.OnTipCLickListener() {
                    // The dialog is dismissed before the request starts, so the loading indicator
                    // is the only feedback while it runs.
                    override fun confirm(dialog: TipDialog?) {
                        dialog?.dismiss()
                        deleteWithdrawMessage()
                    }

                    // Cancel only closes the dialog and leaves the record untouched.
                    override fun cancel(dialog: TipDialog?) {
                        dialog?.dismiss()
                    }
                }).build()
            tipDialog.show()
        }
    }

    private fun deleteWithdrawMessage() {
        showLoading()
        // Requires a non-null record id. The loading indicator is cleared on both the success and
        // failure paths.
        CommunityHttp.delComplaintPraise(complaintPraiseModel?.id!!, object : CallBack<CallBackModel<Boolean>>() {
            override fun onSuccess(model: CallBackModel<Boolean>?, msg: String?) {
                clearLoading()
                // A true result posts ConplaintPraiseEvent so that subscribers can react, then
                // closes the screen. A false result keeps the screen open and shows the server
                // message if there is one. The !! requires data to be non-null.
                if (model?.data!!) {
                    EventBus.getDefault().post(ConplaintPraiseEvent())
                    finish()
                } else {
                    if (msg != null) {
                        showTopTip(msg)
                    }
                }
            }

            override fun onFailure(errorMsg: String?, errorCode: String?) {
                // The base failure handling runs first; afterwards the loading indicator is
                // removed and any error text is shown.
                super.onFailure(errorMsg, errorCode)
                clearLoading()
                if (errorMsg != null) {
                    showTopTip(errorMsg)
                }
            }
        })
    }

    /**
     * Public wrapper that forwards to showBaseTopTip, used by both request callbacks.
     */
    fun showTopTip(tipContent: String){
        showBaseTopTip(tipContent)
    }
}
