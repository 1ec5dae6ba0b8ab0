/*
 * Drives a horizontal ViewPager2 whose pages each hold a pull-to-refresh list, kept in step with a
 * TabLayout titled from datas. Each page's list adapter is stored in sparseArray under its tab
 * position. When a page binds without an adapter, the manager asks addAdapterListener for one,
 * stores it and posts a rebind of that page; a page that already has one may prefill one neighbour
 * instead. itemShowStates holds a per-page code that the pager adapter reads when it binds a page.
 * Call initViewPager first, then attach2View, because the mediator only exists after
 * initViewPager.
 */
package com.android.bjcr.view.tabvp2

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.android.bjcr.R
import com.android.bjcr.adapter.BaseTabVPItemAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.ArrayList

/**
 * Desc: 封装tablayout+viepager2的加载数据
 * 注：列表Adapter继承BaseTabVPItemAdapter
 */
class TabLayoutVp2Manager<D, VH : RecyclerView.ViewHolder, A : BaseTabVPItemAdapter<VH>>(
    var viewPager2: ViewPager2,
    var tablayout: TabLayout,
    var datas: Array<String>
) {

    //tab与viewpager2的联动
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Created by initViewPager; until then, every notify call made through it is skipped.
     */
    var viewPager2Adapter: ViewPager2Adapter? = null

    /**
     * One code per tab, all starting at 0: 0 hides the empty views, 1 shows "no data", 2 shows
     * "network error".
     */
    var itemShowStates = ArrayList<Int>()//保存item的UI显示情况

    /**
     * The size is only an initial capacity; keys are tab positions, so some may be absent.
     */
    var sparseArray: SparseArray<A>? = SparseArray(datas.size)//数据加载类型为适配器

    init {
        for (data in datas) {
            itemShowStates.add(0)
        }
    }

    /**
     * Builds the mediator, with tab text taken from datas at each position, but does not attach
     * it.
     */
    private fun linkedTabVp2() {
        if (viewPager2 == null || tablayout == null) {
            throw IllegalArgumentException("请先初始化viewpager2和tablayout！")
        }
        //创建tab间的联系
        tabLayoutMediator = TabLayoutMediator(tablayout,viewPager2,true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(datas[position])
        }
        // The listener is read when the event fires, so it can be assigned after initViewPager.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                addAdapterListener?.pageChangeListener(position)
            }
        })
    }


    //开启TabLayoutVp2Manager
    fun initViewPager(): TabLayoutVp2Manager<D, VH, A> {
        //这步设置横向滑动
        viewPager2.orientation = RecyclerView.HORIZONTAL
        //创建适配器
        viewPager2Adapter = ViewPager2Adapter()
        viewPager2.adapter = viewPager2Adapter
        // Runs after the adapter is set, so the mediator sees the page count from datas.
        linkedTabVp2()
        return this
    }


    //重新关联tab和viewpager
    fun attach2View() {
        // Does nothing before initViewPager has created the mediator.
        if (tabLayoutMediator != null) {
            tabLayoutMediator?.attach()
        }
    }

    //取消tab和viewpager关联
    fun dettach2View() {
        if (tabLayoutMediator != null) {
            tabLayoutMediator?.detach()
        }
    }

    //加入响应数据
    fun addAdapter2ViewPager(adapter: A?, tabPosition: Int): TabLayoutVp2Manager<D, VH, A> {
        // The first adapter stored for a position is kept; a later one is not stored but is still
        // notified below.
        if (sparseArray?.get(tabPosition) == null) {
            sparseArray?.put(tabPosition, adapter)
        }
        adapter?.notifyDataSetChanged()
        //延迟加载刷新Item
        viewPager2.post(Runnable {
            viewPager2Adapter?.notifyItemChanged(tabPosition)
        })
        return this
    }

    //设置监听显示选中的item
    fun setSelectedItem(position: Int) {
        viewPager2.setCurrentItem(position, false)
    }

    /**
     * Example: with adapters stored at keys 0, 1 and 2 and tabPosition 1, keys 0 and 2 get
     * setNeedLoad(true) and key 1 gets false. Positions with no stored adapter are untouched.
     */
    fun needLoadNewData(tabPosition: Int) {
        //除指定位置外，其余适配器均标记为需要加载
        val max = sparseArray!!.size()
        for (i in 0 until max) {
            val key = sparseArray!!.keyAt(i)
            val adapter = sparseArray?.valueAt(i)
            if (adapter == null) continue
            adapter.setNeedLoad(tabPosition != key)
        }

    }
    //更新对应tab的item数据
    fun notifyItem(tabPosition: Int){
        viewPager2Adapter?.notifyItemChanged(tabPosition)
    }


    //获得适配器并设置适配器
    fun getItemAdapter(TabPosition: Int): A? {
        return sparseArray?.get(TabPosition)
    }

    //获得当前tab的位置
    fun getCurrentTabPosition(): Int {
        // Read from the tab selection, not viewPager2.currentItem; it is -1 when no tab is
        // selected.
        return tablayout.selectedTabPosition
    }

    //获得当前的适配器
    fun getCurrentAdapter(): A? {
        // Returns null when no tab is selected or the selected page has no adapter yet.
        return sparseArray?.get(getCurrentTabPosition())
    }


    //设置Item中view显示状态
    fun setItemShow(tabPosition: Int, itemState: Int) {
        // The position must be below datas.size, or the list index throws.
        itemShowStates[tabPosition] = itemState
        viewPager2Adapter?.notifyItemChanged(tabPosition)
    }


    //接口回调
    var addAdapterListener: AddAdapterListener<VH, A>? = null


    //---------------------------------------------------------
    interface AddAdapterListener<VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>> {
        fun loadMoreData(refreshLayout: RefreshLayout, adapter: A)
        fun pageChangeListener(tabPosition: Int)
        fun refreshData(refreshLayout: RefreshLayout, adapter: A)
        fun getAdapterForPosition(tabPosition: Int): A
    }


    //viewpager2的item的Adapter
    inner class ViewPager2Adapter : RecyclerView.Adapter<ViewPager2Adapter.ViewPagerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_viewpager2,
                parent,
                false
            )
            return ViewPagerViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {

            // A new LinearLayoutManager is set on every bind.
            holder.rv_child_list?.layoutManager = LinearLayoutManager(viewPager2.context)
            holder.rv_child_list?.adapter = sparseArray?.get(position)//列表适配器
            // The adapter is looked up when the refresh happens; the !! throws if none is stored
            // for this page.
            holder.sl_refresh?.setOnRefreshListener { refreshLayout ->  //刷新监听接口回调
                //添加下拉刷新的监听回调到UI界面
                addAdapterListener?.refreshData(refreshLayout, sparseArray?.get(position)!!)
            }
            // Load-more stays off, so the listener below fires only if load-more is enabled
            // elsewhere.
            holder.sl_refresh?.setEnableLoadMore(false) //禁用上拉加载
            holder.sl_refresh?.setOnLoadMoreListener {
                addAdapterListener?.loadMoreData(it, sparseArray?.get(position)!!)
            }
            setViewShowState(holder, position)

            // Example: page 2 binds with no adapter; the listener supplies one, it is stored, and
            // a rebind of 2 is posted. On that rebind, page 3 is filled if empty, otherwise page
            // 1, one neighbour per bind.
            if (sparseArray?.get(position) == null) {
                addAdapterListener?.run {
                    addAdapter2ViewPager(getAdapterForPosition(position), position)
                } ?: addAdapter2ViewPager(null, position)
            } else {
                //避免item切换过度，提前加载item
                if (position + 1 < this.itemCount && sparseArray?.get(position + 1) == null) {
                    addAdapterListener?.run {
                        addAdapter2ViewPager(getAdapterForPosition(position + 1), position + 1)
                    } ?: addAdapter2ViewPager(null, position + 1)
                } else if (position - 1 >= 0 && sparseArray?.get(position - 1) == null) {
                    addAdapterListener?.run {
                        addAdapter2ViewPager(getAdapterForPosition(position - 1), position - 1)
                    } ?: addAdapter2ViewPager(null, position - 1)
                }
            }
        }
        //设置UI界面状态
        private fun setViewShowState(holder: ViewPagerViewHolder, position: Int) {
            // Any other code leaves visibility as it is, so a recycled holder keeps its previous
            // look.
            when (itemShowStates[position]) {
                0 -> {
                    holder.iv_no_data?.visibility = View.GONE
                    holder.tv_no_data?.visibility = View.GONE
                }
                1 -> {
                    holder.iv_no_data?.visibility = View.VISIBLE
                    holder.tv_no_data?.visibility = View.VISIBLE
                    holder.iv_no_data?.setImageResource(R.mipmap.bg_complaint_repair_no_data)
                    holder.tv_no_data?.text = holder.tv_no_data?.resources?.getString(R.string.list_no_data_tip)
                }
                2 -> {
                    holder.iv_no_data?.visibility = View.VISIBLE
                    holder.tv_no_data?.visibility = View.VISIBLE
                    holder.iv_no_data?.setImageResource(R.mipmap.bg_web_request_failed)
                    holder.tv_no_data?.text = holder.tv_no_data?.resources?.getString(R.string.web_request_net_error)
                }
            }
        }

        override fun getItemCount(): Int {
            // The page count always equals the number of tab titles.
            return datas.size
        }

        // 列表Item
        inner class ViewPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Each view is nullable; if an id is missing from the layout, the safe calls skip that
             * view.
             */
            var sl_refresh: SmartRefreshLayout? = itemView.findViewById(R.id.sl_refresh)
            var iv_no_data: ImageView? = itemView.findViewById(R.id.iv_no_data)
            var tv_no_data: TextView? = itemView.findViewById(R.id.tv_no_data)
            var rv_child_list: RecyclerView? = itemView.findViewById(R.id.rv_child_list)
        }
    }
}
