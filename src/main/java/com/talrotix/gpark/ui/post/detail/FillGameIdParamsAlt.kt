/*
 * Writes the fragment's game id as "gameid", the same entry FillGameIdParams writes.
 */
package com.talrotix.gpark.ui.post.detail

internal class FillGameIdParamsAlt(private val fragment: PostDetailFragment) {

    fun fillGameIdParams(params: MutableMap<String, Any>) {
        params["gameid"] = fragment.args.gameId
    }
}
