package com.talrotix.gpark.ui.view.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh container.
 */
open class MetaRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /** True while neither refreshing nor being pulled. */
    val isIdle: Boolean
        get() = !isRefreshing && !isPulling

    private var isPulling = false

    fun isRefreshingState(): Boolean = isRefreshing

    override fun onStartNestedScroll(child: android.view.View, target: android.view.View, nestedScrollAxes: Int): Boolean {
        return super.onStartNestedScroll(child, target, nestedScrollAxes).also { isPulling = it }
    }

    override fun onStopNestedScroll(target: android.view.View) {
        isPulling = false
        super.onStopNestedScroll(target)
    }
}
