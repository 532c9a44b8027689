/*
 * Lets the user set a new password for an email received as a navigation argument, sending it with
 * the argument code through PasswordViewModel. initView wires the clicks and the input listeners,
 * then starts three collectors in the view lifecycle scope. One mirrors the view model's
 * visibility flag onto the eye icon and the input masking. Another turns the reset result into a
 * tracking event, a toast and, on success, a return to the LOGIN destination. Edited text is
 * forwarded to the view model, and an analytics event is dispatched on each resume.
 */
package com.talrotix.gpark.ui.account

import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.PasswordSetFragmentArgs
import app.account.PasswordViewModel
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.lifecycle2.showToastText
import app.lifecycle2.throttleClick
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.ResourceIds
import com.talrotix.gpark.R.style as TextAppearanceConfig
import com.talrotix.gpark.R
import app.storage3.LifecycleViewBindingProperty
import app.util2.Validator
import app.util2.SpannableHelper
import app.viewutil.ToastUtil
import com.talrotix.gpark.data.model.LoginPageSource
import com.talrotix.gpark.databinding.FragmentAccountPasswordSetBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.flow.distinctUntilChanged

class PasswordSetFragment : BaseFragment() {
    override val binding: FragmentAccountPasswordSetBinding by LifecycleViewBindingProperty {
        FragmentAccountPasswordSetBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<PasswordViewModel>()
    private val args by navArgs<PasswordSetFragmentArgs>()

    /**
     * Built on first access and needs an attached context; it serves as the styled hint while the
     * input has focus.
     */
    private val spannable: Spannable by lazy {
        SpannableHelper.Builder()
            .text(getString(ResourceIds.password_link_text))
            .setTextAppearance(requireContext(), TextAppearanceConfig.password_hint_text_appearance)
            .setForegroundColor(ContextCompat.getColor(requireContext(), ColorRes.link_color))
            .build()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page sends the event again; source falls
        // back to LoginPageSource.Unknown when the argument is null, and gamecode is added only
        // when a game id exists.
        EventTracker.dispatch(AnalyticsEvents.EVENT_AVATAR_NOTICE) {
            put("pagename", getPageName())
            put(
                "source",
                args.source ?: LoginPageSource.Unknown.source
            )
            args.gameId?.let { gameId -> put("gamecode", gameId) }
        }
    }

    override fun getPageName(): String = "account_password_set"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener {
            navigateUp()
        }
        binding.visibilityIcon.throttleClick {
            viewModel.togglePasswordVisible()
        }
        binding.confirmText.throttleClick {
            // Checks run in order (email, empty password, password format), and the first failure
            // shows a toast and returns before the view model is called; a null email and an empty
            // one are both rejected.
            if (args.email.isNullOrEmpty()) {
                showToastText(
                    String.format(
                        getString(ResourceIds.hint_empty_format),
                        getString(ResourceIds.email_label)
                    )
                )
                return@throttleClick
            }

            val passwordStr = binding.passwordInput.text.toString()
            if (passwordStr.isEmpty()) {
                showToastText(
                    String.format(
                        getString(ResourceIds.hint_empty_format),
                        getString(ResourceIds.password_label)
                    )
                )
                return@throttleClick
            }

            // Reached only with a non-empty password, so this toast is kept apart from the
            // empty-field message.
            if (!Validator.isValidPassword(passwordStr)) {
                showToastText(getString(ResourceIds.password_format_error))
                return@throttleClick
            }

            viewModel.passwordReset(args.email, args.code, passwordStr)
        }

        // Gaining focus swaps the plain hint for the styled spannable, and losing it restores the
        // plain hint string.
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus: Boolean ->
            binding.passwordInput.hint =
                if (hasFocus) spannable else getString(ResourceIds.password_hint)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged drops repeated equal values, so the icon and masking are
            // reapplied only when the flag actually flips; HideReturnsTransformationMethod shows
            // the characters and PasswordTransformationMethod masks them.
            viewModel.passwordVisible.distinctUntilChanged().collect { isVisible ->
                if (isVisible) {
                    binding.visibilityIcon.setImageResource(AvatarOptions.ic_eye_open)
                    binding.passwordInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.visibilityIcon.setImageResource(AvatarOptions.ic_eye_closed)
                    binding.passwordInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                // Replacing the transformation method can move the cursor, so it is put back at
                // the end, e.g. with 8 characters the caret goes to 8.
                binding.passwordInput.setSelection(binding.passwordInput.length())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.result.collect {
                // Null results are skipped; first is the success flag and second an optional
                // message, tracked as "1" for success and "2" for failure.
                if (it != null) {
                    val isSuccess = it.first
                    EventTracker.track(
                        AnalyticsEvents.C_AVATAR_CHOOSE_SKIP_CLICK,
                        "result" to if (isSuccess) "1" else "2"
                    )
                    if (isSuccess) {
                        ToastUtil.show(
                            requireContext(),
                            getString(ResourceIds.password_reset_success)
                        )
                        // Pops every destination above LOGIN while keeping LOGIN itself on the
                        // stack.
                        findNavController().popBackStack(R.id.LOGIN, false)
                    } else {
                        ToastUtil.show(
                            requireContext(),
                            it.second.orEmpty().ifEmpty {
                                getString(ResourceIds.password_reset_failed)
                            }
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted values are not used on this page
            viewModel.errorMessage.collect { }
        }

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit passes the whole current text, or null when the Editable is null, to the
            // view model.
            override fun afterTextChanged(s: Editable?) {
                val passwordStr = s?.toString()
                viewModel.setErrorMessage(passwordStr)
            }
        })
    }

    /**
     * Nothing is loaded here; the page works only from its arguments and the user's input.
     */
    override fun loadData() {}
}
