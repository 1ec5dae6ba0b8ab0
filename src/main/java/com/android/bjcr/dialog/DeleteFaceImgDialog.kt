/*
 * Bottom-sheet style confirmation with a delete option and a cancel option. Delete notifies
 * onClickChooseImageListener and then dismisses, while cancel only dismisses. convertView applies
 * the slide animation, and setShowDialogBottom sets the bottom placement.
 */
package com.android.bjcr.dialog

import android.widget.TextView

import com.android.bjcr.R

//删除人脸图片
class DeleteFaceImgDialog : BaseDialogFragment() {
    var onClickChooseImageListener: OnClickFaceImageListener? = null

    override fun convertView(
        holder: DialogFragmentViewHolder,
        baseDialogFragment: BaseDialogFragment
    ) {
        initView(holder)
        setMAnimStyle_2(R.style.bottom_in_bottom_out)
    }

    private fun initView(holder: DialogFragmentViewHolder) {
        holder.getView<TextView>(R.id.tv_delete).setOnClickListener {
            // The listener runs before dismiss; with no listener set, the dialog just closes.
            onClickChooseImageListener?.onClickDelete()
            dismiss()
        }
        holder.getView<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun setShowDialogBottom(showBottom: Boolean) {
        setShowBottom_2(showBottom)
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_delete_face_img
    }

    interface OnClickFaceImageListener {
        fun onClickDelete()
    }
}
