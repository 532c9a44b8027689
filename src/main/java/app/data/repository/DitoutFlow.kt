/*
 * Sends the code to applyDieout and emits one Resource describing the outcome. A 200 code with
 * data becomes a Success, while a 200 with null data or any other code becomes a Failure. An
 * exception becomes a Failure with code 0 and a message from
 * ApiException.trackThrowExceptionEvent.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.Resource.Failure
import app.data.base.Resource.Success
import app.data.base.isFailure
import app.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

/**
 * Emits exactly one value: Success(true, false) when the request is accepted, otherwise the
 * Failure, thrown or returned.
 */
internal fun DitoutFlow(code: String, repository: UserRepository): Flow<Resource<Boolean>> = flow {

    val params = mapOf("code" to code)

    val result: Resource<Boolean> = try {
        val startTime = SystemClock.elapsedRealtime()

        val response = repository.apiOf.applyDieout(params)
        // Elapsed milliseconds of the request alone, taken from the monotonic clock. Only the 200
        // outcomes carry it; the non-200 Failure keeps response.data instead.
        val interval = SystemClock.elapsedRealtime() - startTime

        val message = response.message
        if (response.code == 200) {
            // 业务码 200 但 data 为空，按失败处理
            if (response.data == null) {
                Logger2.tag("--okhttp--").error("code=200 but data is null")
                Failure(
                    code = response.code,
                    message = message,
                    timeIntervalMillis = interval
                )
            } else {
                Success(response.data, timeIntervalMillis = interval, message = message)
            }
        } else {
            Logger2.tag("--okhttp--").error(message)
            Failure(code = response.code, message = message, data = response.data)
        }
    } catch (e: Exception) {
        Logger2.tag("--okhttp--").e(e)
        // Code 0 here stands for a thrown exception rather than a server code. The Context is
        // taken from the global Koin container.
        Failure(
            message = ApiException.trackThrowExceptionEvent(GlobalContext.get().get<Context>(), e),
            exception = e,
            code = 0,
        )
    }

    // A success is replaced by a fixed success before emitting; a failure is emitted as it is.
    if (!result.isFailure) {
        // The data and timing of the successful result are dropped here, so only the fact of
        // success reaches the collector.
        emit(
            try {
                Success(true, false)
            } catch (e: Exception) {
                Failure<Boolean>(
                    code = 0,
                    exception = e,
                    message = ApiException.trackThrowExceptionEvent(GlobalContext.get().get<Context>(), e)
                )
            }.also {
                val log = Logger2.tag("getDataResult")
                log.i("result:$it")
            }
        )
    } else {
        emit(result)
    }
}
