/*
 * Enumerates the playback states a feed video can be tracked in.
 */
package com.talrotix.gpark.data.model.videofeed

enum class VideoPlayStatus {
    Default, Playing, Paused
}
