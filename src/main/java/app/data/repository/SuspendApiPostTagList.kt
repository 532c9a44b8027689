/*
 * Runs the tag-list API block and wraps any non-cancellation throwable in ApiException. Results
 * whose code differs from the expected one are rejected.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.post.PostTag
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal class SuspendApiPostTagList(
    private val block: suspend () -> ApiResult<List<PostTag>>,
    private val code: Int,
) {
    suspend operator fun invoke(): List<PostTag>? =
        try { block() } catch (e: Throwable) {
            // Cancellation passes through unwrapped.
            if (e is CancellationException) throw e
            val ex = ApiException(e)
            Timber.tag("--http--").e(e, "suspendApi dataClass:${List::class.java}")
            throw ex
        }.let { it ->
            if (it.code != code) {
                val e = ApiErrorException(it.code, it.message, List::class)
                Timber.tag("--http--").e(e, "checkApiResult dataClass:${List::class.java}")
                throw e
            } else {
                it.data
            }
        }
}
