/*
 * Reward-code entry screen: each edit to the text field is pushed into codeViewModel, whose
 * codeFlow decides whether the clear and redeem buttons are shown and enabled. Pressing redeem
 * hands the typed text to rewardViewModel, and its redeemResult is collected to log an analytics
 * event and then either open a success dialog or toast the failure message. Both collectors run in
 * the view lifecycle scope, so they stop with the view.
 */
package com.talrotix.gpark.ui.reward

import analytics.Analytics
import analytics.EventConstants
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import com.talrotix.gpark.databinding.FragmentRewardCodeBinding
import app.lifecycle2.navigateUp
import app.lifecycle2.onClick
import app.lifecycle2.toast
import app.lifecycle2.visible
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import redeem.RedeemViewModel
import resource.R
import rewardcode.RewardCodeSuccessDialog
import rewardcode.RewardCodeViewModel
import app.viewutil.ToastUtil

class RewardCodeFragment : BaseFragment() {

    override val binding: FragmentRewardCodeBinding by LifecycleViewBindingProperty {
        FragmentRewardCodeBinding.inflate(
            layoutInflater
        )
    }

    /**
     * rewardViewModel performs the redeem and publishes its outcome, while codeViewModel only
     * holds the current text.
     */
    private val rewardViewModel: RedeemViewModel by viewModel()

    private val codeViewModel: RewardCodeViewModel by viewModel()

    override fun getPageName() = "reward_code"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener {
            navigateUp()
        }
        binding.ivClear.setOnClickListener {
            // Setting empty text also fires afterTextChanged, which passes the empty string to
            // setCode before clearCode runs.
            binding.etCode.setText("")
            codeViewModel.clearCode()
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The whole current text is forwarded on every change, so codeFlow always mirrors
                // the field.
                codeViewModel.setCode(s?.toString())
            }

        })
        binding.tvRedeem.onClick {
            // Whitespace-only input such as "  " trims to empty and shows the toast, but non-empty
            // input is sent untrimmed.
            if (binding.etCode.text.toString().trim().isEmpty()) {
                toast(
                    String.format(getString(R.string.invalid_code), getString(R.string.reward_code))
                )
            } else {
                rewardViewModel.redeem(binding.etCode.text.toString())
            }
        }
        binding.tvGetCode.onClick {
            Analytics.track(EventConstants.EVENT_GET_REWARD_CODE_CLICK)
            val uri = Uri.parse("https://www.baidu.com")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        // The clear and redeem buttons are only active while a code is entered
        viewLifecycleOwner.lifecycleScope.launch {
            // A null or empty code maps to true, which hides clear and disables redeem with the
            // disabled colour; "A1" maps to false and enables both.
            codeViewModel.codeFlow.map { it.isNullOrEmpty() }.collect {
                binding.ivClear.visible(!it)
                binding.tvRedeem.isEnabled = !it
                binding.tvRedeem.setTextColor(
                    resources.getColor(
                        if (!it) R.color.redeem_enabled else R.color.redeem_disabled
                    )
                )
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            rewardViewModel.redeemResult.collect {
                // Null results are skipped; first is the success flag and second is the failure
                // message.
                it?.let {
                    EventTracker.dispatch(EventConstants.EVENT_REWARD_CODE_RESULT) {
                        // The event records 1 for success and 2 for failure.
                        put("result", if (it.first) 1 else 2)
                    }
                    if (it.first) {
                        showSuccess()
                    } else {
                        ToastUtil.show(requireContext(), it.second)
                    }
                }
            }
        }
    }


    override fun loadData() {
    }

    fun clearView() {
    }

    private fun showSuccess() {
        RewardCodeSuccessDialog().show(childFragmentManager, "reward_code_success")
        val requestKey = "reward_code_success"
        val activity = requireActivity()
        // Leave this page once the success dialog reports back
        activity.supportFragmentManager.setFragmentResultListener(requestKey, activity) { key, bundle ->
            if (key == requestKey) {
                // The stored result and the listener are removed before leaving, so the same key
                // cannot trigger navigation again.
                activity.supportFragmentManager.clearFragmentResult(requestKey)
                activity.supportFragmentManager.clearFragmentResultListener(requestKey)
                navigateUp()
            }
        }

    }


}
