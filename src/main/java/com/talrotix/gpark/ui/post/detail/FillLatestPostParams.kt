/*
 * Fills a tracking map with type 1, the game id, and the first header item's postId; resid is
 * empty when the header list is empty or the id is null.
 */
package com.talrotix.gpark.ui.post.detail


internal class FillLatestPostParams(private val fragment: PostDetailFragment) {

    fun fillLatestPostParams(params: MutableMap<String, Any>) {
        params["type"] = 1
        params["gameid"] = fragment.args.gameId
        params["resid"] = fragment.headerAdapter.getData().firstOrNull()?.postId.orEmpty()
    }
}
