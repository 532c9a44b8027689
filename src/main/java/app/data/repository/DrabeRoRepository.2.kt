package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.api2.ApiException
import app.api2.ApiService
import app.api2.Resource2
import app.resources.ResourceIds
import app.util4.Logger2
import app.util4.ServiceLocator
import com.talrotix.gpark.data.model.drabero.FindAppraiseRequest
import com.talrotix.gpark.data.model.drabero.DrabeRoResult
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wraps ApiService calls into single-result flows of Resource2.
 */
class DrabeRoRepository(
    // API服务
    private val api: ApiService
) {
    // 查询用户对游戏的评价
    suspend fun queryAppraiseByUid(
        gameId: String,
        uid : String,
        appraiseType: Int? // 为空时使用 MODULE_TYPE_GAME_ONLY
    ): Flow<Resource2<DrabeRoResult>> = flow {
        // 用户id为空时返回失败
        if(uid.isEmpty())
        {
            val msg = ServiceLocator.get().getKoin().rootScope.get<Context>()
                .getString(ResourceIds.emptyUidError)
            // -1 marks a local check failure, so no request is made.
            emit(Resource2.Failure(-1, msg))
            return@flow
        }

        // 构建请求结果
        val response: Resource2<DrabeRoResult> = try {
            val t0 = SystemClock.elapsedRealtime()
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
            // elapsedRealtime is monotonic, so the duration measures only the API call and ignores
            // wall-clock changes.
            val dur = SystemClock.elapsedRealtime() - t0
            val msg = res.message
            // A 200 response without data is still a failure, keeping code 200 and the measured
            // duration.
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
                // A non-200 failure keeps the server's data but carries no duration.
                Resource2.Failure(errorCode = res.code, message = msg, data = res.data)
            }
        }
        catch (e: Exception) {

            Logger2.tag("--okhttp--").e(e)
            // Error code 0 means the call threw, so there is no server code and the message comes
            // from the exception.
            Resource2.Failure(0, ApiException.toMessage(ServiceLocator.get().getKoin().rootScope.get<Context>(), e), e)
        }

        // The flow is cold and emits exactly once, so each collect sends a new request.
        emit(response)
    }

    /**
     * Queries a resource's score and emits one Success or Failure.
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

        // These keys are the query fields sent to getScoreQuery.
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
            Resource2.Failure(0, ApiException.toMessage(ServiceLocator.get().getKoin().rootScope.get<Context>(), e), e)
        }

        emit(response)
    }
}
