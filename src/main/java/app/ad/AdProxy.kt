/*
 * Routes rewarded-ad decisions, status reports and ad-screen launches to a game, choosing the path
 * by comparing the game id with AppEnv.host.name (handled in this process through InGameLifecycle
 * and GameActionHandler) or AppEnv.mw.name (forwarded through the IPCClient). The init block
 * subscribes to GameInteractHelper.gameTransformState, so a not-ready avatar status after a
 * successful game load re-runs the preload check. checkIsPreloadAd reads a cached or freshly
 * fetched config and posts a PreloadEvent for listed games. canShowAd and showRewardedAd ask
 * AdToggleCtrl about the switch, blacklist and limits, and read the shared preloadStates map for
 * ads that are already loaded.
 */
package app.ad

import adstatus.AdShowStatus
import android.content.Context
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.cache.local.AppDataStore
import app.env.AppEnv
import app.lifecycle2.callRemote
import app.lifecycle2.callRemoteAndLogErrors
import app.lifecycle2.collectIn
import app.lifecycle2.isRemoteSuccessful
import app.util2.GsonUtil
import app.viewutil.ToastUtil
import com.talrotix.gpark.data.interactor.EditorGameLoadInteractor
import com.talrotix.gpark.data.model.ad.AdPlacement
import com.talrotix.gpark.data.model.ad.TSGamePreloadAdTTaiConfig
import com.talrotix.gpark.data.model.editor.GameLoadState
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.ad.AdActivity
import com.talrotix.gpark.ui.ad.TestRewardedAdActivity
import elvotec.CpEventBus
import editor.AvatarStatus
import editor.GameInteractHelper
import gametime.InGameLifecycle
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import preload.PreloadEvent
import route.MetaRoute
import mwprovider.HandlerKeys
import ipc.client.IPCClient
import timber.log.Timber
import tsgame.AnalyticsTracker
import tsgame.GameActionHandler

// 目前是支持，在 TSGame 和 TSGame 以外的游戏中使用广告
object AdProxy {
    /**
     * Each lazy holder resolves its dependency from the global Koin context on first access, not
     * when the object is initialised.
     */
    private val playerStoreLazy = lazy { playerStore() }
    private val appSettingsLazy = lazy { appSettings() }
    /**
     * Coroutines launched here run on the main dispatcher, and this object never cancels the
     * scope.
     */
    private val scope = MainScope()
    private val adManagerLazy = lazy { adManager() }
    /**
     * Keyed by whatever id the caller uses: canShowAd looks up a gameId, and showRewardedAd looks
     * up a sonGamePkg. A missing key counts as not preloaded, and only callers of getPreloadStates
     * write to the map.
     */
    private val preloadStates = mutableMapOf<String, Boolean>()
    private val gameLoadInteractorLazy = lazy { gameLoadInteractor() }

    /**
     * Reacts to every avatar status emission but re-checks preloading only once the game has
     * finished loading. It passes an empty package, so only the remote canPreload check and the
     * game id matter.
     */
    private object StatusCollector : FlowCollector<AvatarStatus> {
        override suspend fun emit(status: AvatarStatus) {
            val loadState = getGameLoadInteractor().loadStateFlow.value
            Timber.d("AvatarStatus changed status:%s loadState:%s", status, loadState)
            // 游戏加载成功后重新检查是否预加载广告
            if (loadState is GameLoadState.LoadSuccess && status.isNotReady) {
                checkIsPreloadAd(getPlayerStore().metaHelper.roleGameId, "")
            }
        }
    }

    init {
        // Object init runs the first time any AdProxy member is touched, so the subscription
        // starts then.
        GameInteractHelper.gameTransformState.collectIn(scope, StatusCollector)
    }

    fun backToTsGame(gameId: String?, gamePkg: String?) {
        Timber.d("backToTsGame:$gameId,  $gamePkg")
        val env = AppEnv
        // The when has no else branch, so ids that match neither env name are ignored.
        when (gameId) {
            env.host.name -> {
                InGameLifecycle.bringGameToFront()
            }

            env.mw.name -> {
                // For the mw game, the call is forwarded over IPC, and failures are only logged.
                callRemoteAndLogErrors(
                    getAdManager(),
                    HandlerKeys.HANDLER
                ) { bringGameToFront() }
            }
        }
    }

