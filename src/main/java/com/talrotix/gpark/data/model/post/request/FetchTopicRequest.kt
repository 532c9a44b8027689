/*
 * Wraps a single Long tag id in a data class, so instances compare by value.
 */
package com.talrotix.gpark.data.model.post.request

data class FetchTopicRequest(
    val tagId: Long
)
