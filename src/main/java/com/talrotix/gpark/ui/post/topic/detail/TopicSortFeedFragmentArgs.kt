package com.talrotix.gpark.ui.post.topic.detail

import android.os.Parcelable
import com.talrotix.gpark.data.model.post.PostTag
import kotlinx.parcelize.Parcelize

/**
 * Mavericks arguments of one feed tab of a topic's page: the topic and the tab's sort type.
 */
@Parcelize
data class TopicSortFeedFragmentArgs(
    val tag: PostTag,
    val sortType: Int,
) : Parcelable
