/*
 * Runs an API call for community blocks and returns its data only when the result code equals the
 * expected code. Errors thrown by the call are logged and rethrown as ApiException, while a
 * mismatched code is logged and thrown as ApiErrorException.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommunityBlock
import timber.log.Timber
import app.errors.ApiException
import app.data.base.ApiErrorException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiCommunityBlocks(block: suspend () -> ApiResult<List<CommunityBlock>>, code: Int): List<CommunityBlock>? {
    // Any failure of the call itself is wrapped; the result code is checked afterwards
    val apiResult = try {
        block()
    } catch (e: Throwable) {
        // Cancellation is rethrown untouched so coroutine cancellation is not reported as an API
        // failure.
        if (e is CancellationException) throw e
        val error = ApiException(e)
        Timber.tag("--http--").e(e, "suspendApi dataClass:${List::class.java}")
        throw error
    }
    if (apiResult.code == code) {
        // A matching code can still yield null data, which is why the return type is nullable.
        return apiResult.data
    }
    val error = ApiErrorException(apiResult.code, apiResult.message, List::class)
    Timber.tag("--http--").e(error, "checkApiResult dataClass:${List::class.java}")
    throw error
}
