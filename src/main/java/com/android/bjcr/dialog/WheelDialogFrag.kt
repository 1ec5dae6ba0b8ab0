/*
 * Single-column wheel picker dialog fragment that reports the index of the chosen entry through
 * onItemClickListener when confirm is tapped. setDatas copies the entries and sets the preselected
 * index, and with the unit option on it also measures the longest entry so a unit label can be
 * placed beside the wheel. convertView reads the stored title, data, unit flag and colors as it
 * binds the views, so the setters must be called before that point to take effect. While
 * scrolling, the wheel's selection listener keeps selectedPos up to date and recolors items as
 * they become selected or not.
 */
package com.android.bjcr.dialog

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bjcr.R
import com.android.bjcr.adapter.OnItemClickListener
import com.android.bjcr.util.ScreenUtil
import com.android.bjcr.util.StringUtil
import com.android.bjcr.view.SelectCurrentPositionListener
import com.android.bjcr.view.WheelBaseAdapter
import com.android.bjcr.view.WheelRecyclerView

class WheelDialogFrag : BaseDialogFragment() {

    private var wrv_content: WheelRecyclerView? = null

    private var tvContentUnit: TextView? = null

    private var contentAdapter: ContentAdapter? = null

    /**
     * The adapter is built around this same list instance, and setDatas refills it in place.
     */
    private var wheelDatas = ArrayList<String>()

    /**
     * Starts as the index from setDatas, is then overwritten by scrolling, and is the value passed
     * to click on confirm.
     */
    private var selectedPos = 0

    private var title: String? = null

    private var textWithUnit = false

    // 文本单位
    private var unitStr = ""

    // 默认颜色
    private var defaultColor = R.color.c_999999

    // 选中颜色
    private var selectedColor = R.color.c_ff5f00

    /**
     * Pixel width of the longest entry, used to push the unit label past the text.
     */
    private var maxWidth = 0F

    /**
     * Created only on the first setDatas with the unit option on, so later calls keep the first
     * measured width.
     */
    var paint: Paint? = null

    var onItemClickListener: OnItemClickListener? = null

    class ContentAdapter(datas: ArrayList<String>) :
        WheelBaseAdapter<String, ContentAdapter.ContentWheelViewHolder>(datas) {

        class ContentWheelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var tv_content: TextView? = null

            init {
                tv_content = itemView.findViewById(R.id.tv_content)
            }
        }

        override fun getViewHolder(itemView: View): ContentWheelViewHolder {
            return ContentWheelViewHolder(itemView)
        }

        override fun getLayout() = R.layout.adapter_wheel_content

        override fun onBindViewHolder(holder: ContentWheelViewHolder, position: Int) {
            // Empty entries are shown as blank text.
            if (StringUtil.isEmpty(datas[position])) {
                holder.tv_content?.text = ""
            } else {
                holder.tv_content?.text = datas[position]
            }
        }
    }

    override fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment) {
        if (!title.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_title).text = title
        }
        wrv_content = holder.getView(R.id.wrv_content)
        initWheelRecyclerView()
        // The unit view is set up only when the unit option is on, and it relies on maxWidth from
        // an earlier setDatas.
        if (textWithUnit) {
            tvContentUnit = holder.getView(R.id.tv_content_unit)
            initTextViewUnit()
        }
        setSelectedPosition()
        initListener(holder)
        setMAnimStyle_2(R.style.bottom_in_bottom_out)
    }


    private fun initTextViewUnit() {
        tvContentUnit?.visibility = View.VISIBLE
        val layoutParams = tvContentUnit?.layoutParams
        val params = layoutParams as ConstraintLayout.LayoutParams
        // The margin is 30dp in pixels plus the text width, truncated, e.g. 90px plus 45.5 gives
        // 135.
        params.marginStart = ScreenUtil.dip2px(context, 30f).toFloat().plus(maxWidth).toInt()
        tvContentUnit?.layoutParams = params
        tvContentUnit?.text = unitStr
    }

    private fun initWheelRecyclerView() {
        wrv_content?.layoutManager = wrv_content?.context?.let {
            LinearLayoutManager(
                it
            )
        }
        contentAdapter = ContentAdapter(wheelDatas)
        wrv_content?.adapter = contentAdapter
    }

    /**
     * 设置显示选中位置
     */
    private fun setSelectedPosition() {
        // The scroll is posted so it runs after the pending layout pass rather than before the
        // list is laid out.
        wrv_content?.post {
            wrv_content?.scrollToSelectedItem(selectedPos)
        }
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_frag_wheel
    }

    fun setTopTitle(topTitle: String): WheelDialogFrag {
        this.title = topTitle
        return this
    }

    override fun setShowBottom_2(showBottom: Boolean): WheelDialogFrag {
        super.setShowBottom_2(showBottom)
        return this
    }

    /**
     * The value is used as a color resource id by ContextCompat.getColor, not as a raw ARGB color.
     */
    fun setDefaultColor(defaultColor: Int) {
        this.defaultColor = defaultColor
    }

    fun setUnitStr(unitStr: String): WheelDialogFrag {
        this.unitStr = unitStr
        return this
    }

    fun setSelectedColor(selectedColor: Int) {
        this.selectedColor = selectedColor
    }

    fun setTextWithUnit(textWithUnit: Boolean): WheelDialogFrag {
        this.textWithUnit = textWithUnit
        return this
    }

    private fun initListener(holder: DialogFragmentViewHolder) {
        holder.getView<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        holder.getView<TextView>(R.id.tv_confirm).setOnClickListener {
            onItemClickListener?.click(selectedPos)
            dismiss()
        }
        wrv_content?.selectedListener = object : SelectCurrentPositionListener {
            override fun onSelectedItem(position: Int) {
                // The wheel's reported position is stored minus one, e.g. 3 becomes 2, and that is
                // the index reported on confirm.
                selectedPos = position - 1
            }

            override fun onScrollChangeView(view: View?, selected: Boolean) {
                // This assumes each item view is a ViewGroup whose first child is the text view.
                val text = (view as ViewGroup).getChildAt(0) as TextView
                if (selected) {
                    text.setTextColor(ContextCompat.getColor(view.getContext(), selectedColor))
                } else {
                    text.setTextColor(
                        ContextCompat.getColor(
                            view.getContext(),
                            defaultColor
                        )
                    )
                }
            }
        }
    }

    /**
     * Entries are copied one by one, so later changes to the caller's list do not reach the wheel;
     * with equal lengths the first longest entry wins, e.g. ["5","10","20"] measures "10".
     */
    fun setDatas(selectedPosition: Int, datas: ArrayList<String>, context: Context? = null): WheelDialogFrag {
        wheelDatas.clear()
        if (textWithUnit) {
            var maxLength = 0
            var dataValue = ""
            for (d in datas) {
                if (d.length > maxLength) {
                    maxLength = d.length
                    dataValue = d
                }
                wheelDatas.add(d)
            }
            if (paint == null) {
                paint = Paint()
                paint?.textSize = ScreenUtil.size2sp(19.2f, context)
                maxWidth = paint?.measureText(dataValue) ?: 0f
            }
        } else {
            wheelDatas.addAll(datas)
        }
        // The index is stored as given and is not checked against the size of the list.
        this.selectedPos = selectedPosition
        return this
    }
}
