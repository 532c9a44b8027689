/*
 * Runs a request block and unwraps its ApiResult into a nullable PostReply page, turning any
 * failure into a logged exception.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.PagingApiResult as ChoiceCardTitleModel
import com.talrotix.gpark.data.model.post.PostReply
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

suspend fun getPostReplyListV2Call(block: suspend () -> ApiResult<ChoiceCardTitleModel<PostReply>>, code: Int): ChoiceCardTitleModel<PostReply>? {
    val result = runCatching { block() }
    val error = result.exceptionOrNull()
    if (error != null) {
        // runCatching also catches cancellation, so it is rethrown unchanged to let the coroutine
        // stop rather than report an API failure.
        if (error is CancellationException) throw error
        // The original failure is logged, the wrapped one is thrown
        val exception = ApiException(error)
        Logger2.tag("--http--").e(error, "suspendApi dataClass:${ChoiceCardTitleModel::class.java}")
        throw exception
    }
    val response = result.getOrThrow()
    // Any code other than the expected one, e.g. 500 when 200 is expected, throws
    // ApiErrorException carrying that code and message; null data is still returned.
    if (response.code != code) {
        val exception = ApiErrorException(response.code, response.message, ChoiceCardTitleModel::class)
        Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${ChoiceCardTitleModel::class.java}")
        throw exception
    }
    return response.data
}
