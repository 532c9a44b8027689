/*
 * Applies a confirmed like change to a comment and redraws its row with a like payload; otherwise
 * it shows the server message or a fallback toast.
 */
package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostCommentBean
import app.lifecycle2.showToast
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.getData
import com.meta.biz.mgs.data.model.message

internal class OnCommentLikeSaved(
    private val comment: PostCommentBean,
    private val opinion: Int,
    private val fragment: PostDetailFragment,
    private val position: Int
) {

    suspend fun onCommentLikeSaved(result: DataResult<Boolean>) {
        if (result.getData() == true) {
            // A liked comment loses one like; an unliked one gains one only when opinion is 1, so
            // 5 likes become 6.
            if (comment.isLike()) {
                comment.likeCount--
            } else if (opinion == 1) {
                comment.likeCount++
            }
            comment.opinion = opinion
            fragment.commentAdapter.notifyItemChanged(position, "PAYLOAD_LIKE")
            return
        }
        fragment.showToast(result.message ?: "save like status fail")
    }
}
