/*
 * Shows a two-column grid of doors read from the launch JSON and sends an open-door request when a
 * tile's button is tapped. initBundle parses the door list into openDoorModelTemps, and onCreate
 * then copies that list, minus its first entry and with a rotating background each, into
 * openDoorModels. The adapter and the click handler share that same openDoorModels instance, so a
 * tapped position indexes exactly the door that was drawn. If openDoorModelTemps is still null
 * when onCreate runs, the grid stays empty.
 */
package com.android.bjcr.activity.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.adapter.OnItemClickListener
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.OpenDoorModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import org.json.JSONException
import org.json.JSONObject

class OpenDoorListActivity : BaseActivity() {
    /**
     * Passed by reference to the adapter, so its contents are what the grid draws and what clicks
     * resolve against.
     */
    var openDoorModels: ArrayList<OpenDoorModel> = ArrayList<OpenDoorModel>()
    /**
     * Raw parse result; null when the JSON was missing or malformed.
     */
    var openDoorModelTemps: ArrayList<OpenDoorModel>? = null
    private var colorList: List<Int>? = null
    private var openDoorListAdapter: OpenDoorListAdapter? = null
    /**
     * A negative value blocks open-door requests in requstServiceOpenDoor.
     */
    private var relationId: Long? = -1L
    var titleName: String? = null

    companion object {

        const val OPEN_DOOR_MODELS = "OPEN_DOOR_MODELS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_opendoor_list)
        findViewById<RecyclerView>(R.id.rv_cart_list).layoutManager = GridLayoutManager(this, 2)
        // Must run before initIntentData, which dereferences colorList with !! for every door.
        initColorData()
        initIntentData()
        initView()
    }

    private fun initColorData() {
        colorList = listOf(
            R.drawable.bg_opendoor_100_1,
            R.drawable.bg_opendoor_100_2,
            R.drawable.bg_opendoor_100_3,
            R.drawable.bg_opendoor_100_4,
            R.drawable.bg_opendoor_100_5,
            R.drawable.bg_opendoor_100_6,
            R.drawable.bg_opendoor_100_7,
            R.drawable.bg_opendoor_100_8
        )
    }

    private fun initIntentData() {
        // The first parsed entry is dropped and never shown; a null list is skipped by the safe
        // call.
        openDoorModelTemps?.removeAt(0)
        if (!openDoorModelTemps.isNullOrEmpty()) {
            var count = 0
            for (openDoorModel in openDoorModelTemps!!) {
                // Backgrounds are assigned in rotation through colorList
                openDoorModel.colorId = colorList!![count % colorList!!.size]
                this.openDoorModels.add(openDoorModel)
                count++
            }
        }
    }

    override fun initBundle(jsonObject: JSONObject?) {
        // Both keys are defined by OpenDoorActivity, which builds this bundle.
        relationId = jsonObject?.getLong(OpenDoorActivity.RELATION_SHAPE_ID)
        titleName = jsonObject?.getString(OpenDoorActivity.COMMUNITY_NAME)
        // The TypeToken keeps the generic element type, so Gson builds OpenDoorModel items rather
        // than untyped maps.
        val type = object : TypeToken<ArrayList<OpenDoorModel>>() {}.type
        try {
            val gson = Gson()
            openDoorModelTemps =
                gson.fromJson<ArrayList<OpenDoorModel>>(jsonObject!!.getString(OPEN_DOOR_MODELS), type)
        } catch (e: JsonSyntaxException) {
            openDoorModelTemps = null
        } catch (e: JSONException) {
            openDoorModelTemps = null
        }
    }

    private fun initView() {
        this.titleName?.let { setTopBarTitle(it) }
        openDoorListAdapter = OpenDoorListAdapter(openDoorModels)
        findViewById<RecyclerView>(R.id.rv_cart_list).adapter = openDoorListAdapter
        // The adapter null-checks this listener, so taps before this assignment do nothing.
        openDoorListAdapter?.onItemClickListener = object : OnItemClickListener() {
            override fun click(position: Int) {
                requstServiceOpenDoor(openDoorModels[position])
            }
        }
    }

    class OpenDoorListAdapter(private val openDoorModels: ArrayList<OpenDoorModel>) :
        RecyclerView.Adapter<OpenDoorListAdapter.OpenDoorListViewHolder>() {
        var onItemClickListener: OnItemClickListener? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OpenDoorListViewHolder {
            return OpenDoorListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_opendoor_list_adapter, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return openDoorModels.size
        }

        override fun onBindViewHolder(
            holder: OpenDoorListViewHolder,
            position: Int
        ) {
            holder.tvTitleName?.text = openDoorModels[position].doorName
            // The tag records the row position on the button view.
            holder.ivOpenDoor?.tag = position
            holder.ivOpenDoor?.setOnClickListener {
                // Uses the position captured at bind time, which stays valid because the list
                // never changes after onCreate.
                onItemClickListener?.click(position)
            }
            // colorId was filled in by initIntentData, so each tile keeps its rotated background.
            holder.viewBack?.setImageResource(openDoorModels[position].colorId)
        }

        inner class OpenDoorListViewHolder(val itemview: View) :
            RecyclerView.ViewHolder(itemview) {
            var tvTitleName: TextView? = null
            var viewBack: ImageView? = null
            var ivOpenDoor: ImageView? = null

            init {
                tvTitleName =
                    itemview.findViewById(R.id.tv_item_opendoor_list_adapter)
                ivOpenDoor =
                    itemview.findViewById(R.id.iv_item_opendoor_list_adapter)
                // Uses the ViewHolder's own itemView, which is the same view as the constructor
                // parameter itemview.
                viewBack = itemView.findViewById(R.id.view_item_opendoor_list_adapter)
            }

        }
    }

    private fun requstServiceOpenDoor(openDoorModel: OpenDoorModel) {
        BjcrConstants.userInfoModel?.run {
            // No request is sent, and no loading indicator appears, unless a user is logged in and
            // relationId is non-negative.
            if (relationId!! >= 0) {
                showLoading()
                CommunityHttp.openDoor(
                    openDoorModel.accessCode,
                    openDoorModel.doorName,
                    this.id, relationId!!, object :
                        CallBack<CallBackModel<Boolean>>() {
                        override fun onSuccess(
                            t: CallBackModel<Boolean>,
                            msg: String?
                        ) {
                            // Loading is cleared on both success and failure before any server
                            // message is shown.
                            clearLoading()
                            msg?.let { showTopTip(msg) }
                        }

                        override fun onFailure(errorMsg: String?, code: String?) {
                            super.onFailure(errorMsg, code)
                            clearLoading()
                            errorMsg?.let {
                                showTopTip(errorMsg)
                            }
                        }
                    })
            }
        }
    }

    private fun showTopTip(tipContent: String) {
        showBaseTopTip(tipContent)
    }

}
