/*
 * Binds a feed post's first video into a VideoPageListView and dims the item while the post is
 * still publishing locally. bind sizes the video area through MediaLayoutHelper, hands the player
 * its path and routes the player's full-screen, resume and pause events to CommunityFeedListener.
 * onVisibilityChanged passes the visible height percentage, the list view and this item's id and
 * position to onVideoPlay on every visibility change.
 */
package app.community.feed

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.setEnabledWithAlpha
import app.lifecycle2.setOnClick
import app.media.MediaLayoutHelper
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.video.PlayerVideoResource
import com.talrotix.gpark.databinding.ItemCommunityFeedVideoBinding
import com.talrotix.gpark.ui.view.video.VideoPageListView
import ui.view.tree.children

data class CommunityFeedItemVideo(
    val item: CommunityFeedInfo,
    val uniqueId: String,
    val contentWidth: Int,
    val position: Int,
    val feedListener: CommunityFeedListener
) : ViewBindingItem<ItemCommunityFeedVideoBinding>(R.layout.item_community_feed_video) {

    override fun bind(binding: ItemCommunityFeedVideoBinding) {
        binding.root.children.forEach {
            it.setEnabledWithAlpha(!item.localPublishing, 0.5f)
        }
        binding.bottom.visibility = if (item.localPublishing) View.VISIBLE else View.GONE

        // The !! relies on addCommunityFeedItems adding this model only when firstVideo has a
        // non-empty resPath. Any other caller without a video would throw here.
        val firstVideo = item.firstVideo!!
        // Clicking the root calls onFeedLike with the whole post.
        binding.root.setOnClick { feedListener.onFeedLike(item) }
        val listView = binding.videoList
        val path = firstVideo.resPath
        MediaLayoutHelper.bindMediaLayout(
            binding.spacer,
            binding.videoList,
            firstVideo,
            path,
            contentWidth,
            glideWith(binding)
        )
        listView.setDataResource(PlayerVideoResource(path, ""))

        listView.setOnClickFullScreen {
            feedListener.onReportFeed(item.postId, path)
        }
        // Resume reports true and pause reports false to onFollowUser, both keyed by the post id.
        listView.setOnVideoResume {
            feedListener.onFollowUser(item.postId, true)
        }
        listView.setOnVideoPause {
            feedListener.onFollowUser(item.postId, false)
        }
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: View
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            view
        )
        // The callback receives only the root view, not the binding, so the player is looked up by
        // id.
        val listView = view.findViewById<VideoPageListView>(R.id.videoList)
        feedListener.onVideoPlay(
            uniqueId,
            item.firstVideo!!.resPath,
            position,
            listView,
            percentVisibleHeight
        )
    }
}
