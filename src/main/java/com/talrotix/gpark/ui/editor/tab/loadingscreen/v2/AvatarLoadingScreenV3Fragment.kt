/*
 * Shows an avatar loading screen with three parts: a percentage label driven by the loading status
 * in the fragment's own view model, a pulsing image, and an Epoxy list of shimmer placeholders
 * sized to the list's measured width and height. A second, activity-scoped avatar view model
 * supplies full-mode state. That state is mapped to a boolean, deduplicated and collected in the
 * view lifecycle scope to move the root layout between its normal and full-mode states. Tapping
 * one image asks that same view model to hide the avatar. The pulse animation started in
 * onViewCreated is cleared in onDestroyView before the base implementation runs.
 */
package com.talrotix.gpark.ui.editor.tab.loadingscreen.v2

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import app.R
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.databinding.LayoutScreenAvatarLoadingScreenV3Binding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import app.core.BaseBindingFragment
import ui.editor.home.AvatarViewModel
import app.lifecycle2.collectIn
import app.lifecycle2.dp
import mgs.interactor.EditorInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.logging.Logger2 as Logger
import app.model.text.addNewModel
import app.model.text.spacer
import app.model.text.simpleController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.editor.shimmer.addShimmerIntroLine1
import app.editor.shimmer.addShimmerIntroLine2Block
import app.editor.shimmer.addShimmerIntroLine3
import app.editor.shimmer.addShimmerRow
import kotlin.math.roundToInt

