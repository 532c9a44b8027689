/*
 * Runs a two-choice avatar picker in the startup flow. Taps on two option images send an index to
 * the view model, and each change of the state's avatar field restyles three views per option: the
 * chosen set grows, fades in and slides into place, while the other set shrinks, fades and lifts.
 * The slide distance is scaled to the avatar layout's measured height, so the animation
 * subscription starts only once that layout has a nonzero size. The confirm button opens profile
 * editing or passes the chosen role to name entry. Back presses navigate up or exit by double
 * back, depending on showBack.
 */
package com.talrotix.gpark.ui.account.startup

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.lifecycle2.DimenUtils
import app.lifecycle2.navigateUp
import app.lifecycle2.setSafeOnClickListener
import app.lifecycle2.setVisibleAnimated
import app.navigation.AccountNavActions
import app.navigation.ChatSettingNavigator
import app.util2.DoubleBackExit
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.databinding.FragmentStartupCreateAvatarV2Binding
import editor2.BaseAvatarFragment
import org.koin.android.ext.android.inject
import res.R
import androidx.core.view.ViewCompat

class CreateAvatarV2Fragment : BaseAvatarFragment<FragmentStartupCreateAvatarV2Binding>(R.layout.fragment_startup_create_avatar_v2) {
    private val viewModel: CreateAvatarV2ViewModel by fragmentViewModel()
    private val args: CreateAvatarFragmentArgs by args()

    /**
     * Mutable: scaled once per view by the first usable layout height. Negative, so hidden slide views sit
     * above their resting spot.
     */
    private var hiddenOffset = -DimenUtils.dp(52.5f).toFloat()
    /**
     * Layout height in pixels at which the slide offset is used unscaled. Shorter layouts shrink
     * the offset, and taller ones keep it as it is.
     */
    private val expandedHeight = DimenUtils.px(420)

    override fun getPageName(): String = "startup_create_avatar"

