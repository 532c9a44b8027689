/*
 * Runs block and hands its untyped result to savedMapper, which builds the paged PostReply result
 * returned here.
 */
package app.data.repository

import app.data.base.PagingApiResult
import com.talrotix.gpark.data.model.post.PostReply

internal suspend inline fun ApiResultMapPostReply(
    crossinline savedMapper: suspend (rawData: Any?) -> PagingApiResult<PostReply>,
    crossinline block: suspend () -> Any?
): PagingApiResult<PostReply> {
    return savedMapper(block.invoke())
}
