/*
 * Caches child views of a dialog's content view by id. Each id is looked up with findViewById
 * once, and later calls return the stored view cast to the requested type.
 */
package com.android.bjcr.dialog

import android.util.SparseArray
import android.view.View

/**
 * DialogFragment 的 View 缓存持有类
 */

class DialogFragmentViewHolder(private val contentView: View) {
    private var views: SparseArray<View>? = SparseArray()

    companion object {
        fun create(contentView: View): DialogFragmentViewHolder {
            return DialogFragmentViewHolder(contentView)
        }
    }

    fun <T : View> getView(viewId: Int): T {
        var view = views?.get(viewId)
        // A miss, including an id stored earlier as null, triggers a fresh findViewById.
        if (view == null) {
            view = contentView.findViewById(viewId)
            views?.put(viewId, view)
        }
        return view as T
    }
}
