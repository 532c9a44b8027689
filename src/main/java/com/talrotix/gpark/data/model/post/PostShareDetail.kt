/*
 * Holds a post's id, text and optional image for sharing.
 */
package com.talrotix.gpark.data.model.post

data class PostShareDetail(
    val postId: String,
    val content: String,
    val image: String? = null,
)
