/*
 * List row that expands or collapses a comment's replies and holds how many replies remain to
 * expand.
 */
package com.talrotix.gpark.data.model.videofeed.common

data class ReplyExpandCollapseBar(
    val status: ReplyExpandCollapseBarStatus,
    val expandable: Boolean,
    val collapsable: Boolean,
    val remainReplyCountToExpand: Long,
    val referencedComment: Comment
) : CommentUIState
