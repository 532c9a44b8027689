/*
 * Fetches game room lists, room status, launch details, MGS info and game resources from
 * ApiService, and turns each reply into a Resource. Every method times the call with
 * SystemClock.elapsedRealtime. Code 200 with data becomes Success, code 200 without data or any
 * other code becomes Error, and a thrown exception becomes Error with code 0. getGameRoomList
 * returns its Resource directly from a suspend call, while the other methods wrap the same steps
 * in a cold flow that emits exactly one Resource per collection. The two WithCache methods also
 * use MetaCacheDao: a usable success is stored as JSON under a key built from the ids, and a
 * failed request falls back to an unexpired cached value that still parses.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.api2.ApiService
import app.data.local.MetaCacheDao
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.GameRoomList
import com.talrotix.gpark.data.model.GameRoomStatus
import com.talrotix.gpark.data.model.entity.CacheEntity
import com.talrotix.gpark.function.mw.bean.MWGameResourceRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceResponse
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.mw.bean.MWLaunchMgsInfo
import app.di.ServiceLocator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.errors.ApiException
import app.data.base.Resource
import app.logging.Logger2
import app.data.base.isSuccess
import java.util.concurrent.TimeUnit

/**
 * The api and cache dependencies are injected, and the class holds no other state, so concurrent
 * calls share only the DAO's stored rows.
 */
