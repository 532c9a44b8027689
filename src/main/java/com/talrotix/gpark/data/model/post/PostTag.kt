/*
 * Parcelable post tag; buildPostTag keeps only id and name, resetting viewCount to 0 and hot to
 * false.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PostTag(
    val tagId: Long,
    val tagName: String?,
    val viewCount: Long = 0,
    val hot: Boolean = false
) : Parcelable {
    fun buildPostTag(): PostTag {
        return PostTag(tagId, tagName)
    }
}
