/*
 * Drives a profile form where the user enters a nickname, age and gender, sees policy links, and
 * submits to RenameViewModel. Input goes one way into the view model through text watchers and
 * picker callbacks. It comes back through LiveData observers that fill the fields, show per-field
 * tips and enable the submit button. Submit shows a loading overlay that the result observers
 * dismiss; a successful save hands off to PostRenameRouter, and a failure shows a toast. initView
 * wires listeners in initViews before observeViewModel subscribes, and onDestroyView detaches the
 * nickname watcher and stops animations.
 */
package com.talrotix.gpark.ui.account

import account.RenameViewModel
import account.SettingsViewModel
import analytics.Analytics
import analytics.EventConstants
import analytics.TrackSource
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.InputFilter
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.user.Gender
import com.talrotix.gpark.databinding.FragmentUserRenameBinding
import com.talrotix.gpark.function.account.TimePickerObserver
import com.talrotix.gpark.ui.view.MetaTextView
import app.lifecycle2.clicks
import app.lifecycle2.setFont
import app.lifecycle2.setVisible
import app.lifecycle2.showToast
import app.lifecycle2.toast
import app.storage3.viewBinding
import dialog.AgePickerDialog
import domain.AccountInteractor
import domain.AccountRepository
import domain.PolicyHelper
import domain.SettingsRepository
import kotlinx.coroutines.launch
import log.LogUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.meta.lib.api.resolve.data.model.DataResult
import result.code
import result.data
import result.message
import result.succeeded
import router.ParkTracker
import router.PostRenameRouter
import app.widget.ClickableLinkMovementMethod as LinkTouchMovementMethod
import app.util2.DateUtils as AgeOptionHelper
import app.util2.KeyboardUtils as InputUtil
import util.LoginChecker
import app.util2.ByteLengthFilter as MaxLengthFilter
import app.util2.SpannableHelper
import app.util2.TextWidthUtils as StringUtil
import util.SimpleTextWatcher as TextWatcherAdapter
import util.TouchFeedback

class UserRenameFragment : BaseFragment() {

    private val viewModel by viewModel<RenameViewModel>()

    private val accountRepository: AccountRepository by inject()
    /**
     * Injected as AccountInteractor but used only through the PolicyHelper type: fetched on load
     * and cleared when leaving.
     */
    private val ageRepository: PolicyHelper by inject<AccountInteractor>()
    /**
     * Created lazily, so it is built only when the gender picker is first opened.
     */
    private val timePickerObserver by lazy { TimePickerObserver(this) }

    private val settingsRepository: SettingsRepository by inject()

    /**
     * Read from navigation arguments; its isLoggedIn result decides whether the back button is
     * visible and what the system back press does.
     */
    private val settingsViewModel: SettingsViewModel by navArgs()

    override val binding: FragmentUserRenameBinding by viewBinding(FragmentUserRenameBinding::inflate)

    /**
     * Cleanup is done before calling super.onDestroyView, so the animators no longer drive views
     * being torn down and nickname edits no longer reach viewModel.
     */
    override fun onDestroyView() {
        binding.submitLoading.cancelAnimation()
        // Only the most recent arrow animation is held, so only that one is cancelled here.
        rotationAnimator?.cancel()
        rotationAnimator = null
        InputUtil.hideKeyboard(binding.nicknameInput)
        binding.nicknameInput.removeTextChangedListener(nicknameWatcher)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.send(EventConstants.EVENT_INFORMATION_COLLECT_SHOW)
    }

    override fun getPageName(): String {
        return "information_collect"
    }

    override fun initView() {
        initViews()
        observeViewModel()
    }

