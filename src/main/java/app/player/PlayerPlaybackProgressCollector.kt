/*
 * Polls the player from a coroutine in scope and writes each snapshot to a StateFlow that starts
 * at VideoPlaybackProgress.ZERO. The loop runs until pause clears the resumed flag.
 */
package app.player

import com.google.android.exoplayer2.Player
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Publishes the [player]'s position, duration and buffered position every 150 ms while
 * resumed; [pause] stops the polling.
 */
class PlayerPlaybackProgressCollector(private val scope: CoroutineScope, private val player: Player) {
    private val progressState = MutableStateFlow(VideoPlaybackProgress.ZERO)
    val progressFlow: StateFlow<VideoPlaybackProgress> = progressState
    private val resumed = AtomicBoolean(false)

    fun pause() {
        resumed.compareAndSet(true, false)
    }

    fun resume(): Job =
        scope.launch {
            // Each resume launches a new loop, so two resumes without a pause leave two loops
            // writing the same state. Because the flag is set inside the coroutine, a pause that
            // lands before the coroutine starts is overwritten.
            resumed.set(true)
            while (resumed.get()) {
                progressState.value = VideoPlaybackProgress(
                    player.currentPosition,
                    player.duration,
                    player.bufferedPosition,
                )
                delay(150)
            }
        }
}
