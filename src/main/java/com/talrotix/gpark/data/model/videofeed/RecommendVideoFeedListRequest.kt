/*
 * Holds page and size, a category id, and optional last-shown and target video ids.
 */
package com.talrotix.gpark.data.model.videofeed

data class RecommendVideoFeedListRequest(
    val lastShowVideo: String?,
    val categoryid: String,
    val size: Int,
    val page: Int,
    val targetVideoId: String?
)
