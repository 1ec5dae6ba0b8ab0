/*
 * Same padded three-row wheel adapter, but over plain strings. Blank strings go at both ends, the
 * row height comes from the WheelRecyclerView when attached, and subclasses provide the layout and
 * view holder.
 */
package com.android.bjcr.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class WheelBaseAdapter<D, VH : RecyclerView.ViewHolder>(val datas: ArrayList<String>) :
    RecyclerView.Adapter<VH>() {

    var itemViewHeight: Int = 0
    lateinit var wheelRecyclerView: WheelRecyclerView

    init {
        datas.add("")
        datas.add(0, "")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        wheelRecyclerView = recyclerView as WheelRecyclerView
        itemViewHeight = wheelRecyclerView.itemHeight
    }

    /**
     * Relies on onAttachedToRecyclerView having set itemViewHeight; until then it is 0 and rows
     * would get no height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val childView = LayoutInflater.from(parent.context).inflate(getLayout(), parent, false)
        val layoutParams = childView.layoutParams as RecyclerView.LayoutParams

        layoutParams.height = itemViewHeight
        childView.layoutParams = layoutParams

        return getViewHolder(childView)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    abstract fun getLayout(): Int

    abstract fun getViewHolder(childView: View): VH
}
