/*
 * Wraps one post comment with the post it belongs to and per-viewer flags, as a row type of the
 * comment list state.
 */
package com.talrotix.gpark.data.model.videofeed.common

import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostDetail

data class Comment constructor(
    val owner: PostDetail,
    val playerComment: PostComment,
    val isLiked: Boolean,
    val isSelf: Boolean,
    val isTextExpanded: Boolean
) : CommentUIState {
    val isShowHonorLabel: Boolean
        get() = false

    /**
     * True when the commenter's uid equals the post owner's uid.
     */
    val isAuthor: Boolean
        get() = owner.uid == playerComment.uid
}
