/*
 * Prepares year, month, day, hour and minute string lists and drives a five-wheel
 * WheelDateFiveDialogFrag, turning the confirmed strings back into ints for a caller's callback.
 * Callers chain setters for the initial values, year range and title, then call
 * showDateSelectedDialog. That call rebuilds the day list for the current year and month, creates
 * the dialog the first time, and later reuses it with refreshed lists and positions. When the
 * chosen year or month changes, the dialog asks for a new day list through onChangeDayList. On
 * ON_DESTROY it dismisses and drops the dialog, so the next show builds a new one.
 */
package com.android.bjcr.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.android.bjcr.util.StringUtil

class WheelDateDialogFiveHelp : LifecycleEventObserver {
    var wheelDateDialogFrag: WheelDateFiveDialogFrag? = null
    /**
     * Initial wheel values, which become list indexes through indexOf when the dialog is shown.
     * Months and days count from 1, hours and minutes from 0.
     */
    private var currentYear: Int = 2020
    private var currentMonth: Int = 1
    private var currentDay: Int = 1
    private var currentHour: Int = 0
    private var currentMinute: Int = 0
    /**
     * Inclusive year range, expanded into yearListData only when setStartYear runs.
     */
    private var startYear: Int = 2000
    private var endYear: Int = 2060
    private val yearListData = arrayListOf<String>()
    private val monthListData = arrayListOf<String>()
    /**
     * Rebuilt in place by getCurrentMonthDays, so its size follows the last year and month passed
     * there.
     */
    val dayListData = arrayListOf<String>()
    private val hourListData = arrayListOf<String>()
    private val minuteListData = arrayListOf<String>()
    private var title = ""
    /**
     * Replaced on every show, and the confirm listener reads it when the user confirms.
     */
    private var confirmCallback: ((year: Int, month: Int, day: Int, hour: Int, minute: Int) -> Unit)? = null

    /**
     * The month, hour and minute lists never change, so they are filled once here. The day list
     * depends on year and month and is rebuilt on each show.
     */
    init {
        getMonthList()
        getHour()
        getMinute()
    }

    fun showDateSelectedDialog(
        context: AppCompatActivity,
        callback: (year: Int, month: Int, day: Int, hour: Int, minute: Int) -> Unit
    ) {
        // The day list must match currentYear and currentMonth before positions are looked up. For
        // example, 2023 and 2 give 28 entries, so currentDay 28 maps to index 27.
        getCurrentMonthDays(currentYear, currentMonth)
        confirmCallback = callback
        // The title is applied only in this branch, so calling setTitle after the first show does
        // not change the reused dialog.
        if (wheelDateDialogFrag == null) {
            wheelDateDialogFrag = WheelDateFiveDialogFrag()
            wheelDateDialogFrag!!.setShowBottom_2(true)
                .setTopTitle(title)
                .setFirstDatas(yearListData)
                .setSecondDatas(monthListData)
                .setThirdDatas(dayListData)
                .setFourDatas(hourListData)
                .setFiveDatas(minuteListData)
                .setFirstSelectedPosition(yearListData.indexOf(currentYear.toString()))
                .setSecondSelectedPosition(monthListData.indexOf(currentMonth.toString()))
                .setThirdSelectedPosition(dayListData.indexOf(currentDay.toString()))
                .setFourSelectedPosition(hourListData.indexOf(currentHour.toString()))
                .setFiveSelectedPosition(minuteListData.indexOf(currentMinute.toString()))
            // The listener is bound only when the dialog is first created. Later calls reuse it,
            // and it invokes the callback passed most recently.
            wheelDateDialogFrag?.onClickConfirmListener = object :
                    WheelDateFiveDialogFrag.OnClickConfirmListener {
                    // Wheels one to five map onto year, month, day, hour and minute. Every entry
                    // is a plain number string, so toInt parses it.
                    override fun onClickConfirm(
                        firstData: String,
                        secondData: String,
                        thirdData: String,
                        fourData: String,
                        fiveData: String
                    ) {
                        confirmCallback?.invoke(
                            firstData.toInt(),
                            secondData.toInt(),
                            thirdData.toInt(),
                            fourData.toInt(),
                            fiveData.toInt()
                        )
                    }

                    // Called with the chosen year and month strings. For example, "2024" and "2"
                    // rebuild the list to 29 days, and the selection is then set to index 1 before
                    // the new list is pushed.
                    override fun onChangeDayList(firstData: String, secondData: String) {
                        getCurrentMonthDays(firstData.toInt(), secondData.toInt())
                        wheelDateDialogFrag!!.setThirdSelectedPosition(1)
                            .setThirdDatasNotify(dayListData)
                    }
                }
        } else {
            // The reused dialog gets the lists and positions again, so changes made through the
            // setters since the last show appear. indexOf gives -1 for a value that is not in its
            // list.
            wheelDateDialogFrag!!.setFirstDatas(yearListData)
                .setSecondDatas(monthListData)
                .setThirdDatas(dayListData)
                .setFourDatas(hourListData)
                .setFiveDatas(minuteListData)
                .setFirstSelectedPosition(yearListData.indexOf(currentYear.toString()))
                .setSecondSelectedPosition(monthListData.indexOf(currentMonth.toString()))
                .setThirdSelectedPosition(dayListData.indexOf(currentDay.toString()))
                .setFourSelectedPosition(hourListData.indexOf(currentHour.toString()))
                .setFiveSelectedPosition(minuteListData.indexOf(currentMinute.toString()))
        }
        wheelDateDialogFrag!!.show(context.supportFragmentManager)
    }

