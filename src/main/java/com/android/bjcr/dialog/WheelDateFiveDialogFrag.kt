/*
 * Shows a bottom-animated dialog with five wheel pickers whose default column units are year,
 * month, day, hour and minute, and reports the chosen strings to a listener. Callers chain the
 * data, position, unit and title setters before showing; convertView then binds the views, applies
 * units and title, attaches one adapter and selection listener per wheel, and posts scrolls to the
 * preset positions. Each wheel's callback records its centred value in selectedContentN. A month
 * or year change that can alter the number of days calls onChangeDayList, so the receiver can
 * supply a new day column through setThirdDatasNotify. Confirm hands all five values to the
 * listener and dismisses.
 */
package com.android.bjcr.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.R
import com.android.bjcr.view.SelectCurrentPositionListener
import com.android.bjcr.view.WheelRecyclerView
import com.android.bjcr.view.WheelSingleBaseAdapter

/**
 * 时间获取 五个
 */
class WheelDateFiveDialogFrag : BaseDialogFragment() {
    private var tvTitle: TextView? = null
    private var title = ""
    private var wrv1: WheelRecyclerView? = null
    private var wrv2: WheelRecyclerView? = null
    private var wrv3: WheelRecyclerView? = null
    private var wrv4: WheelRecyclerView? = null
    private var wrv5: WheelRecyclerView? = null

    private var tvFirstTitle: TextView? = null
    private var tvSecondTitle: TextView? = null
    private var tvThirdTitle: TextView? = null
    private var tvFourTitle: TextView? = null
    private var tvFiveTitle: TextView? = null
    private var unit1 = "年"
    private var unit2 = "月"
    private var unit3 = "日"
    private var unit4 = "时"
    private var unit5 = "分"

    private val datas1 = arrayListOf<String>() //第一个单元
    private val datas2= arrayListOf<String>() //第二个单元
    private val datas3= arrayListOf<String>() //第三个单元
    private val datas4= arrayListOf<String>() //第四个单元
    private val datas5= arrayListOf<String>() //第五个单元

    private var selectedPos1 = 0 //第一个的选中状态
    private var selectedPos2 = 0 //第二个的选中状态
    private var selectedPos3 = 0 //第三个的选中状态
    private var selectedPos4 = 0 //第四个的选中状态
    private var selectedPos5 = 0 //第五个的选中状态
    private var selectedContent1 = "" //第一个选择的内容
    private var selectedContent2 = "" //第二个选择的内容
    private var selectedContent3 = "" //第三个选择的内容
    private var selectedContent4 = "" //第四个选择的内容
    private var selectedContent5 = "" //第五个选择的内容
    /**
     * After initEvent this field refers to the fifth wheel's adapter, because the fifth wheel
     * reassigns it; the first wheel's adapter is then reachable only through wrv1.
     */
    private lateinit var wheelAdapter_1_5: ThirdWheelAdapter //第一列，第五列
    private lateinit var wheelAdapter_2: ThirdWheelAdapter //第二列
    private lateinit var wheelAdapter_3: ThirdWheelAdapter //第三列
    private lateinit var wheelAdapter_4: ThirdWheelAdapter //第四列


    /**
     * Receives both the day-count change notices from the first two wheels and the final five
     * values on confirm; with no listener both are silently skipped.
     */
    var onClickConfirmListener: OnClickConfirmListener? = null

    override fun setUpLayoutId() = R.layout.dialog_frag_wheel_five

