/*
 * Copies the text of a comment, or else of a reply, to the clipboard under a matching label.
 */
package com.talrotix.gpark.ui.outfit

import android.content.Context
import app.util2.ClipBoardUtil
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply

suspend fun copyCommentContent(comment: PostComment?, reply: PostReply?, fragment: UgcDesignDetailFragment) {
    // A comment whose content is null falls back to the reply's text, yet the label stays
    // "Comment".
    var content: String? = comment?.content ?: reply?.content
    ClipBoardUtil.setClipBoardContent(content, fragment.requireContext(), if (comment != null) "Comment" else "Reply")
}
