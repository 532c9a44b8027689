/*
 * Carries one reply's data as a serializable record; isLike and isUnlike classify its nullable
 * opinion code against the companion constants.
 */
package com.talrotix.gpark.data.model.post

import java.io.Serializable

data class Reply(
    var avatar: String?,
    var content: String?,
    var nickname: String?,
    var origin: String?,
    var replyContentId: String?,
    var replyId: String?,
    var replyName: String?,
    var replyTime: String?,
    var replyUid: String?,
    var selfVisible: Boolean?,
    var uid: String?,
    var likeCount: Long,
    var commentCount: Long?,
    var opinion: Int?,//0:没动作，1:点赞，2取消点赞
    var isDeveloper:Boolean = false
) : Serializable {

    fun isLike(): Boolean {
        return opinion != null && (opinion == IS_LIKE)
    }

    /**
     * A null opinion, or IS_NONE, makes both checks false.
     */
    fun isUnlike(): Boolean {
        return opinion != null && (opinion == IS_UNLIKE)
    }

    /**
     * Opinion codes: 0 none, 1 like, 2 cancelled like.
     */
    companion object{

        val IS_NONE = 0
        val IS_LIKE = 1
        val IS_UNLIKE = 2

    }
}