class AvatarLoadingScreenV3Fragment : BaseBindingFragment<LayoutScreenAvatarLoadingScreenV3Binding>(
    R.layout.layout_screen_avatar_loading_screen_v3
) {

    /**
     * Scoped to this fragment and holds the loading status and full-body image that the onEach
     * subscriptions below observe.
     */
    private val vm: AvatarLoadingScreenV2ViewModel by fragmentViewModel()

    /**
     * Activity-scoped, so every fragment in the same activity that requests it gets the same
     * instance.
     */
    private val loadingViewModel: AvatarViewModel by activityViewModel()

    private val editorInteractor by inject<EditorInteractor>()

    fun shouldShowToolbar(): Boolean = false

    override fun getPageName(): String = ""

    /**
     * Left empty because rendering happens through the onEach subscriptions in onViewCreated
     * rather than through a full state redraw.
     */
    override fun invalidate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupShimmerController()
        binding.cardView.clipToOutline = true
        binding.imageView3.setOnClickListener {
            loadingViewModel.hideAvatar()
        }
        // Only logs the image URL; nothing in this fragment binds the image to a view.
        vm.onEach(AvatarLoadingScreenStateV2::fullBodyImg) {
            Logger.d("fullBodyImg ${it?.url}")
        }
        // Success forces the label to 100% whatever the last progress was. Error and any other
        // status leave the previous text in place.
        vm.onEach(AvatarLoadingScreenStateV2::loadingStatus) {
            when (it) {
                is AvatarLoadingStatus.Success -> {
                    setProgressText(1.0f)
                }

                is AvatarLoadingStatus.Error -> {

                }

                is AvatarLoadingStatus.Loading -> {
                    setProgressText(it.progress)
                }

                else -> {}
            }
        }
        // distinctUntilChanged stops a transition from being re-applied when other fields of the
        // avatar state change but the mode does not.
        loadingViewModel
            .getAvatarState()
            .map {
                it.isFullMode
            }
            .distinctUntilChanged()
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                applyLoadingTransition(it)
            }
        // Fades from transparent to opaque over 1000 ms, then back in reverse, repeating until
        // onDestroyView clears it.
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 1000
        alphaAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.repeatMode = Animation.REVERSE
        binding.imageView2.startAnimation(alphaAnimation)
    }

    override fun onDestroyView() {
        binding.imageView2.clearAnimation()
        super.onDestroyView()
    }

    /**
     * True selects the full-mode transition and false the normal-mode one. Each branch does
     * nothing when the layout already rests in its target state, so repeated values do not replay
     * the animation.
     */
    private suspend fun applyLoadingTransition(
        loading: Boolean,
    ) {
        if (loading) {
            if (binding.root.currentState != R.id.state_full_mode) {
                binding.root.setTransition(
                    R.id.transition_to_full_mode
                )
                delay(30)
                binding.root.transitionToEnd()
            }
        } else {
            if (binding.root.currentState != R.id.state_normal_mode) {
                binding.root.setTransition(
                    R.id.transition_to_normal_mode
                )
                delay(30)
                binding.root.transitionToEnd()
            }
        }
    }

    private fun setProgressText(progress: Float) {
        // Progress is a fraction from 0 to 1. For example, 0.456 becomes 45.6, rounds to 46 and
        // shows "46%". The doubled percent sign prints a literal percent sign.
        binding.textView2.text = String.format("%d%%", (progress * 100).roundToInt())
    }

    private fun setupShimmerController() {
        // The shimmer count depends on the list's size, so models are built immediately only when
        // the list is already laid out with a nonzero size. Otherwise building waits for a layout
        // pass.
        binding.epoxyRecyclerView.let { recycler ->
            if (
                recycler.isAttachedToWindow &&
                !recycler.isLayoutRequested &&
                recycler.width > 0 &&
                recycler.height > 0
            ) {
                val w = binding.epoxyRecyclerView.width
                val h = binding.epoxyRecyclerView.height
                binding.epoxyRecyclerView.setController(
                    simpleController {
                        buildShimmerModels(this, w, h)
                    }
                )
                binding.epoxyRecyclerView.requestModelBuild()
            } else {
                binding.epoxyRecyclerView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            if ((bottom - top) > 0 && (right - left) > 0) {
                                // Removes itself at the first nonzero layout so the controller is
                                // set only once.
                                v.removeOnLayoutChangeListener(this)
                                val w = binding.epoxyRecyclerView.width
                                val h = binding.epoxyRecyclerView.height
                                binding.epoxyRecyclerView.setController(
                                    simpleController {
                                        buildShimmerModels(this, w, h)
                                    }
                                )
                                binding.epoxyRecyclerView.requestModelBuild()
                            }
                        }
                    }
                )
            }
        }
    }

    private fun buildShimmerModels(
        controller: MetaEpoxyController,
        w: Int,
        h: Int
    ) {
        controller.spacer(
            0,
            height = dp(18)
        )
        controller.addShimmerIntroLine1(
            startMargin = dp(12)
        )
        controller.spacer(
            0,
            height = dp(24)
        )
        // Divides the width by the block width as a float and rounds half up. For a 360dp-wide
        // list, 360/68 = 5.29, plus 0.5 gives 5.79, which yields 5 blocks.
        val blockCount = (w.toFloat() / dp(68) + 0.5).toInt()
        controller.addNewModel {
            id("shimmerIntroLine2Blocks")
            // Epoxy padding in dp: 12 left, 0 top, 12 right, 0 bottom, and 14 between items.
            padding(Carousel.Padding.dp(12, 0, 12, 0, 14))
            for (i in 0 until blockCount) {
                addShimmerIntroLine2Block(
                    modelId = "shimmerIntroLine2Block$i"
                )
            }
        }
        controller.spacer(
            0,
            height = dp(22)
        )
        controller.addShimmerIntroLine3(
            startMargin = dp(12)
        )
        // Adds roughly one spacer and shimmer row per 200dp of list height. For example, a
        // 600dp-tall list gets 3 rows, each with an id unique to its index.
        for (i in 0 until (h / dp(200) + 0.5).toInt()) {
            controller.spacer(
                0,
                height = dp(12)
            )
            controller.addShimmerRow(
                dp(12),
                dp(12),
                w,
                "shimmerIem$i"
            )
        }
    }
}
