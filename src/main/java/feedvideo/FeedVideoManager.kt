/*
 * Runs autoplay for feed videos with one shared ExoPlayer and one current item. updateFeedInfo
 * stores visibility reports in PlaybackCache, grouped by a parent key. tryPlay then picks the most
 * visible playable item in that group and moves the player onto it, or clears playback when none
 * qualifies. getPlayer builds the player lazily, with buffering sized by device memory, and
 * release drops the group, the current item and the player.
 */
package feedvideo

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.talrotix.gpark.data.model.video.PlayerVideoResource
import com.talrotix.gpark.data.model.video.VideoFeedShowInfo
import com.talrotix.gpark.ui.view.video.VideoPageListView
import app.logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import app.player.VideoPreloader
import util.MemoryUtil

object FeedVideoManager : KoinComponent, Player.Listener {
    private val appContext: Context by inject()
    private var player: ExoPlayer? = null
    val settings: VideoPreloader by GlobalContext.get().inject()
    private var muted = true

    private var currentItem: FeedVideoItem? = null

    /**
     * Two-level map from parent key to item id to item. For a missing parent, getItemsByKey
     * returns a new empty map that is not stored, so only putItem creates groups. removeAll with a
     * null key clears every group.
     */
    object PlaybackCache {
        private var items: HashMap<String, HashMap<String, FeedVideoItem>> = HashMap()
        fun getItemsByKey(key: String): HashMap<String, FeedVideoItem> {
            return items[key] ?: HashMap()
        }

        fun getItem(key: String, id: String): FeedVideoItem? {
            return items[key]?.get(id)
        }

        fun putItem(key: String, id: String, value: FeedVideoItem) {
            val map = items[key]
            if (map != null) map.put(id, value) else items.put(key, hashMapOf(id to value))
        }

        fun removeItem(key: String?, id: String) {
            items[key]?.remove(id)
        }

        fun removeAll(key: String?) {
            if (key != null) items.remove(key) else items.clear()
        }
    }

    /**
     * Picks the highest visiblePercentage and breaks ties by the lower position, starting from the
     * current item. Example: current 60% at position 3, A 60% at 1, B 80% at 5 gives B; without B
     * it gives A. canPlay is checked only when there is no current item yet and on the final pick,
     * so a winner that cannot play makes the result null.
     */
    fun findPlayableItem(key: String): FeedVideoItem? {
        val items = PlaybackCache.getItemsByKey(key).values
        var min: FeedVideoItem? = currentItem
        items.forEach {
            val info = it.showInfo
            if (min == null) {
                if (info.canPlay()) min = it
            } else {
                if (info.visiblePercentage > min!!.showInfo.visiblePercentage) {
                    min = it
                } else if (info.visiblePercentage == min!!.showInfo.visiblePercentage) {
                    if (info.position < min!!.showInfo.position) {
                        min = it
                    }
                }
            }
        }
        return if ((min?.showInfo?.canPlay() == true)) min else null
    }

    fun getPlayer(): ExoPlayer? {
        // Built once and kept in player, so later calls reuse it until release sets it back to
        // null.
        return player ?: createPlayer(appContext).apply {
            player = this
        }
    }

    fun createPlayer(context: Context): ExoPlayer {
        val player = SimpleExoPlayer.Builder(context).apply {
            setMediaSourceFactory(settings.loaderFactory)
            setLoadControl(buildLoadControl(context))
        }.build()
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.volume = if (muted) 0f else 1f
        player.addListener(this)

        return player
    }

    /**
     * Low-memory devices buffer 1–5 s and may start with nothing buffered. Other devices buffer
     * 5–10 s and wait for 2 s before starting, or 5 s after a rebuffer.
     */
    fun buildLoadControl(context: Context): DefaultLoadControl {
        return if (isLowMemoryDevice(context)) {
            DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBufferDurationsMs(
                    1000,  // minBufferMs
                    5000,  // maxBufferMs
                    0,     // bufferForPlaybackMs
                    0      // bufferForPlaybackAfterRebufferMs
                )
                .build()
        } else {
            DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBufferDurationsMs(
                    5000, // minBufferMs
                    10000, // maxBufferMs
                    2000,  // bufferForPlaybackMs
                    5000   // bufferForPlaybackAfterRebufferMs
                )
                .build()
        }
    }

