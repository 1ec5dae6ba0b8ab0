/*
 * Shows a bottom dialog with three scroll wheels, treated as year, month and day, and reports the
 * chosen strings when confirm is tapped. Callers fill each wheel with the set...Datas builders
 * before calling the matching set...SelectedPosition, because those index into the lists.
 * convertView then binds the views, attaches one ThirdWheelAdapter per wheel and scrolls each
 * wheel to its start index. Wheel callbacks keep the selected strings current, and when a year or
 * month change can alter the day count, onChangeDayList is raised so the listener can send a new
 * day list through setThirdDatasNotify.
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
 * A <置底对话框>
 */
class WheelDateDialogFrag : BaseDialogFragment() {

    private var tvFirstTitle: TextView?= null
    private var tvSecondTitle: TextView?= null
    private var tvThirdTitle: TextView?= null
    private var tvTitle: TextView?= null

    private var firstWrv: WheelRecyclerView?= null
    private var secondWrv: WheelRecyclerView?= null
    private var thirdWrv: WheelRecyclerView?= null

    /**
     * Start indexes, read only by scrollSelectedPosition while the dialog view is built, so
     * changing them after that does not move a visible wheel.
     */
    private var firstSelectedPos: Int = 0
    private var secondSelectedPos: Int = 0
    private var thirdSelectedPos: Int = 0

    private val firstDatas =  ArrayList<String>()
    private val secondDatas =  ArrayList<String>()
    private val thirdDatas =  ArrayList<String>()
    /**
     * Current text of each wheel, updated by the wheel callbacks. Empty means nothing has been set
     * or selected yet, and the change checks below use that to skip the first selection.
     */
    private var firstSelectedContent = ""
    private var secondSelectedContent = ""
    private var thirdSelectedContent = ""
    private var firstAdapter: ThirdWheelAdapter? = null
    private var secondAdapter: ThirdWheelAdapter? = null
    private var thirdAdapter: ThirdWheelAdapter? = null
    /**
     * Receives the confirmed values and the requests for a new day list; while it is null, confirm
     * only dismisses.
     */
    var onClickConfirmListener: OnClickConfirmListener?= null
    private var title = ""

