/*
 * Shows an authorization screen for an external app and turns the user's choice into an AuthResp
 * posted through the activity-shared entry view model. The app's icon and name come from that
 * shared view model. Confirming opens a loading dialog and asks this screen's own view model to
 * authorize with the app key. Collecting verifyState then closes the dialog and either posts a
 * code-200 result carrying the access token or shows a failure toast. The title bar back button,
 * the description text and the system back press each post a -3 cancellation result instead.
 */
package ui.entry.authorize

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.DevEnvType
import com.talrotix.gpark.data.model.sdk.resp.AuthResp
import com.talrotix.gpark.databinding.FragmentThirdAppAuthBinding
import com.talrotix.gpark.ui.entry.GparkEntryViewModel
import app.dialogmanager.LoadingDialog
import app.lifecycle2.dp
import app.lifecycle2.setOnSafeClickListener as requestClickListener
import kotlinx.coroutines.launch
import app.navigation.NavigationDialogs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import mgs.interactor.SdkRequestHelper
import app.cache.local.AppDataStore
import app.viewutil.ToastUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransformation
import app.storage3.LifecycleViewBindingProperty

class ThirdAppAuthorizeFragment : BaseFragment() {
    override val binding: FragmentThirdAppAuthBinding by
        LifecycleViewBindingProperty {
            FragmentThirdAppAuthBinding.inflate(layoutInflater)
        }

    /**
     * Scoped to the host activity, so the app info read here and the results posted through it are
     * shared with other fragments of that activity.
     */
    private val authViewModel: GparkEntryViewModel by activityViewModels()

    private val authorizeViewModel: ThirdAppAuthorizeViewModel by viewModel()

    private val apiService: SdkRequestHelper by inject()

    private val devEnvService: AppDataStore by inject()

    /**
     * Kept so dismissLoading can close the dialog opened by showLoading; null while no dialog is
     * tracked.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getPageName() = "third_app_authorize"

    override fun initView() {
        EventTracker.track(AnalyticsEvents.C_EVENT_P12_LOGIN_AUTH_SHOW)
        initViewData()
        initListeners()
    }

    override fun loadData() {

    }

    private fun initViewData() {
        val appInfo = authViewModel.appInfo
        Glide.with(binding.logoImage.context)
            .load(appInfo?.icon)
            .placeholder(R.drawable.placeholder_app_icon)
            .transform(RoundCornerTransformation(dp(16)))
            .into(binding.logoImage)
        // If appInfo is null, the name argument is null, and Java formatting renders it as the
        // text null.
        binding.titleText.text = getString(R.string.third_app_auth_title, authViewModel.appInfo?.name)
        updateTitleForDevEnv()
    }

    private fun initListeners() {
        binding.titleBar.setOnBackClickedListener {
            cancelAuth()
        }
        binding.descriptionText.requestClickListener {
            cancelAuth()
        }
        binding.buttonText.requestClickListener {
            showLoading()
            // The loading dialog stays open until the next verifyState emission reaches the
            // collector below.
            authorizeViewModel.authorize(apiService.getAppKey())
        }

        // Launched in the view's lifecycle scope, so collection is cancelled when the fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            authorizeViewModel.verifyState.collect { state ->
                dismissLoading()
                when (state) {
                    is ThirdAppAuthorizeViewModel.VerifyState.Success -> {
                        val result = state.token
                        // Code 200 echoes back the state from the original auth request; the
                        // access token is null when the token is null.
                        authViewModel.setAuthResult(
                            AuthResp(
                                200,
                                getString(R.string.auth_success),
                                apiService.getAuthReq().state,
                                result?.userAccessToken
                            )
                        )
                    }
                    is ThirdAppAuthorizeViewModel.VerifyState.Failure -> {
                        ToastUtil.show(requireContext(), state.message)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; while
        // enabled, it takes over the system back press and posts a cancellation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            cancelAuth()
        }
    }

    private fun showLoading() {
        loadingDialog =
            NavigationDialogs.showLoading(
                childFragmentManager,
                getString(R.string.loading)
            )
    }

    private fun dismissLoading() {
        // dismissAllowingStateLoss lets the dismissal run even after the fragment's state has been
        // saved, where a plain dismiss would throw.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /** 取消授权，返回结果 */
    private fun cancelAuth() {
        // -3 marks cancellation; unlike the success result, no request state or token is passed.
        authViewModel.setAuthResult(
            AuthResp(-3, getString(R.string.auth_cancelled))
        )
    }

    /** 更新标题栏，测试环境显示环境信息 */
    private fun updateTitleForDevEnv() {
        val devEnv = devEnvService.delayedExitHelper.curDevEnvType
        // The online environment keeps the layout's default title; any other environment shows
        // "<authorize title> - (<enum name>)".
        if (devEnv == DevEnvType.Online) {
            return
        }
        binding.titleBar.setTitle(getString(R.string.authorize_title) + " - (${devEnv.name})")
    }
}
