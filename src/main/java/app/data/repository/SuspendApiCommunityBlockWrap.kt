/*
 * Runs a request that yields an ApiResult of CommunityTopicBlockWrap and checks its status code
 * against the expected one. A failure of the call itself is logged and rethrown wrapped in
 * ApiException. A code mismatch is logged and thrown as ApiErrorException.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommunityTopicBlockWrap
import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiCommunityBlockWrap(
    block: suspend () -> ApiResult<CommunityTopicBlockWrap>,
    code: Int
): CommunityTopicBlockWrap? {
    val apiResult = try {
        block()
    } catch (e: Throwable) {
        // Cancellation is rethrown as is, so coroutine cancellation still propagates instead of
        // turning into ApiException.
        if (e is CancellationException) throw e
        val apiException = ApiException(e)
        Logger2.tag("--http--").e(
            e,
            "suspendApi dataClass:${CommunityTopicBlockWrap::class.java}"
        )
        // The log gets the raw error, while the caller receives the wrapper.
        throw apiException
    }

    // Any mismatch throws, even when data is present.
    if (apiResult.code != code) {
        val exception = ApiErrorException(
            code = apiResult.code,
            message = apiResult.message,
            dataClass = CommunityTopicBlockWrap::class
        )
        Logger2.tag("--http--").e(
            exception,
            "checkApiResult dataClass:${CommunityTopicBlockWrap::class.java}"
        )
        throw exception
    }

    return apiResult.data
}
