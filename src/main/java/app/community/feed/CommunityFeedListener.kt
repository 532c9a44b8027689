/*
 * Declares the callbacks through which feed items pass user actions up to whatever implements
 * them: search, exposure, clicks, image preview, video playback, likes, shares, comments, follows,
 * deletes, reports and loaded tags. It holds no state and sets no order of calls.
 */
package app.community.feed

import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.PostMomentCard
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.ui.view.video.VideoPageListView

interface CommunityFeedListener {

    fun onKeywordSearch(keyword: String)

    fun onFeedExpose(feed: CommunityFeedInfo)

    fun onFeedItemClick(feed: CommunityFeedInfo)

    fun onImagesPreview(images: List<String>, index: Int)

    /**
     * The list view argument may be null, so an implementation must be able to start playback
     * without one; progress is passed as a Float alongside the feed id, URL and position.
     */
    fun onVideoPlay(
        feedId: String,
        url: String,
        position: Int,
        videoPageListView: VideoPageListView?,
        progress: Float
    )

    fun onFeedLike(feed: CommunityFeedInfo)

    fun onFeedShare(feed: CommunityFeedInfo)

    fun onFeedComment(feed: CommunityFeedInfo)

    fun onFeedFollowChanged(feed: CommunityFeedInfo, isFollow: Boolean, isSelf: Boolean)

    fun onMomentCardClick(momentCard: PostMomentCard)

    fun onFeedDelete(feed: CommunityFeedInfo)

    fun onTagFollow(tag: PostTag, from: String)

    fun onReportFeed(feedId: String, reason: String)

    fun onFollowUser(authorId: String, isFollow: Boolean)

    fun onTagsLoaded(hasFeed: Boolean, keyword: String, tags: List<PostTag>)

}
