/*
 * Passes the block's nullable PostDetail to mapper, which returns it non-null.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.PostDetail

suspend fun getPostDetailV2Flow(block: suspend () -> PostDetail?, mapper: suspend (PostDetail?) -> PostDetail): PostDetail =
    mapper(block())
