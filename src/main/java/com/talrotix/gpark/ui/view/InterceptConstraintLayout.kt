package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that can take all touches from its children (needIntercept), for example to
 * make a whole card one tap target.
 */
open class InterceptConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var needIntercept: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        needIntercept || super.onInterceptTouchEvent(ev)
}
