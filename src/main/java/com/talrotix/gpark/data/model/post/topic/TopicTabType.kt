/*
 * Defines the two topic tabs. Each pairs a title string resource with the sort code used in feed
 * requests. A tab turns a tag into the navigation arguments that open its sorted feed fragment.
 */
package com.talrotix.gpark.data.model.post.topic

import androidx.annotation.StringRes
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.ui.post.topic.detail.TopicSortFeedFragmentArgs
import app.resources.ResourceIds

sealed class TopicTabType(@StringRes val title: Int, val sortType: Int) {
    data object Hot : TopicTabType(ResourceIds.topic_tab_hot, PostTagFeedRequest.SORT_TYPE_TAG_HOT) //最热

    /**
     * The newest tab uses the order code 1 as its sort code, while the hot tab uses 8.
     */
    data object New : TopicTabType(ResourceIds.topic_tab_new, PostTagFeedRequest.ORDER_TYPE_NEWEST) //最新

    fun toTopicTabFeedFragmentArgs(tag: PostTag): TopicSortFeedFragmentArgs {
        return TopicSortFeedFragmentArgs(tag, sortType)
    }
}
