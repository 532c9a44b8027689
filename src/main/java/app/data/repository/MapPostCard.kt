/*
 * Runs the post-card call and returns the transform applied to its result.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.PostCardResult

suspend fun mapPostCard(
    call: suspend () -> PostCardResult,
    transform: suspend (PostCardResult) -> PostCardResult
): PostCardResult {
    return transform(call())
}
