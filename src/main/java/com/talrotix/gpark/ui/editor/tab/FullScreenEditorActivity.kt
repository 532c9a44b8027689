/*
 * Hosts a full-screen engine editor view and keeps it in step with GameTransformManager and
 * FullScreenEditorViewModel. onCreate reads the navigation arguments into event parameters and
 * exit flags, registers for the event bus and the transform listener, then collects view-model
 * flows. Those flows attach or detach the engine view, start a transform, react to avatar loading
 * and schedule pending transforms. finish() always requests transform "1". handleTransform reacts
 * only to id "1", by finishing now or on the next stop. onDestroy undoes the registrations that
 * initSdk makes.
 */
package com.talrotix.gpark.ui.editor.tab

import analytics.Analytics
import analytics.EventConstants
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.navArgs
import editor.args.FullScreenEditorActivityArgs
import app.fragment.BaseActivity
import category.CategoryPageTracker
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.meta.biz.ugc.model.TSGameEventParams
import com.meta.lib.mwbiz.bean.game.GameViewParams
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus
import com.talrotix.gpark.data.model.event.RoleScreenShotEvent
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.databinding.ActivityFullScreenEditorBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.ids.PandoraManager
import app.protocol2.BridgeActionProtocols
import app.startup2.MetaVerseBridge
import engine.GameViewType
import util.EventBusHelper as AppEventBus
import app.lifecycle2.collectIn
import app.lifecycle2.collectWithLifecycle
import app.lifecycle2.visible
import game.GameTransformManager
import game.TransformStatus
import game.transformListener
import interactor.AvatarRepository
import interactor.AvatarService
import interactor.EditorManager
import interactor.PopupInteractor
import mgs.interactor.AccountStore
import app.util2.GsonUtil
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.core.PageExposureTracker
import app.core.TrackablePage
import resource.R
import role.RoleGameConfig
import app.navigation.LoginNavigator
import share.ScreenshotShareHelper
import timber.log.Timber
import app.protocol.MessageSender
import viewmodel.FullScreenEditorViewModel
import java.util.concurrent.atomic.AtomicBoolean

class FullScreenEditorActivity : BaseActivity(), TrackablePage {

