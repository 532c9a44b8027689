package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.data.base.ApiException
import app.data.base.Resource
import app.data.base.getData
import app.data.base.isSuccess
import app.data.local.SimpleDiskLruCache
import app.log.Logger
import app.resources.ResourceIds
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.drabero.PublishAppraiseRequest
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class DrabeRoRepository(
    private val api: ApiService,
    private val diskLruCache: SimpleDiskLruCache
) {
    fun deleteReply(replyId: String): Flow<Resource<Boolean>> = flow {
        // Empty input returns a Failure without calling the API.
        if (replyId.isEmpty()) {
            emit(
                Resource.Failure(
                    code = -1,
                    message = GlobalContext.get().get<Context>().getString(ResourceIds.deleteReplyEmpty)
                )
            )
            return@flow
        }
        val resource: Resource<Boolean> = try {
            // Only the API call itself is timed.
            val start = SystemClock.elapsedRealtime()
            val response = api.deleteReply(hashMapOf("replyId" to replyId))
            val cost = SystemClock.elapsedRealtime() - start
            val tag = response.message
            if (response.code == 200 && response.data != null) {
                Resource.Success(response.data, costMillis = cost, tag = tag)
            } else if (response.code == 200 && response.data == null) {
                Logger.tag("--okhttp--").d("code=200 but data is null")
                Resource.Failure(response.code, tag, costMillis = cost)
            } else {
                Logger.tag("--okhttp--").d(tag)
                Resource.Failure(code = response.code, message = tag, data = response.data)
            }
        } catch (e: Exception) {
            Logger.tag("--okhttp--").e(e)
            val message = ApiException.handle(GlobalContext.get().get<Context>(), e)
            // Code 0 marks a thrown exception, while -1 marks rejected empty input.
            Resource.Failure(code = 0, message = message, throwable = e)
        }
        emit(resource)
    }

    fun fetchLikeByGameId(gameId: String): Flow<Resource<SnsInfo>> = flow {
        if (gameId.isEmpty()) {
            emit(
                Resource.Failure(
                    code = -1,
                    message = GlobalContext.get().get<Context>().getString(ResourceIds.fetchLikeEmpty)
                )
            )
            return@flow
        }
        // The game id is prefixed to a fixed suffix, so each game keeps its own cached like info.
        val cacheKey = gameId + "cache_key_game_detail_like"
        val dataCache = diskLruCache
        // The cache is opened before its disk cache is read here and written after the request.
        dataCache.open()
        val cache = withContext(Dispatchers.IO) {
            // A missing, unreadable or malformed entry becomes null instead of throwing, so the
            // flow simply skips the cached emit and goes to the network.
            runCatching {
                GsonUtil.gson.fromJson(dataCache.getDiskCache().get(cacheKey), SnsInfo::class.java)
            }.getOrNull()
        }
        // Emit the cached value first, then refresh from the network
        if (cache != null) {
            // This cached Success carries no cost or tag; only the network result sets them.
            emit(Resource.Success(cache))
        }
        val resource: Resource<SnsInfo> = try {
            val start = SystemClock.elapsedRealtime()
            val response = api.getGameSnsInfo(gameId)
            val cost = SystemClock.elapsedRealtime() - start
            val tag = response.message
            if (response.code == 200 && response.data != null) {
                Resource.Success(response.data, costMillis = cost, tag = tag)
            } else if (response.code == 200 && response.data == null) {
                Logger.tag("--okhttp--").d("code=200 but data is null")
                Resource.Failure(response.code, tag, costMillis = cost)
            } else {
                Logger.tag("--okhttp--").d(tag)
                Resource.Failure(code = response.code, message = tag, data = response.data)
            }
        } catch (e: Exception) {
            Logger.tag("--okhttp--").e(e)
            val message = ApiException.handle(GlobalContext.get().get<Context>(), e)
            Resource.Failure(code = 0, message = message, throwable = e)
        }
        // Only a successful fetch overwrites the cache, so a failed refresh leaves the last stored
        // value in place for the next call, and the collector sees the cached Success followed by
        // this Failure.
        if (resource.isSuccess) {
            dataCache.put(cacheKey, resource.getData())
        }
        emit(resource)
    }

    fun publishGameAppraise(
        gameId: String,
        content: String,
        moduleType: Int?,
        score: Int
    ): Flow<Resource<String>> = flow {
        if (gameId.isEmpty()) {
            emit(
                Resource.Failure(
                    code = -1,
                    message = GlobalContext.get().get<Context>().getString(ResourceIds.publishEmpty)
                )
            )
            return@flow
        }
        val resource: Resource<String> = try {
            val start = SystemClock.elapsedRealtime()
            // A null moduleType defaults to the game-only module.
            val response = api.saveAppraiseV2(
                PublishAppraiseRequest(
                    content = content,
                    ecSourceId = gameId,
                    moduleType = moduleType
                        ?: RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY,
                    score = score
                )
            )
            val cost = SystemClock.elapsedRealtime() - start
            val tag = response.message
            if (response.code == 200 && response.data != null) {
                Resource.Success(response.data, costMillis = cost, tag = tag)
            } else if (response.code == 200 && response.data == null) {
                Logger.tag("--okhttp--").d("code=200 but data is null")
                Resource.Failure(response.code, tag, costMillis = cost)
            } else {
                Logger.tag("--okhttp--").d(tag)
                Resource.Failure(code = response.code, message = tag, data = response.data)
            }
        } catch (e: Exception) {
            Logger.tag("--okhttp--").e(e)
            val message = ApiException.handle(GlobalContext.get().get<Context>(), e)
            Resource.Failure(code = 0, message = message, throwable = e)
        }
        emit(resource)
    }
}
