/*
 * Calls one suspending request returning a CommentResultWrapper reply and yields its data only
 * when the reply's code equals expectedCode. Thrown failures are logged and wrapped in
 * ApiException, while cancellation passes through unchanged.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommentResultWrapper
import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Stores lambda block; executes block(), checks code, returns data.
 */
internal class SuspendApiCommentCall(
    private val block: suspend () -> ApiResult<CommentResultWrapper>,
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
            Logger2.tag("--http--").e(error, "suspendApi dataClass:${CommentResultWrapper::class.java}")
            throw ApiException(cause)
        }
        // Only an exact match passes: with expectedCode 200, a reply coded 201 or 404 is logged
        // and thrown as ApiErrorException carrying that code and the server message.
        if (response.code != expectedCode) {
            val exception = ApiErrorException(
                code = response.code,
                message = response.message,
                dataClass = CommentResultWrapper::class,
            )
            val error = exception
            Logger2.tag("--http--").e(error, "checkApiResult dataClass:${CommentResultWrapper::class.java}")
            throw exception
        }
        // Data can still be null here even though the code matched, which is why the return type
        // allows null.
        return response.data
    }
}
