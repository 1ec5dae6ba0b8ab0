/*
 * Shows a community's door access cards as a horizontal pager with a matching strip of indicator
 * icons, and opens a door when a card's button is pressed. onCreate builds the card backgrounds,
 * starts fetching the cards, then wires the views. The fetch callback fills two parallel lists,
 * openDoorModels and indicators, which the two adapters hold by reference, and then notifies both.
 * Position 0 of both lists is a synthetic "all cards" entry that opens a list screen, while every
 * later position sends an open-door request for that card.
 */
package com.android.bjcr.activity.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.adapter.BaseRvVpAdapter
import com.android.bjcr.adapter.OnItemClickListener
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.AccessControlModel
import com.android.bjcr.model.community.OpenDoorModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.view.HorizontalRecylerViewPager

import org.json.JSONObject

class OpenDoorActivity : BaseActivity() {
    /**
     * Shared by reference with HRecyclerVpAdapter, so adding items here and calling
     * notifyDataSetChanged is how the pager learns of new cards.
     */
    val openDoorModels: ArrayList<OpenDoorModel> = ArrayList()
    var activity: OpenDoorActivity? = null
    /**
     * Parallel to openDoorModels: index i holds the indicator icon for card i, including the "all"
     * icon at 0.
     */
    var indicators: ArrayList<Int> = ArrayList()
    var colorList: List<Int>? = null
    var indicatorAdapter: IndicatorAdapter? = null
    var hRecyclerVpAdapter: HRecyclerVpAdapter? = null
    var titleName: String? = null
    /**
     * -1 marks "no id"; requestServiceOpenDoor refuses to send when the value is negative or null.
     */
    var relationShapeId: Long? = -1
    var onItemClickListener: OnItemClickListener? = null

    companion object {
        val RELATION_SHAPE_ID = "RELATION_SHAPE_ID"
        val COMMUNITY_NAME = "COMMUNITY_NAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_opendoor)
        activity = this

        // initColorData must run before the fetch because the success callback indexes colorList.
        // The fetch also reads relationShapeId, so initBundle must already have filled it.
        initColorData()
        getData()
        initView()
    }

    private fun initColorData() {
        colorList = listOf(R.drawable.bg_opendoor_1,
            R.drawable.bg_opendoor_2,
            R.drawable.bg_opendoor_3,
            R.drawable.bg_opendoor_4,
            R.drawable.bg_opendoor_5,
            R.drawable.bg_opendoor_6,
            R.drawable.bg_opendoor_7,
            R.drawable.bg_opendoor_8)
    }

    /**
     * Both values come from the launching JSON; if a key is absent, JSONObject.getString or
     * getLong throws.
     */
    override fun initBundle(jsonObject: JSONObject?) {
        titleName = jsonObject?.getString(COMMUNITY_NAME)
        relationShapeId = jsonObject?.getLong(RELATION_SHAPE_ID)
    }

    private fun getData() {
        showLoading()
        CommunityHttp.getAccessCards(relationShapeId!!, object : CallBack<CallBackModel<List<AccessControlModel>>>() {
            override fun onSuccess(t: CallBackModel<List<AccessControlModel>>?, msg: String?) {
                clearLoading()
                if (t?.data.isNullOrEmpty()) {
                    showTopTip(this@OpenDoorActivity.resources.getString(R.string.no_has_access_cards))
                } else {
                    // Backgrounds cycle through colorList by index modulo its size; with the eight
                    // drawables, card index 9 gets 9 % 8 = 1, which is bg_opendoor_2.
                    t?.data?.forEachIndexed { index: Int, accessControlModel: AccessControlModel ->
                        val openDoorModel = OpenDoorModel(
                                colorList?.get(index % colorList?.size!!)!!,
                                accessControlModel.accessName,
                                accessControlModel.accessCode
                        )
                        openDoorModels.add(openDoorModel)
                        indicators.add(R.drawable.icon_opendoor_normal_indicator)
                    }

                    // The "all cards" entry is inserted at 0 after the loop, so every real card
                    // shifts up by one and its pager position equals its index in indicators. Its
                    // empty access code is never sent, because position 0 is handled separately on
                    // click.
                    openDoorModels.add(0, OpenDoorModel(R.drawable.bg_opendoor_0, this@OpenDoorActivity.resources.getString(R.string.all_door_card), ""))
                    indicators.add(0, R.drawable.icon_opendoor_all)
                    hRecyclerVpAdapter?.notifyDataSetChanged()
                    // Selects and scrolls to position 1 so the first real card, not the "all"
                    // entry, is shown on load.
                    indicatorAdapter?.selectedPos = 1
                    indicatorAdapter?.notifyDataSetChanged()
                    findViewById<HorizontalRecylerViewPager>(R.id.hrvp_card_list).scrollToPosition(1)
                }
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                clearLoading()
                // Errors without a message are dismissed silently apart from clearing the loading
                // state.
                errorMsg?.let {
                    showTopTip(it)
                }
            }

        })
    }

    private fun initView() {
        setTopBarTitle(titleName)

        // The indicator strip starts empty; it shows items only once the fetch callback fills the
        // shared list and notifies.
        indicatorAdapter = IndicatorAdapter(indicators)
        findViewById<RecyclerView>(R.id.rv_card_indicator).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_card_indicator).adapter = indicatorAdapter

