/*
 * Runs a suspending access-token refresh request and turns each failure into an exception. A
 * thrown error becomes ApiException and a response code other than successCode becomes
 * ApiErrorException, each logged under "--http--" before being thrown; otherwise the data is
 * returned, which may be null.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.user.AccessTokenRefreshResult
import app.logging.Logger2 as Logger
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun UserRepository.apiCall(
    successCode: Int,
    apiCall: suspend () -> ApiResult<AccessTokenRefreshResult>
): AccessTokenRefreshResult? {
    val result = runCatching { apiCall.invoke() }
    result.exceptionOrNull()?.let {
        // runCatching also catches cancellation, so it is rethrown unchanged to keep coroutine
        // cancellation from being reported as an API error.
        if (it is CancellationException) throw it
        val exception = ApiException(it)
        Logger.tag("--http--").e(it, "suspendApi dataClass:${AccessTokenRefreshResult::class.java}")
        throw exception
    }
    val response = result.getOrThrow()
    if (response.code != successCode) {
        val exception = ApiErrorException(response.code, response.message, AccessTokenRefreshResult::class)
        Logger.tag("--http--").e(exception, "checkApiResult dataClass:${AccessTokenRefreshResult::class.java}")
        throw exception
    }
    return response.data
}
