/*
 * Shows a bottom dialog listing the constructor's strings in a RecyclerView, with a title, a close
 * icon and an optional selected row. The setters store state in fields. convertView then wires the
 * views and applies the stored title. The inner adapter reads datas, selectedPosition and action
 * whenever it binds a row.
 */
package com.android.bjcr.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R

class BottomListDialogFrag(private val datas: ArrayList<String>) : BaseDialogFragment() {

    private var tv_title: TextView? = null
    private var title: String? = null
    private var iv_close: ImageView? = null
    private var action: ((BottomListDialogFrag, pos: Int) -> Unit)? = null
    /**
     * -1 matches no row, so no check icon shows; it is read only when rows bind, with no refresh.
     */
    private var selectedPosition = -1

    override fun setUpLayoutId() = R.layout.dialog_bottom_fragment

    override fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment) {
        val bottomRecycler = holder.getView<RecyclerView>(R.id.rl_bottom_list)
        bottomRecycler.layoutManager = LinearLayoutManager(context)
        bottomRecycler.adapter = BottomDialogAdapter()
        tv_title = holder.getView<TextView>(R.id.tv_title)
        title?.let { tv_title?.text = it }
        iv_close = holder.getView<ImageView>(R.id.iv_close)
        iv_close?.setOnClickListener {
            dismiss()
        }
        // Set during view creation so that onStart applies it.
        setMAnimStyle_2(R.style.bottom_in_bottom_out)
    }

    /**
     * Narrows the return type so chained calls keep this class's setters.
     */
    override fun setShowBottom_2(showBottom: Boolean): BottomListDialogFrag {
        super.setShowBottom_2(showBottom)
        return this
    }

    fun setSelectedItem(selectedPosition: Int): BottomListDialogFrag {
        this.selectedPosition = selectedPosition
        return this
    }

    /**
     * The callback receives the dialog so it can dismiss it; a row click does not dismiss on its
     * own.
     */
    fun setClickAction(action: ((BottomListDialogFrag, pos: Int) -> Unit)?): BottomListDialogFrag {
        this.action = action
        return this
    }

    /**
     * tv_title is null until convertView runs, so the title is kept and applied there.
     */
    fun setTitle(title: String): BottomListDialogFrag {
        this.title = title
        tv_title?.text = title
        return this
    }

    /**
     * Writes straight to iv_close, which is assigned only in convertView; before that the call
     * changes nothing and the resource is not stored.
     */
    fun setRightIcon(@DrawableRes drawableRes: Int): BottomListDialogFrag {
        iv_close?.setImageResource(drawableRes)
        return this
    }

    inner class BottomDialogAdapter : RecyclerView.Adapter<BottomDialogAdapter.BottomDialogViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomDialogViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_dialog_frag, parent, false)
            return BottomDialogViewHolder(view)
        }

        override fun onBindViewHolder(holder: BottomDialogViewHolder, position: Int) {
            val value = datas[position]
            holder.tv_choose_content?.text = value
            if (selectedPosition == position) {
                holder.iv_selected_icon?.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the icon's space, so row text lines up whether or not a row is
                // selected.
                holder.iv_selected_icon?.visibility = View.INVISIBLE
            }
            holder.itemView.setOnClickListener {
                // The listener is replaced on every bind, so the position passed is the one this
                // holder currently shows.
                action?.invoke(this@BottomListDialogFrag, position)
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        inner class BottomDialogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Nullable, so a layout without these ids leaves the row unfilled rather than failing.
             */
            var tv_choose_content: TextView? = itemView.findViewById(R.id.tv_choose_content)
            var iv_selected_icon: ImageView? = itemView.findViewById(R.id.iv_selected_icon)
        }
    }


}
