/*
 * Describes one video feed entry with its media, counts, author and optional game; orientation is
 * derived from its pixel size.
 */
package com.talrotix.gpark.data.model.videofeed

/**
 * 视频Feed流列表Item
 * isPortrait = true: 竖版视频
 * isPortrait = false: 横版视频
 */
data class VideoFeedItem(
    val videoId: String,
    val videoUrl: String,
    val videoCover: String,
    val videoLikeCount: Long,
    val videoCommentCount: Long,
    val isLike: Boolean,
    val videoContent: String,
    val videoWidth: Int,
    val videoHeight: Int,
    val game: VideoGameInfo?,
    val author: VideoAuthorInfo,
    val shareCount: Long
) {
    /**
     * Square sizes such as 720x720 yield false.
     */
    val isPortrait: Boolean
        get() = videoHeight > videoWidth
}
