package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * An EpoxyRecyclerView for use inside another scrolling parent; see [WrapRecyclerView].
 */
open class WrapEpoxyRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    private val nestedHelper = NestedScrollHelper(this)

    /** When set, the parents decide on every drag themselves. */
    var skipIntercept = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!skipIntercept) nestedHelper.handle(ev, layoutManager?.canScrollHorizontally() == true)
        return super.dispatchTouchEvent(ev)
    }
}
