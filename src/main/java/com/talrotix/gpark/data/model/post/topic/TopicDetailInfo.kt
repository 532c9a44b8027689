/*
 * Holds what a topic shows: the follow state, view and follower counts, name, tag id, and an
 * optional icon and background.
 */
package com.talrotix.gpark.data.model.post.topic

data class TopicDetailInfo(
    val follow: Boolean,
    val viewCount: Long,
    val followCount: Long,
    //话题名称
    val tagName: String?,
    //话题tagid
    val tagId: Long,
    val icon: String? = null,
    val bgUrl:String? = null
)
