@file:JvmName("WrappedVideoFeedItemKt")

package com.talrotix.gpark.data.model.videofeed

import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.data.model.post.PostDetail

fun PostDetail.toVideoFeedItem(): VideoFeedItem {
    // Only the first video media is used; without one, path and cover become empty and size 0.
    val video = this.mediaList?.find { it.isVideo() }
    // Only the first game card is kept; none leaves gameInfo null.
    val game = this.gameCardList?.firstOrNull()
    // isLiked is true only when opinion equals 1.
    return VideoFeedItem(
        postId = this.postId,
        resPath = video?.resPath ?: "",
        coverImg = video?.thumbnail ?: "",
        likeCount = this.likeCount,
        replyCount = this.commentCount,
        isLiked = this.opinion == 1,
        content = this.content ?: "",
        width = video?.resourceWidth ?: 0,
        height = video?.resourceHeight ?: 0,
        gameInfo = game?.toVideoGameInfo(),
        authorInfo = VideoAuthorInfo(
            uid = this.uid ?: "",
            nickname = this.nickname,
            avatar = this.avatar,
            isOfficial = this.isOfficial,
            isFollow = this.followStatus
        ),
        shareCount = this.shareCount
    )
}

private fun PostCardInfo.toVideoGameInfo(): VideoGameInfo {
    return VideoGameInfo(
        gameId = this.gameId,
        packageName = this.packageName,
        chineseName = this.gameName,
        gameIcon = this.gameIcon,
        gameType = "",
        gameScore = this.gameScore.toDouble()
    )
}
