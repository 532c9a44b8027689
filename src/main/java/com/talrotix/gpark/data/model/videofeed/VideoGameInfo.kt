/*
 * Game attached to a feed video; only id and packageName are non-null.
 */
package com.talrotix.gpark.data.model.videofeed

data class VideoGameInfo(
    val id: String,
    val packageName: String,
    val displayName: String?,
    val iconUrl: String?,
    val tag: String?,
    val rating: Double?
)
