/*
 * Shows one visitor invitation as a detail screen, and lets the host cancel it, copy its details
 * as text, or share a drawn image card to WeChat. The model arrives through initBundle as JSON,
 * and onCreate then fetches the full record by id. That fetch fills the shared fields inviteDate,
 * inviteReasonStr, tipContent and linkedHashMap before initView and the share paths read them. The
 * certified real name is fetched on entry and again on demand, because copying and sharing both
 * refuse to run without it. Sharing renders a bitmap with generateWordImage on a coroutine,
 * shrinks a thumbnail with bmpToByteArray and hands both to the WeChat SDK.
 */
package com.android.bjcr.activity.community

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.ShareDialogFrag
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.event.AddVisitorEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.UserRealNameModel
import com.android.bjcr.model.community.VisitorAccessModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.AppUtil
import com.android.bjcr.util.ImageUtil
import com.android.bjcr.util.ScreenUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 访客通行码详情
 * */
class VisitorAccessDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Reads the serialized model and three extras from the launch JSON. The steps run in order, so
     * a failure stops the rest: a missing HOUSE_NAME leaves communityName at "" and accessDoorType
     * at 1. Both JSON and Gson errors are only printed, which leaves visitorAccessModel null when
     * the model itself fails to parse.
     */
    override fun initBundle(jsonObject: JSONObject) {
        val type = object : TypeToken<VisitorAccessModel>() {}.type
        try {
            visitorAccessModel = Gson().fromJson<VisitorAccessModel>(jsonObject.getString(ACCESS_MODEL), type)
            houseAddress = jsonObject.getString(HOUSE_NAME)
            communityName = jsonObject.getString(COMMUNITY_NAME)
            accessDoorType = jsonObject.getInt(ACCESS_DOOR_TYPE)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    /**
     * JSON keys that a caller must put into the bundle for initBundle to find the invitation,
     * address, community and door type.
     */
    companion object {
        const val ACCESS_MODEL = "ACCESS_MODEL"
        const val HOUSE_NAME = "HOUSE_NAME"
        const val COMMUNITY_NAME = "COMMUNITY_NAME"
        const val ACCESS_DOOR_TYPE = "ACCESS_DOOR_TYPE"
    }

    /**
     * Created on the first share-icon tap and reused afterwards, so its listener is attached only
     * once.
     */
    var shareDialog: ShareDialogFrag? = null
    /**
     * Records which action the user picked while realName was still empty, so the certified-name
     * callback knows whether to copy or to share once the name arrives.
     */
    internal var shareWeChat = false

    private var visitorAccessModel: VisitorAccessModel? = null

    /**
     * Stays empty until getCertifiedInfo succeeds with a non-null cerName; copyVisitorPwd and the
     * share listeners treat empty as "not yet known".
     */
    internal var realName: String =""
    private var houseAddress: String =""
    private var communityName: String =""
    private var tipContent: String=""
    /**
     * Label-to-value rows for the share image, kept in insertion order: phone, reason, date, door
     * code. generateWordImage draws them top to bottom in exactly this order.
     */
    private val linkedHashMap = LinkedHashMap<String, String>()
    private var inviteReasonStr: String =""
    private var inviteDate: String =""
    private var accessDoorType = 1//1：通行码，2：通行卡
    /**
     * Copy of the door password, set in initShareMap and shown by initView.
     */
    private var visitorPwdD: String? =""


    /**
     * The order matters: getVisitorDetail needs visitorAccessModel's id, which initBundle must
     * already have supplied. The detail callback then fills the share fields before it calls
     * initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_visitor_access_detail)
        initTopTitle()
        initViewEvent()
        getVisitorDetail()
        //进入页面时先获取认证的姓名
        getCertifiedInfo(true)
    }


    /**
     * Replaces the bundle model with the server copy, then rebuilds the share data, the state
     * badge and the visible fields from it. A success carrying null data changes nothing on
     * screen.
     */
    private fun getVisitorDetail() {
        CommunityHttp.getVisitorDetailInfo(visitorAccessModel?.id!!, object : CallBack<CallBackModel<VisitorAccessModel>>() {
            override fun onSuccess(t: CallBackModel<VisitorAccessModel>?, msg: String?) {
                t?.data?.let {
                    visitorAccessModel = it
                    initShareMap()
                    initInviteState()
                    initView()
                }

            }

            override fun onFailure(errorMsg: String?, code: String?) {
                errorMsg?.let {
                    showTopTip(it)
                }
            }
        })
    }


    private fun initTopTitle() {
        setTopBarTitle(resources.getString(R.string.invite_detail_title))
    }

    private fun initViewEvent() {
        bindOnClickLister(this, *arrayOf<View>(findViewById<Button>(R.id.btn_cancel)))
    }

    /**
     * Door type 1 uses the first space-separated token of visitorDateStr as the date, so a value
     * like "A B" yields "A". Type 2 uses the whole expireTimeStr and formats it into the tip. The
     * same title string labels both the date view and the map row, so the row key follows the door
     * type.
     */
    private fun initShareMap() {
        val titleResId = if (accessDoorType == 1) R.string.visitor_access_date else R.string.visitor_limit_date
        val title = resources.getString(titleResId)
        findViewById<TextView>(R.id.tv_visitor_date_title).text = title
        if (accessDoorType == 1) {
            val str = visitorAccessModel?.visitorDateStr?.split(" ")?.toTypedArray()
            inviteDate = str?.get(0)!!
            tipContent = resources.getString(R.string.invite_visitor_detail_tip)
        } else {
            inviteDate = visitorAccessModel?.expireTimeStr!!
            var content = resources.getString(R.string.invite_visitor_gl_detail_tip)
            content = String.format(content, visitorAccessModel?.expireTimeStr)
            tipContent = content
        }
        findViewById<TextView>(R.id.tv_tips).text = tipContent

        linkedHashMap[resources.getString(R.string.visitor_access_phone)] = visitorAccessModel?.visitorMobile!!
        // Turns the numeric reason code into a fixed label. Codes 1 to 5 and 9 have labels; any
        // other value, including null, gives an empty string.
        val visitorReasion = visitorAccessModel?.visitorReasion
        inviteReasonStr =
            when (visitorReasion) {
                1 -> "访友"
                2 -> "送货"
                3 -> "家政"
                4 -> "装修"
                5 -> "看房"
                9 -> "其他"
                else -> ""
            }
        linkedHashMap[resources.getString(R.string.visitor_access_reason)] = inviteReasonStr
        linkedHashMap[title] = inviteDate
        linkedHashMap[resources.getString(R.string.door_access_code)] = visitorAccessModel?.password!!
        visitorPwdD = visitorAccessModel?.password
    }


    /**
     * arriveState 0 is the only state that shows the cancel button and the share icon. States 1, 2
     * and 3 hide both, and any other value leaves the badge and buttons as they were. The
     * door-type check runs last, so type 2 hides cancel even in state 0.
     */
    private fun initInviteState() {
        val integer = visitorAccessModel?.arriveState
        when (integer) {
            0 -> {
                findViewById<TextView>(R.id.tv_visitor_state).setBackgroundResource(R.drawable.bg_leftbottom_righttop_corner_ff5f00)
                findViewById<TextView>(R.id.tv_visitor_state).text = resources.getString(R.string.invite_code_no_use)
                findViewById<Button>(R.id.btn_cancel).visibility = View.VISIBLE
                setShowTopBarRight(true)
                setTopBarRightImg(R.mipmap.icon_share_2)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_visitor_state).setBackgroundResource(R.drawable.bg_leftbottom_righttop_corner_4bb983)
                findViewById<TextView>(R.id.tv_visitor_state).text = resources.getString(R.string.invite_code_used)
                findViewById<Button>(R.id.btn_cancel).visibility = View.GONE
                setShowTopBarRight(false)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_visitor_state).setBackgroundResource(R.drawable.bg_leftbottom_righttop_corner_dcdcdc)
                findViewById<TextView>(R.id.tv_visitor_state).text = resources.getString(R.string.invite_code_lapse_of_time)
                findViewById<Button>(R.id.btn_cancel).visibility = View.GONE
                setShowTopBarRight(false)
            }
            3 -> {
                findViewById<TextView>(R.id.tv_visitor_state).setBackgroundResource(R.drawable.bg_leftbottom_righttop_corner_dcdcdc)
                findViewById<TextView>(R.id.tv_visitor_state).text = resources.getString(R.string.cancel_invite)
                findViewById<Button>(R.id.btn_cancel).visibility = View.GONE
                setShowTopBarRight(false)
            }
        }

        if (accessDoorType == 2) {//通行卡隐藏掉
            findViewById<Button>(R.id.btn_cancel).visibility = View.GONE
        }
    }

    /**
     * A gender of 1 takes the first suffix. Every other value, including null, takes the second.
     */
    private fun initView() {
        val visitorGender = visitorAccessModel?.visitorGender
        val suffixTxt = resources.getString(if (visitorGender == 1) R.string.sir else R.string.madam)
        val nameText = "" + visitorAccessModel?.visitorName + suffixTxt
        findViewById<TextView>(R.id.tv_visitor_name).text = nameText

        val builder =
            SpannableStringBuilder(resources.getString(R.string.arrive_on_a_visit) + communityName + " " + houseAddress)
        // Greys only the first two characters, which are the start of the arrive_on_a_visit
        // prefix; the community and house text keep the view's own colour.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_999999)), 0, 2,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_visite_address).text = builder


        val phoneTv = findViewById<TextView>(R.id.tv_visitor_phone)
        phoneTv.text = visitorAccessModel?.visitorMobile
        findViewById<TextView>(R.id.tv_visitor_reason).text=inviteReasonStr
        findViewById<TextView>(R.id.tv_door_pw).text=visitorPwdD
        findViewById<TextView>(R.id.tv_visitor_date).text= inviteDate
        val faceState = visitorAccessModel?.faceState
        // Only faceState 0 shows the not-entered text. Null and every other value show the entered
        // text.
        if (faceState==0){
            findViewById<TextView>(R.id.tv_face_recognise).text = resources.getString(R.string.not_entered_face)
        }else{
            findViewById<TextView>(R.id.tv_face_recognise).text = resources.getString(R.string.entered_face)
        }
        findViewById<TextView>(R.id.tv_visitor_name).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.tv_visite_address).paint.isFakeBoldText = true
    }

    /**
     * When no certified name is cached yet, each share option stores its choice in shareWeChat and
     * asks getCertifiedInfo to refetch. The fetch callback then completes the copy or share, so
     * the user does not have to tap again.
     */
    override fun topBarRightClick(v: View) {
        if (shareDialog == null) {
            shareDialog = ShareDialogFrag()
            shareDialog?.showDialogBottom(true)?.setOnShareListener(object :ShareDialogFrag.OnShareListener{
                override fun onClickCopyContent() {
                    if (realName.isEmpty()) {//姓名为空时重新获取认证信息
                        shareWeChat = false
                        getCertifiedInfo(false)
                    } else {
                        copyVisitorPwd()
                    }
                }
                override fun onClickShareWechat() {
                    if (realName.isEmpty()) {//姓名为空时重新获取认证信息
                        shareWeChat = true
                        getCertifiedInfo(false)
                    } else {
                        shareToWechat()
                    }
                }

            })

        }
        shareDialog?.show(supportFragmentManager)
    }


    /**
     * Cancelling asks for confirmation first; only the confirm button reaches cancelInviteInfo.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                TipDialog.Builder(this)
                    .setCancelText(resources.getString(R.string.cancel))
                    .setConfirmText(resources.getString(R.string.confirm))
                    .setTitle(resources.getString(R.string.cancel_confirm))
                    .setTip(resources.getString(R.string.cancel_invite_visitor))
                    .setListener(object : TipDialog.OnTipCLickListener() {
                        override fun confirm(dialog: TipDialog?) {
                            dialog?.dismiss()
                            cancelInviteInfo()
                        }

                        override fun cancel(dialog: TipDialog?) {
                            dialog?.dismiss()
                        }

                    })
                    .build()
                    .show()
            }
        }

    }

    /**
     * The server message is shown whether or not the cancel worked. Only code "0000" posts
     * AddVisitorEvent for other subscribers and sets arriveState to 3 locally. initInviteState
     * then hides cancel and share without fetching the record again.
     */
    private fun cancelInviteInfo() {
        CommunityHttp.cancelInvite(visitorAccessModel?.id!!, object : CallBack<CallBackModel<String>>() {
            override fun onSuccess(t: CallBackModel<String>?, msg: String?) {
                if (msg != null) {
                    showTopTip(msg)
                }
                if (t?.code == "0000") {
                    EventBus.getDefault().post(AddVisitorEvent())
                    visitorAccessModel?.arriveState = 3
                    initInviteState()
                }
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                if (errorMsg != null) {
                    showTopTip(errorMsg)
                }
            }
        })
    }


    /**
     * With fromCreate true the result is only cached, and failures stay silent. With fromCreate
     * false the pending copy or share runs after success, and a failure message is shown. When no
     * user info is stored, no request is made and nothing runs.
     */
    private fun getCertifiedInfo(fromCreate: Boolean) {
        val userInfoModel = BjcrConstants.getUserInfoModel()
        if (userInfoModel != null) {
            CommunityHttp.getUserRealNameInfo(userInfoModel.id, object : CallBack<CallBackModel<UserRealNameModel>>() {
                override fun onSuccess(t: CallBackModel<UserRealNameModel>?, msg: String?) {
                    // The fetched name and phone are written back into the stored user model, so
                    // later reads of that model see them too.
                    userInfoModel.cerName = t?.data?.cerName
                    userInfoModel.cerMobile = t?.data?.cerPhone
                    BjcrConstants.putUserInfoModel(userInfoModel)
                    // A missing cerName leaves realName empty after the user model has been
                    // saved.
                    realName = t?.data?.cerName ?: ""
                    if (!fromCreate) {
                        if (!shareWeChat) {
                            copyVisitorPwd()
                        } else {
                            shareToWechat()
                        }
                    }
                }

                override fun onFailure(errorMsg: String?, code: String?) {
                    super.onFailure(errorMsg, code)
                    if (!fromCreate && errorMsg != null) {
                        showTopTip(errorMsg)
                    }
                }
            })
        }

    }



    /**
     * The two templates take different argument lists. Type 1 passes name, date, address, password
     * and face link; type 2 passes the date a second time before the link, and for type 2 that
     * date is expireTimeStr. A houseId of -1 drops the house part and leaves only the community
     * name.
     */
    internal fun copyVisitorPwd() {
        if (realName.isEmpty()) {
            val errorTip = resources.getString(R.string.copy_pwd_failed)
            showTopTip(errorTip)
            return
        }
        val structStr: String = if (accessDoorType == 1) resources.getString(R.string.visitor_copy_pwd_info)
        else resources.getString(R.string.visitor_gl_copy_pwd_info)
        val addressTip: String
        if (visitorAccessModel?.houseId==-1) addressTip = communityName else addressTip =communityName + " " + houseAddress

        val structShareDate: String = if (accessDoorType == 1) {
            String.format(structStr, realName, inviteDate, addressTip, visitorAccessModel?.password, visitorAccessModel
                ?.faceLink)
        } else {
            String.format(structStr, realName, inviteDate, addressTip, visitorAccessModel?.password, inviteDate,
                visitorAccessModel?.faceLink)
        }

        copyWord(structShareDate)
        val copyContent = resources.getString(R.string.copy_pwd_successful)
        showTopTip(copyContent)
    }


    /**
     * Puts the text on the system clipboard as a plain-text clip under a fixed label.
     */
    fun copyWord(mKeywords: String) {
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        //将文本内容放到系统剪贴板里。
        val label="Label";
        val clipData = ClipData.newPlainText(label, mKeywords)
        cmb.setPrimaryClip(clipData)

    }


    /**
     * 生成微信分享图片
     * */
    private fun generateWordImage(
        title: String,
        inDate: String,
        address: String,
        tip: String,
        qrImage: Bitmap,
        linkedHashMap: LinkedHashMap<String, String>
    ): Bitmap {
        // Card geometry in pixels: 318 by 390 dp, with a 16 dp unit (xSpace) used for margins and
        // vertical gaps. The title's baseline sits at three units.
        val xSpace = ScreenUtil.dip2px(this, 16f)
        val newBitmapWidth = ScreenUtil.dip2px(this, 318f)
        val newBitmapHeight = ScreenUtil.dip2px(this, 390f)

        val newBitmap = Bitmap.createBitmap(newBitmapWidth, newBitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        drawBackGround(canvas, newBitmapWidth, newBitmapHeight)

        val mPaint = Paint()//初始化画笔
        mPaint.color = ContextCompat.getColor(this, R.color.c_999999)
        mPaint.textSize = ScreenUtil.size2sp(16f, this).toFloat()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        val mPaint2 = Paint()
        mPaint2.color = ContextCompat.getColor(this, R.color.c_333333)
        mPaint2.textSize = ScreenUtil.size2sp(16f, this).toFloat()
        mPaint2.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        mPaint2.isAntiAlias = true
        mPaint2.isDither = true

        //绘制下标题
        val titleWidth = mPaint.measureText(title)
        val textHeight = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        var y = xSpace * 3f
        canvas.drawText(title, 0, title.length, (newBitmapWidth - titleWidth) / 2, y, mPaint)
        //绘制发生时间
        val subHintStr = resources.getString(R.string.arrive_on_a_visit)
        // The date is drawn bold and followed by only the first two characters of
        // arrive_on_a_visit. The pair is centred as one run, so beginX is found from the sum of
        // both widths.
        val yearTextWidth = mPaint2.measureText(inDate)
        val subHintStrWidth = mPaint.measureText(subHintStr)
        val newSubHeight = mPaint2.fontMetrics.bottom - mPaint.fontMetrics.top
        val beginX = (newBitmapWidth - yearTextWidth - subHintStrWidth) / 2
        val yearText = inDate
        y += xSpace + textHeight / 2
        canvas.drawText(yearText, 0, yearText.length, beginX, y, mPaint2)
        canvas.drawText(resources.getString(R.string.arrive_on_a_visit), 0, 2, beginX + yearTextWidth, y, mPaint)
        //绘制小区地址：
        val mPaint3 = Paint()
        mPaint3.color = ContextCompat.getColor(this, R.color.c_333333)
        mPaint3.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        mPaint3.isAntiAlias = true
        mPaint3.isDither = true
        mPaint3.textSize = ScreenUtil.size2sp(18f, this).toFloat()

        // The address wraps and centres through drawMoreRowText. Its returned y marks where the
        // 2-pixel grey rule is drawn across the margins.
        val top = y + newSubHeight / 2 + xSpace / 3 * 2
        val top2 = drawMoreRowText(mPaint3, address, newBitmapWidth, xSpace, canvas, top, true)
        //线
        val mPaint6 = Paint()
        mPaint6.isAntiAlias = true
        mPaint6.isDither = true
        mPaint6.color = ContextCompat.getColor(this, R.color.c_cccccc)
        val path = Path()
        path.addRect(xSpace.toFloat(), top2.toFloat(), (newBitmapWidth - xSpace).toFloat(), (top2 + 2).toFloat(), Path
            .Direction.CW)
        canvas.drawPath(path, mPaint6)


        //画笔1

        val mPaint0 = Paint()
        mPaint0.isAntiAlias = true
        mPaint0.isDither = true
        mPaint0.textSize = ScreenUtil.size2sp(16f, this).toFloat()
        mPaint0.color = ContextCompat.getColor(this, R.color.c_999999)
        //画笔2

        val mPaint01 = Paint()
        mPaint01.isAntiAlias = true
        mPaint01.isDither = true
        mPaint01.textSize = ScreenUtil.size2sp(16f, this).toFloat()
        mPaint01.color = ContextCompat.getColor(this, R.color.c_333333)

        //绘制map中的内容
        val top1TxtHeightWithSpace2 = (mPaint0
            .fontMetrics
            .bottom - mPaint01.fontMetrics.top) / 2

        // Each map row has its key in grey at the left margin and its value in dark text,
        // right-aligned to the opposite margin. Rows step down by xSpace plus half a text height.
        y = top2 + xSpace + top1TxtHeightWithSpace2
        for (str in linkedHashMap.keys) {
            canvas.drawText(str, 0, str.length, xSpace.toFloat(), y, mPaint0)
            val drawStr = linkedHashMap[str]
            val textWidth = mPaint01.measureText(drawStr)
            canvas.drawText(
                drawStr,
                0,
                drawStr!!.length,
                newBitmapWidth - xSpace - textWidth,
                y,
                mPaint01
            )
            y += xSpace + top1TxtHeightWithSpace2
        }
        // Steps back from the position after the last row so the second rule sits just under the
        // final row rather than one full step below it.
        y -= xSpace - 2
        path.reset()
        path.addRect(xSpace.toFloat(), y, (newBitmapWidth - xSpace).toFloat(), y + 2, Path.Direction.CW)
        canvas.drawPath(path, mPaint6)


        val mPaint4 = Paint()//初始化画笔
        mPaint4.isAntiAlias = true
        mPaint4.isDither = true
        mPaint4.textSize = ScreenUtil.size2sp(14f, this).toFloat()
        mPaint4.typeface = Typeface.DEFAULT

        mPaint4.color = ContextCompat.getColor(this, R.color.c_999999)
        val textHeightTip = mPaint4.fontMetrics.bottom - mPaint4.fontMetrics.top
        val tipTop = y + xSpace - 2 + textHeightTip / 2

        // The tip wraps in a width reduced by 76 dp plus half a margin. That frees the right-hand
        // area where the 76 dp QR code is drawn.
        drawMoreRowText(mPaint4, tip, newBitmapWidth - ScreenUtil.dip2px(this, (76).toFloat()) - xSpace / 2, xSpace,
            canvas, tipTop)
        //绘制二维码图片

        val matrix = Matrix()
        val width = qrImage.width
        val height = qrImage.height
        // A scale of 1 makes resizeQr a same-size copy of qrImage. Only its density is then
        // changed, to the screen's dpi.
        matrix.postScale((1).toFloat(), (1).toFloat())   //长和宽放大缩小的比例
        val resizeQr = Bitmap.createBitmap(qrImage, 0, 0, width, height, matrix, true)
        resizeQr.density = resources.displayMetrics.densityDpi

        // The QR code's top edge is lifted two thirds of a text height above the tip baseline, so
        // it lines up roughly with the top of the first tip line.
        canvas.drawBitmap(
            resizeQr,
            (newBitmapWidth - width - xSpace).toFloat(),
            tipTop - textHeightTip / 3 * 2,
            Paint()
        )

        canvas.save()
        canvas.restore()
        return newBitmap
    }

    /**
     * A new ARGB_8888 bitmap starts fully transparent, so the corners outside the white rounded
     * rectangle (8 dp radius) stay transparent in the shared image.
     */
    private fun drawBackGround(canvas: Canvas, newBitmapWidth: Int, newBitmapHeight: Int) {
        val mPaint = Paint()//初始化画笔
        mPaint.color = ContextCompat.getColor(this, R.color.transparent)//设置画笔颜色
        canvas.drawRect(0f, 0f, newBitmapWidth.toFloat(), newBitmapHeight.toFloat(), mPaint)

        val margin = ScreenUtil.dip2px(this, (8).toFloat()).toFloat()
        val mPaint1 = Paint()
        mPaint1.color = ContextCompat.getColor(this, R.color.white)
        mPaint1.isAntiAlias = true
        mPaint1.isDither = true
        canvas.drawRoundRect(RectF(0f, 0f, newBitmapWidth.toFloat(), newBitmapHeight.toFloat()), margin, margin,
            mPaint1)

    }
    /**
     * 绘制多行文本
     * */
    private fun drawMoreRowText(
        tipPaint: Paint,
        tip: String,
        newBitmapWidth: Int,
        xSpace: Int,
        canvas: Canvas,
        top: Float,
        needCenter: Boolean = false
    ): Int {
        // Wraps tip within newBitmapWidth minus two xSpace margins; callers pass a narrower width
        // here to reserve room beside the text. The return value is the y where the caller should
        // continue drawing.
        var y = 0f
        val totalRowWidth = tipPaint.measureText(tip)
        val textHeight = tipPaint.fontMetrics.bottom - tipPaint.fontMetrics.top
        var lastHeight = 0
        val rectSpace = 6


        // Each wrapped row starts from a 10-character slice that calculateRowNum widens, and is
        // drawn at the left margin. Row n sits at top + (textHeight + 6) * (n - 1). The loop stops
        // once the remaining text fits in one row.
        if (totalRowWidth > newBitmapWidth - xSpace * 2) {
            var startPos = 0
            var rowNum = 1
            do {
                y = top.toFloat() + (textHeight + rectSpace) * (rowNum - 1)
                val tempStr = tip.subSequence(startPos, startPos + 10).toString()
                val content = calculateRowNum(newBitmapWidth - xSpace * 2, tip, tempStr, tipPaint, startPos)
                canvas.drawText(content, 0, content.length, xSpace.toFloat(), y, tipPaint)
                startPos += content.length
                rowNum++
            } while (tipPaint.measureText(tip.subSequence(startPos, tip.length).toString()) > newBitmapWidth - xSpace *
                2)

            // The final short remainder goes one xSpace plus 6 pixels below the last wrapped row,
            // and is centred only when needCenter is set.
            val contentLast = tip.subSequence(startPos, tip.length)
            if (needCenter) {
                val startPosX1 = (newBitmapWidth - tipPaint.measureText(contentLast.toString())) / 2
                canvas.drawText(contentLast, 0, contentLast.length, startPosX1, y + xSpace + rectSpace, tipPaint)
            } else {
                canvas.drawText(
                    contentLast, 0, contentLast.length, xSpace.toFloat(), y + xSpace + rectSpace, tipPaint
                )
            }
            lastHeight = (y + textHeight / 2 + xSpace).toInt()


        } else {
            // Text that fits on one line is drawn once at top, and the reported bottom is half a
            // line plus spacing below it.
            lastHeight = (top + (textHeight + rectSpace) / 2).toInt()
            if (needCenter) {
                val startPosX = (newBitmapWidth - tipPaint.measureText(tip)) / 2
                canvas.drawText(tip, 0, tip.length, startPosX, top, tipPaint)
            } else {
                canvas.drawText(tip, 0, tip.length, xSpace.toFloat(), top, tipPaint)
            }

        }
        return lastHeight

    }

    /**
     * 每行裁剪
     * */
    private fun calculateRowNum(
        partW: Int,
        tip: String,
        tempStr: String,
        tipPaint: Paint,
        startPos: Int
    ): String {
        // Adds one character at a time until the measured width reaches partW or the text runs
        // out. The returned row is therefore the first slice whose width is at least partW, or the
        // rest of the text.
        var content = tempStr
        while (tipPaint.measureText(content) < partW && content.length + startPos < tip.length) {
            content = tip.subSequence(startPos, content.length + startPos + 1).toString()
        }
        return content
    }

    /**
     * 分享访客密码
     */
    internal fun shareToWechat() {
        // When the WeChat package is missing, this opens a VIEW intent on the store page and
        // returns without drawing anything.
        if (!AppUtil.isInstallApp("com.tencent.mm")) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val contentUrl = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.tencent.mm")
            intent.data = contentUrl
            startActivity(intent)
            return
        }

        //在协程中生成分享图片并发送到微信
        GlobalScope.launch {
            val realWidth = ScreenUtil.dip2px(this@VisitorAccessDetailActivity, 76f)
            val qrBitmap = ImageUtil.createQRImage(visitorAccessModel?.faceLink, realWidth, realWidth,
                BitmapFactory.decodeResource(resources, R.mipmap.logo))
            val addressTip: String

            if (visitorAccessModel?.houseId == -1) addressTip = communityName else addressTip =communityName + " " + houseAddress
            val shareStr: String
            if (accessDoorType == 1) {
                shareStr = resources.getString(R.string.invite_visitor_share_tip)
            } else {
                val shareFormat = resources.getString(R.string.invite_visitor_gl_share_tip)
                shareStr = String.format(shareFormat, visitorAccessModel?.expireTimeStr)
            }

            val shareTitle = resources.getString(R.string.share_title)
            val shareMap = generateWordImage(
                String.format(shareTitle, realName),
                inviteDate, addressTip, shareStr, qrBitmap, linkedHashMap
            )
            val wxapi = WXAPIFactory.createWXAPI(this@VisitorAccessDetailActivity, "YOUR_WECHAT_APP_ID")
            val imgObj = WXImageObject(shareMap) //设置要分享的图片

            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            val thumbBmp = bmpToByteArray(shareMap, 32)
            msg.thumbData = thumbBmp
            val req = SendMessageToWX.Req()
            // The current time in milliseconds serves as the request's transaction id.
            // WXSceneSession sends the image to a chat.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession  // 0： 聊天界面 //1：朋友圈 //2：收藏
            wxapi.sendReq(req)
        }


    }

    /**
     * Tries PNG first. While the result is larger than maxkb KB (32 KB gives 32768 bytes), it
     * recompresses as JPEG at quality 100, 90 and so on down to 20, then stops even if the size is
     * still too large.
     */
    private fun bmpToByteArray(bitmap: Bitmap, maxkb: Int): ByteArray? {

        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        var options = 100
        while (output.toByteArray().size > maxkb * 1024 && options != 10) {   //循环判断压缩后的图片是否大于maxkb,
            // 大于继续压缩
            output.reset() //重置清空output里面的数据
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output)
            options -= 10
        }
        // Recycles the caller's bitmap, so it must not be drawn or compressed again after this
        // call.
        bitmap.recycle()
        return output.toByteArray()
    }


    internal fun showTopTip(tipContent: String) {
        showBaseTopTip(tipContent)
    }
}
