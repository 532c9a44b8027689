/*
 * Runs a call that yields an ApiResult of a relation list and unwraps its data only when the
 * result code equals the expected code. A thrown error is logged under the "--http--" tag and
 * rethrown wrapped in ApiException. A mismatched code is logged and thrown as ApiErrorException.
 */
package app.data.repository

import com.talrotix.gpark.data.model.profile.RelationListResult
import app.logging.Logger2
import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

private suspend fun suspendApiContinuation(
    block: suspend () -> ApiResult<RelationListResult>,
    code: Int,
): RelationListResult? {
    val r = try {
        block()
    } catch (e: Throwable) {
                // Cancellation is rethrown as is, so it is not logged or reported as an API
                // failure.
                if (e is CancellationException) throw e
                Logger2.withTag("--http--").e(e, "suspendApi dataClass:${RelationListResult::class.java.toString()}")
        throw ApiException(e)
    }
    // Only an exact match counts as success: with code 0 and r.code 0 the data is returned, even
    // if null; r.code 1 throws.
    when (r.code) {
        code -> {
            return r.data
        }

        else -> {
            // The exception carries the server's code and message plus the expected data class,
            // for the log and the caller.
            val apiErrorException = ApiErrorException(
                r.code,
                r.message,
                RelationListResult::class
            )
                    Logger2.withTag("--http--").e(
                        apiErrorException,
                        "checkApiResult dataClass:${RelationListResult::class.java.toString()}"
                    )
            throw apiErrorException
        }
    }
}
