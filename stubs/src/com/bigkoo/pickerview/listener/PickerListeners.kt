// Stand-in for the listeners of com.bigkoo.pickerview (Bigkoo's Android-PickerView), which no
// registry here serves: what a picker reports back to the screen that opened it.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

/** The date the time picker's wheels show, reported when the picker returns its data. */
fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View)
}

/** The index chosen on each of the options picker's three wheels. */
fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View)
}

/** Binds a custom layout (its confirm button) once the picker has inflated it. */
fun interface CustomListener {
    fun customLayout(v: View)
}

/** Told whenever the picker closes, chosen or not; gets the picker. */
fun interface OnDismissListener {
    fun onDismiss(o: Any)
}
