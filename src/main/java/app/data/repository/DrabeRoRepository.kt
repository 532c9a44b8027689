/*
 * Wraps the review, reply, follow, block, score and like endpoints of ApiService in cold Kotlin
 * Flows of Resource results, and builds two Paging 3 pipelines for review lists. Each request flow
 * times its call with SystemClock.elapsedRealtime and sorts the response into one result. A
 * response code of 200 with data becomes Success. A 200 without data, or any other code, becomes
 * Failure. Any Exception thrown by the call becomes Failure with code 0. Some methods first reject
 * an empty id with code -1 and a localized message, before any request is made. fetchLikeByGameId
 * is the only method that uses the disk cache: it emits a cached SnsInfo before the network result
 * and saves successful responses for later calls.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api2.ApiService
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.Resource as Resource2
import app.data.base.getData
import app.data.base.isSuccess
import app.data.repository.suspendApiNotNull
import app.data.local.PreferenceStore
import app.data.local.SimpleDiskLruCache
import app.logging.Logger2 as Logger
import app.logging.Logger2
import app.paging.DrabeRoPagingSource
import app.resources.ResourceIds
import app.util2.GsonUtil
import app.util4.ServiceLocator
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.drabero.AddAppraiseReplyRequest
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListRequest
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListResult
import com.talrotix.gpark.data.model.drabero.AttentionRequest
import com.talrotix.gpark.data.model.drabero.DrabeRoResult
import com.talrotix.gpark.data.model.drabero.FindAppraiseRequest
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.GameAppraiseRequest
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.drabero.PublishAppraiseRequest
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.talrotix.gpark.data.model.drabero.UpdateGameAppraiseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Keeps no mutable fields of its own. Every method uses api, and only fetchLikeByGameId uses
 * diskLruCache. Each method returns a new cold flow, so nothing is sent until it is collected, and
 * each collection repeats the request.
 */
