package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A CoordinatorLayout that shows each touch to a listener before its children get it.
 */
class CallbackCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    var onDispatchTouchEvent: ((MotionEvent) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onDispatchTouchEvent?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
