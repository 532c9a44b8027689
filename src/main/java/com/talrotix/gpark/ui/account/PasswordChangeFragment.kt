package com.talrotix.gpark.ui.account

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.account.PasswordChangeFragmentArgs
import app.account.PasswordViewModel
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.lifecycle2.showToastText
import app.lifecycle2.throttleClick
import app.resources.AvatarOptions
import app.resources.ResourceIds
import app.storage3.LifecycleViewBindingProperty
import app.util2.Validator
import com.talrotix.gpark.data.model.LoginPageSource
import com.talrotix.gpark.databinding.FragmentAccountPasswordChangeBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Changes the signed-in account's password: the old one and the new one, then back on success. */
class PasswordChangeFragment : BaseFragment() {
    override val binding: FragmentAccountPasswordChangeBinding by LifecycleViewBindingProperty {
        FragmentAccountPasswordChangeBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<PasswordViewModel>()
    private val args by navArgs<PasswordChangeFragmentArgs>()

    override fun getPageName(): String = "account_password_change"

    override fun onResume() {
        super.onResume()
        EventTracker.dispatch(AnalyticsEvents.EVENT_AVATAR_NOTICE) {
            put("pagename", getPageName())
            put("source", args.source ?: LoginPageSource.Unknown.source)
            args.gameId?.let { gameId -> put("gamecode", gameId) }
        }
    }

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { navigateUp() }
        binding.visibilityIcon.throttleClick { viewModel.togglePasswordVisible() }
        binding.confirmText.throttleClick {
            val oldPassword = binding.oldPasswordInput.text.toString()
            val newPassword = binding.newPasswordInput.text.toString()
            when {
                oldPassword.isEmpty() || newPassword.isEmpty() -> showToastText(
                    String.format(getString(ResourceIds.hint_empty_format), getString(ResourceIds.password_label))
                )
                !Validator.isValidPassword(newPassword) -> showToastText(getString(ResourceIds.password_format_error))
                else -> viewModel.passwordChange(oldPassword, newPassword)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.passwordVisible.distinctUntilChanged().collect { isVisible ->
                binding.visibilityIcon.setImageResource(if (isVisible) AvatarOptions.ic_eye_open else AvatarOptions.ic_eye_closed)
                val method = if (isVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                binding.oldPasswordInput.transformationMethod = method
                binding.newPasswordInput.transformationMethod = method
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.result.collect {
                if (it.first) {
                    showToastText(getString(ResourceIds.password_reset_success))
                    navigateUp()
                } else {
                    showToastText(it.second.orEmpty().ifEmpty { getString(ResourceIds.password_reset_failed) })
                }
            }
        }
    }

    override fun loadData() {}
}