    /**
     * When the observed owner is destroyed, a visible dialog is closed and the reference is
     * cleared, so the next show creates and binds a fresh dialog.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            wheelDateDialogFrag?.let {
                if (it.isVisible)
                    it.dismiss()
                wheelDateDialogFrag = null
            }
        }
    }

    /**
     * Leap years give 29 days in month 2: 2024 gives 29, 2023 and 2100 give 28. Months other
     * than the listed 31-day months and 2 get 30.
     */
    fun getCurrentMonthDays(year: Int, month: Int) {
        val days = when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                31
            }
            2 -> {
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    29
                } else {
                    28
                }
            }
            else -> {
                30
            }
        }
        // Clears and refills the shared list with "1" up to days; month 4 gives "1" to "30".
        dayListData.clear()
        for (day in 1..days) {
            dayListData.add(day.toString())
        }
    }

    private fun getMonthList() {
        monthListData.clear()
        for (month in 1..12) {
            monthListData.add(month.toString())
        }
    }

    /**
     * Only setStartYear calls this, so the year list stays empty until a range is given.
     */
    private fun getYearList() {
        yearListData.clear()
        for (year in startYear..endYear) {
            yearListData.add(year.toString())
        }
    }

    private fun getHour() {
        hourListData.clear()
        for (hour in 0..23) {
            hourListData.add(hour.toString())
        }
    }

    private fun getMinute() {
        minuteListData.clear()
        for (minute in 0..59) {
            minuteListData.add(minute.toString())
        }
    }

    fun setCurrentYear(currentYear: Int): WheelDateDialogFiveHelp {
        this.currentYear = currentYear
        return this
    }
    /**
     * Splits the formatted time on "-" into year, month, day, hour, minute and second, and the
     * seconds are not used. toInt drops leading zeros, so "03" becomes 3 and matches the unpadded
     * "3" in the lists.
     */
    fun setCurrentTime(current: Long): WheelDateDialogFiveHelp {
        val date = StringUtil.getDate(current, "yyyy-MM-dd-HH-mm-ss")
        val parts = date.split("-")
        this.currentYear = parts[0].toInt()
        this.currentMonth = parts[1].toInt()
        this.currentDay = parts[2].toInt()
        this.currentHour = parts[3].toInt()
        this.currentMinute = parts[4].toInt()
        return this
    }
    fun setCurrentMonth(currentMonth: Int): WheelDateDialogFiveHelp {
        this.currentMonth = currentMonth
        return this
    }

    fun setCurrentDay(currentDay: Int): WheelDateDialogFiveHelp {
        this.currentDay = currentDay
        return this
    }

    fun setCurrentHour(currentHour: Int): WheelDateDialogFiveHelp {
        this.currentHour = currentHour
        return this
    }

    fun setCurrentMinute(currentMinute: Int): WheelDateDialogFiveHelp {
        this.currentMinute = currentMinute
        return this
    }

    /**
     * Sets both ends of the inclusive range and rebuilds the year list at once; start 2020 and end
     * 2022 give "2020", "2021" and "2022".
     */
    fun setStartYear(startYear: Int, endYear: Int): WheelDateDialogFiveHelp {
        this.startYear = startYear
        this.endYear = endYear
        this.getYearList()
        return this
    }

    fun setTitle(title: String): WheelDateDialogFiveHelp {
        this.title = title
        return this
    }
}
