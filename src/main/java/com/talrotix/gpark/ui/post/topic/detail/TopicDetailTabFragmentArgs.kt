package com.talrotix.gpark.ui.post.topic.detail

import android.os.Parcelable
import com.talrotix.gpark.data.model.post.PostTag
import kotlinx.parcelize.Parcelize

/**
 * Mavericks arguments of a topic's page: the topic.
 */
@Parcelize
data class TopicDetailTabFragmentArgs(
    val topicTag: PostTag,
) : Parcelable
