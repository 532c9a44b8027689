/*
 * Runs the block, then returns the mapper's nullable CommunityTopicBlockWrap built from its
 * result.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommunityTopicBlockWrap

suspend inline fun <T> mapCommunityBlockWrap(
    block: suspend () -> T,
    mapper: suspend (T) -> CommunityTopicBlockWrap?
): CommunityTopicBlockWrap? {
    return mapper(block())
}
