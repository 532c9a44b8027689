/*
 * Wraps a reply with its parent Comment and display flags; isAuthor checks the reply's uid against
 * the post owner's uid.
 */
package com.talrotix.gpark.data.model.videofeed.common

import com.talrotix.gpark.data.model.post.PostReply

data class Reply(
    val owner: Comment,
    val playerReply: PostReply,
    val isSelf: Boolean,
    val isTextExpanded: Boolean,
    val isLastReply: Boolean,
    val isLiked: Boolean
) : CommentUIState {
    val isAuthor: Boolean
        get() = owner.owner.uid == playerReply.uid
}
