/*
 * Shows a bottom dialog with three linked wheels for picking a location from a tree, loaded from
 * the location.json asset when the dialog is constructed. The tree's root is mList[0]: its
 * children fill the first wheel, the chosen first-level item's children fill the second, and the
 * chosen second-level item's children fill the third. The first two wheel listeners store their
 * selection, rebuild the lists and adapters of the wheels below, and reset the lower selections to
 * the first child. The builder-style setters must run before the view is built, because
 * convertView reads their state once to set the title, create the adapters and scroll to the
 * stored positions. Confirm hands the three selections to OnClickConfirmListener and closes the
 * dialog.
 */
package com.android.bjcr.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.BjcrApplication
import com.android.bjcr.R
import com.android.bjcr.model.home.LocationModel
import com.android.bjcr.util.FileUtil
import com.android.bjcr.view.SelectCurrentPositionListener
import com.android.bjcr.view.WheelAddressAdapter
import com.android.bjcr.view.WheelRecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class WheelAddressDialog : BaseDialogFragment() {
    /**
     * Parsed tree from the asset. It stays null if parsing failed. Only element 0 is read, as the
     * root whose subItems form the first level.
     */
    private var mList: ArrayList<LocationModel>? = null
    /**
     * Backing lists for the three wheels. Each adapter is built over one of these, so the
     * set*Datas methods refill them in place before creating a new adapter.
     */
    private val firstDatas = ArrayList<LocationModel>()
    private val secondDatas = ArrayList<LocationModel>()
    private val thirdDatas = ArrayList<LocationModel>()
    /**
     * Copy of the first level filled by getData. initEvent refills firstDatas from it each time
     * the view is built.
     */
    private val tempFirstDatas = ArrayList<LocationModel>()

    private var firstWrv: WheelRecyclerView? = null
    private var secondWrv: WheelRecyclerView? = null
    private var thirdWrv: WheelRecyclerView? = null

    private var tvTitle: TextView? = null


    //选择的结果
    private var firstSelectedContent: LocationModel? = null
    private var secondSelectedContent: LocationModel? = null
    private var thirdSelectedContent: LocationModel? = null

    //选择的索引
    private var firstSelectedPos: Int = 0
    /**
     * Zero-based indexes into each level's list. They are set only by setCurrentCodeTitle and read
     * only by scrollSelectedPosition; the wheel listeners never update them.
     */
    private var secondSelectedPos: Int = 0
    private var thirdSelectedPos: Int = 0

    private var firstAdapter: ThirdWheelAdapter? = null
    private var secondAdapter: ThirdWheelAdapter? = null
    private var thirdAdapter: ThirdWheelAdapter? = null

    private var title = ""

    var onClickConfirmListener: OnClickConfirmListener? = null

    /**
     * Loads the tree at construction, so the first level is ready before any setter or convertView
     * runs.
     */
    init {
        getData()
    }

    override fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment) {

        // Order matters: initView must bind the wheels before initEvent attaches adapters and
        // listeners, and the scroll is queued last so it acts on populated wheels.
        initView(holder)

        setTopTitle()

        initEvent(holder)

        //滚动到选择item的位置
        scrollSelectedPosition()

        setMAnimStyle_2(R.style.bottom_in_bottom_out)
    }

    private fun initView(holder: DialogFragmentViewHolder) {
        firstWrv = holder.getView(R.id.wrv_content1) as WheelRecyclerView
        secondWrv = holder.getView(R.id.wrv_content2) as WheelRecyclerView
        thirdWrv = holder.getView(R.id.wrv_content3) as WheelRecyclerView
        tvTitle = holder.getView(R.id.tv_title) as TextView
    }

    /**
     * 设置头部title
     */
    private fun setTopTitle() {
        // An empty title keeps the text from the layout. Because this runs only when the view is
        // built, setTitle has an effect only if it is called before that.
        if (title.isNotEmpty()) {
            tvTitle?.text = title
        }
    }

    /**
     * @param title 设置头部标题
     *
     */
    fun setTitle(title: String): WheelAddressDialog {
        this.title = title
        return this
    }

    private fun initEvent(holder: DialogFragmentViewHolder) {

        //设置layoutManager
        firstWrv?.layoutManager = LinearLayoutManager(context)
        // Restores the first level from the copy that getData stored.
        firstDatas.clear()
        firstDatas.addAll(tempFirstDatas)
        firstAdapter = ThirdWheelAdapter(firstDatas)
        firstWrv?.adapter = firstAdapter

        firstWrv?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                //滚动停止后，选中的内容
                firstSelectedContent = mList?.get(0)?.subItems?.get(position - 1)!!

                // With no children, the second wheel is emptied and both lower selections are set
                // to null, so confirm passes null for them.
                if (firstSelectedContent?.subItems.isNullOrEmpty()) {
                    // setSecondDatas clears this.secondDatas before copying, so passing the field
                    // itself leaves the list empty, which is the intent here.
                    secondDatas.clear()
                    setSecondDatas(secondDatas)
                    secondSelectedContent = null
                    thirdSelectedContent = null
                } else {
                    // Otherwise the second level defaults to its first child, and the third level
                    // to that child's first child when one exists.
                    secondSelectedContent = firstSelectedContent?.subItems?.get(0)
                    setSecondDatas(firstSelectedContent?.subItems!! as ArrayList<LocationModel>)

                    if (secondSelectedContent?.subItems.isNullOrEmpty()) {
                        thirdDatas.clear()
                        setThirdDatas(thirdDatas)
                        thirdSelectedContent = null
                    } else {
                        setThirdDatas(secondSelectedContent?.subItems!! as ArrayList<LocationModel>)
                        // Same item as secondSelectedContent.subItems[0], reached through the tree
                        // again.
                        thirdSelectedContent = firstSelectedContent?.subItems?.get(0)?.subItems?.get(0)
                    }
                }
            }

            override fun onScrollChangeView(view: View?, selected: Boolean) {
                //监听每一个item，可以通过selected来判断是否是选中的状态来改变item的显示效果
                val group = view as ViewGroup
                // Each item view must be a ViewGroup whose first child is the TextView; any other
                // layout fails these casts.
                val textView = group.getChildAt(0) as TextView
                if (selected) {
                    //选中
                    textView.setTextColor(ContextCompat.getColor(group.context, R.color.c_ff5f00))
                } else {
                    //滚动中
                    textView.setTextColor(ContextCompat.getColor(group.context, R.color.c_999999))
                }
            }
        }

        //设置layoutManager
        secondWrv?.layoutManager = LinearLayoutManager(context)
        // secondDatas may already hold children filled by setCurrentCodeTitle, so the second wheel
        // opens on the preselected branch.
        secondAdapter = ThirdWheelAdapter(secondDatas)
        secondWrv?.adapter = secondAdapter


        secondWrv?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                //滚动停止后，选中的内容
                secondSelectedContent = firstSelectedContent?.subItems?.get(position - 1)

                // Only the third wheel depends on this choice; the first-level selection is left
                // as it is.
                if (secondSelectedContent?.subItems.isNullOrEmpty()) {
                    thirdDatas.clear()
                    setThirdDatas(thirdDatas)
                    thirdSelectedContent = null
                } else {
                    thirdSelectedContent = secondSelectedContent?.subItems?.get(0)
                    setThirdDatas(secondSelectedContent?.subItems!! as ArrayList<LocationModel>)
                }
            }

            override fun onScrollChangeView(view: View?, selected: Boolean) {
                //监听每一个item，可以通过selected来判断是否是选中的状态来改变item的显示效果
                val group = view as ViewGroup
                val textView = group.getChildAt(0) as TextView
                if (selected) {
                    //选中
                    textView.setTextColor(ContextCompat.getColor(group.context, R.color.c_ff5f00))
                } else {
                    textView.setTextColor(ContextCompat.getColor(group.context, R.color.c_999999))
                }
            }
        }

        //设置layoutManager
        thirdWrv?.layoutManager = LinearLayoutManager(context)

        // Like secondDatas, thirdDatas may already hold the preselected branch from
        // setCurrentCodeTitle.
        thirdAdapter = ThirdWheelAdapter(thirdDatas)
        thirdWrv?.adapter = thirdAdapter

        thirdWrv?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                //滚动停止后，选中的内容
                thirdSelectedContent = secondSelectedContent?.subItems?.get(position - 1)
            }

            override fun onScrollChangeView(view: View?, selected: Boolean) {
                //监听每一个item，可以通过selected来判断是否是选中的状态来改变item的显示效果
                val group = view as ViewGroup
                val textView = group.getChildAt(0) as TextView
                if (selected) {
                    //选中
                    textView.setTextColor(ContextCompat.getColor(group.context, R.color.c_ff5f00))
                } else {
                    //滚动中
                    textView.setTextColor(ContextCompat.getColor(group.context, R.color.c_999999))
                }
            }
        }


        val ivClose = holder.getView(R.id.iv_close) as ImageView
        // Closing drops the selections without calling the listener.
        ivClose.setOnClickListener { dismiss() }

        val tvConfirm = holder.getView(R.id.tv_confirm) as TextView
        tvConfirm.setOnClickListener {
            if (null != onClickConfirmListener) {
                // The first level must be selected or the !! throws. The second is null when the
                // chosen first level has no children, and the third when the second has none.
                onClickConfirmListener!!.onClickConfirm(firstSelectedContent!!, secondSelectedContent, thirdSelectedContent)
            }
            // Runs whether or not a listener is set.
            dismiss()
        }
    }


    /**
     * Overridden only to return WheelAddressDialog, so the call fits in the same chain as the
     * other setters.
     */
    override fun setShowBottom_2(showBottom: Boolean): WheelAddressDialog {
        super.setShowBottom_2(showBottom)
        return this
    }


    /**
     * 滚动到选择item的位置
     */
    private fun scrollSelectedPosition() {
        // post runs each scroll after the pending layout pass, once the adapters set in initEvent
        // have items.
        firstWrv?.post {
            firstWrv?.scrollToSelectedItem(firstSelectedPos)
        }
        secondWrv?.post {
            secondWrv?.scrollToSelectedItem(secondSelectedPos)
        }
        thirdWrv?.post {
            thirdWrv?.scrollToSelectedItem(thirdSelectedPos)
        }
    }


    /**
     * Preselects the branch holding code, which may be a first-, second- or third-level code, by
     * setting the stored selections, the indexes and the second and third lists. It touches no
     * adapter, so call it before the dialog is shown. A code that matches nothing leaves
     * everything unchanged.
     */
    fun setCurrentCodeTitle(code: String): WheelAddressDialog {

        val subItems = mList?.get(0)?.subItems
        if (subItems != null) {
            // continue@outer moves on to the next first-level entry after a match. The scan does
            // not stop there, so a later match overwrites an earlier one.
            outer@ for ((index, location) in subItems.withIndex()) {
                // A first-level match selects the first child at each lower level. For example,
                // the code of the entry at index 4 gives positions (4, 0, 0).
                if (code == location.code) {
                    firstSelectedContent = location
                    firstSelectedPos = index
                    secondSelectedPos = 0
                    thirdSelectedPos = 0

                    secondDatas.clear()

                    firstSelectedContent?.subItems?.let {
                        secondDatas.clear()
                        secondDatas.addAll(it)
                    }
                    secondSelectedContent = firstSelectedContent?.subItems?.firstOrNull()

                    thirdSelectedContent = secondSelectedContent?.subItems?.firstOrNull()

                    thirdDatas.clear()
                    secondSelectedContent?.subItems?.let {
                        thirdDatas.addAll(it)
                    }

                } else {
                    for ((secondIndex, thirdLocation) in location.subItems.orEmpty().withIndex()) {
                        // A second-level match gives positions (index, secondIndex, 0), and the
                        // third level defaults to the matched item's first child.
                        if (thirdLocation.code == code) {//如果成立，只有2级
                            firstSelectedContent = location//第一级

                            secondSelectedContent = thirdLocation//第二极
                            location.subItems?.let {
                                secondDatas.clear()
                                secondDatas.addAll(it)
                            }

                            thirdSelectedContent = thirdLocation.subItems?.firstOrNull()
                            // The third list is refilled only when the matched item has children.
                            // Otherwise thirdDatas keeps whatever it held before.
                            if (thirdSelectedContent != null) {
                                secondSelectedContent?.subItems?.let {
                                    thirdDatas.clear()
                                    thirdDatas.addAll(it)
                                }
                            }

                            firstSelectedPos = index
                            secondSelectedPos = secondIndex
                            thirdSelectedPos = 0

                            continue@outer
                        } else {
                            for ((thirdIndex, forthLocation) in thirdLocation.subItems.orEmpty().withIndex()) {

                                // A third-level match fixes all three positions. For example, the
                                // second child of the first child of the entry at index 5 gives
                                // (5, 0, 1).
                                if (forthLocation.code == code) {

                                    firstSelectedContent = location//第一级
                                    secondSelectedContent = thirdLocation//第二极
                                    thirdSelectedContent = forthLocation//第三极


                                    firstSelectedPos = index
                                    secondSelectedPos = secondIndex
                                    thirdSelectedPos = thirdIndex


                                    //更新数据源
                                    secondDatas.clear()
                                    thirdDatas.clear()

                                    firstSelectedContent?.subItems?.let {
                                        secondDatas.addAll(it)
                                    }
                                    secondSelectedContent?.subItems?.let {
                                        thirdDatas.addAll(it)
                                    }


                                    continue@outer
                                }
                            }
                        }
                    }
                }
            }
        }
        return this
    }


    /**
     * 设置第一个数据源
     */
    private fun setFirstDatas(firstDatas: ArrayList<LocationModel>) {
        // Both lists are filled so that initEvent can later restore firstDatas from
        // tempFirstDatas.
        this.firstDatas.clear()
        tempFirstDatas.clear()
        this.firstDatas.addAll(firstDatas)
        tempFirstDatas.addAll(firstDatas)
    }


    /** 设置第二个数据源*/
    private fun setSecondDatas(secondDatas: ArrayList<LocationModel>) {
        this.secondDatas.clear()
        this.secondDatas.addAll(secondDatas)
        secondAdapter = null
        // Builds a new adapter over the refilled list instead of notifying the old one. The
        // adapter is attached only once the wheel has been bound.
        secondAdapter = ThirdWheelAdapter(this.secondDatas)
        secondWrv?.adapter = secondAdapter
    }


    /** 设置第三个数据源*/
    private fun setThirdDatas(thirdDatas: ArrayList<LocationModel>) {
        this.thirdDatas.clear()
        this.thirdDatas.addAll(thirdDatas)
        thirdAdapter = ThirdWheelAdapter(this.thirdDatas)
        thirdWrv?.adapter = thirdAdapter
    }


    /**
     * Shared by all three wheels. The list is handed to WheelAddressAdapter, and each row is
     * inflated from item_wheel_third_dialog.
     */
    class ThirdWheelAdapter(datas: ArrayList<LocationModel>) : WheelAddressAdapter<ThirdWheelAdapter.ContentWheelViewHolder>(datas) {
        override fun getViewHolder(itemView: View): ContentWheelViewHolder {
            return ContentWheelViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ContentWheelViewHolder, position: Int) {
            val model = datas!![position]
            // Any model whose code is null or empty gets blank text instead of its title.
            if (model.code.isNullOrEmpty()) {
                //上下填充的空item不显示
                holder.tv_content?.text = ""
            } else {
                holder.tv_content?.text = model.title
            }
        }

        override fun getLayout(): Int {
            return R.layout.item_wheel_third_dialog
        }


        class ContentWheelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_content: TextView? = null

            init {
                tv_content = itemView.findViewById(R.id.tv_content)
            }
        }
    }

    private fun getData() {
        // Reads the asset through the application context, so loading works before the dialog is
        // attached.
        val json = FileUtil.getAssetsJson("location.json", BjcrApplication.context())
        val collectionType = object : TypeToken<List<LocationModel>>() {

        }.type

        // Only JsonSyntaxException is caught. When it is thrown, mList stays null and the first
        // level stays empty.
        try {
            mList = Gson().fromJson<ArrayList<LocationModel>>(json, collectionType) as java.util.ArrayList<LocationModel>?
            setFirstDatas(mList?.get(0)?.subItems as ArrayList<LocationModel>)

        } catch (e: JsonSyntaxException) {
        }
    }

    /**
     * Receives the confirmed choices. When called from the confirm button, firstData is non-null,
     * and the other two follow the rules noted there.
     */
    interface OnClickConfirmListener {
        fun onClickConfirm(firstData: LocationModel, secondData: LocationModel?, thirdData: LocationModel?)
        fun onChangeDayList(firstData: LocationModel, secondData: LocationModel)
    }

    /**
     * The layout must contain wrv_content1 to wrv_content3, tv_title, iv_close and tv_confirm,
     * which initView and initEvent look up by id.
     */
    override fun setUpLayoutId(): Int = R.layout.dialog_frag_address_choose


}
