/*
 * A bottom dialog with camera, album and cancel choices. Each choice calls the optional listener,
 * then closes the dialog.
 */
package com.android.bjcr.dialog

import android.widget.TextView
import com.android.bjcr.R

class ChooseImageDialog : BaseDialogFragment() {
    /**
     * When null, taps only close the dialog.
     */
    var onClickChooseImageListener: OnClickChooseImageListener? = null

    interface OnClickChooseImageListener {
        fun onClickCamera()
        fun onClickAlbum()
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_choose_image
    }

    override fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment) {
        initView(holder)
        setMAnimStyle_2(R.style.bottom_in_bottom_out)
    }

    private fun initView(holder: DialogFragmentViewHolder) {
        val tv_camera = holder.getView<TextView>(R.id.tv_camera)
        val tv_album = holder.getView<TextView>(R.id.tv_album)
        val tv_cancel = holder.getView<TextView>(R.id.tv_cancel)
        tv_camera.setOnClickListener {
            // The listener runs before dismiss, so it can act while the dialog is still attached.
            onClickChooseImageListener?.onClickCamera()
            dismiss()
        }
        tv_album.setOnClickListener {
            onClickChooseImageListener?.onClickAlbum()
            dismiss()
        }
        tv_cancel.setOnClickListener { dismiss() }
    }

    fun setShowDialogBottom(showBottom: Boolean) {
        // A Unit wrapper, so it cannot be chained.
        setShowBottom_2(showBottom)
    }

}
