package com.talrotix.gpark.ui.view.coordinatorlayout

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The behaviour of the sheet in a [BottomSheetCoordinatorLayout]: a bottom sheet whose drag the
 * screen switches off ([setIntercept]) while the list inside the sheet takes the touches.
 */
class BottomSheetCoordinatorBehavior<V : View> : BottomSheetBehavior<V>() {
    private var intercept = true

    fun setIntercept(intercept: Boolean) {
        this.intercept = intercept
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        intercept && super.onInterceptTouchEvent(parent, child, event)

    companion object {
        /** The behaviour of the sheet (the first child) of [layout]; given to the sheet on first use. */
        fun from(layout: BottomSheetCoordinatorLayout): BottomSheetCoordinatorBehavior<View> {
            val params = layout.getChildAt(0).layoutParams as CoordinatorLayout.LayoutParams
            @Suppress("UNCHECKED_CAST")
            return params.behavior as? BottomSheetCoordinatorBehavior<View>
                ?: BottomSheetCoordinatorBehavior<View>().also { params.behavior = it }
        }
    }
}
