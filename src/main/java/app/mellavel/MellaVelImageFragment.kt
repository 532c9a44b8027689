/*
 * Hosts an image crop screen backed by a Mavericks view model. The crop view is filled once the
 * view model's origin bitmap arrives. A debounced tap sends either the cropped bitmap or the input
 * path to processClip. The async result then drives a loading overlay and, on success, hands the
 * result to the host activity and finishes. Back handling reads the same result state, so a
 * running save is cancelled instead of leaving the screen.
 */
package app.mellavel

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentMellaVelImageBinding
import com.talrotix.gpark.ui.plot.chooseimage.PlotChooseImageActivity
import com.talrotix.gpark.ui.plot.chooseimage.MellaVelImageFragmentArgs
import com.talrotix.gpark.ui.plot.chooseimage.MellaVelImageModelState
import com.talrotix.gpark.ui.plot.chooseimage.MellaVelImageViewModel
import app.core.BaseBindingFragment
import app.lifecycle2.bindBackPressCallback
import app.lifecycle2.setOnSingleClick as setDebouncedClickListener
import app.lifecycle2.setVisible
import app.util2.DensityUtil

class MellaVelImageFragment : BaseBindingFragment<FragmentMellaVelImageBinding>(R.layout.fragment_plot_clip_image) {

    private val args: MellaVelImageFragmentArgs by args()

    private val viewModel: MellaVelImageViewModel by fragmentViewModel()

    /**
     * Enabled from creation and bound to viewLifecycleOwner below, so it takes every system back
     * press while the view exists.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            withState(viewModel) {
                // While a save is running, back cancels it instead of leaving the page
                if (it.result is Loading<*>) {
                    viewModel.cancelProcess()
                } else {
                    cancelSelection()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindBackPressCallback(viewLifecycleOwner, backCallback)

        bindListeners()

        viewModel.registerAsyncErrorToast(MellaVelImageModelState::result)

        // Null bitmaps are skipped. The third argument is the inverse of args.useClip, so
        // useClip=true passes false.
        viewModel.onEach(MellaVelImageModelState::originBitmap) {
            it ?: return@onEach
            binding.cropImageView.setImage(
                args.ratioWidth,
                args.ratioHeight,
                !args.useClip,
                it,
                DensityUtil.density(requireContext())
            )
        }

        // Content and overlay are visible only while Loading. Failure hides them, and the toast
        // registered above reports the error.
        viewModel.onAsync(
            MellaVelImageModelState::result,
            onFailure = { _, _ ->
                setVisible(binding.contentLayout, binding.overlayView, visible = false)
            },
            onLoading = {
                setVisible(binding.contentLayout, binding.overlayView, visible = true)
            },
            onSuccess = {
                setVisible(binding.contentLayout, binding.overlayView, visible = false)
                (requireActivity() as? PlotChooseImageActivity)?.finishWithResult(it, "", 200)
                requireActivity().finish()
            }
        )
    }

    private fun bindListeners() {
        // Title-bar back goes straight to cancelSelection, without the Loading check the system
        // back callback makes.
        binding.titleBar.setOnBackClickedListener { view ->
            cancelSelection()
        }
        binding.metaTextView.setDebouncedClickListener {
            val bitmap = binding.cropImageView.getImageBitmap()
            // Without a cropped bitmap, fall back to the original input path
            if (bitmap == null) {
                viewModel.processClip(args.inputPath, "pj_custom_bgimg", true)
            } else {
                viewModel.processClip(bitmap, "pj_custom_bgimg", true)
            }
        }
    }

    /**
     * Reports a null result with "user cancelled" and code 2003 only when the host is a
     * PlotChooseImageActivity, then finishes the activity whatever its type.
     */
    private fun cancelSelection() {
        (requireActivity() as? PlotChooseImageActivity)?.finishWithResult(
            null,
            "user cancelled",
            2003
        )
        requireActivity().finish()
    }

    /**
     * No state-driven redraw happens here; the UI changes only through the onEach and onAsync
     * subscriptions.
     */
    override fun invalidate() = Unit

    override fun getPageName(): String = "plot_clip_image"

    override fun onDestroyView() {
        // Released before super.onDestroyView so the binding is still reachable.
        binding.cropImageView.release()
        super.onDestroyView()
    }
}
