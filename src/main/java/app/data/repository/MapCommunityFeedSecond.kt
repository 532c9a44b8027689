/*
 * Runs source and then previous. The nullable wrapper from source becomes the non-null wrapper
 * returned by invoke.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommunityFeedWrapper

internal class MapCommunityFeedSecond(
    private val previous: suspend (CommunityFeedWrapper?) -> CommunityFeedWrapper,
    private val source: suspend () -> CommunityFeedWrapper?,
) {
    suspend operator fun invoke(): CommunityFeedWrapper = previous(source())
}
