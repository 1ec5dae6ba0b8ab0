/*
 * String wheel adapter like the other padded wheel adapters. It adds a blank string at each end so
 * real entries can reach the middle row, and gives every inflated row the row height read from the
 * WheelRecyclerView when attached.
 */
package com.android.bjcr.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class WheelSingleBaseAdapter<VH : RecyclerView.ViewHolder>(val datas: ArrayList<String>) :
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val childView = LayoutInflater.from(parent.context).inflate(getLayout(), parent, false)
        (childView.layoutParams as RecyclerView.LayoutParams).height = itemViewHeight
        return getViewHolder(childView)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    abstract fun getLayout(): Int

    abstract fun getViewHolder(childView: View): VH
}
