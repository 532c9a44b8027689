/*
 * Wraps one looping ExoPlayer that starts muted and loads media through the preloader's source
 * factory. Volume and play/pause intent live in two StateFlows. Collectors started in init on the
 * main dispatcher push each new value into the player. Listener callbacks write the player's own
 * changes back into the same flows, so callers and the player stay in step both ways.
 * Play-when-ready changes also resume or pause the progress collector. Callers set a media item,
 * which also prepares it, attach a view, then play.
 */
package app.player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

@Suppress("PropertyName", "MemberVisibilityCanBePrivate")
class VideoPlayerController(internal val context: Context) :
    Player.Listener {

    /**
     * Resolved lazily from the global Koin container; building the player below reads it, so the
     * lookup happens during construction.
     */
    private val interactor: VideoPreloader by GlobalContext.get().inject()

    private val player: ExoPlayer =
        SimpleExoPlayer.Builder(context).setMediaSourceFactory(interactor.loaderFactory).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0F
            addListener(this@VideoPlayerController)
        }

    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other, and Main runs
     * every player setter on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val playbackFocus = PlayerPlaybackProgressCollector(scope, player)

    /**
     * Starts at 0 to match the player volume set above.
     */
    private val volumeState = MutableStateFlow(0F)

    val volumeFlow: StateFlow<Float> = volumeState

    private val playingState = MutableStateFlow(false)
    val playingFlow: StateFlow<Boolean> = playingState

    private val firstFrameState = MutableStateFlow(false)
    private val firstFrame: StateFlow<Boolean> = firstFrameState

    init {
        scope.launch {
            // A StateFlow skips values equal to its current one, so when onVolumeChanged writes
            // back the volume just applied, it does not trigger another set.
            volumeFlow.collect {
                player.volume = it
            }
        }
        scope.launch {
            playingFlow.collect {
                Timber.tag("ExoPlayer-Controller").d("playerPlaybackFlow %s", it)
                player.playWhenReady = it
            }
        }
    }

    fun pause() {
        playingState.value = false
        Timber.tag("ExoPlayer-Controller").d("pause...")
    }

    fun play() {
        playingState.value = true
        Timber.tag("ExoPlayer-Controller").d("play...")
    }

    fun setMuted(muted: Boolean) {
        volumeState.value = (if (muted) 0f else 1f)
    }

    /**
     * Any nonzero volume counts as unmuted, so 0.5 becomes 0 and 0 becomes 1.
     */
    fun reverseMute() {
        if (volumeState.value == 0F) {
            volumeState.value = 1F
        } else {
            volumeState.value = 0F
        }
        Timber.tag("ExoPlayer-Controller").d("reverseMuteState %s", volumeState.value)
    }


    /**
     * Changes only an exact 0 or 1, so a volume of 0.5 reported by the player stays as it is.
     */
    fun toggleMute(mute: Boolean) {
        if (volumeState.value == 0F && !mute) {
            volumeState.value = 1F
        } else if (volumeState.value == 1F && mute) {
            volumeState.value = 0F
        }
        Timber.tag("ExoPlayer-Controller").d("toggleMuteState %s", volumeState.value)
    }

    fun seekTo(time: Long) {
        player.seekTo(time)
        Timber.tag("ExoPlayer-Controller").d("seekTo $time")
    }

    fun setMediaItem(mediaItem: MediaItem) {
        player.setMediaItem(mediaItem)
        player.prepare()
        Timber.tag("ExoPlayer-Controller").d("setMediaItem")
    }

    fun togglePlaybackState() {
        playingState.value = !playingState.value
        Timber.tag("ExoPlayer-Controller").d("togglePlaybackState %s", playingState.value)

    }

    fun attachPlayerView(exoRenderView: StyledPlayerView) {
        // Reset so that a frame rendered into the newly attached view is reported again.
        firstFrameState.value = false
        // Clearing first makes the view rebind even when it already holds this player.
        exoRenderView.player = null
        exoRenderView.player = player
        Timber.tag("ExoPlayer-Controller").d("attachPlayerRenderView")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Timber.tag("ExoPlayer-Controller").d("onPlaybackStateChanged playbackState:%s", playbackState)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Mirrors changes from any source into the flow; the collector then writes back the same
        // value, which the player does not treat as a change.
        playingState.value = playWhenReady
        Timber.tag("ExoPlayer-Controller").d(
            "onPlayWhenReadyChanged playWhenReady:%s, reason:%s, playerPlaybackFlow:%s",
            playWhenReady,
            reason,
            playingState.value
        )
        if (playWhenReady) playbackFocus.resume() else playbackFocus.pause()
    }

    override fun onRenderedFirstFrame() {
        Timber.tag("ExoPlayer-Controller").d("onRenderedFirstFrame")
        firstFrameState.value = true
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        this.volumeState.value = volume
        Timber.tag("ExoPlayer-Controller").d("onVolumeChanged %s", this.volumeState.value)
    }

    /**
     * Suspends until the preloader clears the cached data for url.
     */
    suspend fun clearCache(url: String) {
        Timber.tag("ExoPlayer-Controller").d("clearCache")
        interactor.clearCache(url)
    }

    companion object
}
