package com.talrotix.gpark.ui.view.coordinatorlayout

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner

/** The coordinator of a half-screen bottom sheet; it knows the lifecycle of the screen it is on. */
class BottomSheetCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {
    var lifecycleOwner: LifecycleOwner? = null
        private set

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }
}