class DrabeRoRepository(
    private val api: ApiService,
    private val diskLruCache: SimpleDiskLruCache,
    private val store: PreferenceStore
) {
    /**
     * Emits a single Resource<Boolean>. It is a -1 failure for an empty id, otherwise the sorted
     * result of the delete request. Because the guard returns from the flow builder, a collector
     * sees exactly one emission on either path.
     */
    fun deleteReply(replyId: String): Flow<Resource<Boolean>> = flow {
        if (replyId.isEmpty()) {
            // Code -1 marks a local validation failure. It is distinct from 0, used for a thrown
            // exception, and from codes sent by the server.
            emit(
                Resource.Failure(
                    code = -1,
                    message = GlobalContext.get().get<Context>().getString(ResourceIds.deleteReplyEmpty)
                )
            )
            return@flow
        }
        val resource: Resource<Boolean> = try {
            // Timing starts only after the guard, so costMillis covers just the network call. For
            // example, start 1000 and a return at 1250 give a cost of 250 ms.
            val start = SystemClock.elapsedRealtime()
            // The id is sent as a one-entry map keyed replyId.
            val response = api.deleteReply(hashMapOf("replyId" to replyId))
            val cost = SystemClock.elapsedRealtime() - start
            val tag = response.message
            // Success needs both code 200 and a non-null payload. The smart cast is what lets
            // response.data go into Success as a non-null value.
            if (response.code == 200 && response.data != null) {
                Resource.Success(response.data, costMillis = cost, tag = tag)
            } else if (response.code == 200 && response.data == null) {
                // A 200 with no payload is still reported as a failure. It keeps code 200, so
                // callers can tell it apart from errors reported by the server.
                Logger.tag("--okhttp--").d("code=200 but data is null")
                Resource.Failure(response.code, tag, costMillis = cost)
            } else {
                Logger.tag("--okhttp--").d(tag)
                // In this branch the server's code, message and any returned data are passed on,
                // but no timing is attached.
                Resource.Failure(code = response.code, message = tag, data = response.data)
            }
        } catch (e: Exception) {
            // Catching Exception keeps transport and parsing errors inside the flow as a code-0
            // Failure, so the collector is not ended by an exception.
            Logger.tag("--okhttp--").e(e)
            // The Context is resolved from the Koin global container only on this error path, to
            // build readable error text.
            val message = ApiException.handle(GlobalContext.get().get<Context>(), e)
            Resource.Failure(code = 0, message = message, throwable = e)
        }
        emit(resource)
    }

    /**
     * Can emit two values: a cached SnsInfo, if one can be read, and then the network result. A
     * collector may therefore see a Success followed by a Failure when the refresh fails after
     * cached data was shown.
     */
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
        // The key is the raw id plus a fixed suffix, so each game has its own entry. For example,
        // id 42 gives 42cache_key_game_detail_like.
        val cacheKey = gameId + "cache_key_game_detail_like"
        val dataCache = diskLruCache
        // The cache is opened on every collection, before getDiskCache is read below.
        dataCache.open()
        // The disk read and JSON parsing run on the IO dispatcher. runCatching turns an unreadable
        // entry or malformed JSON into null, and Gson returns null for a missing (null) string. In
        // all these cases nothing cached is emitted and the flow goes straight to the network.
        val cache = withContext(Dispatchers.IO) {
            runCatching {
                GsonUtil.gson.fromJson(dataCache.getDiskCache().get(cacheKey), SnsInfo::class.java)
            }.getOrNull()
        }
        // Emit the cached value first, then refresh from the network
        if (cache != null) {
            // Emitted before the request starts, so a collector can show the stored value while
            // the refresh is in flight.
            emit(Resource.Success(cache))
        }
        val resource: Resource<SnsInfo> = try {
            // Timing starts after the cache read, so the cost measures only the network call.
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
        // Only successful results are written. A failure leaves the earlier entry in place for the
        // next collection.
        if (resource.isSuccess) {
            // getData returns the payload of the Success built above. It is stored under the same
            // key that was read at the start.
            dataCache.put(cacheKey, resource.getData())
        }
        emit(resource)
    }

    /**
     * Publishes a review for gameId and emits one Resource<String>, holding the string the server
     * returns on success.
     */
    fun publishGameAppraise(
        gameId: String,
        content: String,
        moduleType: Int?,
        score: Int
    ): Flow<Resource<String>> = flow {
        // Only gameId is checked. An empty content or any score value is sent to the server as
        // given.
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
            // gameId goes into the ecSourceId field. A null moduleType falls back to
            // MODULE_TYPE_GAME_ONLY, so passing null gives the same request as passing that
            // constant.
            val response = api.saveAppraiseV2(
                PublishAppraiseRequest(
                    content = content,
                    ecSourceId = gameId,
                    moduleType = moduleType
                        ?: RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY,
                    score = score
                )
            )
            // start is read before the request object is built, so the cost also includes that
            // construction.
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

    // 查询用户对游戏的评价
    suspend fun queryAppraiseByUid(
        gameId: String,
        uid : String,
        appraiseType: Int? // 为空时使用 MODULE_TYPE_GAME_ONLY
    ): Flow<Resource2<DrabeRoResult>> = flow {
        // 用户id为空时返回失败
        if(uid.isEmpty())
        {
            // Resolves Context through the root scope of ServiceLocator's Koin instance to load
            // the localized empty-uid text.
            val msg = ServiceLocator.get().getKoin().rootScope.get<Context>()
                .getString(ResourceIds.emptyUidError)
            // The positional arguments are the code -1 and the message, the same shape as the
            // validation failures in the earlier methods.
            emit(Resource2.Failure(-1, msg))
            return@flow
        }

        // 构建请求结果
        val response: Resource2<DrabeRoResult> = try {
            val t0 = SystemClock.elapsedRealtime()
            // Only uid is checked above, so an empty gameId still reaches the server. The request
            // carries gameId, uid, a fixed false, the module type and two zeros. The module type
            // is MODULE_TYPE_GAME_ONLY when appraiseType is null.
            val res = api.queryUserComment(
                FindAppraiseRequest(
                    gameId,
                    uid,
                    false,
                    appraiseType ?: RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY,
                    0,
                    0,
                )
            )
            val dur = SystemClock.elapsedRealtime() - t0
            val msg = res.message
            if (res.code == 200) {
                // let runs when data is present and builds Success with message and duration.
                // Otherwise run logs and returns a Failure that keeps code 200 and the duration.
                // This is the same split as the earlier methods, with different parameter names.
                res.data?.let {
                    Resource2.Success(it, message = msg, duration = dur)
                } ?: run {
                    Logger2.tag("--okhttp--").d("code=200 but data is null")
                    Resource2.Failure(
                        errorCode = res.code,
                        duration = dur,
                        message = res.message
                    )
                }
            } else {
                Logger2.tag("--okhttp--").d(msg)
                // For any code other than 200, the server's code, message and data are passed on
                // without a duration.
                Resource2.Failure(errorCode = res.code, message = msg, data = res.data)
            }
        }
        catch (e: Exception) {

            Logger2.tag("--okhttp--").e(e)
            // An exception becomes code 0, with text from ApiException.toMessage, and the
            // exception itself goes in as the third argument.
            Resource2.Failure(0, ApiException.toMessage(ServiceLocator.get().getKoin().rootScope.get<Context>(), e), e)
        }

        emit(response)
    }

    /**
     * Queries a score for the resource described by resId and resType. Only resId is checked for
     * emptiness; resType is sent as given.
     */
    suspend fun queryGameScore(
        resId: String,
        resType: String,
    ): Flow<Resource2<GameScoreResult>> = flow {
        // 资源id为空时返回失败
        if(resId.isEmpty())
        {
            val msg = ServiceLocator.get().getKoin().rootScope.get<Context>()
                .getString(ResourceIds.emptyUidError)
            emit(Resource2.Failure(-1, msg))
            return@flow
        }

        // Both values go into a string map sent as the request parameters. A new map is built each
        // time the flow is collected.
        val map = mutableMapOf<String,String>()
        map["resType"] = resType
        map["resId"] = resId

        // 构建请求结果
        val response: Resource2<GameScoreResult> = try {
            val t0 = SystemClock.elapsedRealtime()
            // 查询游戏评分
            val res = api.getScoreQuery(
                map
            )
            val dur = SystemClock.elapsedRealtime() - t0
            val msg = res.message
            // Sorted the same way as queryAppraiseByUid: a 200 with data is Success, a 200 without
            // data is a Failure that keeps the duration, and other codes are passed on.
            if (res.code == 200) {
                res.data?.let {
                    Resource2.Success(it, message = msg, duration = dur)
                } ?: run {
                    Logger2.tag("--okhttp--").d("code=200 but data is null")
                    Resource2.Failure(
                        errorCode = res.code,
                        duration = dur,
                        message = res.message
                    )
                }
            } else {
                Logger2.tag("--okhttp--").d(msg)
                Resource2.Failure(errorCode = res.code, message = msg, data = res.data)
            }
        }
        catch (e: Exception) {
            Logger2.tag("--okhttp--").e(e)
            // Thrown exceptions become code 0 with a readable message, so collectors never need
            // their own try/catch around collection.
            Resource2.Failure(0, ApiException.toMessage(ServiceLocator.get().getKoin().rootScope.get<Context>(), e), e)
        }

        emit(response)
    }

    //添加评论回复
    suspend fun addAppraiseReplay(addAppraiseReplyRequest: AddAppraiseReplyRequest): Flow<Resource2<String>> {
        // There is no input check here; the request object is sent as is and one Resource2<String>
        // is emitted. The suspend function only builds the flow, and the call runs when the flow
        // is collected.
        return flow {
            // delta holds the start time, not a difference. apiCost is now minus delta; for
            // example, delta 5000 and a return at 5120 give 120 ms.
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                val response = api.addAppraiseReply(addAppraiseReplyRequest)
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    // A 200 with null data fails with code 200 and the cost. This keeps "accepted
                    // but returned nothing" separate from errors reported by the server.
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    // Other codes fail with the server's code, message and data, but no cost.
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                // Code 0 marks a thrown exception. The message text comes from
                // ApiException.errorMessage, using the Context resolved just above.
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }


    /**
     * Sends attentionRequest and emits one Resource2<Boolean>, sorted in the same way as
     * addAppraiseReplay.
     */
    suspend fun updateAttention(attentionRequest: AttentionRequest): Flow<Resource2<Boolean>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                val response = api.updateAttention(attentionRequest)
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        // A null Boolean counts as a failure, so a Success here always carries an
                        // explicit true or false from the server.
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }


    /**
     * Emits one Resource2<Boolean> for gameId. An empty gameId is not rejected here and is sent to
     * the server.
     */
    suspend fun queryFollowState(gameId: String): Flow<Resource2<Boolean>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                val response = api.queryFollowState(gameId)
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        // The Success value is the server's Boolean exactly as returned.
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }


    /**
     * Same pattern as queryFollowState, keyed by friendUid, and also without a local empty-id
     * check.
     */
    suspend fun queryBlockState(friendUid: String): Flow<Resource2<Boolean>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                val response = api.queryBlockState(friendUid)
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }


    //查询游戏的评论列表
    fun pagedAppraises(
        gameId: String?,
        queryType: Int?,
        pageSize: Int,
        moduleType: Int?
    ): Flow<PagingData<GameAppraiseData>> {
        // The first load and every later load both ask for pageSize items. prefetchDistance 1
        // requests the next page only when access comes within one item of the loaded edge.
        // Placeholders are enabled in this list.
        val config = PagingConfig(
            initialLoadSize = pageSize,
            pageSize = pageSize,
            prefetchDistance = 1,
            enablePlaceholders = true
        )
        // The first load is requested with key 1. For example, pageSize 20 gives a first request
        // for key 1 and 20 items.
        return Pager(
            config = config,
            initialKey = 1
        ) {
            // Pager calls this factory for each new paging generation, so every refresh or
            // invalidation gets a fresh DrabeRoPagingSource. Here false is passed positionally,
            // and no reviewTag is given.
            DrabeRoPagingSource(
                gameId = gameId,
                queryType = queryType,
                api = api,
                pageSize = pageSize,
                false,
                moduleType = moduleType
            )
        }.flow
    }

    /**
     * Fetches SnsInfo for gameId directly from api.getSnsInfo. It neither reads nor writes the
     * disk cache that fetchLikeByGameId uses.
     */
    suspend fun getSnsInfo(gameId: String): Flow<Resource2<SnsInfo>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                val response = api.getSnsInfo(gameId)
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        // A Success carries the server's SnsInfo; a 200 without it becomes a
                        // Failure that keeps code 200.
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }

    //搜索评论
    fun pagedAppraiseSearch(
        gameId: String?,
        queryType: Int?,
        pageSize: Int,
        reviewTag: String?,
        moduleType: Int?
    ): Flow<PagingData<GameAppraiseData>> {
        // Same settings as pagedAppraises, except that placeholders are disabled, so the list
        // holds only loaded items.
        val config = PagingConfig(
            initialLoadSize = pageSize,
            pageSize = pageSize,
            prefetchDistance = 1,
            enablePlaceholders = false
        )
        return Pager(
            config = config,
            initialKey = 1
        ) {
            // includeSelf is true and reviewTag is passed through. As above, a new source is
            // created for each paging generation.
            DrabeRoPagingSource(
                gameId = gameId,
                queryType = queryType,
                api = api,
                pageSize = pageSize,
                includeSelf = true,
                reviewTag = reviewTag,
                moduleType = moduleType
            )
        }.flow
    }

    //获取评论的回复列表
    suspend fun getAppraiseReplyList(appraiseReplyListRequest: AppraiseReplyListRequest): Flow<Resource2<AppraiseReplyListResult>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                // appraiseReplyListRequest is passed to queryReplies unchanged. On success the
                // emitted Resource2 holds the reply list result.
                val response = api.queryReplies(appraiseReplyListRequest)
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }


    //提交游戏评论
    suspend fun postAppraise(
        gameId: String,
        content: String,
        score: Int,
        appraiseId: Int?
    ): Flow<Resource2<String>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                // content is sent in the appraise field. appraiseId may be null and is passed
                // through unchanged inside GameAppraiseRequest.
                val response = api.postAppraise(
                    GameAppraiseRequest(
                        gameId = gameId,
                        appraise = content,
                        score = score,
                        appraiseId = appraiseId
                    )
                )
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        // One Success with the returned string, or one Failure, is emitted for
                        // each collection.
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }

    //获取当前用户的评论
    suspend fun getDrabeRo(
        gameId: String,
        uid: String,
        queryType: Int?
    ): Flow<Resource2<DrabeRoResult>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                // queryType may be null and is sent as is. By contrast, queryAppraiseByUid in this
                // class calls queryUserComment and replaces a null type with
                // MODULE_TYPE_GAME_ONLY.
                val response = api.queryAppraiseByUid(gameId, uid, queryType)
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    // For codes other than 200, any data the server returned is kept on the
                    // Failure for the caller to inspect.
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }


    //获取游戏综合评分
    suspend fun getGameScore(gameId: String, uid: String): Flow<Resource2<GameScoreResult>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                // gameId and uid are both sent to queryGameScore, and neither is checked first.
                // This class's own queryGameScore method instead calls getScoreQuery with a
                // resId/resType map.
                val response = api.queryGameScore(gameId, uid)
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        // The Success holds the GameScoreResult together with the call's cost in
                        // milliseconds.
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            emit(result)
        }
    }

    //置顶评论v2
    fun topGameAppraiseV2(
        commentId: String,
        isAdmin: Boolean
    ) = suspendApiNotNull { api.topGameAppraiseV2(commentId, isAdmin) }

    //更新评论状态
    suspend fun updateAppraiseState(
        gameId: String,
        state: String,
        index: Int
    ): Flow<Resource2<Boolean>> {
        return flow {
            val delta = SystemClock.elapsedRealtime()
            val result = try {
                // state and index are wrapped with gameId in UpdateGameAppraiseRequest. No range
                // check is made on index and no emptiness check on gameId or state.
                val response = api.updateAppraiseState(
                    UpdateGameAppraiseRequest(
                        gameId = gameId,
                        index = index,
                        state = state
                    )
                )
                val apiCost = SystemClock.elapsedRealtime() - delta
                val code = response.code
                val msg = response.message
                if (code == 200) {
                    val data = response.data
                    if (data == null) {
                        Logger2.tag("--okhttp--").d("code=200 but data is null")
                        Resource2.Failure(code, msg, costTime = apiCost)
                    } else {
                        // The server's Boolean payload becomes the Success value; a null payload
                        // fails with code 200.
                        Resource2.Success(data, costTime = apiCost, message = msg)
                    }
                } else {
                    Logger2.tag("--okhttp--").d(response.message)
                    Resource2.Failure(code, msg, data = response.data)
                }
            } catch (e: Exception) {
                Logger2.tag("--okhttp--").e(e)
                val context: Context = GlobalContext.get().get()
                Resource2.Failure(
                    0,
                    ApiException.errorMessage(context, e),
                    throwable = e
                )
            }
            // As in the other request flows, exactly one result is emitted for each collection.
            emit(result)
        }
    }
}
