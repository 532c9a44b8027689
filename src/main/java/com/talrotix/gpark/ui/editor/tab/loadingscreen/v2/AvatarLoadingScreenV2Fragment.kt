/*
 * Shows the avatar loading screen: a full-body image, a percentage progress label, a shimmer
 * placeholder list and an animated switch between two layout states. The fragment's own view model
 * supplies the image and the loading status through per-property subscriptions. The view model
 * shared with the parent fragment supplies the full-mode flag that picks the layout state, and it
 * handles reload taps. The shimmer list is built only after the recycler view has a measured size,
 * because the counts of blocks and rows come from its width and height.
 */
package com.talrotix.gpark.ui.editor.tab.loadingscreen.v2

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import ui.editor.home.AvatarViewModel
import app.core.BaseBindingFragment
import app.editor.shimmer.addShimmerIntroLine1
import app.editor.shimmer.addShimmerIntroLine2Block
import app.editor.shimmer.addShimmerIntroLine3
import app.editor.shimmer.addShimmerRow
import app.lifecycle2.collectIn
import app.lifecycle2.dp
import app.logging.Logger2
import app.model.text.addNewModel
import app.model.text.simpleController
import app.model.text.spacer
import app.navigation.Navigator
import app.data.base.ResourceUtils
import com.airbnb.epoxy.Carousel
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.databinding.LayoutScreenAvatarLoadingScreenV2Binding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.feedback.AnalyticsTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mgs.interactor.EditorInteractor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class AvatarLoadingScreenV2Fragment : BaseBindingFragment<LayoutScreenAvatarLoadingScreenV2Binding>(R.layout.layout_screen_avatar_loading_screen_v2) {

    private val vm by fragmentViewModel(AvatarLoadingScreenV2ViewModel::class)
    /**
     * Scoped to the parent fragment, so this screen and its parent share one instance;
     * requireParentFragment throws if the fragment is not hosted in another fragment.
     */
    private val avatarViewModel by viewModel<AvatarViewModel>(ownerProducer = { requireParentFragment() })

    private val editorInteractor: EditorInteractor by inject()


    fun showLoading() = false

    override fun invalidate() {
    }


    override fun getPageName(): String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCarousel()

        binding.linearLayout.setOnClickListener { onRoleViewClick(it) }

        binding.frameLayout.clipToOutline = true

        binding.imageView2.setOnClickListener { onReloadClick(it) }

        // Runs on each change of the image; a null image still reaches Glide as a null url.
        vm.onEach(AvatarLoadingScreenStateV2::fullBodyImg) {
            Logger2.log("fullBodyImg ${it?.url}")
           Glide.with(this)
                .load(it?.url)
                .into(binding.imageView1)
        }

        // Success forces the label to 100%, while Error and null keep whatever percentage was last
        // shown.
        vm.onEach(AvatarLoadingScreenStateV2::loadingStatus) {
            when (it) {
                is AvatarLoadingStatus.Loading -> setProgress(it.progress)
                is AvatarLoadingStatus.Success -> setProgress(1f)
                is AvatarLoadingStatus.Error -> Unit
                null -> Unit
            }
        }

        // distinctUntilChanged makes only flips of full mode start a transition, and collection
        // follows the view lifecycle rather than the fragment's.
        avatarViewModel.getAvatarState().map { it.isFullMode }.distinctUntilChanged().collectIn(viewLifecycleOwner.lifecycleScope) { fullMode ->
            val transition = if (fullMode) {
                R.id.endTransition
            } else {
                R.id.startTransition
            }

            val state = if (fullMode) {
                R.id.end
            } else {
                R.id.start
            }

            // Skipped when the layout already rests in the target state; otherwise the chosen
            // transition is set and then played to its end.
            if (binding.root.currentState != state) {
                binding.root.setTransition(transition)
                // waiting for transition setup
                delay(30)
                binding.root.transitionToEnd()
            }
        }
    }

    private fun setProgress(progress: Float) {
        // Rounds to whole percent, for example 0.456 becomes 46 and shows "46%".
        binding.textView2.text = String.format("%d%%", (progress * 100).roundToInt())
    }

    private fun setupCarousel() {
        // The shimmer layout depends on the list size, so build it only once the view has been measured
        if (ViewCompat.isLaidOut(binding.epoxyRecyclerView) && !binding.epoxyRecyclerView.isLayoutRequested && binding.epoxyRecyclerView.width > 0 && binding.epoxyRecyclerView.height > 0) {
            val width = binding.epoxyRecyclerView.width
            val height = binding.epoxyRecyclerView.height
            binding.epoxyRecyclerView.setController(simpleController {
                buildShimmer(width, height)
            })
            binding.epoxyRecyclerView.requestModelBuild()
        } else {
            binding.epoxyRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Waits for a non-zero size, then removes itself so the controller is set only
                    // once even if later layouts happen.
                    if (right - left > 0 && bottom - top > 0) {
                        v.removeOnLayoutChangeListener(this)
                        val width = binding.epoxyRecyclerView.width
                        val height = binding.epoxyRecyclerView.height
                        binding.epoxyRecyclerView.setController(simpleController {
                            buildShimmer(width, height)
                        })
                        binding.epoxyRecyclerView.requestModelBuild()
                    }
                }
            })
        }
    }

    private fun MetaEpoxyController.buildShimmer(width: Int, height: Int) {
        spacer(0, 18.dp)
        addShimmerIntroLine1(12.dp)
        spacer(0, 24.dp)
        run carousel@{
            // Float division rounded to nearest, e.g. 1080px wide with 68.dp = 204px gives 5.29 +
            // 0.5, so 5 blocks.
            val y = width.toFloat() / 68.dp + 0.5
            val size = y.toInt()
            addNewModel {
                id("shimmerIntroLine2Blocks")
                padding(
                    Carousel.Padding.dp(
                        12, 0, 12, 0, 14
                    )
                )
                repeat(size) {
                    // The index suffix gives each block a distinct model id.
                    addShimmerIntroLine2Block("shimmerIntroLine2Block$it")
                }
            }
        }
        spacer(0, 22.dp)
        addShimmerIntroLine3(12.dp)
        run carousel@{
            // height / 200.dp is integer division done before adding 0.5, e.g. 1900px with 200.dp
            // = 600px gives 3 + 0.5, so 3 rows.
            val y = height / 200.dp + 0.5
            val size = y.toInt()
            repeat(size) {
                spacer(0, 12.dp)
                addShimmerRow(12.dp, 12.dp, width, "shimmerIem$it")
            }
        }
    }

    private fun onReloadClick(view: View) {
        avatarViewModel.refresh()
    }

    private fun onRoleViewClick(view: View) {
        // gameId is null when the config has no value yet or has no role-view game id, and it is
        // passed on to the navigator as null.
        val gameId = editorInteractor
            .gameConfigLive.value
            ?.let { ResourceUtils.data(it) }?.roleViewGameId

        Navigator.navigateTo(
            this,
            gameId,
            "4",
            AnalyticsTracker.get().currentSource,
            full = false,
            queryDeepLink = false,
            extras = null
        )
    }
}
