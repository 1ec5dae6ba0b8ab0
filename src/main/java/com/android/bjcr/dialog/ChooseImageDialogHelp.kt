/*
 * Holds one ChooseImageDialog per helper and shows it at the bottom. Its choice is turned into one
 * boolean callback: true for camera, false for album. onDestroy closes and drops the dialog once
 * the helper is registered on a lifecycle.
 */
package com.android.bjcr.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ChooseImageDialogHelp : LifecycleObserver {
    private var chooseImageDialog: ChooseImageDialog? = null

    fun showChooseImageDialog(context: AppCompatActivity, callBack: ((isCamera: Boolean) -> Unit)) {
        // Built only once, so the callBack from the first call stays in use and later callBacks
        // are ignored.
        if (chooseImageDialog == null) {
            chooseImageDialog = ChooseImageDialog()
            chooseImageDialog?.setShowDialogBottom(true)
            chooseImageDialog?.onClickChooseImageListener = object : ChooseImageDialog.OnClickChooseImageListener {
                override fun onClickCamera() = callBack.invoke(true)
                override fun onClickAlbum() = callBack.invoke(false)
            }
        }
        chooseImageDialog?.let {
            it.show(context.supportFragmentManager)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        chooseImageDialog?.let {
            if (it.isVisible) {
                it.dismiss()
            }
            // Cleared even when not visible, so the next show builds a fresh dialog.
            chooseImageDialog = null
        }

    }
}
