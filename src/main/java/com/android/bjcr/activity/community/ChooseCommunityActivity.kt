/*
 * Shows the communities of one city so the user can pick one and hand it back to the screen that
 * opened this one. initBundle reads the city name and code from the launch JSON, and onCreate puts
 * mCityName into the heading and, unless the code is still -1, requests that city's areas. A
 * successful reply is flattened from areas into communityModels, which the list adapter reads
 * directly; an empty list shows the no-data views, and a failure with no connection swaps them to
 * a network-error picture and text. Tapping a row returns RESULT_OK with the community's name, id
 * and type and closes the screen.
 */
package com.android.bjcr.activity.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.BjcrApplication
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.AreaCommunityModel
import com.android.bjcr.model.community.CommunityModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.ConnectUtil

import org.json.JSONObject

class ChooseCommunityActivity : BaseActivity() {

    /**
     * CITY_NAME and CITY_CODE are read from the launch JSON in initBundle; the COMMUNITY_* keys
     * name the extras of the result intent built in the adapter.
     */
    companion object {
        // 所有跳转页面的key
        const val CITY_CODE = "CITY_CODE"
        const val CITY_NAME = "CITY_NAME"
        const val COMMUNITY_NAME = "COMMUNITY_NAME"
        const val COMMUNITY_ID = "COMMUNITY_ID"
        const val COMMUNITY_TYPE = "COMMUNITY_TYPE"
        const val SERVER_CITY_INFO = "SERVER_CITY_INFO"
    }

    /**
     * -1 means no city was supplied, and onCreate then shows the no-data state without any
     * request.
     */
    private var mCityCode: Long = -1
    private var mCityName: String = ""
    private var areaCommunityModelList: ArrayList<AreaCommunityModel>? = null
    /**
     * The adapter holds this same list object, so rows show whatever has been appended here before
     * setView attaches it.
     */
    private var communityModels: ArrayList<CommunityModel> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_choose_community)
        findViewById<TextView>(R.id.tv_title_tips).text = String.format(
            this.resources.getString(R.string.city_community_list_tips), mCityName
        )
        setTopBarTitle(resources.getString(R.string.chose_community))

        // The heading above uses mCityName and this check uses mCityCode as they stand now, so
        // both depend on initBundle having run first.
        if (mCityCode == -1L) {
            setViewVisibleOrNot(true)
        } else {
            getCommunityListFromCityId()
        }


    }

    private fun getCommunityListFromCityId() {
        CommunityHttp.getCommunityList(mCityCode, object : CallBack<CallBackModel<List<AreaCommunityModel>?>?>() {
            override fun onSuccess(
                t: CallBackModel<List<AreaCommunityModel>?>?,
                msg: String?
            ) {
                // With null data the field keeps its earlier value (null at first), nothing is
                // added, and setView falls through to the no-data views.
                if (t?.data != null) {
                    areaCommunityModelList = t.data as ArrayList<AreaCommunityModel>
                }
                // Areas are concatenated in order, e.g. areas with 3 and 2 communities give 5
                // rows, the first area's 3 on top.
                areaCommunityModelList?.forEachIndexed { _, item ->
                    communityModels.addAll(item.communityList as ArrayList<CommunityModel>)
                }
                setView()
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                // Only a missing connection gets the network-error content; any other failure is
                // handled like an empty reply via setView.
                if (!ConnectUtil.haveNetWork(BjcrApplication.context())) {
                    setNoNetwork()
                } else {
                    setView()
                }
            }

        })
    }

    /**
     * getString and getLong throw JSONException if either key is absent.
     */
    override fun initBundle(jsonObject: JSONObject) {
        mCityName = jsonObject.getString(CITY_NAME)
        mCityCode = jsonObject.getLong(CITY_CODE)
    }

    private fun setView() {
        findViewById<RecyclerView>(R.id.rv_name_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_name_list).adapter = ChooseCommunityAdapter(
            communityModels
        )
        // The adapter is attached even when empty, so the list is ready but hidden behind the
        // no-data views.
        if (communityModels.isEmpty()) {
            setViewVisibleOrNot(true)
        } else {
            setViewVisibleOrNot(false)
        }
    }

    private fun setViewVisibleOrNot(hasNoData: Boolean) {
        if (hasNoData) {
            findViewById<ImageView>(R.id.iv_no_data1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_data1).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_name_list).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_no_data1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_data1).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_name_list).visibility = View.VISIBLE
        }
    }

    /**
     * This overwrites the image and text of the shared no-data views, which setViewVisibleOrNot
     * only shows or hides and never restores.
     */
    private fun setNoNetwork() {
        findViewById<ImageView>(R.id.iv_no_data1).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_no_data1).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_no_data1).setImageResource(R.mipmap.bg_web_request_failed)
        findViewById<TextView>(R.id.tv_no_data1).text =
            resources.getString(R.string.web_request_net_error)
        findViewById<RecyclerView>(R.id.rv_name_list).visibility = View.GONE
    }

    class ChooseCommunityAdapter(val communityModels: ArrayList<CommunityModel>) :
        RecyclerView.Adapter<ChooseCommunityAdapter.ChooseCommunityViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ChooseCommunityViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_choose_community, parent, false)
            return ChooseCommunityViewHolder(v)
        }

        override fun onBindViewHolder(holder: ChooseCommunityViewHolder, position: Int) {
            holder.tv_item_name?.text = communityModels[position].title

            holder.itemView.setOnClickListener {

                // The row's context is cast to Activity, and the result goes to whichever screen
                // started this one for a result.
                val intent = Intent()

                intent.putExtra(COMMUNITY_NAME, communityModels[position].title)
                intent.putExtra(COMMUNITY_ID, communityModels[position].id)
                intent.putExtra(COMMUNITY_TYPE, communityModels[position].type)
                (it.context as Activity).setResult(RESULT_OK, intent)
                (it.context as Activity).finish()
            }
        }

        override fun getItemCount(): Int {
            return communityModels.size
        }

        class ChooseCommunityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Looked up once per holder in init and reused on every rebind.
             */
            var tv_item_name: TextView? = null

            init {
                tv_item_name = itemView.findViewById(R.id.tv_item_name)
            }
        }

    }


}
