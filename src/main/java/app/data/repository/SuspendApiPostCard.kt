/*
 * Unwraps an ApiResult of post cards into its data and logs under the --http-- tag before each
 * throw. Call failures are wrapped in ApiException, while the log records the original cause. A
 * response code other than successCode throws ApiErrorException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import com.talrotix.gpark.data.model.post.PostCardResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiPostCard(
    call: suspend () -> ApiResult<PostCardResult>,
    successCode: Int
): PostCardResult? {
    val runCatching = kotlin.runCatching { call() }
    runCatching
        .onFailure {
            if (it is CancellationException) throw it
            val ex = ApiException(it)
            Logger2.tag("--http--").e(it, "suspendApi dataClass:" + PostCardResult::class.java)
            throw ex
        }
        .onSuccess { result ->
            if (result.code != successCode) {
                // For example, successCode 200 and a response code 404 throw with 404 and the
                // server's message.
                val errEx = ApiErrorException(result.code, result.message, PostCardResult::class)
                Logger2.tag("--http--").e(errEx, "checkApiResult dataClass:" + PostCardResult::class.java)
                throw errEx
            }
            return result.data
        }
    @Suppress("UNREACHABLE")
    return runCatching.getOrThrow().data
}
