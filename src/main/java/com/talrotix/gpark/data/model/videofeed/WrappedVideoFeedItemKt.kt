@file:JvmName("WrappedVideoFeedItemKt")

package com.talrotix.gpark.data.model.videofeed

import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PostDetail

fun PostDetail.toVideoFeedItem(): VideoFeedItem {
    // Only the first video media is used; without one, path and cover become empty and size 0.
    val video = this.mediaList?.find { it.isVideo }
    // Only the first game card is kept; none leaves gameInfo null.
    val game = this.gameCardList?.firstOrNull()
    // isLiked is true only when opinion equals 1.
    return VideoFeedItem(
        videoId = this.postId,
        videoUrl = video?.resPath ?: "",
        videoCover = video?.thumbnail ?: "",
        videoLikeCount = this.likeCount,
        videoCommentCount = this.commentCount,
        isLike = this.opinion == 1,
        videoContent = this.content ?: "",
        videoWidth = video?.resourceWidth ?: 0,
        videoHeight = video?.resourceHeight ?: 0,
        game = game?.toVideoGameInfo(),
        author = VideoAuthorInfo(
            uuid = this.uid ?: "",
            name = this.nickname,
            avatar = this.avatar,
            isOfficial = this.isOfficial(),
            isFollow = this.followStatus
        ),
        shareCount = this.shareCount
    )
}

private fun PostCardInfo.toVideoGameInfo(): VideoGameInfo {
    return VideoGameInfo(
        id = this.gameId,
        packageName = this.packageName,
        displayName = this.gameName,
        iconUrl = this.gameIcon,
        tag = "",
        rating = this.gameScore.toDouble()
    )
}
