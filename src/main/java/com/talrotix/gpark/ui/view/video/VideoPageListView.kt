/*
 * A feed video cell that lays a cover image over a player view, binds an ExoPlayer supplied from
 * outside, and keeps a playback position between uses. Callers set the resource, the cover and the
 * player, then call activate. It loads the media item, registers this view as the player's
 * listener, syncs the mute icon and seeks to the stored position. deactivate shows the cover
 * again, stores the current position, stops the player and unregisters. Player callbacks hide the
 * cover, toggle the replay control and fire the resume and pause callbacks, while size and
 * visibility survive state save and restore through SavedState.
 */
package com.talrotix.gpark.ui.view.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.resources.ColorRes
import app.util2.ResourceStrings
import com.talrotix.gpark.data.model.video.PlayerVideoResource
import com.talrotix.gpark.databinding.ItemFeedVideoBinding
import app.lifecycle2.clicks
import feedvideo.FeedVideoManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.logging.Logger2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer as VideoPlayer

class VideoPageListView : LinearLayout, Player.Listener {
    private lateinit var binding: ItemFeedVideoBinding
    /**
     * Media that activate loads; while null, activate still attaches the listener, applies play
     * state and seeks, but loads no new item.
     */
    private var dataResource: PlayerVideoResource? = null
    /**
     * Position in milliseconds that activate seeks to; setProgress clamps it to zero or more,
     * deactivate captures it from the player, and the replay control resets it to 0.
     */
    private var progress: Long = 0

