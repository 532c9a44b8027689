/*
 * Runs a Boolean API call and returns its data when the result code equals the expected code;
 * otherwise it logs and throws.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiBoolean(block: suspend () -> ApiResult<Boolean>, code: Int): Boolean? {
    // Any failure of the call itself is wrapped; the result code is checked afterwards
    val apiResult = try {
        block()
    } catch (e: Throwable) {
        // Cancellation is rethrown unwrapped so coroutine cancellation still propagates.
        if (e is CancellationException) throw e
        val error = ApiException(e)
        Timber.tag("--http--").e(e, "suspendApi dataClass:${Boolean::class.javaObjectType}")
        throw error
    }
    if (apiResult.code == code) {
        // Data may be null even on a matching code, hence the nullable return.
        return apiResult.data
    }
    // A mismatched code becomes an ApiErrorException carrying the code and message.
    val error = ApiErrorException(apiResult.code, apiResult.message, Boolean::class)
    Timber.tag("--http--").e(error, "checkApiResult dataClass:${Boolean::class.javaObjectType}")
    throw error
}
