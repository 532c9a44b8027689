/*
 * Holds how visible a feed item is and its position, and decides from both whether it may play.
 */
package com.talrotix.gpark.data.model.video

data class VideoFeedShowInfo(
    var visiblePercentage: Float,
    var position: Int
) {
    companion object {
        const val VIDEO_CAN_PLAY_SHOW_PERCENT = 50f
    }

    fun canPlay(): Boolean {
        // Needs strictly more than 50 percent and a position of at least 0, so exactly 50f, or
        // position -1, gives false.
        return visiblePercentage > VIDEO_CAN_PLAY_SHOW_PERCENT && position > -1
    }

    fun changeVisiblePercentage(visiblePercentage: Float) {
        // Clamps to 0..100, so 120 becomes 100 and -5 becomes 0; the constructor does not clamp.
        this.visiblePercentage = if (visiblePercentage > 100) {
            100f
        } else if (visiblePercentage < 0) {
            0f
        } else {
            visiblePercentage
        }
    }
}
