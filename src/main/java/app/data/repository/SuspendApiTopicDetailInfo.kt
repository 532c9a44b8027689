/*
 * Runs a request yielding an ApiResult of TopicDetailInfo and accepts it only when its code equals
 * the expected one. Call failures other than cancellation are logged and rethrown as ApiException.
 * A mismatched code is logged and thrown as ApiErrorException carrying that code and message.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.topic.TopicDetailInfo
import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

suspend fun suspendApiTopicDetailInfo(
    block: suspend () -> ApiResult<TopicDetailInfo>,
    code: Int
): TopicDetailInfo? {
    val apiResult = try {
        block()
    } catch (e: Throwable) {
        // Cancellation is rethrown untouched so coroutine cancellation still propagates.
        if (e is CancellationException) throw e
        val apiException = ApiException(e)
        Logger2.tag("--http--").e(
            e,
            "suspendApi dataClass:${TopicDetailInfo::class.java}"
        )
        throw apiException
    }

    if (apiResult.code != code) {
        val exception = ApiErrorException(
            code = apiResult.code,
            message = apiResult.message,
            dataClass = TopicDetailInfo::class
        )
        Logger2.tag("--http--").e(
            exception,
            "checkApiResult dataClass:${TopicDetailInfo::class.java}"
        )
        throw exception
    }

    // Null data passes through; suspendApiNotNullTopicDetailInfo is the separate step that rejects
    // it.
    return apiResult.data
}
