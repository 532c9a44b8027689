package com.talrotix.gpark.ui.account.guide

import app.viewutil.ToastUtil
import app.fragment.BaseFragment
import app.navigation.AccountNavActions
import app.navigation.DeepLinkRouter
import app.navigation.LegalNavigator
import app.navigation.LoginNavigator
import app.navigation.ReportNavigator
import app.storage3.LifecycleViewBindingProperty
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentGuideLoginBinding

/**
 * First-launch page: continue as the account last used on this device, or start as a new visitor
 * (then create an avatar), or log in with another account.
 */
class GuideLoginFragment : BaseFragment(), MavericksView {
    override val binding: FragmentGuideLoginBinding by LifecycleViewBindingProperty {
        FragmentGuideLoginBinding.inflate(layoutInflater)
    }
    private val viewModel: GuideLoginViewModel by fragmentViewModel()
    private val args: GuideLoginFragmentArgs by args()

    override fun getPageName(): String = "guide_login"

    override fun invalidate() {}

    override fun initView() {
        binding.loginButtonText.setOnClickListener {
            // A previous account that was no visitor signs in again on the login page (its account
            // name filled in); a previous visitor continues as a visitor; otherwise a new visitor
            // account is created.
            val account = withState(viewModel) { it.continueAccount }
            when {
                account == null -> viewModel.login(LoginType.CreateAccount)
                account.visitor -> viewModel.login(LoginType.LastAccount)
                else -> openLogin(successToMain = true)
            }
        }
        binding.hintView.setOnClickListener { openLogin(successToMain = true) }
        binding.agreementText.setOnClickListener { LegalNavigator.openLegalPage(this) }
        binding.privacyText.setOnClickListener { LegalNavigator.openPrivacyPage(this) }

        viewModel.onEach(GuideLoginModelState::continueAccount) { account ->
            binding.titleText.text = account?.nickname
            account?.portrait?.let { Glide.with(this).load(it).into(binding.logoImage) }
        }
        viewModel.onEach(GuideLoginModelState::enterGuidePage) { state ->
            showState(state)
            if (state is Success) AccountNavActions.toCreateAvatar(this, false, null)
        }
        viewModel.onEach(GuideLoginModelState::enterMainPage) { state ->
            showState(state)
            if (state is Success) DeepLinkRouter.openDefaultTab(requireContext())
        }
        viewModel.onEach(GuideLoginModelState::violateInfo) { message ->
            val dialogArgs = message?.toArgs() ?: return@onEach
            viewModel.clearViolateMessage()
            ReportNavigator.showViolateRulesDialog(this, dialogArgs)
        }
    }

    override fun loadData() {
    }

    private fun openLogin(successToMain: Boolean) {
        LoginNavigator.navigateToLogin(
            this,
            args.source.ifEmpty { LoginSource.GuideLogin.source },
            continueAccountInfo = withState(viewModel) { it.continueAccount },
            successToMain = successToMain
        )
    }

    private fun showState(state: Async<*>) {
        if (state is Loading) binding.loadingStateView.showLoading() else binding.loadingStateView.dismiss()
        (state as? Fail)?.error?.message?.takeIf { it.isNotEmpty() }?.let { ToastUtil.showToast(requireContext(), it) }
    }
}
