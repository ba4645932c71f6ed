/*
 * Lets the user pick a date inside an inclusive range using three wheels for year, month and day.
 * The year, month and day properties mirror the wheels and are refreshed by updateWheels, which
 * all wheel listeners, setSelectedDate and setDateRange after a real change call; it rebuilds the
 * month or day list only when its bounds differ between the old and the new selection. The range
 * limits months only in the start and end years and days only in the start and end months. One
 * Calendar instance serves every date-to-millis conversion and month-length lookup, so each of
 * those calls overwrites its fields.
 */
package com.soltetia.jss.base.widget.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.Calendar
import wheelpicker.WheelView

/**
 * date picker built from three wheels (year, month, day).
 * set the range and default selected date by the corresponding setter functions.
 * use {@link #getTimeStamp()} to get the selected date as a long, represents the
 * milliseconds since January 1, 1970
 * @see wheelpicker.WheelView
 */
class DatePicker(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    // 选择器
    private val yearWheel = WheelView<Int>(context)
    private val monthWheel = WheelView<Int>(context)
    private val dayWheel = WheelView<Int>(context)

    // 日期
    private val calendar: Calendar = Calendar.getInstance()

    // chooseAble range
    private val currentYear = calendar[Calendar.YEAR]
    private val currentMonth = calendar[Calendar.MONTH] + 1
    private val currentDay = calendar[Calendar.DAY_OF_MONTH]
    private var startYear = 1900
    private var startMonth = 1
    private var startDay = 1
    private var endYear = currentYear
    private var endMonth = currentMonth
    private var endDay = currentDay

    // current selected date 
    var year = 1900
        private set
    var month = 1
        private set
    var day = 1
        private set

    private fun getMinYear():Int{
        return startYear
    }

    /**
     * Only the start year limits months; with a start of 2020-05-10, year 2020 gives 5 and any
     * other year gives 1.
     */
    fun getMinMonth(year: Int = this.year): Int = if(year == this.startYear) startMonth else 1

    /**
     * Days are limited only in the start month: for the same 2020-05-10 start, 2020-05 gives 10
     * and 2020-06 gives 1.
     */
    fun getMinDay(year: Int = this.year, month: Int = this.month): Int = if(year == this.startYear && month == startMonth) startDay else 1

    private fun getMaxYear():Int{
        return endYear
    }

    fun getMaxMonth(year: Int = this.year): Int = if(year == this.endYear) endMonth else 12

    /**
     * Returns the last selectable day: endDay in the end month, otherwise the real month length,
     * e.g. 29 for 2024-02 and 28 for 2023-02.
     */
    fun getDaysInMonth(year: Int = this.year, month: Int = this.month): Int
            = if(year == this.endYear && month == this.endMonth) endDay else {
        // Day 1 is set before asking for the actual maximum so a leftover day such as 31 cannot
        // roll the calendar into the next month.
        calendar[year,month-1] = 1
        calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    init {
        this.orientation = HORIZONTAL
        this.addView(yearWheel,LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        })

        this.addView(monthWheel,LayoutParams(0,LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        })

        this.addView(dayWheel,LayoutParams(0,LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        })

        yearWheel.apply {
            cyclic = false
            formatter = "%d年";
            setData((getMinYear()..getMaxYear()).toMutableList())
            listener = WheelView.OnItemSelectedListener { index: Int, data: Int ->
                updateWheels()
            }
        }

        monthWheel.apply {
            cyclic = true
            formatter = "%d月"
            // At construction year is 1900 and month is 1, so unless the current year is 1900 the
            // month wheel starts with 1 to 12 and the day wheel with 1 to 31.
            setData((getMinMonth()..getMaxMonth()).toMutableList())
            listener = WheelView.OnItemSelectedListener { _: Int, _: Int ->
                updateWheels()
            }
        }

        dayWheel.apply {
            cyclic = true
            formatter = "%d日"
            setData((getMinDay()..getDaysInMonth()).toMutableList())
            listener = WheelView.OnItemSelectedListener { index: Int, data: Int ->
                updateWheels()
            }
        }

    }

    /********************* 获取对应区间的时间戳 *************************/
    fun getStartTimeStamp(): Long = toTimeMillis(startYear, startMonth, startDay)

    fun getEndTimeStamp(): Long = toTimeMillis(endYear, endMonth, endDay)

    fun getTimeStamp(): Long = toTimeMillis(year, month, day)

    /**
     * convert the date to a long, represents time millis
     * @param year year
     * @param month month
     * @param day day
     * @return the date to a long, represents time millis
     */
    fun toTimeMillis(year: Int, month: Int, day: Int) : Long {
        // Only year, month and day are set, so the result keeps the time of day the calendar held
        // since construction; timestamps from this class compare correctly with each other but are
        // not midnight values.
        calendar.set(year,month-1,day)
        return calendar.timeInMillis
    }


    /********************** 外部调整选择器默认选中日期 setSelectedDate **************************/
    fun setSelectedDate(year: Int, month: Int, day: Int){
        // Each wheel is set first; updateWheels then copies the selections into year, month and
        // day and rebuilds the month and day lists for the new year and month.
        yearWheel.setSelectedData(year)
        monthWheel.setSelectedData(month)
        dayWheel.setSelectedData(day)
        updateWheels()
    }

    /********************* 调整最小可选时间 ***************************/
    fun setStartDate(year: Int, month: Int, day: Int) = setDateRange(newStartYear = year, newStartMonth = month, newStartDay = day)

    /**
     * set date range
     * @param newStartYear start year
     * @param newStartMonth start month
     * @param newStartDay start day
     * @param newEndYear end year
     * @param newEndMonth end month
     * @param newEndDay end day
     */
    fun setDateRange(
        newStartYear: Int = this.startYear,
        newStartMonth: Int = this.startMonth,
        newStartDay: Int = this.startDay,
        newEndYear: Int = this.endYear,
        newEndMonth: Int = this.endMonth,
        newEndDay: Int = this.endDay
    ) {
        // Old and new bounds are compared as timestamps, so a call that repeats the current range
        // changes nothing and leaves the wheels untouched.
        val oldStartTimeStamp = getStartTimeStamp()
        val newStartTimeStamp = toTimeMillis(newStartYear,newStartMonth,newStartDay)

        val oldEndTimeStamp = getEndTimeStamp()
        val newEndTimeStamp = toTimeMillis(newEndYear,newEndMonth,newEndDay)

        var wheelChanged = false
        var yearChanged = false

        // 开始日期
        if(newStartTimeStamp != oldStartTimeStamp){
            if(startYear != newStartYear) yearChanged = true
            startYear = newStartYear
            startMonth = newStartMonth
            startDay = newStartDay
            wheelChanged = true
        }
        // 结束日期
        if(newEndTimeStamp != oldEndTimeStamp){
            if(endYear != newEndYear) yearChanged = true
            endYear = newEndYear
            endMonth = newEndMonth
            endDay = newEndDay
            wheelChanged = true
        }

        // 开始晚于结束时，开始日期取结束日期
        if(newStartTimeStamp > newEndTimeStamp){
            // The end fields already hold the new end here, so a later start collapses onto it:
            // start 2025-01-01 with end 2024-06-30 leaves both at 2024-06-30.
            if(this.startYear != this.endYear) yearChanged = true
            this.startYear = this.endYear
            this.startMonth = this.endMonth
            this.startDay = this.endDay
            wheelChanged = true
        }

        if(yearChanged){
            yearWheel.setData((getMinYear()..getMaxYear()).toMutableList())
        }

        if(wheelChanged){
            // getTimeStamp uses the year, month and day stored by the last updateWheels; a
            // selection before the start is moved to the start, one after the end to the end, and
            // updateWheels then resyncs all three fields.
            val timeStamp = getTimeStamp()
            if(timeStamp < newStartTimeStamp){
                yearWheel.setSelectedData(this.startYear)
                monthWheel.setSelectedData(this.startMonth)
                dayWheel.setSelectedData(this.startDay)
            }else if(timeStamp > newEndTimeStamp){
                yearWheel.setSelectedData(this.endYear)
                monthWheel.setSelectedData(this.endMonth)
                dayWheel.setSelectedData(this.endDay)
            }
            updateWheels()
        }
    }

    /*********************** 滑轮文字相关属性 *****************************/

    fun setMaxLines(newMaxLines: Int) {
        yearWheel.maxLines = newMaxLines
        monthWheel.maxLines = newMaxLines
        dayWheel.maxLines = newMaxLines
    }

    /**
     * @param sample sample text, applied to all three wheels
     */
    fun setSampleText(sample: String) {
        yearWheel.sampleText = sample
        monthWheel.sampleText = sample
        dayWheel.sampleText = sample
    }

    fun setTextColor(newTextColor: Int) {
        yearWheel.textColor = newTextColor
        monthWheel.textColor = newTextColor
        dayWheel.textColor = newTextColor
    }

    fun setTextSize(newTextSizeInPx: Float) {
        yearWheel.textSize = newTextSizeInPx
        monthWheel.textSize = newTextSizeInPx
        dayWheel.textSize = newTextSizeInPx
    }

    /*********************** 动态控制年月日滑轮数据 ********************************/
    /**
     * update data for month&day wheels when the year or month changed
     */
    fun updateWheels() {
        val oldYear = year
        val oldMonth = month

        // Year and month from before this call are kept so the bounds for the previous and the new
        // selection can be compared.
        year = this.yearWheel.getSelectedData()
        month = this.monthWheel.getSelectedData()
        day = this.dayWheel.getSelectedData()

        val minMonthOld: Int = getMinMonth(oldYear)
        val maxMonthOld: Int = getMaxMonth(oldYear)
        val minMonthNew: Int = getMinMonth()
        val maxMonthNew: Int = getMaxMonth()

        // A list is rebuilt only when a bound moves, e.g. leaving start year 2020 (months 5 to 12)
        // for 2021 (1 to 12); month is then reread so it matches what the wheel selects after
        // setData.
        if(minMonthNew != minMonthOld || maxMonthNew != maxMonthOld){
            monthWheel.setData((getMinMonth()..getMaxMonth()).toMutableList())
            month = this.monthWheel.getSelectedData()
        }

        val minDayOld = getMinDay(oldYear, oldMonth)
        val maxDayOld = getDaysInMonth(oldYear, oldMonth)
        val minDayNew = getMinDay()
        val maxDayNew = getDaysInMonth()

        // Moving from 2023-03 to 2023-02 changes the maximum from 31 to 28, so the day list
        // becomes 1 to 28 and day is reread from the wheel; each getDaysInMonth call here
        // overwrites the shared calendar.
        if(minDayNew != minDayOld || maxDayNew != maxDayOld) {
            dayWheel.setData((getMinDay()..getDaysInMonth()).toMutableList())
            day = this.dayWheel.getSelectedData()
        }
    }
}
