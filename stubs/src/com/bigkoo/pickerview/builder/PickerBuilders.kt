// Stand-in for com.bigkoo.pickerview.builder.TimePickerBuilder and OptionsPickerBuilder (Bigkoo's
// Android-PickerView), which no registry here serves: they gather the caller's settings and build
// the picker. Setters are named as the callers name them; the second form of a setter is the one
// user/profile/PickerController calls.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Typeface
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.talrotix.gpark.ui.view.wheelview.view.WheelView
import java.util.Calendar

@Suppress("UNCHECKED_CAST")
abstract class BasePickerBuilder<B : BasePickerBuilder<B>>(protected val context: Context) {
    protected val options = PickerOptions()

    fun setLayoutRes(res: Int, listener: CustomListener): B = apply { options.layoutRes = res; options.customListener = listener } as B
    fun setItemSpacing(spacing: Float): B = apply { options.lineSpacing = spacing } as B
    fun setDividerColor(color: Int): B = apply { options.dividerColor = color } as B
    fun setWheelStyle(style: WheelView.Style): B = apply { options.wheelStyle = style } as B
    fun setTextColorCenter(color: Int): B = apply { options.textColorCenter = color } as B
    fun setTextColorOut(color: Int): B = apply { options.textColorOut = color } as B
    fun setTypeface(font: Typeface?): B = apply { options.typeface = font } as B
    fun setCenterTypeface(font: Typeface?): B = apply { options.centerTypeface = font } as B
    fun setBackgroundColor(color: Int): B = apply { options.backgroundColor = color } as B

    fun setLayout(res: Int, listener: CustomListener): B = setLayoutRes(res, listener)
    fun setLineSpacing(spacing: Float): B = setItemSpacing(spacing)
    fun setTextColor(color: Int): B = setTextColorCenter(color)
    fun setStyle(style: WheelView.Style): B = setWheelStyle(style)
    fun setPrimaryTypeface(font: Typeface?): B = setTypeface(font)
    fun setSecondaryTypeface(font: Typeface?): B = setCenterTypeface(font)
}

/** Builds a date picker: year, month and day wheels over a range. */
class TimePickerBuilder(context: Context, listener: OnTimeSelectListener) : BasePickerBuilder<TimePickerBuilder>(context) {
    init {
        options.timeSelectListener = listener
    }

    /** Texts after the year, month, day, hour, minute and second. */
    fun setLabels(year: String, month: String, day: String, hours: String, mins: String, seconds: String) =
        apply { options.labels = listOf(year, month, day, hours, mins, seconds) }

    fun setRangeDate(start: Calendar?, end: Calendar?) = apply { options.startDate = start; options.endDate = end }
    fun setDate(date: Calendar?) = apply { options.date = date }

    fun setRange(start: Calendar?, end: Calendar?) = setRangeDate(start, end)
    fun setSelectedDate(date: Calendar?) = setDate(date)

    fun build() = TimePickerView(context, options)
}

/** Builds an options picker: one wheel of labels. */
class OptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener) : BasePickerBuilder<OptionsPickerBuilder>(context) {
    init {
        options.optionsSelectListener = listener
    }

    // Any picker of items takes the caller's item type (the view only consumes items).
    fun build(): OptionsPickerView<Any?> = OptionsPickerView(context, options)
}
