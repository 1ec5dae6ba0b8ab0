/*
 * Collects settings for a two-wheel picker dialog fragment through chained setters that return
 * this, then creates the fragment on the first showSecondDialog call and reuses it afterwards. The
 * first show pushes the title, units, lists, positions and selection callback into the fragment.
 * Later shows refresh only the two lists and the two positions, so the first callback stays
 * attached. The change methods update both the stored field and any live fragment. On ON_DESTROY
 * it dismisses and drops the fragment, so the next show builds a new one.
 */
package com.android.bjcr.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class WheelSecondDialogHelp : LifecycleEventObserver {
    private var wheelSecondDialogFrag: WheelSecondDialogFrag? = null

    /** 显示滑轮弹窗 */
    fun showSecondDialog(
        context: AppCompatActivity,
        callBack: (Int, Int, Int) -> Unit
    ) {
        // Both data lists must be set before this call; a null list makes !! throw a
        // NullPointerException.
        if (wheelSecondDialogFrag == null) {
            // also stores the new fragment in the field before the setter chain runs, so the field
            // holds it whatever the chain returns.
            WheelSecondDialogFrag().also { wheelSecondDialogFrag = it }
                .setTopTitle(title)
                ?.setShowAtBottom(true)
                ?.setShowContentUnit(showContentUnit)
                ?.setContentUnit(contentUnit1, contentUnit2)
                ?.setFirstDataList(firstDataList!!)
                ?.setSecondDataList(secondDataList!!)
                ?.setFirstSelectedPos(firstSelectedPos)
                ?.setSecondSelectedPos(secondSelectedPos)
                ?.onSecondWheelListener = object : OnSecondWheelListener {
                    override fun onSelectedItem(type: Int, firstPos: Int, secondPos: Int) {
                        // Passes the fragment's type and both selected positions straight to the
                        // caller's callback.
                        callBack.invoke(type, firstPos, secondPos)
                    }
                }
        } else {
            wheelSecondDialogFrag?.setFirstDataList(firstDataList!!)
                ?.setSecondDataList(secondDataList!!)
                ?.setFirstSelectedPos(firstSelectedPos)
                ?.setSecondSelectedPos(secondSelectedPos)
        }
        wheelSecondDialogFrag?.show(context.supportFragmentManager)
    }

    private var firstSelectedPos = 0
    fun setFirstSelectedPos(firstSelectedPos: Int): WheelSecondDialogHelp {
        this.firstSelectedPos = firstSelectedPos
        return this
    }

    private var secondSelectedPos = 0
    fun setSecondSelectedPos(secondSelectedPos: Int): WheelSecondDialogHelp {
        this.secondSelectedPos = secondSelectedPos
        return this
    }

    private var title = ""
    private var contentUnit1 = ""
    private var contentUnit2 = ""
    fun setContentUnit(
        contentUnit1: String,
        contentUnit2: String
    ): WheelSecondDialogHelp {
        this.contentUnit1 = contentUnit1
        this.contentUnit2 = contentUnit2
        return this
    }

    private var secondDataList: ArrayList<String>? = null
    fun setSecondContentDataList(secondDataList: ArrayList<String>): WheelSecondDialogHelp {
        this.secondDataList = secondDataList
        return this
    }

    private var firstDataList: ArrayList<String>? = null
    fun setFirstContentDataList(firstDataList: ArrayList<String>): WheelSecondDialogHelp {
        this.firstDataList = firstDataList
        return this
    }

    fun setTopTitle(title: String): WheelSecondDialogHelp {
        this.title = title
        return this
    }

    private var showContentUnit = true
    fun setShowContentUnit(showContentUnit: Boolean): WheelSecondDialogHelp {
        this.showContentUnit = showContentUnit
        return this
    }

    /** 动态改变第一个滑轮的选中item */
    fun changeFirstPosition(position: Int) {
        this.firstSelectedPos = position
        // The position is stored first, so if no fragment exists yet it still applies on the next
        // show.
        wheelSecondDialogFrag?.changeFirstSelectedPos(position)
    }

    /** 动态改变第一个滑轮的内容数据集 */
    fun changeFirstContentDataList(firstDataList: ArrayList<String>) {
        this.firstDataList = firstDataList
        wheelSecondDialogFrag?.changeFirstDataList(firstDataList)
    }

    /** 动态改变第二个滑轮的选中item */
    fun changeSecondPosition(position: Int) {
        this.secondSelectedPos = position
        wheelSecondDialogFrag?.changeSecondSelectedPos(position)
    }

    /** 动态改变第二个滑轮的内容数据集 */
    fun changeSecondContentDataList(secondDataList: ArrayList<String>) {
        this.secondDataList = secondDataList
        wheelSecondDialogFrag?.changeSecondDataList(secondDataList)
    }

    /** 关闭弹窗 */
    fun dismiss() {
        // Keeps the reference, so a later show reuses this same fragment.
        wheelSecondDialogFrag?.dismiss()
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Dismisses the fragment only if it is visible, but clears the reference in every
            // case.
            wheelSecondDialogFrag?.let { fragment ->
                if (fragment.isVisible) fragment.dismiss()
                wheelSecondDialogFrag = null
            }
        }
    }
}
