package com.talrotix.gpark.ui.account.setting

import app.fragment.BaseFragment
import app.lifecycle2.navigateUp
import app.mine.SettingViewModel
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.databinding.FragmentNotificationSettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The notification switch of the settings menu: shows the backend's switch and sends each change.
 */
class NotificationSettingFragment : BaseFragment() {
    override val binding by LifecycleViewBindingProperty<NotificationSettingFragment, FragmentNotificationSettingBinding> {
        FragmentNotificationSettingBinding.inflate(layoutInflater)
    }

    private val viewModel: SettingViewModel by viewModel()

    override fun getPageName(): String = "notification_setting"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { navigateUp() }
        viewModel.notificationSwitch.observe(viewLifecycleOwner) {
            binding.notificationSwitch.isChecked = it
        }
        binding.notificationSwitch.setOnClickListener {
            viewModel.setNotificationSwitch(binding.notificationSwitch.isChecked)
        }
    }

    override fun loadData() {
        viewModel.loadNotification()
    }
}
