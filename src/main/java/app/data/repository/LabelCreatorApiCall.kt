/*
 * Runs an API call yielding ApiResult<LabelCreatorResult>. It turns thrown failures and unexpected
 * result codes into logged exceptions, and otherwise returns the data, which may be null.
 */
package app.data.repository

import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorResult
import app.errors.ApiException
import app.data.base.ApiErrorException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

suspend fun labelCreatorApiCall(block: suspend () -> ApiResult<LabelCreatorResult>, expectedCode: Int): LabelCreatorResult? {
    val response = try { block() } catch (e: Throwable) {
        // Cancellation is rethrown unwrapped, so coroutine cancellation still propagates instead
        // of being logged and wrapped as ApiException.
        if (e is CancellationException) throw e
        Logger2.tag("--http--").e(e, "suspendApi dataClass:${LabelCreatorResult::class.java}")
        throw ApiException(e)
    }
    // Any code other than expectedCode fails, even when data is present.
    if (response.code != expectedCode) {
        val exception = ApiErrorException(response.code, response.message, LabelCreatorResult::class)
        Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${LabelCreatorResult::class.java}")
        throw exception
    }
    return response.data
}
