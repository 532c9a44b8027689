/*
 * Runs the feed call, then returns the transform applied to its wrapper.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommunityFeedWrapper

suspend fun mapFeedCall(
    call: suspend () -> CommunityFeedWrapper,
    transform: suspend (CommunityFeedWrapper) -> CommunityFeedWrapper
): CommunityFeedWrapper {
    return transform(call())
}
