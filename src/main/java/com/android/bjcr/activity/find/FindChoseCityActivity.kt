/*
 * Lets the user pick a city from the fixed BjcrConstants.FIND_CITIES list, shown as a two-column
 * grid, and returns the chosen model to the calling screen. The nested CityAdapter and the click
 * callback both index the same list by adapter position, so a tapped cell maps straight to its
 * model. A tap puts that model into the result Intent, sets RESULT_OK and finishes the activity. A
 * top tip is shown on open when there is no network.
 */
package com.android.bjcr.activity.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.BjcrApplication
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.adapter.OnItemClickListener
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.util.ConnectUtil
import com.bumptech.glide.Glide

/**
 * 发现地点选择页面
 */
class FindChoseCityActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_find_chose_city)
        initView()
        // The city list is built from constants, so the grid still fills without a network; only
        // the warning tip is shown.
        if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
            // Posting on the list view defers the tip until the view is attached and can be laid
            // out, rather than showing it mid-onCreate.
            findViewById<RecyclerView>(R.id.rv_list).post {
                showBaseTopTip(resources.getString(R.string.network_not_available))
            }
        }
    }

    fun initView() {
        setTopBarTitle(R.string.chose_city)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_list).adapter = CityAdapter(this, object : OnItemClickListener() {
            override fun click(position: Int) {
                val intent = Intent()
                // The caller reads the selected city back from the "model" extra, which is the
                // FIND_CITIES entry at the tapped position.
                intent.putExtra("model", BjcrConstants.FIND_CITIES[position])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    class CityAdapter : RecyclerView.Adapter<CityAdapter.CityViewHolder> {

        var mContext : Context
        var listener : OnItemClickListener

        constructor(mContext: Context, listener: OnItemClickListener) {
            this.mContext = mContext
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {

            val view = LayoutInflater.from(mContext).inflate(R.layout.item_find_city,parent,false)
            return CityViewHolder(view)
        }

        override fun onBindViewHolder(holder: CityViewHolder, position: Int) {

            // The position indexes FIND_CITIES directly, so binding, item count and click results
            // stay consistent only while that list is unchanged.
            val model = BjcrConstants.FIND_CITIES[position]
            // icon is a drawable resource id, and the !! throws if a city entry has none.
            Glide.with(mContext).load(mContext.resources.getDrawable(model.icon!!,null)).into(holder.iv_city!!)

            holder.tv_name!!.text = model.cityName
            // The listener captures the position at bind time and passes it back to the activity's
            // click handler.
            holder.view!!.setOnClickListener {
                listener.click(position)
            }
        }

        override fun getItemCount(): Int {

            return BjcrConstants.FIND_CITIES.size

        }

        inner class CityViewHolder : RecyclerView.ViewHolder{

            var view : View?
            var iv_city : ImageView?
            var tv_name : TextView?


            constructor(itemView: View) : super(itemView) {
                view = itemView

                iv_city = itemView.findViewById(R.id.iv_city)
                tv_name = itemView.findViewById(R.id.tv_name)


            }
        }
    }
}
