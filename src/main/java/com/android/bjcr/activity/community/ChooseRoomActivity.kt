/*
 * A two-level room picker for one community: the user first picks a building, then a room in it,
 * and the choice goes back to the caller through setResult. initBundle reads the community id,
 * name and type and puts the community name first in titleList, which backs the horizontal
 * breadcrumb row. onCreate wires up both RecyclerViews and then asks CommunityHttp for the
 * community structure; on success the building adapter fills the content list. Tapping a building
 * adds its name to the shared titleList and swaps in a room adapter, and tapping that breadcrumb
 * entry undoes both steps. Picking a room, or tapping the top bar's right text, finishes with
 * RESULT_OK and the extras BuildingNum, RoomName and RoomId.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.CommunityModel
import com.android.bjcr.model.community.HouseModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import org.json.JSONObject

/**
 * 选择房号页面
 */
class ChooseRoomActivity : BaseActivity() {
    // 社区ID
    private var communityId: Long = -1
    // 社区名称
    private var communityName: String = ""
    // 二级标题数据源
    private var chooseRoomTitleAdapter : ChooseRoomTitleAdapter ?= null
    // 栋楼房间实体类列表
    private var itemList : List<CommunityModel> ?= null
    // 栋楼房间第一层的数据（一般是选择栋楼内容）
    private var chooseRoomContentAdapter : ChooseRoomContentAdapter ?= null
    // 二级标题数据列表
    private var titleList : ArrayList<String> = ArrayList()
    // 社区类型，为2时不显示顶部栏右侧文字
    private var communityType = 1

    /**
     * Keys that initBundle reads from the JSON bundle; the community type key is written as a
     * plain literal there instead.
     */
    companion object {
        // 社区ID
        const val COMMUNITY_ID = "COMMUNITY_ID"
        // 社区名称
        const val COMMUNITY_NAME = "COMMUNITY_NAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_choose_room)
        // This reads communityType, so it reflects the bundle only if initBundle has already run
        // by this point; otherwise the default 1 applies and the right text is shown.
        setTopTitleLayout()
        findViewById<RecyclerView>(R.id.rv_second_title).layoutManager =
            LinearLayoutManager(this@ChooseRoomActivity, RecyclerView.HORIZONTAL, false)
        // The adapter is given the same ArrayList instance as titleList, so the adds and removes
        // made by the other adapters show up here once they call notify.
        chooseRoomTitleAdapter = ChooseRoomTitleAdapter(titleList = titleList)
        findViewById<RecyclerView>(R.id.rv_second_title).adapter = chooseRoomTitleAdapter
        findViewById<RecyclerView>(R.id.rv_room_content).layoutManager = LinearLayoutManager(this@ChooseRoomActivity)
        // The structure arrives asynchronously, and until onSuccess runs the content list has no
        // adapter.
        getCommunityStructInfo()
    }

    // 设置顶部栏：添加右侧文字，并设置文字大小和颜色
    private fun setTopTitleLayout() {
        setTopBarTitle(resources.getString(R.string.choose_use_house))
        setShowTopBarRight(true)
        setTopBarRightTextColor(R.color.c_999999)
        setTopBarRightTextSize(12f)
        // A type of 2 hides the right text, so the "do not choose a room" exit is not offered for
        // that community.
        if (communityType == 2) {
            // 社区类型为2时不显示右侧文字
            setTopBarRightTextVisible(false)
        } else {
            setTopBarRightTextVisible(true)
            setTopBarRightText(resources.getString(R.string.now_not_choose_house))
        }
        setTopBarRightTextFake(false)
    }

    override fun initBundle(jsonObject: JSONObject) {
        communityId = jsonObject.getLong(COMMUNITY_ID)
        communityName = jsonObject.getString(COMMUNITY_NAME)
        // org.json getters throw JSONException when a key is missing, so all three keys must be
        // present in the bundle.
        communityType = jsonObject.getInt("COMMUNITY_TYPE")
        // 社区名称作为第一个二级标题
        titleList.add(communityName)
    }

