/*
 * Adds type 1 and the fragment's game id to a tracking map, with no resource id.
 */
package com.talrotix.gpark.ui.post.detail

internal class FillGameTrackParams(private val fragment: PostDetailFragment) {

    fun fillGameTrackParams(params: MutableMap<String, Any>) {
        params["type"] = 1
        params["gameid"] = fragment.args.gameId
    }
}
