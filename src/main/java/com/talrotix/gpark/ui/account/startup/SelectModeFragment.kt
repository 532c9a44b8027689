/*
 * Lets the user pick one of two startup modes from two cards and then confirm the choice. The mode
 * argument decides which card maps to which mode: when it is 1, imageSecond selects mode 1 and
 * imageFirst selects mode 2, and any other value swaps them. Card taps write the mode into the
 * fragment's view model, and a state subscription redraws the selection and the confirm button.
 * Confirming passes the mode to the activity-wide view model and opens the default tab, while game
 * info from that view model fills the card for mode 1.
 */
package com.talrotix.gpark.ui.account.startup

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.startup.SelectModeGameInfo
import com.talrotix.gpark.databinding.FragmentStartupSelectModeBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.main.StartupModeViewModel
import app.core.BaseBindingFragment
import app.analytics3.EventTracker
import app.analytics3.AnalyticsEvents
import app.navigation.DeepLinkRouter
import app.lifecycle2.DimenUtils
import app.lifecycle2.setEnabledWithAlpha
import app.lifecycle2.setOnThrottledClickListener
import util.setCorner
import app.resources.AvatarOptions
import app.resources.MainResourceIds
import app.resources.ResourceIds
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectModeFragment :
    BaseBindingFragment<FragmentStartupSelectModeBinding>(MainResourceIds.layoutSelectMode) {

    override fun getPageName(): String {
        return "select_mode"
    }

    private val args: SelectModeFragmentArgs by args()

    private val viewModel: SelectModeViewModel by fragmentViewModel()
    private val mainViewModel: StartupModeViewModel by activityViewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the activity-level load early; its result arrives later through
        // selectModeGameInfo, which is observed in onViewCreated.
        mainViewModel.loadStartupMode()
    }

    /**
     * The callback is enabled with an empty handler, so back presses are consumed and do nothing
     * while this fragment's view is alive.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        EventTracker.trackPairs(AnalyticsEvents.UGC_GAME_REVIEW_COPY_CLICK, "page" to args.mode)

        // Mode 2 puts the mode-two content on the second card and leaves the first card blank
        if (args.mode == 2) {
            binding.imageSecond.setCorner(top = DimenUtils.dp(71), bottom = DimenUtils.dp(1))
            binding.imageSecond.setImageResource(AvatarOptions.iconModeTwo)
            binding.textSixth.setText(ResourceIds.textModeTwoTitle)
            binding.textFifth.setText(ResourceIds.textModeTwoDescription)

            binding.imageFirst.setCorner(top = DimenUtils.dp(75), bottom = DimenUtils.dp(19))
            binding.imageFirst.setImageResource(AvatarOptions.iconGameDefault)
            // These blanks remain until bindGameInfo writes into this card, which in mode 2 is the
            // card that stands for mode 1.
            binding.textSecond.text = ""
            binding.textFirst.text = ""
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        // Confirm stays disabled until the state holds mode 1 or 2; the else branch below disables
        // it again for any other value.
        binding.textFourth.setEnabledWithAlpha(false)

        binding.imageSecond.setOnClickListener { onFirstCardClick(it) }
        binding.imageFirst.setOnClickListener { onSecondCardClick(it) }
        binding.textFourth.setOnThrottledClickListener { onConfirmClick(it) }
        // Example: with args.mode 2, tapping imageFirst calls setMode(1). The state emits 1 and
        // args.mode is not 1, so imageFirst is selected, imageSecond is cleared and confirm is
        // enabled.
        viewModel.onEach(SelectModeState::mode) { mode ->
            when (mode) {
                1 -> {
                    if (args.mode == 1) {
                        binding.imageSecond.isSelected = true
                        binding.imageFirst.isSelected = false
                    } else {
                        binding.imageSecond.isSelected = false
                        binding.imageFirst.isSelected = true
                    }
                    binding.textFourth.setEnabledWithAlpha(true)
                }

                2 -> {
                    if (args.mode == 1) {
                        binding.imageSecond.isSelected = false
                        binding.imageFirst.isSelected = true
                    } else {
                        binding.imageSecond.isSelected = true
                        binding.imageFirst.isSelected = false
                    }

                    binding.textFourth.setEnabledWithAlpha(true)
                }

                else -> {
                    binding.imageSecond.isSelected = false
                    binding.imageFirst.isSelected = false
                    binding.textFourth.setEnabledWithAlpha(false)
                }
            }
        }

        mainViewModel.selectModeGameInfo.observe(viewLifecycleOwner) {
            bindGameInfo(it)
        }
    }


    /**
     * Left empty because the onEach subscription and the LiveData observer set up in onViewCreated
     * drive the view.
     */
    override fun invalidate() {}

    /**
     * A tap on imageSecond gives mode 1 when args.mode is 1 and mode 2 otherwise, matching the
     * onEach mapping.
     */
    private fun onFirstCardClick(view: View) {
        viewModel.setMode(
            if (args.mode == 1) {
                1
            } else {
                2
            }
        )
    }

    /**
     * Always yields the opposite mode from onFirstCardClick, so the two cards never set the same
     * value.
     */
    private fun onSecondCardClick(view: View) {
        viewModel.setMode(
            if (args.mode == 1) {
                2
            } else {
                1
            }
        )
    }

    /**
     * Reads the mode from the fragment state at tap time, logs it, passes it to the activity view
     * model and then opens the default tab.
     */
    private fun onConfirmClick(view: View) {
        EventTracker.trackPairs(
            AnalyticsEvents.MODE_SELECT_CLICK,
            "page" to PandoraToggle.selectMode,
            "result" to viewModel.snapshotState().mode.toString()
        )
        mainViewModel.confirmMode(viewModel.snapshotState().mode)
        DeepLinkRouter.openDefaultTab(requireContext())
    }

    /**
     * Targets the card that a tap maps to mode 1: imageSecond and its texts when args.mode is 1,
     * and imageFirst and its texts otherwise.
     */
    private fun bindGameInfo(gameInfo: SelectModeGameInfo) {
        val imageView: ImageView
        val titleView: TextView
        val descView: TextView
        if (args.mode == 1) {
            imageView = binding.imageSecond
            titleView = binding.textSixth
            descView = binding.textFifth
        } else {
            imageView = binding.imageFirst
            titleView = binding.textSecond
            descView = binding.textFirst
        }
        // For network info, Glide loads the icon and shows the default game icon until it arrives;
        // otherwise the card gets a local placeholder image and default texts.
        if (gameInfo.isNet()) {
            Glide.with(imageView).load(gameInfo.icon)
                .placeholder(AvatarOptions.iconGameDefault)
                .into(imageView)
            titleView.text = gameInfo.title
            descView.text = gameInfo.description
        } else {
            imageView.setImageResource(AvatarOptions.iconPlaceholder)
            titleView.setText(ResourceIds.textDefaultTitle)
            descView.setText(ResourceIds.textDefaultDescription)
        }
    }
}