    val binding: ActivityFullScreenEditorBinding by lazy {
        ActivityFullScreenEditorBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding
    /**
     * Passed to PageExposureTracker in onCreate.
     */
    override val pageName = "mobile_editor_role"
    private val userRepository: AccountStore by inject()
    private val avatarService by lazy {
        GlobalContext.get().get<AvatarService>()
    }
    /**
     * Filled by initEventParams and sent with every transform event from sendTransformEvent.
     */
    private val eventParams: MutableMap<String, Any> = mutableMapOf()
    private val editorManager: EditorManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    private val avatarRepository: AvatarRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    private val pandoraManager: PandoraManager by lazy {
        GlobalContext.get().get<PandoraManager>()
    }

    /**
     * Created once and kept, so onDestroy removes the same listener instance that initSdk added.
     */
    private val eventHandler by lazy {
        transformListener { transformId, finishOnStartComplete ->
            handleTransform(transformId, finishOnStartComplete)
        }
    }
    private val viewModel: FullScreenEditorViewModel by viewModel()
    /**
     * Holds the navigation arguments for this activity; categoryId, fromGameId, status and tryOn
     * are read through value.
     */
    private val loginViewModel: NavArgsLazy<FullScreenEditorActivityArgs> = navArgs()
    /**
     * True only when the activity was opened with a non-empty fromGameId; exitEditor clears it
     * before finishing.
     */
    private val pendingExit = AtomicBoolean(false)

    /**
     * Starts true and is cleared by the first transform callback, so tryOn is sent at most once
     * per activity instance.
     */
    private var redirecting: Boolean = true

    /**
     * The flag is cleared first; finish() then also requests transform "1".
     */
    fun exitEditor() {
        pendingExit.set(false)
        finish()
    }

    private fun initEventParams() {
        // Cleared first so a repeat call leaves no keys from an earlier run.
        eventParams.clear()
        eventParams["show_categoryid"] = loginViewModel.value.categoryId
        eventParams["from_gameid"] = loginViewModel.value.fromGameId
        pendingExit.set(loginViewModel.value.fromGameId.isNotEmpty())
        Timber.d("eventParamsMap:" + eventParams)
        // Runs before initSdk adds the listener, so setup sees the current transform id before any
        // callback arrives.
        GameTransformManager.setup(
            loginViewModel.value.categoryId,
            GameTransformManager.currentTransformId()
        )
    }

    private fun initSdk() {
        AppEventBus.register(this)
        // An empty callback is installed here, and onDestroy resets it to null.
        GameTransformManager.setStatusCallback {
        }
        GameTransformManager.addListener(eventHandler)
        editorManager.init(application, packageName, true)
    }

    private fun observeState() {
        // Each avatar change asks PopupInteractor to show its popup if needed, for as long as
        // lifecycleScope is active.
        avatarRepository.avatarChangedFlow.collectIn(lifecycleScope) {
            GlobalContext.get().get<PopupInteractor>()
                .showIfNeeded(this@FullScreenEditorActivity, this@FullScreenEditorActivity)
        }
        // distinctUntilChangedBy { it } drops repeated values, so the engine view is rebuilt only
        // when the started state flips.
        viewModel.ueViewStatusFlow
            .distinctUntilChangedBy { it }
            .collectWithLifecycle(lifecycle) { isUEStarted ->
                Timber.d("ueViewStatusFlow collected:" + isUEStarted)
                if (isUEStarted) {
                    attachGameView()
                } else {
                    detachGameView()
                }
            }
        viewModel.startTransformFlow.collectWithLifecycle(lifecycle) {
            if (it) {
                // After a configuration-change recreation the transform has already run, so the
                // flag is consumed once and no new transform starts; onStop sets it.
                if (viewModel.isChangingConfigurations) {
                    viewModel.isChangingConfigurations = false
                } else {
                    // The id is the current transform id unless it is null or "1". Otherwise it is
                    // the status argument, or "2" when that is empty. Example: current "1" with
                    // status "" gives "2"; current "5" gives "5".
                    GameTransformManager.transform(
                        GameTransformManager.transformFlow
                            .value?.transformId
                            ?.takeIf { it != "1" }
                            ?: loginViewModel.value.status.ifEmpty { "2" },
                        true,
                        callback = {
                            // Extra data is only forwarded after the first transform
                            if (redirecting) {
                                redirecting = false
                                GameTransformManager.sendExtraData(loginViewModel.value.tryOn)
                            }
                        }
                    )
                }
            }
        }

        // Loading hides any error dialog and shows the fragment container. Success hides the
        // container and sends the transform event. Error shows the load-error dialog.
        viewModel.avatarLoadingStatusFlow
            .distinctUntilChangedBy { it }
            .collectWithLifecycle(lifecycle) { status ->
                if (status is AvatarLoadingStatus.Loading) {
                    AvatarLoadErrorDialog.dismissIfShowing(supportFragmentManager)
                    binding.fragmentContainer.visible(true)
                } else if (status is AvatarLoadingStatus.Success) {
                    Timber.d("Received avatar loading status:" + status)
                    binding.fragmentContainer.visible(false)
                    sendTransformEvent()
                } else if (status is AvatarLoadingStatus.Error) {
                    Timber.d("Received avatar loading status:" + status)
                    showLoginError(status.errorCode, status.message)
                }
            }
        viewModel.transformStateFlow
            .filterNotNull()
            .filter { it.request.isValid && it.status == TransformStatus.WaitingToDo }
            .collectWithLifecycle(lifecycle, Lifecycle.State.STARTED) {
                viewModel.scheduleTransform(750L)
            }
    }

    private fun attachGameView() {
        // The orientation is read at creation time, which is why onConfigurationChanged calls this
        // again.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val view = MetaVerseBridge.createGameView(
            this, GameViewType.SURFACE,
            GameViewParams(isPortrait, true, false, this)
        )
        // Old views are removed first, so a repeat attach never leaves two engine views in the
        // container.
        binding.editorContainer.removeAllViews()
        binding.editorContainer.addView(
            view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun handleTransform(
        transformId: String,
        finishOnStartComplete: Boolean
    ) {
        // Every transform id other than "1" is ignored here.
        if (transformId == "1") {
            if (finishOnStartComplete) {
                // Same exit rule as onBackPressed: a pending exit with a source game goes through
                // exitEditor.
                if (pendingExit.get() && loginViewModel.value.fromGameId.isNotEmpty()) {
                    exitEditor()
                } else {
                    finish()
                }
            } else {
                // Without an immediate finish, an observer waits for ON_STOP, then finishes and
                // requests transform "1". Each call adds another observer.
                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    Timber.d("OnTsGameTransform $event")
                    if (event == Lifecycle.Event.ON_STOP) {
                        Timber.d("OnTsGameTransform finish!!!")
                        finish()
                        GameTransformManager.transform(
                            "1",
                            true
                        )
                    }
                })
            }
        }
    }

    private fun detachGameView() {
        binding.editorContainer.removeAllViews()
    }