    /**
     * Left empty because rendering is driven by the onEach subscription set up in onViewCreated.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backCallback.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start from the unscaled offset, since the view can be recreated while this instance lives.
        hiddenOffset = -DimenUtils.dp(52.5f).toFloat()

        // Hidden until a selection arrives, and startAvatarAnimation shows it again for either
        // option.
        binding.confirmText.setVisibleAnimated(false)
        binding.titleBar.isInvisible = !args.showBack
        binding.titleBar.setOnBackAntiViolenceClickedListener {
            navigateNext()
        }

        // optionImage2 selects index 0 and optionImage1 selects index 1, and startAvatarAnimation
        // pairs each index with the same image.
        binding.optionImage2.setSafeOnClickListener(200) {
            viewModel.selectIndex(0)
        }

        binding.optionImage1.setSafeOnClickListener(200) {
            viewModel.selectIndex(1)
        }

        binding.confirmText.setSafeOnClickListener(200) {
            // When the avatar is ready, the tap goes straight to profile editing. Otherwise a
            // default role is needed, and the tap is dropped if getDefaultRoles returns null.
            if (viewModel.isAvatarReady()) {
                ChatSettingNavigator.openEditProfile(this)
            } else {
                val roles = viewModel.getDefaultRoles() ?: return@setSafeOnClickListener
                val (gender, role, avatarIndex) = roles
                // A first element of 0 is reported as male, and any other value as female.
                EventTracker.trackPairs(AnalyticsEvents.C_TAB_CLICK, "avatar_choose" to if (gender == 0) "male" else "female")
                AccountNavActions.toEnterName(this, role, avatarIndex)
            }
        }

        val avatarLayout = binding.avatarLayout
        // Fast path for a layout that already has a valid size, so the offset can be scaled now.
        // Otherwise the code waits for the first layout with nonzero width and height.
        if (ViewCompat.isAttachedToWindow(avatarLayout) && !avatarLayout.isLayoutRequested && avatarLayout.width > 0 && avatarLayout.height > 0) {
            // Shrink the slide offset proportionally on short screens
            if (avatarLayout.height < expandedHeight) {
                // For example, a 336 px layout gives a scale of 336 / 420 = 0.8, so hidden views
                // sit at 80% of the unscaled offset.
                val scale = avatarLayout.height.toFloat() / expandedHeight.toFloat()
                hiddenOffset *= scale
            }
            // Both slide views start lifted, and they stay that way while avatar is -1 because
            // startAvatarAnimation then matches no branch.
            binding.optionImage5.translationY = hiddenOffset
            binding.optionImage6.translationY = hiddenOffset
            var isFirstAnimation = true

            // Runs on each avatar change. The first emission is applied without animation so a
            // restored selection appears in place, and later ones animate.
            viewModel.onEach(CreateAvatarV2State::avatar) { avatar ->
                startAvatarAnimation(avatar, isFirstAnimation)
                isFirstAnimation = false
            }
        } else {
            avatarLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if (bottom - top > 0 && right - left > 0) {
                        // Removed on the first usable layout, so the offset is scaled and the
                        // subscription registered only once per view.
                        v.removeOnLayoutChangeListener(this)
                        if (v.height < expandedHeight) {
                            val scale = v.height.toFloat() / expandedHeight.toFloat()
                            hiddenOffset *= scale
                        }
                        binding.optionImage5.translationY = hiddenOffset
                        binding.optionImage6.translationY = hiddenOffset

                        var isFirstAnimation = true
                        viewModel.onEach(CreateAvatarV2State::avatar) { avatar ->
                            startAvatarAnimation(avatar, isFirstAnimation)
                            isFirstAnimation = false
                        }
                    }
                }
            })
        }
    }

    // Highlights the selected option and fades out the other one; the first run applies instantly
    private fun startAvatarAnimation(avatar: Int, instant: Boolean) {
        // Each option owns a scaled view, a faded view and a slid view. Values other than 0 and 1
        // leave every view unchanged.
        when (avatar) {
            0 -> {
                animateViews(binding.optionImage2, binding.optionImage4, binding.optionImage5, instant)
                animateOut(binding.optionImage1, binding.optionImage3, binding.optionImage6)
                binding.confirmText.setVisibleAnimated(true)
            }

            1 -> {
                animateViews(binding.optionImage1, binding.optionImage3, binding.optionImage6, instant)
                animateOut(binding.optionImage2, binding.optionImage4, binding.optionImage5)
                binding.confirmText.setVisibleAnimated(true)
            }
        }
    }

    override fun onBackIntercepted() {
        // Without a back button the screen acts as a root and hands back presses to the
        // double-back exit helper. With one, back navigates up like the title bar does.
        if (!args.showBack) {
            activity?.let { DoubleBackExit.handleBackPress(it) }
        } else {
            navigateNext()
        }
    }

    fun navigateNext() = navigateUp()

    /**
     * Sets full scale, full opacity and zero translation, either directly or over 200 ms.
     */
    private fun animateViews(scaleView: View, alphaView: View, slideView: View, instant: Boolean) {
        if (instant) {
            scaleView.scaleX = 1.0f
            scaleView.scaleY = 1.0f
            alphaView.alpha = 1.0f
            slideView.translationY = 0.0f
            slideView.alpha = 1.0f
        } else {
            scaleView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L)
            alphaView.animate().alpha(1.0f).setDuration(200L)
            slideView.animate().translationY(0.0f).alpha(1.0f).setDuration(200L)
        }
    }

    /**
     * Always animated. The slide view moves to the current hiddenOffset, which is already scaled
     * because the subscription starts only after layout.
     */
    private fun animateOut(scaleView: View, alphaView: View, slideView: View) {
        scaleView.animate().scaleX(0.75f).scaleY(0.75f).setDuration(200L)
        alphaView.animate().alpha(0.0f).setDuration(200L)
        slideView.animate().translationY(hiddenOffset).alpha(0.5f).setDuration(200L)
    }
}
