/*
 * Returns whatever the feed wrapper's own getValidate call produces for the given wrapper.
 */
package app.data.repository

import com.talrotix.gpark.data.model.post.CommunityFeedWrapper

internal class CommunityProfileFeedValidate {
    suspend operator fun invoke(it: CommunityFeedWrapper): CommunityFeedWrapper{
       return it.getValidate()
    }
}
