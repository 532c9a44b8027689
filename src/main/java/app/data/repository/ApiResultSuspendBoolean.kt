/*
 * Runs an API call and checks its result code against the expected one, returning the Boolean
 * data, which may be null. Failures thrown by block are logged and rethrown wrapped in
 * ApiException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun ApiResultSuspendBoolean(
    block: suspend () -> ApiResult<Boolean>, code: Int
): Boolean? {
    val result = runCatching {
        block.invoke()
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        // Cancellation is rethrown unchanged so coroutine cancellation is not reported as an API
        // failure.
        if (error is CancellationException) throw error
        val exception = ApiException(error)
        Logger2.tag("--http--").e(error, "suspendApi dataClass:" + Boolean::class.javaObjectType)
        throw exception
    }
    val response = result.getOrThrow()
    // Any other code throws ApiErrorException with the server message, for example 500 when code
    // is 200.
    if (response.code != code) {
        val exception = ApiErrorException(response.code, response.message, Boolean::class)
        Logger2.tag("--http--").e(exception, "checkApiResult dataClass:" + Boolean::class.javaObjectType)
        throw exception
    }
    return response.data
}
