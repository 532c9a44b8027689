/*
 * Executes the supplied suspend call that returns a list of UgcBackupInfo. Cancellation is
 * rethrown, other errors are wrapped in ApiException, and a result code different from code is
 * turned into ApiErrorException; each failure is logged under "--http--".
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo
import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

class UgcBackupListApiCall(
        private val block: suspend () -> ApiResult<List<UgcBackupInfo>>,
        private val code: Int
) {
    suspend operator fun invoke(): List<UgcBackupInfo>? {
        val data = try {
            block()
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            // List::class carries no element type, so the log shows only the list class.
            Logger2.tag("--http--").e(throwable, "suspendApi dataClass:${List::class.java}")
            throw ApiException(throwable)
        }

        if (data.code != code) {
            val apiException = ApiErrorException(
                data.code,
                data.message,
                List::class
            )
            Logger2.tag("--http--").e(apiException, "checkApiResult dataClass:${List::class.java}")
            throw apiException
        }

        // The list is returned as given, and it can be null or empty.
        return data.data
    }
}
