/*
 * Holds a page of post tags with a total count; dataList may be null.
 */
package com.talrotix.gpark.data.model.post

data class CommunityTopicBlockWrap(
    val end: Boolean,
    val total: Long,
    val dataList: List<PostTag>?
)
