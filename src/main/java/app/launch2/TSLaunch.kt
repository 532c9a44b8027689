/*
 * Launches a game by running a chosen CombinedStep module set as a coroutine on the engine's IO
 * dispatcher. Each public entry point sets flags on LaunchParams, replaces a resId duration of -1
 * with a default type, and hands a LaunchModules set to gameLaunch. launchFlow chains a prepare
 * flow into a launch flow, stores any error on params and reports each stage to analytics. At flow
 * completion it notifies the listeners and resets the state to NONE.
 */
package app.launch2

import app.analytics3.AnalyticsEvents
import android.content.Context
import app.api.GameApi
import app.cache.local.AppDataStore as ServiceProvider
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.mw.launch.exception.BaseTSLaunchException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.koin.core.context.GlobalContext
import launch.LaunchParams
import startup.StartupState
import storage2.MetaGameHelper
import app.launch3.CombinedStep
import app.util2.getErrorMessage

/**
 * 启动到某款游戏Entry.
 */
class TSLaunch: BaseTSLaunch() {
    private val postRepository: ServiceProvider = GlobalContext.get().get()

    /**
     * This only prints a stack trace when the source type is zero or negative; it does not throw,
     * so the launch carries on.
     */
    private fun validateResId(params: LaunchParams) {
        if (params.resId.getSourceType() <= 0) {
            IllegalArgumentException("you must set a resId before you launch!!")
                .printStackTrace()
        }
    }

    /**
     * Holds the most recent launch coroutine and is written only by gameLaunch.
     */
    private var launchJob: Job? = null

    /**
     * Returns a minimal GameDetailInfo whose ResourceInfo carries only packageName, with the
     * remaining fields empty, zero or null.
     */
    fun buildGameDetailInfo(
        id: String,
        packageName: String,
        name: String,
        icon: String? = null,
        displayPackageName: String = "",
    ): GameDetailInfo {
        val resourceInfo =
            ResourceInfo(null, 0, 0L, "", packageName, 0, 0, null)
        val appCategoryArr = listOf(1)
        return GameDetailInfo(
            id,
            name,
            displayPackageName,
            "",
            4,
            icon,
            null,
            null,
            null,
            null,
            resourceInfo,
            appCategoryArr,
        )
    }

    private fun gameLaunch(
        context: Context,
        params: LaunchParams,
        combinedStep: CombinedStep,
    ) {
        // Cancels any earlier launch before starting a new one, so two flows do not write to state
        // and listeners at the same time.
        launchJob?.cancel()
        launchJob = engine.launch(Dispatchers.IO) {
            launchFlow(context, params, combinedStep)
        }
    }

    /**
     * 启动游戏入口.
     */
    fun launchGame(
        context: Context,
        params: LaunchParams,
    ) {
        // A duration of -1 is replaced by the click type; any other value is kept.
        if (params.resId.duration == -1L) {
            params.resId.setDuration(ResIdBean.getTypeClick())
        }
        gameLaunch(context, params, LaunchModules.launchModules)
    }

