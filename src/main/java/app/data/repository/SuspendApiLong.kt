/*
 * Calls an API that returns ApiResult<Long> and gives back its data only when the response code
 * equals successCode. Failed calls and other codes are logged under the "--http--" tag and thrown.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiLong(
    block: suspend () -> ApiResult<Long>,
    successCode:Int,
): Long? {
    val apiResponse = kotlin.runCatching { block.invoke() }
        .onFailure { ex ->
            if (ex is CancellationException) throw ex
            // Cancellation is rethrown unchanged before this wrapping, so the calling coroutine
            // still stops.
            val apiException = ApiException(ex)
            Logger2.tag("--http--").e(ex, "suspendApi dataClass:${Long::class.javaObjectType}")
            throw apiException
        }.getOrThrow()

    return if (apiResponse.code == successCode) {
        // Null data is returned as is, even when the code matches.
        apiResponse.data
    } else {
        val exception = ApiErrorException(apiResponse.code, apiResponse.message, Long::class)
        Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${Long::class.javaObjectType}")
        throw exception
    }

}
