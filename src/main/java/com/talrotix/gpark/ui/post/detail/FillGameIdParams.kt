/*
 * Adds only the fragment's game id to a tracking parameter map, under "gameid".
 */
package com.talrotix.gpark.ui.post.detail

internal class FillGameIdParams(private val fragment: PostDetailFragment) {

    fun fillGameIdParams(params: MutableMap<String, Any>) {
        params["gameid"] = fragment.args.gameId
    }
}
