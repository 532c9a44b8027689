package com.talrotix.gpark.ui.videofeed

import android.content.ComponentCallbacks
import android.os.SystemClock
import app.api.GparkApi
import app.core.BaseViewModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.post.OpinionRequestBody
import com.talrotix.gpark.data.model.videofeed.BufferEvent
import com.talrotix.gpark.data.model.videofeed.BufferingOpRecord
import com.talrotix.gpark.data.model.videofeed.PlayerState
import com.talrotix.gpark.data.model.videofeed.Trackable
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.data.model.videofeed.VideoPlayStatus
import com.talrotix.gpark.data.model.videofeed.VideoWatchInfo
import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import com.talrotix.gpark.data.model.videofeed.toVideoFeedItem
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import com.talrotix.gpark.data.base.map
import org.koin.android.ext.android.get

class VideoFeedViewModel(
    private val repository: GparkApi,
    initialState: VideoFeedViewModelState,
) : BaseViewModel<VideoFeedViewModelState>(initialState) {

    val shareSource: String = "video_feed"

    private var feedGeneration = 0

    init {
        refresh()
    }

    fun getState(): VideoFeedViewModelState = snapshotState()

    fun refresh() = withState { state ->
        pendingRefresh = null
        val sourceType = state.args.resId.getSourceType()
        repository.fetchRecommendVideos(1, PAGE_SIZE, sourceType)
            .map { it.toWrappedItems() }
            .execute(retainValue = VideoFeedViewModelState::refreshAsync) { result ->
                if (result is Success) {
                    feedGeneration++
                    val items = result()
                    copy(
                        refreshAsync = result,
                        items = items,
                        nextPage = 2,
                        activeItem = null,
                        watchInfo = null,
                        videoFeedApiResult = Success(Trackable(0, items))
                    )
                } else {
                    copy(refreshAsync = result)
                }
            }
    }

    /**
     * The next page, appended after the items shown; a video already shown is not added twice.
     * No second request starts while one is running.
     */
    fun loadMore(triggerSource: Int = 1) = withState { state ->
        if (state.videoFeedApiResult is Loading || state.refreshAsync is Loading) return@withState
        val sourceType = state.args.resId.getSourceType()
        val generation = feedGeneration
        repository.fetchRecommendVideos(state.nextPage, PAGE_SIZE, sourceType)
            .map { it.toWrappedItems() }
            .execute { result ->
                if (generation != feedGeneration) return@execute this
                when (result) {
                    is Success -> {
                        val known = items.map { it.videoFeedItem.videoId }.toHashSet()
                        val newItems = result().filter { it.videoFeedItem.videoId !in known }
                        copy(
                            items = items + newItems,
                            nextPage = nextPage + 1,
                            videoFeedApiResult = Success(Trackable(triggerSource, newItems))
                        )
                    }
                    is Fail -> copy(videoFeedApiResult = Fail(result.error, Trackable(triggerSource, emptyList())))
                    else -> copy(videoFeedApiResult = Loading())
                }
            }
    }

    private fun VideoFeedApiResult.toWrappedItems(): List<WrappedVideoFeedItem> =
        items.orEmpty().map { WrappedVideoFeedItem(videoFeedItem = it.toVideoFeedItem(), reqId = reqId) }

    private fun updateItem(
        videoId: String,
        transform: (WrappedVideoFeedItem) -> WrappedVideoFeedItem
    ) = setState { withItems(videoId, transform) }

    /**
     * The items with [transform] applied to the one of [videoId]; the playing item follows.
     */
    private fun VideoFeedViewModelState.withItems(
        videoId: String?,
        transform: (WrappedVideoFeedItem) -> WrappedVideoFeedItem
    ): VideoFeedViewModelState {
        val newItems = items.map { if (videoId == null || it.videoFeedItem.videoId == videoId) transform(it) else it }
        return copy(
            items = newItems,
            activeItem = activeItem?.let { active ->
                newItems.firstOrNull { it.videoFeedItem.videoId == active.videoFeedItem.videoId } ?: active
            }
        )
    }

    fun setCurrentVideo(videoId: String) = setState {
        val index = items.indexOfFirst { it.videoFeedItem.videoId == videoId }
        val item = items.getOrNull(index) ?: return@setState this
        copy(
            activeItem = item,
            watchInfo = VideoWatchInfo(
                wrapped = item,
                positionInList = index,
                watchStartTime = SystemClock.elapsedRealtime(),
                preloadSize = 0
            )
        )
    }

    fun updatePlayStatus(videoId: String, status: VideoPlayStatus, isByUser: Boolean) {
        updateItem(videoId) { it.copy(videoPlayStatus = status) }
    }

    fun setPlaying(videoId: String, playing: Boolean) {
        updateItem(videoId) { it.copy(isDataReady = playing) }
    }

    fun setFirstFrameRendered(videoId: String, rendered: Boolean) {
        updateItem(videoId) { it.copy(isFirstFrameRendered = rendered) }
        setState {
            val info = watchInfo?.takeIf { it.wrapped.videoFeedItem.videoId == videoId && rendered }
            if (info == null) this
            else copy(watchInfo = info.copy(firstFrameRenderedTimestamp = SystemClock.elapsedRealtime()))
        }
    }

    fun onBuffering(videoId: String) = recordBuffering(videoId, BufferEvent.BUFFER_START)

    fun onVideoReady(videoId: String) = recordBuffering(videoId, BufferEvent.BUFFER_END)

    private fun recordBuffering(videoId: String, event: BufferEvent) = setState {
        val info = watchInfo?.takeIf { it.wrapped.videoFeedItem.videoId == videoId } ?: return@setState this
        copy(watchInfo = info.copy(bufferingOpRecords = info.bufferingOpRecords + BufferingOpRecord(event, SystemClock.elapsedRealtime())))
    }

    fun reportProgress(position: Long, duration: Long) = setState {
        val info = watchInfo ?: return@setState this
        val max = maxOf(info.watchMaxPosition, position)
        if (max == info.watchMaxPosition && duration == info.videoTotalDuration) this
        else copy(watchInfo = info.copy(watchMaxPosition = max, videoTotalDuration = duration.coerceAtLeast(0)))
    }

    fun savePlayerState(playerState: PlayerState) = setState { copy(playerState = playerState) }

    fun onPaused() = setState { copy(isResumed = false) }

    fun onResumed() = setState { copy(isResumed = true) }

    fun setDragging(dragging: Boolean) = setState { copy(isDragging = dragging) }

    fun setMaxBottomOnScreen(bottom: Int) = setState { copy(maxBottomOnScreen = bottom) }

    fun setLikeAnimating(videoId: String, animating: Boolean) = setState {
        copy(likeAnimating = if (animating) likeAnimating + videoId else likeAnimating - videoId)
    }

    fun setLikeIconVisible(videoId: String, visible: Boolean) = setState {
        copy(likeIconHidden = if (visible) likeIconHidden - videoId else likeIconHidden + videoId)
    }

    fun toggleLike(item: WrappedVideoFeedItem) {
        setLiked(item.videoFeedItem.videoId, !item.videoFeedItem.isLike)
    }

    /**
     * Shows the new like state at once and sends it; a failed request puts the old state back.
     */
    fun setLiked(videoId: String, liked: Boolean) = withState { state ->
        val item = state.items.firstOrNull { it.videoFeedItem.videoId == videoId } ?: return@withState
        if (item.videoFeedItem.isLike == liked) return@withState
        setState { withLike(videoId, liked) }
        repository.submitOpinion(OpinionRequestBody.postLike(videoId, liked)).execute { result ->
            (if (result is Fail) withLike(videoId, !liked) else this).copy(actionResult = result)
        }
    }

    private fun VideoFeedViewModelState.withLike(videoId: String, liked: Boolean) = withItems(videoId) {
        val feed = it.videoFeedItem
        if (feed.isLike == liked) it else {
            val count = (feed.videoLikeCount + if (liked) 1 else -1).coerceAtLeast(0)
            it.copy(videoFeedItem = feed.copy(isLike = liked, videoLikeCount = count))
        }
    }

    /**
     * Follows (or unfollows) the author of a video; every video of that author shows the change.
     */
    fun setFollowing(videoId: String, uuid: String, follow: Boolean) {
        setState { withFollow(uuid, follow) }
        if (follow) {
            repository.follow(uuid)
        } else {
            repository.unfollow(uuid)
        }.execute { result ->
            (if (result is Fail) withFollow(uuid, !follow) else this).copy(actionResult = result)
        }
    }

    private fun VideoFeedViewModelState.withFollow(uuid: String, follow: Boolean) = withItems(null) {
        val author = it.videoFeedItem.author
        if (author.uuid == uuid) it.copy(videoFeedItem = it.videoFeedItem.copy(author = author.copy(isFollow = follow))) else it
    }

    fun onShared(videoId: String) = updateItem(videoId) {
        it.copy(videoFeedItem = it.videoFeedItem.copy(shareCount = it.videoFeedItem.shareCount + 1))
    }

    companion object : KoinViewModelFactory<VideoFeedViewModel, VideoFeedViewModelState>() {
        private const val PAGE_SIZE = 10

        /**
         * Set when the feed must start over when it is next shown (e.g. a video was just
         * published); the next refresh clears it.
         */
        @JvmStatic
        var pendingRefresh: String? = null

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: VideoFeedViewModelState
        ): VideoFeedViewModel {
            return VideoFeedViewModel(androidContext.get(), state)
        }
    }
}
