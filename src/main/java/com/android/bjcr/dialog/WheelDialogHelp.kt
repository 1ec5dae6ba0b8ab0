/*
 * Keeps one wheel picker dialog per helper and shows it on demand. Callers set the title, list,
 * selected position and unit through the chained setters, then call one of the two show methods.
 * The first show builds the dialog and binds the callback. Later shows only push the current list
 * and position into that same dialog. When a lifecycle this helper is registered with reaches
 * ON_DESTROY, the dialog is dismissed if visible, and the cached instance is dropped so the next
 * show builds a fresh one.
 */
package com.android.bjcr.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.bjcr.adapter.OnItemClickListener

/**
 *自定义dialogfragment
 *封装帮助类,提供这些属性设置方式
 */

class WheelDialogHelp:LifecycleEventObserver {


    private var wheelDialogFrag:WheelDialogFrag?=null
    private var title = ""
    /**
     * Selection index 1 is used when setCurrentSelectedPos is never called.
     */
    private var currentSelectedPos:Int=1
    private var wheelBaseDatas:ArrayList<String> = arrayListOf()
    private var unitStr = ""



    fun showSingleDialog(context: AppCompatActivity,callBack: (Int) -> Unit){
        if (wheelDialogFrag==null){
            wheelDialogFrag=WheelDialogFrag()
                .setTopTitle(title)
                .setDatas(currentSelectedPos,wheelBaseDatas)
                .setShowBottom_2(true)
            // The callback captured here stays bound for the life of this dialog instance; a
            // different callback passed to a later show call is not used.
            wheelDialogFrag?.onItemClickListener = object : OnItemClickListener() {
                override fun click(position: Int) {
                    callBack.invoke(position)
                }

            }

        }else{
            // Reuse path: the title, unit and callback keep the values from when the dialog was
            // built; only the list and the position are refreshed.
            wheelDialogFrag?.setDatas(currentSelectedPos,wheelBaseDatas)
        }
        wheelDialogFrag?.show(context.supportFragmentManager)

    }

    /**
     * 带单位的数据列表
     */
    fun showSingleDialogWithUnit( context: AppCompatActivity,callBack: (Int) -> Unit){
        if (wheelDialogFrag==null){

            wheelDialogFrag=WheelDialogFrag()
                .setTopTitle(title)
                .setTextWithUnit(true)
                .setUnitStr(unitStr)
                .setDatas(currentSelectedPos,wheelBaseDatas,context)
                .setShowBottom_2(true)
            wheelDialogFrag?.onItemClickListener = object : OnItemClickListener() {
                override fun click(position: Int) {
                    callBack.invoke(position)
                }

            }

        }else{
            wheelDialogFrag?.setDatas(currentSelectedPos,wheelBaseDatas)
        }
        wheelDialogFrag?.show(context.supportFragmentManager)

    }



    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            wheelDialogFrag?.let {
                if (it.isVisible){
                    wheelDialogFrag?.dismiss()
                }
                // Cleared even when not visible, so a later show call rebuilds the dialog instead
                // of reusing one tied to the destroyed owner.
                wheelDialogFrag=null
            }
        }
    }


    /*自定义dialog部分*/
    fun setTopTitle(title: String): WheelDialogHelp {
        this.title = title
        return this
    }

    fun setWheelDataList(wheelBaseDatas: ArrayList<String>): WheelDialogHelp {
        this.wheelBaseDatas=wheelBaseDatas
        return this

    }

    fun setCurrentSelectedPos(currentSelectedPos:Int):WheelDialogHelp{
        this.currentSelectedPos=currentSelectedPos
        return this
    }

    fun setUnitStr(unitStr:String):WheelDialogHelp{
        this.unitStr=unitStr
        return this
    }

}
