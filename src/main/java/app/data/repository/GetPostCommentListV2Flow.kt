/*
 * Runs the block, then hands its possibly null page to mapper, which must yield a non-null
 * PagingApiResult.
 */
package app.data.repository

import app.data.base.PagingApiResult
import com.talrotix.gpark.data.model.post.PostComment

suspend fun getPostCommentListV2Flow(block: suspend () -> PagingApiResult<PostComment>?, mapper: suspend (PagingApiResult<PostComment>?) -> PagingApiResult<PostComment>): PagingApiResult<PostComment> =
    mapper(block())
