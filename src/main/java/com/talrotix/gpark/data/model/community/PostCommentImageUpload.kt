/*
 * Records an uploaded comment image and turns it into an image PostMedia.
 */
package com.talrotix.gpark.data.model.community

data class PostCommentImageUpload(
    val id: String,
    val path: String,
    val objectKey: String,
    val url: String?,
    val width: Int,
    val height: Int
) {
    /**
     * A missing url becomes an empty resource value.
     */
    fun  toPostCommentImage(): PostMedia {
        return PostMedia(PostMedia.TYPE_IMAGE, url ?: "", width, height)
    }
}
