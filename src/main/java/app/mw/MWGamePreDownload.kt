/*
 * Pre-downloads configured games in the background once three conditions hold together: the
 * engine-ready flag in downloadingFlag, the delayed preloadingFlag set by startDownload, and a
 * one-time WIFI check. start() launches a start listener that combines these three flows, a stop
 * listener on completedFlag, and the delay timer. runningFlag lets only one download run at a
 * time: the start listener claims it before launchDownload, and the stop listener frees it after
 * GameLoader.release. Nested Flow wrappers turn resource responses into asset lists and pick one
 * entry from a config map.
 */
package app.mw

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.Params
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.function.mw.bean.MWGameAsset
import com.talrotix.gpark.function.mw.bean.MWGameResourceGameRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceResponse
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.analytics3.AnalyticsEvents
import app.loader.GameLoader
import app.util2.ProcessUtil
import app.logging.Logger2
import app.data.base.Resource
import app.data.base.ResourceUtils
import app.data.base.isSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.reduce
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object MWGamePreDownload {

    /**
     * Adapts a flow of response lists into a flow of asset lists, emitting one asset list for each
     * upstream list.
     */
    class AssetListFlow(
        private val mWrappedFlow: Flow<List<MWGameResourceResponse>>
    ) : Flow<List<MWGameAsset>> {

        override suspend fun collect(collector: FlowCollector<List<MWGameAsset>>) {
            mWrappedFlow.collect(AssetListCollector(collector))
        }

        internal class AssetListCollector(
            private val mCollector: FlowCollector<List<MWGameAsset>>
        ) : FlowCollector<List<MWGameResourceResponse>> {

            /**
             * Suspends until every asset request flow completes; an empty response list skips the
             * requests and emits an empty list.
             */
            override suspend fun emit(value: List<MWGameResourceResponse>) {
                val responseList = value
                Logger2.info("download request :" + responseList.size)
                for (response in responseList) {
                    Logger2.info(
                        "download request resources :" + response.gameId + " :" + response.gameVersion + " :" + response.url
                    )
                }
                val result = if (responseList.isEmpty()) {
                    emptyList<MWGameAsset>()
                } else {
                    val collection = ArrayList<Flow<MutableList<MWGameAsset>>>(responseList.size)
                    for (response in responseList) {
                        collection.add(toAssetFlow(response))
                    }
                    // The merged flows run concurrently, so assets arrive in completion order.
                    // mergeAssetListsSuspend receives the running total as its first argument and
                    // the new list as its second, so each step appends the total onto the newest
                    // list and returns that list: for [a] then [b] the result is [b, a].
                    val merged = collection.merge()
                    // combine the asset lists of all responses into a single list
                    val reduced = merged.reduce { accumulated, assetList ->
                        mergeAssetListsSuspend(accumulated, assetList)
                    }
                    reduced
                }
                mCollector.emit(result)
            }
        }
    }

    /**
     * Unwraps Resource results into plain response lists for AssetListFlow.
     */
    class ResourceResponseFlow(
        private val mWrappedFlow: Flow<Resource<List<MWGameResourceResponse>>>
    ) : Flow<List<MWGameResourceResponse>> {

        override suspend fun collect(collector: FlowCollector<List<MWGameResourceResponse>>) {
            mWrappedFlow.collect(ResourceResponseCollector(collector))
        }

        internal class ResourceResponseCollector(
            private val mCollector: FlowCollector<List<MWGameResourceResponse>>
        ) : FlowCollector<Resource<List<MWGameResourceResponse>>> {

            override suspend fun emit(value: Resource<List<MWGameResourceResponse>>) {
                val resourceValue = value
                val data = if (ResourceUtils.isSuccess(resourceValue)) {
                    ResourceUtils.getData(resourceValue)
                } else null
                // A failed Resource, or one without data, becomes an empty list, so downstream
                // still gets an emission and AssetListCollector emits an empty asset list for it.
                mCollector.emit(data ?: emptyList())
            }
        }
    }

    /**
     * Narrows a config map to the single entry stored under key 121.
     */
    class TaiConfigFlow(
        private val mWrappedFlow: Flow<Map<Int, TTaiConfig>>
    ) : Flow<TTaiConfig> {

        override suspend fun collect(collector: FlowCollector<TTaiConfig>) {
            mWrappedFlow.collect(TaiConfigCollector(collector))
        }

        internal class TaiConfigCollector(
            private val mCollector: FlowCollector<TTaiConfig>
        ) : FlowCollector<Map<Int, TTaiConfig>> {

            override suspend fun emit(value: Map<Int, TTaiConfig>) {
                val mwId = 121
                val config = value[mwId]
                // Maps without that key produce no emission at all.
                if (config != null) {
                    mCollector.emit(config)
                }
            }
        }
    }

    /**
     * Returns its argument unchanged, giving a reusable String-to-CharSequence function object.
     */
    object CharSequenceIdentity : Function1<String, CharSequence> {
        override fun invoke(sha1: String): CharSequence = sha1
    }

    /**
     * Appends list to accumulated and returns that same mutated instance.
     */
    private fun mergeRequestListsSuspend(
        list: List<MWGameResourceGameRequest>,
        accumulated: MutableList<MWGameResourceGameRequest>
    ): MutableList<MWGameResourceGameRequest> {
        accumulated.addAll(list)
        return accumulated
    }

    private fun requestToResourceFlow(
        request: MWGameResourceRequest
    ): Flow<Resource<List<MWGameResourceResponse>>> =
        getGameApi().requestResources(request)

    private fun mergeAssetListsSuspend(
        list: List<MWGameAsset>,
        accumulated: MutableList<MWGameAsset>
    ): MutableList<MWGameAsset> {
        accumulated.addAll(list)
        return accumulated
    }

    /**
     * For two assets of sizes 100 and 250 this puts storage_num 2 and storage 350, next to the
     * base storage params.
     */
    private fun fillStorageParams(list: List<MWGameAsset>, params: Params) {
        params.put(getStorageBaseParams())
        params.put("storage_num", list.size)
        var total = 0L
        for (asset in list) {
            total += asset.size
        }
        params.put("storage", total)
    }

    /**
     * Requests the assets of one response by its game id, resource id and version;
     * AssetListCollector runs one of these per response.
     */
    private fun toAssetFlow(
        response: MWGameResourceResponse
    ): Flow<MutableList<MWGameAsset>> =
        getGameApi().requestAsset(
            gameId = response.gameId,
            resourceId = response.gameResId,
            versionName = response.gameVersion
        )

    /**
     * Logs every asset, then records the storage event and passes the list to callback only while
     * the monitor process is not running; otherwise it only logs.
     */
    private fun reportDownloadRequest(list: List<MWGameAsset>, callback: (List<MWGameAsset>) -> Unit) {
        Logger2.info("download request :" + list.size)
        val isMonitorProcessRunning = ProcessUtil.isMonitorProcessRunning(getAppContext())
        for (asset in list) {
            Logger2.info(
                "download request resources :" + asset.size + " :" + asset.sha1 + " :" + asset.url + " " + isMonitorProcessRunning
            )
        }
        if (!isMonitorProcessRunning) {
            Logger2.info("Pre Download Start")
            Pandora.instance.recordEvent(AnalyticsEvents.EVENT_ROLE_GAME_ID_SYNC) { params: Params ->
                fillStorageParams(list, params)
            }
            callback.invoke(list)
        }
    }

    /**
     * Setting downloadingFlag satisfies the first of the three inputs combined in
     * listenerStartDownload.
     */
    private suspend fun engineReadyAction() {
        Logger2.info("engineReady")
        downloadingFlag.emit(true)
    }

    /**
     * Sends the same completion signal as launchDownload, which releases the loader and clears
     * runningFlag.
     */
    private suspend fun sendStartGameStateAction() {
        completedFlag.emit(true)
    }

    private val context: Context
        get() = getAppContext()

    private val downloadingFlag = MutableStateFlow(false)
    private val completeFlag = AtomicBoolean(false)
    /**
     * Set by the start listener with compareAndSet and cleared only by the stop listener, so at
     * most one download runs until completion.
     */
    private val runningFlag = AtomicBoolean(false)

    // Set once the configured pre-download delay has passed
    private val preloadingFlag = MutableStateFlow(false)

    /**
     * Has no replay, so a completion emitted while nothing collects it is lost to the stop
     * listener.
     */
    private val completedFlag = MutableSharedFlow<Boolean>()

    // Emits once whether the active network is a WIFI connection
    private fun listenerNetworkFlow(context: Context): Flow<Boolean> {
        // A missing ConnectivityManager, no active network or no capabilities all count as not
        // WIFI. Since the flow completes after one value, combine keeps that value and later
        // network changes are not observed.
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

    /**
     * A successful result with data gives one request built from tsGameId and tsVersion; anything
     * else gives an empty list.
     */
    private fun getMWGameInfo(gameInfo: Flow<Resource<MWLaunchGameExpand>>): Flow<List<MWGameResourceGameRequest>> {
        return gameInfo
            .map { resource ->
                val expand = resource.data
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

    /**
     * A value of 5 waits 5000 ms before emitting true, while 0 emits at once.
     */
    private fun startDownload() {
        MWGlobalScope.launch {
            val delaySeconds = PandoraToggle.tsGamePreDownloadSecond
            Logger2.d("startDownload $delaySeconds")
            if (delaySeconds > 0) {
                delay(TimeUnit.SECONDS.toMillis(delaySeconds.toLong()))
            }
            // A negative value disables the pre-download
            preloadingFlag.emit(delaySeconds >= 0)
        }
    }

    private fun listenerStartDownload() {
        MWGlobalScope.launch {
            // True only while the engine-ready flag, the elapsed delay and the WIFI check are all
            // true; a later false does not cancel a run already launched in its own coroutine.
            downloadingFlag
                .combine(
                    preloadingFlag
                ) { a: Boolean, b: Boolean -> a && b }
                .combine(
                    listenerNetworkFlow(context)
                ) { a: Boolean, b: Boolean -> a && b }
                .collectLatest { downloadStart ->
                    Logger2.d("downloadStart $downloadStart")
                    // compareAndSet stops repeated true values from starting a second run while
                    // one is in progress.
                    if (downloadStart && runningFlag.compareAndSet(false, true)) {
                        launchDownload()
                    }
                }
        }
    }

    /**
     * Preloads each configured game id in list order under the tag later passed to
     * GameLoader.release; an empty id list signals completion right away.
     */
    private fun launchDownload() {
        MWGlobalScope.launch {
            Logger2.d("start")
            val gameIds = PandoraToggle.preLoadDevGameIDs
            gameIds.forEachIndexed { index, gameId ->
                Logger2.d("downloading #$index $gameId")
                GameLoader.preload(gameId, "MWGamePreDownload")
            }
            completedFlag.emit(true)
        }
    }

    private fun listenerStopDownload() {
        MWGlobalScope.launch {
            // Only true values trigger the release; false is ignored.
            completedFlag
                .collectLatest { result ->
                    if (result) {
                        Logger2.d("stopDownloadMonitor STOP")
                        GameLoader.release("MWGamePreDownload")
                        // Clearing runningFlag lets a later true value from the start listener
                        // launch another run.
                        runningFlag.set(false)
                        completeFlag.set(true)
                    }
                }
        }
    }

    /**
     * Each call launches new collectors in MWGlobalScope. The StateFlow inputs keep their latest
     * value, so a listener that subscribes after the timer emits still sees it.
     */
    fun start() {
        listenerStartDownload()
        listenerStopDownload()
        startDownload()
    }
}
