/*
 * Carries a follow state change for the user identified by uuid; from holds a source string, such
 * as one of the FROM constants.
 */
package com.talrotix.gpark.data.model.account

data class UserFollowEvent(val uuid: String, val followStatus: Boolean, val from: String) {
    companion object {
        const val FROM_PROFILE = "profile"
        const val FROM_POST_DETAIL = "post_detail"
        const val FROM_VIDEO_FEED = "video_feed"
        const val FROM_KOL_TAB = "kol_tab"
        const val FROM_KOL_MORE = "kol_more"
        const val FROM_GAME_DETAIL = "game_detail"
    }
}
