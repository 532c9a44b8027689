/*
 * Runs the startup screen where the user picks an avatar from a four-column grid and confirms it.
 * The view model's state holds the list of available avatars and a pair whose second entry is the
 * current selection. Tapping a grid item sends the choice to the view model. Selection changes
 * come back through onEach, which slides two full-width preview images past each other and loads
 * the new whole-body image. The confirm button stays hidden until the avatar list loads;
 * confirming either opens profile editing or hands the selection to the startup router.
 */
package com.talrotix.gpark.ui.account.startup

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import avatar.AvatarClickListener
import avatar.avatarItem
import editor2.BaseAvatarFragment
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.GenericTransitionOptions
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import app.lifecycle2.bindDestroy
import app.lifecycle2.dp
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnAntiViolenceClickListener
import app.lifecycle2.setVisibleOrGone
import app.lifecycle2.setWidth
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.databinding.FragmentCreateAvatarBinding
import app.model.text.simpleControllerWithTwoProps
import app.util2.DensityUtil
import com.talrotix.gpark.R
import router.StartupRouter

/**
 * The view model drives everything; invalidate is left empty because all rendering is subscribed
 * explicitly in onViewCreated.
 */
class CreateAvatarFragment : BaseAvatarFragment<FragmentCreateAvatarBinding>(R.layout.fragment_create_avatar) {

    private val viewModel: CreateAvatarViewModel by fragmentViewModel()

    private var switchAnimator: ValueAnimator? = null
    /**
     * The previews are as wide as the screen but never narrower than dp(375), so the slide covers
     * exactly one preview width.
     */
    private val previewWidth =
        DensityUtil.getScreenWidth().coerceAtLeast(dp(375))
    private val slideDistance = previewWidth.toFloat()

    /**
     * Remembers the image URL already shown, so repeated state emissions with the same URL do not
     * restart the slide.
     */
    private var currentImageUrl: String? = null

    private val args: CreateAvatarFragmentArgs by args()

    private val selectionListener = object : AvatarClickListener {
        override fun onAvatarClick(info: DefaultRoleInfo) {
            viewModel.selectAvatar(info)
        }
    }

