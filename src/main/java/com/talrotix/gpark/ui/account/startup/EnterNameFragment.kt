/*
 * Runs a startup screen where the user types a display name beside their avatar portrait and
 * submits it. The warning text view acts as the submit control. Each text change updates the clear
 * icon, the end drawable's size, the error colors and whether submit is visible. Tapping submit
 * locks input, then either validates the name or updates the profile through the view model,
 * depending on a toggle. Async results from the view model unlock input and pick the next page:
 * validation success leads to birthday selection, while the profile path waits for both the update
 * and role results.
 */
package com.talrotix.gpark.ui.account.startup

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Bundle
import android.view.View
import editor2.BaseAvatarFragment
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentStartupEnterNameBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.lifecycle2.DimenUtils
import androidx.core.widget.doAfterTextChanged
import app.lifecycle2.fadeIn
import app.lifecycle2.navigateUp
import app.lifecycle2.setFont
import app.lifecycle2.setOnThrottledClickListener
import app.lifecycle2.setVisible
import app.lifecycle2.showToastText
import app.lifecycle2.setTextColorRes
import editor.GameInteractHelper
import app.navigation.AccountNavActions
import app.navigation.DeepLinkRouter
import app.util2.ByteLengthFilter
import app.util2.KeyboardUtils
import app.util2.TextWidthUtils

class EnterNameFragment : BaseAvatarFragment<FragmentStartupEnterNameBinding>(R.layout.fragment_startup_enter_name) {

    private val viewModel: EnterNameViewModel by fragmentViewModel()
    private val args: EnterNameFragmentArgs by args()

