/*
 * Paged feed request body. Gson writes categoryID under the key categoryid.
 */
package com.talrotix.gpark.data.model.videofeed

import com.google.gson.annotations.SerializedName

data class VideoFeedApiReqBody(
    val page: Int,
    val size: Int,
    @SerializedName("categoryid")
    val categoryID: String,
    val lastShowVideo: String
)
