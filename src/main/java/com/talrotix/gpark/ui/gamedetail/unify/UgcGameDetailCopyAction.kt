/*
 * Runs as a suspend action inside a coroutine scope and hands the chosen text to ClipBoardUtil
 * along with the fragment's context and a label.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import app.util2.ClipBoardUtil
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import kotlinx.coroutines.CoroutineScope

/** Copies the text of a comment, or else of a reply, to the clipboard. */
class UgcGameDetailCopyAction(
    private val comment: PostComment?,
    private val reply: PostReply?,
    private val fragment: UgcGameDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The comment wins when present, but if its content is null the reply's content is used;
        // with both missing, null is passed on.
        val content = comment?.content ?: reply?.content
        // The label reads "Comment" whenever a comment object exists, even if its text fell back
        // to the reply; requireContext throws if the fragment is detached.
        ClipBoardUtil.setClipBoardContent(
            content,
            fragment.requireContext(),
            if (comment != null) "Comment" else "Reply"
        )
    }
}
