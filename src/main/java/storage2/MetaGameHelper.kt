/*
 * Pre-downloads game assets and reports the outcome to Pandora. runPrepareDownload reads TTai
 * config 121 as comma-separated game ids and asks launchMwGame for each id's resource request. It
 * sends those requests together with the engine commit id to getGameResources, then reads each
 * response's asset-list JSON. startDownload hands the assets to buildAssetList, which loads them
 * into filesDir and, once loading ends, reports file count, bytes, time and a SHA-1 check. The
 * params map and startTime carry state between steps: startDownload clears params, the pipeline
 * fills it, buildAssetList sets startTime, and the final report reads both.
 */
package storage2

import android.content.Context
import app.analytics3.AnalyticsEvents
import app.api.GparkApi
import app.loader.LoaderFactory
import app.loader.PreloadItem
import app.loader.startLoad
import app.lifecycle2.UrlSelector
import app.logging.Logger2
import com.talrotix.gpark.BuildConfig
import app.startup2.StartupInfo
import com.meta.pandora.Pandora
import com.meta.pandora.data.entity.Params
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.function.mw.bean.MWGameAsset
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.mw.bean.MWGameResourceGameRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceResponse
import digest.Algorithms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.reduce
import org.json.JSONArray
import okhttp3.OkHttpClient
import okhttp3.Request
import app.di.ServiceLocator
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * As a CoroutineScope by MainScope, every launch here without a dispatcher would run on the main
 * thread, so the start functions pass Dispatchers.IO.
 */
object MetaGameHelper : CoroutineScope by MainScope() {

    private val downloadingFlag = MutableStateFlow(false)
    private val preloadingFlag = MutableStateFlow(false)

    private val runningFlag = AtomicBoolean(false)

    /**
     * Whatever this holds when loading finishes is reported as the interrupt value.
     */
    private val completeFlag = AtomicBoolean(false)

    /**
     * Built on first use with OkHttpClient's default settings and shared by every fetchAssets
     * call.
     */
    private val httpClientLazy by lazy { createHttpClient() }

    /**
     * Filled with num and gameid_string while the pipeline runs, then copied into the final report
     * by reportStats.
     */
    private val params = mutableMapOf<String, Any>()

    /**
     * Wall-clock milliseconds at the start of loading; for example, set at 1000 and finished at
     * 4500 gives a cost_time of 3500.
     */
    private val startTime = AtomicLong(0L)

    private val completedFlag = MutableStateFlow(false)

    private val appContext by lazy {
        ServiceLocator.get()
            .scopeRegistry
            .rootScope
            .get(Context::class, null, null) as Context
    }

    /**
     * Resolved from the root scope on first use; provides fetchTTaiConfig, launchMwGame and
     * getGameResources.
     */
    private val gameApiLazy by lazy {
        ServiceLocator.get()
            .scopeRegistry
            .rootScope
            .get(GparkApi::class, null, null) as GparkApi
    }

    private fun createHttpClient(): OkHttpClient {
        val client = OkHttpClient.Builder()
            .build()
        return client
    }

    fun startDownload() = launch(Dispatchers.IO) {
        // Clearing first keeps an earlier run's num and gameid_string out of this run's report.
        clearParams()
        Logger2.d("download")
        Pandora.recordEvent(AnalyticsEvents.EVENT_ROLE_GAME_ID_API_RESULT)
        runPrepareDownload {
            buildAssetList(it)
        }
    }

    private fun clearParams() {
        params.clear()
    }

    private fun buildAssetList(assets: List<MWGameAsset>) {
        // Both lists take their files from resolveAssetFile, so the SHA-1 check later reads the
        // same files the loader writes.
        val fileList = assets.map { asset ->
            asset.sha1 to resolveAssetFile(asset)
        }
        // Set just before the loader is created, so cost_time covers only the download and not the
        // API calls.
        startTime.set(System.currentTimeMillis())
        val preloadList = assets.map { item ->
            PreloadItem(
                url = item.url,
                file = resolveAssetFile(item)
            )
        }
        // preload start
        val group = LoaderFactory.create("MWGamePreDownload", preloadList)
        // download start
        group.startLoad {
            // The loader's callback only starts the report; the expected hashes come from fileList
            // built above.
            reportAssets(fileList, it)
        }
    }

