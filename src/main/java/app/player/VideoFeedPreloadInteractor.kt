/*
 * Prefetches the first page of video feeds and warms caches for them: cover images through Glide
 * and video data through feedCache, for a community feed and a party feed, each gated by
 * toggle-derived preload args. The community path runs in a coroutine on the main scope. It waits
 * for a network, then retries the fetch until it gets a result on Wi-Fi or 5G, and parks the
 * result for a single hand-off through takePendingResult. The party path receives its result from
 * the caller, holds it in pendingPartyVideoFeedApiResult until preloadPartyVideoFeedsIfNeed opens
 * the canPreloadVideo gate, and then replays it. Both paths report completion through the error
 * callback.
 */
package app.player

import android.content.Context
import app.api.GparkApi
import app.logging.Logger2
import app.handler.NetworkTypes
import util.NetworkUtil
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.NetType
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.data.model.videofeed.VideoFeedPreloadArgs
import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import com.talrotix.gpark.data.model.videofeed.toVideoFeedItem
import com.talrotix.gpark.function.pandora.PandoraToggle
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class VideoFeedPreloadInteractor(
    private val context: Context,
    private val repository: GparkApi,
    private val feedCache: VideoPreloader,
) {

    /**
     * Coroutines launched here run on the main dispatcher, so the network wait loop suspends
     * rather than blocking.
     */
    private val scope = MainScope()
    /**
     * Parsed once on first access, so later changes to the toggle string are not seen by this
     * instance.
     */
    private val communityPreloadArgs: VideoFeedPreloadArgs by lazy {
        VideoFeedPreloadArgs.fromString(PandoraToggle.controlCommunityVideoPreload)
    }
    private val partyPreloadArgs: VideoFeedPreloadArgs by lazy {
        VideoFeedPreloadArgs.fromString(PandoraToggle.controlPartyVideoPreload)
    }

    private var communityPreloadJob: Job? = null
    /**
     * getAndSet(null) in takePendingResult makes the hand-off single-use: each stored result is
     * returned to at most one caller.
     */
    private val cachedApiResult = AtomicReference<VideoFeedApiResult?>()

    private var pendingPartyVideoFeedApiResult: VideoFeedApiResult? = null
    /**
     * Only ever set to true in this class, so the party gate opens once and stays open.
     */
    private var canPreloadVideo = false

    /**
     * Returns null if the fetch has not finished yet. Cancelling the job stops it from storing a
     * result later, and it also fires invokeOnCompletion, which passes a CancellationException to
     * the error callback.
     */
    fun takePendingResult() : VideoFeedApiResult?{
        communityPreloadJob?.let {
            if(!it.isCompleted && !it.isCancelled) {
                it.cancel()
            }
            communityPreloadJob = null
        }
        return cachedApiResult.getAndSet(null)
    }

    /**
     * Polls once per second and suspends at delay, so cancellation takes effect while offline.
     * Unknown never matches Wi-Fi or 5G, so callers treat it as unsuitable.
     */
    private suspend fun getNetworkTypeUntilNetworkAvailable(): String {
        while (!NetworkUtil.isNetworkAvailable()) {
            delay(1000)
        }
        return NetworkTypes.networkType(context) ?: NetType.Unknown.desc
    }

    fun preloadCommunityVideoFeeds(error: (Throwable?) -> Unit) {
        Logger2.log("preloadCommunityVideoFeeds start communityPreloadArgs.isEnabled:${communityPreloadArgs.isEnabled} openCommunityVideoFeedTab:${PandoraToggle.openCommunityVideoFeedTab}")

        if(!communityPreloadArgs.isEnabled || !PandoraToggle.openCommunityVideoFeedTab) {
            error.invoke(IllegalStateException("preloadCommunityVideoFeeds not enabled"))
            return
        }

        communityPreloadJob = scope.launch {
            while (true) {
                val networkType = getNetworkTypeUntilNetworkAvailable()
                Logger2.log("preloadCommunityVideoFeeds networkType:${networkType}")
                if (networkType == NetType.M5G.desc || networkType == NetType.Wifi.desc) {
                    val apiResult = runCatching {
                        // runCatching turns any failure into null, which falls through to the
                        // random-delay retry below.
                        repository.fetchVideoFeeds(1, 20, 0, null, null).first()
                    }.getOrNull()
                    if (apiResult != null) {
                        cachedApiResult.set(apiResult)
                        val list =
                            apiResult.items?.map { item ->
                                WrappedVideoFeedItem(item.toVideoFeedItem(), reqId = apiResult.reqId)
                            } ?: emptyList()
                        // With loadCnt 5 and 20 items this caches items 0 to 4; with loadCnt 30 it
                        // caches all 20.
                        val cachingList = list.subList(0, min(communityPreloadArgs.loadCnt, list.size))
                        Logger2.log("preloadCommunityVideoFeeds cachingList:${cachingList}")
                        cachingList.forEach {
                            Glide.with(context).load(it.videoFeedItem.videoCover).preload()
                        }
                        feedCache.cacheVideoFeedList(
                            cachingList,
                            2,
                            length = communityPreloadArgs.loadLength,
                            removeOtherTasks = false,
                        )
                        // The first non-null result ends the loop, even if its item list is empty.
                        return@launch
                    }
                }
                // Unsuitable network or failed request: retry after a random delay
                val delay = Random.nextLong(3000L, 10000L)
                Logger2.log("apiRequest fail netType:${networkType} delay:${delay}ms")
                delay(delay)
            }
        }.also {
            // The callback receives null on normal completion and a CancellationException after
            // takePendingResult cancels the job.
            it.invokeOnCompletion { throwable ->
                error.invoke(throwable)
            }
        }
    }

    fun preloadPartyVideoFeedsIfNeed(error: (Throwable?) -> Unit) {
        // The return inside run exits preloadPartyVideoFeedsIfNeed itself.
        val apiResult = pendingPartyVideoFeedApiResult ?: run {
            error.invoke(IllegalStateException("null pendingPartyVideoFeedApiResult"))
            return
        }
        // This check runs outside the lock and is repeated inside it, so only one caller clears
        // the pending result and proceeds.
        if (canPreloadVideo) {
            error.invoke(IllegalStateException("canPreloadVideo is true"))
            return
        }
        synchronized(this) {
            if (canPreloadVideo) {
                error.invoke(IllegalStateException("canPreloadVideo is true"))
                return
            }
            canPreloadVideo = true
            pendingPartyVideoFeedApiResult = null
        }

        preloadPartyVideoFeeds(
            apiResult,
            error,
        )
    }

    fun preloadPartyVideoFeeds(apiResult: VideoFeedApiResult, error: (Throwable?) -> Unit = {}) {
        Logger2.log("preloadPartyVideoFeeds partyPreloadArgs.isEnabled:${partyPreloadArgs.isEnabled} apiResult:${apiResult}")

        // When disabled, the method returns without invoking the callback and without parking the
        // result.
        if (!partyPreloadArgs.isEnabled) {
            return
        }

        synchronized(this) {
            // Before the gate opens, each new result replaces the parked one, so only the latest
            // is replayed.
            if (!canPreloadVideo) {
                pendingPartyVideoFeedApiResult = apiResult
                error.invoke(IllegalStateException("canPreloadVideo is false"))
                return
            }
        }

        scope.launch {
            val networkType = getNetworkTypeUntilNetworkAvailable()
            Logger2.log("preloadPartyVideoFeeds networkType:${networkType}")
            // On other network types the job ends without caching, and the callback still receives
            // null.
            if (networkType != NetType.Wifi.desc && networkType != NetType.M5G.desc) {
                return@launch
            }
            val list =
                apiResult.items?.map { item ->
                    WrappedVideoFeedItem(item.toVideoFeedItem(), reqId = apiResult.reqId)
                } ?: emptyList()
            val cachingList = list.subList(0, min(partyPreloadArgs.loadCnt, list.size))
            cachingList.forEach {
                Glide.with(context).load(it.videoFeedItem.videoCover).preload()
            }
            feedCache.cacheVideoFeedList(
                cachingList,
                1,
                length = partyPreloadArgs.loadLength,
                removeOtherTasks = false,
            )
        }.also {
            it.invokeOnCompletion { throwable ->
                error.invoke(throwable)
            }
        }
    }
}
