/*
 * Invokes a suspend call yielding ApiResult<Boolean> and returns its data only when the response
 * code equals code. A thrown error becomes ApiException and a code mismatch becomes
 * ApiErrorException, and each is logged before it is thrown.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

class BooleanFlagApiCall(
    private val block: suspend () -> ApiResult<Boolean>,
    private val code: Int
) {
    suspend operator fun invoke(): Boolean? {
        val data = try {
            block()
        } catch (throwable: Throwable) {
            // Rethrowing CancellationException as is keeps coroutine cancellation working.
            if (throwable is CancellationException) throw throwable
            Logger2.tag("--http--").e(throwable, "suspendApi dataClass:${Boolean::class.javaObjectType}")
            throw ApiException(throwable)
        }

        // For example, with code set to 200, a response carrying 500 throws even if data is
        // present.
        if (data.code != code) {
            val apiException = ApiErrorException(
                data.code,
                data.message,
                Boolean::class
            )
            Logger2.tag("--http--").e(apiException, "checkApiResult dataClass:${Boolean::class.javaObjectType}")
            throw apiException
        }

        return data.data
    }
}
