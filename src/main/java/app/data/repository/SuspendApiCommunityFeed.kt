/*
 * Runs an API block and unwraps its result. A non-cancellation throwable is logged and rethrown as
 * ApiException, and a code mismatch is logged and thrown.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal class SuspendApiCommunityFeed(
    private val block: suspend () -> ApiResult<CommunityFeedWrapper?>,
    private val code: Int,
) {
    suspend operator fun invoke(): CommunityFeedWrapper? =
        try { block() } catch (e: Throwable) {
            // Cancellation is rethrown as is, so it is not wrapped as an API failure.
            if (e is CancellationException) throw e
            val ex = ApiException(e)
            Timber.tag("--http--").e(e, "suspendApi dataClass:${CommunityFeedWrapper::class.java}")
            throw ex
        }.let { it ->
            if (it.code != code) {
                val e = ApiErrorException(it.code, it.message, CommunityFeedWrapper::class)
                Timber.tag("--http--").e(e, "checkApiResult dataClass:${CommunityFeedWrapper::class.java}")
                throw e
            } else {
                // Data may still be null on a matching code; nothing here checks it.
                it.data
            }
        }
}
