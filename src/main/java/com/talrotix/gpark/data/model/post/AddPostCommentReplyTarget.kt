/*
 * Describes what a new comment or reply is aimed at: the post itself, a comment, or a reply under
 * a comment. Each secondary constructor sets type, stores the target in data and copies its
 * nickname into toNickname. The isTarget flags read type. asComment and asReply cast data without
 * checking type, so they must only be read after the matching flag is checked. mark defaults to
 * SystemClock.elapsedRealtime() at construction.
 */
package com.talrotix.gpark.data.model.post

import android.os.SystemClock
import com.talrotix.gpark.data.model.community.PostCommentContent

data class AddPostCommentReplyTarget(
    val data: Any?,
    val commentId: String?,
    val commonPosition: Int,
    val type: Int,
    val toNickname: String?,
    val mark: Long = SystemClock.elapsedRealtime()
) {

    companion object {

        const val TYPE_POST = 1
        const val TYPE_COMMENT = 2
        const val TYPE_REPLY = 3

    }

    /**
     * Aims at the post itself: no data, no comment id, and commonPosition is -1.
     */
    constructor(toNickname: String?) : this(
        data = null,
        commentId = null,
        commonPosition = -1,
        type = TYPE_POST,
        toNickname = toNickname
    )

    /**
     * commentId stays null here because replyBody takes the id from the comment held in data.
     */
    constructor(comment: PostComment, position: Int) : this(
        data = comment,
        commentId = null,
        commonPosition = position,
        type = TYPE_COMMENT,
        toNickname = comment.nickname
    )

    /**
     * Keeps the parent comment's id, which the reply itself does not supply to replyBody.
     */
    constructor(reply: PostReply, commentId: String?, position: Int) : this(
        data = reply,
        commentId = commentId,
        commonPosition = position,
        type = TYPE_REPLY,
        toNickname = reply.nickname
    )

    val isTargetPost: Boolean
        get() = this.type == TYPE_POST

    val isTargetComment: Boolean
        get() = this.type == TYPE_COMMENT

    val isTargetReply: Boolean
        get() = this.type == TYPE_REPLY

    val asComment
        get() = data as PostComment

    val asReply
        get() = data as PostReply

    /** The request that sends [content] as [uid]'s reply to this comment, or to this reply under its comment. */
    fun replyBody(content: PostCommentContent, uid: String) = if (isTargetComment) {
        // When replying to a comment, only the comment's id is sent and the reply-target fields
        // stay unset.
        PostReplyRequestBody(content = content.text, uid = uid, commentId = asComment.commentId, mediaList = content.mediaList)
    } else {
        // Every non-comment type lands here and reads data as a PostReply; a null commentId is
        // sent as an empty string.
        PostReplyRequestBody(
            content = content.text, uid = uid, commentId = commentId ?: "",
            replyUid = asReply.uid, replyNickname = asReply.nickname, replyContentId = asReply.replyId,
            mediaList = content.mediaList
        )
    }

}
