/*
 * Calls source, expects an ApiResult, and accepts it only when its code equals the expected code,
 * returning its data as a nullable profile response. Source failures become ApiException and
 * mismatched codes become ApiErrorException; both are logged first.
 */
package app.data.repository

import app.errors.ApiException
import app.data.base.ApiErrorException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileResponse
import kotlin.coroutines.cancellation.CancellationException

class SuspendApiProfileLambda(
    private val source: suspend () -> Any?,
    private val code: Int
) {
    suspend operator fun invoke(): UgcDesignProfileResponse? {
        // The cast is inside the try, so a non-ApiResult result is logged and wrapped in
        // ApiException like any source failure.
        val result = try {
            source() as ApiResult<*>
        } catch (t: Throwable) {
            // Cancellation is rethrown unwrapped so coroutine cancellation still propagates.
            if (t is CancellationException) throw t
            Logger2.tag("--http--").e(t, "suspendApi dataClass:"+UgcDesignProfileResponse::class.java)
            throw ApiException(t)
        }
        // For example, with code 200, a result code of 500 throws with the result's message.
        if (result.code != code) {
            throw ApiErrorException(result.code, result.message, UgcDesignProfileResponse::class)
                .also {
                    Logger2.tag("--http--").e(it, "checkApiResult dataClass:"+UgcDesignProfileResponse::class.java)
                }
        }
        @Suppress("UNCHECKED_CAST")
        return result.data as UgcDesignProfileResponse?
    }
}
