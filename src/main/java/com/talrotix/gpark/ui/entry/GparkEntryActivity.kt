/*
 * Handles an authorization request that another app sends through an intent. The intent is parsed
 * and checked, and then the view model verifies the app key while a loading dialog shows. On
 * success the user either reaches the authorize fragment directly or goes through the login graph
 * first. Login outcomes arrive as EventBus events, and view model results arrive through two
 * collected flows. Every reply to the calling app goes through sendResultToThirdApp, which
 * launches the caller's entry intent with the response bundle and finishes this activity.
 */
package com.talrotix.gpark.ui.entry

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ui.entry.authorize.ThirdAppAuthorizeFragment
import app.fragment.BaseActivity
import com.talrotix.gpark.data.model.DevEnvType
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.event.AuthorizeResultEvent
import com.talrotix.gpark.data.model.sdk.SdkCommandType
import com.talrotix.gpark.data.model.sdk.resp.AuthResp
import com.talrotix.gpark.data.model.sdk.resp.BaseResp
import com.talrotix.gpark.databinding.ActivitySdkEntryBinding
import app.storage3.viewBinding
import app.dialogmanager.LoadingDialog
import app.navigation.NavigationDialogs
import app.cache.local.AppDataStore as ServiceProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.login.LoginFragmentArgs
import androidx.navigation.Navigation
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import mgs.interactor.SdkRequestHelper
import app.util2.StatusBarUtils
import app.viewutil.ToastUtil

class GparkEntryActivity : BaseActivity() {

    val binding by viewBinding(ActivitySdkEntryBinding::inflate)
    override fun createBinding() = binding
    val viewModel: GparkEntryViewModel by viewModel()
    val sdkHelper: SdkRequestHelper by inject()
    private val envManager: ServiceProvider by inject()

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.debug("---create---")
        StatusBarUtils.setTransparentStatusBar(this)
        // The activity registers here and unregisters in onDestroy, so onLoginEvent only fires
        // while this activity exists.
        EventBus.getDefault().register(this)
        handleIntent(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: AuthorizeResultEvent) {
        // Status 200 shows the authorize fragment, and 400 replies with cancel code -3; any other
        // status is ignored.
        when (event.status) {
            200 -> {
                showFragment()
            }

            400 -> {
                sendResultToThirdApp(AuthResp(-3, getString(R.string.auth_canceled)))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger2.debug("--onNewIntent--")
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        // A null intent and an intent the helper cannot parse both reply with code -1 and close.
        val isValidIntent = intent != null && sdkHelper.parseRequest(intent)
        if (!isValidIntent) {
            sendResultToThirdApp(AuthResp(-1, getString(R.string.invalid_request)))
            finish()
            return
        }
        // A request that parses can still be rejected with code -5 when its command type is not
        // supported.
        if (!SdkCommandType.supportFeature(sdkHelper.requestParams.commandType)) {
            sendResultToThirdApp(AuthResp(-5, getString(R.string.unsupported_command)))
            finish()
            return
        }
        // Every accepted intent, including one from onNewIntent, launches the observers and a
        // fresh key check.
        registerObserver()
        showLoading()
        viewModel.verifyAppKey()
        checkDevEnv()
    }

    fun registerObserver() {
        lifecycleScope.launch {
            viewModel.verifyState.collect { state ->
                dismissLoading()
                when (state) {
                    is GparkEntryViewModel.VerifyState.Success -> {
                        checkLoginStatus()
                    }

                    is GparkEntryViewModel.VerifyState.Failed -> {
                        sendResultToThirdApp(AuthResp(-2, state.message))
                    }

                    null -> {}
                }
            }
        }
        lifecycleScope.launch {
            viewModel.authResult.collect { result ->
                if (result != null) sendResultToThirdApp(result)
            }
        }
    }

    fun sendResultToThirdApp(resp: BaseResp) {
        Logger2.info("sendResultToThirdApp = %s", resp)
        // The analytics event records the response's error message, or the exception text if
        // launching the caller fails; the activity finishes in both cases.
        var result: String? = resp.errorMessage
        try {
            sdkHelper
                .buildEntryIntent()
                .putExtras(Bundle().also { resp.toBundle(it) })
                .let(::startActivity)
        } catch (e: Exception) {
            result = "exception: ${e.message}"
        }
        EventTracker.dispatch(AnalyticsEvents.C_FRIENDS_HOME_PAGE_CLICK) {
            putAll(mapOf("result" to result))
        }
        finish()
    }

    fun showEntry() {
        // Requests that allow visitors and users who are already logged in skip login; everyone
        // else is sent to the login graph.
        if (sdkHelper.authReq.needVisitor || viewModel.isLoggedIn()) {
            showFragment()
        } else {
            navigateToAuthorize()
        }
    }

    fun showFragment() {
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, ThirdAppAuthorizeFragment())
            .commit()
    }

    fun checkDevEnv() {
        val devEnvType = envManager.getDelayedExitHelper().curDevEnvType
        if (devEnvType != DevEnvType.Online) {
            ToastUtil.show(this, getString(R.string.dev_env_tip, devEnvType.name))
        }
    }

    fun checkLoginStatus() {
        // Only command type 1 continues to the entry; any other value leaves the screen as it is
        // after verification.
        if (sdkHelper.getCommandType2() == 1) {
            showEntry()
        }
    }

    private fun showLoading() {
        loadingDialog = NavigationDialogs.showLoading(supportFragmentManager, getString(R.string.loading))
    }

    private fun dismissLoading() {
        // Clearing the reference makes a second dismiss do nothing.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    fun navigateToAuthorize() {
        binding.container.setBackgroundResource(R.color.background)
        val controller = Navigation.findNavController(this, R.id.nav_host)
        val graph = controller.navInflater.inflate(R.navigation.authorize)
        // Starts the authorize graph at authorizeFragment and passes the third-app login source as
        // the start arguments.
        graph.setStartDestination(R.id.authorizeFragment)
        val args = LoginFragmentArgs(LoginSource.ThirdAppAuthorize.source, null)
        controller.setGraph(graph, args.toBundle())
    }
}
