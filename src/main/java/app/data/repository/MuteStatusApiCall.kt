/*
 * Runs a suspending mute-status request. A thrown error is logged and rethrown as ApiException,
 * while cancellation passes through unchanged. A code other than successCode is logged and thrown
 * as ApiErrorException; otherwise the data is returned, which may be null.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import kotlin.coroutines.cancellation.CancellationException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.community.UserMuteStatus
import app.logging.Logger2 as Logger

private suspend inline fun UserRepository.apiCall(
    successCode: Int,
    request: suspend () -> ApiResult<UserMuteStatus>
): UserMuteStatus? {
    // runCatching catches every Throwable, including cancellation, which is why the next step
    // checks for it.
    val result = runCatching { request.invoke() }
    result.exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        val exception = ApiException(it)
        Logger.tag("--http--").e(it, "suspendApi dataClass:${UserMuteStatus::class.java}")
        throw exception
    }
    val response = result.getOrThrow()
    if (response.code != successCode) {
        val exception = ApiErrorException(response.code, response.message, UserMuteStatus::class)
        Logger.tag("--http--").e(exception, "checkApiResult dataClass:${UserMuteStatus::class.java}")
        throw exception
    }
    return response.data
}
