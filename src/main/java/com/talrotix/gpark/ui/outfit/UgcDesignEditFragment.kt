/*
 * Edits the title and description of a design. The fields are prefilled from the arguments, the
 * cover is loaded into an image view, and the save button checks both fields before it calls
 * vm.save. The view model's editResult async drives the UI: it hides the button while loading,
 * shows it again on failure, and on success sets saved so that handleBack leaves without the
 * discard dialog. Back presses from the system and from the title bar both go through handleBack,
 * and onDestroy sends the view model's title and desc back as a fragment result.
 */
package com.talrotix.gpark.ui.outfit

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.core.BaseBindingFragment
import app.lifecycle2.setOnAntiViolenceClickListener
import app.lifecycle2.dp
import app.lifecycle2.navigateUp
import app.lifecycle2.screenWidth
import app.lifecycle2.setMarginTop
import app.lifecycle2.setVisibleFade
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.lifecycle2.sp
import app.resources.DimenResIds
import app.resources.MainResourceIds
import app.resources.ResourceIds
import app.util2.KeyboardUtils
import app.util2.StatusBarUtils
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.FragmentUgcDesignEditBinding
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.R

class UgcDesignEditFragment : BaseBindingFragment<FragmentUgcDesignEditBinding>(R.layout.fragment_ugc_design_edit) {
    private val vm: UgcDesignEditViewModel by fragmentViewModel()

    private val args: UgcDesignEditFragmentArgs by args()

    /**
     * Becomes true only after a successful save, and from then on handleBack skips the
     * confirmation.
     */
    private var saved = false

    private var prefillPending = true

    /**
     * When nothing is saved, a confirm dialog is shown, and only result 1 (the discard button)
     * leaves the screen; cancelling stays on the screen.
     */
    private fun handleBack() {
        if (saved) {
            navigateUp()
        } else {
            ConfirmDialog.ConfirmDialogBuilder(this)
                .setTitle(getString(ResourceIds.discard_title))
                .setMessage(getString(ResourceIds.discard_message), bottomOffset = dp(10))
                .setCancelText(getString(ResourceIds.cancel))
                .setConfirmText(getString(ResourceIds.discard))
                .setCancelable(true)
                .setOnResult {
                    if (it == 1) navigateUp()
                }
                .show()
        }
    }

    /**
     * The screen is updated by the onAsync callbacks, so a state change does nothing here.
     */
    override fun invalidate() {return}

    /**
     * This runs on every destroy, whether or not a save succeeded, and sends the view model's
     * snapshot rather than the current text of the inputs.
     */
    override fun onDestroy() {
        val state = vm.snapshotState()
        setFragmentResult(
            "UgcDesignEditFragment", bundleOf(
                "title" to state.title,
                "desc" to state.desc
            )
        )
        super.onDestroy()
    }

    override fun onPause() {
        KeyboardUtils.hideKeyboard(binding.root)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.track(AnalyticsEvents.EVENT_DEVICE_NOTIFICATION_STATE)

        if (prefillPending) {
            // editText2 holds the title and editText1 the description, matching the checks in the
            // save listener.
            binding.editText2.setText(args.title)
            binding.editText1.setText(args.desc)
        }

        Glide.with(this).load(args.cover).into(binding.imageView)

        // Example: with screenWidth 1080 px and dp(1) = 3 px, this is 1080 - 468 + 120 = 732.
        val titleBarHeight = screenWidth - dp(156) + dp(40)
        val bottomBarHeight = resources.getDimensionPixelSize(DimenResIds.dimenBottomBar)
        // Example: with heightPixels 2400, titleBarHeight 732, 24.sp giving 72, and a 168 px
        // bottom bar, this is 2400 - 732 - 192 - 168 = 1308.
        val keyboardHeight = resources.displayMetrics.heightPixels - titleBarHeight - (24.sp + dp(40)) - bottomBarHeight
        binding.editText1.maxHeight = keyboardHeight
        binding.editText1.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintMaxHeight = keyboardHeight
        }

        // The margin is applied now if a real layout already exists; otherwise it waits for the
        // first layout with a non-zero size.
        if (binding.rootLayout.isLaidOut && !binding.rootLayout.isLayoutRequested
            && binding.rootLayout.width > 0 && binding.rootLayout.height > 0
        ) {
            // Using the larger of the root's top padding and the status bar height keeps the
            // divider below the status bar.
            binding.divider.setMarginTop(binding.rootLayout.paddingTop.coerceAtLeast(StatusBarUtils.getStatusBarHeight(requireContext())))
        } else {
            binding.rootLayout.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        if (right - left > 0 && bottom - top > 0) {
                            // The listener is removed on the first sized layout, so the margin is
                            // set only once.
                            view.removeOnLayoutChangeListener(this)
                            binding.divider.setMarginTop(view.paddingTop.coerceAtLeast(StatusBarUtils.getStatusBarHeight(requireContext())))
                        }
                    }
                }
            )
        }

        // Tied to viewLifecycleOwner, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBack()
        }
        binding.titleBarLayout.setOnBackClickedListener { handleBack() }

        binding.metaText.setOnAntiViolenceClickListener {
            val titleText = binding.editText2.text?.toString() ?: ""
            val desc = binding.editText1.text?.toString() ?: ""
            // The title is checked first, so when both fields are blank only the title message is
            // shown; text made only of whitespace counts as blank.
            if (titleText.isBlank()) {
                showToastText(getString(ResourceIds.field_empty_format, getString(ResourceIds.label_title)))
                return@setOnAntiViolenceClickListener
            }
            if (desc.isBlank()) {
                showToastText(getString(ResourceIds.field_empty_format, getString(ResourceIds.label_desc)))
                return@setOnAntiViolenceClickListener
            }
            vm.save(titleText, desc)
        }

        vm.onAsync(
            UgcDesignEditState::editResult,
            onSuccess = {
                saved = true
                EventTracker.trackPairs(AnalyticsEvents.ADD_POST_SHOW, "result" to "0")
                showToastResId(ResourceIds.save_success)
                handleBack()
            },
            onFailure = { e, _ ->
                EventTracker.trackPairs(AnalyticsEvents.ADD_POST_SHOW, "result" to "1")
                binding.metaText.setVisibleFade(true)
            },
            onLoading = {
                binding.metaText.setVisibleFade(false)
            }
        )
        // Failures also raise an error toast, on top of the onFailure handling above.
        vm.registerAsyncErrorToast(UgcDesignEditState::editResult)
    }

    override fun getFragmentName(): String = "fragment_ugc_design_edit"

    companion object
}