    /**
     * Built lazily, so the first use in onCreate builds it from the view model before any view
     * exists.
     */
    private val controller by lazy { buildController() }

    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the grid controller's saved state before the view and RecyclerView are created.
        controller.onRestoreInstanceState(savedInstanceState)
        // joins when in the build: the page's loading view (BaseAvatarFragment has no loadingController, the first-commit binding no loading view)
        // loadingController.setLoading(false)
    }

    override fun onDestroyView() {
        // Clears the remembered URL so a recreated view loads its preview again, and stops any
        // running slide that would still move the old views.
        currentImageUrl = null
        switchAnimator?.cancel()
        switchAnimator = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this)
            .load("https://static.example/test1010/ORykG6k0A4oM1700205186463.png")
            .dontAnimate()
            .into(binding.ivBackground)

        // The left preview starts on screen and the right one waits one slide distance to the
        // right.
        binding.ivPreviewLeft.translationX = 0f
        binding.ivPreviewRight.translationX = slideDistance

        binding.ivPreviewLeft.setWidth(previewWidth)
        binding.ivPreviewRight.setWidth(previewWidth)

        binding.btnConfirm.setVisibleOrGone(false)
        // The back arrow keeps its space but is hidden when the arguments say no back is offered.
        binding.ivBack.visibility = if (!args.showBack) View.INVISIBLE else View.VISIBLE
        binding.ivBack.setOnBackAntiViolenceClickedListener { exitScreen() }
        binding.btnConfirm.setOnAntiViolenceClickListener {
            // When the account is already ready the button only opens profile editing; otherwise
            // it needs a selected avatar and does nothing without one.
            if (viewModel.isAccountReady()) {
                ChatSettingNavigator.openEditProfile(this)
            } else {
                val selectedItem = withState(viewModel) { it.avatar?.second } ?: return@setOnAntiViolenceClickListener
                EventTracker.trackPairs(
                    AnalyticsEvents.CREATE_AVATAR_NEXT_CLICK,
                    "avatar_choose" to selectedItem.id
                )
                StartupRouter.confirmAvatar(this, selectedItem)
            }
        }
        binding.rvAvatars.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvAvatars.setController(controller)

        var isFirstLoad = true
        // Only the second entry's whole-body image is compared against currentImageUrl, so a new
        // pair with the same image is skipped.
        viewModel.onEach(CreateAvatarState::avatar) {
            it ?: return@onEach
            val url = it.second.wholeBodyImage
            if (currentImageUrl == url) return@onEach
            currentImageUrl = url
            // The preview currently on screen slides out while the other one slides in with the new image
            val isLeftShown =
                binding.ivPreviewLeft.translationX >= 0 && binding.ivPreviewLeft.translationX < slideDistance
            // The named pairs are swapped: "new" is the preview now on screen (it slides out) and
            // "old" is the off-screen one that receives the new image.
            val (new, old) = if (isLeftShown) {
                binding.ivPreviewLeft to binding.ivPreviewRight
            } else {
                binding.ivPreviewRight to binding.ivPreviewLeft
            }
            val target: ImageView
            // There is no slide on the first emission or when both entries of the pair share the
            // same image; in that case the on-screen preview is simply reloaded.
            if (it.first.wholeBodyImage != it.second.wholeBodyImage && !isFirstLoad) {
                // Ending an unfinished slide snaps both previews to their final positions before
                // the next slide begins.
                switchAnimator?.end()
                old.translationX = slideDistance
                ValueAnimator.ofFloat(slideDistance, 0f).apply {
                    addUpdateListener { anim ->
                        if (this@CreateAvatarFragment.view == null) return@addUpdateListener
                        val value = anim.animatedValue as Float
                        // With a width of 1080, the value runs from 1080 to 0, so the shown
                        // preview moves from 0 to -1080 while the other moves from 1080 to 0. On
                        // the next switch the left sits at -1080 and counts as hidden.
                        new.translationX = value - previewWidth
                        old.translationX = value
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Lets the next selection skip ending a slide that has already
                            // finished.
                            this@CreateAvatarFragment.switchAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    interpolator = AccelerateInterpolator()
                    bindDestroy(viewLifecycleOwner)
                    start()
                    // Stored only after start, because the end() call above may already have reset
                    // the field through onAnimationEnd.
                    switchAnimator = this@apply
                }
                target = old
            } else {
                isFirstLoad = false
                target = new
            }
            Glide.with(this)
                .load(url)
                .transition(GenericTransitionOptions.withNoTransition())
                // joins when in the build: ImageTransformation (in no copy; what its scale = 2 does is found nowhere)
                // .transform(ImageTransformation(scale = 2))
                .into(target)
        }
        // Once the avatar list loads successfully, each whole-body image is preloaded so later
        // slides show quickly, and only then can the user confirm.
        viewModel.onAsync(CreateAvatarState::availableAvatars) {
            it.forEach { info ->
                Glide.with(this)
                    .load(info.wholeBodyImage)
                    .preload()
            }
            binding.btnConfirm.setVisibleOrGone(true)
        }
    }

    override fun getPageName() = "startup_create_avatar"

    override fun onBackIntercepted() {
        // Without a back option, the back press returns here without navigating away.
        if (!args.showBack) {
            val activity = activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // joins when in the build: the page host (pageHost is in no copy; what its onLeave does is found nowhere)
                // pageHost.onLeave()
            }
            return
        }
        exitScreen()
    }

    /**
     * Draws one grid item per loaded avatar, marking an item as selected when its id matches the
     * selection's id. It draws nothing while the list is loading or has failed.
     */
    private fun buildController(): MetaEpoxyController {
        return simpleControllerWithTwoProps(viewModel, CreateAvatarState::avatar, CreateAvatarState::availableAvatars) { item, availableAvatars ->
            when (availableAvatars) {
                is Success -> {
                    availableAvatars().forEach { avatar ->
                        avatarItem(
                            avatar,
                            avatar.id == item?.second?.id,
                            selectionListener
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Called by both the back arrow and an allowed back press.
     */
    fun exitScreen() {
        // joins when in the build: the page host (pageHost is in no copy; what its onLeave does is found nowhere)
        // pageHost.onLeave()
        navigateUp()
    }

}
