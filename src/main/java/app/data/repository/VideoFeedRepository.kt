/*
 * Wraps video-feed server calls and locally stored settings in cold flows that each do their work
 * only when collected and emit one value. The feed request throws on transport errors or non-200
 * codes instead of emitting an error value, so collectors must catch. The circle id combines a
 * locally stored config entry with a cached default. The guide status and guide-shown methods
 * share one counter in the key store: the first reads it and the second increments it.
 */
package app.data.repository

import app.api2.ApiService
import app.cache.local.AppDataStore
import app.data.base.ApiErrorException
import app.errors.ApiException
import app.data.base.getData
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.videofeed.RecommendVideoFeedListRequest
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class VideoFeedRepository(
    private val apiService: ApiService,
    private val localStore: MyPlayedGameDao,
    private val prefs: AppDataStore
) {

    fun getRecommendVideoFeedList(
        pageSize: Int,
        page: Int,
        version: Int,
        cursor: String,
        bindId: String
    ): Flow<VideoFeedApiResult?> {
        return flow {
            val requestBody = RecommendVideoFeedListRequest(
                cursor = cursor,
                modelVersion = version.toString(),
                pageNum = page.toInt(),
                pageSize = pageSize,
                bindId = bindId
            )
            // Sends the current remote-config value alongside the body under the rs_config_arr
            // key.
            val map = mapOf("rs_config_arr" to PandoraToggle.rsConfig)
            val result = runCatching {
                apiService.getVideoFeedList(requestBody, map)
            }
            val e = result.exceptionOrNull()
            if (e != null) {
                // Cancellation is rethrown unchanged so the coroutine still stops, instead of
                // being turned into an API error.
                if (e is CancellationException) throw e
                val exception = ApiException(e)
                Timber.tag("--http--").e(e, "suspendApi dataClass:${VideoFeedApiResult::class.java}")
                throw exception
            }
            val apiResult = result.getOrThrow()
            // A non-200 code throws even though the call itself succeeded. On 200 the data is
            // emitted as-is and may be null.
            if (apiResult.code != 200) {
                val exception = ApiErrorException(apiResult.code, apiResult.message, VideoFeedApiResult::class)
                Timber.tag("--http--").e(exception, "checkApiResult dataClass:${VideoFeedApiResult::class.java}")
                throw exception
            }
            emit(apiResult.data)
        }
    }

    fun getVideoPublishCircleId(): Flow<String?> {
        return flow {
            // Only the first emission of the config lookup is used, so later changes to that entry
            // are not seen by this flow.
            val data: TTaiConfig? = localStore.getTTaiConfigById(1527).first()?.getData()
            val value = data?.value
            emit(
                if (value.isNullOrEmpty()) {
                    prefs.getPlayerCacheHelper().defaultCircleId()
                } else {
                    value
                }
            )
        }
    }

    fun getVideoPublishGuideStatus(): Flow<Boolean> {
        return flow {
            val count = prefs.getKeyStoreHelper().guideShownCount()
            // Emits true while the counter is zero or below, for example before
            // setVideoPublishGuideShown has ever been collected. After one collection the count is
            // 1 and this emits false.
            emit(count <= 0)
        }
    }

    fun setVideoPublishGuideShown(): Flow<Boolean> {
        return flow {
            // Each collection raises the shared counter by one, for example 0 becomes 1.
            prefs.getKeyStoreHelper().setGuideShownCount(
                prefs.getKeyStoreHelper().guideShownCount() + 1
            )
            emit(true)
        }
    }
}
