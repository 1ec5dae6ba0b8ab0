/*
 * Fills community activity rows for a RecyclerView through the HRecyclerAdapter hooks: getItemView
 * inflates the layout, getViewHolder wraps it and setView binds one CommunityActivityModel by
 * position. Each row shows a banner image, name, address, signup deadline, the month and day of
 * the start date, and a signup count. The button label is chosen from the activity and signup
 * states. Tapping either the row or its button passes the model to the action callback supplied by
 * the caller.
 */
package com.android.bjcr.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R
import com.android.bjcr.model.community.CommunityActivityModel
import com.android.bjcr.util.StringUtil
import com.bumptech.glide.Glide

open class CommunityActiveAdapter : HRecyclerAdapter {

    /**
     * Taken from the first bound item view and reused afterwards, only to look up the button's
     * string resources.
     */
    private var context: Context? = null
    /**
     * Invoked with the bound model when the row or its button is tapped.
     */
    val action: (CommunityActivityModel) -> Unit
    /**
     * Stores the caller's list object itself, so later changes to it show up once the adapter is
     * notified.
     */
    val communityActivityModels: ArrayList<CommunityActivityModel>

    constructor(
        communityActivityModels: ArrayList<CommunityActivityModel>,
        action: (CommunityActivityModel) -> Unit
    ) {
        this.action = action
        this.communityActivityModels = communityActivityModels
    }

    override fun setView(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on getViewHolder having created a CommunityActiveVH for every row.
        val viewHolder = holder as CommunityActiveVH
        val model = communityActivityModels.get(position)
        if (context == null) {
            context = viewHolder.itemView.context
        }
        Glide.with(viewHolder.itemView.context).load(model.bannerImgUrl).into(viewHolder.iv_icon!!)
        viewHolder.tv_active_addr?.text = "地址：" + model.address

        // The end time is parsed to a Long with the yyyy-MM-dd pattern and formatted back, so the
        // label shows it in that form.
        val date: Long =
            StringUtil.getDate(model.signupEndTime, "yyyy-MM-dd")
        viewHolder.tv_active_end?.text = "报名截止：" + StringUtil.getDate(date, "yyyy-MM-dd")
        viewHolder.tv_active_name?.text = model.name

        val dateStr: String =
            StringUtil.getDate(StringUtil.getDate(model.activityStartTime, "yyyy-MM-dd"), "yyyy-MM-dd")
        // A YYYY-MM-DD string splits into three parts; index 1, the month, goes to the header view
        // and index 2, the day, to tv_date_end.
        val split: List<String> = dateStr.split("-")
        viewHolder.tv_date_end?.text = split.get(2)
        viewHolder.tv_date_header?.text = split.get(1)

        // Counts above 1000 get a "+" suffix, so 1500 shows "1500+", while exactly 1000 shows
        // "1000".
        if (model.signupNumber > 1000) {
            viewHolder.tv_man_number?.text = model.signupNumber.toString() + "+"
        } else {
            viewHolder.tv_man_number?.text = model.signupNumber.toString()
        }
        // Holders are recycled, so the finished overlay is hidden first; otherwise it would remain
        // on rows reused for ongoing activities.
        viewHolder.tv_active_finished?.visibility = View.GONE
        viewHolder.v_up_background?.visibility = View.GONE
        // The checks run in order of precedence: a finished activity wins over signupState 2,
        // which wins over signupStatus. If signupStatus is neither 1 nor 0, the button keeps
        // whatever text the recycled holder last had.
        if (model.activityState == 2) {
            viewHolder.btn_go?.text = context?.resources?.getString(R.string.go_to_look)

            viewHolder.tv_active_finished?.visibility = View.VISIBLE
            viewHolder.v_up_background?.visibility = View.VISIBLE
        } else if (model.signupState == 2) {
            viewHolder.btn_go?.text = context?.resources?.getString(R.string.go_to_look)
        } else if (model.signupStatus == 1) {
            viewHolder.btn_go?.text = context?.resources?.getString(R.string.already_active_sign_up)
        } else if (model.signupStatus == 0) {
            viewHolder.btn_go?.text = context?.resources?.getString(R.string.goto_active_sign_up)
        }

        // The row and the button trigger the same callback, so the whole item acts as one target.
        viewHolder.itemView.setOnClickListener { action(model) }
        viewHolder.btn_go?.setOnClickListener { action(model) }
    }

    override fun getItemView(parent: ViewGroup): View {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.item_community_active,
            parent, false);
    }

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
        return CommunityActiveVH(itemView)
    }

    override fun getItemCount(): Int {
        return communityActivityModels.size
    }


    /**
     * Looks each child view up once when the holder is created, so binding does not repeat
     * findViewById calls.
     */
    class CommunityActiveVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_icon: ImageView?
        var tv_date_header: TextView?
        var tv_date_end: TextView?
        var tv_active_name: TextView?
        var tv_active_addr: TextView?
        var tv_active_end: TextView?
        var btn_go: Button?
        var tv_man_number: TextView?
        var tv_active_finished: TextView?
        var v_up_background: View?

        init {
            iv_icon = itemView.findViewById(R.id.iv_icon)
            tv_date_header = itemView.findViewById(R.id.tv_date_header)
            tv_date_end = itemView.findViewById(R.id.tv_date_end)
            tv_active_name = itemView.findViewById(R.id.tv_active_name)
            tv_active_addr = itemView.findViewById(R.id.tv_active_addr)
            tv_active_end = itemView.findViewById(R.id.tv_active_end)
            btn_go = itemView.findViewById(R.id.btn_go)
            tv_man_number = itemView.findViewById(R.id.tv_man_number)
            tv_active_finished = itemView.findViewById(R.id.tv_active_finished)
            v_up_background = itemView.findViewById(R.id.v_up_background)
        }
    }
}
