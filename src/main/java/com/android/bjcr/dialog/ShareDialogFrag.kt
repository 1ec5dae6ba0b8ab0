/*
 * Builds the share dialog from R.layout.dialog_frag_share and routes its three buttons. When
 * convertView runs, it looks up the two image views, and each one calls the matching
 * OnShareListener method and then closes the dialog. The cancel text only closes it.
 * setOnShareListener and showDialogBottom return this so they can be chained.
 */
package com.android.bjcr.dialog

import android.widget.ImageView
import android.widget.TextView

import com.android.bjcr.R

class ShareDialogFrag : BaseDialogFragment() {
    var ivCopyContent: ImageView? = null
    var ivShareWechat: ImageView? = null
    private var onShareListener: OnShareListener? = null
    /**
     * The click lambdas read onShareListener when a click happens, so a listener set after this
     * runs still takes effect. The animation style R.style.bottom_in_bottom_out is applied after
     * the clicks are wired.
     */
    override fun convertView(
        holder: DialogFragmentViewHolder,
        baseDialogFragment: BaseDialogFragment
    ) {
        ivCopyContent = holder.getView<ImageView>(R.id.iv_copy_content)
        ivShareWechat = holder.getView<ImageView>(R.id.iv_wechat)
        ivShareWechat?.setOnClickListener {
            onShareListener?.onClickShareWechat()
            dismiss()
        }
        ivCopyContent?.setOnClickListener {
            onShareListener?.onClickCopyContent()
            dismiss()
        }
        holder.getView<TextView>(R.id.tv_cancel).setOnClickListener { this.dismiss() }
        setMAnimStyle_2(R.style.bottom_in_bottom_out)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_frag_share
    }

    fun showDialogBottom(showBottom:Boolean): ShareDialogFrag {
        setShowBottom_2(showBottom)
        return this
    }

    fun setOnShareListener(onShareListener: OnShareListener): ShareDialogFrag {
        this.onShareListener = onShareListener
        return this
    }

    /**
     * Callbacks for the two share actions; each one runs before the dialog is dismissed.
     */
    interface OnShareListener {
        fun onClickShareWechat()
        fun onClickCopyContent()
    }
}
