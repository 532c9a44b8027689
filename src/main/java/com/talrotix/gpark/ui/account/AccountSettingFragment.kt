package com.talrotix.gpark.ui.account

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.account.AccountAndPasswordBindFragmentArgs
import app.account.AccountSettingFragmentArgs
import app.account.AccountSettingViewModel
import app.account.ConnectedAccountsFragmentArgs
import app.account.EmailVerifyFragmentArgs
import app.account.PasswordChangeFragmentArgs
import app.data.base.ResourceUtils
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.navigation.AccountNavActions
import app.navigation.NavigationHelper
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.account.EmailScene
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.databinding.FragmentAccountSettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Account settings: shows the signed-in user's account, bound email and parent email (masked),
 * from the account store's user info. Its rows open, by what the user holds: the account name and
 * password bind (a user with no account name), the email bind or change, the parent email bind or
 * change, the password change (the bind without an account name), the connected accounts, the
 * account deletion (its email check first), and sign out.
 */
class AccountSettingFragment : BaseFragment() {
    override val binding by LifecycleViewBindingProperty<AccountSettingFragment, FragmentAccountSettingBinding> {
        FragmentAccountSettingBinding.inflate(layoutInflater)
    }

    private val viewModel: AccountSettingViewModel by viewModel()
    private val args by navArgs<AccountSettingFragmentArgs>()

    override fun getPageName(): String = "account_setting"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { navigateUp() }
        binding.titleBar.setTitle(R.string.ACCOUNT_SETTING)
        viewModel.userInfo.observe(viewLifecycleOwner) { info ->
            binding.value1Text.text = info?.encryptedAccount.orEmpty()
            binding.value2Text.text = info?.getEncryptedEmail(false).orEmpty()
            binding.value3Text.text = info?.getEncryptedEmail(true).orEmpty()
            binding.arrow1Icon.isVisible = info?.hasBindAccPwd != true
        }
        viewModel.u13Checking.observe(viewLifecycleOwner) { checking ->
            if (checking) binding.loadingView.showLoading() else binding.loadingView.dismiss()
        }
        viewModel.events.observe(viewLifecycleOwner) { result ->
            binding.loadingView.dismiss()
            if (ResourceUtils.isSuccess(result)) {
                AccountNavActions.toGuideLogin(this, LoginSource.Logout, navOptions { popUpTo(R.id.main) })
            }
        }
        binding.item1Layout.setOnClickListener { if (user()?.hasBindAccPwd != true) openBind() }
        binding.item2Layout.setOnClickListener {
            openEmail(if (user()?.bindEmail.isNullOrEmpty()) EmailScene.BindEmail else EmailScene.ChangeEmailOld)
        }
        binding.item3Layout.setOnClickListener {
            openEmail(if (user()?.parentEmail.isNullOrEmpty()) EmailScene.BindParentEmail else EmailScene.ChangeParentEmailNew)
        }
        binding.item4Layout.setOnClickListener {
            if (user()?.hasBindAccPwd == true) open(R.id.passwordChange, PasswordChangeFragmentArgs(args.source, args.gameId).toBundle())
            else openBind()
        }
        binding.item5Layout.setOnClickListener {
            open(R.id.connectedAccounts, ConnectedAccountsFragmentArgs(args.source, args.gameId).toBundle())
        }
        binding.item6Layout.setOnClickListener { openEmail(EmailScene.DieOut) }
        binding.item7Layout.setOnClickListener {
            binding.loadingView.showLoading()
            viewModel.logout()
        }
    }

    override fun loadData() {
        viewModel.checkU13()
    }

    private fun user(): MetaUserInfo? = viewModel.userInfo.value

    private fun open(destinationId: Int, args: Bundle) = NavigationHelper.navigate(this, destinationId, args)

    private fun openBind() =
        open(R.id.accountAndPasswordBind, AccountAndPasswordBindFragmentArgs(args.source, args.gameId).toBundle())

    private fun openEmail(scene: EmailScene) =
        open(R.id.emailVerify, EmailVerifyFragmentArgs(scene, null, null, args.source, args.gameId).toBundle())
}
