package com.talrotix.gpark.ui.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.EmailVerifyFragmentArgs
import app.account.SignUpFragmentArgs
import app.viewutil.ToastUtil
import app.fragment.BaseFragment
import app.login.LoginFragmentArgs
import app.login.LoginViewModel
import app.navigation.DeepLinkRouter
import app.navigation.FeedbackNavigator
import app.navigation.LegalNavigator
import app.navigation.NavigationHelper
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.account.EmailScene
import com.talrotix.gpark.databinding.FragmentLoginBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.data.base.LoginResult

/**
 * Log in with account and password, or with Google. Opened by LoginNavigator (destination LOGIN)
 * or inside LoginActivity; the result closes the page, or goes to the main page when
 * successToMain is set.
 */
class LoginFragment : BaseFragment() {
    override val binding: FragmentLoginBinding by LifecycleViewBindingProperty {
        FragmentLoginBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<LoginViewModel>()
    private val args by navArgs<LoginFragmentArgs>()

    override fun getPageName(): String = "login"

    override fun initView() {
        // The source is what third-party login answers are matched against.
        viewModel.restoreLoginState(args.source, false, args.source)
        binding.titleBar.setOnBackClickedListener { close() }
        binding.closeImage.setOnClickListener { close() }
        binding.helpImage.setOnClickListener { FeedbackNavigator.openFeedback(this, source = "login") }
        binding.agreementText.setOnClickListener { LegalNavigator.openLegalPage(this) }

        args.continueAccountInfo?.nickname?.let { binding.titleText.text = it }
        binding.accountInput.doAfterTextChanged { viewModel.setAccount(it?.toString()) }
        binding.passwordInput.doAfterTextChanged { viewModel.setPassword(it?.toString()) }
        binding.passwordInputLayout.setEndIconOnClickListener { viewModel.togglePasswordVisible() }
        // The last account, when it signed in with an account name, is filled in.
        args.continueAccountInfo?.takeIf { it.checkIsAccountLogin() }?.let { binding.accountInput.setText(it.loginKey) }

        binding.loginButton.setOnClickListener {
            viewModel.loginByAccount(requireContext(), LoginType.ExistAccount)
        }
        val googleLogin = { _: android.view.View ->
            viewModel.authGoogle(requireActivity(), getString(R.string.default_web_client_id), LoginType.ExistAccount)
            Unit
        }
        binding.otherLoginText.setOnClickListener(googleLogin)
        binding.thirdPartyIconImage.setOnClickListener(googleLogin)
        binding.registerText.setOnClickListener {
            NavigationHelper.navigate(this, R.id.signUp, SignUpFragmentArgs(args.source).toBundle())
        }
        binding.forgotPasswordText.setOnClickListener {
            NavigationHelper.navigate(
                this,
                R.id.emailVerify,
                EmailVerifyFragmentArgs(EmailScene.RetrievePassword, null, null, args.source, args.gid).toBundle()
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.accountAndPasswordValid.collect { binding.loginButton.isEnabled = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.passwordVisible.collect { visible ->
                binding.passwordInput.transformationMethod = if (visible) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                binding.passwordInput.setSelection(binding.passwordInput.text?.length ?: 0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { onLoginResult(it) }
        }
    }

    override fun loadData() {
    }

    private fun onLoginResult(result: LoginResult<*>) {
        binding.loginButton.isClickable = result !is LoginResult.Loading
        when {
            result is LoginResult.Loading -> binding.messageText.setText(R.string.common_loading)
            result is LoginResult.Failure -> {
                binding.messageText.text = result.message
                ToastUtil.showToast(requireContext(), result.message.orEmpty().ifEmpty { getString(R.string.loginFailed) })
            }
            result.isSuccess() -> {
                binding.messageText.text = null
                ToastUtil.showToast(requireContext(), getString(R.string.loginSuccess))
                if (args.successToMain) {
                    DeepLinkRouter.openDefaultTab(requireContext())
                }
                close()
            }
            else -> binding.messageText.text = null
        }
    }

    /**
     * Inside LoginActivity the activity closes; in a navigation graph the page is popped.
     */
    private fun close() {
        val activity = activity ?: return
        if (activity is LoginActivity) {
            activity.finish()
        } else if (!findNavController().navigateUp()) {
            activity.finish()
        }
    }
}
