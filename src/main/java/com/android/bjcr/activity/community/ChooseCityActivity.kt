/*
 * Shows a city picker and returns the chosen city's name and code to the calling activity as an OK
 * result. initBundle reads the current and located city from the launch JSON, and onCreate shows
 * the located city as a shortcut if it has a name. getData fetches the city list on an IO
 * coroutine, stores it, and signals mHandler, which builds the RecyclerView on the main thread.
 * The adapter and getGroupName read the same list, so row positions and sticky group headers line
 * up.
 */
package com.android.bjcr.activity.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.view.StickyItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChooseCityActivity : BaseActivity(), StickyItemDecoration.GetGroupNameByPosition {
    private var mLocalCityList = ArrayList<ChooseCityName>()
    private var cityName = ""
    private var cityCode = -1L
    private var locationCityName = ""
    private var locationCityCode = -1L
    private var chooseCityAdapter: ChooseCityAdapter? = null
    /**
     * Each getString or getLong call throws if its key is missing, so all four keys must be
     * present in the launch JSON.
     */
    override fun initBundle(jsonObject: JSONObject) {
        cityName = jsonObject.getString(CITY_NAME)
        cityCode = jsonObject.getLong(CITY_CODE);
        locationCityName = jsonObject.getString(LOCATION_CITY_NAME)
        locationCityCode = jsonObject.getLong(LOCATION_CITY_CODE);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_choose_city)
        setTopBarTitle(resources.getString(R.string.chose_city))
        // An empty located name leaves the shortcut without text or a click handler, so only list
        // rows can pick a city.
        if (locationCityName.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_location).text = locationCityName
            findViewById<TextView>(R.id.tv_location).setOnClickListener {
                val intent = Intent()
                intent.putExtra(CITY_NAME, locationCityName)
                intent.putExtra(CITY_CODE, locationCityCode)
                setResult(Activity.RESULT_OK, intent)
                this@ChooseCityActivity.finish()
            }
        }
        // The request runs off the main thread, so views are built only after the handler message
        // arrives.
        GlobalScope.launch(Dispatchers.IO) {
            getData()
        }
    }

    private fun getData() {
        CommunityHttp.getExistCommunityCity(object : CallBack<CallBackModel<List<ChooseCityName?>?>?>() {
            override fun onSuccess(t: CallBackModel<List<ChooseCityName?>?>?, msg: String?) {
                // A null response or an empty list keeps the old empty list and sends no message,
                // so the list stays blank.
                if (t == null || t.data.isNullOrEmpty()) {
                    showBaseTopTip("获取本地省市失败")
                    return
                }
                mLocalCityList = t.data as ArrayList<ChooseCityName>
                // The message goes through mHandler so that the view work happens on the thread
                // that created the handler.
                mHandler.sendEmptyMessage(SYNC_GET_DATA_SUCCESS)
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                showBaseTopTip("获取本地省市失败")
            }
        })
    }

    // Builds the city list on the main thread once the data has been loaded
    private val mHandler = Handler { msg ->
        when (msg.what) {
            SYNC_GET_DATA_SUCCESS -> {
                findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.rv_content).addItemDecoration(StickyItemDecoration(this, this))
                chooseCityAdapter = ChooseCityAdapter(mLocalCityList)
                findViewById<RecyclerView>(R.id.rv_content).adapter = chooseCityAdapter
            }
        }
        // Returning false marks the message as unhandled, so Handler.handleMessage also runs, and
        // its default does nothing.
        false
    }

    class ChooseCityAdapter(val datas: ArrayList<ChooseCityName>) :
        RecyclerView.Adapter<ChooseCityAdapter.ChooseCityViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseCityViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_choose_city, parent, false)
            return ChooseCityViewHolder(view)
        }

        /**
         * The click handler captures this bind's position and passes that row's title and code
         * back, the same way the location shortcut does.
         */
        override fun onBindViewHolder(holder: ChooseCityViewHolder, position: Int) {
            holder.chooseCityTitle?.text = datas[position].title
            holder.chooseCityTitle?.tag = position
            holder.itemView.setOnClickListener {
                val intent = Intent()
                intent.putExtra(CITY_NAME, datas[position].title)
                intent.putExtra(CITY_CODE, datas[position].code)
                (it.context as Activity).setResult(Activity.RESULT_OK, intent)
                (it.context as Activity).finish()
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        class ChooseCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var chooseCityTitle: TextView? = null

            init {
                chooseCityTitle = itemView.findViewById(R.id.tv_title)
            }
        }
    }

    /**
     * StickyItemDecoration calls this for adapter positions, which index mLocalCityList because
     * the adapter was given that same list. Rows with the same initials therefore form one group.
     */
    override fun getGroupName(position: Int): String {
        return mLocalCityList[position].initials
    }

    data class ChooseCityName(
        var code: Long = -1L,
        var title: String = "",
        var areaId: Long = -1L,
        var initials: String = "",
        var titleEnglish: String = ""
    )

    companion object {
        const val CITY_CODE: String = "CITY_CODE"
        const val CITY_NAME: String = "CITY_NAME"
        const val LOCATION_CITY_NAME: String = "LOCATION_CITY_NAME"
        const val LOCATION_CITY_CODE: String = "LOCATION_CITY_CODE"
        /**
         * The message id that mHandler's when block matches to build the list.
         */
        const val SYNC_GET_DATA_SUCCESS = 0x1000
    }
}
