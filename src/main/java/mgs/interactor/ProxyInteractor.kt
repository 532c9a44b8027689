/*
 * Tracks a proxy service's connection and engine readiness as state flows and reports its
 * lifecycle events to analytics. Starting the service waits for StartupLoader if it has not loaded
 * yet, then registers a MetaVerseBridge callback and initializes the bridge. Each callback event
 * is handled on a shared main-thread scope, which updates connectedFlow and engineReadyFlow. A
 * collector started in init watches connectedFlow: after a connect it polls the bridge and sets
 * stalledFlow to true once the engine is available, and it resets stalledFlow to false on
 * disconnect.
 */
package mgs.interactor

import app.analytics3.AnalyticsEvents
import analytics.Analytics
import app.analytics3.EventTracker
import android.content.Context
import com.talrotix.gpark.function.pandora.PandoraToggle
import editor.GameInteractHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle2.collectIn
import app.logging.Logger2
import app.startup2.MetaVerseBridge
import app.startup2.ProxyStartupOptions
import startup.StartupLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProxyInteractor {

    /**
     * Set true by the connected event and false by the disconnected event, and watched by the init
     * collector.
     */
    private val _connectedState = MutableStateFlow(false)
    val connectedFlow: StateFlow<Boolean> = _connectedState

    /**
     * Set by the engine ready event and cleared together with the connection flag on disconnect.
     */
    private val _engineReadyState = MutableStateFlow(false)
    val engineReadyFlow: StateFlow<Boolean> = _engineReadyState

    /**
     * Emitted true only after a connect, once the bridge reports the engine available.
     */
    private val _stalledState = MutableStateFlow(false)
    val stalledFlow: StateFlow<Boolean> = _stalledState

    /**
     * The init collector, the timeout job and every callback event share this main-dispatcher
     * scope.
     */
    private val scope = MainScope()

    init {
        // A StateFlow drops equal consecutive values, so a second connect with no disconnect in
        // between does not start another poll.
        connectedFlow.collectIn(scope) { connected ->
            if (!connected) {
                _stalledState.emit(false)
                return@collectIn
            }
            // poll until the engine becomes available or the connection drops
            while (MetaVerseBridge.isConnected() && !MetaVerseBridge.isEngineAvailable()) {
                // The bridge is checked every 100 ms. If the connection drops first, the loop ends
                // and the next check returns without setting the flag.
                delay(100)
            }
            if (!MetaVerseBridge.isEngineAvailable()) return@collectIn
            _stalledState.emit(true)
        }
    }

    fun startProxyService(context: Context) {
        // When loading is not finished, the launch is deferred to a load callback, and that
        // callback's arguments are ignored.
        if (StartupLoader.isLoaded()) {
            launchProxyService(context)
        } else {
            StartupLoader.addLoadCallback { _, _ -> launchProxyService(context) }
        }
    }

    /**
     * Each call registers another bridge callback and starts another 5-second timer.
     */
    fun launchProxyService(context: Context) {
        // reports a startup timeout unless a connect event cancels it first
        val job = scope.launch {
            // If no connected event cancels this job within 5000 ms, the event on the next line is
            // tracked.
            delay(5000)
            EventTracker.track(AnalyticsEvents.C_NBLAND_HOME_CLICK)
        }
        MetaVerseBridge.registerMetaVerseCallback { code, subCodeList ->
            Logger2.log("Received proxy event: key=$code params=$subCodeList")
            // The handling is launched in the scope because emit is a suspend function.
            scope.launch {
                when (code) {
                    "event.connect.service.retry.max.count.exceeded" -> EventTracker.track(
                        AnalyticsEvents.C_EVENT_GAME_DETAIL_VIDEO_CLICK_FULL_SCREEN
                    )

                    "event.method.exec.timeout" -> Analytics.track(
                        AnalyticsEvents.C_AF_PLAYTIME2
                    ) {
                        // Missing positions become empty strings. For example, a two-item list
                        // leaves args and elapsed_time empty.
                        it["monitorId"] = subCodeList?.getOrNull(0) ?: ""
                        it["actionName"] = subCodeList?.getOrNull(1) ?: ""
                        it["args"] = subCodeList?.getOrNull(2) ?: ""
                        it["elapsed_time"] = subCodeList?.getOrNull(3) ?: ""
                    }

                    "event.method.exec.start" -> Analytics.track(
                        AnalyticsEvents.C_AF_PLAYTIME1
                    ) {
                        it["actionName"] = subCodeList?.getOrNull(0) ?: ""
                        it["args"] = subCodeList?.getOrNull(1) ?: ""
                    }

                    "event.connection.disconnected" -> {
                        Analytics.trackWithParams(
                            AnalyticsEvents.C_EVENT_GAME_DETAIL_VIDEO_CLICK_VOLUME_OPEN,
                            mapOf("message" to (subCodeList?.getOrNull(0) ?: ""))
                        )
                        GameInteractHelper.resetState()
                        // Clearing the connection flag also makes the init collector reset
                        // stalledFlow to false.
                        _engineReadyState.emit(false)
                        _connectedState.emit(false)
                    }

                    "event.connection.connected" -> {
                        // Cancelling stops the pending 5-second report, and a job that has already
                        // finished is left alone.
                        if (job.isActive && !job.isCancelled) {
                            job.cancel("Received proxy service connect event")
                        }
                        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_DETAIL_VIDEO_CLICK_SCREEN)
                        _connectedState.emit(true)
                    }

                    "event.engine.ready" -> {
                        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_DETAIL_VIDEO_PLAY_FINISH)
                        _engineReadyState.emit(true)
                    }

                    "event.detected.host.process.restarted" -> EventTracker.track(
                        AnalyticsEvents.C_EVENT_GAME_DETAIL_VIDEO_CLICK_VOLUME_CLOSE
                    )
                    else -> {}
                }
            }
        }

        EventTracker.track(AnalyticsEvents.C_EVENT_GAME_DETAIL_VIDEO_CLICK_FULL_SCREEN_BACK)
        MetaVerseBridge.initialize(
            context, ProxyStartupOptions(
                true,
                true,
                true,
                processRestartMaxCount = 5,
                processRestartTimeLimit = TimeUnit.SECONDS.toMillis(5).toInt(),
                methodExecTimeOutInMs = TimeUnit.SECONDS.toMillis(10),
                startServiceMode = PandoraToggle.isOpenAvatarForegroundNotification
            )
        )
    }

}
