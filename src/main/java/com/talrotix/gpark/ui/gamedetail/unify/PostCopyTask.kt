/*
 * Runs as a suspend block and ignores the CoroutineScope it is given. It copies text to the
 * clipboard through ClipBoardUtil, using the fragment's context.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import kotlinx.coroutines.CoroutineScope
import app.util2.ClipBoardUtil

/**
 * Copies the text of the comment, or else of the reply, to the clipboard.
 */
class PostCopyTask(
    val postComment: PostComment?,
    val postReply: PostReply?,
    val fragment: PgcGameDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Comment content wins. A null comment, or a comment with null content, falls back to the
        // reply, and the result can still be null.
        val content = postComment?.content ?: postReply?.content
        // requireContext throws if the fragment is not attached to a context.
        val context = fragment.requireContext()
        // The label depends only on whether a comment was passed, even when the reply's text was
        // copied.
        val label = if (postComment != null) "Comment" else "Reply"
        ClipBoardUtil.setClipBoardContent(content, context, label)
    }
}
