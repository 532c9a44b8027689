/*
 * Holds an author's id, optional name and avatar, and two flags.
 */
package com.talrotix.gpark.data.model.videofeed

data class VideoAuthorInfo(
    val uuid: String,
    val name: String?,
    val avatar: String?,
    val isOfficial: Boolean,
    val isFollow: Boolean
)
