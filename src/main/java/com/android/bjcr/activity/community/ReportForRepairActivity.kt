/*
 * Collects a repair report or a complaint, suggestion or praise, chosen by the TYPE and
 * SPECIFIC_TYPE bundle values, with up to four photos, a house address and contact details, and
 * posts it through CommunityHttp. onCreate wires the input watchers and the photo grid, initView
 * shapes the form for the chosen type, and getCertifiedInfo prefills the contact fields from the
 * server. imageList is shared with the adapter and holds the picked ImageItems plus a trailing
 * placeholder whose path is "-1", which the grid draws as the add tile. On submit, photos upload
 * one at a time; each returned URL reaches mHandler, which starts the next upload or, after the
 * last one, builds and posts the form. A successful post resets the form, opens the matching
 * record screen and finishes this one.
 */
package com.android.bjcr.activity.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.BottomListDialogFrag
import com.android.bjcr.dialog.ChooseImageDialogHelp
import com.android.bjcr.image.GlideImageLoader
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.SelectCommunityModel
import com.android.bjcr.model.community.UserRealNameModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommonHttp
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.ImageUtil
import com.android.bjcr.util.ScreenUtil
import com.android.bjcr.util.StringUtil
import com.bumptech.glide.Glide
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewActivity
import com.lzy.imagepicker.view.CropImageView

import java.util.Calendar

import kotlinx.android.synthetic.main.act_report_for_repair.*

import org.json.JSONObject

class ReportForRepairActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val HOUSE_ID = "HOUSE_ID"
        const val COMMUNITY_ID = "COMMUNITY_ID"
        const val COMMUNITY_NAME = "COMMUNITY_NAME"
        const val HOUSE_NAME = "HOUSE_NAME"
        const val TYPE = "TYPE"
        const val SPECIFIC_TYPE = "SPECIFIC_TYPE"
        /**
         * Request code for the picker grid; its result is used only when the result code is
         * ImagePicker.RESULT_CODE_ITEMS.
         */
        const val CHOOSE_IMAGE_RESULT = 0x1002

        const val REAL_NAME = "REAL_NAME"
        const val REAL_PHONE_NUM = "REAL_PHONE_NUM"

        /**
         * Message code for mHandler: obj carries the uploaded image URL and arg1 the imageList
         * index that was uploaded.
         */
        const val UPLOAD_IMAGE = 0x1003
        /**
         * Passed to ImageUtil.compressImage for each photo before it is uploaded.
         */
        const val IMAGE_MAX_SIZE = 1000 * 1024L // 上传图片最大限制1MB
    }

    var roomAddress: String? = null //  房间名称(楼栋/单元/房间)
    var communityName: String? = null // 社区名称
    /**
     * Used only by the description counter; checkedUserInput applies the same limit as a literal
     * 100.
     */
    val maxLength = 100 // 输入最大长度
    var chooseImageDialogHelp: ChooseImageDialogHelp? = null // 弹框操作帮助类
    var reportRepairAdapter: ReportRepairAdapter? = null

    /**
     * Shared by reference with ReportRepairAdapter. It holds at most four real images, and when
     * there are fewer than four a "-1" placeholder sits last.
     */
    private val imageList = ArrayList<ImageItem>()  // 相册返回的图片列表
    /**
     * Server URLs in upload order, which is imageList order because uploads run one after another;
     * cleared at the start of each submit.
     */
    private val imagePathParams = ArrayList<String>() // 提交的图片参数列表
    var type: Int = 1   // 1 报修 2 投诉表扬
    var specificType: Int = 0   // 报修的具体类型  0 1 2 3；投诉表扬的具体类型 0 1 2
    var communityId: Long = -1 // 社区ID
    var houseId: Long = -1 // 房屋ID
    private val selectCommunityModels =
            ArrayList<SelectCommunityModel>() // 已绑定的社区房屋列表
    /**
     * Labels built in the same order as selectCommunityModels, so a dialog position indexes both
     * lists.
     */
    private val bottomDialogDatas = ArrayList<String>()
    private var cardTypes: Array<String>? = null
    var bottomListDialogFrag: BottomListDialogFrag? = null
    /**
     * Starts as the bundle's communityId and changes only when a house is picked in the dialog; it
     * is what gets posted, while communityId is what the record screens receive.
     */
    var selectedCommunityId: Long = 0
    /**
     * Set before the upload thread starts; uploadSingleImage uses it to pick the bizType and the
     * file-name tag.
     */
    var isReportRepairType = true // true：报修 false：投诉表扬

    var realName: String? = null
    var realPhone: String? = null

    /**
     * Set when the address is tapped and cleared when the house fetch fails or returns no data, or
     * when the dialog is shown or already visible, so a second tap cannot start a second fetch.
     */
    var isDoubleClick = false

    var mContext: Activity? = null

    /**
     * initViewEvent runs before initView, so the contact text that initView sets passes through
     * the watchers and updates the submit button. The placeholder and the dialog helper are added
     * after the adapter is attached but before the first layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_report_for_repair)

        mContext = this

        initViewEvent()
        initView()

        initImageList()
        initImagePicker()
        getCertifiedInfo()
    }

    private fun initViewEvent() {
        // Sends taps on the submit button and the address to onClick.
        bindOnClickLister(
            this, *arrayOf<View>(
                findViewById(R.id.btn_submit),
                findViewById(R.id.tv_address)
            )
        )

        // 类型/对象名称
        edt_type.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // If the text fails the 0–10 length check or StringUtil.isName, it is replaced with
            // StringUtil.cleanName(content, 10) and the cursor moves to the end. That setText
            // re-enters this watcher, which then takes no branch once the cleaned text passes both
            // checks.
            override fun afterTextChanged(s: Editable?) {
                val content = edt_type.text.toString()
                if (!StringUtil.getCheckLength(content, 0.0, 10.0) || !StringUtil.isName(
                        content
                    )
                ) {
                    val realContent = StringUtil.cleanName(content, 10)

                    edt_type.setText(realContent)
                    edt_type.setSelection(realContent.length)
                }
                checkedUserInput()
            }
        })

        // 过滤emoji表情
        et_desc.filters = arrayOf(emojiFilter)
        et_desc.addTextChangedListener(object : TextWatcher {
            var input: CharSequence? = null


            // Keeps the text as it was before the edit; onTextChanged reads it for the counter.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                input = p0
            }

            // Formats input's length into the counter string. Past maxLength it shows the
            // over-limit tip and switches the counter to the theme color; otherwise it hides the
            // tip and uses the grey color.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val string: String =
                    String.format(resources.getString(R.string.edit_text_limit_number_100), input?.length)
                this@ReportForRepairActivity.tv_input_num.text = string
                if (input!!.length > maxLength) {
                    tv_input_num_tip.visibility = View.VISIBLE
                    this@ReportForRepairActivity.tv_input_num.setTextColor(resources.getColor(R.color.theme))
                } else {
                    tv_input_num_tip.visibility = View.GONE
                    this@ReportForRepairActivity.tv_input_num.setTextColor(resources.getColor(R.color.c_999999))
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                checkedUserInput()
            }
        })

        // 问题描述图片列表RecyclerView
        rv_desc_icon_list.layoutManager = GridLayoutManager(this, 4)
        // The adapter gets the same ArrayList instance, so every change the activity makes to
        // imageList shows in the grid after a notify call.
        reportRepairAdapter = ReportRepairAdapter(imageList)
        reportRepairAdapter?.context = this.mContext
        rv_desc_icon_list.adapter = reportRepairAdapter

        // 联系人
        et_contacts.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Same cleanup as the type field, but with a 15-character limit.
            override fun afterTextChanged(s: Editable) {
                val contactContent = et_contacts.text.toString()
                if (!StringUtil.getCheckLength(
                        contactContent,
                        0.0,
                        15.0
                    ) || !StringUtil.isName(contactContent)
                ) {
                    val realContent =
                        StringUtil.cleanName(contactContent, 15)
                    et_contacts.setText(realContent)
                    et_contacts.setSelection(realContent.length)
                }
                checkedUserInput()
            }
        })

        // 联系人电话号码
        et_contacts_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Only an empty number blocks submit here; its format is checked in onClick when
            // submit is tapped.
            override fun afterTextChanged(s: Editable) {
                checkedUserInput()
            }
        })

        // RV item侦听
        reportRepairAdapter?.onChooseLookImageListener = object :
            ReportRepairAdapter.OnChooseLookImageListener {
            // pos is not used. The helper's callback passes a Boolean that chooseRecogniseImg
            // treats as "open the camera directly".
            override fun onClickChooseImage(pos: Int) {

                // 弹出对话框给用户选择相机/相册上传照片
                chooseImageDialogHelp?.showChooseImageDialog(this@ReportForRepairActivity) {
                    chooseRecogniseImg(it)
                }
            }

            // The list argument is ignored; skipToPreview rebuilds the list from imageList without
            // the placeholder.
            override fun onClickLookImage(currentPos: Int, imageList: ArrayList<ImageItem>) {

                skipToPreview(currentPos)
            }
        }
    }

    /**
     * jsonObject must be non-null because of the !!, and every key must be present, since org.json
     * getters throw JSONException for a missing key. selectedCommunityId starts out equal to the
     * passed communityId.
     */
    override fun initBundle(jsonObject: JSONObject?) {
        roomAddress = jsonObject?.getString(HOUSE_NAME)
        communityName = jsonObject?.getString(COMMUNITY_NAME)
        houseId = jsonObject?.getLong(HOUSE_ID)!!
        type = jsonObject.getInt(TYPE)
        communityId = jsonObject.getLong(COMMUNITY_ID)
        selectedCommunityId = communityId
        specificType = jsonObject.getInt(SPECIFIC_TYPE)

        realName = jsonObject.getString(REAL_NAME)
        realPhone = jsonObject.getString(REAL_PHONE_NUM)

    }

    /**
     * Uses the bundle values read in initBundle. For example, TYPE 2 with SPECIFIC_TYPE 0 sets the
     * title to complaint_praise_type[0] and fills the object hint and title with that same name.
     */
    private fun initView() {
        tv_address.text = "$communityName$roomAddress"

        et_contacts.setText(realName)
        et_contacts_phone.setText(realPhone)

        // specificType is used as an index into the string array, so it must be within the array's
        // length or get throws.
        if (type == 1) {
            // 报修
            cardTypes = resources.getStringArray(R.array.report_repair_type)
            setTopBarTitle(cardTypes?.get(specificType))
            when (specificType) {
                0 -> {
                    edt_type.hint = resources.getString(R.string.please_input_product_name)
                    tv_type_title.text = resources.getString(R.string.repair_report_product_title)
                    et_desc.hint = resources.getString(R.string.house_report_repair_describe_hint)
                }
                1 -> {
                    edt_type.hint = resources.getString(R.string.please_input_product_name)
                    tv_type_title.text = resources.getString(R.string.repair_report_product_title)
                    et_desc.hint = resources.getString(R.string.house_report_repair_describe_hint)
                }
                2 -> {
                    // Hiding edt_type also takes it out of the required-field check in
                    // checkedUserInput and out of the submitted parameters.
                    edt_type.visibility = View.GONE
                    tv_type_title.visibility =
                            View.GONE
                    v_line_1.visibility = View.GONE
                    et_desc.hint = resources.getString(R.string.community_health_describe_hint)
                }
                3 -> {
                    edt_type.visibility = View.GONE
                    tv_type_title.visibility =
                            View.GONE
                    v_line_1.visibility = View.GONE
                    et_desc.hint =
                        resources.getString(R.string.community_security_describe_hint)
                }
            }
        } else if (type == 2) {
            // 投诉表扬
            tv_contacts_phone_tip.text = resources.getString(R.string.complaint_praise_bottom_tip)
            cardTypes = resources.getStringArray(R.array.complaint_praise_type)
            setTopBarTitle(cardTypes?.get(specificType))
            when (specificType) {
                0 -> {
                    et_desc.hint =
                        resources.getString(R.string.complaint_reason_describe_hint)
                    edt_type.hint =
                        String.format(
                            resources.getString(R.string.object_describe_hint),
                            cardTypes!![specificType]
                        )
                    tv_type_title.text = String.format(
                            resources.getString(R.string.object_describe_title),
                            cardTypes!![specificType]
                    )
                    tv_question_desc_title.text = resources.getString(R.string.reason_describe)
                }
                1 -> {
                    et_desc.hint = resources.getString(R.string.propose_reason_describe_hint)

                    tv_question_desc_title.text = resources.getString(R.string.proposal_content)
                    // Only the proposal variant hides the object field, so for it the description
                    // alone is required.
                    edt_type.visibility = View.GONE
                    tv_type_title.visibility = View.GONE
                    v_line_1.visibility = View.GONE
                }
                2 -> {
                    et_desc.hint = resources.getString(R.string.praise_reason_describe_hint)
                    tv_question_desc_title.text = resources.getString(R.string.reason_describe)
                    edt_type.hint =
                        String.format(
                            resources.getString(R.string.object_describe_hint),
                            cardTypes!![specificType]
                        )
                    tv_type_title.text = String.format(
                        resources.getString(R.string.object_describe_title),
                        cardTypes!![specificType]
                    )
                }
            }
        }
    }

    // 初始化图片列表
    private fun initImageList() {
        // Placeholder item; the adapter shows it as the add tile and the rest of the class skips
        // it by its "-1" path.
        val imageItem = ImageItem()
        imageItem.path = "-1"
        imageList.add(imageItem)

        chooseImageDialogHelp = ChooseImageDialogHelp()
        // The helper is registered as a lifecycle observer of this activity.
        lifecycle.addObserver(chooseImageDialogHelp!!)
    }

    // 配置ImagerPick扩展
    private fun initImagePicker() {
        // ImagePicker is a process-wide singleton, so clear drops any earlier selection before
        // this screen sets its own options. selectLimit 4 matches the four photo slots.
        ImagePicker.getInstance().clear()
        ImagePicker.getInstance().imageLoader = GlideImageLoader()   //设置图片加载器
        ImagePicker.getInstance().isMultiMode = true
        ImagePicker.getInstance().selectLimit = 4    //选中数量限制
        ImagePicker.getInstance().isShowCamera = false  //显示拍照按钮
        ImagePicker.getInstance().isCrop = false        //允许裁剪（单选才有效）
        ImagePicker.getInstance().isSaveRectangle =
            true   //是否按矩形区域保存
        ImagePicker.getInstance().style =
            CropImageView.Style.RECTANGLE  //裁剪框的形状
    }

    // 跳转预览页面
    private fun skipToPreview(position: Int) {
        // Drops the placeholder. Because the placeholder is always last, the tapped position is
        // the same in the copied list.
        val copyImageList = ArrayList<ImageItem>()
        for (temp in imageList) {
            if (temp.path != "-1") {
                copyImageList.add(temp)
            }
        }
        val intent = Intent(this, ImagePreviewActivity::class.java)
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position)
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, copyImageList)
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true)
        // The result returns as REQUEST_CODE_PREVIEW and is applied whatever the result code is.
        startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW)
    }

    // 获取认证姓名和手机号
    private fun getCertifiedInfo() {
        // On success the certified name and phone are written back into the cached user model and
        // then into the contact fields; those setText calls fire the watchers.
        showLoading()
        val userInfoModel = BjcrConstants.getUserInfoModel() ?: return
        CommunityHttp.getUserRealNameInfo(userInfoModel.id, object :
            CallBack<CallBackModel<UserRealNameModel>>() {
            override fun onSuccess(
                data: CallBackModel<UserRealNameModel>?,
                libMessage: String?
            ) {
                this@ReportForRepairActivity.clearLoading()

                // With no data the bundle's prefilled name and phone stay in place.
                data?.data ?: return

                userInfoModel.cerName = data.data?.getCerName()
                userInfoModel.cerMobile = data.data?.getCerPhone()
                BjcrConstants.putUserInfoModel(userInfoModel)

                realName = data.data?.getCerName()
                realPhone = data.data?.getCerPhone()
                et_contacts.setText(realName)
                et_contacts_phone.setText(realPhone)
            }

            override fun onFailure(error: String?, code: String) {
                clearLoading()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A picker or preview closed without a result intent leaves imageList unchanged.
        if (data == null) {
            return
        }
        when (requestCode) {
            // 预览页面返回
            ImagePicker.REQUEST_CODE_PREVIEW -> {
                operateResultData(data)
            }
            CHOOSE_IMAGE_RESULT -> {
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    operateResultData(data)
                }
            }
        }
    }

    /**
     * Replaces imageList with the returned selection. For example, two picked photos become [a, b,
     * placeholder] and the grid shows three tiles; four photos fill every slot, so no add tile is
     * appended.
     */
    private fun operateResultData(data: Intent) {
        data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) ?: return
        val result =
            data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
        if (result.size == 4) {
            imageList.clear()
            imageList.addAll(result)
        } else {
            val imageItem = ImageItem()
            imageItem.path = "-1"
            result.add(imageItem)
            imageList.clear()
            imageList.addAll(result)
        }
        reportRepairAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_right -> {
                jumpController(1)
            }

            // The guard ignores further taps until the house fetch or the dialog clears the flag.
            R.id.tv_address -> {
                if (isDoubleClick) {
                    // 防重复触发点击事件
                    return
                }
                isDoubleClick = true
                getBoundCommunityList()
            }

            R.id.btn_submit -> {
                // The phone format is validated only here; the other fields were already enforced
                // through the button's enabled state.
                if (!StringUtil.isPhoneNum(et_contacts_phone.text.toString())) {
                    val errTip = resources.getString(R.string.visitor_phone_type_err)
                    showTopTip(errTip)
                    return
                }
                submitData2Service()
            }
        }
    }

    // 获取已绑定的社区列表
    private fun getBoundCommunityList() {
        // Loads the user's bound houses into selectCommunityModels, then shows the picker through
        // checkSoftInputState.
        val userInfoModel = BjcrConstants.getUserInfoModel() ?: return
        val paramsMap = HashMap<String, Any>()
        paramsMap["userId"] = userInfoModel.id

        CommunityHttp.getHouse(paramsMap, object :
            CallBack<CallBackModel<ArrayList<SelectCommunityModel>>>() {
            override fun onSuccess(
                data: CallBackModel<ArrayList<SelectCommunityModel>>?,
                libMessage: String?
            ) {
                if (data == null || data.data == null) {
                    isDoubleClick = false
                } else {
                    selectCommunityModels.clear()
                    selectCommunityModels.addAll(data.data!!)
                    checkSoftInputState()
                }
            }

            override fun onFailure(error: String?, code: String) {
                super.onFailure(error, code)
                isDoubleClick = false
                error?.let { showTopTip(it) }
            }
        })
    }

    /**
     * If the keyboard is closed the dialog opens at once. Otherwise a global layout listener is
     * registered before the keyboard is hidden, so the layout change caused by hiding it opens the
     * dialog.
     */
    private fun checkSoftInputState() {
        if (!ScreenUtil.isSoftInputShow(this@ReportForRepairActivity)) {
            showSelectCommunityPop(false)
        } else {
            // 隐藏键盘
            window.decorView.viewTreeObserver
                .addOnGlobalLayoutListener(onGlobalLayoutListener)
            ScreenUtil.hideSoftInputFromWindow(this@ReportForRepairActivity)
        }
    }

    /**
     * isListener is true when the call comes from the layout listener's delayed post; removing the
     * listener again there does no harm, since it has already removed itself.
     */
    private fun showSelectCommunityPop(isListener: Boolean) {
        if (isListener) {
            window.decorView.viewTreeObserver
                .removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }

        // A dialog that is already visible is not stacked; only the tap guard is reset.
        if (bottomListDialogFrag != null && bottomListDialogFrag!!.isVisible) {
            isDoubleClick = false
            return
        }

        // Stays -1 when no bound house matches the current selection, so no row is preselected.
        var selectedPosition = -1
        bottomDialogDatas.clear()
        selectCommunityModels.forEachIndexed { index, model ->
            bottomDialogDatas.add("${model.communityTitle ?: ""}${model.structureTitle ?: ""}${model.title ?: ""}")
            // A row counts as selected only if both its communityId and its house id match the
            // current values.
            if (model.communityId == selectedCommunityId && houseId == model.id) {
                selectedPosition = index
            }
        }

        bottomListDialogFrag =
                BottomListDialogFrag(bottomDialogDatas)
                    .setShowBottom_2(true).setClickAction { dialog,
                                                            position ->
                        val selectModel = selectCommunityModels[position]
                        houseId = selectModel.id
                        selectedCommunityId = selectModel.communityId
                        tv_address.text =
                            "${selectModel.communityTitle ?: ""}${selectModel.structureTitle
                                ?: ""}${selectModel.title ?: ""}"

                        dialog.dismiss()
                    }.setSelectedItem(selectedPosition)
        bottomListDialogFrag?.show(supportFragmentManager)

        isDoubleClick = false
    }

    /**
     * Fires on the first layout change after the keyboard is asked to hide, removes itself so it
     * runs once, then opens the dialog 100 ms later.
     */
    private val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        window.decorView.viewTreeObserver
            .removeOnGlobalLayoutListener(onGlobalLayoutListener)
        tv_address.postDelayed({
            showSelectCommunityPop(true)
        }, 100)
    }

    // 校验用户输入
    private fun checkedUserInput() {
        if (edt_type.visibility == View.VISIBLE) {
            if (edt_type.text.isNullOrEmpty()) {
                btn_submit.isEnabled = false
                return
            }
        }

        if (et_desc.text.isNullOrEmpty()) {
            btn_submit.isEnabled = false
            return
        }

        val textContent = et_desc.text.toString()
        val contentLength = textContent.length
        if (contentLength > 100) {
            btn_submit.isEnabled = false
            return
        }

        if (et_contacts.text.isNullOrEmpty()) {
            btn_submit.isEnabled = false
            return
        }

        if (et_contacts_phone.text.isNullOrEmpty()) {
            btn_submit.isEnabled = false
            return
        }

        btn_submit.isEnabled = true
    }

    // 提交数据到服务端
    private fun submitData2Service() {
        // Without a cached user model nothing is submitted and no message is shown.
        BjcrConstants.getUserInfoModel() ?: return

        showLoading()
        btn_submit.isEnabled = false
        imagePathParams.clear()

        when (type) {
            1 -> {
                // 报修
                if (imageList.size > 1) {
                    isReportRepairType = true
                    Thread {
                        // 子线程上传图片
                        uploadImageToService()
                    }.start()
                    // Returning here defers the form post until mHandler has the last URL.
                    return
                }
                organiseRepairParamsSubmitService()
            }

            2 -> {
                // 投诉表扬
                if (imageList.size > 1) {
                    isReportRepairType = false
                    Thread {
                        // 子线程上传图片
                        uploadImageToService()
                    }.start()
                    return
                }
                organiseComplaintParamsSubmitService()
            }
        }
    }

    // 组装投诉表扬参数并提交
    private fun organiseComplaintParamsSubmitService() {
        // Joins the URLs with commas, so ["u1", "u2"] becomes "u1,u2"; with no photos the picUrl
        // key is left out.
        val paramsMap = HashMap<String, Any>()
        if (imagePathParams.size > 0) {
            var paramsStr = StringBuilder()
            imagePathParams.forEachIndexed { index, item ->
                if (index == imagePathParams.size - 1) {
                    paramsStr.append(item)
                } else {
                    paramsStr.append("$item,")
                }
            }
            paramsMap["picUrl"] = paramsStr.toString()
        }
        // The server type codes follow a different order from specificType: 0 sends 1, 1 sends 3
        // and 2 sends 2.
        when (specificType) {
            0 -> {
                paramsMap["type"] = 1 // 投诉
            }

            1 -> {
                paramsMap["type"] = 3 // 建议
            }

            2 -> {
                paramsMap["type"] = 2 // 表扬
            }
        }
        paramsMap["content"] = et_desc.text.toString() // 问题描述
        paramsMap["communityId"] = selectedCommunityId // 选择的社区小区信息
        paramsMap["communityTitle"] = communityName!!
        if (edt_type.visibility == View.VISIBLE) {
            paramsMap["praiseObject"] = edt_type.text.toString() // 投诉/表扬对象
        }
        paramsMap["houseAddress"] = tv_address.text.toString() // 地址
        paramsMap["contactName"] = et_contacts.text.toString() // 联系人
        paramsMap["contactPhone"] = et_contacts_phone
                .text.toString() // 联系人电话
        paramsMap["userId"] = BjcrConstants.getUserInfoModel().id


        CommunityHttp.addComplaintPraise(paramsMap, object : CallBack<CallBackModel<Boolean>>() {
            // jumpController finishes the activity; clearLoading runs after it.
            override fun onSuccess(data: CallBackModel<Boolean>?, libMessage: String?) {
                jumpController(0)
                clearLoading()
            }

            override fun onFailure(error: String?, code: String) {
                error?.let { showTopTip(it) }
                clearLoading()
                // Re-enabled so the user can try again without editing a field.
                btn_submit.isEnabled = true
            }
        })
    }

    // 组装报修参数并提交
    private fun organiseRepairParamsSubmitService() {
        val paramsMap = HashMap<String, Any>()
        if (imagePathParams.size > 0) {
            var paramsStr = StringBuilder()
            imagePathParams.forEachIndexed { index, item ->
                if (index == imagePathParams.size - 1) {
                    paramsStr.append(item)
                } else {
                    paramsStr.append("$item,")
                }
            }
            paramsMap["faultPhotoUrl"] = paramsStr.toString()
        }
        // Unlike the complaint path, the repair type is sent as specificType unchanged, from 0 to
        // 3.
        paramsMap["repairType"] = specificType // 报修事项类型
        if (edt_type.visibility == View.VISIBLE) {
            paramsMap["repairItems"] = edt_type.text.toString() // 产品名称
        }
        paramsMap["faultDescription"] = et_desc.text.toString() // 问题描述
        paramsMap["communityId"] = selectedCommunityId // 选择的社区小区信息
        paramsMap["houseAddress"] = tv_address.text.toString() // 地址
        paramsMap["contactPersonName"] = et_contacts.text.toString() // 联系人
        paramsMap["contactNumber"] = et_contacts_phone.text.toString() // 联系人电话
        paramsMap["userId"] = BjcrConstants.getUserInfoModel().id

        CommunityHttp.addRepair(paramsMap, object : CallBack<CallBackModel<Boolean>>() {
            override fun onSuccess(data: CallBackModel<Boolean>?, libMessage: String?) {
                jumpController(0)
                clearLoading()
            }

            override fun onFailure(error: String?, code: String) {
                error?.let { showTopTip(it) }
                clearLoading()
                btn_submit.isEnabled = true
            }
        })
    }

    // 上传图片获取对于下标的服务端的地址
    private fun uploadImageToService() {
        uploadSingleImage(0)
    }

    /**
     * Uploads the photo at index, or does nothing if index is past the end or points at the
     * placeholder. The first call runs on the worker thread started by submitData2Service; later
     * calls run from mHandler's callback. The file name is tag, user id, timestamp and index, e.g.
     * "report_repair_image_42_T_1" for user 42, second photo.
     */
    private fun uploadSingleImage(index: Int) {
        if (imageList.size > index && imageList[index].path != "-1") {
            val userInfoModel = BjcrConstants.getUserInfoModel().id

            var bizType = 6
            var tag = "report_repair_image_"
            if (!isReportRepairType) {
                bizType = 7
                tag = "complaintPraise_image_"
            }
            val imagePath = ImageUtil.compressImage(
                IMAGE_MAX_SIZE,
                imageList[index].path
            )
            val timestamp = Calendar.getInstance().timeInMillis
            CommonHttp.uploadImg(
                "$tag${userInfoModel}_${timestamp}_${index}",
                imagePath,
                bizType, object :
                    CallBack<CallBackModel<MutableMap<String, String>>>() {
                    override fun onSuccess(
                        data: CallBackModel<MutableMap<String, String>>?,
                        libMessage: String?
                    ) {
                        val dataMap = data?.data
                        if (dataMap != null && dataMap.containsKey("url")) {
                            // The URL and index go through mHandler so the list updates and the
                            // next step happen on the handler's thread.
                            val msg = mHandler.obtainMessage()
                            msg.what = UPLOAD_IMAGE
                            msg.obj = dataMap["url"]
                            msg.arg1 = index
                            mHandler.sendMessage(msg)
                        } else {
                            clearLoading()
                            btn_submit.isEnabled = true
                            libMessage?.let { showTopTip(it) }
                        }
                    }

                    override fun onFailure(error: String?, code: String) {
                        super.onFailure(error, code)
                        error?.let { showTopTip(it) }
                        btn_submit.isEnabled = true
                        clearLoading()
                    }
                })
        }
    }

    /**
     * Constructed during the activity's construction on the main thread, so it handles messages on
     * the main looper. Trace with [a, b, placeholder]: URL 0 gives size 1, which is not 2, so
     * index 1 uploads; URL 1 gives size 2, which equals 3 − 1, so the form posts.
     */
    var mHandler = Handler(Handler.Callback {
        when (it.what) {
            UPLOAD_IMAGE -> {
                imagePathParams.add(it.obj as String)

                // Done when every real photo has a URL: with a trailing placeholder that is size −
                // 1 URLs, and with four photos and no placeholder it is four.
                if ((imageList[imageList.size - 1].path == "-1" && imagePathParams.size == imageList.size - 1)
                    || imagePathParams.size == 4
                ) {
                    when (type) {
                        1 -> {
                            organiseRepairParamsSubmitService()
                        }
                        2 -> {
                            organiseComplaintParamsSubmitService()
                        }
                    }
                } else {
                    // 等待上传图片分支
                    uploadSingleImage(it.arg1 + 1)
                }
            }
        }
        false
    })

    /**
     * Mode 0, after a successful post, resets the photos, text and contacts to the certified
     * values before leaving; mode 1 comes from the right-hand top-bar button. Both modes open the
     * record screen for the current type with communityId and JUMP_MODE.
     */
    fun jumpController(jumpMode: Int) {
        if (jumpMode == 0) {
            // 置空数据
            imagePathParams.clear()
            imageList.clear()
            val imageItem = ImageItem()
            imageItem.path = "-1"
            imageList.add(imageItem)
            reportRepairAdapter?.notifyDataSetChanged()
            et_desc.setText("")
            edt_type.setText("")
            et_contacts.setText(realName)
            et_contacts_phone.setText(realPhone)
        }

        if (type == 1) {
            val jsonObject = JSONObject()
            jsonObject.put(COMMUNITY_ID, communityId)
            jsonObject.put("JUMP_MODE", jumpMode) // 1 上一级 0 新的上报界面
            jumpAct(jsonObject.toString(), ReportRepairRecordActivity::class.java)
        } else if (type == 2) {
            val jsonObject = JSONObject()
            jsonObject.put(COMMUNITY_ID, communityId)
            jsonObject.put("JUMP_MODE", jumpMode) // 1 上一级 0 新的上报界面
            jumpAct(jsonObject.toString(), ComplaintPraiseRecordActivity::class.java)
        }
        // Finishes in every mode, so this screen is never left under the record screen.
        finish()
    }

    // 选择照片
    internal fun chooseRecogniseImg(isTake: Boolean) {
        // 获取已选的照片列表
        val copyImageList = ArrayList<ImageItem>()
        // Only real photos are handed to the picker; the placeholder is skipped.
        for (temp in imageList) {
            if (temp.path != "-1") {
                copyImageList.add(temp)
            }
        }
        val intent = Intent(this, ImageGridActivity::class.java)
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, copyImageList)
        // Setting the singleton's selection as well makes the grid open with the current photos
        // already checked.
        ImagePicker.getInstance().selectedImages = copyImageList
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, isTake) // 是否是直接打开相机
        startActivityForResult(intent, CHOOSE_IMAGE_RESULT)
    }

    /**
     * Draws each imageList item as a thumbnail with a delete button, or the placeholder as an add
     * tile; taps are reported through onChooseLookImageListener.
     */
    class ReportRepairAdapter(val imageList: ArrayList<ImageItem>) :
            RecyclerView.Adapter<ReportRepairAdapter.ReportRepairViewHolder>() {
        var context: Activity? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportRepairViewHolder {
            val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_report_repair_image, parent, false)
            return ReportRepairViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return imageList.size
        }

        override fun onBindViewHolder(holder: ReportRepairViewHolder, position: Int) {
            val imageItem = imageList[position]
            // The placeholder row shows only the add icon, and a tap on it asks the activity to
            // open the chooser.
            if (imageItem.path == "-1") {
                holder.ivDeleteImage?.visibility = View.GONE
                holder.ivChooseImage?.visibility = View.GONE

                holder.ivAddImage?.visibility = View.VISIBLE
                holder.ivAddImage?.setOnClickListener {
                    onChooseLookImageListener?.onClickChooseImage(position)
                }
            } else {
                // 显示预览
                holder.ivAddImage?.visibility = View.GONE
                holder.ivDeleteImage?.visibility = View.VISIBLE
                holder.ivChooseImage?.visibility = View.VISIBLE
                holder.ivDeleteImage?.setOnClickListener {
                    // Deletes the item at the bound position. If the list was full with four
                    // photos, a placeholder is appended first so the add tile comes back: [a, b,
                    // c, d] with b deleted becomes [a, c, d, placeholder].
                    notifyItemRemoved(position)

                    if (imageList.size == 4 && imageList[3].path != "-1") {
                        val imageItem = ImageItem()
                        imageItem.path = "-1"
                        imageList.add(imageItem)
                    }
                    imageList.removeAt(position)
                    notifyDataSetChanged()
                }
                holder.ivChooseImage?.setOnClickListener {
                    onChooseLookImageListener?.onClickLookImage(position, imageList)
                }

                // context must have been set before binding; the activity sets it right after
                // creating the adapter.
                Glide.with(this.context!!).load(imageItem.path).into(holder.ivChooseImage!!)
            }
        }

        /**
         * Set by the activity; with it unset, taps on the tiles do nothing.
         */
        var onChooseLookImageListener: OnChooseLookImageListener? = null

        interface OnChooseLookImageListener {
            fun onClickChooseImage(pos: Int)

            fun onClickLookImage(
                currentPos: Int,
                imageList: ArrayList<ImageItem>
            )
        }

        /**
         * Looks up the thumbnail, add and delete image views once per row view.
         */
        inner class ReportRepairViewHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView) {
            var ivChooseImage: ImageView? = null
            var ivAddImage: ImageView? = null
            var ivDeleteImage: ImageView? = null

            init {
                ivChooseImage =
                        itemView.findViewById(R.id.iv_item_report_repair_icon)
                ivAddImage = itemView.findViewById(R.id.iv_item_report_repair_add)
                ivDeleteImage =
                        itemView.findViewById(R.id.iv_item_report_repair_delete)
            }
        }
    }


    private fun showTopTip(tipContent: String) {
        showBaseTopTip(tipContent)
    }

    /**
     * Following the InputFilter contract, returning null keeps the inserted text and returning ""
     * drops the whole inserted chunk whenever StringUtil.isNotEmoji rejects it.
     */
    private val emojiFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val content = source.toString()
        if (StringUtil.isNotEmoji(content)) {
            return@InputFilter null
        }
        return@InputFilter ""
    }
}
