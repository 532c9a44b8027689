/*
 * Follows the same flow as the profile variant, but for a tag list: the source output must be an
 * ApiResult whose code matches code, and its data is returned as a nullable tag list.
 */
package app.data.repository

import app.errors.ApiException
import app.data.base.ApiErrorException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag
import kotlin.coroutines.cancellation.CancellationException

class SuspendApiProfileTagListLambda(
    private val source: suspend () -> Any?,
    private val code: Int
) {
    suspend operator fun invoke(): List<UgcDesignProfileTag>? {
        // The cast is inside the try, so a non-ApiResult result is wrapped in ApiException too.
        val result = try {
            source() as ApiResult<*>
        } catch (t: Throwable) {
            // Rethrowing cancellation keeps the coroutine cancellable instead of turning
            // cancellation into ApiException.
            if (t is CancellationException) throw t
            Logger2.tag("--http--").e(t, "suspendApi dataClass:"+List::class.java)
            throw ApiException(t)
        }
        if (result.code != code) {
            // The error and the logs name List rather than the element type.
            throw ApiErrorException(result.code, result.message, List::class)
                .also {
                    Logger2.tag("--http--").e(it, "checkApiResult dataClass:"+List::class.java)
                }
        }
        // The element type is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        return result.data as List<UgcDesignProfileTag>?
    }
}