    fun callAction(gameId: String?, gamePkg: String?, desc: Map<String, Any?>?) {
        Timber.d("callAction: $gameId, $gamePkg, $desc")
        // Without a package there is nothing to address the action to, so the call returns before
        // dispatch.
        val pkg = gamePkg ?: return
        val env = AppEnv
        when (gameId) {
            env.host.name -> {
                GameActionHandler.instance.sendAction(pkg = pkg, desc = desc)
            }

            env.mw.name -> {
                callRemoteAndLogErrors(getAdManager(), MetaRoute.instance) { sendAction(pkg, desc) }
            }
        }
    }

    fun checkIsPreloadAd(gameId: String, gamePkg: String) {
        // In fake mode showRewardedAd simulates the whole ad flow, so nothing is preloaded.
        if (PandoraToggle.isOpenAdFake) {
            Timber.w("checkIsPreloadAd return! isOpenAdFake false gameId: $gameId, gamePkg:$gamePkg")
            return
        }

        // This remote check runs synchronously before any coroutine starts, so a refusal skips the
        // config lookup entirely.
        val canPreload = callRemote(getAdManager(), AnalyticsTracker.preloadAd)
            .canPreload(gameId, gamePkg)
        if (!canPreload) {
            Timber.w("checkIsPreloadAd return! gameId: $gameId, gamePkg:$gamePkg")
            return
        }

        scope.launch {
            // The cached JSON is used first. Only a null or empty cache triggers a fetch, and the
            // fetched config is saved so later calls read the cache.
            var jsonText: String? = getPlayerStore().playerCacheHelper.preloadAdGameItems
            if (jsonText.isNullOrEmpty()) {
                // first() suspends until the fetch flow emits once.
                val resource = getAppSettings().fetchTTaiConfig(20240106).first()
                val tsGameBlackList = resource?.data
                tsGameBlackList?.let {
                    getPlayerStore().playerCacheHelper.saveConfig(it)
                }
                jsonText = tsGameBlackList?.value
            }

            // Both blank text and a parse failure yield a null config, which means no preload.
            val tSGamePreloadAdTTaiConfig = try {
                if (jsonText.isNullOrBlank()) {
                    null
                } else {
                    GsonUtil.gson.fromJson(
                        jsonText,
                        TSGamePreloadAdTTaiConfig::class.java
                    )
                }

            } catch (error: Exception) {
                Timber.e(error)
                null
            }

            // The game id must equal an entry exactly. For example, autoLoad ["a","b"] with gameId
            // "b" gives true, and a null list gives false.
            val canPreloadAd = tSGamePreloadAdTTaiConfig?.autoLoad?.any {
                it == gameId
            } == true

            Timber.d("checkIsPreloadAd jsonText: $jsonText, gameId: $gameId, gamePkg:$gamePkg canPreloadAd: $canPreloadAd")
            if (canPreloadAd) {
                // This only announces the preload; subscribers of the event bus do the loading.
                CpEventBus.instance.post(PreloadEvent(gameId, gamePkg))
            }
        }
    }

    fun reportShowError(gameId: String, gamePkg: String) {
        callAction(
            gameId, gamePkg, mapOf(
                "showStatus" to AdShowStatus.AD_SHOW_ERROR.value,
                "showResult" to false
            )
        )
    }

    /**
     * Replays a complete ad lifecycle without a real ad. It first sends an empty action to pkg,
     * then sends show, rewarded and closed statuses in that order to gamecode, so the game sees
     * the same sequence a real ad would produce.
     */
    fun reportAdShowFlow(context: Context, gameId: String?, pkg: String?, gamecode: String?) {
        callAction(gameId, pkg, emptyMap())
        callAction(
            gameId, gamecode, mapOf(
                "showStatus" to AdShowStatus.AD_SHOW.value,
                "showResult" to true
            )
        )

        callAction(
            gameId, gamecode, mapOf(
                "showStatus" to AdShowStatus.AD_REWARDED.value
            )
        )

        callAction(
            gameId, gamecode, mapOf(
                "showStatus" to AdShowStatus.AD_CLOSED.value
            )
        )
        ToastUtil.show(context.getString(app.resources.R.string.ad_show_tip))
    }

    fun getGameLoadInteractor(): EditorGameLoadInteractor {
        return gameLoadInteractorLazy.value
    }

    /**
     * Returns the live map rather than a copy, so callers' writes change what isPreloaded sees.
     */
    fun getPreloadStates(): MutableMap<String, Boolean> {
        return preloadStates
    }

