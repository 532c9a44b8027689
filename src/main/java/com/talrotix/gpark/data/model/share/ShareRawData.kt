/*
 * Holds the content of one share action, tagged by a scene string that decides which of its
 * nullable fields carry data. Each companion factory sets one scene and fills only the fields that
 * scene uses. The computed getters switch on the same scene strings to find the image, video and
 * resource id, so a scene name must match between factory and getter for its media to be found.
 */
package com.talrotix.gpark.data.model.share

import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import com.talrotix.gpark.data.model.videofeed.VideoFeedItem

/**
 * Every field except scene defaults to null, so each factory sets only the subset its scene needs.
 */
data class ShareRawData(val scene: String,
    val user: UserProfileInfo? = null,
    val userRecent: List<GameEntity>? = null,
    val pgcGame: Game? = null,
    val ugcGame: UgcDetailInfo? = null,
    val videoFeed: VideoFeedItem? = null,
    val images: List<String>? = null,
    val videos: List<String>? = null,
    val gameId: String? = null,
    val reqId: String? = null,
    val ugcDesignDetail: UgcDesignDetail? = null
) {
    /**
     * Gathers game detail, author, score and SNS counts into one object; shareCount defaults to 0
     * while the other counts stay null, and isBannerHor has no default, so every caller must pass
     * it.
     */
    data class Game(
        val id: String? = null,
        val name: String? = null,
        val icon: String? = null,
        val description: String? = null,
        val pkg: String? = null,
        val shareCount: Long = 0,
        val authorId: String? = null,
        val authorName: String? = null,
        val authorAvatar: String? = null,
        val avgScore: Float? = null,
        val playerCount: Long? = null,
        val likeCount: Long? = null,
        val isBannerHor: Boolean
    )

    val hasImage: Boolean
        get() = when (scene) {
            "pgcDetail",
            "screenshot",
            "ocMoment",
            "ugcDetail" -> {
                // For example, screenshot() always stores one image, so this is true; ugc() with a
                // null banner leaves images null, so it is false.
                !images.isNullOrEmpty()
            }
            else -> {
                false
            }
        }

    /**
     * && binds tighter than ||, so the videoFeed scene counts as having video without checking any
     * list, while ocMoment needs a non-empty videos list.
     */
    val hasVideo: Boolean
        get() = scene == "videoFeed" || scene == "ocMoment" && !videos.isNullOrEmpty()

    /**
     * An ocMoment with both images and videos makes both checks true.
     */
    val hasMedia: Boolean
        get() = hasVideo || hasImage

    val image: String?
        get() = when (scene) {
            "pgcDetail",
            "screenshot",
            "ocMoment",
            "ugcDetail" -> {
                // Uses the same four scenes as hasImage, so whenever hasImage is true this returns
                // a non-null first image.
                images?.firstOrNull()
            }
            else -> {
                null
            }
        }

    val video: String?
        get() = when (scene) {
            "videoFeed" -> {
                // The video URL comes from the feed item in this scene but from the videos list in
                // ocMoment.
                videoFeed?.videoUrl
            }
            "ocMoment" -> {
                videos?.firstOrNull()
            }
            else -> {
                null
            }
        }

    // Resource id paired with its type code: "9" video, "12" pgc game, "11" ugc game
    val resIdAndType: Pair<String, String>?
        get() = when (scene) {
            "videoFeed" -> {
                // Returns null rather than a pair when the id is missing, so callers must handle a
                // null result even in these scenes.
                videoFeed?.videoId?.let { Pair(it, "9") }
            }
            "pgcDetail" -> {
                pgcGame?.id?.let { Pair(it, "12") }
            }
            "ugcDetail" -> {
                ugcGame?.id?.let { Pair(it, "11") }
            }
            else -> {
                null
            }
        }

    companion object {
        fun user(info: UserProfileInfo, userRecent: List<GameEntity>): ShareRawData {
            return ShareRawData(
                scene = "profile",
                // Shares a copy of the profile with one nested field cleared
                user = info.copy(labelInfo = null),
                userRecent = userRecent
            )
        }

        // A reqId of the literal string "null" counts as no request id
        fun video(item: VideoFeedItem, reqId: String?): ShareRawData {
            return ShareRawData(
                scene = "videoFeed",
                videoFeed = item,
                reqId = if (reqId == "null") null else reqId
            )
        }

        fun pgc(
            gameDetail: GameDetailInfo,
            score: GameScoreResult?,
            sns: SnsInfo?,
            isBannerHor: Boolean,
            reqId: String?
        ): ShareRawData {
            return ShareRawData(
                scene = "pgcDetail",
                pgcGame = Game(
                    id = gameDetail.id,
                    name = gameDetail.name,
                    icon = gameDetail.icon,
                    description = gameDetail.description,
                    pkg = gameDetail.pkg,
                    shareCount = gameDetail.shareCount,
                    authorId = gameDetail.author?.id,
                    authorName = gameDetail.author?.name,
                    authorAvatar = gameDetail.author?.avatar,
                    avgScore = score?.avg,
                    playerCount = sns?.playerCount,
                    likeCount = sns?.likeCount,
                    isBannerHor = isBannerHor
                ),
                images = gameDetail.shareImages,
                reqId = if (reqId == "null") null else reqId
            )
        }

        fun ugc(ugcGame: UgcDetailInfo, reqId: String?): ShareRawData {
            return ShareRawData(
                scene = "ugcDetail",
                ugcGame = ugcGame,
                images = ugcGame.banner?.let { listOf(it) },
                reqId = if (reqId == "null") null else reqId
            )
        }

        fun screenshot(images: String, gameId: String?): ShareRawData {
            return ShareRawData(
                scene = "screenshot",
                images = listOf(images),
                gameId = gameId,
            )
        }

        fun ocMoment(images: List<String>, videos: List<String>, gameId: String?): ShareRawData {
            return ShareRawData(
                scene = "ocMoment",
                images = images,
                videos = videos,
                gameId = gameId
            )
        }

        fun ugcDesignDetail(detail: UgcDesignDetail): ShareRawData {
            return ShareRawData(
                scene = "ugcDesignDetail",
                ugcDesignDetail = detail
            )
        }
    }
}
