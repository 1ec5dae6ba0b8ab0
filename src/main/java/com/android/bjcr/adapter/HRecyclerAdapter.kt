/*
 * Gives every item of a horizontal HRecyclerView a fixed width and page-style margins, and leaves
 * any other RecyclerView's items as they are. onAttachedToRecyclerView stores the RecyclerView
 * and, for an HRecyclerView, its screenWidth. onCreateViewHolder then sets the item width, and
 * onBindViewHolder sets margins by position. After that, each call hands off to the subclass's
 * getItemView, getViewHolder and setView. activeNotifyDataSetChanged scrolls back to the start
 * before refreshing.
 */
package com.android.bjcr.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.view.HRecyclerView
import kotlin.properties.Delegates

abstract class HRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only when attached to an HRecyclerView and read only in that case; reading it earlier
     * throws.
     */
    private var screenWidth by  Delegates.notNull<Int>() //屏幕宽
    /**
     * Lateinit, so all three public entry points need the adapter to have been attached first.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        if (isHRecycleView(recyclerView)){
            val mHRecyclerView = recyclerView as HRecyclerView
            screenWidth = mHRecyclerView.screenWidth
        }
    }

    abstract fun getItemView(parent: ViewGroup): View
    abstract fun getViewHolder(itemView: View): RecyclerView.ViewHolder
    abstract fun setView(holder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = getItemView(parent)
        val recyclerView = recyclerView
        if (isHRecycleView(recyclerView)) {
            val mHRecyclerView = recyclerView as HRecyclerView
            val layoutParams = itemView.layoutParams
            // For example, a screenWidth of 1080 with pageMarginStart 40 gives 1080 - 40 * 2 =
            // 1000. This needs getItemView to return a view that already has layout params.
            layoutParams.width = (screenWidth - mHRecyclerView.pageMarginStart * 2).toInt()
            itemView.layoutParams = layoutParams
        }
        return getViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerView = recyclerView
        if (isHRecycleView(recyclerView)) {
            val mHRecyclerView = recyclerView as HRecyclerView
            val layoutParams =
                holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Both margins are set in every branch so a recycled holder keeps no margins from its
            // old position. With a single item, position 0 takes the first branch, so its end
            // margin is pageItemMarginEnd.
            if (position == 0) {
                layoutParams.marginStart = mHRecyclerView.pageMarginStart.toInt()
                layoutParams.marginEnd = mHRecyclerView.pageItemMarginEnd.toInt()
            } else if (position == itemCount - 1) {
                layoutParams.marginStart = mHRecyclerView.pageItemMarginStart.toInt()
                layoutParams.marginEnd = mHRecyclerView.pageMarginEnd.toInt()
            } else {
                layoutParams.marginStart = mHRecyclerView.pageItemMarginStart.toInt()
                layoutParams.marginEnd = mHRecyclerView.pageItemMarginEnd.toInt()
            }
            holder.itemView.layoutParams = layoutParams
        }
        setView(holder, position)
    }

    fun activeNotifyDataSetChanged() {
        val recyclerView = recyclerView
        if (isHRecycleView(recyclerView)) {
            val mHRecyclerView = recyclerView as HRecyclerView
            // Returns to the first item before the full refresh.
            mHRecyclerView.scrollToPosition(0)
        }
        notifyDataSetChanged()
    }

    private fun isHRecycleView(recyclerView: RecyclerView): Boolean {
        return if (recyclerView is HRecyclerView) {
            true
        } else false
    }
}
