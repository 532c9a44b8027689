package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A LinearLayout that shows each touch to a listener before its children get it (for example to
 * hide the keyboard when the form is tapped).
 */
class DispatchEventLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onDispatchTouchEvent: ((MotionEvent) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onDispatchTouchEvent?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
