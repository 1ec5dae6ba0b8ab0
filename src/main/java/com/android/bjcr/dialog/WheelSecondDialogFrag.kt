/*
 * Shows a dialog with two scrolling wheels, each with its own list, selected index and optional
 * unit label. Callers configure it through the chained setters before it is shown. convertView
 * then binds the wheels to adapters over the internal lists, sets the title, wires the listeners
 * and scrolls both wheels to their preset indices. Every wheel settle or cancel tap goes to
 * onSecondWheelListener. The fragment never reloads one wheel when the other moves; a listener can
 * do that through changeFirstDataList, changeSecondDataList and the change…SelectedPos methods,
 * which update the live wheels.
 */
package com.android.bjcr.dialog

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R
import com.android.bjcr.util.StringUtil
import com.android.bjcr.view.SelectCurrentPositionListener
import com.android.bjcr.view.WheelBaseAdapter
import com.android.bjcr.view.WheelRecyclerView

/**
 *带有2级联动的滚轮弹窗
 */
class WheelSecondDialogFrag : BaseDialogFragment() {



    private var wrv_content1: WheelRecyclerView ?= null
    private var wrv_content2: WheelRecyclerView ?= null

    /**
     * Holds a data index, not a wheel position: the wheel listeners store the reported position
     * minus one.
     */
    private var firstSelectedPos: Int = 0 //第1条记录的选中角标
    private var secondSelectedPos: Int = 0//第2条记录的选中角标

    /**
     * Receives (type, firstIndex, secondIndex): type -1 comes from cancel, 0 after the first wheel
     * settles, and 1 after the second.
     */
    var onSecondWheelListener : OnSecondWheelListener? = null
    private var adapter1: ContentAdapter?=null
    private var adapter2: ContentAdapter?=null

