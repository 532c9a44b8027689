package com.talrotix.gpark.ui.post.topic.detail

import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.post.PostPublishStatus
import com.talrotix.gpark.data.model.post.topic.TopicDetailInfo
import com.talrotix.gpark.data.model.post.topic.TopicTabType

/**
 * A topic's page: the topic's detail and counts, whether the user follows it, the feed tabs and
 * the post being published into it.
 */
data class TopicDetailTabModelState(
    val tagId: Long,
    val tagName: String?,
    val topicDetail: Async<TopicDetailInfo> = Uninitialized,
    val followed: Async<Boolean> = Uninitialized,
    val viewCount: Long = 0,
    val followCount: Long = 0,
    val publishStatus: PostPublishStatus? = null,
    val isNewPublish: Boolean = false,
    val toast: ToastSpec = ToastSpec.empty(),
    val tabIndex: Int = 0,
    val tabs: List<TopicTabType> = listOf(TopicTabType.Hot, TopicTabType.New),
) : MavericksState {

    constructor(args: TopicDetailTabFragmentArgs) : this(
        tagId = args.topicTag.tagId,
        tagName = args.topicTag.tagName,
        viewCount = args.topicTag.viewCount,
    )
}
