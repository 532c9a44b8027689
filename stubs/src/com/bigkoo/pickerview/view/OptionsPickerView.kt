// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Bigkoo's Android-PickerView), which no
// registry here serves: one wheel (pickerview_options) of the given items; dismissPicker() reports
// the index it shows.
package com.bigkoo.pickerview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bigkoo.pickerview.builder.PickerOptions
import com.talrotix.gpark.databinding.PickerviewOptionsBinding

class OptionsPickerView<in T>(context: Context, options: PickerOptions) : BasePickerView(context, options) {

    private val wheels = PickerviewOptionsBinding.inflate(LayoutInflater.from(context))

    init {
        wheels.wheelView2.visibility = View.GONE
        wheels.wheelView3.visibility = View.GONE
        style(wheels.wheelView1)
        setContent(wheels.root)
    }

    /** The first wheel's items (the library's setPicker). */
    fun setData(items: List<T>) {
        wheels.wheelView1.items = items.map { it.toString() }
    }

    fun setOptions(items: List<T>) = setData(items)

    /** Reports the shown index to the builder's listener (the library's returnData). */
    fun dismissPicker() {
        options.optionsSelectListener?.onOptionsSelect(wheels.wheelView1.currentIndex, 0, 0, rootView)
    }

    fun confirmOption() = dismissPicker()
}
