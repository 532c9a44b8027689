package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView for use inside another scrolling parent: while it can scroll in the direction
 * of its layout, it keeps the parent from taking the gesture.
 */
open class WrapRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val nestedHelper = NestedScrollHelper(this)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        nestedHelper.handle(ev, layoutManager?.canScrollHorizontally() == true)
        return super.dispatchTouchEvent(ev)
    }
}
