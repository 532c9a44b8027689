/*
 * Writes the same three entries as FillCommentReportParams: type 2, the fragment's game id, and
 * the comment id, or an empty string when it is null.
 */
package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostCommentBean

internal class FillCommentReportParamsAlt(
    private val fragment: PostDetailFragment,
    private val bean: PostCommentBean
) {

    fun fillCommentReportParams(params: MutableMap<String, Any>) {
        params["type"] = 2
        params["gameid"] = fragment.args.gameId
        params["resid"] = bean.commentId.orEmpty()
    }
}
