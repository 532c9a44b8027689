/*
 * Immutable playback position, duration and buffer snapshot with an all-zero default.
 */
package app.player

data class VideoPlaybackProgress(
    val progress: Long,
    val duration: Long,
    val bufferedPosition: Long,
) {
    companion object {
        val ZERO = VideoPlaybackProgress(0, 0, 0)
    }
}
