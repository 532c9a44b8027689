/*
 * Groups a reply's content with its uid, comment id and reply-target fields.
 */
package com.talrotix.gpark.data.model.drabero

data class ReplyCommentResult(
    val content: String,
    val uid: String,
    val commentId: String,
    val replyUid: String,
    val replyNickname: String,
    val replyContentId: String? = ""
)