    private fun reportAssets(list: List<Pair<String, File>>, preloadList: List<PreloadItem>) {
        reportComplete(completeFlag.get(), list)
    }

    private fun reportComplete(interrupted: Boolean, fileList: List<Pair<String, File>>) {
        // report the pre-download result
        val now = System.currentTimeMillis()
        val downloadCost = now - startTime.get()
        Logger2.d("Pre Download Complete $downloadCost")

        // storage_num counts files present on disk, whether or not their contents match.
        val exists = fileList.filter { it.second.exists() }
        val storageNum = exists.size

        // check sha1
        val result = fileList.all { it.second.exists() && it.first == Algorithms.SHA1.hashFile(it.second) }
        // Total size in bytes of the files that exist.
        val storage = exists.sumOf { it.second.length() }
        Pandora.recordEvent(AnalyticsEvents.EVENT_ROLE_TOKEN_RESULT) {
            reportStats(storageNum, downloadCost, result, interrupted, storage, it)
        }
    }

    private fun reportStats(
        storageNum: Int,
        downloadCost: Long,
        result: Boolean,
        interrupted: Boolean,
        storage: Long,
        param: Params,
    ) {
        param.put(params)
        param.put("storage_num", storageNum)
        param.put("cost_time", downloadCost)
        param.put("result", result)
        param.put("interrupt", interrupted)
        param.put("storage", storage)
    }

    fun startReport() = launch(Dispatchers.IO) {
    }

    /**
     * For example, guid g1, sha1 abc and type pak resolve to
     * filesDir/MWGamePreDownload/g1_abc.pak.
     */
    private fun resolveAssetFile(asset: MWGameAsset): File {
        val context = ServiceLocator.get()
            .scopeRegistry
            .rootScope
            .get(Context::class, null, null) as Context
        val dir = File(context.filesDir, "MWGamePreDownload")
        return File(dir, "${asset.guid}_${asset.sha1}.${asset.type}")
    }

    fun startCleanup() = launch(Dispatchers.IO) {
    }

    fun startPrefetch() = launch(Dispatchers.IO) {
    }

    /**
     * A response without data becomes an empty list, so that id adds no requests.
     */
    fun fetchGameResource(gameIds: String): Flow<List<MWGameResourceGameRequest>> = gameApiLazy
        .launchMwGame(gameIds, mapOf())
        .map { listOfNotNull(it.data) }
        .map { it.toResourceRequests() }

    /**
     * Both launches start at once, and the second does not wait for the first.
     */
    fun startAll() {
        startPreloadCheck()
        startStorageCheck()
    }

    fun observeStorage(context: Context): Flow<Boolean> = flow {
    }

    fun startPreloadCheck() = launch(Dispatchers.IO) {
    }

    fun startStorageCheck() = launch(Dispatchers.IO) {
    }

    fun parseGameIds(gameIds: String): List<String> {
        // Needed because splitting "" would give one empty id; "1,2" gives ["1","2"] and no
        // whitespace is trimmed.
        return if (gameIds.isEmpty()) {
            listOf()
        } else {
            gameIds.split(",")
        }
    }

    /**
     * Fetches each game's list one after another, in response order, then emits a single combined
     * list.
     */
    fun toAssetFlow(response: List<MWGameResourceResponse>): Flow<List<MWGameAsset>> = flow {
        val asset = mutableListOf<MWGameAsset>()
        response.forEach { gameInfo ->
            val assets = fetchAssets(gameInfo.url)
            asset.addAll(assets)
        }
        emit(asset)
    }

    /** A game's asset list, the JSON array its asset-list file [url] holds. */
    private fun fetchAssets(url: String): List<MWGameAsset> = runCatching {
        // Any failure, such as a network error, a body that is not an array or an invalid element,
        // gives an empty list for that game only, so the others still load.
        httpClientLazy.newCall(Request.Builder().url(url).build()).execute()
            .use { JSONArray(it.body?.string().orEmpty()) }
            .let { array -> List(array.length()) { MWGameAsset.fromJson(array.getJSONObject(it)) } }
    }.getOrDefault(emptyList())

