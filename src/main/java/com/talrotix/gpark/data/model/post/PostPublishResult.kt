/*
 * Result of publishing a post: its id and tag list, both nullable.
 */
package com.talrotix.gpark.data.model.post

data class PostPublishResult(
    val postId: String?,
    val tagList: List<PostTag>?,
)
