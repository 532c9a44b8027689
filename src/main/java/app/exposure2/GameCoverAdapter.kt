/*
 * Binds game covers into card items, where each item shows a cover image and, for video covers, an
 * ExoPlayer view with controls. When a video item is first attached it gets a new player, its
 * media is loaded and sought to a saved position, and playback starts. On later attach or detach
 * the player is paused and its position saved into seekPositions; on detach the player is also
 * released. currentHolder and playingPosition record the item last started and are shared with the
 * single playerListener, which reports analytics events. setLayoutMode must run before holders are
 * created, because createBinding sizes each card from coverHeight and isLandscape.
 */
package app.exposure2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.lifecycle2.setOnClickAction
import app.lifecycle2.setViewsVisible
import app.lifecycle2.setVisibleAnimated
import app.logging.Logger2 as Logger3
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import app.player.VideoPreloader
import app.resources.AvatarOptions
import com.talrotix.gpark.R
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.talrotix.gpark.data.model.gamecover.IGameCover
import com.talrotix.gpark.data.model.gamecover.VideoGameCover
import com.talrotix.gpark.databinding.AdapterGameDetailCoverBinding
import com.talrotix.gpark.ui.view.video.MetaStyledPlayerControlView
import org.koin.core.context.GlobalContext

/**
 * onCoverPlay receives the video cover, with seekTo set to the current playback position, and the
 * player's volume. volumeSupplier is read for each new player and each start of playback.
 * volumeChangedCallback receives 0 or 1 on every setMuted call.
 */
