/*
 * Builds year, month and day string lists and shows a three-wheel date picker fragment, then
 * reports the confirmed year, month and day to a caller callback as integers. The chainable
 * setters store the preselected date, the title and the year range, and they must be called before
 * showDateSelectedDialog so the selected positions are looked up in the current lists. On each
 * show the day list is rebuilt for the current year and month, and it is rebuilt again whenever
 * the fragment reports a new year and month. The fragment is created once and reused, and it is
 * released on ON_DESTROY when this object is registered as a lifecycle observer.
 */
package com.android.bjcr.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class WheelDateDialogHelp() : LifecycleEventObserver {

    var wheelDateDialogFrag: WheelDateDialogFrag? = null

    /**
     * The preselected date is matched by string in the lists, so a year outside startYear..endYear
     * makes indexOf return -1 for the first wheel.
     */
    private var currentYear = 2020

    private var currentMonth = 1

    private var currentDay = 1

    private var startYear = 2000

    private var endYear = 2060

    private val yearListData = ArrayList<String>()

    private val monthListData = ArrayList<String>()

    /**
     * This same instance is passed to setThirdDatas and setThirdDatasNotify, and
     * getCurrentMonthDays refills it in place rather than replacing it.
     */
    val dayListData = ArrayList<String>()

    private var title = ""

    /**
     * This is replaced on every show, so a confirm calls the callback from the latest call.
     */
    private var confirmCallback: ((Int, Int, Int) -> Unit)? = null

    init {
        // The month list and the default year range are filled here. setStartYear refills the
        // year list with another range.
        getMonthList()
        getYearList()
    }

    fun showDateSelectedDialog(
        context: AppCompatActivity,
        callback: (Int, Int, Int) -> Unit
    ) {
        // The day list must match the current month before currentDay is looked up, e.g. February
        // 2023 gives 28 entries, so a currentDay of 30 gives index -1.
        getCurrentMonthDays(currentYear, currentMonth)
        confirmCallback = callback
        if (wheelDateDialogFrag == null) {
            wheelDateDialogFrag = WheelDateDialogFrag()
            wheelDateDialogFrag
                ?.setShowBottom_2(true)
                ?.setTopTitle(title)
                ?.setFirstDatas(yearListData)
                ?.setSecondDatas(monthListData)
                ?.setThirdDatas(dayListData)
                ?.setFirstSelectedPosition(yearListData.indexOf(currentYear.toString()))
                ?.setSecondSelectedPosition(monthListData.indexOf(currentMonth.toString()))
                ?.setThirdSelectedPosition(dayListData.indexOf(currentDay.toString()))
            wheelDateDialogFrag?.onClickConfirmListener = object :
                WheelDateDialogFrag.OnClickConfirmListener {
                override fun onClickConfirm(firstData: String, secondData: String, thirdData: String) {
                    // The wheel values are strings built from i.toString() in this class, so they
                    // parse back to the same integers.
                    confirmCallback?.invoke(firstData.toInt(), secondData.toInt(), thirdData.toInt())
                }

                override fun onChangeDayList(firstData: String, secondData: String) {
                    // A change of year or month refills dayListData to the new month length, e.g.
                    // switching to April gives 30 entries.
                    getCurrentMonthDays(firstData.toInt(), secondData.toInt())
                    // The non-null assertion relies on the field still being set while the
                    // fragment is showing, because it is cleared only on ON_DESTROY.
                    wheelDateDialogFrag!!
                        .setThirdSelectedPosition(1)
                        .setThirdDatasNotify(dayListData)
                }
            }
        } else {
            // Reuse path: the confirm listener was attached only at creation, and it calls the
            // callback passed on the latest call.
            wheelDateDialogFrag
                ?.setFirstDatas(yearListData)
                ?.setSecondDatas(monthListData)
                ?.setThirdDatas(dayListData)
                ?.setFirstSelectedPosition(yearListData.indexOf(currentYear.toString()))
                ?.setSecondSelectedPosition(monthListData.indexOf(currentMonth.toString()))
                ?.setThirdSelectedPosition(dayListData.indexOf(currentDay.toString()))
        }
        wheelDateDialogFrag?.show(context.supportFragmentManager)
    }

    /**
     * 获取当前月份对应的天数
     * @param year 年份
     * @param month 月份
     */
    internal fun getCurrentMonthDays(year: Int, month: Int) {
        val lastDay = when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            2 -> {
                // Leap years give February 29 days, e.g. 2024 gives 29, 2023 and 1900 give 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) 29
                else 28
            }
            else -> 30
        }
        // The list is cleared first so that a shorter month does not keep stale days from a longer
        // one.
        dayListData.clear()
        for (i in 1..lastDay) {
            dayListData.add(i.toString())
        }
    }

    private fun getMonthList() {
        monthListData.clear()
        for (i in 1..12) {
            monthListData.add(i.toString())
        }
    }

    private fun getYearList() {
        yearListData.clear()
        for (i in startYear..endYear) {
            yearListData.add(i.toString())
        }
    }

    fun setCurrentYear(currentYear: Int): WheelDateDialogHelp {
        this.currentYear = currentYear
        return this
    }

    fun setCurrentMonth(currentMonth: Int): WheelDateDialogHelp {
        this.currentMonth = currentMonth
        return this
    }

    fun setCurrentDay(currentDay: Int): WheelDateDialogHelp {
        this.currentDay = currentDay
        return this
    }

    /**
     * The year range is inclusive at both ends, e.g. 2000 to 2002 gives three entries, and a start
     * year after the end year leaves the list empty.
     */
    fun setStartYear(startYear: Int, endYear: Int): WheelDateDialogHelp {
        this.startYear = startYear
        this.endYear = endYear
        getYearList()
        return this
    }

    fun setTitle(title: String): WheelDateDialogHelp {
        this.title = title
        return this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (wheelDateDialogFrag != null) {
                if (wheelDateDialogFrag?.isVisible!!) {
                    wheelDateDialogFrag?.dismiss()
                }
                // Clearing the field makes the next show build a fresh fragment with a new confirm
                // listener.
                wheelDateDialogFrag = null
            }
        }
    }
}