    /**
     * initView must run first because initEvent and scrollSelectedPosition use the view fields it
     * fills; if they are still null, the safe calls quietly do nothing.
     */
    override fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment) {
        initView(holder)
        setTopTitle()
        initEvent(holder)
        scrollSelectedPosition()
        setMAnimStyle_2(R.style.bottom_in_bottom_out)
    }

    private fun setTopTitle() {
        // An empty title leaves whatever text the layout gives tv_title.
        if (title.isNotEmpty()) {
            tvTitle?.text = title
        }
    }

    private fun initView(holder: DialogFragmentViewHolder) {
        tvFirstTitle = holder.getView(R.id.tv_first_title)
        tvSecondTitle = holder.getView(R.id.tv_second_title)
        tvThirdTitle = holder.getView(R.id.tv_third_title)

        firstWrv = holder.getView(R.id.wrv_content1)
        secondWrv = holder.getView(R.id.wrv_content2)
        thirdWrv = holder.getView(R.id.wrv_content3)

        tvTitle = holder.getView(R.id.tv_title)
    }

    /**
     * Month numbers that have 30 days, compared against the month wheel's value after toInt.
     */
    private val list30Days = arrayOf(4, 6, 9, 11)

    private fun initEvent(holder: DialogFragmentViewHolder) {
        firstWrv?.layoutManager = LinearLayoutManager(context)
        firstAdapter = ThirdWheelAdapter(firstDatas)
        firstWrv?.adapter = firstAdapter
        firstWrv?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                // Only in February does a year change alter the day count, and only when leap
                // status flips: 2020 to 2021 asks for a new day list, but 2020 to 2024 does not.
                // An empty month wheel is skipped.
                if (firstSelectedContent.isNotEmpty() && secondSelectedContent.isNotEmpty() && secondSelectedContent.toInt() == 2) {
                    // Gregorian leap rule: 2024 is a leap year, 1900 is not (divisible by 100),
                    // 2000 is (divisible by 400).
                    val leap = { y: Int -> (y % 4 == 0 && y % 100 != 0) || y % 400 == 0 }
                    if (leap(firstSelectedContent.toInt()) != leap(firstDatas[position].toInt())) {
                        onClickConfirmListener?.onChangeDayList(firstDatas[position], secondSelectedContent)
                    }
                }
                // Stored only after the comparison, so the check above sees the old year and the
                // new one.
                firstSelectedContent = firstDatas[position]
            }

            override fun onScrollChangeView(view: View?, isSelected: Boolean) {
                // The item view is cast to ViewGroup, and its first child is taken as the label;
                // the selected row is tinted c_ff5f00, all others c_999999.
                val vg = view as ViewGroup
                val textView: TextView = vg.getChildAt(0) as TextView
                if (isSelected) {
                    textView.setTextColor(ContextCompat.getColor(vg.context, R.color.c_ff5f00))
                } else {
                    textView.setTextColor(ContextCompat.getColor(vg.context, R.color.c_999999))
                }
            }
        }

        secondWrv?.layoutManager = LinearLayoutManager(context)
        secondAdapter = ThirdWheelAdapter(secondDatas)
        secondWrv?.adapter = secondAdapter
        secondWrv?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                // The first month selection raises no day-list request, since there is no earlier
                // month to compare with.
                if (secondSelectedContent.isNotEmpty()) {
                    // A request is sent only when the month moves into or out of February, or into
                    // or out of a 30-day month. For example, 1 to 3 sends none (31 to 31), 3 to 4
                    // sends one, 4 to 6 sends none, and 2 to 4 sends one through the February
                    // clause.
                    if ((secondSelectedContent.toInt() == 2 && secondDatas[position].toInt() != 2) ||
                            (secondSelectedContent.toInt() != 2 && secondDatas[position].toInt() == 2)
                            || (secondSelectedContent.toInt() in list30Days && secondDatas[position].toInt() !in list30Days)
                            || (secondSelectedContent.toInt() !in list30Days && secondDatas[position].toInt() in list30Days)) {
                        // Passes the year as currently stored, which is still empty if no year has
                        // been set or selected.
                        onClickConfirmListener?.onChangeDayList(firstSelectedContent, secondDatas[position])
                    }
                }
                secondSelectedContent = secondDatas[position]
            }

            override fun onScrollChangeView(view: View?, isSelected: Boolean) {
                val vg = view as ViewGroup
                val textView: TextView = vg.getChildAt(0) as TextView
                if (isSelected) {
                    textView.setTextColor(ContextCompat.getColor(vg.context, R.color.c_ff5f00))
                } else {
                    textView.setTextColor(ContextCompat.getColor(vg.context, R.color.c_999999))
                }
            }
        }

        thirdWrv?.layoutManager = LinearLayoutManager(context)
        thirdAdapter = ThirdWheelAdapter(thirdDatas)
        thirdWrv?.adapter = thirdAdapter
        thirdWrv?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                thirdSelectedContent = thirdDatas[position]
            }

            override fun onScrollChangeView(view: View?, isSelected: Boolean) {
                val vg = view as ViewGroup
                val textView: TextView = vg.getChildAt(0) as TextView
                if (isSelected) {
                    textView.setTextColor(ContextCompat.getColor(vg.context, R.color.c_ff5f00))
                } else {
                    textView.setTextColor(ContextCompat.getColor(vg.context, R.color.c_999999))
                }
            }
        }

        // Closing dismisses without calling the listener, so no values are reported.
        holder.getView<ImageView>(R.id.iv_close).setOnClickListener{
            dismiss()
        }
        holder.getView<TextView>(R.id.wtv_confirm).setOnClickListener{
            // Reports the three stored strings as they are; a wheel that never got a value
            // contributes an empty string.
            onClickConfirmListener?.onClickConfirm(firstSelectedContent, secondSelectedContent, thirdSelectedContent)
            dismiss()
        }
    }

    /**
     * Builder form of the title: it only stores the text, which the no-argument setTopTitle
     * applies when the view is built.
     */
    fun setTopTitle(topTitle: String): WheelDateDialogFrag {
        title = topTitle
        return this
    }

    /**
     * Overridden only to return this type, so builder chains keep access to the date setters.
     */
    override fun setShowBottom_2(showBottom: Boolean): WheelDateDialogFrag {
        super.setShowBottom_2(showBottom)
        return this
    }

    private fun scrollSelectedPosition() {
        // Posted so that each scroll runs after the current work on the UI thread, once the
        // adapter and layout manager set in initEvent are in place.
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

    fun setFirstSelectedPosition(firstSelectedPos: Int): WheelDateDialogFrag {
        this.firstSelectedPos = firstSelectedPos
        // Indexes into firstDatas, so setFirstDatas must come first and the position must be
        // within 0 until its size, or an IndexOutOfBoundsException is thrown.
        firstSelectedContent = firstDatas[firstSelectedPos]
        return this
    }

    fun setSecondSelectedPosition(secondSelectedPos: Int): WheelDateDialogFrag {
        this.secondSelectedPos = secondSelectedPos
        secondSelectedContent = secondDatas[secondSelectedPos]
        return this
    }

    fun setThirdSelectedPosition(thirdSelectedPos: Int): WheelDateDialogFrag {
        this.thirdSelectedPos = thirdSelectedPos
        thirdSelectedContent = thirdDatas[thirdSelectedPos]
        return this
    }

    fun setFirstDatas(firstDatas: ArrayList<String>): WheelDateDialogFrag {
        // Copies the elements into the dialog's own list, which the adapter shares, so later
        // changes to the caller's list have no effect.
        this.firstDatas.clear()
        this.firstDatas.addAll(firstDatas)
        return this
    }

    fun setSecondDatas(secondDatas: ArrayList<String>): WheelDateDialogFrag {
        this.secondDatas.clear()
        this.secondDatas.addAll(secondDatas)
        return this
    }

    fun setThirdDatas(thirdDatas: ArrayList<String>): WheelDateDialogFrag {
        this.thirdDatas.clear()
        this.thirdDatas.addAll(thirdDatas)
        return this
    }

    /**
     * Meant for use while the dialog is showing, for example after onChangeDayList: the day list
     * is replaced and shown without returning the builder.
     */
    fun setThirdDatasNotify(thirdDatas: ArrayList<String>) {
        this.thirdDatas.clear()
        this.thirdDatas.addAll(thirdDatas)
        // A new adapter is attached rather than notifying the old one, so the day wheel rebinds
        // every row from the new list.
        thirdAdapter = ThirdWheelAdapter(this.thirdDatas)
        thirdWrv?.adapter = thirdAdapter
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_frag_wheel_third
    }

    /**
     * Shared by all three wheels: each row binds one string from the list passed to the base class
     * into tv_content of item_wheel_third_dialog.
     */
    class ThirdWheelAdapter(datas: ArrayList<String>) : WheelSingleBaseAdapter<ThirdWheelAdapter.ContentWheelViewHolder>(datas) {
        override fun getViewHolder(itemView: View): ContentWheelViewHolder {
            return ContentWheelViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ContentWheelViewHolder, position: Int) {
            holder.tv_content?.text = datas[position]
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

    /**
     * onClickConfirm gets the three selected strings in wheel order. onChangeDayList gets the year
     * and month strings that call for a different number of days.
     */
    interface OnClickConfirmListener {
        fun onClickConfirm(firstData: String, secondData: String, thirdData: String)

        fun onChangeDayList(firstData: String, secondData: String)
    }
}
