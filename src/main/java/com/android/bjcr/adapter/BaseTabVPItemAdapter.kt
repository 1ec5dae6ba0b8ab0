package com.android.bjcr.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the list adapters that TabLayoutVp2Manager puts on each tab page. It keeps the paging
 * state of that tab's list.
 */
abstract class BaseTabVPItemAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Position of the tab this adapter belongs to.
     */
    var selfPosition = 0

    /**
     * Next page to request, starting at 1.
     */
    var pageNum = 1

    /**
     * Rows asked for per page.
     */
    val pageSize = 10

    /**
     * True while a page requested ahead of time (before the user reaches the end) is loading.
     */
    var isPreloading = false

    /**
     * Set by TabLayoutVp2Manager.needLoadNewData: true for tabs whose data should be reloaded
     * when they are shown again.
     */
    private var needLoad = false

    /**
     * The list this adapter is attached to; set once it is attached.
     */
    lateinit var recyclerView: RecyclerView

    fun setNeedLoad(needLoad: Boolean) {
        this.needLoad = needLoad
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
