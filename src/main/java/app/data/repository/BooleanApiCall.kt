/*
 * Runs the supplied suspend call for a Boolean result. Thrown errors are wrapped in ApiException,
 * and a result code other than the expected one becomes ApiErrorException; both are logged under
 * the "--http--" tag.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

class BooleanApiCall(
    private val block: suspend () -> ApiResult<Boolean>,
    private val code: Int
) {
    suspend operator fun invoke(): Boolean? {
        val data = try {
            block()
        } catch (throwable: Throwable) {
            // Cancellation is rethrown unwrapped, so the coroutine stops instead of being logged
            // as an API failure.
            if (throwable is CancellationException) throw throwable
            Logger2.tag("--http--").e(throwable, "suspendApi dataClass:${Boolean::class.javaObjectType}")
            throw ApiException(throwable)
        }

        if (data.code != code) {
            val apiException = ApiErrorException(
                data.code,
                data.message,
                Boolean::class
            )
            Logger2.tag("--http--").e(apiException, "checkApiResult dataClass:${Boolean::class.javaObjectType}")
            throw apiException
        }

        // Even when the code matches, the data returned can still be null.
        return data.data
    }
}