    private var onFullScreenClick: (() -> Unit)? = null
    private var onVideoResume: (() -> Unit)? = null
    private var onVideoPause: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attr: AttributeSet?, defStyleAttr: Int) {
        binding = ItemFeedVideoBinding.inflate(LayoutInflater.from(context), this, true)

        // The new mute value is the inverse of the icon's selected state, so a selected icon means
        // muted; the manager applies it before the icon is flipped to match.
        binding.controller.firstImage.clicks {
            val muted = !it.isSelected
            FeedVideoManager.applyMute(muted)
            setSelectedState(muted)
        }
        binding.controller.root.clicks {
            onFullScreenClick?.invoke()
        }
        // Replay control: clearing the position makes activate re-prepare the item and start from
        // the beginning.
        binding.controller.secondImage.clicks {
            progress = 0
            activate()
        }

        // always show the buffering indicator
        binding.player.setShowBuffering(2)
    }

    fun setOnClickFullScreen(onClick: () -> Unit) {
        this.onFullScreenClick = onClick
    }

    fun setOnVideoPause(onPause: () -> Unit) {
        this.onVideoPause = onPause
    }

    fun setOnVideoResume(onPlay: () -> Unit) {
        this.onVideoResume = onPlay
    }

    fun setDataResource(data: PlayerVideoResource) {
        Logger2.tag("checkcheck_feedvideo").log("setDataResource ${data.url}")
        dataResource = data
    }

    fun setCover(bitmap: Bitmap) {
        binding.thumbnail.setImageBitmap(bitmap)
    }

    /**
     * Only values that ResourceStrings treats as http URLs use Glide's normal caching; any other
     * value, null included, skips both memory and disk cache, so it is decoded afresh on every
     * call.
     */
    fun setCover(url: String?) {
        com.bumptech.glide.Glide.with(this).run {
            if (url != null && ResourceStrings.isHttpUrl(url)) {
                load(url)
            } else {
                load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            }
        }.centerInside().placeholder(ColorRes.DEFAULT_COVER).into(binding.thumbnail)
    }

    fun setProgress(progress: Long) {
        this.progress = progress.coerceAtLeast(0)
    }

    /**
     * Last size passed to setSize, written into saved state so restore can reapply it; 0 means
     * setSize was never called.
     */
    var lastWidth: Int = 0
    var lastHeight: Int = 0

    override fun onSaveInstanceState(): Parcelable? {
        val savedState = SavedState(super.onSaveInstanceState()).apply {
            width = lastWidth
            height = lastHeight
            visibility = this@VideoPageListView.visibility
        }
        return savedState
    }

    /**
     * A failure in the superclass restore is caught by runCatching and ignored; the size is
     * reapplied only when both dimensions are non-zero, so a never-sized view keeps its
     * layout-file params.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        runCatching {
            super.onRestoreInstanceState(state)
        }
        if (state is SavedState) {
            if (state.width != 0 && state.height != 0) {
                setSize(state.width, state.height)
            }
            this.visibility = state.visibility
        }
    }

    /**
     * Card, cover and player all get the same size so the cover exactly overlaps the video; each
     * LayoutParams type must match its parent, LinearLayout for the card and FrameLayout for the
     * other two.
     */
    fun setSize(width: Int, height: Int) {
        binding.cardView.layoutParams = LinearLayout.LayoutParams(width, height)
        binding.thumbnail.layoutParams = FrameLayout.LayoutParams(width, height)
        binding.player.layoutParams = FrameLayout.LayoutParams(width, height)

        lastWidth = width
        lastHeight = height
    }

    /**
     * The three ints follow the superclass state, written as width, height, visibility; both
     * parcel constructors must read them in that same order, or restore mixes up the values.
     */
    class SavedState : View.BaseSavedState {
        var width: Int = 0
        var height: Int = 0
        var visibility: Int = 0

        /**
         * A null parcel leaves every field at its default of 0.
         */
        constructor(parcel: Parcel?, loader: ClassLoader?) : super(parcel, loader) {
            width = parcel?.readInt() ?: width
            height = parcel?.readInt() ?: height
            visibility = parcel?.readInt() ?: visibility
        }

        constructor(parcel: Parcel?) : super(parcel) {
            width = parcel?.readInt() ?: width
            height = parcel?.readInt() ?: height
            visibility = parcel?.readInt() ?: visibility
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(width)
            parcel.writeInt(height)
            parcel.writeInt(visibility)
        }

        companion object CREATOR : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): SavedState {
                // The BaseSavedState constructor that takes a ClassLoader exists only from API 24,
                // so older versions use the single-argument form.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SavedState(parcel, loader)
                } else {
                    SavedState(parcel)
                }
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getPlayer() = binding.player.player

    fun setPlayer(player: VideoPlayer?) {
        binding.player.player = player
    }

    fun setSelectedState(isSelected: Boolean) {
        binding.controller.firstImage.isSelected = isSelected
    }

    fun setControlsVisible(visible: Boolean) {
        binding.controller.secondImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setCoverVisible(isVisible: Boolean) {
        binding.thumbnail.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * IDLE triggers deactivate, which also unregisters this listener; the replay control shows
     * only in ENDED and hides in every other state, so a restart that enters BUFFERING hides it.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_IDLE -> {
                Logger2.tag("checkcheck_feedvideo").log("onPlaybackStateChanged STATE_IDLE")
                deactivate()
            }

            Player.STATE_BUFFERING -> {
                Logger2.tag("checkcheck_feedvideo").log("onPlaybackStateChanged STATE_BUFFERING")
            }

            Player.STATE_READY -> {
                Logger2.tag("checkcheck_feedvideo").log("onPlaybackStateChanged STATE_READY")

            }

            Player.STATE_ENDED -> {
                Logger2.tag("checkcheck_feedvideo").log("onPlaybackStateChanged STATE_ENDED")
            }
        }
        setControlsVisible(state == Player.STATE_ENDED)
    }

    /**
     * The cover hides as soon as play is requested, without waiting for the first frame; only
     * deactivate shows it again.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger2.tag("checkcheck_feedvideo").log("onPlayWhenReadyChanged $playWhenReady, $playbackState")
        if (playWhenReady) {
            setCoverVisible(false)
        }
    }

    /**
     * Follows ExoPlayer's actual playing state rather than the play request, so a buffering stall
     * also fires the pause callback.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Logger2.tag("checkcheck_feedvideo").log("onIsPlayingChanged $isPlaying")
        if (isPlaying) {
            onVideoResume?.invoke()
        } else {
            onVideoPause?.invoke()
        }
        super.onIsPlayingChanged(isPlaying)
    }

    /**
     * Only unbinds the view; unlike deactivate, it leaves the player running, keeps the stored
     * position and does not remove this listener.
     */
    fun detachPlayer() {
        binding.player.player = null
    }

    /**
     * The cover is shown even when no player is bound; otherwise the position is read before the
     * player is paused and stopped, so a later activate resumes from it.
     */
    fun deactivate() {
        Logger2.tag("checkcheck_feedvideo").log("inActive")
        setCoverVisible(true)
        getPlayer()?.let {
            progress = it.currentPosition
            it.setPlayWhenReady(false)
            it.stop()
            it.removeListener(this)
        }
    }

    /**
     * The item is set and prepared on every call; non-http URLs get a custom cache key of uniqueId
     * and url, e.g. id 7 and "clip.mp4" give "7_clip.mp4", so the same path under different ids
     * caches separately.
     */
    fun activate(autoPlay: Boolean = true) {
        Logger2.tag("checkcheck_feedvideo").log("onActive")
        getPlayer()?.apply {
            dataResource?.let {
                if (ResourceStrings.isHttpUrl(it.url)) {
                    setMediaItem(MediaItem.fromUri(it.url))
                } else {
                    setMediaItem(MediaItem.fromUri(it.url).buildUpon().setCustomCacheKey("${it.uniqueId}_${it.url}").build())
                }
                prepare()
            }
            addListener(this@VideoPageListView)
            // The icon reflects the manager's current mute state rather than this view's last
            // toggle.
            setSelectedState(FeedVideoManager.isMuted())
            setPlayWhenReady(autoPlay)
            // Seeking after setting play-when-ready means playback begins at the stored position,
            // e.g. 0 after a replay.
            seekTo(progress)
        }
    }

    companion object
}
