/*
 * Drives an avatar loading screen from its own view model's state. Each onEach subscription maps
 * one or two state fields onto views: the background image, the avatar art, the progress bar with
 * its message, and the rotating tips. A separate flow combines the parent view model's avatar data
 * with this state to show or hide the overlay. Data is requested in onCreate, before any view
 * exists, so the views only react to state as it arrives.
 */
package com.talrotix.gpark.ui.editor.tab.loadingscreen

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.databinding.LayoutScreenAvatarLoadingScreenBinding
import app.core.BaseBindingFragment
import ui.editor.home.AvatarViewModel as AvatarHostViewModel
import app.lifecycle2.collectWithLifecycle
import app.lifecycle2.hide
import app.lifecycle2.parentFragmentViewModel
import app.lifecycle2.show
import app.logging.Logger2 as AppLog
import app.marquee.MarqueeAdapter
import app.resources.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.math.roundToInt

class AvatarLoadingScreenFragment :
    BaseBindingFragment<LayoutScreenAvatarLoadingScreenBinding>(R.layout.layout_screen_avatar_loading_screen) {

    fun isFullScreen() = false

    override fun getPageName(): String = ""

    val vm by fragmentViewModel(AvatarLoadingScreenViewModel::class)
    private val loadingViewModel: AvatarHostViewModel by parentFragmentViewModel()

    override fun invalidate() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so recreating the view does not trigger
        // another refresh.
        vm.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.onEach(AvatarLoadingScreenState::fullBodyImg) { img ->
            AppLog.log("AvatarLoadingScreenFragment fullBodyImg url:$img")
            if (img == null) {
                // A null image gets the same light grey fill that Glide uses as its placeholder,
                // so the background looks alike whether or not an image is set.
                binding.backgroundImage.setImageDrawable(ColorDrawable(0xFFEEEEEE.toInt()))
            } else {
                Glide.with(this@AvatarLoadingScreenFragment)
                    .load(img.url)
                    .timeout(30000)
                    .placeholder(ColorDrawable(0xFFEEEEEE.toInt()))
                    .into(binding.backgroundImage)
            }
        }
        // While the status is Loading, the subscription below overwrites this text with the
        // message plus a percentage.
        vm.onEach(AvatarLoadingScreenState::loadingStatusMessage) {
            binding.messageText.text = it
        }
        vm.onEach(AvatarLoadingScreenState::artImg) {
            AppLog.log("AvatarLoadingScreenFragment artImg url:$it")
            if (it == null) {
                binding.avatarImage.hide()
            } else {
                binding.avatarImage.show()
                Glide.with(this).load(it).into(binding.avatarImage)
            }
        }
        vm.onEach(
            AvatarLoadingScreenState::loadingStatus,
            AvatarLoadingScreenState::loadingStatusMessage
        ) { status, msg ->
            when (status) {
                is AvatarLoadingStatus.Loading -> {
                    binding.loadingProgress.max = 100
                    // Progress is scaled by 100 against a max of 100, so 0.456 becomes 45.6, which
                    // rounds to 46.
                    val progress = (status.progress * 100).roundToInt()
                    binding.loadingProgress.progress = progress
                    // The doubled percent sign prints a literal "%", so the text reads the message
                    // followed by "46%", or just "46%" when the message is null.
                    binding.messageText.text = "%s%s%%".format(msg ?: "", progress)
                }
                is AvatarLoadingStatus.Success -> {
                    binding.loadingProgress.max = 100
                    binding.loadingProgress.progress = 100
                }
                else -> {}
            }
        }
        vm.onEach(AvatarLoadingScreenState::tipMessageList) { list ->
            binding.marqueeView.show(list.isNotEmpty())
            // Each new list gets a fresh adapter, and flipping is stopped and restarted so the
            // marquee begins again with the new items every 3.5 seconds.
            val marqueeAdapter = MarqueeAdapter(requireContext())
            marqueeAdapter.setData(list)
            binding.marqueeView.setMarqueeFactory(marqueeAdapter)
            binding.marqueeView.flipInterval = 3500
            binding.marqueeView.stopFlipping()
            binding.marqueeView.startFlipping()
        }
        // Tapping anywhere on the container delegates to the parent view model rather than closing
        // this fragment directly.
        binding.container.setOnClickListener { loadingViewModel.hideAvatar() }
        // The loading layer is shown only in full mode while loading or after an error
        loadingViewModel.avatarFlow
            .map { avatarData -> avatarData.isFullMode }
            .distinctUntilChanged()
            .combine(vm.stateFlow) { isFullMode, state ->
                isFullMode && (state.loadingStatus is AvatarLoadingStatus.Loading
                        || state.loadingStatus is AvatarLoadingStatus.Error)
            }
            .distinctUntilChanged()
            .collectWithLifecycle(viewLifecycleOwner) {
                AppLog.log("AvatarLoadingScreenFragment setLoadingScreenVisibility $it")
                // The first distinctUntilChanged drops avatar updates that leave full mode
                // unchanged. The second keeps a stream of state emissions with the same outcome
                // from logging and setting visibility again.
                binding.loadingOverlay.show(it)
            }
    }

}
