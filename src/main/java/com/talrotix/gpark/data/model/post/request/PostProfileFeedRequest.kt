/*
 * Bundles a uid string with a page size and a page number as one immutable value.
 */
package com.talrotix.gpark.data.model.post.request

data class PostProfileFeedRequest(
    val otherUid: String,
    val pageSize: Int,
    val pageNum: Int
)
