package com.talrotix.gpark.data.model.drabero

import java.io.Serializable

data class DrabeRoData(
    val commentId: String?,//评论id
    var currentUserCommentOpinion: Int?,//当前用户是否点赞 1-点赞 2-踩 0-无态度
    /**
     * 评论内容
     */
    var content: String?,
    /**
     * 游戏id
     */
    val gameId: String?,
    val gameTime: Long,

    /**
     * 点赞态度 0-无态度 1-点赞
     */
    var authorOpinion: Int,
    val updateTime: Long,
    val user: DrabeRoUserInfo?,

    val commentLikeCount: Long,
    val gameName: String?,
    val gameIcon: String?
) : Serializable {

    /**
     * Must stay Serializable, because DrabeRoData holds it in user and Java serialization fails
     * on any non-serializable field.
     */
    data class DrabeRoUserInfo(
        val nickname: String?,
        val portrait: String?,
        val uid: String?,
        val userNumber: String?,
    ) : Serializable {
        override fun toString(): String {
            return "DrabeRoUserInfo(uid=$uid, userNumber=$userNumber, nickname=$nickname, portrait=$portrait)"
        }
    }

    /**
     * A null opinion counts as neither liked nor disliked, the same as NO_ATTITUDE_REVIEW.
     */
    val isLikeComment: Boolean
        get() = currentUserCommentOpinion == LIKE_REVIEW

    val isHateComment: Boolean
        get() = currentUserCommentOpinion == DISLIKE_REVIEW

    /**
     * Compares the author's opinion of the game with the comment constants, so only 1 counts as
     * liked.
     */
    val isLikeGame: Boolean
        get() = authorOpinion == LIKE_REVIEW

    companion object {
        const val NO_ATTITUDE_REVIEW = 0//无态度
        const val LIKE_REVIEW = 1//点赞
        const val DISLIKE_REVIEW = 2//踩
    }
}
