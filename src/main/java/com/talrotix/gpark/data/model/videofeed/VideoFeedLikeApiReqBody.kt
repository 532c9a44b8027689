/*
 * Carries a resource id, a resource type code and an opinion code as one request body.
 */
package com.talrotix.gpark.data.model.videofeed

data class VideoFeedLikeApiReqBody(
    val resId: String,
    val resType: Int,
    val opinion: Int
)
