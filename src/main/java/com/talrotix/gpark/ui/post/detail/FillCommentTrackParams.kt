/*
 * Fills a tracking parameter map with type 1, the fragment's game id, and the comment id, or an
 * empty string when it is null.
 */
package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostCommentBean

internal class FillCommentTrackParams(
    private val fragment: PostDetailFragment,
    private val bean: PostCommentBean
) {

    fun fillCommentTrackParams(params: MutableMap<String, Any>) {
        params["type"] = 1
        params["gameid"] = fragment.args.gameId
        params["resid"] = bean.commentId.orEmpty()
    }
}