    /**
     * Order matters: initWheelRecyclerView must run first, because initEvent and
     * initScrollPosition reach the wheels through nullable fields and would silently do nothing
     * while those are still null.
     */
    override fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment) {

        this.initWheelRecyclerView(holder)
        this.initToptitle(holder)
        this.initEvent(holder)
        this.initScrollPosition()

        // The unit labels are changed only when showContentUnit is true, which is its default.
        if (showContentUnit){
            this.initShowContentUnit(holder)
        }
        setMAnimStyle_2(R.style.bottom_in_bottom_out)

    }
    private var maxWidth1: Float = 0f
    private var maxWidth2: Float = 0f


    private var showContentUnit = true

    private var unitStr1 : String = ""
    private var unitStr2 : String = ""


    //隐藏显示单位
    fun setShowContentUnit(showContentUnit:Boolean):WheelSecondDialogFrag{
        this.showContentUnit=showContentUnit
        return this
    }


    //设置是否在底部显示

    fun setShowAtBottom(showBottom:Boolean):WheelSecondDialogFrag{
        setShowBottom_2(showBottom)
        return this
    }

    /**
     *第一条记录的数据
     */
    private var firstDataList = arrayListOf<String>()

    /**
     * Longest entry of the first list, measured later to place its unit label; it stays empty if
     * the list is empty or every entry is empty.
     */
    private var maxContentLen1 : String = ""

    private var maxContentLen2 : String = ""

    /**
     *第二条记录的数据
     */
    private var secondDataList = arrayListOf<String>()

    /**
     * Color resource ids, resolved through ContextCompat each time a row changes selection state.
     */
    private var defaultColor: Int = R.color.c_999999
    private var selectedColor: Int = R.color.c_ff5f00

    private var title=""


    private fun initEvent(holder: DialogFragmentViewHolder) {

        holder.getView<TextView>(R.id.tv_cancel).setOnClickListener{
            // Cancel does not dismiss the dialog; it only reports type -1 with the current
            // indices, leaving any closing to the listener.
            this.onSecondWheelListener?.onSelectedItem(-1 , firstSelectedPos , secondSelectedPos)
        }

        holder.getView<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        //内部的recycleview滚动事件
        this.wrv_content1?.selectedListener = object : SelectCurrentPositionListener {
            // A reported position of 3 is stored as index 2; the second wheel's listener applies
            // the same shift.
            override fun onSelectedItem(position: Int) {
                /*第一个滚轮滚动记录滚轮位置变更*/
                this@WheelSecondDialogFrag.firstSelectedPos = position - 1
                //传递参数下去,第一条改变
                this@WheelSecondDialogFrag.onSecondWheelListener?.onSelectedItem(0 , firstSelectedPos , secondSelectedPos)
            }

            @SuppressLint("UseCompatLoadingForColors")
            override fun onScrollChangeView(view: View?, selected: Boolean) {
                // Assumes each row is a ViewGroup whose first child is the TextView; any other row
                // layout throws a ClassCastException here.
                val group = view as ViewGroup
                val textView = group.getChildAt(0) as TextView
                if (selected) {
                    textView.setTextColor(ContextCompat.getColor(group.context, selectedColor))
                } else {
                    textView.setTextColor(ContextCompat.getColor(group.context, defaultColor))
                }
            }
        }
        this.wrv_content2?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                //第二个滚轮滚动记录滚轮位置变更
                this@WheelSecondDialogFrag.secondSelectedPos = position - 1
                this@WheelSecondDialogFrag.onSecondWheelListener?.onSelectedItem(1 , firstSelectedPos , secondSelectedPos)
            }

            @SuppressLint("UseCompatLoadingForColors")
            override fun onScrollChangeView(view: View?, selected: Boolean) {
                val group = view as ViewGroup
                val textView = group.getChildAt(0) as TextView
                if (selected) {
                    textView.setTextColor(ContextCompat.getColor(group.context, selectedColor))
                } else {
                    textView.setTextColor(ContextCompat.getColor(group.context, defaultColor))
                }
            }
        }

    }



    /**
     *  初始化滚轮默认选中位置
     */
    private fun initScrollPosition() {
        // Posting defers the scroll until the wheel has been laid out, so the indices preset by
        // setFirstSelectedPos and setSecondSelectedPos are applied once rows exist.
        this.wrv_content1?.post {
            wrv_content1?.scrollToSelectedItem(this@WheelSecondDialogFrag.firstSelectedPos)
        }
        this.wrv_content2?.post {
            wrv_content2?.scrollToSelectedItem(this@WheelSecondDialogFrag.secondSelectedPos)
        }
    }



    //填充内容第一条的内容
    fun setFirstDataList(firstDataList: ArrayList<String>):WheelSecondDialogFrag{
        // Copies into the existing list rather than replacing it, keeping the instance passed to
        // ContentAdapter. Strict < keeps the first of equally long entries: for ["ab", "cd", "e"]
        // the longest is "ab".
        this.firstDataList.clear()
        var lenth = 0 //获得最长的一条长度
        var content = ""
        for (data in firstDataList){
            if (lenth < data.length){
                lenth = data.length
                content = data
            }
            this.firstDataList.add(data)
        }
        this.maxContentLen1 = content
        return this
    }

    //填充内容第二条的内容
    fun setSecondDataList(secondDataList: ArrayList<String>):WheelSecondDialogFrag{
        // Same copy-and-measure pass as setFirstDataList, feeding maxContentLen2 for the second
        // unit label.
        this.secondDataList.clear()
        var lenth = 0 //获得最长的一条长度
        var content = ""
        for (data in secondDataList){
            if (lenth < data.length){
                lenth = data.length
                content = data
            }
            this.secondDataList.add(data)
        }
        this.maxContentLen2 = content
        return this
    }

    /**
     *设置滚轮默认选中位置, 外部可设置区分不同的滚轮
     */
    fun setFirstSelectedPos(firstSelectedPos: Int):WheelSecondDialogFrag{
        this.firstSelectedPos = firstSelectedPos
        return this
    }

    /**
     *设置滚轮默认选中位置, 外部可设置区分不同的滚轮
     */
    fun changeFirstSelectedPos(firstSelectedPos: Int){
        // Unlike setFirstSelectedPos, this also scrolls the live wheel, posted so it runs after
        // pending layout.
        this.firstSelectedPos = firstSelectedPos
        this.wrv_content1?.post {
            wrv_content1?.scrollToSelectedItem(this@WheelSecondDialogFrag.firstSelectedPos)
        }
    }

    /**
     *设置滚轮默认选中位置, 外部可设置区分不同的滚轮
     */

    fun changeSecondSelectedPos(secondSelectedPos: Int){
        this.secondSelectedPos = secondSelectedPos
        this.wrv_content2?.post {
            wrv_content2?.scrollToSelectedItem(this@WheelSecondDialogFrag.secondSelectedPos)
        }
    }



    fun setSecondSelectedPos(secondSelectedPos: Int):WheelSecondDialogFrag{
        this.secondSelectedPos = secondSelectedPos
        return this
    }
    //设置标题

    fun setTopTitle(title: String):WheelSecondDialogFrag{
        this.title=title
        return this
    }

    /**
     * 设置每条内容的单位
     */
    fun setContentUnit(unitStr1 : String, unitStr2: String):WheelSecondDialogFrag{

        this.unitStr1=unitStr1
        this.unitStr2=unitStr2

        return this

    }

    //初始化标题
    private fun initToptitle(holder:DialogFragmentViewHolder){
        holder.getView<TextView>(R.id.tv_title).text=this.title

    }

    private fun initShowContentUnit(holder:DialogFragmentViewHolder){

        val tv_content_unit1 = holder.getView<TextView>(R.id.tv_content_unit1)
        val tv_content_unit2 = holder.getView<TextView>(R.id.tv_content_unit2)
        tv_content_unit1.visibility=View.VISIBLE
        tv_content_unit2.visibility=View.VISIBLE
        tv_content_unit1.text=unitStr1
        tv_content_unit2.text=unitStr2

        //得到最长的内容的宽度
        this.maxWidth1 = tv_content_unit1.paint.measureText(maxContentLen1)
        this.maxWidth2 = tv_content_unit2.paint.measureText(maxContentLen2)



        //得到单位1的布局参数
        val layoutParams1: ConstraintLayout.LayoutParams = tv_content_unit1.layoutParams as ConstraintLayout.LayoutParams
        //得到单位2的布局参数
        val layoutParams2: ConstraintLayout.LayoutParams = tv_content_unit2.layoutParams as ConstraintLayout.LayoutParams


        //默认间距20 算上内容
        layoutParams1.marginStart = ((maxWidth1.toInt() * 2) + 20)
        layoutParams2.marginStart = ((maxWidth2.toInt() * 2) + 20)


        tv_content_unit1.layoutParams=layoutParams1
        tv_content_unit2.layoutParams=layoutParams2




    }








    private fun initWheelRecyclerView(holder: DialogFragmentViewHolder) {
        this.wrv_content1 = holder.getView(R.id.wrv_content)
        this.wrv_content2 = holder.getView(R.id.wrv_content2)
        this.wrv_content1?.layoutManager = LinearLayoutManager(context)
        this.wrv_content2?.layoutManager = LinearLayoutManager(context)
        adapter1 = ContentAdapter(firstDataList)
        adapter2 = ContentAdapter(secondDataList)
        this.wrv_content1?.adapter = adapter1
        this.wrv_content2?.adapter = adapter2

    }

    override fun setUpLayoutId(): Int = R.layout.dialog_frag_second_wheel

    //第一条记录改变时
    fun changeFirstDataList(firstDataList: ArrayList<String>) {
        // Refills the same list instance that the adapter was given, so notifyDataSetChanged below
        // picks up the new entries.
        this.firstDataList.clear()
        this.firstDataList.addAll(firstDataList)
        // The selection resets to index 0 since the old index may not exist in the new list; the
        // listener is not called for this reset.
        this.firstSelectedPos = 0
        this.wrv_content1?.post {
            this.wrv_content1?.scrollToSelectedItem(this@WheelSecondDialogFrag.firstSelectedPos)
        }
        this.adapter1?.notifyDataSetChanged()
    }

    //第二条记录改变时
    fun changeSecondDataList(secondDataList: ArrayList<String>) {
        this.secondDataList.clear()
        this.secondDataList.addAll(secondDataList)
        this.secondSelectedPos = 0
        this.wrv_content2?.post {
            this.wrv_content2?.scrollToSelectedItem(this@WheelSecondDialogFrag.secondSelectedPos)
        }
        this.adapter2?.notifyDataSetChanged()
    }


    //内部类adapter
    class ContentAdapter(datas: ArrayList<String>) :
        WheelBaseAdapter<String, ContentAdapter.ContentWheelViewHolder>(datas) {

        override fun getViewHolder(itemView: View): ContentWheelViewHolder {
            return ContentWheelViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ContentWheelViewHolder, position: Int) {

            // Entries that StringUtil.isEmpty flags are shown as blank text.
            if (StringUtil.isEmpty(this.datas[position])) {
                holder.tv_content?.text = ""
            } else {
                holder.tv_content?.text = this.datas[position].toString()
            }
        }

        override fun getLayout(): Int = R.layout.adapter_wheel_content


        class ContentWheelViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Null only if the row layout lacks a view with id tv_content, in which case binding
             * skips the text.
             */
            var tv_content: TextView? = null

            init {
                tv_content = itemView.findViewById<TextView>(R.id.tv_content)
            }
        }
    }


}