        hRecyclerVpAdapter = HRecyclerVpAdapter(openDoorModels)
        // Receives the pager position from HRecyclerVpAdapter, which matches an index into
        // openDoorModels.
        onItemClickListener = object : OnItemClickListener() {
            override fun click(position: Int) {
                if (position == 0) {
                    // Navigation to the list screen happens only when a community name was
                    // provided; otherwise the tap does nothing.
                    titleName?.let {
                        val jsonObject = JSONObject()
                        // The serialized list includes the synthetic "all cards" entry at index 0.
                        jsonObject.put("OPEN_DOOR_MODELS", JsonUtil.getJsonStrFromModel(openDoorModels))
                        jsonObject.put(COMMUNITY_NAME, it)
                        jsonObject.put(RELATION_SHAPE_ID, relationShapeId!!)
                        jumpAct(jsonObject.toString(), OpenDoorListActivity::class.java)
                    }
                } else {
                    requestServiceOpenDoor(openDoorModels[position])
                }
            }
        }

        findViewById<HorizontalRecylerViewPager>(R.id.hrvp_card_list).layoutManager = LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false)
        findViewById<HorizontalRecylerViewPager>(R.id.hrvp_card_list).adapter = hRecyclerVpAdapter
        hRecyclerVpAdapter?.onItemClickListener = onItemClickListener

        findViewById<HorizontalRecylerViewPager>(R.id.hrvp_card_list).onPageSelectedChangedListener = object : HorizontalRecylerViewPager.OnPageSelectedChangedListener {

            override fun onPagerSelected(position: Int) {
                // Skips the redraw when the indicator already marks this page, avoiding needless
                // rebinds on repeated callbacks.
                if (indicatorAdapter == null || indicatorAdapter?.selectedPos != position) {
                    indicatorAdapter?.selectedPos = position
                    indicatorAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    private fun requestServiceOpenDoor(openDoorModel: OpenDoorModel) {
        // Returns without feedback if there is no logged-in user or no valid relation id, so the
        // loading state is never shown.
        if (BjcrConstants.getUserInfoModel() == null || relationShapeId == null || relationShapeId!! < 0) {
            return
        }

        showLoading()
        CommunityHttp.openDoor(openDoorModel.accessCode, openDoorModel.doorName, BjcrConstants.getUserInfoModel().id, relationShapeId!!, object : CallBack<CallBackModel<Boolean>>() {
            override fun onSuccess(t: CallBackModel<Boolean>?, msg: String?) {
                clearLoading()
                // On success the server's message is shown; the Boolean payload in t is not read.
                msg?.let { showTopTip(it) }
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                clearLoading()
                errorMsg?.let { showTopTip(it) }
            }
        })
    }

    private fun showTopTip(tipContent: String) {
        showBaseTopTip(tipContent)
    }

    //门禁适配器填充数据
    class HRecyclerVpAdapter(private val openDoorModels: ArrayList<OpenDoorModel>) : BaseRvVpAdapter<HRecyclerVpAdapter.HRecyclerVpViewHolder>() {
        /**
         * Set after construction by initView; clicks before that are ignored by the safe call.
         */
        var onItemClickListener: OnItemClickListener? = null
        override fun getItemCount(): Int {
            return openDoorModels.size
        }

        override fun onBindViewHolder(holder: HRecyclerVpViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val openDoorModel = openDoorModels[position]
            holder.tvTitle?.text = openDoorModel.doorName
            // Position 0 is the "all cards" entry and gets a different button image; every other
            // position gets the open-door button.
            if(position == 0) {
                holder.imgbnOpenDoor?.setImageResource(R.mipmap.btn_all_access_card)
            } else {
                holder.imgbnOpenDoor?.setImageResource(R.mipmap.btn_open_door_bg)
            }

            // The position is captured at bind time, so it stays correct only while the list is
            // refreshed with notifyDataSetChanged, which rebinds every holder.
            holder.imgbnOpenDoor?.setOnClickListener {
                onItemClickListener?.click(position)
            }
            holder.ivBackgroud?.setImageResource(openDoorModel.colorId)
        }

        override fun getViewHolder(itemView: View): HRecyclerVpViewHolder {
            return HRecyclerVpViewHolder(itemView)
        }

        override fun getLayoutId(): Int = R.layout.item_opendoor_adapter

        class HRecyclerVpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTitle: TextView? = itemView.findViewById(R.id.tv_adapter_opendoor_title)
            var imgbnOpenDoor: ImageView? = itemView.findViewById(R.id.imgbn_adapter_opendoor)
            var ivBackgroud: ImageView? = itemView.findViewById(R.id.view_opendoor_adapter)
        }
    }

    // 门禁适配器指示
    class IndicatorAdapter(private var indicators: ArrayList<Int>) : RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder>() {
        /**
         * -1 means no indicator is highlighted until the fetch sets it to 1 or the pager reports a
         * page.
         */
        var selectedPos: Int = -1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
            return IndicatorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_indicator_adapter, parent, false))
        }

        override fun getItemCount(): Int {
            return indicators.size
        }

        override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
            holder.imageview?.setImageResource(indicators[position])
            // The selected icon is marked by the enabled state rather than by a separate drawable,
            // so exactly one item is enabled when selectedPos is a valid index and none are
            // enabled at -1.
            holder.imageview?.isEnabled = position == selectedPos
        }

        class IndicatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imageview: ImageView? = itemView.findViewById(R.id.iv_item_indicator_adapter)
        }
    }
}