class TSGameRepository(
    private val api: ApiService,
    private val cache: MetaCacheDao,
) {

    /**
     * 获取游戏房间列表
     * @param gameId String 游戏id
     * @param maxId String 从最大的id开始获取
     * @param pageSize Int 分页请求的每页请求量
     * @param sortType Int 排序字段
     * @param version String 版本号
     */
    suspend fun getGameRoomList(
        gameId: String,
        maxId: String,
        pageSize: Int,
        sortType: Int,
        version: String
    ): Resource<GameRoomList> {

        // Every failure, whether thrown or reported through the response code, comes back as a
        // Resource.Error value instead of propagating, so callers only need to branch on the
        // Resource.
        return try {
            // elapsedRealtime is monotonic, so the measured duration is not affected by wall-clock
            // changes during the request.
            val startRequest = SystemClock.elapsedRealtime()

            // All query values are sent as strings. For example, pageSize 20 and sortType 1 go out
            // as "20" and "1".
            val queryMap = mapOf(
                "gameId" to gameId.toString(),
                "maxId" to maxId,
                "pageSize" to pageSize.toString(),
                "sortType" to sortType.toString(),
                "version" to version
            )
            val response = api.getMetaworldRoomList(queryMap)
            // Only the request itself is timed. Building the query map before the start mark and
            // the branching below are excluded.
            val durationRequest = SystemClock.elapsedRealtime() - startRequest
            val message = response.message
            val data = response.data
            if (response.code == 200) {
                // A 200 reply with a null body is still treated as a failure, carrying code 200
                // and the server message, so a Success always holds non-null data.
                if (data == null) {
                    Logger2.getLogger("--okhttp--").error("code=200 but data is null")
                    Resource.Error(response.code, message, requestTime = durationRequest)
                } else {
                    Resource.Success(data, requestTime = durationRequest, message = message)
                }
            } else {
                Logger2.getLogger("--okhttp--").error(message)
                // The non-200 error keeps whatever data the server sent but omits requestTime,
                // unlike the null-data error above.
                Resource.Error(response.code, message, data = data)
            }
        } catch (e: Exception) {
            Logger2.getLogger("--okhttp--").exception(e)
            // Code 0 marks the exception path, so callers can tell it apart from server codes. The
            // message comes from ApiException.record using the Context fetched from
            // ServiceLocator.
            Resource.Error(0, ApiException.record(ServiceLocator.get().get<Context>(), e), e)
        }
    }


    fun getLaunchMWGameExpand(
        gameId: String,
        extra: Map<String, String>
    ): Flow<Resource<MWLaunchGameExpand>> {
        // The flow is cold: the request runs again each time the flow is collected, and nothing
        // runs until then.
        return flow {

            val result: Resource<MWLaunchGameExpand> = try {
                val startRequest = SystemClock.elapsedRealtime()
                val response = api.getMwGameDetail(gameId, extra)
                val durationRequest = SystemClock.elapsedRealtime() - startRequest
                val message = response.message
                val data = response.data
                if (response.code == 200) {
                    if (data == null) {
                        Logger2.getLogger("--okhttp--").error("code=200 but data is null")
                        Resource.Error(response.code, message, requestTime = durationRequest)
                    } else {
                        Resource.Success(data, requestTime = durationRequest, message = message)
                    }
                } else {
                    Logger2.getLogger("--okhttp--").error(message)
                    Resource.Error(response.code, message, data = data)
                }
            } catch (e: Exception) {
                Logger2.getLogger("--okhttp--").exception(e)
                Resource.Error(0, ApiException.record(ServiceLocator.get().get<Context>(), e), e)
            }

            // Exactly one value is emitted per collection, and a failure is emitted as an Error
            // rather than thrown into the collector.
            emit(result)

        }
    }

    /**
     * 首先从网络请求，网络请求失败的时候使用缓存
     */
    fun getLaunchMWGameExpandWithCache(
        gameId: String,
        extra: Map<String, String>,
    ): Flow<Resource<MWLaunchGameExpand>> {

        return flow {

            // The cache key depends only on gameId, so different extra maps for the same game read
            // and overwrite the same cached entry.
            val key = "ts_game_expand_$gameId"
            val flow: Resource<MWLaunchGameExpand> = try {
                val startRequest = SystemClock.elapsedRealtime()
                val response = api.getMwGameDetail(gameId, extra)
                val durationRequest = SystemClock.elapsedRealtime() - startRequest
                val message = response.message
                val data = response.data
                if (response.code == 200) {
                    if (data == null) {
                        Logger2.getLogger("--okhttp--").error("code=200 but data is null")
                        Resource.Error(response.code, message, requestTime = durationRequest)
                    } else {
                        Resource.Success(data, requestTime = durationRequest, message = message)
                    }
                } else {
                    Logger2.getLogger("--okhttp--").error(message)
                    Resource.Error(response.code, message, data = data)
                }
            } catch (e: Exception) {
                Logger2.getLogger("--okhttp--").exception(e)
                Resource.Error(0, ApiException.record(ServiceLocator.get().get<Context>(), e), e)
            }
            // The request result is reused below either as the value to emit or as the fallback
            // when the cache gives nothing.
            val data = flow.data()
            //如果请求成功
            if (flow.isSuccess && data != null && data.available()) {
                // Only a success whose data also passes available() is serialized and cached, so
                // data that fails that check is never stored.
                val toJson = GsonUtil.gson.toJson(data)
                Logger2.log("getLaunchMWGameExpandWithCache success-update cache $gameId ${flow.isSuccess} $toJson")
                // The entry is built with CacheEntity.ofHours and the value 2, then written
                // through insertWithTime, replacing the role of any earlier value under this key.
                val entity = CacheEntity.ofHours(2, key to toJson)
                cache.insertWithTime(entity)
                // After a cache write the fresh network result is emitted, not the cached copy.
                emit(flow)
            } else if (flow.code() == 1015) {
                //错误码1015时不查缓存，直接返回请求结果
                emit(flow)
            } else {
                //如果请求失败缓存中查找
                val cache = cache.getCache(key) ?: CacheEntity.EMPTY
                // A missing row becomes CacheEntity.EMPTY, so absence goes through the same expiry
                // and blank checks as a stored row.
                val expand = if (!cache.isExpired()) {
                    // A blank or unparseable cached value yields null instead of throwing, which
                    // sends the method to its request-result fallback.
                    try {
                        cache.cacheValue?.takeIf { it.isNotBlank() }
                            ?.let { GsonUtil.gson.fromJson(it, MWLaunchGameExpand::class.java) }
                    } catch (e: Exception) {
                        Logger2.exception(e)
                        null
                    }
                } else {
                    null
                }
                // Logged whether or not the cache produced a value, together with the raw cached
                // string.
                Logger2.log("getLaunchMWGameExpandWithCache api failed-try cache $key ${cache.cacheValue} ${expand != null}")
                if (expand != null) {
                    // A cache hit is emitted as a plain Success without requestTime or message, so
                    // callers cannot tell from timing that it came from the cache.
                    emit(Resource.Success(expand))
                } else {
                    // With neither a usable response nor a valid cache entry, the original Error
                    // (or a success that failed available()) is emitted unchanged.
                    emit(flow)
                }
            }
        }
    }

    /**
     * Same request-to-Resource mapping as getLaunchMWGameExpand, but for findGsomMgsInfo, with no
     * caching.
     */
    fun getLaunchMWMgsInfo(id: String): Flow<Resource<MWLaunchMgsInfo>> {
        return flow {
            val result: Resource<MWLaunchMgsInfo> = try {
                val startRequest = SystemClock.elapsedRealtime()
                val response = api.findGsomMgsInfo(id)
                val durationRequest = SystemClock.elapsedRealtime() - startRequest
                val message = response.message
                val data = response.data
                if (response.code == 200) {
                    if (data == null) {
                        Logger2.getLogger("--okhttp--").error("code=200 but data is null")
                        Resource.Error(response.code, message, requestTime = durationRequest)
                    } else {
                        Resource.Success(data, requestTime = durationRequest, message = message)
                    }
                } else {
                    Logger2.getLogger("--okhttp--").error(message)
                    Resource.Error(response.code, message, data = data)
                }
            } catch (e: Exception) {
                Logger2.getLogger("--okhttp--").exception(e)
                Resource.Error(0, ApiException.record(ServiceLocator.get().get<Context>(), e), e)
            }
            emit(result)
        }
    }

    /**
     * 首先从网络请求，网络请求失败的时候使用缓存
     */
    fun getLaunchMWMgsInfoWithCache(prefix: String, id: String): Flow<Resource<MWLaunchMgsInfo>> {

        return flow {
            // The prefix is part of the key, so the same id under different prefixes keeps
            // separate cache entries.
            val key = "${prefix}_ts_game_mgs_info_$id"
            val flow: Resource<MWLaunchMgsInfo> = try {
                val startRequest = SystemClock.elapsedRealtime()
                val response = api.findGsomMgsInfo(id)
                val durationRequest = SystemClock.elapsedRealtime() - startRequest
                val message = response.message
                val data = response.data
                if (response.code == 200) {
                    if (data == null) {
                        Logger2.getLogger("--okhttp--").error("code=200 but data is null")
                        Resource.Error(response.code, message, requestTime = durationRequest)
                    } else {
                        Resource.Success(data, requestTime = durationRequest, message = message)
                    }
                } else {
                    Logger2.getLogger("--okhttp--").error(message)
                    Resource.Error(response.code, message, data = data)
                }
            } catch (e: Exception) {
                Logger2.getLogger("--okhttp--").exception(e)
                Resource.Error(0, ApiException.record(ServiceLocator.get().get<Context>(), e), e)
            }
            val expand = flow.data()
            //如果请求成功
            Logger2.log("getLaunchMWMgsInfoWithCache api $id ${flow.isSuccess}")
            // Unlike the game-expand variant, there is no code-1015 bypass here, so any failure
            // falls through to the cache lookup.
            if (flow.isSuccess && expand != null && expand.available()) {
                val toJson = GsonUtil.gson.toJson(expand)
                // Both branches yield an absolute epoch time in milliseconds. Example:
                // openCodeExpire 1,700,000,000 seconds becomes 1,700,000,000,000 ms, minus
                // 7,200,000 ms, giving 1,699,992,800,000. If the server expiry is under two hours
                // away, t already lies before the current time.
                val t = if (expand.openCodeExpire <= 0) {
                    //服务端没给过期字段时，最长缓存两小时
                    System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2)
                } else {
                    //过期时间（秒）提前两小时
                    expand.openCodeExpire * 1000 - TimeUnit.HOURS.toMillis(2)
                }
                Logger2.log("getLaunchMWMgsInfoWithCache api success-update cache $id ${flow.isSuccess} $toJson")
                // Here the expiry comes from t via ofExpire instead of the fixed hour count used
                // for game-expand entries.
                val entity = CacheEntity.ofExpire(t, key to toJson)
                cache.insertWithTime(entity)
                emit(flow)
            } else {
                //如果请求失败缓存中查找
                val cache = cache.getCache(key) ?: CacheEntity.EMPTY

                // An empty cached value is rejected before the expiry check, in addition to the
                // blank check below.
                val expand = if (cache.cacheValue.isNotEmpty() && !cache.isExpired()) {
                    try {
                        cache.cacheValue?.takeIf { it.isNotBlank() }
                            ?.let { GsonUtil.gson.fromJson(it, MWLaunchMgsInfo::class.java) }
                    } catch (e: Exception) {
                        Logger2.exception(e)
                        null
                    }
                } else {
                    null
                }
                Logger2.log("getLaunchMWMgsInfoWithCache api failed-try cache $key ${cache.cacheValue} ${expand != null}")
                if (expand != null) {
                    // A valid cached MGS info replaces the failed result as a plain Success.
                    emit(Resource.Success(expand))
                } else {
                    emit(flow)
                }
            }
        }
    }

    /**
     * 获取MW游戏资源
     */
    fun getMWGameResource(request: MWGameResourceRequest): Flow<Resource<List<MWGameResourceResponse>>> {
        // Requests the resource list for the given request body. A 200 reply with a null list is
        // an Error, while an empty list is a Success.
        return flow {
            val result: Resource<List<MWGameResourceResponse>> = try {
                val startRequest = SystemClock.elapsedRealtime()
                val response = api.getAssetDataListFiles(request)
                val durationRequest = SystemClock.elapsedRealtime() - startRequest
                val message = response.message
                val data = response.data
                if (response.code == 200) {
                    if (data == null) {
                        Logger2.getLogger("--okhttp--").error("code=200 but data is null")
                        Resource.Error(response.code, message, requestTime = durationRequest)
                    } else {
                        Resource.Success(data, requestTime = durationRequest, message = message)
                    }
                } else {
                    Logger2.getLogger("--okhttp--").error(message)
                    Resource.Error(response.code, message, data = data)
                }
            } catch (e: Exception) {
                Logger2.getLogger("--okhttp--").exception(e)
                Resource.Error(0, ApiException.record(ServiceLocator.get().get<Context>(), e), e)
            }
            // The single emitted value is the mapped result, and the flow completes right after
            // it.
            emit(result)

        }

    }

    /**
     * The suspend modifier does not make the request run at call time; it runs only when the
     * returned flow is collected.
     */
    suspend fun getTsGameRoomInfo(id: String, roomId: String): Flow<Resource<GameRoomStatus>> {
        return flow {

            val result: Resource<GameRoomStatus> = try {
                val startRequest = SystemClock.elapsedRealtime()
                // The room status is queried by both id and roomId, passed as string query
                // parameters.
                val queryMap = mapOf(
                    "id" to id,
                    "roomId" to roomId
                )
                val response = api.getMetaworldRoomStatus(queryMap)
                val durationRequest = SystemClock.elapsedRealtime() - startRequest
                val message = response.message
                val data = response.data
                if (response.code == 200) {
                    if (data == null) {
                        Logger2.getLogger("--okhttp--").error("code=200 but data is null")
                        Resource.Error(response.code, message, requestTime = durationRequest)
                    } else {
                        Resource.Success(data, requestTime = durationRequest, message = message)
                    }
                } else {
                    Logger2.getLogger("--okhttp--").error(message)
                    Resource.Error(response.code, message, data = data)
                }
            } catch (e: Exception) {
                Logger2.getLogger("--okhttp--").exception(e)
                Resource.Error(0, ApiException.record(ServiceLocator.get().get<Context>(), e), e)
            }
            // Like the other flow methods, this emits one Resource and completes, so collectors
            // that want fresh status must collect again.
            emit(result)
        }
    }
}