    /**
     * Bounds for the input's end compound drawable: the larger size while text is present, the
     * smaller when the field is empty.
     */
    private val focusedIconSize = DimenUtils.dp(56)
    private val idleIconSize = DimenUtils.dp(16)

    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backCallback.isEnabled = false
    }

    override fun onPause() {
        super.onPause()
        // Focus and keyboard are dropped whenever the page leaves the foreground; onResume
        // restores both, so the keyboard shows only while the page is visible.
        binding.nameInput.clearFocus()
        KeyboardUtils.hideKeyboard(binding.nameInput)
    }

    override fun onResume() {
        super.onResume()
        binding.nameInput.requestFocusFromTouch()
        KeyboardUtils.showKeyboard(binding.nameInput)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.warningText.setText(
            if (PandoraToggle.hasSelectMode || PandoraToggle.enableAgeSelection) {
                R.string.startup_distinctive_name_tips_with_role
            } else {
                R.string.startup_distinctive_name_tips_plain
            }
        )
        binding.nameInput.setFont(R.font.regular)

        // A portraitRes of 0 means no resource was passed, so the default portrait is used as the
        // placeholder.
        Glide.with(this)
            .load(args.avatar.portrait)
            .placeholder(if (args.portraitRes != 0) args.portraitRes else R.drawable.defaultPortrait)
            .circleCrop()
            .into(binding.avatarImage)

        // Submit starts hidden; the text watcher and enableSubmitButton decide when it appears.
        binding.warningText.fadeIn(false)

        binding.titleBar.setOnBackClickedListener {
            goBack()
        }

        // The root layout (InterceptConstraintLayout) has no bind(owner, intercept):
        // binding.root.bind(viewLifecycleOwner, true)

        binding.nameInput.filters = arrayOf(
            ByteLengthFilter(30)
        )

        binding.nameInput.doAfterTextChanged { editable ->
            val name = editable?.toString().orEmpty()
            val hasName = name.isNotEmpty()
            binding.closeIcon.setVisible(hasName)
            val iconSize = if (hasName) focusedIconSize else idleIconSize
            // Index 2 of compoundDrawablesRelative is the end drawable; the safe call skips
            // resizing when none is set.
            binding.nameInput.compoundDrawablesRelative[2]?.setBounds(0, 0, iconSize, iconSize)

            val width = TextWidthUtils.getDisplayWidth(name)
            // Example: width 31 turns the counter and background to error styling and hides
            // submit, while width 30 stays normal.
            val isWarning = width > 30
            binding.counterText.setTextColorRes(
                if (isWarning) R.color.counterError else R.color.counterNormal)
            binding.tipText.setBackgroundResource(
                if (isWarning) R.drawable.nameInputBgError else R.drawable.nameInputBgNormal
            )

            // Only the upper width limit is checked here; the 3-unit minimum is enforced on click
            // with a toast.
            binding.warningText.fadeIn(hasName && !isWarning)
        }

        binding.closeIcon.setOnClickListener {
            binding.nameInput.setText("")
        }

        binding.warningText.setOnThrottledClickListener {
            // The name is trimmed here but not in the text watcher, so surrounding spaces affect
            // the warning styling but not this check. Example: width 2 shows the toast, width 3
            // submits.
            val name = binding.nameInput.text?.toString().orEmpty().trim()
            val width = TextWidthUtils.getDisplayWidth(name)
            if (width in 3..30) {
                EventTracker.dispatch(AnalyticsEvents.UGC_GAME_REVIEW_PROMPT_POPUP_CLICK)
                // Input and submit stay disabled until an async handler calls enableSubmitButton.
                binding.nameInput.isEnabled = false
                binding.warningText.fadeIn(false)
                if (PandoraToggle.enableAgeSelection) {
                    viewModel.validateName(name)
                } else {
                    viewModel.updateProfile(name, args.avatar)
                }
            } else {
                showToastText(getString(R.string.startup_distinctive_name_invalid_toast))
            }
        }

        // uniqueOnly keeps an already delivered result from firing again, so navigation is not
        // repeated when the view is recreated.
        viewModel.onAsync(
            EnterNameState::validateResult,
            uniqueOnly(),
            onFail = {
                enableSubmitButton()
            },
            onSuccess = { name ->
                enableSubmitButton()
                AccountNavActions.toSelectBirthday(this, args.avatar, name, args.portraitRes)
            }
        )
        viewModel.registerAsyncErrorToast(EnterNameState::validateResult)

        // A failed role lookup calls chooseRole again with the same avatar, so every failure
        // triggers another attempt.
        viewModel.onAsync(
            EnterNameState::chooseRoleResult,
            uniqueOnly(),
            onFail = {
                viewModel.chooseRole(args.avatar)
            }
        )

        // Continue only after both requests have finished and the profile update succeeded
        viewModel.onEach(
            EnterNameState::updateProfileResult,
            EnterNameState::chooseRoleResult,
            uniqueOnly()
        ) { updateProfileResult, chooseRoleResult ->
            if (chooseRoleResult.complete && updateProfileResult.complete) {
                enableSubmitButton()
                // Both results are complete at this point, and input is re-enabled either way;
                // only a true update result moves on.
                if (updateProfileResult() == true) {
                    navigateNext()
                    // The avatar creation flow starts only when mode selection is off, the role
                    // result is false, role status is not loaded and the jump toggle is on.
                    if (!PandoraToggle.hasSelectMode && chooseRoleResult() == false && !GameInteractHelper.hasLoadedRoleStatus() && PandoraToggle.chooseRoleJump2HorPage) {
                        startCreateAvatar()
                    }
                }
            }
        }
        viewModel.registerAsyncErrorToast(EnterNameState::updateProfileResult)
    }

    override fun getPageName(): String = "startup_enter_name"

    override fun onBackIntercepted() {
        goBack()
    }

    private fun navigateNext() {
        // The same toggle that picks the warning text also decides between mode selection and the
        // default tab.
        if (PandoraToggle.hasSelectMode) {
            AccountNavActions.toSelectMode(this)
        } else {
            DeepLinkRouter.openDefaultTab(requireContext())
        }
    }

    /**
     * Called by every completion path so the user can edit and resubmit after a failure.
     */
    fun enableSubmitButton() {
        binding.nameInput.isEnabled = true
        binding.warningText.fadeIn(true)
    }

    fun goBack() {
        navigateUp()
    }

    companion object
}
