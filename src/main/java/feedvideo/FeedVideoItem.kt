/*
 * Wraps one feed video entry: its key, list view, video resource and visibility info. Each call
 * forwards to the view, and the view receives the resource as soon as the item is built.
 */
package feedvideo

import com.talrotix.gpark.data.model.video.PlayerVideoResource
import com.talrotix.gpark.data.model.video.VideoFeedShowInfo
import com.talrotix.gpark.ui.view.video.VideoPageListView
import com.google.android.exoplayer2.ExoPlayer

/**
 * Model class presents video info
 */
class FeedVideoItem(
    val key: String,
    val view: VideoPageListView,
    val resource: PlayerVideoResource,
    val showInfo: VideoFeedShowInfo
) {
    init {
        bindResource(view, resource)
    }

    fun attachPlayer(controller: ExoPlayer) {
        view.setPlayer(controller)
    }

    fun bindResource(view: VideoPageListView, resource: PlayerVideoResource) {
        view.setDataResource(resource)
    }

    fun pause() {
        view.detachPlayer()
    }

    fun stop() {
        view.deactivate()
    }

    fun resetView() {
        view.setControlsVisible(false)
    }

    /**
     * Items are compared by key alone, so two items with the same key but different views count as
     * the same.
     */
    fun isSameItem(item: FeedVideoItem): Boolean {
        return key == item.key
    }
}
