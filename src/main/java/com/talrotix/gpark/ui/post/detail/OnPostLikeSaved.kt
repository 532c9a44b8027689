/*
 * Applies a confirmed like change to a post in the header list and redraws its row with a like
 * payload. A false or missing result shows a toast instead.
 */
package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostList
import app.lifecycle2.showToast
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.getData
import com.meta.biz.mgs.data.model.message

internal class OnPostLikeSaved(
    private val list: PostList,
    private val opinion: Int,
    private val fragment: PostDetailFragment,
    private val position: Int
) {

    suspend fun onPostLikeSaved(result: DataResult<Boolean>) {
        if (result.getData() == true) {
            // A liked post loses one like; an unliked one gains one only when opinion is 1, so 3
            // likes become 4.
            if (list.isLike) {
                list.likeCount--
            } else if (opinion == 1) {
                list.likeCount++
            }
            list.opinion = opinion
            fragment.headerAdapter.notifyItemChanged(position, "PAYLOAD_LIKE")
            return
        }
        fragment.showToast(result.message ?: "save like status fail")
    }
}
