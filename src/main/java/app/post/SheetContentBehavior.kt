package app.post

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talrotix.gpark.ui.view.InterceptConstraintLayout

/**
 * Lets a bottom sheet's content take its children's touches while the sheet is dragged or settling,
 * so a list inside does not scroll with the sheet; the callback lives as long as [owner].
 */
fun InterceptConstraintLayout.observeBehavior(owner: LifecycleOwner, behavior: () -> BottomSheetBehavior<*>?) {
    val sheet = behavior() ?: return
    val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            needIntercept = newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    sheet.addBottomSheetCallback(callback)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = sheet.removeBottomSheetCallback(callback)
    })
}
