/*
 * Unwraps a string ApiResult. Failures from the call surface as ApiException and a mismatched code
 * as ApiErrorException. A matching code returns data, which may be null.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiString(
    call: suspend () -> ApiResult<String>,
    successCode: Int
): String? {
    val runCatching = kotlin.runCatching { call() }
    runCatching
        .onFailure {
            if (it is CancellationException) throw it
            val ex = ApiException(it)
            Logger2.tag("--http--").e(it, "suspendApi dataClass:" + String::class.java)
            throw ex
        }
        .onSuccess { result ->
            if (result.code != successCode) {
                val errEx = ApiErrorException(result.code, result.message, String::class)
                Logger2.tag("--http--").e(errEx, "checkApiResult dataClass:" + String::class.java)
                throw errEx
            }
            return result.data
        }
    // No path reaches this line, since each callback above either throws or returns from the
    // function.
    @Suppress("UNREACHABLE")
    return runCatching.getOrThrow().data
}