    /**
     * 标准流程.
     */
    private suspend fun launchFlow(
        context: Context,
        params: LaunchParams,
        combinedStep: CombinedStep,
    ) {
        validateResId(params)
        // If startup is not running and this game is already downloading, only the download-start
        // callback fires; this return skips onCompletion, so the state is not reset to NONE here.
        if (!StartupState.isRunning() && isDownloadingFor(params.gameId)) {
            configure { onStartDownload(params) }
            return
        }

        if (!params.isPreDownloaded) {
            MetaGameHelper.startCleanup()
        }

        // 准备阶段：拿到启动参数后交给各步骤处理
        val prepare = prepareTSLaunch(params)
            .onStart {
                // Runs before prepareTSLaunch emits its first value.
                combinedStep.launch3(context, params)
            }.map {
                Logger2.tag("TSLaunch").d("process 开始 ${params.gameId}")
                // mwParams must be set before process runs, because process receives the same
                // params object.
                params.mwParams = it
                combinedStep.process(context, params)
                configure { onLaunchGame(params) }
                params
            }
            .catch { e ->
                Logger2.tag("TSLaunch").d("catch prepare 失败 $e")
                // The error is absorbed here, so the flow ends without emitting: the launch stage
                // below never runs, but its onCompletion still fires.
                params.prepareError = e
                reportPrepareResult(params)
            }

        prepare.map {
            Logger2.tag("TSLaunch").d("launch ${params.gameId}")
            // Reached only after prepare succeeded, so prepareError is null and success is
            // reported.
            reportPrepareResult(params)
            combinedStep.launch2(context, params)
            reportLaunchResult(params)
            // 直接启动不累计游戏次数
            if (combinedStep != LaunchModules.startModules) {
                // Counted only after launch2 returns normally, and not for direct launches that
                // use startModules.
                postRepository.quitStoreHolder.playGameTimes += 1
            }
        }.catch {
            Logger2.tag("TSLaunch").d("catch launch 失败 $it")
            params.launchError = it
            reportLaunchResult(params)
        }.onCompletion {
            Logger2.tag("TSLaunch").d("onCompletion $it")
            configure {
                onLaunchGameEnd(params, params.currentError)
            }
            // Runs on success, failure or cancellation of the collected flow.
            setState(LaunchState.NONE)
        }.collect()
    }

    /**
     * Builds a result map; a failure's error_type comes from BaseTSLaunchException, and any other
     * throwable becomes "other_failed".
     */
    private fun reportLaunchResult(params: LaunchParams) {

        val t = params.launchError

        val map = mutableMapOf<String, String>()

        if (t == null) {
            map["result"] = "success"
        } else {
            map["result"] = "failed"
            map["reason"] = "${getErrorMessage(t)}"
            map["error_type"] =
                if (t is BaseTSLaunchException) t.errorType else "other_failed"
        }
        track(
            AnalyticsEvents.EVENT_LAUNCH_GAME_RESULT, params, map
        )
    }

    /**
     * 静默启动。
     */
    fun launchSilently(
        context: Context,
        params: LaunchParams,
    ) {
        // Silent launches default the duration to the none type and use simpleModules.
        params.isSilent = true
        if (params.resId.duration == -1L) {
            params.resId.setDuration(ResIdBean.getTypeNone())
        }
        gameLaunch(context, params, LaunchModules.simpleModules)
    }

    /**
     * 启动失败后重试
     */
    fun launchRetry(
        context: Context,
        params: LaunchParams,
    ) {

        if (params.resId.duration == -1L) {
            params.resId.setDuration(ResIdBean.getTypeClick())
        }
        // Retries run downloadFlowModules with the click type as the default duration.
        params.isRetry = true
        gameLaunch(context, params, LaunchModules.downloadFlowModules)
    }

    private fun reportPrepareResult(params: LaunchParams) {

        val t = params.prepareError

        val map = mutableMapOf<String, String>()

        if (t == null) {
            map["result"] = "success"
        } else {
            map["result"] = "failed"
            map["reason"] = "${getErrorMessage(t)}"
            map["error_type"] =
                if (t is BaseTSLaunchException) t.errorType else "other_failed"
        }

        track(
            AnalyticsEvents.C_EVENT_MW_ENV_PREPARE, params, map
        )
    }

    /**
     * 启动ugc 游戏
     */
    fun launchUgcGame(
        context: Context,
        params: LaunchParams,
    ) {
        // Runs in its own coroutine, is not awaited and is not tied to launchJob, so cancelling a
        // launch does not stop it.
        engine.launch(Dispatchers.IO) {
            GlobalContext.get().get<GameApi>().getAuthCode(params.gameId)
        }

        if (params.resId.duration == -1L) {
            params.resId.setDuration(ResIdBean.getTypeExpose())
        }
        params.isUgc = true
        params.showDialog = false
        gameLaunch(context, params, LaunchModules.downloadModules)
    }

    /**
     * 直接启动
     */
    fun launchDirect(
        context: Context,
        params: LaunchParams,
    ) {
        // Direct launches keep the resId duration unchanged.
        params.isDirect = true
        gameLaunch(context, params, LaunchModules.startModules)
    }
}
