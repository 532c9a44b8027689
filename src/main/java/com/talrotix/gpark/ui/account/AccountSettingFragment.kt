package com.talrotix.gpark.ui.account

import app.account.AccountSettingViewModel
import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.databinding.FragmentAccountSettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Account settings: shows the signed-in user's account, bound email and parent email (masked),
 * from the account store's user info.
 */
class AccountSettingFragment : BaseFragment() {
    override val binding by LifecycleViewBindingProperty<AccountSettingFragment, FragmentAccountSettingBinding> {
        FragmentAccountSettingBinding.inflate(layoutInflater)
    }

    private val viewModel: AccountSettingViewModel by viewModel()

    override fun getPageName(): String = "account_setting"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { navigateUp() }
        viewModel.userInfo.observe(viewLifecycleOwner) { info ->
            binding.value1Text.text = info?.encryptedAccount.orEmpty()
            binding.value2Text.text = info?.getEncryptedEmail(false).orEmpty()
            binding.value3Text.text = info?.getEncryptedEmail(true).orEmpty()
        }
    }

    override fun loadData() {
    }
}
