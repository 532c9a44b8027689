/*
 * Runs the block, then returns the mapper's nullable CommentResultWrapper built from its result.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommentResultWrapper

suspend inline fun <T> mapCommentResultWrapper(
    block: suspend () -> T,
    mapper: suspend (T) -> CommentResultWrapper?
): CommentResultWrapper? {
    return mapper(block())
}
