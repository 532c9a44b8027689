/*
 * Pairs a jump reason with an optional id of a video post to pin. The constants give the bundle
 * key and the known reason values.
 */
package com.talrotix.gpark.data.model.post

data class FeedJumpTabRelayData(
    val jumpReason: String,
    val videoPinPostId: String?,
) {
    companion object {
        const val BUNDLE_KEY = "key_jump_feed_extra"
        const val TYPE_JUMP_POST_FOLLOWING = "jumpPostFollowing"
        const val TYPE_JUMP_POST_FEED = "jumpPostRecommend"
        const val TYPE_JUMP_VIDEO_FEED = "jumpVideoFeed"
    }
}