class GameCoverAdapter(
    private val requestManager: RequestManager,
    private var onCoverPlay: ((videoCover: VideoGameCover, volume: Float) -> Unit)?,
    private val volumeSupplier: () -> Float,
    private val volumeChangedCallback: (Float) -> Unit
) : BaseBindingAdapter<IGameCover, AdapterGameDetailCoverBinding>() {

    /**
     * Holder whose player was last started or resumed. onPlayPauseClick reads it to pause another
     * item, and onRenderedFirstFrame reads it to hide the cover image. Detaching does not clear
     * it.
     */
    private var currentHolder: BindingViewHolder<AdapterGameDetailCoverBinding>? = null
    /**
     * Keyed by adapter position. Each value is the list item itself with seekTo updated by
     * pausePlayback, so that item's seekTo changes too.
     */
    private val seekPositions = mutableMapOf<Int, VideoGameCover>()
    /**
     * Stays 0 until setLayoutMode runs, and cards inflated while it is 0 get zero height and
     * width.
     */
    private var coverHeight: Int = 0
    private var isLandscape: Boolean = true
    /**
     * -1 means no position has been started yet; the listener still uses it as a map key.
     */
    private var playingPosition = -1
    /**
     * Makes trackVideoReady fire at most once per adapter position, even across loops and new
     * players for that position.
     */
    private val readyFlags = mutableMapOf<Int, Boolean>()

    /**
     * Resolved from the Koin global context on first access. Its loaderFactory becomes the media
     * source factory of every player that createPlayer builds.
     */
    val dataSourceFactory: VideoPreloader by GlobalContext.get().inject()

    /**
     * A container click is tracked and toggles the controls, a control-view click only shows them,
     * and a player-view click toggles them without tracking.
     */
    private fun onPlayerContainerClick(controlView: MetaStyledPlayerControlView, view: View) {
        GameIdReporter.trackControllerClick()
        controlView.toggleControls()
    }

    private fun onPlayerControlClick(controlView: MetaStyledPlayerControlView, view: View) {
        GameIdReporter.trackControllerClick()
        controlView.showControls()
    }

    private fun onPlayerViewClick(controlView: MetaStyledPlayerControlView, view: View) {
        controlView.toggleControls()
    }

    private fun onMuteClick(
        holder: BindingViewHolder<AdapterGameDetailCoverBinding>,
        view: View
    ) {
        // The mute button's selected state mirrors the muted state set in setMuted, so inverting
        // it toggles mute.
        setMuted(holder, !view.isSelected)
    }

    private fun onPlayPauseClick(
        position: Int,
        holder: BindingViewHolder<AdapterGameDetailCoverBinding>,
        playerView: StyledPlayerView,
        view: View
    ) {
        Logger3.tag(Cover).i("exo_play_pause click position:$position cur:${currentHolder?.absoluteAdapterPosition}")
        // Pauses the previously started item when it is still bound at a position other than the
        // one captured when this item was bound.
        if (currentHolder != null && currentHolder!!.absoluteAdapterPosition >= 0 && currentHolder!!.absoluteAdapterPosition != position) {
            currentHolder?.binding?.playerView?.player?.apply {
                if (isPlaying) {
                    playWhenReady = false
                }
            }
        }
        playerView.player?.apply {
            if (isPlaying) {
                GameIdReporter.trackPauseClick()
            } else {
                GameIdReporter.trackPlayClick()
            }
            // Flips the play state; the holder and position become current only if the player
            // reports playing after the flip.
            playWhenReady = !isPlaying
            if (isPlaying) {
                currentHolder = holder
                playingPosition = position
            }
        }
    }

    private fun onVideoCoverClick(coverData: IGameCover, playerView: StyledPlayerView, view: View) {
        if (coverData !is VideoGameCover) return
        // The current playback position, or 0 without a player, is stored in the cover so the
        // receiver can continue from there; the click is tracked even when onCoverPlay is null.
        val seekTo = playerView.player?.currentPosition ?: 0L
        onCoverPlay?.let {
            coverData.seekTo = seekTo
            it.invoke(coverData, playerView.player?.volume ?: 0f)
        }
        GameIdReporter.trackCoverPlayClick()
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        super.onViewAttachedToWindow(holder)
        Logger3.tag(Cover).i("onViewAttachedToWindow ${holder.absoluteAdapterPosition}")
        // Shown on every attach; onRenderedFirstFrame hides it again once video appears.
        holder.binding.coverImage.setVisibleAnimated()
    }

    /**
     * Runs on every bind, so all click handlers are replaced and capture this holder's item and
     * position. Video items show the player and controls and hide the cover image, and image items
     * do the reverse.
     */
    override fun convert(
        holder: BindingViewHolder<AdapterGameDetailCoverBinding>,
        item: IGameCover,
        position: Int
    ) {
        val containerView = holder.binding.container
        val playerView = holder.binding.playerView
        val coverImageView = holder.binding.coverImage

        val controlView = holder.binding.root.findViewById<MetaStyledPlayerControlView>(R.id.controlViewId)
        val muteButton = controlView.findViewById<ImageView?>(R.id.muteId)
        val coverPlayButton = controlView.findViewById<ImageView>(R.id.coverPlayId)
        val playOrPauseButton = controlView.findViewById<ImageView>(R.id.playPauseId)

        playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS)
        Logger3.tag(Cover).i("convert ${holder.absoluteAdapterPosition} ${item.cover}")

        requestManager.load(item.cover)
            .placeholder(AvatarOptions.coverOptions)
            .into(coverImageView)
        // Shown first, then hidden again below for video items.
        coverImageView.setVisibleAnimated()
        if (item is VideoGameCover) {
            setViewsVisible(playerView, controlView, visible = true)
            coverImageView.setVisibleAnimated(false)
        } else {
            setViewsVisible(playerView, controlView, visible = false)
            coverImageView.setVisibleAnimated(true)
        }
        containerView.setOnClickAction {
            onPlayerContainerClick(controlView, it)
        }
        controlView.setOnClickAction {
            onPlayerControlClick(controlView, it)
        }
        playerView.setOnClickAction {
            onPlayerViewClick(controlView, it)
        }
        muteButton?.setOnClickAction {
            onMuteClick(holder, it)
        }
        playOrPauseButton.setOnClickListener {
            onPlayPauseClick(position, holder, playerView, it)
        }
        coverPlayButton.setOnClickAction {
            onVideoCoverClick(item, playerView, it)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterGameDetailCoverBinding {
        Logger3.tag(Cover).d("createViewBinding viewType:$viewType")
        val binding = AdapterGameDetailCoverBinding.inflate(inflater, parent, false)
        // Size is fixed once at inflation, so a later setLayoutMode does not resize cards already
        // created.
        binding.container.applyCoverSize()
        return binding
    }

    /**
     * Only pauses the player and saves its position; unbound holders (position -1) and non-video
     * items are ignored.
     */
    fun handleAttached(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        val position = holder.absoluteAdapterPosition
        if (position < 0) return
        val cover = getItem(position)
        if (cover is VideoGameCover) {
            Logger3.tag(Cover).d("handleAttachedToWindow $position cover:${cover.cover} video:${cover.video}")
            pausePlayback(holder)
        }
    }

    /**
     * The position is saved before the player is released, and the cover image is shown again so
     * it covers the view until the next first frame.
     */
    fun handleDetached(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        val position = holder.absoluteAdapterPosition
        if (position < 0) return
        val cover = getItem(position)
        if (cover is VideoGameCover) {
            Logger3.tag(Cover).d("handleDetachedFromWindow $position cover:${cover.cover} video:${cover.video}")
            pausePlayback(holder)
            releasePlayer(holder)
            holder.binding.coverImage.setVisibleAnimated()
        }
    }

    /**
     * The order is needed: preparePlayer makes a fresh player, playingPosition is set before
     * prepareMedia so listener events from preparing are counted for this position, prepareMedia
     * seeks to the saved position, and startPlayback plays it and applies the mute state.
     */
    fun handleFirstAttached(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        val position = holder.absoluteAdapterPosition
        if (position < 0) return
        val cover = getItem(position)
        if (cover is VideoGameCover) {
            Logger3.tag(Cover).i("handleFirstAttachedToWindow $position cover:${cover.cover} video:${cover.video}")
            preparePlayer(holder)
            playingPosition = position
            prepareMedia(cover, holder)
            startPlayback(holder)
        }
    }

    /**
     * Builds a new player on each call, taking the Context from Koin. It loops the single item,
     * pauses when audio becomes noisy, and starts at the supplied volume. The listener is added
     * after the volume is set, so the initial volume is not reported as a mute or unmute.
     */
    fun createPlayer(): ExoPlayer {
        val context = GlobalContext.get().get<Context>()
        val loadControl = ExoPlayer.Builder(context)
            .setMediaSourceFactory(dataSourceFactory.loaderFactory)
            .build().apply {
                repeatMode = Player.REPEAT_MODE_ONE
                volume = volumeSupplier()
                Logger3.tag(Cover).d("volume $volume")
                setHandleAudioBecomingNoisy(true)
                addListener(playerListener)
            }
        return loadControl
    }

    /**
     * One listener is shared by all players and reads adapter state, so events are counted for
     * playingPosition and currentHolder, not for the player that raised them.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            Logger3.tag(Cover).d("listener onPlaybackStateChanged $state")
            // Ready counts once per position: if position 2 becomes ready, loops and becomes ready
            // again, only the first time is tracked.
            if (state == Player.STATE_READY && (readyFlags[playingPosition] == null || readyFlags[playingPosition] == false)) {
                GameIdReporter.trackVideoReady()
                readyFlags[playingPosition] = true
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            val pos = playingPosition
            val defSeek = seekPositions[playingPosition]?.seekTo
            val seek = newPosition.positionMs
            Logger3.tag(Cover).d("listener onPositionDiscontinuity pos:$pos $defSeek $seek")
            // a jump to the stored resume position is not counted as a seek
            var isSeekCall = false
            if (seekPositions[playingPosition] != null && seekPositions[playingPosition]?.seekTo == newPosition.positionMs) {
                isSeekCall = true
            }
            // A seek counts only when the position changed, the new position is not 0 (loop
            // restarts jump to 0), and it is not the stored resume point. For example, with old
            // 5000 and new 12000 it is tracked unless 12000 was stored.
            if (oldPosition.positionMs != newPosition.positionMs && newPosition.positionMs != 0L && !isSeekCall) {
                GameIdReporter.trackSeek()
            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            Logger3.tag(Cover).d("listener onMediaItemTransition $reason")
            // 0 is ExoPlayer's MEDIA_ITEM_TRANSITION_REASON_REPEAT, which REPEAT_MODE_ONE raises
            // on each loop.
            if (reason == 0) {
                GameIdReporter.trackVideoReplay()
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            val currentPosition = currentHolder?.binding?.playerView?.player?.currentPosition
            val isPlaying = currentHolder?.binding?.playerView?.player?.isPlaying ?: false
            Logger3.tag(Cover).d("listener onRenderedFirstFrame $currentPosition $isPlaying")
            // Hides the current holder's cover image, whichever player rendered the frame.
            val coverImage = currentHolder?.binding?.coverImage ?: return
            if (coverImage.visibility == View.VISIBLE) {
                coverImage.setVisibleAnimated(false, true)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            Logger3.tag(Cover).d("listener onPlayWhenReadyChanged $playWhenReady $reason")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            Logger3.tag(Cover).d("listener onIsPlayingChanged $isPlaying")
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            Logger3.tag(Cover).d("listener onVolumeChanged $volume")
            // Volume exactly 0 counts as mute and any other value as unmute; setMuted triggers
            // this whenever it changes a player's volume.
            if (volume == 0f) {
                GameIdReporter.trackMute()
            } else {
                GameIdReporter.trackUnmute()
            }
        }
    }

    /**
     * Pauses the current item and saves its position, then fully starts the target with a new
     * player.
     */
    fun switchToHolder(toHolder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        currentHolder?.let { handleAttached(it) }
        handleFirstAttached(toHolder)
    }

    fun handleHolderAttached(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        handleAttached(holder)
    }

    fun handleHolderDetached(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        handleDetached(holder)
    }

    /**
     * Pauses first, then saves the player's position under the holder's current adapter position,
     * and 0 if there is no player.
     */
    fun pausePlayback(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        holder.binding.playerView.player?.pause()
        val position = holder.absoluteAdapterPosition
        if (position >= 0 && getItem(position) is VideoGameCover) {
            seekPositions[position] = (getItem(position) as VideoGameCover).apply {
                seekTo = holder.binding.playerView.player?.currentPosition ?: 0
            }
            Logger3.tag(Cover).d("pause pos:${holder.absoluteAdapterPosition} seekTo:${(getItem(position) as VideoGameCover).seekTo}")
        }
    }

    fun startPlayback(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        val playerView = holder.binding.playerView
        Logger3.tag(Cover).d("play")
        // Mute follows volumeSupplier on every start, which also calls volumeChangedCallback each
        // time.
        playerView.player?.play()
        setMuted(holder, volumeSupplier() == 0f)
        currentHolder = holder
        playingPosition = holder.absoluteAdapterPosition
    }

    /**
     * Null or empty video URLs and holders without a player are skipped. Media is set only on a
     * player with no item, which is the case for the fresh player from preparePlayer. The seek
     * target is the stored entry for this position when it has the same video and seekTo above 0,
     * and otherwise cover.seekTo. For example, a stored 8000 for the same URL seeks to 8000, while
     * a stored 0 falls back to the cover's value.
     */
    fun prepareMedia(cover: VideoGameCover, holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        if (cover.video.isNullOrEmpty()) return
        val player = holder.binding.playerView.player ?: return
        val mediaItem = player.currentMediaItem
        val position = player.currentPosition
        val seekTo = cover.seekTo
        Logger3.tag(Cover).d("prepareMedia $mediaItem $position $seekTo")
        if (player.currentMediaItem == null) {
            player.setMediaItem(MediaItem.fromUri(cover.video))
            player.prepare()
        }
        val seekPlayerCover = seekPositions[holder.absoluteAdapterPosition]
        val seekToPosition = when {
            seekPlayerCover?.video != null && seekPlayerCover.video == cover.video &&
                    seekPlayerCover.seekTo > 0L -> seekPlayerCover.seekTo
            else -> cover.seekTo
        }
        player.seekTo(seekToPosition)
    }

    fun preparePlayer(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        val playerView = holder.binding.playerView
        Logger3.tag(Cover).d("preparePlayer ${playerView.player}")
        // Always builds a new player for this view, releasing any earlier one. Releasing the new
        // one is left to releasePlayer.
        playerView.player?.release()
        playerView.player = createPlayer()
        // Links the controls to the new player so their buttons act on it.
        holder.binding.controlView.setPlayer(playerView.player)
    }

    fun releasePlayer(holder: BindingViewHolder<AdapterGameDetailCoverBinding>) {
        // The player stays set on the view after release.
        holder.binding.playerView.player?.release()
    }

    fun CardView.applyCoverSize() {
        val layoutParams = layoutParams
        val height = coverHeight
        // width-to-height ratio of landscape and portrait covers
        val ratio = if (isLandscape) 1.7589743f else 0.5685131f
        // Width comes from the fixed height: at height 480 a landscape card is 844.3, stored as
        // 844 px, and a portrait card is 272.9, stored as 272 px.
        val width = height * ratio
        layoutParams.height = height
        layoutParams.width = width.toInt()
        this.layoutParams = layoutParams
    }

    fun setMuted(holder: BindingViewHolder<AdapterGameDetailCoverBinding>, muted: Boolean) {
        // Only 0 or 1 is used, so unmuting sets full volume.
        val volume = if (muted) 0f else 1f
        holder.binding.playerView.player?.volume = volume
        volumeChangedCallback(volume)
        // Unlike the lookup in convert, this one assumes the mute button exists.
        holder.binding.controlView.findViewById<ImageView>(R.id.muteId).isSelected = muted
    }

    fun setLayoutMode(coverHeight: Int, isLandscape: Boolean) {
        this.coverHeight = coverHeight
        // A height of 0 or below becomes 480.
        if (this.coverHeight <= 0) this.coverHeight = 480
        this.isLandscape = isLandscape
    }

    companion object {
        private const val Cover = "Cover-Adapter"

    }

}