    private fun sendTransformEvent() {
        Timber.d("sendTransformAndAnalytic")
        // Sends the current transform id together with eventParams to the engine through the
        // ueGameTransform protocol.
        val transformId = GameTransformManager.currentTransformId()
        MessageSender.buildMessageWithData(
            BridgeActionProtocols.ueGameTransform, 0,
            TSGameEventParams(transformId, eventParams)
        )
    }

    private fun showLoginError(code: Int, err: String) {
        val dialog = AvatarLoadErrorDialog
        // Repeated Error emissions therefore never stack a second dialog.
        if (dialog.isShowing(supportFragmentManager)) {
            return
        }

        // The login guide applies only when the toggle is on and code is 2. It then replaces the
        // message and adds a "login now" button; otherwise the raw error text is shown with no
        // button label.
        val isLoginStrategy = (PandoraToggle.avatarLoadingStrategy.loginGuide && code == 2)
        dialog.show(
            supportFragmentManager,
            getString(R.string.avatar_load_failed_title),
            if (isLoginStrategy) getString(R.string.avatar_login_guide_message) else err,
            if (isLoginStrategy) getString(R.string.login_now) else null,
            this
        ) { reason ->
            when (reason) {
                // Reason 0 closes the editor.
                0 -> {
                    finish()
                }

                // Reason 1 opens login in login-guide mode and otherwise asks the view model to
                // retry.
                1 -> {
                    if (isLoginStrategy) {
                        LoginNavigator.startLoginActivity(
                            this,
                            LoginSource.AvatarLogin.source
                        )
                    } else {
                        viewModel.retry()
                    }
                }
            }
        }
    }

    private fun shareScreenshot(
        screenshot: MgsShareScreenshot,
        shareScreenshotPath: String
    ) {
        val info: MetaUserInfo? = userRepository
            .userInfoLiveData
            .value
        // Null when no user info has been loaded yet, and is passed through as is.
        val channel = info?.userNumber
        ScreenshotShareHelper.share(
            this,
            application,
            screenshot,
            shareScreenshotPath,
            channel
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the engine view only if it is currently started, so it picks up the new
        // orientation.
        if (viewModel.ueViewStatusFlow.value) {
            attachGameView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate isChangingConfigurations:" + viewModel.isChangingConfigurations)
        // Order matters: arguments and flags are set first, then listeners are added, and the
        // flows are collected before prepare and start are called.
        initEventParams()
        initSdk()
        PageExposureTracker(pageName, this)
        CategoryPageTracker(this, loginViewModel.value.categoryId)
        observeState()
        viewModel.prepare()
        viewModel.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations from initSdk, using the same eventHandler instance.
        AppEventBus.unregister(this)
        GameTransformManager.apply {
            setStatusCallback(null)
            removeListener(eventHandler)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleScreenShotEvent) {
        val uuid = MetaVerseBridge.getCurrentGameId()
        val reqUuid = RoleGameConfig.gameId
        // Screenshot events are ignored unless the running game is the role game.
        if (uuid != reqUuid) return
        Analytics.track(EventConstants.roleScreenshotShare)
        // Null data, blank data or JSON that fails to parse all give null, and nothing is shared;
        // parse errors are only logged.
        val screenshot = event.data?.let {
            try {
                if (!it.isBlank()) {
                    GsonUtil.gson
                        .fromJson(it, MgsShareScreenshot::class.java)
                } else {
                    null
                }
            } catch (ignore: Exception) {
                Timber.e(ignore)
                null
            }
        }
        screenshot?.let {
            shareScreenshot(
                screenshot,
                event.url
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // The view model is told about pause and resume so it can track whether the activity is in
        // front.
        viewModel.setActivityResumed(false)
    }

    override fun onResume() {
        super.onResume()
        // Avatar data is refreshed on every resume, including the first one.
        avatarService.refresh()
        viewModel.setActivityResumed(true)
    }

    override fun onStop() {
        super.onStop()
        // Records whether this stop is part of a configuration change; the view model outlives
        // recreation, and the startTransformFlow collector reads the flag later.
        viewModel.isChangingConfigurations = isChangingConfigurations
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive flags are reapplied each time focus returns, since the system can clear them
        // while focus is away.
        if (hasFocus) {
            window.decorView.apply {
                systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            // Display cutout mode exists only from API 28, so short-edge layout is set only on
            // those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes = window.attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    override fun onBackPressed() {
        // Without a pending exit, the activity returns RESULT_OK and does the normal back
        // handling.
        if (pendingExit.get() && loginViewModel.value.fromGameId.isNotEmpty()) {
            exitEditor()
        } else {
            setResult(RESULT_OK)
            super.onBackPressed()
        }
    }

    override fun finish() {
        // Every finish path, including back and exitEditor, requests transform "1" before the
        // activity closes.
        GameTransformManager.transform(
            "1",
            true
        )
        super.finish()
    }
}
