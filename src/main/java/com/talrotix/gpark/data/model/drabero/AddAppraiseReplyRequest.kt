/*
 * Request body holding reply text, a uid and a target comment id, plus nullable uid, nickname and
 * content id for the item being replied to.
 */
package com.talrotix.gpark.data.model.drabero

import androidx.annotation.Keep

@Keep
data class AddAppraiseReplyRequest(
    val content: String,
    val uid: String,
    val commentId: String,
    val replyUid: String?,
    val replyNickname: String?,
    val replyContentId: String?
)