    /**
     * Order matters: initView must run first because every later step reads the views it binds,
     * and scrollSelectedPosition must follow initEvent so each wheel already has its adapter.
     */
    override fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment) {
        initView(holder)
        initContentUnit()
        setTopTitle()
        initEvent(holder)
        scrollSelectedPosition()
        setMAnimStyle_2(R.style.bottom_in_bottom_out)
    }

    private fun setTopTitle() {
        // An empty title leaves whatever text the layout defines for tv_title.
        if (this.title.isNotEmpty()) {
            tvTitle?.text = this.title
        }
    }

    private fun initView(holder: DialogFragmentViewHolder) {
        tvFirstTitle = holder.getView(R.id.tv_first_title) as TextView
        tvSecondTitle = holder.getView(R.id.tv_second_title) as TextView
        tvThirdTitle = holder.getView(R.id.tv_third_title) as TextView
        tvFourTitle = holder.getView(R.id.tv_four_title) as TextView
        tvFiveTitle = holder.getView(R.id.tv_five_title) as TextView

        wrv1 = holder.getView(R.id.wrv_content1) as WheelRecyclerView
        wrv2 = holder.getView(R.id.wrv_content2) as WheelRecyclerView
        wrv3 = holder.getView(R.id.wrv_content3) as WheelRecyclerView
        wrv4 = holder.getView(R.id.wrv_content4) as WheelRecyclerView
        wrv5 = holder.getView(R.id.wrv_content5) as WheelRecyclerView
        tvTitle = holder.getView(R.id.tv_title) as TextView
    }

    private fun initContentUnit() {
        // Units are read only here, so setContentUnits must be called before the dialog builds its
        // view to have any effect.
        tvFirstTitle?.text = this.unit1
        tvSecondTitle?.text = this.unit2
        tvThirdTitle?.text = this.unit3
        tvFourTitle?.text = this.unit4
        tvFiveTitle?.text = this.unit5
    }

    private fun initEvent(holder: DialogFragmentViewHolder) {
        wrv1?.layoutManager = LinearLayoutManager(context)
        wheelAdapter_1_5 = ThirdWheelAdapter(datas1)
        wrv1?.adapter = wheelAdapter_1_5
        wrv1?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                // Year changes only matter while February is selected. A change of leap status
                // decides the day list: 2023 to 2024 fires the callback, 2024 to 2028 does not.
                // Year and month entries must be plain integer strings, parsed with toInt.
                if (selectedContent1.isNotEmpty() && selectedContent2.isNotEmpty() && selectedContent2.toInt() == 2) {
                    // 二月时，闰年与平年切换需要刷新天数
                    val leap = { y: Int -> (y % 4 == 0 && y % 100 != 0) || y % 400 == 0 }
                    if (leap(selectedContent1.toInt()) != leap(datas1[position].toInt())) {
                        onClickConfirmListener?.onChangeDayList(datas1[position], selectedContent2)
                    }
                }
                // Stored after the leap comparison, which needs the previous year.
                selectedContent1 = datas1[position]
            }

            override fun onScrollChangeView(view: View?, isCenter: Boolean) {
                setSelectedTextView(view, isCenter)
            }
        }

        wrv2?.layoutManager = LinearLayoutManager(context)
        wheelAdapter_2 = ThirdWheelAdapter(datas2)
        wrv2?.adapter = wheelAdapter_2
        wrv2?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                if (selectedContent2.isNotEmpty()) {
                    // Because && binds tighter than ||, this fires when the February status or the
                    // 30-day status differs between old and new month. Example: 1 to 3 keeps both
                    // statuses, so no call; 3 to 4 changes the 30-day status and calls; 4 to 6
                    // does not; 2 to 4 does. Nothing fires on the first selection while
                    // selectedContent2 is still empty.
                    if (selectedContent2.toInt() == 2 && datas2[position].toInt() != 2 ||
                        selectedContent2.toInt() != 2 && datas2[position].toInt() == 2 ||
                        list30Days.contains(selectedContent2.toInt()) && !list30Days.contains(datas2[position].toInt()) ||
                        !list30Days.contains(selectedContent2.toInt()) && list30Days.contains(datas2[position].toInt())
                    ) {
                        // Passes the current year string, which is empty if no year was ever
                        // preset or selected, together with the new month.
                        onClickConfirmListener?.onChangeDayList(selectedContent1, datas2[position])
                    }
                }
                // Updated after the comparison, which needs the old month.
                selectedContent2 = datas2[position]
            }

            override fun onScrollChangeView(view: View?, isCenter: Boolean) {
                setSelectedTextView(view, isCenter)
            }
        }

        wrv3?.layoutManager = LinearLayoutManager(context)
        wheelAdapter_3 = ThirdWheelAdapter(datas3)
        wrv3?.adapter = wheelAdapter_3
        wrv3?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                // The third wheel only records its value and notifies nobody.
                selectedContent3 = datas3[position]
            }

            override fun onScrollChangeView(view: View?, isCenter: Boolean) {
                setSelectedTextView(view, isCenter)
            }
        }

        wrv4?.layoutManager = LinearLayoutManager(context)
        wheelAdapter_4 = ThirdWheelAdapter(datas4)
        wrv4?.adapter = wheelAdapter_4
        wrv4?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                selectedContent4 = datas4[position]
            }

            override fun onScrollChangeView(view: View?, isCenter: Boolean) {
                setSelectedTextView(view, isCenter)
            }
        }

        wrv5?.layoutManager = LinearLayoutManager(context)
        wheelAdapter_1_5 = ThirdWheelAdapter(datas5)
        wrv5?.adapter = wheelAdapter_1_5
        wrv5?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                selectedContent5 = datas5[position]
            }

            override fun onScrollChangeView(view: View?, isCenter: Boolean) {
                setSelectedTextView(view, isCenter)
            }
        }

        (holder.getView(R.id.iv_close) as ImageView).setOnClickListener {
            dismiss()
        }
        (holder.getView(R.id.tv_confirm) as TextView).setOnClickListener {
            // A wheel that was neither preset nor reported by its listener contributes an empty
            // string here.
            onClickConfirmListener?.onClickConfirm(selectedContent1, selectedContent2, selectedContent3, selectedContent4, selectedContent5)
            dismiss()
        }
    }

    //设置选中的textView为某个颜色
    private fun setSelectedTextView(view: View?, isCenter: Boolean) {
        // The view must be a non-null ViewGroup whose first child is a TextView, as in the item
        // layout; otherwise the casts throw.
        val groupView = (view as ViewGroup)
        val textView = groupView.getChildAt(0) as TextView
        // The centred item gets the accent colour and every other item the grey one, so the
        // highlight follows the scroll.
        if (!isCenter) {
            textView.setTextColor(ContextCompat.getColor(groupView.context, R.color.c_999999))
        } else {
            textView.setTextColor(ContextCompat.getColor(groupView.context, R.color.c_ff5f00))
        }


    }

    /**
     * Returns this for chaining; the title only appears if set before the view is built.
     */
    fun setTopTitle(topTitle: String): WheelDateFiveDialogFrag {
        this.title = topTitle
        return this
    }

    /**
     * Overridden only to narrow the return type so the call can sit in the same setter chain.
     */
    override fun setShowBottom_2(showBottom: Boolean): WheelDateFiveDialogFrag {
        super.setShowBottom_2(showBottom)
        return this
    }


    private fun scrollSelectedPosition() {
        // post defers each scroll to a later pass of the view's message queue, after convertView
        // has returned and the adapter is attached; a position never set stays at 0.
        wrv1?.post {
            wrv1?.scrollToSelectedItem(selectedPos1)
        }
        wrv2?.post {
            wrv2?.scrollToSelectedItem(selectedPos2)
        }
        wrv3?.post {
            wrv3?.scrollToSelectedItem(selectedPos3)
        }
        wrv4?.post {
            wrv4?.scrollToSelectedItem(selectedPos4)
        }
        wrv5?.post {
            wrv5?.scrollToSelectedItem(selectedPos5)
        }
    }

    //设置第一个选中状态
    fun setFirstSelectedPosition(firstSelectedPos: Int): WheelDateFiveDialogFrag {
        // The matching data list must be set first: this indexes datas1 directly and throws
        // IndexOutOfBoundsException on an empty list or an out-of-range position. Storing the
        // content as well means confirm returns the preset value even if the wheel is never moved.
        this.selectedPos1 = firstSelectedPos
        selectedContent1 = datas1[firstSelectedPos]
        return this
    }

    //设置第二个选中状态
    fun setSecondSelectedPosition(secondSelectedPos: Int): WheelDateFiveDialogFrag {
        this.selectedPos2 = secondSelectedPos
        selectedContent2 = datas2[secondSelectedPos]
        return this
    }

    //设置第三个选中状态
    fun setThirdSelectedPosition(thirdSelectedPos: Int): WheelDateFiveDialogFrag {
        this.selectedPos3 = thirdSelectedPos
        selectedContent3 = datas3[thirdSelectedPos]
        return this
    }

    //设置第四个选中状态
    fun setFourSelectedPosition(fourSelectedPos: Int): WheelDateFiveDialogFrag {
        this.selectedPos4 = fourSelectedPos
        selectedContent4 = datas4[fourSelectedPos]
        return this
    }

    //设置第5个选中状态
    fun setFiveSelectedPosition(fiveSelectedPos: Int): WheelDateFiveDialogFrag {
        this.selectedPos5 = fiveSelectedPos
        selectedContent5 = datas5[fiveSelectedPos]
        return this
    }

    //设置第一个数据源
    fun setFirstDatas(firstDatas: ArrayList<String>): WheelDateFiveDialogFrag {
        // Copies the caller's items into this dialog's own list, so later changes to the argument
        // are not seen.
        this.datas1.clear()
        this.datas1.addAll(firstDatas)
        return this
    }

    //设置第二个数据源
    fun setSecondDatas(secondDatas: ArrayList<String>): WheelDateFiveDialogFrag {
        this.datas2.clear()
        this.datas2.addAll(secondDatas)
        return this
    }

    //设置第三个数据源
    fun setThirdDatas(thirdDatas: ArrayList<String>): WheelDateFiveDialogFrag {
        this.datas3.clear()
        this.datas3.addAll(thirdDatas)
        return this
    }

    //设置第四个数据源
    fun setFourDatas(fourDatas: ArrayList<String>): WheelDateFiveDialogFrag {
        this.datas4.clear()
        this.datas4.addAll(fourDatas)
        return this
    }

    //设置第5个数据源
    fun setFiveDatas(fiveDatas: ArrayList<String>): WheelDateFiveDialogFrag {
        this.datas5.clear()
        this.datas5.addAll(fiveDatas)
        return this
    }


    //设置第三个数据源并notify
    fun setThirdDatasNotify(thirdDatas: ArrayList<String>) {
        // Refreshes by attaching a new adapter over the refilled list instead of notifying the old
        // one. selectedContent3 keeps its earlier value until the wheel reports a new selection.
        this.datas3.clear()
        this.datas3.addAll(thirdDatas)
        wheelAdapter_3 = ThirdWheelAdapter(datas3)
        wrv3?.adapter = wheelAdapter_3
    }

    fun setContentUnits(
        unit1: String,
        unit2: String,
        unit3: String,
        unit4: String,
        unit5: String
    ) {
        // Stored only; initContentUnit copies them onto the title views when the view is built.
        this.unit1 = unit1
        this.unit2 = unit2
        this.unit3 = unit3
        this.unit4 = unit4
        this.unit5 = unit5
    }

    // ##################################数据源##############################################
    class ThirdWheelAdapter(datas: ArrayList<String>) :
        WheelSingleBaseAdapter<ThirdWheelAdapter.ContentWheelViewHolder>(datas) {

        /**
         * Each row inflates item_wheel_five_dialog, whose tv_content shows the raw string from the
         * list.
         */
        override fun getLayout(): Int = R.layout.item_wheel_five_dialog

        override fun getViewHolder(itemView: View): ContentWheelViewHolder = ContentWheelViewHolder(itemView)

        override fun onBindViewHolder(holder: ContentWheelViewHolder, position: Int) {
            // tv_content is nullable, so a row layout without that id binds nothing instead of
            // throwing.
            holder.tv_content?.text = datas[position]
        }

        class ContentWheelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_content: TextView? = itemView.findViewById(R.id.tv_content)
        }
    }

    /**
     * onChangeDayList receives the year and month strings whenever the day count may have changed,
     * so the receiver can rebuild the third column; onClickConfirm receives the five selected
     * strings in column order.
     */
    interface OnClickConfirmListener {
        fun onChangeDayList(firstData: String, secondData: String)
        fun onClickConfirm(firstData: String, secondData: String, thirdData: String, fourData: String, fiveData: String)
    }

    // 只有30天的月份
    private val list30Days = arrayOf(4, 6, 9, 11)
}
