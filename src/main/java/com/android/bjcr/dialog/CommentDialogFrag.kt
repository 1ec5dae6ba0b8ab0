/*
 * Shows a rating dialog with three star bars and a free-text comment, then submits them to the
 * community comment endpoint. convertView runs the setup in order: initView binds the views and
 * star listeners, initAdviceDesc attaches the emoji filter and length watcher, and initViewEvent
 * hooks up the buttons. That order matters because the later steps use the lateinit views the
 * first step assigns. Submit goes through recogniseParam, which checks the stars and builds a
 * parameter map for requestNetWork. The result is passed to the callback from setActionFunc, and
 * the dialog closes on both success and failure.
 */
package com.android.bjcr.dialog

import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.ScreenUtil
import com.android.bjcr.util.StringUtil
import com.android.bjcr.util.ToastUtil

import java.util.HashMap

import per.wsj.library.AndRatingBar

class CommentDialogFrag : BaseDialogFragment() {
    /**
     * Character limit for the comment; above it the exceed hint shows and submit is disabled, so
     * 101 characters cannot be sent.
     */
    private val maxLength: Int = 100
    private var action: ((Boolean, String) -> Unit)? = null//回调，封装到自己对象之中，直接调用，非接口方式

    /**
     * Sent unchanged as the "id" request parameter; -1 goes out if it is never assigned.
     */
    var id: Long = -1

    var communityId: Long = -1  //小区id

    /**
     * Stores the handler that requestNetWork calls with true and the server message on success, or
     * with false and the error message on failure.
     */
    fun setActionFunc(actionTemp: (Boolean, String) -> Unit) {
        action = actionTemp
    }

    private lateinit var totalComment: AndRatingBar
    private lateinit var serviceComment: AndRatingBar
    private lateinit var agingComment: AndRatingBar

    override fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment) {
        setMMargin(ScreenUtil.dip2px(context, 30f))

        initView(holder)

        initAdviceDesc()

        initViewEvent()
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dailog_frag_comment
    }

    private fun initView(holder: DialogFragmentViewHolder) {
        totalComment = holder.getView(R.id.totalComment)
        serviceComment = holder.getView(R.id.serviceComment)
        agingComment = holder.getView(R.id.agingComment)

        // A star bar dropped below one star is set back to one after a short delay, so each of the
        // three ratings ends up at least 1.
        totalComment.setOnRatingChangeListener { _, rating, _ ->
            if (rating < 1) {
                setRatingCurrNum(totalComment)
            }
        }
        serviceComment.setOnRatingChangeListener { _, rating, _ ->
            if (rating < 1) {
                setRatingCurrNum(serviceComment)
            }
        }
        agingComment.setOnRatingChangeListener { _, rating, _ ->
            if (rating < 1) {
                setRatingCurrNum(agingComment)
            }
        }

        edtAdviceContent = holder.getView(R.id.edt_advice_content)
        tvWordNum = holder.getView(R.id.tv_comment_advice_word_num)
        tvWordExceed = holder.getView(R.id.tv_comment_advice_word_exceed)

        btnCancel = holder.getView(R.id.btn_cancel)
        btnSubmit = holder.getView(com.pingplusplus.android.R.id.btn_submit)
    }

    /**
     * Resets the bar to one star 200 ms later through a Handler on the current thread's looper,
     * instead of inside the rating listener itself.
     */
    private fun setRatingCurrNum(ratingBar: AndRatingBar) {
        Handler().postDelayed({
            ratingBar.rating = 1f
        }, 200)
    }

    private lateinit var edtAdviceContent: EditText
    private lateinit var tvWordNum: TextView
    private lateinit var tvWordExceed: TextView

    private lateinit var btnCancel: AppCompatButton
    private lateinit var btnSubmit: AppCompatButton

    // 初始化建议内容描述
    private fun initAdviceDesc() {
        // Only the emoji filter is installed, so typing past maxLength is not blocked here; the
        // watcher below handles the limit instead.
        edtAdviceContent.filters = arrayOf(emojiWordFilter)
        edtAdviceContent.addTextChangedListener(object : TextWatcher {
            var input: CharSequence? = null

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Submit is enabled only while the text has at most maxLength characters, e.g.
                    // 100 enables it and 101 disables it.
                    btnSubmit.isEnabled = s.length <= maxLength
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                input = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter is formatted from the text captured in beforeTextChanged.
                val inputNowLength = String.format(resources.getString(R.string.edit_text_limit_number_100), input?.length)
                tvWordNum.text = inputNowLength
                if (s != null) {
                    if (s.length > maxLength) {
                        tvWordExceed.visibility = View.VISIBLE
                        tvWordNum.setTextColor(resources.getColor(R.color.theme))
                    } else {
                        tvWordExceed.visibility = View.GONE
                        tvWordNum.setTextColor(resources.getColor(R.color.c_999999))
                    }
                }
            }

        })
    }

    private fun initViewEvent() {
        btnCancel.setOnClickListener {
            dismiss()
        }
        btnSubmit.setOnClickListener {
            recogniseParam()
        }
    }

    private fun recogniseParam() {
        // Without a logged-in user model, pressing submit does nothing and shows no message.
        val userInfoModel = BjcrConstants.getUserInfoModel() ?: return
        // Ratings are truncated to whole stars, e.g. 3.5 becomes 3.
        val evaluateTotal: Int = totalComment.rating.toInt()
        val evaluateVocation: Int = serviceComment.rating.toInt()
        val evaluateAging: Int = agingComment.rating.toInt()

        // Any rating under 1 stops the submit with a toast, because the one-star reset from
        // setRatingCurrNum only happens after a delay.
        if (evaluateTotal < 1 || evaluateVocation < 1 || evaluateAging < 1) {
            commentNumTip()
            return
        }

        val content = edtAdviceContent.text.toString()
        // Keys are the request field names: the total bar maps to allSatisfaction, the service bar
        // to serviceAttitude and the aging bar to serviceTime.
        val commentParams = hashMapOf<String, Any?>(
            Pair("allSatisfaction", evaluateTotal),
            Pair("evaluate", content),
            Pair("serviceTime", evaluateAging),
            Pair("serviceAttitude", evaluateVocation),
            Pair("id", id),
            Pair("communityId", communityId),
            Pair("userId", userInfoModel.id)
        )
        requestNetWork(commentParams)
    }

    private fun requestNetWork(params: HashMap<String, Any?>) {
        // Both outcomes report to action, if it is set, and then close the dialog, so each request
        // gives the caller one result.
        CommunityHttp.userComment(params, object : CallBack<CallBackModel<Boolean>>() {
            override fun onSuccess(t: CallBackModel<Boolean>, msg: String) {
                action?.invoke(true, msg)
                dismiss()
            }

            override fun onFailure(errorMsg: String, code: String) {
                // The base failure handling runs before the caller is told.
                super.onFailure(errorMsg, code)
                action?.invoke(false, errorMsg)
                dismiss()
            }
        })
    }

    private fun commentNumTip() {
        ToastUtil.showToast(resources.getString(R.string.comment_star_num))
    }

    /**
     * Checks each inserted chunk of text. If StringUtil.isNotEmoji rejects it, a toast is shown
     * and the empty string replaces the whole chunk; returning null keeps the input as typed, per
     * the InputFilter contract.
     */
    private val emojiWordFilter = InputFilter { p0, _, _, _, _, _ ->
        val input = p0.toString()
        if (!StringUtil.isNotEmoji(input)) {
            ToastUtil.showToast(resources.getString(R.string.input_expression_not_support))
            ""
        } else {
            null
        }
    }
}
