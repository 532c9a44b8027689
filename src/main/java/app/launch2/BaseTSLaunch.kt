/*
 * Runs the shared launch flow for TS games, tracking which launch is current and which stage it
 * has reached. prepareTSLaunch stores the params, notifies the listener and combines the
 * repository's launch params with the availability flow from ensureEngineDownloaded. That flow
 * either reports the engine ready at once or switches to DOWNLOADING and follows
 * EngineDownloadState. currentParams and state are AtomicReferences that the query methods read
 * together, so isDownloadingFor and isLaunchingFor give false until prepareTSLaunch has set the
 * params. track reports events with fixed TS fields layered over the caller's extras.
 */
package app.launch2

import androidx.lifecycle.LifecycleOwner
import analytics.resid.ResIdMapBuilder
import app.analytics3.EventTracker
import app.resources.ResourceIds
import app.startup2.StartupFlows
import app.startup2.EngineAvailability
import app.util2.ResourceStrings
import com.meta.pandora.data.entity.Event
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.function.mw.bean.MWLaunchParams
import com.talrotix.gpark.function.mw.launch.exception.TSEngineException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import launch.LaunchParams
import app.logging.Logger2 as Logger
import org.koin.core.context.GlobalContext
import tracking.AnalyticsTracker

/**
 * TS 游戏启动的通用流程
 */
abstract class BaseTSLaunch {
    /**
     * Resolved from Koin's GlobalContext on first access, so Koin must already be started before
     * any method uses it.
     */
    val repository: TSLaunchViewModel by lazy { GlobalContext.get().get<TSLaunchViewModel>() }
    private val config = OnLifeLaunchListener()
    private val currentParams = AtomicReference<LaunchParams?>()
    /**
     * Starts at NONE; ensureEngineDownloaded moves it to LAUNCHING or DOWNLOADING, and subclasses
     * can change it through setState.
     */
    private val state = AtomicReference(LaunchState.NONE)
    /**
     * MainScope gives a scope on the main dispatcher backed by a SupervisorJob, created lazily on
     * first use.
     */
    val engine: CoroutineScope by lazy { MainScope() }
    //监听游戏下载进度
    val progress = AnalyticsTracker(0.0)

    /**
     * 配置启动监听器
     */
    protected fun configure(block: GameLaunchListener.() -> Unit) {
        config.withListener(block)
    }

    /**
     * 是否正在下载
     */
    protected fun isDownloading(): Boolean = state.get() == LaunchState.DOWNLOADING

    /**
     * 是否正在下载该游戏
     */
    protected fun isDownloadingFor(gameId: String): Boolean {
        return currentParams.get()?.gameId == gameId && isDownloading()
    }

    /**
     * 是否正在启动该游戏
     */
    fun isLaunchingFor(gameId: String): Boolean {
        return currentParams.get()?.gameId == gameId && state.get() == LaunchState.LAUNCHING
    }

    /**
     * 监听下载进度
     */
    fun observeDownloadProgress(owner: LifecycleOwner, onProgress: (GameDetailInfo, Float) -> Unit) {
        // Every value the callback receives updates progress, but onProgress fires only once
        // currentParams is set. A value that arrives before prepareTSLaunch is recorded but not
        // forwarded.
        StartupFlows.ageScaleState.flow(owner) { progress: Float ->
            progress.let { percent ->
                this.progress.update(percent)
                val params = currentParams.get()
                if (params != null) {
                    onProgress(params.gameDetailInfo, percent)
                }
            }
        }
    }

    /**
     * attach listener
     */
    fun attachListener(owner: LifecycleOwner? = null, block: LaunchCallback.() -> Unit) {
        // Binding to a lifecycle is optional; with no owner, the listener is simply replaced.
        if (owner != null) {
            config.bindLifecycle(owner)
        }
        config.setListener(LaunchCallback().apply(block))
    }

    //pre set game detail info
    fun setGameDetail(data: GameDetailInfo) {
        repository.preLoadLaunchParams(data)
    }

    /**
     * 准备TS引擎启动参数
     */
    protected fun prepareTSLaunch(launchParams: LaunchParams): Flow<MWLaunchParams> {
        currentParams.set(launchParams)
        configure {
            onLaunchPrepareStart(launchParams)
        }
        // combine waits for a first value from both flows and then re-runs the block on each new
        // value from either one. A later download result therefore emits the params again.
        return combine(
            repository.getLaunchParams(launchParams),
            ensureEngineDownloaded(launchParams)
        ) { params, available ->
            Logger.tag("BaseTSLaunch").log("prepareTSLaunch combine $available")
            // A false from the download flow ends collection with TSEngineException, and params!!
            // throws if the repository emitted null.
            if (!available) {
                throw TSEngineException(ResourceStrings.getString(ResourceIds.engine_unavailable))
            }
            params!!.copy(engineAvailable = true)
        }
    }

    /**
     * 事件追踪
     */
    protected fun track(event: Event, launchParams: LaunchParams, extra: Map<String, Any>) {
        // Extras go in after dispatch's kind_event_time and can overwrite it. The resId params and
        // fixed keys below overwrite any extras with the same keys, and dispatch drops any entry
        // whose value is null.
        EventTracker.dispatch(event) {
            putAll(extra)
            putAll(ResIdMapBuilder.buildParams(launchParams.resIdBean))
            put("game_type", "ts")
            put("status", "trigger")
            put("gameid", launchParams.gameId)
            put("packagename", launchParams.packageName)
            put("mw_server_type", launchParams.mwServerType)
        }
    }

    /**
     * 更改当前启动状态
     */
    protected fun setState(newState: LaunchState) {
        this.state.set(newState)
    }

    /**
     * 引擎已下载则直接可用，否则开始下载并返回下载结果
     */
    protected fun ensureEngineDownloaded(params: LaunchParams): Flow<Boolean> {
        Logger.tag("BaseTSLaunch").log("getMWEngineDownloadFlow")
        // The state changes when this method is called, not when the returned flow is collected,
        // so it reflects the branch taken even before collection.
        val flow = if (EngineAvailability.isEngineDownloaded()) {
            Logger.tag("BaseTSLaunch").log("getMWEngineDownloadFlow available : true")
            setState(LaunchState.LAUNCHING)
            flowOf(true)
        } else {
            Logger.tag("BaseTSLaunch").log("getMWEngineDownloadFlow start download")
            configure {
                onStartDownload(params)
            }
            setState(LaunchState.DOWNLOADING)
            // On collection this emits the LiveData's current value, if it has one, and then each
            // posted value. A false ends the combine in prepareTSLaunch with an exception.
            EngineDownloadState.asFlow()
        }
        return flow
    }
}