    fun isLowMemoryDevice(context: Context): Boolean {
        val totalBytes = MemoryUtil.totalMemory(context)
        val usedMemory = MemoryUtil.usedMemory(context)
        val currentFreeMemory = totalBytes - usedMemory

        Logger2.tag("checkcheck_feedvideo").d("needLowMemoryMode, totalMemory:$totalBytes, usedMemory:$usedMemory, freeMemory:$currentFreeMemory")
        // The limits are 128 MiB total (134,217,728 bytes) or 70 MiB free (73,400,320 bytes), and
        // meeting either one selects the low-memory buffer settings.
        return totalBytes <= 128 * 1024 * 1024 || currentFreeMemory <= 70 * 1024 * 1024
    }

    /**
     * A repeat call for the item that is already current does nothing, so its view is neither
     * stopped nor reset.
     */
    fun playItem(item: FeedVideoItem) {
        if (currentItem != null && currentItem!!.isSameItem(item)) {
            Logger2.tag("checkcheck_feedvideo").d("isTheSame, ${item.key}")
        } else {
            Logger2.tag("checkcheck_feedvideo").d("not same, ${item.key}, ${currentItem?.key}")

            currentItem?.stop()
            setCurrentItem(item)
            currentItem?.resetView()
        }
    }

    fun setCurrentItem(item: FeedVideoItem) {
        // The outgoing item's view is detached first, then the shared player is attached to the
        // new item's view.
        currentItem?.pause()
        currentItem = item
        val controller = getPlayer()
        if (controller != null) {
            currentItem!!.attachPlayer(controller)
        }
    }

    /**
     * The key only selects which cache group loses the current item; with a null key no cache
     * entry is removed, but the current item is still stopped and cleared.
     */
    fun clearPlayingItem(key: String?) {
        Logger2.tag("checkcheck_feedvideo").d("clearPlayingItem")
        currentItem?.run {
            stop()
            pause()
            PlaybackCache.removeItem(key, this.key)
        }

        currentItem = null
    }

    /**
     * Returns 0 when the key is not the current item or no player is available.
     */
    fun getCurrentPosition(key: String): Long {
        return if (currentItem != null && currentItem?.key == key) {
            getPlayer()?.currentPosition
        } else {
            null
        } ?: 0
    }

    fun updateFeedInfo(
        parent: String,
        id: String,
        itemId: String,
        itemPosition: Int,
        percentage: Float,
        pageListView: VideoPageListView,
    ) {
        // Visibility of zero or less drops the entry, and if that entry is the current item,
        // playback is cleared for the parent.
        if (percentage <= 0) {
            Logger2.tag("checkcheck_feedvideo").d("remove $id")
            PlaybackCache.removeItem(parent, id)
            if (currentItem?.key == id) {
                clearPlayingItem(parent)
            }
        } else {
            Logger2.tag("checkcheck_feedvideo").d("feedInfo ${PlaybackCache.getItem(parent,id)?.showInfo}")
            // An existing entry is updated in place. Otherwise a new item keyed by id is stored,
            // and building it binds its resource to pageListView.
            PlaybackCache.getItem(parent, id)?.run {
                showInfo.changeVisiblePercentage(percentage)
                showInfo.position = itemPosition
            } ?: run {
                // put
                PlaybackCache.putItem(
                    parent, id, FeedVideoItem(
                        id,
                        pageListView,
                        PlayerVideoResource(itemId, id),
                        VideoFeedShowInfo(percentage, itemPosition)
                    )
                )
            }
        }
    }

    /**
     * Works only on visibility already stored by updateFeedInfo for this parent key.
     */
    fun tryPlay(key: String) {
        val canPlayItem = findPlayableItem(key)
        Logger2.tag("checkcheck_feedvideo").d("canPlayItem ${canPlayItem?.key}")
        if (canPlayItem != null) {
            playItem(canPlayItem)
        } else {
            clearPlayingItem(key)
        }
    }

    fun release(key: String?) {
        Logger2.tag("checkcheck_feedvideo").d("release")
        // The cache and current item are cleared before the player is released. Setting player to
        // null makes the next getPlayer call build a new one.
        PlaybackCache.removeAll(key)
        clearPlayingItem(key)
        getPlayer()?.release()
        player = null
    }

    fun isMuted(): Boolean {
        return muted
    }

    /**
     * Unlike setMuted, which only records the flag for the next player createPlayer builds, this
     * also sets the live player's volume and the current view's selected state.
     */
    fun applyMute(mute: Boolean) {
        muted = mute
        getPlayer()?.volume = if (mute) 0f else 1f
        currentItem?.view?.setSelectedState(mute)
    }

    fun setMuted(mute: Boolean) {
        muted = mute
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)
        // A device volume change during playback unmutes the feed video
        if (getPlayer()?.isPlaying == true) {
            applyMute(false)
        }
    }
}
