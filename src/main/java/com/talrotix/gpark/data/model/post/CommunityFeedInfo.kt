/*
 * Holds one community feed post, mixing server fields with local-only ones (localId,
 * localPublishing) for a post still being published. Getters derive everything else on each read:
 * media split by resource type, the first video, the outfit or design card, and whether the
 * author's game room can be joined. The companion turns a liked flag into the opinion code that
 * opinionLike reads back.
 */
package com.talrotix.gpark.data.model.post

import app.friend.status.FriendStatus
import app.friend.status.toLocalStatus

data class CommunityFeedInfo(
    val postId: String,
    val likeCount: Long,
    val opinion: Int,
    val commentCount: Long,
    val topCommentList: List<PostCommentInfo>?,
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    val createTime: Long,
    val lastDiscussionTime: Long,
    val content: String?,
    val clickCount: Long,
    val tagList: List<PostTag>?,
    val mediaList: List<PostMediaResource>?,
    val gameCardList: List<PostCardInfo>?,
    val userStatus: FriendStatus?,
    val user: UserOfficialExtra?,
    val top: Boolean,
    val shareCount: Long,
    val communityTagList: List<TopicBean>?,
    val pack: String? = null,
    val circleId: String? = null,
    val circleName: String? = null,
    val title: String? = null,
    val styleCardList: List<PostStyleCard>? = null,
    val plotCardList: List<PostMomentCard>? = null,
    val clothesCardList: List<PostUgcDesignCard>? = null,
    val localId: Long? = null,
    val localPublishing: Boolean = false
) {
    /**
     * Goes through videoList, so it is null both when mediaList is null and when no type-4 item
     * exists.
     */
    val firstVideo: PostMediaResource?
        get() = videoList?.firstOrNull()

    val opinionLike: Boolean
        get() = opinion == OPTION_LIKE

    // Resource type 3 marks an image
    val imageList: List<PostMediaResource>?
        get() = mediaList?.filter { it.resourceType == 3 }

    // Resource type 4 marks a video
    val videoList: List<PostMediaResource>?
        get() = mediaList?.filter { it.resourceType == 4 }

    /**
     * A set localId wins, e.g. localId 42 gives "42"; otherwise postId is the key.
     */
    val localUniqueId: String
        get() = localId?.toString() ?: postId

    val canGoRoom: Boolean
        get() {
            // No status means no room to join.
            val userStatus = userStatus ?: return false
            val localStatus = userStatus.toLocalStatus()
            // Local status 1 means the user is currently in a game
            if (localStatus == 1) {
                // Status 1 alone is not enough; a room id must also be present.
                val roomId = userStatus.gameStatus?.room?.roomIdFromCp
                if (roomId != null) {
                    return true
                }
            }
            return false
        }

    val canTryOn: Boolean
        get() = user?.ootdPrivateSwitch ?: false

    val outfit: PostStyleCard?
        get() {
            // A false canTryOn, including one from a null user, hides any outfit card.
            return if (!canTryOn) return null else styleCardList?.firstOrNull { it.isOutfit }
        }

    val ugcDesign: PostUgcDesignCard?
        get() = clothesCardList?.firstOrNull { it.isUgcDesign() }

    companion object {
        const val OPTION_NO_STATE = 0
        const val OPTION_LIKE = 1

        /**
         * true gives 1 and false gives 0; any other stored opinion makes opinionLike false.
         */
        fun getOpinion(isLiked: Boolean): Int {
            return if (isLiked) OPTION_LIKE else OPTION_NO_STATE
        }
    }
}
