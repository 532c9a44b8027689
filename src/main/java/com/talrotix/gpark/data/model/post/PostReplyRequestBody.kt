/*
 * Carries a new reply to a comment, optionally addressed to another user's reply and with media.
 * It converts into a PostReply built from the sender's profile.
 */
package com.talrotix.gpark.data.model.post

import com.talrotix.gpark.data.model.community.PostMedia
import com.talrotix.gpark.data.model.user.MetaUserInfo

data class PostReplyRequestBody(
    val content: String,
    val uid: String,
    val commentId: String,
    val replyUid: String? = null,
    val replyNickname: String? = null,
    val replyContentId: String? = null,
    val mediaList: List<PostMedia>? = null,
) {
    constructor(content: String, uid: String, commentId: String) : this(content, uid, commentId, null, null, null)

    /**
     * A null info leaves nickname and portrait null and makes the reply non-official. The two
     * numeric fields after content start at zero.
     */
    fun toPostReply(postId: String, info: MetaUserInfo?, createTime: Long): PostReply {
        return PostReply(
            postId,
            uid,
            info?.nickname,
            info?.portrait,
            replyContentId,
            replyNickname,
            replyUid,
            createTime,
            content,
            0,
            0L,
            commentId,
            UserOfficialExtra(info?.isOfficial == true),
            mediaList
        )
    }
}
