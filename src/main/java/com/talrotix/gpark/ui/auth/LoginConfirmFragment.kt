/*
 * Shows the outcome of a scanned login request and lets the user confirm it. loadData hands the
 * navigation argument's SSO login request to the view model; the fragment observes scanResult to
 * fill the avatar and texts, and observes loginEvents to react to the confirmation. Tapping
 * messageText sends the scanned URL to confirmLogin, but only after a successful scan result has
 * enabled it. A successful login closes the page, and a failure shows its message as a toast.
 */
package com.talrotix.gpark.ui.auth

import androidx.navigation.fragment.navArgs
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.lifecycle2.showToastText
import app.resources.AvatarOptions
import app.storage3.viewBinding
import app.data.base.Resource
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.auth.QRCodeAuthScanResult
import com.talrotix.gpark.databinding.FragmentLoginConfirmBinding
import login.confirm.LoginConfirmFragmentArgs
import login.confirm.LoginConfirmViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 扫码登录确认页面
 */
class LoginConfirmFragment : BaseFragment() {

    private val bindingLazy = viewBinding(FragmentLoginConfirmBinding::inflate)
    private val navArgsLazy = navArgs<LoginConfirmFragmentArgs>()
    private val loginViewModelLazy = viewModel<LoginConfirmViewModel>()

    override val binding by bindingLazy
    private val navArgs: LoginConfirmFragmentArgs by navArgsLazy
    private val loginViewModel by loginViewModelLazy

    override fun getPageName(): String = "login_confirm"

    override fun isVisibleToUser(): Boolean = false

    override fun initView() {
        bindClickListeners()
        observeViewModel()
    }

    /**
     * A missing ssoLoginRequest argument throws here, so the page cannot show anything without
     * one.
     */
    override fun loadData() {
        navArgs.ssoLoginRequest?.let { ssoLoginRequest ->
            loginViewModel.showScanResult(ssoLoginRequest)
        } ?: throw IllegalArgumentException("QRInfo and SSOLoginRequest cannot be empty at the same time")
    }

    private fun bindClickListeners() {
        binding.titleBar.setOnBackClickedListener {
            navigateUp()
        }
        binding.titleText.setOnClickListener {
            navigateUp()
        }
        binding.messageText.setOnClickListener {
            // The analytics event is sent before any state check, so it fires on every tap, even
            // when nothing gets confirmed.
            EventTracker.dispatch(AnalyticsEvents.C_EVENT_NEW_AD_SHOW_FAIL) {
                put("biz", "QUERY_CODE_INFO")
            }
            // Only a successful result whose data and url are both non-null reaches confirmLogin;
            // in any other case the tap does nothing more.
            loginViewModel.scanResult.value?.takeIf { it.isSuccess() }
                ?.data
                ?.url
                ?.let {
                    loginViewModel.confirmLogin(it)
                }
        }
    }

    private fun observeViewModel() {
        loginViewModel.scanResult.observe(viewLifecycleOwner) {
            showQrInfo(it)
        }
        loginViewModel.loginEvents.observe(viewLifecycleOwner) {
            handleLoginResult(it)
        }
    }

    private fun showQrInfo(resource: Resource<QRCodeAuthScanResult>) {
        if (resource.isSuccess()) {
            // A successful resource is assumed to carry data; null data would throw here.
            val qrInfo = resource.data!!
            // The placeholder stays visible until the icon loads, and Glide ties the request to
            // this fragment's lifecycle.
            Glide.with(this)
                .load(qrInfo.icon)
                .placeholder(AvatarOptions.DEFAULT_RESOURCE_ID)
                .into(binding.avatarImage)
            binding.confirmButton.text = qrInfo.tips
            // Enabling messageText only on success is what allows its click to reach the confirm
            // step.
            binding.messageText.isEnabled = true
        } else {
            binding.avatarImage.setImageResource(AvatarOptions.DEFAULT_RESOURCE_ID)
            // On failure the error message takes the place of the tips text on the same button.
            binding.confirmButton.text = resource.message
            binding.messageText.isEnabled = false
        }
    }

    private fun handleLoginResult(resource: Resource<*>) {
        if (resource.isSuccess()) {
            navigateUp()
        } else {
            // A failure with a null message shows no toast.
            resource.message?.let { showToastText(it) }
        }
    }

}
