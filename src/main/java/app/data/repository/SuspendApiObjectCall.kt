/*
 * Wraps one suspending API call with an untyped Any payload, so the status check and error logging
 * apply without knowing the data's shape. A failure while running block becomes ApiException, and
 * a reply whose code differs from expectedCode becomes ApiErrorException.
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
internal class SuspendApiObjectCall(
    private val block: suspend () -> ApiResult<Any>,
    private val expectedCode: Int,
) {
    suspend operator fun invoke(): Any? {
        // Any throwable from block but coroutine cancellation is logged and rethrown
        // wrapped in ApiException.
        val response = try {
            block()
        } catch (cause: Throwable) {
            val error = cause
            if (cause is CancellationException) throw cause
            Logger2.tag("--http--").e(error, "suspendApi dataClass:${Any::class.java}")
            throw ApiException(cause)
        }
        // This check runs only after block has returned normally, and the reply's message is
        // carried into the exception for callers to show or log.
        if (response.code != expectedCode) {
            val exception = ApiErrorException(
                code = response.code,
                message = response.message,
                dataClass = Any::class,
            )
            val error = exception
            Logger2.tag("--http--").e(error, "checkApiResult dataClass:${Any::class.java}")
            throw exception
        }
        // A non-null payload is returned as it is, without any cast or conversion.
        return response.data
    }
}
