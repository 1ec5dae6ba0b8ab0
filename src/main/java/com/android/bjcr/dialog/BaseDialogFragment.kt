/*
 * Base for layout-driven dialogs. A subclass supplies a layout id and fills in the inflated view
 * in convertView. Chainable setters store size, gravity, dim, animation and cancel options in
 * fields. initParam applies these to the dialog window in onStart, so values set before showing,
 * or inside convertView, take effect. show() adds the fragment under a per-instance tag, and does
 * nothing when that tag is already added.
 */
package com.android.bjcr.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.bjcr.R
import com.android.bjcr.util.ScreenUtil

/**
 * BaseDialogFragment
 */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Created on the first show() and reused after that, so later calls look up the same fragment.
     */
    private var fragmentTag: String? = null
    var layoutRes = 0
    var showBottom = false
    /**
     * Pixels taken off each side when mWidth is 0; unlike mWidth and mHeight it is not converted
     * from dp.
     */
    var margin = 0
    var dimAmount = 0.5f
    var mAnimStyle = 0
    /**
     * mWidth and mHeight are in dp; 0 means use the default size.
     */
    var mWidth = 0
    var mHeight = 0
    var mOutCancel = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run in onCreate, before the dialog is built, for the style and no-title flag to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.base_fragment_dialog)
        layoutRes = setUpLayoutId()
    }

    abstract fun setUpLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(layoutRes, container, false)
        val holder = DialogFragmentViewHolder.create(view)
        convertView(holder, this)
        return view
    }

    abstract fun convertView(holder: DialogFragmentViewHolder, baseDialogFragment: BaseDialogFragment)

    override fun dismiss() {
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // convertView has already run by this point, so settings it makes, such as the animation
        // style, are applied here.
        initParam()
    }

    private fun initParam() {
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.dimAmount = dimAmount
            if (showBottom) {
                params.gravity = Gravity.BOTTOM
            }
            if (mHeight == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // Needs an attached context; the !! throws when the fragment has none.
                params.height = ScreenUtil.dip2px(context!!, mHeight)
            }
            if (mWidth == 0) {
                // For example, a screen width of 1080 with margin 30 gives 1080 - 2 * 30 = 1020
                // px. The context must be an Activity for the cast.
                params.width = ScreenUtil.getScreenWidth(context!! as Activity).toInt() - 2 * margin
            } else {
                params.width = ScreenUtil.dip2px(context!!, mWidth)
            }
            // 0 leaves the animation from the dialog style in place.
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle)
            }
            window.attributes = params
        }
        // One flag controls both back-key cancel and outside-touch cancel.
        dialog?.setCancelable(mOutCancel)
        dialog?.setCanceledOnTouchOutside(mOutCancel)
    }

    fun setMAnimStyle_2(animStyle: Int): BaseDialogFragment {
        mAnimStyle = animStyle
        return this
    }

    fun setMHeight_2(mHeight: Int): BaseDialogFragment {
        this.mHeight = mHeight
        return this
    }

    fun setMWidth_2(mWidth: Int): BaseDialogFragment {
        this.mWidth = mWidth
        return this
    }

    open fun setShowBottom_2(showBottom: Boolean): BaseDialogFragment {
        this.showBottom = showBottom
        return this
    }

    fun setMMargin(mMargin: Int): BaseDialogFragment {
        margin = mMargin
        return this
    }

    fun setOutCancel(outCancel: Boolean): BaseDialogFragment {
        mOutCancel = outCancel
        return this
    }

    fun setMDimAmount(dimAmount: Float): BaseDialogFragment {
        this.dimAmount = dimAmount
        return this
    }

    fun show(fragmentManager: FragmentManager): BaseDialogFragment {
        // The millisecond timestamp is only a tag unique to this instance, not a time used later.
        if (fragmentTag.isNullOrEmpty()) {
            fragmentTag = System.currentTimeMillis().toString()
        }
        //解决弹框重复创建的问题
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)
        // A second show() while the same instance is still added returns without adding it again.
        if (fragment != null && fragment.isAdded) {
            return this
        }
        super.show(fragmentManager, fragmentTag)
        return this
    }
}
