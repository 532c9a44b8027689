/*
 * Runs a suspending API call for a list of DefaultRoleInfo and returns its data when the response
 * code equals expectedCode. Errors thrown by the call are logged and rethrown wrapped in
 * ApiException. A mismatched code is logged and thrown as ApiErrorException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2 as Logger3
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import kotlin.coroutines.cancellation.CancellationException

internal class SuspendApiListCall(
    private val block: suspend () -> ApiResult<List<DefaultRoleInfo>>,
    private val expectedCode: Int
) {
    suspend operator fun invoke(): List<DefaultRoleInfo>? {
        val apiResponse = try {
            block.invoke()
        } catch (throwable: Throwable) {
            val e = throwable
            // Cancellation is rethrown unwrapped so coroutine cancellation keeps working instead
            // of turning into an ordinary API error.
            if (e is CancellationException) throw e
            Logger3.tag("--http--").logError(e, "suspendApi dataClass:" + List::class.java.toString())
            throw ApiException(e)
        }
        val code = apiResponse.code
        return if (code != expectedCode) {
            throw ApiErrorException(
                code = apiResponse.code,
                message = apiResponse.message,
                dataClass = List::class
            ).also { exception ->
                Logger3.tag("--http--").logError(exception,"checkApiResult dataClass:" + List::class.java.toString())
            }
        } else {
            // The data can still be null even when the code matches.
            apiResponse.data
        }
    }
}
