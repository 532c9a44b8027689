/*
 * Connects a fragment to game launching and to the full-screen loading overlay. On ON_CREATE it
 * builds an EditorGameLaunchHelper around launchListener and observes two AuthInfoCache pair
 * states, which show or hide the overlay. launchListener shows the overlay for template launches
 * and hides it with a toast when a launch fails. launchGame goes through a lazily built TSLaunch
 * whose launch errors go to LaunchErrorReporter, while relaunchGame uses the launcher created on
 * ON_CREATE.
 */
package editor.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.launch2.LaunchCallback as LaunchListener
import app.launch2.TSLaunch
import launch.LaunchParams
import app.engine.EngineVersionDialog as EngineUpdateDialog
import failure.LaunchErrorHandler as LaunchErrorReporter
import app.lifecycle2.showToastText
import app.logging.Logger2
import app.mw.MwStartSceneOverlay
import app.resources.R
import app.startup2.AuthInfoCache
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.post.MomentLocalTSStartUp
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.mw.launch.exception.TSEngineVersionNotMatchException
import editor.EditorGameLaunchHelper
import editor.EditorGameInfo
import editor.EditorUGCLaunchParams
import editor.LaunchCallback
import editor.LaunchOverResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * 处理模板游戏启动及加载界面的辅助类
 */
open class GameLaunchHelper(private val fragment: Fragment) : KoinComponent {
    /**
     * Set on ON_CREATE and cleared on ON_DESTROY, so relaunchGame does nothing outside that
     * window.
     */
    private var launcher: EditorGameLaunchHelper? = null
    /**
     * Lazy, so the overlay is only built the first time it is shown or hidden.
     */
    private val launchViewModel by lazy { createLaunchViewModel() }
    private val gameInfoHelper by lazy { createGameInfoHelper() }

    init {
        // Lifecycle events arrive in order, so subscriptions and the launcher exist from ON_CREATE
        // until release on ON_DESTROY.
        fragment.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                subscribeToLaunchEvents()
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                releaseLauncher()
            }
        })
    }

    open val launchListener: LaunchCallback = object : LaunchCallback {
        override fun onLaunchResult(
            gameInfo: GameDetailInfo?,
            gameType: String?,
            featureName: String?,
            templateCode: String?
        ) {
            Logger2.log("checkcheck onLaunchingGame type:$templateCode")
            // Skips UI work while the fragment has no view, for example after its view is
            // destroyed.
            if (fragment.view != null) {
                if (templateCode == "type_template") {
                    showLoading()
                }
            }
        }


        override fun onLaunchOver(result: LaunchOverResult) {
            val success = result.launchSuccess
            Logger2.log("checkcheck onLaunchOver, ${success}, ${if (!success) result.msg else null}")
            if (fragment.view != null) {
                // An empty message is passed here rather than null, so on failure the toast text
                // is empty instead of the default error string.
                if (result.e is TSEngineVersionNotMatchException) {
                    //引擎版本比较低，不能启动游戏
                    val gameInfo = result.gameInfo
                    EngineUpdateDialog.show(fragment, gameInfo?.icon)
                    hideLoadingUI(result.launchSuccess, "")
                } else {
                    hideLoadingUI(result.launchSuccess, result.msg)
                }
            }
        }
    }

    /**
     * 关掉页面的时候，释放游戏启动相关功能
     */
    private fun releaseLauncher() {
        launcher?.release()
        launcher = null
    }

    /**
     * 创建启动时的加载界面
     */
    private fun createLaunchViewModel(): MwStartSceneOverlay {
        return MwStartSceneOverlay(fragment)
    }

    /**
     * 这里做初始化
     */
    private fun subscribeToLaunchEvents() {
        val launcher = EditorGameLaunchHelper(launchListener).also {
            this.launcher = it
        }
        launcher.bindLifecycle(fragment)

        // Both states share this handler, so an emission from either one drives the overlay.
        val onStartGame: (Pair<String, String>) -> Unit = { this.onStartGameReceived(it) }

        AuthInfoCache.stringPairState.observe(fragment, observer = Observer(onStartGame))

        AuthInfoCache.secondStringPairState.observe(fragment, observer = Observer(onStartGame))
    }

    private fun onStartGameReceived(errorMsg: Pair<String, String>) {
        Logger2.log("checkcheck onReceivedStartGame errorMsg:${errorMsg.second}")
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // An empty second element shows the overlay. Any other text hides it, and because null
            // is passed, the toast uses the default error string rather than that text.
            if (errorMsg.second.isEmpty()) {
                launchViewModel.show()
            } else {
                hideLoadingUI(false, null)
            }
        }
    }

    /** 创建获取游戏信息的类对象 */
    private fun createGameInfoHelper(): TSLaunch {
        return TSLaunch().apply {
            attachListener {
                // Here this is the lambda's LaunchListener receiver, not the helper, so error
                // handling is bound to this TSLaunch's listener.
                observeGameInfoErrors(this)
            }
        }
    }

    private fun observeGameInfoErrors(listener: LaunchListener) {
        listener.onLaunchGameEnd { launchParams, error ->
            logLaunchError(error, launchParams)
        }
    }

    private fun logLaunchError(error: Throwable?, launchParams: LaunchParams) {
        LaunchErrorReporter.handle(fragment, launchParams, error)
    }


    open fun hideLoadingUI(success: Boolean, errorMsg: String?) {
        // Runs once the fragment is at least STARTED. A successful result does nothing, so only
        // failures hide the overlay.
        fragment.lifecycleScope.launchWhenStarted {
            if (!success) {
                fragment.showToastText(errorMsg ?: fragment.getString(R.string.default_error))
                launchViewModel.hide()
            }
        }
    }

    fun showLoading() {
        launchViewModel.show()
    }


    /**
     * 启动一个外部游戏，不一定是 UGC
     * @param block 资源来源信息，会写入游戏标识与下载地址
     */
    fun launchGame(
        gameCode: String?,
        gameName: String?,
        downloadUrl: String?,
        type: String?,
        source: String,
        block: ResIdBean,
    ) {
        // Null code or name become empty strings before the detail info is built.
        val gameInfo = gameInfoHelper.buildGameDetailInfo(gameCode.orEmpty(), "", gameName.orEmpty())

        // toString on a null URL gives the text "null". With gameCode "g1" and no URL, tsStartUp
        // below becomes "g1_null".
        block.setScreenName(gameCode).setExtraInfo(downloadUrl.toString())

        val launchParam = LaunchParams(gameInfo, block)
        launchParam.extras.putAll(MomentLocalTSStartUp(
            type.toString(),
            downloadUrl.toString()
        ).toMap())
        // Written after putAll, so it replaces any extendParams entry copied from the startup map.
        launchParam.extras["extendParams"] = source
        launchParam.tsStartUp = "${gameCode}_${downloadUrl}"

        // requireContext throws if the fragment is not attached, so call this only while it is.
        gameInfoHelper.launchRetry(fragment.requireContext(), launchParam)
    }

    /**
     * 重新启动游戏
     * @param params EditorUGCLaunchParams 启动游戏参数
     * @param resIdBean ResIdBean
     */
    fun relaunchGame(params: EditorUGCLaunchParams, resIdBean: ResIdBean) {
        // Uses only the launcher created on ON_CREATE. The game info is rebuilt from the params'
        // id, package, name, icon and code.
        launcher?.launchUgcGameOnly(fragment, EditorGameInfo(params.ugcId, params.packageName, params.gameName, params.icon, params.gameCode), resIdBean)
    }
}
