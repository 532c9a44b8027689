/*
 * Adds type 2 and the fragment's game id to a tracking map, with no resource id.
 */
package com.talrotix.gpark.ui.post.detail

internal class FillReportTrackParams(private val fragment: PostDetailFragment) {

    fun fillReportTrackParams(params: MutableMap<String, Any>) {
        params["type"] = 2
        params["gameid"] = fragment.args.gameId
    }
}
