/*
 * Edits a single text value that arrives through navigation arguments and submits it through
 * NickNameResetViewModel. Every keystroke goes to the view model, whose nick LiveData then
 * refreshes the counter and confirm button. The confirm click sends the text, and the result flow
 * either navigates back or shows a message. In immersive mode, a keyboard-height listener is
 * registered in onResume and removed in onPause, so the confirm button can move above the
 * keyboard.
 */
package com.talrotix.gpark.ui.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.lifecycle2.dp
import app.lifecycle2.navigateUp
import app.lifecycle2.setMargin
import app.lifecycle2.setOnSingleClickListener
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.resources.R
import app.storage3.LifecycleViewBindingProperty
import app.util2.ByteLengthFilter
import app.util2.CacheHelper
import app.util2.KeyboardUtils
import app.util2.ServerUrls
import app.util2.SpannableHelper
import app.util2.TextWidthUtils
import app.account.InformationResetFragmentArgs
import app.account.NickNameResetViewModel
import com.talrotix.gpark.databinding.FragmentAccountInformationResetBinding
import kotlinx.coroutines.launch
import analytics.Analytics
import androidx.lifecycle.asLiveData
import com.meta.pandora.data.entity.Event
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InformationResetFragment:BaseFragment() {

    override val binding: FragmentAccountInformationResetBinding by LifecycleViewBindingProperty { FragmentAccountInformationResetBinding.inflate(layoutInflater) }
    private val viewModel:NickNameResetViewModel by viewModel()
    private val analytics = Analytics
    private val args:InformationResetFragmentArgs by navArgs()

    /**
     * This is a base bottom margin in dp for the confirm button, not a text limit; the keyboard
     * height is added to it.
     */
    private val maxLength = 40.dp

    override fun getPageName() = "information_reset"

    override fun getFlagPair(): Pair<Boolean, Boolean> = true to true

    override fun initView() {
        binding.inputText.filters = arrayOf(
            ByteLengthFilter(100)
        )
        // A null old value leaves the field empty, so the first updateCharCount call disables the
        // confirm button.
        binding.inputText.setText(args.oldInformation?:"")

        binding.titleBar.setOnBackClickedListener {
            navigateUp()
        }

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The counter is refreshed indirectly: this pushes the text to the view model, and
                // the nick observer below calls updateCharCount.
                viewModel.setNick(s?.toString())
            }
        })

        binding.confirmText.setOnSingleClickListener {
            // Whitespace-only input passes the enabled check in updateCharCount, so it is rejected
            // here instead; untrimmed text is what gets submitted.
            if (binding.inputText.text.toString().trim().isEmpty()){
                showToastText(String.format(getString(R.string.input_empty_format), getString(R.string.field_name)))
                return@setOnSingleClickListener
            }
            viewModel.updateUserInformation(binding.inputText.text.toString())
        }

        // Called directly so the counter and button state match the prefilled text before any
        // edit.
        updateCharCount(binding.inputText.text.toString())

        KeyboardUtils.showKeyboard(binding.inputText)

        viewModel.nick.observe(viewLifecycleOwner) {
            updateCharCount(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.result.collect {
                // A null result is ignored; first carries the success flag in data and second the
                // error message.
                it?.run {
                    if (first.data == true){
                        EventTracker.track(AnalyticsEvents.C_EVENT_CLICK_PUBLISH_ADD_IMAGE)
                        navigateUp()
                        showToastResId(R.string.reset_success)
                    } else {
                        showToastText(second)
                    }
                }

            }
        }

        // An event is tracked on every emission of visible, whatever its value.
        viewModel.visible.asLiveData().observe(viewLifecycleOwner){
            analytics.trackEvent(Event("edit_profile"))
        }


    }

    override fun loadData() {}

    override fun onPause() {
        super.onPause()
        // The listener is removed here only in immersive mode, matching the condition under which
        // onResume added it.
        if (ServerUrls.isImmersive()) {
            CacheHelper.removeKeyboardListener(requireActivity())
        }
        KeyboardUtils.hideKeyboard(binding.inputText)
    }

    override fun onResume() {
        super.onResume()
            if (ServerUrls.isImmersive()) {
                CacheHelper.addKeyboardListener(requireActivity()) {
                    onKeyboardHeightChanged(it)
                }
            }
    }

    private fun onKeyboardHeightChanged(height: Int) {
        // The margin is maxLength plus the keyboard height, so with a 300 px keyboard the button
        // sits 40dp above it.
        binding.confirmText.setMargin(bottom = maxLength + height)
    }

    private fun updateCharCount(s: String?) {
        //设置确认按钮
        binding.confirmText.isEnabled = !s.isNullOrEmpty()

        binding.confirmText.setTextColor(resources.getColor(if (!s.isNullOrEmpty()) R.color.colorEnabled else R.color.colorDisabled))
        // The counter shows display width rather than character count, and the hint below appears
        // once that width reaches 100.
        val displayWidth = TextWidthUtils.getDisplayWidth(s ?: "")
        //更新当前字符数量
        binding.titleText.text = SpannableHelper.Builder()
            .text(displayWidth.toString())
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_count))
            .text("/100")
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_limit))
            .build()
        // Shows the over-limit hint once the display width reaches 100
        binding.subtitleText.visibility = if (displayWidth >= 100) View.VISIBLE else View.GONE
    }
}
