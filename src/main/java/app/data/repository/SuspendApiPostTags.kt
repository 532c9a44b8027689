/*
 * Awaits an API call for post tags and checks its result code against the expected one. A thrown
 * error is logged and wrapped in ApiException, and a code mismatch becomes a logged
 * ApiErrorException.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.PostTag
import timber.log.Timber
import app.errors.ApiException
import app.data.base.ApiErrorException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiPostTags(block: suspend () -> ApiResult<List<PostTag>>, code: Int): List<PostTag>? {
    // Any failure of the call itself is wrapped; the result code is checked afterwards
    val apiResult = try {
        block()
    } catch (e: Throwable) {
        // Cancellation passes through unchanged so the coroutine still stops rather than failing
        // with an API error.
        if (e is CancellationException) throw e
        val error = ApiException(e)
        Timber.tag("--http--").e(e, "suspendApi dataClass:${List::class.java}")
        throw error
    }
    if (apiResult.code == code) {
        // Only the code is checked, so a matching result may return null data.
        return apiResult.data
    }
    val error = ApiErrorException(apiResult.code, apiResult.message, List::class)
    Timber.tag("--http--").e(error, "checkApiResult dataClass:${List::class.java}")
    throw error
}
