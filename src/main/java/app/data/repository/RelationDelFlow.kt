/*
 * Wraps one relation-removal request in a cold flow that builds a single Resource and emits it.
 * The response code and payload choose between Success and Failure, and exceptions thrown inside
 * the request block become a Failure with a localized message instead of leaving the flow.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.Resource
import app.di.ServiceLocator
import app.logging.Logger2 as Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AccountRepository.relationDel(
    targetUid: String,
    relationType: String
): Flow<Resource<Boolean>> = flow {

    val params = mapOf(
        "targetUid" to targetUid,
        "relationType" to relationType
    )

    // 成功体可能是 null；其余为失败
    val resource: Resource<Boolean> = try {
        val start = SystemClock.elapsedRealtime()
        val resp: ApiResult<Boolean> = api.removeRelation(params)

        // Timing is measured only when a response arrives, so exception failures carry no elapsed
        // time.
        val took = SystemClock.elapsedRealtime() - start
        val display = resp.message

        if (resp.code == 200) {
            val data = resp.data
            // A 200 response without data is still reported as Failure, keeping the code, message
            // and timing.
            if (data == null) {
                Logger.tag("--okhttp--").warn("code=200 but data is null")
                Resource.Failure(
                    httpCode = resp.code,
                    displayMsg = display,
                    elapsedMs = took
                )
            } else {
                Resource.Success(data, elapsedMs = took, displayMsg = display)
            }
        } else {
            Logger.tag("--okhttp--").warn(display)
            // Non-200 failures keep the returned data as rawBody, but omit elapsed time.
            Resource.Failure(
                httpCode = resp.code,
                displayMsg = display,
                rawBody = resp.data
            )
        }
    } catch (t: Exception) {
        Logger.tag("--okhttp--").exception(t)
        // The Context comes from the service locator's root scope and is used only to build the
        // error message.
        val context = ServiceLocator.get().registry.rootScope.get(Context::class, null, null) as Context
        val msg = ApiException.errorMessage(context, t)
        Resource.Failure(
            httpCode = 0,
            displayMsg = msg,
            throwable = t
        )
    }
    // This is emitted only after the try or catch has produced a Resource, so the flow yields one
    // value and completes.
    emit(resource)
}
