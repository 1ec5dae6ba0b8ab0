/*
 * Shows one repair or report ticket and lets the user cancel it, rate it or mark it as not solved.
 * A RepairModel arrives as JSON through initBundle. onCreate builds the colour and text lookup
 * tables, then getDetailInfo fetches the record again by its id. On success it stores the record
 * in reportRepairListModel and repairState and redraws the screen through operateTitleShow,
 * operateReportRepairState, setSubmitView and setRepairInfoView, in that order. The three buttons
 * lead to server calls or a dialog whose results reload the record through getDetailInfo and may
 * post a ReportRepairEvent on EventBus. A failed load swaps the scrolling content for an error
 * page, tracked by networkAvailable, and two nested adapters draw the cost rows and the
 * four-column photo grids.
 */
package com.android.bjcr.activity.community

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.BjcrApplication
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.ImagePreviewActivity
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.CommentDialogFrag
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.event.ReportRepairEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.RepairModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.ConnectUtil
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.util.StringUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.act_report_repair_detail.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class ReportRepairDetailActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Key under which initBundle looks for the JSON-encoded RepairModel.
         */
        const val REPORT_REPAIR_MODEL = "REPORT_REPAIR_MODEL"  //报修详情model
        /**
         * Indexed directly by repairState, so a state outside 0..3 throws
         * IndexOutOfBoundsException in operateReportRepairState.
         */
        val DETAIL_STATE_ICONS =
            arrayListOf(R.mipmap.icon_report_repair_wait_operator, R.mipmap.wait_comment, R.mipmap.icon_report_repair_detail_cancel, R.mipmap.icon_report_repair_finished)  //详情状态图片 0：待接单，1：待评价, 2:已取消, 3：已完成
        /**
         * Progress-step icons picked by fixed index in operateReportRepairState: index 0 for steps
         * already reached, 1 for the step currently waiting, 2 for every step of a cancelled
         * ticket, and 3 for steps still ahead.
         */
        val DETAIL_STATE_PROGRESS_ICON =
            arrayListOf(
                R.mipmap.icon_report_repair_progress_finished, R.mipmap.icon_report_repair_progress_wait, R.mipmap.icon_repair_cancel, R.mipmap.icon_report_repair_progress_finished_1
            )//进度状态图 0:已完成；1：未执行；2：已取消；3：完成
    }

    /**
     * Filled in initColorsStrs with five entries: indices 0..3 colour the status text by
     * repairState, and index 4 colours the connector lines leading to steps not reached yet.
     */
    private var DETAIL_STATE_COLORS: ArrayList<Int>? = null // 详情状态文字颜色  0：待接单，1：待评价, 2：已取消，3：已完成
    /**
     * Ten labels built in initColorsStrs in the listed order; operateReportRepairState picks three
     * of them per state by fixed index, so reordering the list changes what every state shows.
     */
    var DETAIL_STATE_PROGRESS_TEXT: ArrayList<String>? = null //详情进度文字 0：待处理；1：已处理；2：未处理；3：未评价；4：待评价；5：已评价；6：已提交；7：已完成；8：未完成；9：已取消
    /**
     * Status label indexed by repairState; it reuses the resources of progress labels 0, 4, 9 and
     * 7.
     */
    var DETAIL_STATE_TEXT: ArrayList<String>? = null  //详情状态文字 0：待接单，1：待评价, 2：已取消，3：已完成
    /**
     * Loaded from a string array; types 2 and 3 read their label at their own index, so the array
     * needs at least four entries.
     */
    var DETAIL_TYPE_TEXT: Array<String>? = null  //报修类型文字
    /**
     * Set to this activity in onCreate and passed to TipDialog.Builder.
     */
    var context: Context? = null
    var reportRepairListModel: RepairModel? = null  //报修model
    /**
     * Current status that drives the status area; copied from repairStatus on each load that
     * returns data, and set to 2 right after a cancel the server confirms. When it is null,
     * operateReportRepairState draws nothing.
     */
    var repairState: Int? = 0   //维修状态  0：待操作， 1：待评价，2：已取消，3：已完成
    /**
     * Fault photo URLs; setSubmitView clears and refills this list, and the same instance is
     * handed to the photo adapter.
     */
    var imageList: ArrayList<String> = arrayListOf()
    var remarkImageList: ArrayList<String> = arrayListOf()  //备注图片列表
    /**
     * Rows for the cost adapter; initCostModel clears and refills it, adding a single placeholder
     * row when the record has no costs.
     */
    var costContentList: ArrayList<CostModel> =
        arrayListOf()    //费用列表
    /**
     * False while the error page is shown; getDetailInfo clears it on failure and sets it back on
     * the next success.
     */
    var networkAvailable = true


    /**
     * Parcelable cost row taken from RepairModel.costList; total is summed for the header, and
     * amount is shown as the quantity column.
     */
    data class CostModel(
        val costName: String?,//费用名称
        val amount: Float,//数量
        val total: Float//费用合计
    ) : Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them (string, float, float);
         * changing one side without the other corrupts every parcelled row.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readFloat(),
            parcel.readFloat()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(costName)
            parcel.writeFloat(amount)
            parcel.writeFloat(total)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Creator required by the Parcelable contract; newArray returns an array of nulls for the
         * framework to fill.
         */
        companion object CREATOR : Parcelable.Creator<CostModel> {
            override fun createFromParcel(parcel: Parcel): CostModel {
                return CostModel(parcel)
            }

            override fun newArray(size: Int): Array<CostModel?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before any synthetic view property is touched.
        setContentView(R.layout.act_report_repair_detail)
        context = this
        // The lookup tables must exist before getDetailInfo's callback draws the state, since
        // operateReportRepairState dereferences them with !!.
        initColorsStrs()
        // Needs reportRepairListModel with a non-null id to be set already, as initBundle does;
        // otherwise the !! inside getDetailInfo throws.
        getDetailInfo()
        // onClick below handles these three ids.
        bindOnClickLister(this, btn_cancel, btn_not_solve, btn_go_comment)
    }

    /**
     * 设置 维修记录和备注
     */
    private fun setRepairInfoView() {
        // Missing fields fall back to "--".
        tv_order_num.text = reportRepairListModel?.repairNo ?: "--"
        tv_repair_person.text = reportRepairListModel?.repairMaster ?: "--"
        tv_re_contacts_phone.text = reportRepairListModel?.repairMasterMobile ?: "--"

        val updateTime = reportRepairListModel?.updateTime

        // The finish time shows "--" when there is no positive updateTime or the status is still
        // 0, so the update time of a ticket nobody has taken is not shown as a finish time.
        if (updateTime == null || updateTime <= 0 || reportRepairListModel?.repairStatus == 0) {
            tv_re_finish_time.text = "--"
        } else {
            tv_re_finish_time.text = StringUtil.getDate(updateTime, "yyyy-MM-dd HH:mm:ss")
        }

        tv_remarks.text = reportRepairListModel?.remark ?: "--"

        // The remark list is refilled before the grid is built, because the adapter keeps that
        // same list instance.
        initRemarkImageList()
        initImageRecyclerView(remarkImageList, rv_remark_icon_list)
    }

    /**
     * 初始化备注图片列表
     */
    private fun initRemarkImageList() {
        // Cleared first because this runs on every successful reload; without it, photos would
        // pile up across reloads.
        remarkImageList.clear()
        val masterPhotoUrl = reportRepairListModel?.masterPhotoUrl
        if (!masterPhotoUrl.isNullOrEmpty()) {
            // Splits comma-separated URLs: "a,b" gives two entries, and a trailing comma, as in
            // "a,", adds an empty string that the grid still counts as an item.
            val urls = masterPhotoUrl.split(",")
            for (item in urls) {
                remarkImageList.add(item)
            }
        }
    }


    /**
     * 不同 类型显示不同 标题，费用信息和布局控制
     */
    private fun operateTitleShow() {
        // The elvis return leaves the title and labels untouched when repairType is null; types
        // other than 0..3 also change nothing.
        when (reportRepairListModel?.repairType ?: return) {
            0 -> {  //维修
                setTopBarTitle(resources.getString(R.string.report_repair_detail_title))
                tv_type_title.text = resources.getString(R.string.repair_report_product_title)
                edt_type.text = reportRepairListModel?.repairItems
                // Only type 0 shows the cost section and fills the cost list; type 1 gets the same
                // labels without costs.
                showCostInfo()

                setCostInfoView()
            }
            1 -> {
                setTopBarTitle(resources.getString(R.string.report_repair_detail_title))
                tv_type_title.text = resources.getString(R.string.repair_report_product_title)
                edt_type.text = reportRepairListModel?.repairItems
            }
            2 -> {
                setTopBarTitle(resources.getString(R.string.report_thing_detail_title))
                tv_submit_title.text = resources.getString(R.string.report_thing_detail_title)
                tv_type_title.text = resources.getString(R.string.repair_thing_type)
                // Types 2 and 3 take their type label from DETAIL_TYPE_TEXT at their own index and
                // retitle the repair section and person label with the operation strings.
                edt_type.text = DETAIL_TYPE_TEXT?.get(2)
                tv_repair_title.text = resources.getString(R.string.operate_information)
                tv_repair_person_title.text = resources.getString(R.string.operation_person)
            }
            3 -> {
                setTopBarTitle(resources.getString(R.string.report_thing_detail_title))
                tv_submit_title.text = resources.getString(R.string.report_thing_detail_title)
                tv_type_title.text = resources.getString(R.string.repair_thing_type)
                edt_type.text = DETAIL_TYPE_TEXT?.get(3)
                tv_repair_title.text = resources.getString(R.string.operate_information)
                tv_repair_person_title.text = resources.getString(R.string.operation_person)
            }
        }

    }


    /**
     * 初始化费用列表
     */
    private fun setCostInfoView() {
        // Default total; initCostModel overwrites it only when the summed total is positive, so an
        // empty or non-positive list leaves "¥0".
        tv_cost_total.text = "¥0"
        // A new layout manager and adapter are set on each reload, and the adapter picks up the
        // refilled costContentList.
        rv_cost_content.layoutManager = LinearLayoutManager(this)
        initCostModel()
        rv_cost_content.adapter = CostInfoAdapter(costContentList)
    }

    /**
     * 获取费用信息
     */
    private fun initCostModel() {
        costContentList.clear()
        val costList = reportRepairListModel?.costList
        // isNullOrEmpty covers both a missing list and an empty one; either way one placeholder
        // row is added, which CostInfoAdapter renders as "--", "--" and "¥0".
        if (costList.isNullOrEmpty()) {
            costContentList.add(CostModel(null, 0.0f, 0.0f))
        } else {
            var sumTotal = 0.0f

            for (item in costList) {
                costContentList.add(item)
                // Every row is listed, including negative ones, and negative totals reduce the
                // sum.
                sumTotal += item.total
            }

            // A zero or negative sum returns here, leaving the "¥0" header set by setCostInfoView.
            if (sumTotal <= 0) return

            val totalStr = StringUtil.checkStrIsZero("$sumTotal")

            // Picks the header text from the digits after the dot in the string checkStrIsZero
            // returns. If it returns "15.125", split gives ["15", "125"], and three digits exceed
            // two, so sumTotal is formatted with %.2f. A string like "15.5", or one with no dot,
            // is shown as is after "¥".
            if (totalStr.contains('.')) {
                val split = totalStr.split(".")

                if (split[1].length > 2) {
                    tv_cost_total.text = String.format("¥%.2f", sumTotal)
                } else {
                    tv_cost_total.text = "¥$totalStr"
                }
            } else {
                tv_cost_total.text = "¥$totalStr"
            }
        }
    }

    /**
     * 初始化Bundle
     */
    override fun initBundle(jsonObject: JSONObject) {
        // The anonymous TypeToken captures RepairModel as the target type for Gson.
        val reportRepairType = object : TypeToken<RepairModel>() {}.type
        try {
            // getString throws JSONException when the key is absent, and Gson throws
            // JsonSyntaxException on malformed JSON; both are caught and only printed, leaving
            // reportRepairListModel and repairState unchanged.
            Gson().fromJson<RepairModel>(jsonObject.getString(REPORT_REPAIR_MODEL), reportRepairType)
                .let {
                    reportRepairListModel = it
                    repairState = reportRepairListModel?.repairStatus
                }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }



    /**
     * 初始化文本和状态颜色
     */
    private fun initColorsStrs() {
        // Five colours, read by the indices described on the field; indices 0 and 1 use the same
        // colour resource.
        this.DETAIL_STATE_COLORS = arrayListOf(ContextCompat.getColor(this, R.color.c_ff5f00), ContextCompat.getColor(this, R.color.c_ff5f00),
            ContextCompat.getColor(this, R.color.c_999999), ContextCompat.getColor(this, R.color.c_4bb983), ContextCompat.getColor(this, R.color.c_dcdcdc)
        )

        // Order matters: operateReportRepairState reads these labels by fixed index, 0 through 9
        // as listed on the field.
        this.DETAIL_STATE_PROGRESS_TEXT = arrayListOf(
            resources.getString(R.string.wait_operate), resources.getString(R.string.already_operate), resources.getString(R.string.not_operate),
            resources.getString(R.string.not_comment), resources.getString(R.string.wait_comment), resources.getString(R.string.already_comment),
            resources.getString(R.string.already_submit), resources.getString(R.string.finished), resources.getString(R.string.not_finished),
            resources.getString(R.string.already_cancel)
        )

        this.DETAIL_STATE_TEXT = arrayListOf(
            resources.getString(R.string.wait_operate), resources.getString(R.string.wait_comment), resources.getString(R.string.already_cancel),
            resources.getString(R.string.finished)
        )

        this.DETAIL_TYPE_TEXT = resources.getStringArray(R.array.report_repair_type)

    }

    /**
     * 设置提交
     */
    private fun setSubmitView() {
        // Cleared before refilling because each successful load calls this again.
        imageList.clear()
        reportRepairListModel?.faultPhotoUrl?.let {
            if (it.isNotEmpty()) {
                for (item in it.split(",")) {
                    imageList.add(item)
                }
            }
        }

        // Types 0 and 1 show the free text from repairItems, types 2 and 3 the fixed label, and
        // any other type an empty string. This value also replaces what operateTitleShow put in
        // edt_type, since this method runs later.
        val reportType = when (reportRepairListModel?.repairType) {
            0, 1 -> reportRepairListModel?.repairItems
            2, 3 -> DETAIL_TYPE_TEXT?.get(reportRepairListModel?.repairType!!)

            else -> {
                ""
            }
        }

        val remarkDetail = reportRepairListModel?.faultDescription
        val houseAddress = reportRepairListModel?.houseAddress
        val linkedName = reportRepairListModel?.contactPersonName
        val phoneInfo = reportRepairListModel?.contactNumber
        // createTime must be non-null here, or the !! throws.
        val submitTime = StringUtil.getDate(reportRepairListModel?.createTime!!, "yyyy-MM-dd HH:mm:ss")

        addData2TextView(reportType, remarkDetail, houseAddress, linkedName, phoneInfo, submitTime)

        initImageRecyclerView(imageList, rv_desc_icon_list)
    }

    /**
     * 操作维修单状态
     */
    private fun operateReportRepairState() {
        // A null repairState skips the whole status area.
        repairState?.let {
            iv_state.setImageResource(DETAIL_STATE_ICONS[it])
            tv_state.text = DETAIL_STATE_TEXT?.get(it)
            Log.e("repairStatusDesc", "reportRepairListModel?.repairStatusDescription = ${reportRepairListModel?.repairStatusDescription}")
            tv_state_describe.text = reportRepairListModel?.repairStatusDescription
            // The same colour is used for the status label and its description.
            DETAIL_STATE_COLORS?.get(it)?.let { color ->
                tv_state.setTextColor(color)
                tv_state_describe.setTextColor(color)
            }

            // Each branch sets the icons of steps 2 to 4, the colours of the two lines between
            // them, three step labels and which buttons show. State 0: step 2 waiting, labels
            // 0/4/8, only cancel visible. State 1: step 2 done, step 3 waiting, labels 1/4/8,
            // not-solved and comment buttons visible. State 2: all cancelled icons, labels 2/3/9,
            // no buttons. State 3: all done, labels 1/5/7, no buttons, plus the rating section.
            when (it) {
                0 -> {  //待接单
                    iv_progress_2.setImageResource(DETAIL_STATE_PROGRESS_ICON[1])
                    iv_progress_3.setImageResource(DETAIL_STATE_PROGRESS_ICON[3])
                    iv_progress_4.setImageResource(DETAIL_STATE_PROGRESS_ICON[3])

                    // Index 4 colours lines leading to steps not reached yet.
                    v_line_2.setBackgroundColor(DETAIL_STATE_COLORS!![4])
                    v_line_3.setBackgroundColor(DETAIL_STATE_COLORS!![4])

                    tv_progress_2.text = DETAIL_STATE_PROGRESS_TEXT!![0]
                    tv_progress_3.text = DETAIL_STATE_PROGRESS_TEXT!![4]
                    tv_progress_4.text = DETAIL_STATE_PROGRESS_TEXT!![8]

                    btn_not_solve.visibility = View.GONE
                    btn_go_comment.visibility = View.GONE
                    btn_cancel.visibility = View.VISIBLE
                }
                1 -> {   //待评价
                    iv_progress_2.setImageResource(DETAIL_STATE_PROGRESS_ICON[0])
                    iv_progress_3.setImageResource(DETAIL_STATE_PROGRESS_ICON[1])
                    iv_progress_4.setImageResource(DETAIL_STATE_PROGRESS_ICON[3])

                    v_line_2.setBackgroundColor(DETAIL_STATE_COLORS!![0])
                    v_line_3.setBackgroundColor(DETAIL_STATE_COLORS!![4])

                    tv_progress_2.text = DETAIL_STATE_PROGRESS_TEXT!![1]
                    tv_progress_3.text = DETAIL_STATE_PROGRESS_TEXT!![4]
                    tv_progress_4.text = DETAIL_STATE_PROGRESS_TEXT!![8]

                    btn_not_solve.visibility = View.VISIBLE
                    btn_go_comment.visibility = View.VISIBLE
                    btn_cancel.visibility = View.GONE
                }
                2 -> {  //已取消
                    iv_progress_2.setImageResource(DETAIL_STATE_PROGRESS_ICON[2])
                    iv_progress_3.setImageResource(DETAIL_STATE_PROGRESS_ICON[2])
                    iv_progress_4.setImageResource(DETAIL_STATE_PROGRESS_ICON[2])

                    v_line_2.setBackgroundColor(DETAIL_STATE_COLORS!![0])
                    v_line_3.setBackgroundColor(DETAIL_STATE_COLORS!![0])

                    tv_progress_2.text = DETAIL_STATE_PROGRESS_TEXT!![2]
                    tv_progress_3.text = DETAIL_STATE_PROGRESS_TEXT!![3]
                    tv_progress_4.text = DETAIL_STATE_PROGRESS_TEXT!![9]

                    btn_not_solve.visibility = View.GONE
                    btn_go_comment.visibility = View.GONE
                    btn_cancel.visibility = View.GONE
                }
                3 -> {  //已完成
                    iv_progress_2.setImageResource(DETAIL_STATE_PROGRESS_ICON[0])
                    iv_progress_3.setImageResource(DETAIL_STATE_PROGRESS_ICON[0])
                    iv_progress_4.setImageResource(DETAIL_STATE_PROGRESS_ICON[0])

                    v_line_2.setBackgroundColor(DETAIL_STATE_COLORS!![0])
                    v_line_3.setBackgroundColor(DETAIL_STATE_COLORS!![0])

                    tv_progress_2.text = DETAIL_STATE_PROGRESS_TEXT!![1]
                    tv_progress_3.text = DETAIL_STATE_PROGRESS_TEXT!![5]
                    tv_progress_4.text = DETAIL_STATE_PROGRESS_TEXT!![7]

                    btn_not_solve.visibility = View.GONE
                    btn_go_comment.visibility = View.GONE
                    btn_cancel.visibility = View.GONE

                    // Only the finished state reveals the rating section and fills it from the
                    // record.
                    cl_comment_content.visibility = View.VISIBLE
                    tv_comment_title.visibility = View.VISIBLE

                    // The three scores are converted with toFloat for the rating bars, and
                    // reportRepairListModel must be non-null here.
                    rateB_total.rating = reportRepairListModel!!.allSatisfaction.toFloat()
                    rateB_service.rating = reportRepairListModel!!.serviceAttitude.toFloat()
                    rateB_service_aging.rating = reportRepairListModel!!.serviceTime.toFloat()
                    val sugContentStr = reportRepairListModel?.evaluate
                    // Empty or null evaluation text shows "--".
                    tv_val_sug_content.text = if (sugContentStr.isNullOrEmpty()) "--" else reportRepairListModel?.evaluate
                }
            }
        }
    }


    /**
     * 初始化图片列表RecyclerView及图片列表
     */
    private fun initImageRecyclerView(imageList: ArrayList<String>, recyclerView: RecyclerView) {
        // Four photos per row.
        recyclerView.layoutManager = GridLayoutManager(this, 4)

        // A fresh adapter is created on every call; it holds the list instance passed in, which
        // the caller has just refilled.
        recyclerView.adapter = ReportRepairDetailAdapter(imageList).apply {
            this.reportRepairClickListener = object : ReportRepairClickListener {
                override fun onItemViewClick(position: Int) {
                    val paramsObj = JSONObject().apply {
                        put(ImagePreviewActivity.IMAGE_LIST_POS, position)
                        // imageList here is the parameter, which shadows the field, so the remark
                        // grid previews remark photos. The whole list goes as JSON together with
                        // the tapped position.
                        put(ImagePreviewActivity.IMAGE_LIST_STR, JsonUtil.getJsonStrFromModel(imageList))
                    }.toString()
                    jumpAct(paramsObj, ImagePreviewActivity::class.java)
                }
            }
        }

        //没有图片就不显示了
        if (imageList.isEmpty()) {
            recyclerView.visibility = View.GONE
        }
    }


    /**
     * 给TextView赋值吧
     */
    private fun addData2TextView(
        repairType: String?,
        questionDetail: String?,
        houseAddress: String?,
        linkedName: String?,
        phoneNum: String?,
        submitTime: String?
    ) {
        // Called only from setSubmitView; edt_type is also written by operateTitleShow, and this
        // later write wins.
        edt_type.text = repairType
        tv_desc.text = questionDetail
        tv_address.text = houseAddress
        tv_contacts.text = linkedName

        tv_contacts_phone.text = phoneNum
        tv_submit_time.text = submitTime
    }

    /**
     * 显示费用信息
     */
    private fun showCostInfo() {
        // Called only from operateTitleShow, for type 0.
        cl_cost_content.visibility = View.VISIBLE
        tv_cost_title.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        // A null view throws here through !!.
        when (v?.id!!) {
            R.id.btn_cancel -> {
                // Cancel asks for confirmation first; deleteMessage runs only on confirm, after
                // the dialog is dismissed.
                TipDialog.Builder(context).setCancelText(resources.getString(R.string.think_a_minute)).setConfirmText(resources.getString(R.string.confirm))
                    .apply {
                        setTitle(context!!.resources.getString(R.string.do_confirm)).setTip(resources.getString(R.string.is_confirm_cancel)).setListener(object : TipDialog.OnTipCLickListener() {
                            override fun confirm(dialog: TipDialog?) {
                                dialog?.dismiss()
                                deleteMessage()
                            }

                            override fun cancel(dialog: TipDialog?) {
                                dialog?.dismiss()
                            }

                        }).build().show()
                    }

            }

            R.id.btn_go_comment -> {
                val commentDialog = CommentDialogFrag()
                // Both id and communityId must be non-null, or !! throws before the dialog opens.
                commentDialog.id = reportRepairListModel?.id!!
                commentDialog.communityId = reportRepairListModel?.communityId!!
                // On success the record is reloaded and a ReportRepairEvent is posted so
                // subscribers elsewhere can refresh; on failure only the error text is shown.
                commentDialog.setActionFunc { isSuccess, errorMsg ->
                    if (isSuccess) { //评论成功
                        getDetailInfo()
                        EventBus.getDefault().post(ReportRepairEvent())
                    } else {
                        showBaseTopTip(errorMsg)
                    }
                }
                commentDialog.show(supportFragmentManager)
            }

            R.id.btn_not_solve -> { //未处理完成按钮
                // Confirm reports the ticket as not solved through noSolveQuestion, and the cancel
                // button just closes the dialog.
                TipDialog.Builder(this).setCancelText(resources.getString(R.string.that_is_ok)).setConfirmText(resources.getString(R.string.confirm))
                    .setTitle(resources.getString(R.string.tip)).setListener(object : TipDialog.OnTipCLickListener() {
                        override fun confirm(dialog: TipDialog?) {
                            noSolveQuestion()
                            dialog?.dismiss()
                        }

                        override fun cancel(dialog: TipDialog?) {
                            dialog?.dismiss()
                        }

                    }).setTip(resources.getString(R.string.user_click_that_is_ok)).build().show()
            }
        }
    }

    /**
     * 物业未处理完毕
     */
    private fun noSolveQuestion() {
        // Converts the id with toInt(), and throws through !! if the model or id is null.
        val recordId = reportRepairListModel?.id?.toInt()!!
        CommunityHttp.noSolveQuest(recordId, object : CallBack<CallBackModel<Boolean>>() {
            // Success reloads the record, shows the server message if any and notifies
            // subscribers; failure only shows the error and leaves the screen as it was.
            override fun onSuccess(t: CallBackModel<Boolean>?, msg: String?) {
                getDetailInfo()
                msg?.let { showTopTip(it) }
                EventBus.getDefault().post(ReportRepairEvent())
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                errorMsg?.let { showTopTip(it) }
            }

        })
    }

    /**
     * Repaints the status area for a given state without contacting the server.
     */
    private fun resetViewState(modifyState: Int) {
        repairState = modifyState
        operateReportRepairState()
    }

    /**
     * 删除维修上报信息，更改状态为作废
     */
    private fun deleteMessage() {
        // Returns without any request when no user info is stored; the second getUserInfoModel()
        // call below reads .id without its own null check.
        BjcrConstants.getUserInfoModel() ?: return
        showLoading()
        // Sends status 2, which is the cancelled state in repairState's scheme.
        CommunityHttp.updateRepair(hashMapOf<String, Any>("id" to reportRepairListModel?.id!!, "userId" to BjcrConstants.getUserInfoModel().id,
            "repairStatus" to 2), object : CallBack<CallBackModel<Boolean>>() {
            override fun onSuccess(t: CallBackModel<Boolean>?, msg: String?) {
                clearLoading()
                // The screen switches to cancelled at once only when the response data is true;
                // the reload below then replaces it with the server's state.
                t?.data?.let {
                    if (it) {
                        EventBus.getDefault().post(ReportRepairEvent())
                        //取消成功，界面状态同步改为已取消
                        repairState = 2
                        operateReportRepairState()
                    }
                }

                // A message is shown only when the code equals "0001", on both the success and the
                // failure path.
                if (t?.code == "0001") {
                    msg?.let { showTopTip(it) }
                }
                // The reload runs on every outcome, so the screen ends up matching the server even
                // when the update failed.
                getDetailInfo()   //无论是什么情况 都要刷新
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                clearLoading()
                if (code == "0001") {
                    errorMsg?.let { showTopTip(it) }
                }
                getDetailInfo()
            }
        })
    }

    /**
     * 显示顶部提示信息
     * @param tipContent 提示内容
     */
    fun showTopTip(tipContent: String) {
        // Public wrapper used by the callbacks of noSolveQuestion, getDetailInfo and
        // deleteMessage.
        showBaseTopTip(tipContent)
    }

    /**
     * 获取维修单详情
     */
    private fun getDetailInfo() {
        // Both callbacks clear the loading indicator.
        showLoading()

        // The request needs both the model and its id; either being null throws here.
        CommunityHttp.getRepair(reportRepairListModel!!.id!!, object : CallBack<CallBackModel<RepairModel>>() {
            override fun onSuccess(t: CallBackModel<RepairModel>?, msg: String?) {
                clearLoading()
                // The flag is cleared by any failure that shows the error page. The first success
                // after that swaps the error page back to the normal content.
                if (!networkAvailable) {    //重新加载成功
                    networkAvailable = true
                    setViewForNetworkNotAvailable(false)
                }
                // With non-null data, the model and state are replaced and the four drawing
                // methods run in order. The let block ends with a Unit result, so the elvis branch
                // runs only when the response had no data, and it shows the message instead.
                t?.data?.let {
                    reportRepairListModel = it
                    repairState = reportRepairListModel?.repairStatus
                    operateTitleShow()
                    operateReportRepairState()
                    setSubmitView()
                    setRepairInfoView()
                } ?: let {
                    msg?.let { showTopTip(it) }
                }
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                // Without a connection, the network variant of the error page shows. With a
                // connection, the server variant shows only when errorMsg is non-null; a null
                // errorMsg leaves the screen and networkAvailable unchanged.
                if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
                    setViewForNetworkNotAvailable(true)
                    networkAvailable = false
                } else {  //跟后台交互失败
                    errorMsg?.let {
                        setViewForNetworkNotAvailable(true, it)
                        networkAvailable = false
                    }
                }
                clearLoading()
            }
        })
    }

    /**
     * 没网络的时候设置显示错误界面还是正常界面
     * @param notAvailable 是否显示错误界面
     */
    fun setViewForNetworkNotAvailable(notAvailable: Boolean, errorStr: String = "") {
        // errorStr defaults to an empty string, which selects the network variant; a non-empty
        // string selects the server variant and is shown as the tip.
        if (notAvailable) {
            nsv_scroll.visibility = View.GONE
            iv_net_error.visibility = View.VISIBLE
            tv_net_error.visibility = View.VISIBLE
            tv_net_refresh.visibility = View.VISIBLE

            if (errorStr.isEmpty()) {  //是网络问题
                // This title is set again by operateTitleShow on the next successful load for
                // types 0 to 3.
                setTopBarTitle(resources.getString(R.string.load_data_failed))
                showBaseTopTip(resources.getString(R.string.network_not_available))
                iv_net_error.setImageResource(R.mipmap.bg_web_request_failed)
            } else { //后台处理出错
                iv_net_error.setImageResource(R.mipmap.bg_complaint_repair_no_data)
                showBaseTopTip(errorStr)
            }

            // The retry link reloads through getDetailInfo, whose success path calls this method
            // with false.
            tv_net_refresh.setOnClickListener {
                getDetailInfo()
            }
        } else {
            nsv_scroll.visibility = View.VISIBLE
            iv_net_error.visibility = View.GONE
            tv_net_error.visibility = View.GONE
            tv_net_refresh.visibility = View.GONE
        }
    }

    /**
     * Renders one row per CostModel, including the placeholder row added for an empty cost list.
     */
    class CostInfoAdapter(private val costContentList: ArrayList<CostModel>) : RecyclerView.Adapter<CostInfoAdapter.CostViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CostViewHolder {
            return CostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cost_content, parent, false))
        }

        override fun onBindViewHolder(holder: CostViewHolder, position: Int) {
            costContentList[position].let {
                // Builds the money text. A negative total becomes "-¥" plus the checked absolute
                // value, so -8.5 gives "-¥" followed by checkStrIsZero("8.5"). Exactly 0 gives
                // "¥0", and a positive total gets "¥" plus the checked value.
                if (it.total < 0) {
                    holder.tv_item_cost_money?.text = "-¥${StringUtil.checkStrIsZero("${Math.abs(it.total)}")}"
                } else {
                    holder.tv_item_cost_money?.text = if (it.total == 0.0f) "¥0" else "¥${StringUtil.checkStrIsZero("${Math.abs(it.total)}")}"
                }

                holder.tv_item_cost_name?.text = it.costName ?: "--"
                // Zero or negative quantities show "--".
                holder.tv_item_cost_num?.text = if (it.amount <= 0.0f) "--" else StringUtil.checkStrIsZero("${Math.abs(it.amount)}")
            }
        }

        override fun getItemCount(): Int {
            return costContentList.size
        }

        /**
         * Looks up its three text views once, when the holder is created.
         */
        class CostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_item_cost_name: TextView? = null
            var tv_item_cost_num: TextView? = null
            var tv_item_cost_money: TextView? = null

            init {
                tv_item_cost_name = itemView.findViewById(R.id.tv_item_cost_name)
                tv_item_cost_num = itemView.findViewById(R.id.tv_item_cost_num)
                tv_item_cost_money = itemView.findViewById(R.id.tv_item_cost_money)
            }
        }

    }

    /**
     * Grid adapter that loads each URL string in imageList through Glide and reports taps with the
     * bound position.
     */
    class ReportRepairDetailAdapter(val imageList: ArrayList<String>) : RecyclerView.Adapter<ReportRepairDetailAdapter.ReportRepairViewHolder>() {
        var reportRepairClickListener: ReportRepairClickListener? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportRepairViewHolder {
            return ReportRepairViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_report_repair_detail_image, parent, false))
        }

        override fun getItemCount() = imageList.size
        override fun onBindViewHolder(holder: ReportRepairViewHolder, position: Int) {
            // Glide loads the URL into the holder's image view; the item layout must contain that
            // id, or !! throws.
            holder.ivChooseImage!!.let {
                Glide.with(it).load(imageList.get(position)).into(it)
            }

            holder.itemView.let {
                // The position is stored in the tag at bind time and read back on click, so the
                // callback gets the index the view was last bound to.
                it.tag = position
                it.setOnClickListener { itemView ->
                    (itemView.tag as Int).let { paramsPosition ->
                        reportRepairClickListener?.onItemViewClick(paramsPosition)
                    }
                }
            }
        }

        /**
         * Finds the image view once per holder.
         */
        inner class ReportRepairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivChooseImage: ImageView? = null

            init {
                ivChooseImage = itemView.findViewById(R.id.iv_item_report_repair_icon)
            }
        }
    }

    /**
     * Callback for a tap on a photo, given its index in the adapter's list.
     */
    interface ReportRepairClickListener {
        fun onItemViewClick(position: Int)
    }

}
