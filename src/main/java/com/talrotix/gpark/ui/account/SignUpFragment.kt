package com.talrotix.gpark.ui.account

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.SignUpFragmentArgs
import app.account.SignUpViewModel
import app.fragment.BaseFragment
import app.navigation.DeepLinkRouter
import app.navigation.LegalNavigator
import app.storage3.LifecycleViewBindingProperty
import app.data.base.LoginResult
import app.viewutil.ToastUtil
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentSignUpBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Create an account with a user name and a password (opened from the login page); a created
 * account goes to the main page.
 */
class SignUpFragment : BaseFragment() {
    override val binding: FragmentSignUpBinding by LifecycleViewBindingProperty {
        FragmentSignUpBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<SignUpViewModel>()
    private val args by navArgs<SignUpFragmentArgs>()

    override fun getPageName(): String = "sign_up"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { findNavController().navigateUp() }
        binding.footerLinkText.setOnClickListener { findNavController().navigateUp() }
        binding.agreementText.setOnClickListener { LegalNavigator.openLegalPage(this) }
        binding.serviceText.setOnClickListener { LegalNavigator.openLegalPage(this) }
        binding.privacyText.setOnClickListener { LegalNavigator.openPrivacyPage(this) }
        binding.nameInput.doAfterTextChanged { viewModel.setUsername(it?.toString()) }
        binding.passwordInput.doAfterTextChanged { viewModel.setPassword(it?.toString()) }
        binding.primaryText.setOnClickListener { viewModel.signUp(requireContext(), LoginType.CreateAccount) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.usernameErrorFlow.collect { binding.nameInputLayout.error = it?.takeIf { r -> !r.isValid }?.description }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.passwordErrorFlow.collect { binding.passwordInputLayout.error = it?.takeIf { r -> !r.isValid }?.description }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect { binding.primaryText.isEnabled = !it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.signUpEvents.collect { onSignUpResult(it) }
        }
    }

    override fun loadData() {
    }

    /**
     * Validated starts the loading state and the register result ends it.
     */
    private fun onSignUpResult(result: LoginResult<*>) {
        when (result) {
            is LoginResult.Validated -> viewModel.toggleLoading()
            is LoginResult.Loading -> {}
            is LoginResult.Success -> {
                viewModel.toggleLoading()
                ToastUtil.showToast(requireContext(), getString(R.string.loginSuccess))
                DeepLinkRouter.openDefaultTab(requireContext())
            }
            is LoginResult.Failure -> {
                viewModel.toggleLoading()
                ToastUtil.showToast(requireContext(), result.message.orEmpty().ifEmpty { getString(R.string.loginFailed) })
            }
            else -> viewModel.toggleLoading()
        }
    }
}
