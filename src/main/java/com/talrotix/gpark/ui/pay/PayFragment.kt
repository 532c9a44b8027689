package com.talrotix.gpark.ui.pay

import app.fragment.BaseFragment
import app.storage3.viewBinding
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentPayBinding

/**
 * The recharge page (ChatSettingNavigator.openRecharge, the market link). Nothing is bought here:
 * billing has no store on this machine and answers unpaid.
 */
class PayFragment : BaseFragment() {

    override val binding: FragmentPayBinding by viewBinding(FragmentPayBinding::inflate)

    override fun getPageName(): String = "fragment_pay"

    override fun initView() {
        binding.titleView.setText(R.string.RECHARGE)
    }

    override fun loadData() {}
}
