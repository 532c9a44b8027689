/*
 * Holds the community feed tab state: publish progress, a pending tab jump, the tag tabs with the
 * selected one, and a toast. The tag names are derived from the tag list.
 */
package com.talrotix.gpark.ui.post.tab

import app.util2.getStringRes
import app.util2.ToastSpec
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.CommunityBlockType
import com.talrotix.gpark.data.model.post.FeedJumpTabInfo
import com.talrotix.gpark.data.model.post.PostPublishStatus

data class CommunityFeedTabModelState(
    val publishingState: PostPublishStatus? = null,
    val jumpTabInfo: FeedJumpTabInfo? = null,
    val scrollFeed: Long = 0L,
    val tagList: List<CommunityBlockType> = defaultTagList(),
    val selectedTag: Int = 0,
    val toastData: ToastSpec = ToastSpec.empty(),
    val currentUid: String? = null,
) : MavericksState {
    companion object {
        /**
         * The default tabs come in a fixed order, Recommend, Discover, Following, with labels
         * looked up from string resources each time the function runs.
         */
        fun defaultTagList(): List<CommunityBlockType> = mutableListOf<CommunityBlockType>().apply {
            add(CommunityBlockType.Recommend(getStringRes(R.string.feed_tab_recommend)))
            add(CommunityBlockType.Discover(getStringRes(R.string.feed_tab_discover)))
            add(CommunityBlockType.Following(getStringRes(R.string.feed_tab_following)))
        }
        const val PUBLISH_RECOMMEND = "publish_recommend"
    }

    /**
     * Computed when the object is constructed, so copying the state with a new tagList recomputes
     * the names from its blocks.
     */
    val tagNames: List<String> = tagList.map { it.block.name }
}
