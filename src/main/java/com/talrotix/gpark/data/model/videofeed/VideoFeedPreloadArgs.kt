/*
 * Holds a preload count and a byte length parsed from a comma-separated setting; preloading is
 * enabled only when both are positive.
 */
package com.talrotix.gpark.data.model.videofeed

import app.logging.Logger2

data class VideoFeedPreloadArgs(
    val loadCnt: Int,
    val loadLength: Long,
) {

    val isEnabled get() = loadCnt > 0 && loadLength > 0L

    companion object {

        /**
         * Parses "count,sizeInMb" (ASCII or full-width comma); a count of "0" or a malformed value disables preloading.
         */
        fun fromString(data: String): VideoFeedPreloadArgs {
            val values = data.split(",", "，")
            return if (values.size == 2 && values[0] != "0") {
                // A non-numeric count falls back to 0, which leaves isEnabled false without the
                // log line.
                val cnt = values[0].toIntOrNull() ?: 0
                val length = values[1].toFloatOrNull() ?: 0f
                // For "3,1.5" this gives count 3 and 1572864 bytes.
                VideoFeedPreloadArgs(cnt, (length * 1024 * 1024).toLong())
            } else {
                Logger2.log("Preload video is disabled")
                VideoFeedPreloadArgs(0, 0L)
            }
        }

    }

}
