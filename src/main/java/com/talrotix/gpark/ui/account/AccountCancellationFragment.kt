/*
 * Shows the account cancellation screen and sends the cancellation request. When the view is
 * created, it subscribes to the view model's events. On success it shows a toast and pops back to
 * accountCancellationFull; on failure it shows an error toast. The cancel button sends analytics
 * and then calls ditout with the code from the navigation arguments. onResume sends another
 * analytics event, and both calls build their parameters with buildTrackingParams.
 */
package com.talrotix.gpark.ui.account

import app.account.AccountCancellationFragmentArgs
import app.account.AccountSettingViewModel
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Build
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import com.talrotix.gpark.data.model.LoginPageSource
import com.talrotix.gpark.databinding.FragmentAccountCancellationBinding
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnClick
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import app.data.base.ResourceUtils
import app.storage3.LifecycleViewBindingProperty

/**
 * 注销账号页面
 */
class AccountCancellationFragment : BaseFragment() {
    /**
     * The binding is created from layoutInflater and tied to the fragment's lifecycle.
     */
    override val binding by LifecycleViewBindingProperty<AccountCancellationFragment, FragmentAccountCancellationBinding> {
        FragmentAccountCancellationBinding.inflate(layoutInflater)
    }

    private val viewModel: AccountSettingViewModel by viewModel()
    private val args by navArgs<AccountCancellationFragmentArgs>()
    override fun getPageName(): String = "cancel_account"

    override fun initView() {
        // 监听返回结果
        viewModel.events.observe(viewLifecycleOwner) {
            // Every emission is a single outcome, and anything that ResourceUtils.isSuccess
            // rejects is treated as an error.
            if (ResourceUtils.isSuccess(it)) {
                showToastResId(R.string.cancelled_success)
                // Passing false keeps accountCancellationFull on the stack and removes only the
                // destinations above it.
                findNavController().popBackStack(R.id.accountCancellationFull, false)
            } else {
                showToastText(getString(R.string.cancelled_error))
            }
        }

        // 对 Android 10 以上，文字两端对齐
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.reasonTitleText.justificationMode = JUSTIFICATION_MODE_INTER_WORD
            binding.reasonText1.justificationMode = JUSTIFICATION_MODE_INTER_WORD
            binding.reasonText2.justificationMode = JUSTIFICATION_MODE_INTER_WORD
            binding.reasonText3.justificationMode = JUSTIFICATION_MODE_INTER_WORD
            binding.reasonText4.justificationMode = JUSTIFICATION_MODE_INTER_WORD
        }

        binding.titleBar.setOnBackClickedListener {
            navigateUp()
        }
        binding.cancelButtonText.setOnClick {
            // The parameters are built when the button is clicked, so they reflect the current
            // arguments.
            EventTracker.dispatch(AnalyticsEvents.ENGINE_VERSION_NO_MATCH_DIALOG_SHOW) {
                putAll(buildTrackingParams())
            }
            EventTracker.track(AnalyticsEvents.EVENT_LOGIN_SHOW_PAGE)
            // 发起注销请求
            viewModel.ditout(args.code)
        }
    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        // This runs each time the page returns to the foreground, not only on its first display.
        EventTracker.dispatch(AnalyticsEvents.EVENT_AVATAR_NOTICE) {
            putAll(buildTrackingParams())
        }
    }

    /**
     * 构建 tracking params
     */
    private fun buildTrackingParams(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            this["pagename"] = pageName
            // If no source was passed, Unknown's source value is used, so the key is always
            // present.
            this["source"] = args.source ?: LoginPageSource.Unknown.source
            // gamecode is added only when a game id was passed; otherwise the key is absent rather
            // than null.
            args.gameId?.let {
                this["gamecode"] = it
            }
        }
    }
}