    fun getAdManager(): IPCClient {
        return adManagerLazy.value
    }

    fun getPlayerStore(): AppDataStore {
        return playerStoreLazy.value
    }

    fun getAppSettings(): GparkApi {
        return appSettingsLazy.value
    }

    fun isPreloaded(gameId: String): Boolean {
        return preloadStates[gameId] ?: false
    }

    /**
     * Checks run in order: switch and blacklist, then fake mode, which skips all limits, then a
     * zero amount, which disables ads, then preloaded, which beats the daily limit. For example,
     * with amount 3 and 3 shows today, the result is false unless the game is preloaded. The show
     * interval is not checked here.
     */
    fun canShowAd(gameId: String, gamePkg: String): Boolean {
        // 总开关 + 黑名单
        if (!AdToggleCtrl.isRewardedAdActive(gameId, gamePkg)) {
            return false
        }

        if (PandoraToggle.isOpenAdFake) {
            return true
        }

        // adShowAmount 为 0 的时候，直接跳过，不做任何的操作
        val adShowAmount = PandoraToggle.adShowAmount

        if (adShowAmount < 1) {
            return false
        }

        // 已经预加载完了
        if (isPreloaded(gameId)) {
            return true
        }

        // 限制展示次数
        return AdToggleCtrl.isAdShowAmountAvailable()
    }

    fun showRewardedAd(
        context: Context,
        parentGameId: String?,
        sonGameId: String?,
        parentGamePkg: String?,
        sonGamePkg: String,
        sonGameCode: String,
        desc: Map<String, Any?>
    ): Boolean {
        // The son package and code fill the gameId and gamePkg slots of the blacklist check.
        if (!AdToggleCtrl.isRewardedAdActive(sonGamePkg, sonGameCode)) {
            Timber.d("showRewardedAd not activated")
            return false
        }

        if (PandoraToggle.isOpenAdFake) {
            reportAdShowFlow(
                context = context,
                gameId = parentGameId,
                pkg = parentGamePkg,
                gamecode = sonGameCode
            )

            // 埋点
            EventTracker.dispatch(AnalyticsEvents.LOGIN_CLICK_FORGOT) {
                put("type", "rewarded")
                put("gamecode", sonGamePkg)
                put("gamepkg", sonGameCode)
            }
            return true
        }

        // A preloaded ad opens without count or interval checks. Otherwise both the daily count
        // and the interval must allow a show.
        val intent = if (isPreloaded(sonGamePkg)) {
            TestRewardedAdActivity.newIntent(
                context,
                parentGameId,
                1,
                sonGamePkg,
                sonGameCode,
                desc
            )
        } else {
            // With a 30 s interval and a last show 10 s ago, this branch toasts and yields null.
            if (!AdToggleCtrl.isAdShowAmountAvailable() || !AdToggleCtrl.isAdShowIntervalPassed()
            ) {
                Timber.d("showRewardedAd not Allow Show Ad")
                ToastUtil.show(context.getString(app.resources.R.string.ad_not_allowed)
                )
                null
            } else {
                AdActivity.newIntent(
                    context,
                    parentGameId,
                    1,
                    AdPlacement.InGameDefault.value,
                    sonGamePkg = sonGamePkg,
                    sonGameCode = sonGameCode,
                    desc
                )
            }
        }

        if (intent == null) {
            Timber.d("showRewardedAd error intent == null")
            return false
        }

        val env = AppEnv
        // Returns true only after a launch has been dispatched. The mw path first confirms that
        // the remote handler is reachable, and any other id falls through to false.
        when (parentGameId) {
            env.host.name -> {
                InGameLifecycle.startIntent(intent, true)
                return true
            }

            env.mw.name -> {
                if (isRemoteSuccessful(getAdManager(), HandlerKeys.HANDLER)) {
                    callRemote(
                        getAdManager(), HandlerKeys.HANDLER
                    ).startIntent(intent, true)
                    return true
                }
            }
        }
        return false
    }
    private fun gameLoadInteractor() =
        GlobalContext.get().get<EditorGameLoadInteractor>()

    private fun adManager() =
        IPCClient.getInstance()

    private fun playerStore() =
        GlobalContext.get().get<AppDataStore>()

    private fun appSettings() =
        GlobalContext.get().get<GparkApi>()
}
