/*
 * Shows a list of strings in a popup, draws one row as selected and reports taps. The constructor
 * inflates R.layout.pop_list as a RecyclerView and makes it the content. setDatas then attaches a
 * vertical layout manager and an inner adapter that holds the strings and the selected index.
 * setSelectedItem changes that index later. Each row tap passes its index to the listener set
 * through setItemClickListner and then closes the popup, so the adapter uses the listener field
 * and the window through its inner-class link.
 */
package com.android.bjcr.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.R
import com.android.bjcr.adapter.OnItemClickListener

class ListPopWindow(val activity: Activity) : PopupWindow() {
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * The constructor and setContentView both keep this field in step with the RecyclerView
     * content, because setDatas and setSelectedItem reach the list only through it.
     */
    var recyclerView: RecyclerView? = null

    init {
        recyclerView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null) as RecyclerView
        contentView = recyclerView
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Overloads the platform setter for RecyclerView content so that the field follows the new
     * view before the popup shows it.
     */
    fun setContentView(contentView: RecyclerView){
        recyclerView = contentView
        super.setContentView(contentView)
    }

    /**
     * Builds a new layout manager and adapter on each call, so earlier data and selection are
     * replaced. position is the row drawn as selected, and a value outside 0 until datas.size
     * marks no row. Returns this for chaining.
     */
    fun setDatas(datas: Array<String>,position:Int): ListPopWindow {
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = ListPopAdapter(datas,position)
        return this
    }

    /**
     * Expects setDatas to have run first, because it casts the current adapter.
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared too.
     */
    fun setSelectedItem(position: Int) {
        (recyclerView?.adapter as ListPopAdapter).selPosition = position
        (recyclerView?.adapter as ListPopAdapter).notifyDataSetChanged()
    }

    /**
     * Declared inner so that row clicks can read onItemClickListener and call dismiss on the
     * enclosing window.
     */
    inner class ListPopAdapter(val datas: Array<String>, var selPosition: Int) : RecyclerView.Adapter<ListPopAdapter.ListPopViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPopViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_list_pop, parent, false)
            return ListPopViewHolder(view)
        }

        override fun onBindViewHolder(holder: ListPopViewHolder, position: Int) {
            holder.tv_pop_name?.text = datas[position]
            // The selected row uses R.color.c_ff5f00 and every other row uses R.color.c_333333.
            // Both branches set a colour because holders are reused across rows.
            if(position==selPosition){
                holder.tv_pop_name?.setTextColor(ContextCompat.getColor(holder.tv_pop_name!!.context,R.color.c_ff5f00))
            }else{
                holder.tv_pop_name?.setTextColor(ContextCompat.getColor(holder.tv_pop_name!!.context,R.color.c_333333))
            }
            // The divider is hidden only under the last row; with three items, only position 2
            // loses it. It is set both ways for the same reuse reason.
            if(position==datas.size-1){
                holder.v_line?.visibility= View.GONE
            }else{
                holder.v_line?.visibility= View.VISIBLE
            }
            // The listener gets the bound position and the popup then closes, so one tap both
            // reports the row and dismisses the window.
            holder.itemView.setOnClickListener {
                onItemClickListener?.click(position)
                dismiss()
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        /**
         * Looks up the name text and the divider view once per holder.
         */
        inner class ListPopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_pop_name: TextView? = null
            var v_line: View? = null

            init {
                tv_pop_name = itemView.findViewById(R.id.tv_pop_name)
                v_line = itemView.findViewById(R.id.v_line)
            }
        }
    }

    fun setItemClickListner(onItemClickListener: OnItemClickListener): ListPopWindow {
        this.onItemClickListener = onItemClickListener
        return this
    }
}
