/*
 * Shows a short-lived guide popup below an anchor view inside a fragment. Only one popup is kept
 * in popup: each show first dismisses the previous one. The view lifecycle's ON_STOP or a
 * three-second timer also dismisses it.
 */
package app.ui.postrule

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.lifecycle2.dp
import app.resources.R
import app.util2.CustomPopup
import com.talrotix.gpark.databinding.ViewVideoPublishGuideBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPublishGuideHelper(
    private val fragment: Fragment
) {

    private var popup: CustomPopup? = null

    init {
        // viewLifecycleOwner throws when the fragment has no view, so the helper must be created
        // while the view exists.
        fragment.viewLifecycleOwner
            .lifecycle
            .addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP) {
                    dismiss()
                }
            })
    }

    private fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    fun show(anchorView: View) {
        dismiss()

        val spec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )

        // An anchor that is not yet laid out is measured unconstrained to get a width.
        val width = if (anchorView.measuredWidth > 0) {
            anchorView.measuredWidth
        } else {
            anchorView.measure(spec, spec)
            anchorView.measuredWidth
        }

        val popupBinding = ViewVideoPublishGuideBinding.inflate(
            fragment.layoutInflater
        )

        popupBinding.root.measure(spec, spec)

        val popup = CustomPopup.Builder(fragment.requireContext())
            .setContentView(popupBinding.root)
            .setTouchable(false)
            .setOutsideTouchable(true)
            .setAnimationStyle(R.style.PopupDropDownAnim)
            .build()

        (anchorView.context as? Activity)?.let {
            if (it.isFinishing || it.isDestroyed) {
                // Returns before popup is stored, so a later dismiss has nothing to close.
                return
            }
        }

        // Aligns the popup's right edge with the anchor's, inset by 8dp
        runCatching {
            // For a 100px anchor, a 300px guide and dp(8) = 16, x is 100 - 300 - 16 = -216.
            popup.showAsDropDownOffset(
                anchorView,
                -popupBinding.root.measuredWidth +
                        width - dp(8),
                dp(-8)
            )
        }

        this.popup = popup

        // Hides the guide automatically after three seconds
        fragment.lifecycleScope.launch {
            delay(3000L)
            // The identity check stops an older timer from closing a popup that a later show put
            // up.
            if (this@VideoPublishGuideHelper.popup === popup) {
                dismiss()
            }
        }
    }
}
