/*
 * Holds one DeleteFaceImgDialog for an activity, creating it on the first show call and reusing it
 * until destroyDialog clears it. The delete listener is attached only when the dialog is created.
 * The callback from that first call is therefore the one invoked, and always with true.
 */
package com.android.bjcr.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

class DeleteFaceImgDialogHelp {
    private var deleteFaceImgDialog: DeleteFaceImgDialog? = null

    /**
     * 显示删除人脸图片框
     */
    fun showChooseImageDialog(context: AppCompatActivity, callBack: (Boolean) -> Unit) {
        if (deleteFaceImgDialog == null) {
            deleteFaceImgDialog = DeleteFaceImgDialog()
                .apply {
                    setShowDialogBottom(true)
                }

            deleteFaceImgDialog?.onClickChooseImageListener =
                object : DeleteFaceImgDialog.OnClickFaceImageListener {
                    override fun onClickDelete() {
                        callBack.invoke(true)
                    }
                }
        }
        deleteFaceImgDialog?.let {
            val fragmentManager: FragmentManager = context.supportFragmentManager
            it.show(fragmentManager)
        }
    }

    fun destroyDialog() {
        deleteFaceImgDialog?.let {
            // Dismisses the dialog only if it is visible, but always drops the reference so the
            // next show builds a fresh one.
            if (it.isVisible)
                it.dismiss()
            deleteFaceImgDialog = null
        }
    }
}
