/*
 * Runs an API call for a PostTag list. Errors thrown by block are logged and rethrown as
 * ApiException, codes that don't match throw ApiErrorException, and otherwise the nullable list is
 * returned.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import com.talrotix.gpark.data.model.post.PostTag
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun ApiResultSuspendPostTags(
    block: suspend () -> ApiResult<List<PostTag>>, code: Int
): List<PostTag>? {
    val result = runCatching {
        block.invoke()
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        if (error is CancellationException) throw error
        val exception = ApiException(error)
        Logger2.tag("--http--").e(error, "suspendApi dataClass:" + List::class.java)
        throw exception
    }
    val response = result.getOrThrow()
    if (response.code != code) {
        // Only List::class is passed, so the error records the raw list type, not the PostTag
        // element type.
        val exception = ApiErrorException(response.code, response.message, List::class)
        Logger2.tag("--http--").e(exception, "checkApiResult dataClass:" + List::class.java)
        throw exception
    }
    // A null list is returned as is; ApiResultSuspendNotNullList can then reject it.
    return response.data
}
