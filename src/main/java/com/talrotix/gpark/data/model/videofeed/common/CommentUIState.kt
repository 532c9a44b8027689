/*
 * Sealed type implemented by Comment, Reply and ReplyExpandCollapseBar as comment-list rows.
 */
package com.talrotix.gpark.data.model.videofeed.common

sealed interface CommentUIState
