/*
 * Pairs a video id with a playback position.
 */
package com.talrotix.gpark.data.model.videofeed

data class PlayerState(val videoId: String, val position: Long)
