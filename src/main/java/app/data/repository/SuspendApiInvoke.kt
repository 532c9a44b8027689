/*
 * Runs a suspending API call and unwraps its payload. Exceptions from the call are rethrown
 * wrapped in ApiException. A response whose code differs from expectedCode is thrown as
 * ApiErrorException. Both cases are logged with the reified type.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2 as Logger
import kotlin.coroutines.cancellation.CancellationException

internal suspend inline fun <reified T> suspendApi(
    expectedCode: Int,
    crossinline block: suspend () -> ApiResult<T>
): T? = runCatching {
    block()
}.getOrElse { throwable ->
    if (throwable is CancellationException) throw throwable
    // Cancellation was rethrown unchanged above, so only other failures are wrapped here.
    val err = ApiException(throwable)
    Logger.tag("--http--").error(throwable, "suspendApi dataClass:${T::class.java}")
    throw err
}.let { response ->
    // Any code other than the expected one is reported as an API error
    if (response.code != expectedCode) {
        val err = ApiErrorException(response.code, response.message, T::class)
        Logger.tag("--http--").error(err, "checkApiResult dataClass:${T::class.java}")
        throw err
    }
    // Null data passes through when the code matches; suspendApiNotNull can reject it.
    response.data
}
