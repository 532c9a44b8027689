/*
 * Describes one post image by its resource link, width and height.
 */
package com.talrotix.gpark.data.model.post

data class PostImageBean(
    var resourceLink: String,
    val resourceWidth: Int,
    val resourceHeight: Int,
)