    /**
     * 设置当前列表无数据时提示文案
     */
    fun setNoDataViewShow(flag : Int) {
        // The flag is 0 when the community has no buildings, 1 for normal content and 2 when a
        // building has no rooms; any other value leaves the views as they are.
        when (flag) {
            // 当前社区内容缺失，显示缺省页
            0 -> {
                findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_room_content).visibility = View.GONE
                findViewById<TextView>(R.id.tv_no_data).text = resources.getString(R.string.current_has_no_choose_house)
            }
            // 当前社区内容有数据，显示正常内容
            1 -> {
                findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_room_content).visibility = View.VISIBLE
            }
            // 当前栋楼无房号，显示缺省页
            2 -> {
                findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_room_content).visibility = View.GONE
                findViewById<TextView>(R.id.tv_no_data).text = resources.getString(R.string.current_has_no_choose_house2)
            }
        }
    }

    /**
     * 获取社区结构信息
     */
    private fun getCommunityStructInfo() {
        CommunityHttp.getCommunityStruct(communityId, object : CallBack<CallBackModel<CommunityModel>>(){
            override fun onSuccess(t: CallBackModel<CommunityModel>?, msg: String?) {
                itemList = t?.data?.itemList
                // A null response, null data or null list is treated the same as an empty list and
                // shows the community-level empty view.
                if (itemList == null || itemList!!.isEmpty()) {
                    setNoDataViewShow(0)
                } else {
                    setNoDataViewShow(1)
                    // The building adapter is kept in a field so the breadcrumb click can put it
                    // back without fetching the structure again.
                    chooseRoomContentAdapter = ChooseRoomContentAdapter(itemList!!)
                    findViewById<RecyclerView>(R.id.rv_room_content).adapter = chooseRoomContentAdapter
                }
            }
        })
    }

    // 社区房号选择的二级标题
    inner class ChooseRoomTitleAdapter(val titleList: ArrayList<String>) : RecyclerView.Adapter<ChooseRoomTitleAdapter.ChooseRoomTitleViewHolder>() {
        inner class ChooseRoomTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // Tittle名
            var tv_item_title : TextView ?= null

            init {
                tv_item_title = itemView.findViewById(R.id.tv_item_title)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseRoomTitleViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_room_title, parent, false)
            return ChooseRoomTitleViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChooseRoomTitleViewHolder, position: Int) {
            // Every entry gets " >" appended, so "Sunrise" shows as "Sunrise >"; the community
            // entry at position 0 is grey and a building entry is orange.
            holder.tv_item_title?.text = titleList[position] + " >"
            if (position == 0) {
                holder.tv_item_title?.setTextColor((ContextCompat.getColor(holder.itemView.context, R.color.c_999999)))
            } else {
                holder.tv_item_title?.setTextColor((ContextCompat.getColor(holder.itemView.context, R.color.c_ff5f00)))
            }
            holder.itemView.setOnClickListener {
                // 用户点击的是房号二级标题，回到栋楼列表恢复默认显示
                if (titleList.size == 2 && position == 1) {
                    titleList.removeAt(1)
                    this@ChooseRoomTitleAdapter.notifyItemRemoved(1)
                    // Rebinding every row after the removal refreshes the click listeners, which
                    // capture position at bind time.
                    notifyDataSetChanged()
                    // Flag 1 also clears the empty view that flag 2 may have shown for a building
                    // without rooms.
                    this@ChooseRoomActivity.setNoDataViewShow(1)
                    // TopBar右侧文字可点击
                    this@ChooseRoomActivity.setShowTopBarRight(true)
                    // This restores the saved building adapter in place of the room adapter that a
                    // building tap set.
                    findViewById<RecyclerView>(R.id.rv_room_content).adapter = chooseRoomContentAdapter
                }
            }
        }

        override fun getItemCount(): Int {
            return titleList.size
        }
    }

    // 社区房号选择的第一层选择项（栋楼）
    inner class ChooseRoomContentAdapter(val itemList : List<CommunityModel>) : RecyclerView.Adapter<ChooseRoomContentAdapter.ChooseRoomContentViewHolder>() {
        inner class ChooseRoomContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // 栋楼名
            var tv_item_name : TextView ?= null

            init {
                tv_item_name = itemView.findViewById(R.id.tv_item_name)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseRoomContentViewHolder {
            // Buildings and rooms share the item_choose_community row layout.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_community, parent, false)
            return ChooseRoomContentViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChooseRoomContentViewHolder, position: Int) {
            holder.tv_item_name?.text = itemList[position].title
            holder.itemView.setOnClickListener {
                // With the breadcrumb at ["Sunrise"], tapping "Block A" makes it ["Sunrise",
                // "Block A"] and inserts at index 1, which is the only state the breadcrumb click
                // handles.
                titleList.add(itemList[position].title)
                chooseRoomTitleAdapter?.notifyItemInserted(titleList.size - 1)
                val houseModels = itemList[position].houseList
                // A null or empty room list shows the building-level empty view; the room list
                // itself is not built in that case.
                if (houseModels == null || houseModels.size == 0) {
                    // 当前栋楼没有房号数据
                    setNoDataViewShow(2)
                } else {
                    // 更新下级数据列表
                    findViewById<RecyclerView>(R.id.rv_room_content).adapter = ChooseRoomChildContentAdapter(houseModels, itemList[position].title)
                }
                // The "do not choose a room" action is hidden while at room level, and the
                // breadcrumb click turns it back on.
                setShowTopBarRight(false)
            }
        }

        override fun getItemCount(): Int {
            return itemList.size
        }
    }

    // 社区房号选择的第二层选择项（房号）
    inner class ChooseRoomChildContentAdapter(val houseModels: List<HouseModel>, val buildName : String = "") : RecyclerView.Adapter<ChooseRoomChildContentAdapter.ChooseRoomChildContentViewHolder>() {
        inner class ChooseRoomChildContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // 房号名
            var tv_item_name : TextView ?= null

            init {
                tv_item_name = itemView.findViewById(R.id.tv_item_name)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseRoomChildContentViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_community, parent, false)
            return ChooseRoomChildContentViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChooseRoomChildContentViewHolder, position: Int) {
            holder.tv_item_name?.text = houseModels[position].title
            holder.itemView.setOnClickListener {
                // This returns the building title, room title and room id, then closes the screen
                // the row belongs to.
                val intent = Intent()
                intent.putExtra("BuildingNum", buildName)
                intent.putExtra("RoomName", houseModels[position].title)
                intent.putExtra("RoomId", houseModels[position].id)
                (holder.itemView.context as Activity).setResult(Activity.RESULT_OK, intent)
                (holder.itemView.context as Activity).finish()
            }
        }

        override fun getItemCount(): Int {
            return houseModels.size
        }
    }

    /**
     * 设置顶部栏右侧文字点击事件
     */
    override fun topBarRightClick(v: View?) {
        // 顶部栏右侧按钮点击事件，返回“不选择房号”情况时的默认数据
        val intent = Intent()
        // An empty building name, the "do not select" string and a RoomId of -1 together mark the
        // choice of no room for the caller.
        intent.putExtra("BuildingNum", "")
        intent.putExtra("RoomName", resources.getString(R.string.do_not_select_string))
        intent.putExtra("RoomId", -1)
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }
}
