package app.mw

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.talrotix.gpark.function.mw.bean.MWGameResourceGameRequest
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.loader.GameLoader
import app.log.Logger2
import app.resource.Resource2
import app.resource.data
import app.resource.isSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object MWGamePreDownload {

    private val context: Context
        get() = getAppContext()

    private val downloadingFlag = MutableStateFlow(false)
    private val completeFlag = AtomicBoolean(false)
    private val runningFlag = AtomicBoolean(false)

    // Set once the configured pre-download delay has passed
    private val preloadingFlag = MutableStateFlow(false)

    /**
     * With no replay, a value emitted while nothing collects this flow is dropped.
     */
    private val completedFlag = MutableSharedFlow<Boolean>()

    // Emits once whether the active network is a WIFI connection
    private fun listenerNetworkFlow(context: Context): Flow<Boolean> {
        // The network is checked once per collection, so a later switch to or from WIFI is not
        // seen.
        return flow {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            var networkAvailable = false
            if (cm != null) {
                val network = cm.activeNetwork
                if (network != null) {
                    val networkCapabilities = cm.getNetworkCapabilities(network)
                    networkAvailable =
                        networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
            }
            Logger2.i("WIFI connected :$networkAvailable")
            emit(networkAvailable)
        }
    }

    private fun getMWGameInfo(gameInfo: Flow<Resource2<MWLaunchGameExpand>>): Flow<List<MWGameResourceGameRequest>> {
        return gameInfo
            .map { resource ->
                val expand = resource.data
                // A failed resource or missing data gives an empty request list, not null.
                if (resource.isSuccess && expand != null) expand.tsGameId to expand.tsVersion else null
            }
            .map { gameIdVersion ->
                if (gameIdVersion != null) {
                    mutableListOf(MWGameResourceGameRequest(gameIdVersion.first, gameIdVersion.second))
                } else {
                    mutableListOf()
                }
            }
    }

    private fun startDownload() {
        MWGlobalScope.launch {
            val delaySeconds = PandoraToggle.tsGamePreDownloadSecond
            Logger2.d("startDownload $delaySeconds")
            // A zero delay emits true at once, with no wait.
            if (delaySeconds > 0) {
                delay(TimeUnit.SECONDS.toMillis(delaySeconds.toLong()))
            }
            // A negative value disables the pre-download
            preloadingFlag.emit(delaySeconds >= 0)
        }
    }

    /**
     * Downloading starts only when downloadingFlag and preloadingFlag are both true and the
     * network check reported WIFI.
     */
    private fun listenerStartDownload() {
        MWGlobalScope.launch {
            downloadingFlag
                .combine(
                    preloadingFlag
                ) { a: Boolean, b: Boolean -> a && b }
                .combine(
                    listenerNetworkFlow(context)
                ) { a: Boolean, b: Boolean -> a && b }
                .collectLatest { downloadStart ->
                    Logger2.d("downloadStart $downloadStart")
                    // compareAndSet lets only one pre-download run at a time; runningFlag is
                    // cleared again in listenerStopDownload, so a later true value can start
                    // another run.
                    if (downloadStart && runningFlag.compareAndSet(false, true)) {
                        launchDownload()
                    }
                }
        }
    }

    private fun launchDownload() {
        MWGlobalScope.launch {
            Logger2.d("start")
            val gameIds = PandoraToggle.preLoadDevGameIDs
            // Games are preloaded one after another in list order; an empty list reports
            // completion at once.
            gameIds.forEachIndexed { index, gameId ->
                Logger2.d("downloading #$index $gameId")
                GameLoader.preload(gameId, "MWGamePreDownload")
            }
            completedFlag.emit(true)
        }
    }

    private fun listenerStopDownload() {
        MWGlobalScope.launch {
            completedFlag
                .collectLatest { result ->
                    if (result) {
                        Logger2.d("stopDownloadMonitor STOP")
                        // Releases under the same tag passed to GameLoader.preload.
                        GameLoader.release("MWGamePreDownload")
                        runningFlag.set(false)
                        completeFlag.set(true)
                    }
                }
        }
    }

    fun start() {
        listenerStartDownload()
        listenerStopDownload()
        startDownload()
    }
}
