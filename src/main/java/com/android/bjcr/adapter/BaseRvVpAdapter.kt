package com.android.bjcr.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.view.HorizontalRecylerViewPager

/**
 * Base adapter for HorizontalRecylerViewPager: every item is one page as wide as the list less a
 * strip of showHidePage plus pageMargin on each side, so the neighbouring pages peek in. The first
 * and last pages get that strip as outer margin, the others half a pageMargin on each side. On
 * any other RecyclerView the items keep the size from their layout.
 */
abstract class BaseRvVpAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var pager: HorizontalRecylerViewPager? = null

    abstract fun getViewHolder(itemView: View): VH

    abstract fun getLayoutId(): Int

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        pager = recyclerView as? HorizontalRecylerViewPager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        pager?.let {
            val width = if (it.width > 0) it.width else it.screenWidth
            itemView.layoutParams.width = width - 2 * (it.showHidePage + it.pageMargin)
        }
        return getViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val pager = pager ?: return
        val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val edge = pager.showHidePage + pager.pageMargin
        params.leftMargin = if (position == 0) edge else pager.pageMargin / 2
        params.rightMargin = if (position == itemCount - 1) edge else pager.pageMargin / 2
        holder.itemView.layoutParams = params
    }
}
