/*
 * Runs one suspending API request with a Boolean payload and turns the reply into its data or a
 * thrown exception. A failure while running block surfaces as ApiException, and a reply with the
 * wrong status code surfaces as ApiErrorException. Both are logged under the same tag first.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Stores lambda block; executes block(), checks code, returns data.
 */
internal class SuspendApiBooleanCall(
    private val block: suspend () -> ApiResult<Boolean>,
    private val expectedCode: Int,
) {
    suspend operator fun invoke(): Any? {
        // Any throwable from block but coroutine cancellation is logged and rethrown
        // wrapped in ApiException.
        val response = try {
            block()
        } catch (cause: Throwable) {
            val error = cause
            // Cancellation is rethrown unchanged and before logging, so a cancelled coroutine
            // stops normally instead of being reported as an API failure.
            if (cause is CancellationException) throw cause
            Logger2.tag("--http--").e(error, "suspendApi dataClass:${Boolean::class.javaObjectType}")
            throw ApiException(cause)
        }
        if (response.code != expectedCode) {
            val exception = ApiErrorException(
                code = response.code,
                message = response.message,
                dataClass = Boolean::class,
            )
            val error = exception
            Logger2.tag("--http--").e(error, "checkApiResult dataClass:${Boolean::class.javaObjectType}")
            throw exception
        }
        return response.data
    }
}
