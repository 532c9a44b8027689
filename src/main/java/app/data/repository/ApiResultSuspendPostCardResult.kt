/*
 * Runs an API call that yields a PostCardResult. Cancellation is rethrown, other thrown errors are
 * logged and wrapped in ApiException, and an unexpected code throws ApiErrorException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import com.talrotix.gpark.data.model.post.PostCardResult
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun ApiResultSuspendPostCardResult(
    block: suspend () -> ApiResult<PostCardResult>, code: Int
): PostCardResult? {
    val result = runCatching {
        block.invoke()
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        // Passing cancellation through untouched keeps coroutine cancellation working instead of
        // turning it into an ApiException.
        if (error is CancellationException) throw error
        val exception = ApiException(error)
        Logger2.tag("--http--").e(error, "suspendApi dataClass:" + PostCardResult::class.java)
        throw exception
    }
    val response = result.getOrThrow()
    if (response.code != code) {
        val exception = ApiErrorException(response.code, response.message, PostCardResult::class)
        Logger2.tag("--http--").e(exception, "checkApiResult dataClass:" + PostCardResult::class.java)
        throw exception
    }
    // Data can still be null when the code matches, so callers that need a value must check it.
    return response.data
}