    /**
     * The fetch runs in the view lifecycle scope, so it is cancelled if the view is destroyed
     * first.
     */
    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            ageRepository.fetch()
        }
    }

    /**
     * Handles the system back press. When settingsViewModel reports not logged in, nothing
     * navigates; ageRepository is cleared only if LoginChecker sees a logged-in session. When
     * logged in, it clears the repository and navigates up through navigateBack.
     */
    fun onBackPressed() {
        if (!settingsViewModel.isLoggedIn()) {
            val activity = activity
            if (activity != null && LoginChecker.isLogin(activity)) {
                ageRepository.clear()
            }
        } else {
            navigateBack()
        }
    }

    /**
     * Builds the consent line: plain text, then the privacy policy and terms of use links, each
     * with link color and a click span. Privacy routes through settingsRepository.navigate(3) and
     * terms through navigate(4). Each click is tracked with its source first, and the returned
     * navigation is then passed to ParkTracker.trackPageJump.
     */
    private fun buildAgreementSpan(): Spannable {
        val openTerms: () -> Unit = {
            Analytics.track(EventConstants.EVENT_TERMS_CLICK) {
                it["source"] = TrackSource.getSource()
            }
            val navigation = settingsRepository.navigate(4)
            ParkTracker.trackPageJump(this, navigation)
        }
        val openPrivacy: () -> Unit = {
            Analytics.track(EventConstants.EVENT_PRIVACY_CLICK) {
                it["source"] = TrackSource.getSource()
            }
            val navigation = settingsRepository.navigate(3)
            ParkTracker.trackPageJump(this, navigation)
        }

        return SpannableHelper.Builder()
            .text("I have read and agreed to the")
            .text(requireContext().getString(R.string.jh_privacy_policy))
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.text_link))
            .setClickSpan(ClickableLinkSpan(openPrivacy))
            .text("and")
            .text(requireContext().getString(R.string.be_terms_of_use))
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.text_link))
            .setClickSpan(ClickableLinkSpan(openTerms))
            .build()
    }

    /**
     * Span that runs the given action on tap; as an inner class, each instance keeps a reference
     * to the fragment.
     */
    inner class ClickableLinkSpan(
        private val action: () -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        /**
         * Drops the default underline and sets a fixed text color on the paint used for the span's
         * text.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            val color = Color.parseColor("#53535E")
            ds.color = color
        }
    }

    /**
     * Pushes each nickname edit to the view model, which echoes it back through ageAndNickname.
     * updateNicknameField skips setText when the text already matches, which keeps this watcher
     * from looping.
     */
    private val nicknameWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.setNickname(text?.toString())
            updateInputFont(binding.nicknameInput)
        }
    }

    /**
     * Swaps the hint between the empty and filled strings and switches the font to match.
     */
    private val ageWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.ageInput.text.toString().isBlank()) {
                binding.ageInputLayout.hint = getString(R.string.text_please_enter)
            } else {
                binding.ageInputLayout.hint = getString(R.string.text_please_enter2)
            }
            updateInputFont(binding.ageInput)
        }
    }

    private val genderWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.genderInput.text.toString().isBlank()) {
                binding.genderInputLayout.hint = getString(R.string.text_please_choose)
            } else {
                binding.genderInputLayout.hint = getString(R.string.text_please_choose2)
            }
            updateInputFont(binding.genderInput)
        }
    }

    private var rotationAnimator: ObjectAnimator? = null

    private fun initViews() {
        binding.loadingView.dismiss()
        // Caps nickname input with MaxLengthFilter(20); the ageAndNickname observer shows the
        // length tip when the display width reaches exactly 20.
        binding.nicknameInput.filters =
            arrayOf<InputFilter>(MaxLengthFilter(20))
        // Submit hides the keyboard and shows the loading overlay; the saveResult, rotated and
        // per-field result observers dismiss it.
        binding.submitButton.clicks {
            InputUtil.hideKeyboard(binding.nicknameInput)
            binding.loadingView.show()
            viewModel.submit(requireContext())
        }
        binding.nicknameInput.addTextChangedListener(nicknameWatcher)
        binding.ageInput.addTextChangedListener(ageWatcher)
        binding.genderInput.addTextChangedListener(genderWatcher)
        // Opening the picker rotates the arrow one way and the dismiss callback rotates it back.
        // The isViewCreated guard keeps a late dismissal from touching binding after the view is
        // gone.
        binding.ageButton.clicks { view ->
            InputUtil.hideKeyboard(view)
            animateArrow(false, binding.ageArrow)
            Analytics.send(EventConstants.EVENT_AGE_CLICK)
            AgePickerDialog.show(
                this,
                viewModel.ageOptions(),
                { index: Int -> viewModel.setAge(index) },
                {
                    if (isViewCreated()) {
                        animateArrow(true, binding.ageArrow)
                    }
                }
            )
        }
        // The gender tip is cleared before the picker opens, so a stale error is hidden while
        // choosing.
        binding.genderButton.clicks { view ->
            updateTipView("", binding.genderTip, binding.genderInputLayout)
            InputUtil.hideKeyboard(view)
            animateArrow(false, binding.genderArrow)
            timePickerObserver.showGenderPicker(
                { gender: Gender -> viewModel.setGender(gender) },
                {
                    if (isViewCreated()) {
                        animateArrow(true, binding.genderArrow)
                    }
                }
            )
        }
        binding.clearButton.clicks {
            binding.nicknameInput.setText("")
        }
        // The movement method is set so taps on the ClickableLinkSpan ranges in the agreement text
        // reach their actions.
        binding.agreement.movementMethod = LinkTouchMovementMethod(binding.agreement)
        val agreementSpan = buildAgreementSpan()
        binding.agreement.text = agreementSpan
        InputUtil.showKeyboard(binding.nicknameInput)
        // INVISIBLE rather than GONE keeps the back button's space in the layout when not logged
        // in.
        binding.backButton.visibility = if (settingsViewModel.isLoggedIn()) View.VISIBLE else View.INVISIBLE
        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
        binding.backButton.setOnBackAntiViolenceClickedListener {
            InputUtil.hideKeyboard(binding.nicknameInput)
            navigateBack()
        }
        // Tapping the loading indicator retries through viewModel.refresh; the loading observer
        // disables it while a request runs.
        binding.submitLoading.setOnClickListener {
            Analytics.send(EventConstants.EVENT_REFRESH_CLICK)
            TouchFeedback.trigger()
            viewModel.refresh()
        }
        // Focused: label hint and focused background. Unfocused: normal background, with the
        // placeholder hint only when the text is blank.
        binding.nicknameInput.setOnFocusChangeListener { _, _ ->
            LogUtil.d("onFocusChangeListener " + binding.nicknameInput.isFocused)
            if (binding.nicknameInput.isFocused) {
                LogUtil.d("onFocusChangeListener _selecte")
                binding.nicknameInputLayout.hint = getString(R.string.nickname_label)
                binding.nicknameInput.setBackgroundResource(R.drawable.bg_input_focused)
            } else {
                LogUtil.d("onFocusChangeListener _unselecte")
                binding.nicknameInput.setBackgroundResource(R.drawable.bg_input_normal)
                if (binding.nicknameInput.text.toString().isBlank()) {
                    binding.nicknameInputLayout.hint = getString(R.string.nickname_placeholder)
                } else {
                    binding.nicknameInputLayout.hint = getString(R.string.nickname_label)
                }
            }
        }
    }

    /**
     * Clears ageRepository before popping the back stack.
     */
    fun navigateBack() {
        ageRepository.clear()
        findNavController().navigateUp()
    }

    private fun genderText(gender: Gender): String {
        val textRes = when (gender) {
            Gender.Male -> R.string.gender_male
            Gender.Female -> R.string.gender_female
            Gender.Other -> R.string.gender_other
        }
        return getString(textRes)
    }

    /**
     * down=false turns the arrow from 0 to 180 degrees, and down=true turns it from 180 back to 0,
     * over 200 ms.
     */
    private fun animateArrow(
        down: Boolean,
        arrow: View
    ) {
        rotationAnimator = ObjectAnimator.ofFloat(
            arrow,
            View.ROTATION,
            if (down) 180f else 0f, if (down) 0f else 180f
        ).apply {
            duration = 200
            start()
        }
    }

    /**
     * Sends the save outcome. On success, api_info is "data=" plus the data. Otherwise it holds
     * the code and message, and any non-zero code replaces the message with "backend error". For
     * DataResult.Error, error_msg is the cause text when code is 0, else "backend error". Example:
     * code 500 gives "code=500, message= backend error".
     */
    private fun reportSaveResult(result: Boolean, event: DataResult<Boolean>) {
        Analytics.track(EventConstants.EVENT_SAVE_RESULT) {
            it["result"] = if (result) "success" else "failed"
            it["api_info"] = if (event.succeeded) {
                "data=" + event.data
            } else {
                val code = event.code
                val message =
                    if (event.code != 0) "backend error" else event.message
                "code=${code}, message= $message"
            }
            if (event is DataResult.Error) {
                it["error_msg"] = if (event.code == 0) event.error?.cause.toString() else "backend error"
            }
        }
    }

    private fun observeViewModel() {
        // Dismisses the overlay and opens edit_profile through accountRepository.
        viewModel.rotated.observeEvent(viewLifecycleOwner) {
            binding.loadingView.dismiss()
            accountRepository.navigateTo("edit_profile", this)
        }
        // Only data == true counts as success, so null data is treated as failure. The toast falls
        // back to a local string when the result has no message.
        viewModel.saveResult.observeEvent(viewLifecycleOwner) { event ->
            binding.loadingView.dismiss()
            reportSaveResult(event.data == true, event)
            if (event.data == true) {
                PostRenameRouter.navigate(this)
            } else {
                // save failed!!
                toast(event.message ?: getString(R.string.saed_failed))
            }
        }
        // Recomputes form state on each age or nickname change. Submit is enabled only when the
        // nickname is non-empty, its display width is not exactly 20, and age is set. Example:
        // width 12 with age 25 enables it; width 20 shows the length tip and disables it.
        viewModel.ageAndNickname.observe(viewLifecycleOwner) { (age, nickname) ->
            age?.let { showAgeOption(it) }
            updateNicknameField(nickname)
            val bytesLength = StringUtil.getDisplayWidth(nickname ?: "")
            val enableToast = bytesLength == 20
            val enableTextView = nickname.isNullOrEmpty()
            updateTipView(
                if (enableToast) getString(R.string.text_name_exceeds_maximum_length) else "",
                binding.nicknameTip,
                binding.nicknameInputLayout
            )
            val enableSubmit = !enableTextView && !enableToast && age != null
            binding.submitButton.isEnabled = enableSubmit
            if (enableSubmit) {
                binding.submitButton.setBackgroundResource(R.drawable.neo_bg_token_1e_r30)
            } else {
                binding.submitButton.setBackgroundResource(R.drawable.neo_bg_toggle_off2_r30)
            }
            binding.submitButton.alpha = if (enableSubmit) 1f else 0.5f
        }
        // A null gender clears the field, since let yields null.
        viewModel.gender.observe(viewLifecycleOwner) { gender ->
            binding.genderInput.setText(gender?.let { genderText(it) })
        }
        viewModel.ageResult.observeEvent(viewLifecycleOwner) {
            binding.loadingView.dismiss()
            // The tip shows only for a non-null invalid result; a null or valid result clears it.
            val hasFailed = it != null && !it.isValid()
            updateTipView(
                if (hasFailed) it?.description else "",
                binding.ageTip,
                binding.ageInputLayout
            )
        }
        // Unlike age and gender, the description of any non-null result is shown, with no isValid
        // check.
        viewModel.nicknameResult.observeEvent(viewLifecycleOwner) {
            binding.loadingView.dismiss()
            updateTipView(
                it?.description ?: "",
                binding.nicknameTip,
                binding.nicknameInputLayout
            )
        }
        viewModel.genderResult.observeEvent(viewLifecycleOwner) {
            binding.loadingView.dismiss()
            val hasFailed = it != null && !it.isValid()
            updateTipView(
                if (hasFailed) it?.description else "",
                binding.genderTip,
                binding.genderInputLayout
            )
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showToast(it)
        }
        // While loading, the indicator is disabled and animates. When loading ends, the animation
        // stops and progress resets to 0.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.submitLoading.isEnabled = !loading
            binding.submitLoading.run {
                if (loading) {
                    playAnimation()
                } else {
                    cancelAnimation()
                    progress = 0f
                }
            }
        }
    }

    /**
     * A null text counts as not blank, so it gets the input font.
     */
    private fun updateInputFont(input: TextInputEditText) {
        val isBlank = input.text?.toString()?.isBlank() ?: false
        if (isBlank) {
            input.setFont(R.font.font_hint)
        } else {
            input.setFont(R.font.font_input)
        }
    }

    /**
     * Shows the label of the first option whose range contains age; if none matches, setText(null)
     * empties the field.
     */
    private fun showAgeOption(age: Int) {
        binding.ageInput.setText(
            AgeOptionHelper.getAgeOptions().firstOrNull { option ->
                option.inAgeRange(age)
            }?.ageLabel
        )
    }

    /**
     * The equality check stops setText from retriggering nicknameWatcher and resetting the cursor;
     * after a real change, the cursor moves to the end.
     */
    private fun updateNicknameField(nickname: String?) {
        val hasContent = !nickname.isNullOrEmpty()
        binding.clearButton.visibility = if (hasContent) View.VISIBLE else View.GONE

        if (binding.nicknameInput.text.toString() != nickname) {
            binding.nicknameInput.setText(nickname)
            binding.nicknameInput.setSelection(binding.nicknameInput.length())
        }
    }

    /**
     * Null or empty tips hide the tip view and restore the normal background; any other text shows
     * it with the error background.
     */
    private fun updateTipView(tips: String?, tipsTextView: MetaTextView, tipsBg: View) {
        tipsTextView.text = tips
        tipsBg.background = ContextCompat.getDrawable(
            requireContext(),
            if (tips.isNullOrEmpty()) R.drawable.neo_shape_tokenn_bg_r4 else R.drawable.neo_shape_token_bg_textfield_error
        )
        tipsTextView.setVisible(!tips.isNullOrEmpty())
    }

    companion object
}
