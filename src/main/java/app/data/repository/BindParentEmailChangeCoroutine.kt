/*
 * Changes the parent's bound email with one modifyEmail request and reports the outcome as a
 * single Resource from a cold flow, so the request runs only when the flow is collected. The
 * response is first mapped to a Success or Failure that carries the server message and elapsed
 * time. Any non-failure is then reduced to a plain Success(true, false), so callers get a yes/no
 * outcome rather than the response data.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.isFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import org.koin.core.context.GlobalContext

suspend fun UserRepository.bindParentEmailChange(
    newEmail: String,
    newEmailCode: String,
    oldEmailCode: String
): Flow<Resource<Boolean>> {
    return flow {
        val paras =
            mapOf(
                "newEmail" to newEmail,
                "newEmailCode" to newEmailCode,
                "oldEmailCode" to oldEmailCode,
                "type" to "1"
            )
        val result = try {
            //获取开始网络时间
            val beginTime = SystemClock.elapsedRealtime()
            val response = apiService.modifyEmail(paras)
            //获取结束网络时间
            val endTime = SystemClock.elapsedRealtime()
            //赋值请求网络时间
            val costTime = endTime - beginTime
            val message = response.message
            when {
                response.code == 200 -> {
                    // A 200 response without data still counts as a failure, so callers never
                    // receive Success with null data.
                    if (response.data == null) {
                        Timber.tag("--okhttp--").e("code=200 but data is null")
                        Resource.Failure(response.code, message, costTime = costTime)
                    } else Resource.Success(response.data, costTime = costTime, message = message)
                }
                else -> {
                    Timber.tag("--okhttp--").e(message)
                    Resource.Failure(response.code, message, data = response.data)
                }
            }
        } catch (e: Exception) {
            Timber.tag("--okhttp--").e(e)
            // Code 0 marks a thrown exception rather than a server code. The message is localized
            // with the Context resolved from Koin's root scope.
            Resource.Failure(
                0,
                ApiException.errorMessage(GlobalContext.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null), e),
                e
            )
        }
        // Only failures pass through unchanged. Success data and timing are dropped here.
        if (!isFailure(result)) {
            val success = Resource.Success(true, false)
            Timber.tag("getDataResult").d("result:$success")
            emit(success)
        } else {
            emit(result)
        }
    }
}