    /** The URL of the build's environment among [urls] (one per environment of BuildConfig.ENV_SCOPE). */
    fun orDefaultUrl(urls: Array<String>): String = UrlSelector.select(urls)

    /** The URL of environment [env] among [urls]; the last one for an environment outside the scope. */
    fun buildUrl(urls: Array<String>, env: String): String =
        urls.getOrNull(BuildConfig.ENV_SCOPE.indexOf(env)) ?: urls.last()

    /** [message] when it has text, else [default]. */
    fun messageOrDefault(message: String?, default: String): String = message?.ifEmpty { null } ?: default

    /**
     * A null or empty description falls back to default.
     */
    fun resolveErrorMessage(description: String?, default: String): String = messageOrDefault(description, default)

    suspend fun runPrepareDownload(func: (List<MWGameAsset>) -> Unit) {
        // The game ids to fetch ahead are TTai config 121's value.
        val stateFlow: Flow<TTaiConfig?> = gameApiLazy.fetchTTaiConfig(121).map { it.data }
        // Each stage runs once per emission of the config flow.
        stateFlow
            .mapNotNull { config -> config?.value }
            .map { parseGameIds(it) }
            .mapToPrepareDownloadData()
            .mapToResourceRequest()
            .flatMapConcat { request -> gameApiLazy.getGameResources(request) }
            .mapNotNull { it.data }
            .map { toAssetFlow(it).first() }
            .collectLatest {
                // With collectLatest, a new asset list arriving cancels a func call that is still
                // suspended; func itself does not suspend, so each call runs to completion.
                func(it)
            }
    }

    /**
     * Turns each id list into one list of resource requests for all those ids.
     */
    private class PrepareDownloadDataFlow(
        private val upstream: Flow<List<String>>
    ) : Flow<List<MWGameResourceGameRequest>> {
        override suspend fun collect(collector: FlowCollector<List<MWGameResourceGameRequest>>) {
            upstream.collect(object : FlowCollector<List<String>> {
                override suspend fun emit(value: List<String>) {
                    // Recorded before the empty check, so an empty id list still sets num to 0
                    // even though nothing is emitted.
                    params["num"] = value.size
                    params["gameid_string"] = value.joinToString(",") { it }
                    // Runs one launchMwGame call per id at the same time and concatenates the
                    // lists in completion order, not id order. reduce waits for all of them. An
                    // empty id list emits nothing.
                    if (value.isEmpty()) return
                    collector.emit(
                        value.map { fetchGameResource(it) }
                            .merge()
                            .reduce { acc, list -> acc + list }
                    )
                }
            })
        }
    }

    private fun Flow<List<String>>.mapToPrepareDownloadData(): Flow<List<MWGameResourceGameRequest>> =
        PrepareDownloadDataFlow(this)

    private fun Flow<List<MWGameResourceGameRequest>>.mapToResourceRequest(): Flow<MWGameResourceRequest> =
        ResourceRequestFlow(this)

    /**
     * Wraps each request list into one MWGameResourceRequest.
     */
    private class ResourceRequestFlow(
        private val upstream: Flow<List<MWGameResourceGameRequest>>
    ) : Flow<MWGameResourceRequest> {
        override suspend fun collect(collector: FlowCollector<MWGameResourceRequest>) {
            upstream.collect(object : FlowCollector<List<MWGameResourceGameRequest>> {
                override suspend fun emit(value: List<MWGameResourceGameRequest>) {
                    value.forEach { item ->
                        Logger2.d("download request item :${item.gameId} :${item.gameVersion}")
                    }
                    // A missing or null engineCommitId is sent as an empty string.
                    val engineCommitId =
                        StartupInfo.envParams()["engineCommitId"] as String? ?: ""
                    Logger2.d("download engine commitId :$engineCommitId")
                    // The platform is always sent as "Android".
                    collector.emit(MWGameResourceRequest(engineCommitId, "Android", value))
                }
            })
        }
    }

    fun List<MWLaunchGameExpand>.toResourceRequests(): List<MWGameResourceGameRequest> {
        return map {
            // An empty version is sent as "0", so every request carries a version.
            val version = it.getTsVersion().ifEmpty { "0" }
            MWGameResourceGameRequest(
                it.getTsGameId(),
                gameVersion = version
            )
        }
    }

}
