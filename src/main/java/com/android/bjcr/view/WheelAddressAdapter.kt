/*
 * Base adapter for a three-row wheel of LocationModel entries. It pads the list with a blank entry
 * at each end, takes the row height from the WheelRecyclerView when attached, and gives each
 * inflated row that height. Subclasses supply the layout and the view holder.
 */
package com.android.bjcr.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.model.home.LocationModel

abstract class WheelAddressAdapter<VH : RecyclerView.ViewHolder>(val datas: ArrayList<LocationModel>) :
    RecyclerView.Adapter<VH>() {

    var itemViewHeight: Int = 0
    lateinit var wheelRecyclerView: WheelRecyclerView

    /**
     * Pads the caller's own list so the first and last real entries can reach the middle row; a
     * list of 3 becomes 5.
     */
    init {
        datas.add(LocationModel())
        datas.add(0, LocationModel())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Attaching to any other RecyclerView fails this cast.
        wheelRecyclerView = recyclerView as WheelRecyclerView
        itemViewHeight = wheelRecyclerView.itemHeight
    }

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
