// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Bigkoo's Android-PickerView), which no
// registry here serves: year, month and day wheels (pickerview_time) over the builder's range; the
// month and day wheels hold only the dates inside the range. dismissPicker() reports the date shown.
package com.bigkoo.pickerview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bigkoo.pickerview.builder.PickerOptions
import com.talrotix.gpark.databinding.PickerviewTimeBinding
import java.util.Calendar
import java.util.Date

class TimePickerView(context: Context, options: PickerOptions) : BasePickerView(context, options) {

    private val wheels = PickerviewTimeBinding.inflate(LayoutInflater.from(context))
    private val start = options.startDate ?: Calendar.getInstance().apply { set(1900, 0, 1) }
    private val end = options.endDate ?: Calendar.getInstance().apply { set(2100, 11, 31) }

    init {
        listOf(wheels.wheelView4, wheels.wheelView5, wheels.wheelView6).forEach { it.visibility = View.GONE }
        listOf(wheels.wheelView1, wheels.wheelView2, wheels.wheelView3).forEach { style(it) }
        setContent(wheels.root)
        val date = (options.date ?: Calendar.getInstance()).clone() as Calendar
        if (date.before(start)) date.timeInMillis = start.timeInMillis
        if (date.after(end)) date.timeInMillis = end.timeInMillis
        wheels.wheelView1.items = years().map { "$it${options.labels[0]}" }
        wheels.wheelView1.setCurrentItem(years().indexOf(date.get(Calendar.YEAR)))
        fillMonths(date.get(Calendar.MONTH))
        fillDays(date.get(Calendar.DAY_OF_MONTH))
        wheels.wheelView1.onItemSelected = { fillMonths(month()); fillDays(day()) }
        wheels.wheelView2.onItemSelected = { fillDays(day()) }
    }

    private fun years() = (start.get(Calendar.YEAR)..end.get(Calendar.YEAR)).toList()
    private fun year() = years()[wheels.wheelView1.currentIndex]

    /** Months (0-based) of the shown year inside the range. */
    private fun months(): List<Int> {
        val from = if (year() == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) else 0
        val to = if (year() == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) else 11
        return (from..to).toList()
    }

    private fun month() = months().let { it[wheels.wheelView2.currentIndex.coerceIn(it.indices)] }

    private fun days(): List<Int> {
        val y = year(); val m = month()
        val last = Calendar.getInstance().apply { clear(); set(y, m, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val from = if (y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH)) start.get(Calendar.DAY_OF_MONTH) else 1
        val to = if (y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH)) end.get(Calendar.DAY_OF_MONTH) else last
        return (from..minOf(to, last)).toList()
    }

    private fun day() = days().let { it[wheels.wheelView3.currentIndex.coerceIn(it.indices)] }

    private fun fillMonths(selected: Int) {
        val months = months()
        wheels.wheelView2.items = months.map { "${it + 1}${options.labels[1]}" }
        wheels.wheelView2.setCurrentItem(months.indexOf(selected).takeIf { it >= 0 } ?: months.lastIndex.coerceAtMost(wheels.wheelView2.currentIndex))
    }

    private fun fillDays(selected: Int) {
        val days = days()
        wheels.wheelView3.items = days.map { "$it${options.labels[2]}" }
        wheels.wheelView3.setCurrentItem(days.indexOf(selected).takeIf { it >= 0 } ?: days.lastIndex.coerceAtMost(wheels.wheelView3.currentIndex))
    }

    /** The date the wheels show, at midnight. */
    val date: Date get() = Calendar.getInstance().apply { clear(); set(year(), month(), day()) }.time

    /** Reports the shown date to the builder's listener (the library's returnData). */
    fun dismissPicker() {
        options.timeSelectListener?.onTimeSelect(date, rootView)
    }

    fun confirmDate() = dismissPicker()
}
