/*
 * Fills a tracking map with type 1, the fragment's game id, and the given post's id, or an empty
 * string when it is null.
 */
package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostList

internal class FillPostTrackParams(
    private val fragment: PostDetailFragment,
    private val list: PostList
) {

    fun fillPostTrackParams(params: MutableMap<String, Any>) {
        params["type"] = 1
        params["gameid"] = fragment.args.gameId
        params["resid"] = list.postId.orEmpty()
    }
}
