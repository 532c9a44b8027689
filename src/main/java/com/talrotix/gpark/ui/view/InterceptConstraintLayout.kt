package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.graphics.Rect
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.KeyboardUtils

/**
 * A ConstraintLayout that can take all touches from its children (needIntercept), for example to
 * make a whole card one tap target.
 */
open class InterceptConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var needIntercept: Boolean = false

    private var touchOutside: ((Rect, Int, Int) -> Boolean)? = null
    private val rect = Rect()

    /** A touch that the listener finds outside every input view takes the keyboard down. */
    fun setInterceptListener(owner: LifecycleOwner, listener: (Rect, Int, Int) -> Boolean) {
        touchOutside = listener
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) { touchOutside = null }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN &&
            touchOutside?.invoke(rect, ev.rawX.toInt(), ev.rawY.toInt()) == true
        ) {
            KeyboardUtils.hideKeyboard(findFocus())
        }
        return needIntercept || super.onInterceptTouchEvent(ev)
    }
}
