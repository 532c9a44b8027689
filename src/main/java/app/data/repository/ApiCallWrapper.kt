package app.data.repository

import app.util4.Logger2
import com.talrotix.gpark.data.base.ApiErrorException
import app.errors.ApiException
import com.talrotix.gpark.data.base.ApiResponse
import com.talrotix.gpark.data.model.editor.UgcGameInfo

/**
 * Runs a request and returns its data only when the response code equals expectedCode. Every
 * failure is logged under the "--http--" tag before it is thrown.
 */
class ApiCallWrapper(
    private val block: suspend () -> ApiResponse<UgcGameInfo>,
    private val expectedCode: Int
) {
    suspend operator fun invoke(): UgcGameInfo {
        val response = try {
            block()
        } catch (e: Throwable) {
            // Any throwable from block is rethrown as ApiException, so callers get one type for
            // request failures.
            throw ApiException(e).also {
                Logger2.tag("--http--").e(e, "suspendApi dataClass:${UgcGameInfo::class.java}")
            }
        }
        // The response code must match the expected one.
        if (response.code == expectedCode) {
            return response.data
        }
        // The server's code and message are carried into the exception.
        throw ApiErrorException(response.code, response.message, UgcGameInfo::class).also {
            Logger2.tag("--http--").e(it, "checkApiResult dataClass:${UgcGameInfo::class.java}")
        }
    }
}
