/*
 * Runs a request returning an untyped ApiResult. Any non-cancellation failure is wrapped and
 * rethrown as ApiException, and ApiErrorException is thrown when the result code differs from the
 * expected one. Both are logged with Any as the data class.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiObject(
    block: suspend () -> ApiResult<Any>,
    code: Int
): Any? {
    val apiResult = try {
        block()
    } catch (e: Throwable) {
        // Cancellation must escape unwrapped.
        if (e is CancellationException) throw e
        val apiException = ApiException(e)
        Logger2.tag("--http--").e(
            e,
            "suspendApi dataClass:${Any::class.java}"
        )
        throw apiException
    }

    if (apiResult.code != code) {
        val exception = ApiErrorException(
            code = apiResult.code,
            message = apiResult.message,
            dataClass = Any::class
        )
        Logger2.tag("--http--").e(
            exception,
            "checkApiResult dataClass:${Any::class.java}"
        )
        throw exception
    }

    // A matching code with null data still returns null, since nothing checks it here.
    return apiResult.data
}
