/*
 * Runs a vertically paged short-video feed in which one shared ExoPlayer and its player view sit
 * above a ViewPager2, so the pages carry only covers, buttons and touch areas while the player
 * view is shifted to follow page scrolling. Page changes, adapter attach events and resume call
 * refreshPlaybackPosition, which asks the view model to switch the current video. A collector on
 * the state's activeItem then loads, prepares and plays that video's URL, tagging the media item
 * with its wrapped feed item so player callbacks can be mapped back to video ids. Player
 * callbacks, a 33 ms progress poll and user actions (likes, follows, shares, comments, game links,
 * seeking) are forwarded to the view model, whose state returns to the adapter through Mavericks
 * subscriptions. The player belongs to the view lifecycle: it is built in onViewCreated and
 * released in onDestroyView.
 */
package com.talrotix.gpark.ui.videofeed

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.core.BaseBindingFragment
import app.player.VideoPreloader as VideoCacheInteractor
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.talrotix.gpark.data.model.post.CommunityBlockType
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.data.model.videofeed.GameStatus
import com.talrotix.gpark.data.model.videofeed.PlayerState
import com.talrotix.gpark.data.model.videofeed.VideoPlayStatus
import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import com.talrotix.gpark.databinding.FragmentVideoFeedBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.main.StartupModeViewModel
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabModelState
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabViewModel
import com.talrotix.gpark.ui.videofeed.comment.VideoFeedCommentSheet
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.refresh.VideoFeedSwipeRefreshLayout
import app.errors.ApiException
import app.lifecycle2.collectIn
import app.lifecycle2.dp
import android.view.WindowManager
import app.lifecycle2.setMargin
import app.lifecycle2.showTipResId
import app.lifecycle2.showToastText
import app.videofeed.OnPageDragListener
import app.videofeed.OnPageTouchListener
import app.videofeed.SmoothPagerSnapHelper
import app.videofeed.VideoFeedAdapter
import app.videofeed.VideoFeedProvider
import launcher.LaunchFailureHandler
import java.io.IOException
import kotlin.math.min
import kotlin.reflect.KProperty1
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import mgs.interactor.PublishPostInteractor
import res.R
import app.statusbar.state.Retainable
import app.navigation.GameDetailRouter
import router.ProfileRouter
import share.GlobalShareDialog
import share.OnShareResultListener
import timber.log.Timber
import app.util2.StatusBarUtils

class VideoFeedFragment : BaseBindingFragment<FragmentVideoFeedBinding>(R.layout.fragment_video_feed),
    Retainable, VideoFeedProvider, OnShareResultListener {

    /**
     * Scoped to this fragment; its state drives the adapter list, the active video and the
     * progress bar, and the player events below report into it.
     */
    internal val viewModel: VideoFeedViewModel by fragmentViewModel()
    /**
     * Shared with the parent fragment, whose jumpTabInfo hands this tab a refresh request when the
     * user is sent to the video tab.
     */
    private val feedViewModel: CommunityFeedTabViewModel by parentFragmentViewModel()


    override fun shouldRetain(): Boolean = false

    override fun onShareDataReceived(data: ShareRawData) {
        // Only results from the video-feed scene that carry video data count as a share of a video
        // here.
        if (data.scene == "videoFeed" && data.videoFeed != null) {
            viewModel.onShared(data.videoFeed.videoId)
        }
    }

    override fun getShareSourceName(): String = "video_feed"

    /**
     * Uses the pager's current page; before the view exists the position is -1, so the lookup gets
     * an index outside the list.
     */
    override fun getFeedItem(): WrappedVideoFeedItem? {
        return feedAdapter.getItemOrNull(getCurrentPosition())
    }

    override fun getCurrentPosition(): Int {
        return if (isViewReady()) binding.viewPager.currentItem else -1
    }

    /**
     * Always false; nothing here switches into an immersive layout.
     */
    fun isImmersiveMode(): Boolean = false

    /**
     * Left empty because rendering happens through the onEach and onAsync subscriptions set up in
     * onViewCreated rather than through a full-state redraw.
     */
    override fun invalidate() {
    }

    /**
     * The callback and adapter are detached while binding is still reachable, before super tears
     * the view down; the player is released here because initializePlayer builds a fresh one on
     * every onViewCreated.
     */
    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        binding.playerView.player = null
        releasePlayer()
        super.onDestroyView()
    }

    /**
     * Undoes onResume: lets the screen sleep again, pauses the shared player and stores its
     * position under the current video's id.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        player.pause()
        // Maps the player's media item back to the feed item through its tag; if nothing is loaded
        // yet, no position is saved.
        val item = getItemOf(player.currentMediaItem)
        item?.videoFeedItem?.videoId?.let {
            viewModel.savePlayerState(PlayerState(it, player.currentPosition))
        }
        viewModel.onPaused()
    }

    /**
     * Keeps the screen awake while the feed is visible and resumes the shared player; onPause
     * clears the flag again.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightStatusBar(requireActivity(), false)
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        player.play()
        viewModel.onResumed()
    }

    /**
     * Keeps the single player view moving with the page being dragged and settles playback once
     * scrolling stops.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            Timber.d("ScrollDbg onPageScrollStateChanged position:${binding.viewPager.currentItem} state:${state}")
            // On idle the offset is reset so the player view lines up with the settled page again,
            // and that page's video is chosen.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                binding.playerView.translationY = 0f
                refreshPlaybackPosition()
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val current = binding.viewPager.currentItem
            Timber.d(
                "ScrollDbg onPageScrolled " +
                        "current:${current} " +
                        "dstPos:$position " +
                        "positionOffset:$positionOffset " +
                        "positionOffsetPixels:$positionOffsetPixels"
            )
            // Moves the player view with the page. Dragging forward from page 3 with height 2000
            // and offset 0.25 gives -500, sliding it up; going back, position is 2 and the offset
            // falls from 1 towards 0, so translation grows from 0 towards +2000, sliding it down.
            if (position < current) {
                binding.playerView.translationY = binding.playerView.height * (1 - positionOffset)
            } else {
                binding.playerView.translationY = -(binding.playerView.height * positionOffset)
            }
        }

        override fun onPageSelected(position: Int) {
            refreshPlaybackPosition()
            Timber.d("ScrollDbg onPageSelected position:${position}")
            // With 10 items, position 9 gives 10-9+1=2, which is below 3, so more is loaded;
            // position 8 gives 3, which is not, so only the last page triggers loading here.
            if (feedAdapter.itemCount - position + 1 < 3) {
                viewModel.loadMore()
            }
            // The show event is sent only for items that carry a game; pages without one still
            // play but are not tracked.
            val item = feedAdapter.getItemOrNull(position) ?: return
            item.videoFeedItem.game?.let {
                EventTracker.track(
                    AnalyticsEvents.C_EVENT_GAME_FEED_VIDEO_SHOW, mapOf(
                        "postid" to item.videoFeedItem.videoId,
                        "gameid" to it.id,
                        "type" to "pgc",
                        "video_pkg" to it.packageName,
                        "video_gameid" to it.id,
                        "video_id" to item.videoFeedItem.videoId,
                        "reqid" to (item.reqId ?: ""),
                        "show_categoryid" to viewModel.getState().args.resId.getSourceType()
                    )
                )
            }
        }
    }

    /**
     * Both are set in initializePlayer on every onViewCreated; reading them before that throws.
     */
    private lateinit var player: ExoPlayer
    private lateinit var playerHolder: PlayerHolder

    /**
     * Activity-scoped so the bottom-tab reselect signal reaches this fragment.
     */
    private val mainViewModel: StartupModeViewModel by activityViewModel()

    private val videoCacheInteractor: VideoCacheInteractor by inject()

    internal val publishPostInteractor: PublishPostInteractor by inject()

    /**
     * Built on first use instead of at construction because it reads the view model's state; the
     * same instance is reused when the view is recreated.
     */
    private val feedAdapter by lazy {
        VideoFeedAdapter(Glide.with(this), viewModel.getState().args.style)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player must exist before the subscriptions below, since several of them call it as
        // soon as state arrives.
        initializePlayer()
        adjustProgressLayout()
        SmoothPagerSnapHelper().attachToViewPager(binding.viewPager)
        binding.viewPager.adapter = feedAdapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // When the parent redirects to this tab and the companion's pendingRefresh is non-empty,
        // the feed jumps to the first page and reloads; the publishing flag is reset whenever the
        // tab matches, whether or not a refresh is pending.
        feedViewModel.onEach(CommunityFeedTabModelState::jumpTabInfo) {
            Timber.tag("checkcheck_relay").d("videoTab receive bundle: $it")
            if (it?.tab is CommunityBlockType.VideoFeed) {
                if (!VideoFeedViewModel.pendingRefresh.isNullOrEmpty()) {
                    scrollToTop()
                    viewModel.refresh()
                }
                feedViewModel.resetPublishing()
            }
        }

        viewModel.registerAsyncErrorToast(VideoFeedViewModelState::actionResult)
        // Pull-to-refresh and the loading view's retry button both end in refresh.
        setupRefreshLoading(
            viewModel,
            VideoFeedViewModelState::refreshAsync,
            binding.loadingView,
            binding.swipeRefresh
        ) {
            viewModel.refresh()
        }
        // The refresh spinner starts below the status bar plus 44dp and ends 24dp further down.
        val top = StatusBarUtils.getStatusBarHeight(requireContext()) + dp(44)
        binding.swipeRefresh.setProgressViewOffset(false, top, top + dp(24))

        // The adapter's drag-ended flag is forwarded as the liked value for that page.
        feedAdapter.setActionListener(object : OnPageDragListener {
            override fun onDragEnded(position: Int, isDragging: Boolean) {
                updateLikeAt(position, isDragging)
            }

            override fun onDragStateChanged(position: Int, isDragging: Boolean) {
                val item = feedAdapter.getItemOrNull(position) ?: return
                // Told when a like or unlike animation has ended.
                viewModel.setLikeAnimating(item.videoFeedItem.videoId, false)
                viewModel.setLikeIconVisible(item.videoFeedItem.videoId, true)
            }
        })

        feedAdapter.setTouchListener(object : OnPageTouchListener {
            // A tap toggles the shared player. prepare is called before play so that a player left
            // idle, for instance after an error, can start again, and the new status is marked as
            // user-caused.
            override fun onTouchDown(position: Int, event: MotionEvent) {
                val item = feedAdapter.getItemOrNull(position) ?: return
                if (player.isPlaying) {
                    player.pause()
                    viewModel.updatePlayStatus(
                        item.videoFeedItem.videoId, VideoPlayStatus.Paused, isByUser = true
                    )
                } else {
                    player.prepare()
                    player.play()
                    viewModel.updatePlayStatus(
                        item.videoFeedItem.videoId, VideoPlayStatus.Playing, isByUser = true
                    )
                }
            }

            // Shows the like icon and starts the heart animation at the touch point;
            // onDragStateChanged later clears the animating flag.
            override fun onTouchUp(position: Int, event: MotionEvent) {
                val item = feedAdapter.getItemOrNull(position) ?: return
                viewModel.setLikeIconVisible(item.videoFeedItem.videoId, true)
                viewModel.setLikeAnimating(item.videoFeedItem.videoId, true)
                binding.likeAnimation.playAt(event.x, event.y)
            }

        })

        // A completed refresh replaces the whole adapter list, while later item changes below are
        // diffed against the current list.
        viewModel.onAsync(VideoFeedViewModelState::refreshAsync, onSuccess = { feedItems ->
            feedAdapter.setList(feedItems.toMutableList())
        })
        viewModel.onEach(VideoFeedViewModelState::items) { feedItems ->
            Timber.d("RefreshDebug submitData${feedItems.map { item -> item.videoPlayStatus }}")
            feedAdapter.setDiffNewData(feedItems.toMutableList()) {}
        }
        // uniqueOnly keeps an unchanged LaunchFailed value from being handled again when the
        // subscription restarts; failures with parameters go to the shared handler, and the rest
        // only show a tip.
        viewModel.onEach(VideoFeedViewModelState::gameStatus, uniqueOnly()) {
            if (it is GameStatus.LaunchFailed) {
                val params = it.params
                if (params != null) {
                    LaunchFailureHandler.handle(
                        this@VideoFeedFragment,
                        params,
                        it.ex
                    )
                } else {
                    showTipResId(R.string.video_feed_launch_failed)
                }
            }
        }

        // All three child clicks are dropped for items without a game, so liking through the
        // animation view also requires a game.
        feedAdapter.addChildClickViewIds(R.id.likeAnimation, R.id.shareButton, R.id.gameInfo)
        feedAdapter.setOnItemChildClickListener { _, view, position ->
            val item = feedAdapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
            val game = item.videoFeedItem.game ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.likeAnimation -> {
                    viewModel.toggleLike(item)
                }

                R.id.gameInfo -> {
                    val state = viewModel.getState()
                    EventTracker.track(
                        AnalyticsEvents.C_EVENT_GAME_FEED_VIDEO_CLICK, mapOf(
                            "postid" to item.videoFeedItem.videoId,
                            "gameid" to game.id,
                            "type" to "pgc",
                            "video_pkg" to game.packageName,
                            "video_gameid" to game.id,
                            "video_id" to item.videoFeedItem.videoId,
                            "reqid" to (item.reqId ?: ""),
                            "show_categoryid" to viewModel.getState().args.resId.getSourceType()
                        )
                    )
                    // Copies the feed's source id and tags it with the request id and this video,
                    // so the game detail page can attribute the visit to the video.
                    val commRefer = ResIdBean(state.args.resId).apply {
                        setEventTag(item.reqId ?: "")
                        setExtraMap(mapOf(
                            "source_video" to "1",
                            "video_id" to item.videoFeedItem.videoId
                        ))
                    }
                    GameDetailRouter.openGameDetail(
                        this@VideoFeedFragment,
                        game.id, commRefer,
                        game.packageName
                    )
                }
            }
        }

        // Deferred with post so the pager's current item has settled before the video is chosen.
        feedAdapter.setOnAttachedListener { position ->
            Timber.d("OnItemAttached pos:${position}")
            binding.viewPager.post {
                refreshPlaybackPosition()
            }
        }

        feedAdapter.setOnAvatarClickListener { position ->
            openAuthorAt(position)
        }

        feedAdapter.setOnFollowClickListener { position ->
            followAuthorAt(position)
        }

        feedAdapter.setOnShareClickListener { position ->
            shareVideoAt(position)
        }

        feedAdapter.setOnCommentClickListener { position ->
            openCommentsAt(position)
        }
        // Seeking: dragging pauses the player and seeds the bar from it, and releasing seeks to
        // the chosen position and resumes. While the bar reports dragging, collectPlayPosition
        // leaves it alone.
        binding.floatingProgress.setDragListener(object : FloatingProgressLayout.DragListener {
            override fun onDragStateChanged(position: Long, duration: Long) {

            }

            override fun onDragEnded() {
                viewModel.setDragging(false)
                player.seekTo(binding.floatingProgress.progress)
                player.play()
            }

            override fun onDragStarted() {
                viewLifecycleOwner.lifecycleScope.launch {
                    player.pause()
                }
                viewModel.setDragging(true)
                val progressLayout = binding.floatingProgress
                progressLayout.max = player.duration
                progressLayout.progress = player.currentPosition
            }
        })
        // The load-more footer calls loadMoreVideos, which uses the last API result to decide
        // whether to request another page.
        binding.loadmoreLayout.setOnLoadMoreListener {
            loadMoreVideos()
        }
        // Every finished request hides the footer. Only failures whose trigger source is 2, the
        // value loadMoreVideos passes to loadMore, show an error toast, so other failed fetches
        // stay silent.
        viewModel.onAsync(
            VideoFeedViewModelState::videoFeedApiResult,
            onFailure = { e, trackable ->
                binding.loadmoreLayout.setLoadMoreShowing(false)
                if (trackable != null && trackable.triggerSource == 2) {
                    val errorMsg = ApiException.errorMessage(requireContext(), e)
                    showToastText(errorMsg)
                }
            },
            onSuccess = {
                binding.loadmoreLayout.setLoadMoreShowing(false)
            }
        )

        // Start playing whenever the active item switches to another video
        viewModel.stateFlow
            .map { it.activeItem }
            .filterNotNull()
            .distinctUntilChangedBy { it.videoFeedItem.videoId }
            .collectIn(viewLifecycleOwner.lifecycleScope) { item ->
                player.setMediaItem(
                    MediaItem.Builder().setUri(item.videoFeedItem.videoUrl).setTag(item).build()
                )
                // The media item carries the wrapped feed item as its tag, which getItemOf reads
                // back in every player callback; because of distinctUntilChangedBy, state updates
                // for the same video id do not reload it.
                player.prepare()
                player.play()
            }

        // Whenever the view model reports how far down the screen the video may reach, the player
        // view is scaled and moved to fit that space.
        viewModel.onEach(VideoFeedViewModelState::maxBottomOnScreen) { maxBottomOnScreen ->
            positionVideoAtTop(maxBottomOnScreen)
        }
        // Reselecting the tab scrolls to the first page only while this fragment is resumed;
        // otherwise the signal is dropped.
        mainViewModel.tabReSelectedFlow
            .filter { isResumed }
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                scrollToTop()
            }
        // Each time the view comes back to resumed, the current page's video is checked once; the
        // block returns at once, so nothing stays running.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                refreshPlaybackPosition()
            }
        }

        // Must run after initializePlayer, since the loop reads the player.
        collectPlayPosition()
    }

    /**
     * Polls about 30 times a second, every 33 ms, while the view is resumed; launchWhenResumed
     * suspends the loop in other states, and it ends with the view's lifecycle scope.
     */
    private fun collectPlayPosition() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            while (true) {
                // awaitState waits for queued state changes, so watchInfo reflects the latest
                // update.
                val state = viewModel.awaitState()
                state.watchInfo?.let { watchInfo ->
                    val active = player.currentMediaItem?.let { getItemOf(it) }
                    // Progress is reported only when the loaded media item is the video the view
                    // model is watching, so a stale item during a switch is not reported under the
                    // new id.
                    if (active != null && active.videoFeedItem.videoId == watchInfo.wrapped.videoFeedItem.videoId) {
                        val position = player.currentPosition
                        val duration = player.duration
                        viewModel.reportProgress(position, duration)

                        val progressBar = binding.floatingProgress
                        // While the user drags the bar, its values come from the drag rather than
                        // from the player.
                        if (!progressBar.isDragging()) {
                            progressBar.max = duration
                            progressBar.progress = position
                        }
                    }
                }
                delay(33)
            }
        }
    }

    /**
     * Creates the single player for this view with the application context, so the player holds no
     * reference to the fragment's context. The load control buffers at least and at most 5 s,
     * starts playback after 2.5 s, and after a rebuffer waits for 5 s. Media sources come from the
     * injected interactor's loaderFactory.
     */
    private fun initializePlayer() {
        player = ExoPlayer.Builder(requireContext().applicationContext)
            .setLoadControl(
                DefaultLoadControl.Builder().setBufferDurationsMs(5000, 5000, 2500, 5000).build()
            )
            .setMediaSourceFactory(videoCacheInteractor.loaderFactory)
            .build()
        playerHolder = PlayerHolder(player) { wrapped ->
            onFirstFrameRendered(wrapped)
        }
        // Playback begins only when the activeItem collector calls play; repeat-one loops the
        // current video until the page changes.
        player.playWhenReady = false
        player.repeatMode = Player.REPEAT_MODE_ONE
        binding.playerView.player = player
        player.addListener(playerListener)
    }

    /**
     * Only decides which video should play. If the player already holds the current page's video
     * it returns; otherwise it tells the view model, and the activeItem collector switches the
     * player later. It does nothing when the view is not ready or the page has no item.
     */
    fun refreshPlaybackPosition() {
        if (!isViewReady()) {
            return
        }
        val position = binding.viewPager.currentItem
        val nextActive = feedAdapter.getItemOrNull(position) ?: return
        val active = player.currentMediaItem?.let { getItemOf(it) }
        if (active != null && active.videoFeedItem.videoId == nextActive.videoFeedItem.videoId) {
            Timber.d("Playing item is not changed videoId:${nextActive.videoFeedItem.videoId} ${nextActive.videoFeedItem.videoUrl}")
            return
        }
        viewModel.setCurrentVideo(nextActive.videoFeedItem.videoId)
        Timber.d("Prepare to play videoId:${nextActive.videoFeedItem.videoId} videoUrl:${nextActive.videoFeedItem.videoUrl} cover:${nextActive.videoFeedItem.videoCover}")
    }

    private fun adjustProgressLayout() {
        // Style 1 lifts the progress bar 16dp off the bottom.
        if (viewModel.getState().args.style == 1) {
            binding.floatingProgress.setMargin(bottom = dp(16))
        }
    }

    /**
     * playWhenReady is cleared and playback stopped before release, and the listener is removed
     * last. After this the player must not be used until initializePlayer runs again.
     */
    fun releasePlayer() {
        // 首先暂停并停止播放
        player.run {
            playWhenReady = false
            stop()
            release()
            removeListener(playerListener)
        }
    }

    /**
     * Wires one async property to both refresh widgets. Pull-to-refresh and retry call the same
     * callback, and each async outcome moves the loading view between loading, error, empty and
     * hidden.
     */
    fun setupRefreshLoading(
        viewModel: VideoFeedViewModel,
        asyncProp: KProperty1<VideoFeedViewModelState, Async<List<WrappedVideoFeedItem>>>,
        loadingView: LoadingView,
        refreshLayout: VideoFeedSwipeRefreshLayout,
        emptyTipRes: Int = R.string.no_data,
        onRefresh: () -> Unit
    ) {
        refreshLayout.setOnRefreshListener { onRefresh() }
        loadingView.setRetry { onRefresh() }
        viewModel.onAsync(
            asyncProp,
            onFailure = { _, _ ->
                refreshLayout.isRefreshing = false
                loadingView.showError()
            },
            onLoading = {
                if (!refreshLayout.isRefreshing) {
                    // The full loading view appears only when the pull spinner is not already
                    // showing, so a pull refresh shows a single indicator.
                    loadingView.showLoading()
                }
            },
            onSuccess = { list ->
                refreshLayout.isRefreshing = false
                if (list.isEmpty()) {
                    // An empty successful list shows the empty tip, R.string.no_data unless the
                    // caller passes another.
                    loadingView.showEmpty(emptyTipRes)
                } else {
                    loadingView.hide()
                }
            }
        )
    }

    /**
     * Shrinks and lifts the player view so the current video fits between the container top and
     * maxBottomOnScreen. When that bound is 0 or less, reaches the container bottom, or the
     * container has no height, the view is reset to full size instead.
     */
    fun positionVideoAtTop(maxBottomOnScreen: Int) {
        Timber.d("positionVideoAtTop maxBottomOnScreen:$maxBottomOnScreen active:${player.currentMediaItem?.let { getItemOf(it) }}")
        val location = intArrayOf(0, 0)
        binding.container.getLocationOnScreen(location)
        val containerTop = location[1]
        val containerBottom = binding.container.height + containerTop
        var scaleFactor = 1.0f
        // Example: container at top 0 and 1080x2000, player 1080x2000, video 720x1280,
        // maxBottomOnScreen 1200. The intrinsic scales are 1.5 and 1.5625, so 1.5 is used;
        // fitScale is min(1080/1080, 1200/1920) = 0.625, and translationY is -(2000-1200)/2 =
        // -400.
        if (maxBottomOnScreen > 0 && maxBottomOnScreen < containerBottom && binding.container.height > 0) {
            val item = player.currentMediaItem?.let { getItemOf(it) } ?: return
            val containerWidth = binding.container.width
            val viewportHeight = maxBottomOnScreen - containerTop
            val playerWidth = binding.playerView.width
            val playerHeight = binding.playerView.height
            val videoWidth = item.videoFeedItem.videoWidth.toFloat()
            val videoHeight = item.videoFeedItem.videoHeight.toFloat()
            // An Int divided by a Float, so this is float division; a zero video size gives an
            // infinite or NaN fit, which the check below turns back into 1.
            val intrinsicWidthScaleFactor = playerWidth / videoWidth
            val intrinsicHeightScaleFactor = playerHeight / videoHeight
            val intrinsicScale = min(intrinsicWidthScaleFactor, intrinsicHeightScaleFactor)
            val fitScale = min(
                containerWidth / (videoWidth * intrinsicScale),
                viewportHeight / (videoHeight * intrinsicScale)
            )
            if (!fitScale.isNaN() && !fitScale.isInfinite()) {
                scaleFactor = fitScale
            }
            binding.playerView.scaleY = scaleFactor
            binding.playerView.scaleX = scaleFactor
            // Moving the view up by half the difference between its height and the viewport
            // centres it on the visible band, and the default centre pivot keeps the scaled
            // picture around that centre.
            val translationY = -((playerHeight - viewportHeight) / 2.0f)
            binding.playerView.translationY = translationY
            Timber.d(
                "positionVideoAtTop \n            | viewportHeight:$viewportHeight\n            | translationY:$translationY sf:$scaleFactor \n            | intrinsicWidthScaleFactor:$intrinsicWidthScaleFactor \n            | intrinsicHeightScaleFactor:$intrinsicHeightScaleFactor"
            )
            // Returns early so the reset below runs only when no fitting applies.
            return
        }
        // Full size and unshifted for any case the fitting above does not handle.
        binding.playerView.translationY = 0f
        binding.playerView.scaleX = 1.0f
        binding.playerView.scaleY = 1.0f
    }

    /**
     * Reads back the wrapped item stored as the media item's tag; a missing media item or
     * configuration gives null.
     */
    private fun getItemOf(mediaItem: MediaItem?): WrappedVideoFeedItem? {
        if (mediaItem == null) {
            return null
        }
        return mediaItem.localConfiguration?.tag as WrappedVideoFeedItem?
    }

    /**
     * Called by PlayerHolder once for each newly rendered wrapped item.
     */
    internal fun onFirstFrameRendered(item: WrappedVideoFeedItem) {
        Timber.d("onVideoFirstFrameRendered vid:${item.videoFeedItem.videoId} url:${item.videoFeedItem.videoUrl} cover:${item.videoFeedItem.videoCover} isDataReady:${item.isDataReady}")
        viewModel.setFirstFrameRendered(item.videoFeedItem.videoId, true)
    }

    /**
     * A success with data requests page 2-triggered loading. A success with null or empty data is
     * treated as the end of the feed: a tip is shown and the footer hidden. Fail or Uninitialized
     * retries. While the result is Loading, nothing happens, so repeated footer triggers do not
     * stack requests.
     */
    private fun loadMoreVideos() {
        withState(viewModel) { state ->
            val result = state.videoFeedApiResult
            if (result is Success) {
                val data = result().data
                if (!data.isNullOrEmpty()) {
                    viewModel.loadMore(2)
                } else {
                    showTipResId(R.string.no_more_data)
                    binding.loadmoreLayout.setLoadMoreShowing(false)
                }
            } else if (result is Fail || result is Uninitialized) {
                viewModel.loadMore(2)
            }
        }
    }

    private fun updateLikeAt(position: Int, liked: Boolean) {
        val item = feedAdapter.getItemOrNull(position) ?: return
        viewModel.setLiked(item.videoFeedItem.videoId, liked)
    }

    /**
     * Only follows: when the author is already followed, follow is false and the method returns,
     * so this button never unfollows.
     */
    private fun followAuthorAt(position: Int) {
        val item = feedAdapter.getItemOrNull(position) ?: return
        val follow = !item.videoFeedItem.author.isFollow
        if (!follow) {
            return
        }
        viewModel.setFollowing(item.videoFeedItem.videoId, item.videoFeedItem.author.uuid, follow)
    }

    /**
     * Opens the shared share sheet for this video with its request id and the view model's share
     * source.
     */
    private fun shareVideoAt(position: Int) {
        val item = feedAdapter.getItemOrNull(position) ?: return
        GlobalShareDialog.show(
            childFragmentManager,
            ShareRawData.video(item.videoFeedItem, item.reqId),
            viewModel.shareSource
        )
    }

    private fun openAuthorAt(position: Int) {
        val item = feedAdapter.getItemOrNull(position) ?: return
        EventTracker.track(
            AnalyticsEvents.EVENT_ON_CLICK_VIDEO_AUTHOR_AVATAR,
            mapOf("postid" to item.videoFeedItem.videoId)
        )
        ProfileRouter.openProfile(this, item.videoFeedItem.author.uuid, "video_feed")
    }

    /**
     * Logs the click and opens the comment sheet with the request id ("" when missing), the video
     * id, the current comment count and the feed's source id.
     */
    private fun openCommentsAt(position: Int) {
        val item = feedAdapter.getItemOrNull(position) ?: return
        EventTracker.track(
            AnalyticsEvents.EVENT_CLICK_VIDEO_COMMENT,
            mapOf("postid" to item.videoFeedItem.videoId)
        )
        withState(viewModel) { state ->
            VideoFeedCommentSheet.show(
                childFragmentManager,
                item.reqId ?: "",
                item.videoFeedItem.videoId,
                item.videoFeedItem.videoCommentCount,
                state.args.resId
            )
        }
    }

    /**
     * Translates player events into view-model state for the item the player currently holds;
     * events without a tagged item are ignored.
     */
    private val playerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val currentItem = getItemOf(player.currentMediaItem) ?: return
            Timber.d("onPlaybackStateChanged state:${playbackState} vid:${currentItem.videoFeedItem.videoId} url${currentItem.videoFeedItem.videoUrl}")
            // Buffering marks the video as not playing and ready marks it as playing; idle and
            // ended are not mapped.
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    viewModel.setPlaying(currentItem.videoFeedItem.videoId, false)
                    viewModel.onBuffering(videoId = currentItem.videoFeedItem.videoId)
                }

                Player.STATE_READY -> {
                    Timber.d("onVideoReady vid:${currentItem.videoFeedItem.videoId} url:${currentItem.videoFeedItem.videoUrl} cover:${currentItem.videoFeedItem.videoCover}")
                    viewModel.setPlaying(currentItem.videoFeedItem.videoId, true)
                    viewModel.onVideoReady(videoId = currentItem.videoFeedItem.videoId)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Timber.e(error, "onPlayerError")
            // Only errors caused by an IOException get the network toast. Every error is tracked
            // with reason 3 and its code name, and the video is then marked paused, not by the
            // user.
            if (error.cause is IOException) {
                showToastText(getString(R.string.video_feed_network_error))
            }
            EventTracker.track(
                AnalyticsEvents.COMMUNITY_VIDEO_SHOW_FAILED_REASON,
                mapOf(
                    "reason" to 3,
                    "message" to error.errorCodeName
                )
            )
            val item = getItemOf(player.currentMediaItem) ?: return
            viewModel.updatePlayStatus(item.videoFeedItem.videoId, VideoPlayStatus.Paused, isByUser = false)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            Timber.d("onPlaybackStateChanged $playWhenReady reason:${reason}")
            val item = getItemOf(player.currentMediaItem) ?: return

            // Only a switch to playWhenReady true is reported here; pauses are reported where they
            // happen, such as in the tap handler.
            if (playWhenReady) {
                viewModel.updatePlayStatus(item.videoFeedItem.videoId, VideoPlayStatus.Playing, isByUser = false)
            }
        }
    }

    private fun scrollToTop() {
        // Smooth-scrolls to page 0; the idle callback then picks that page's video.
        binding.viewPager.setCurrentItem(0, true)
    }

    /**
     * Reports the first rendered frame once per wrapped item, through its own listener on the same
     * player.
     */
    inner class PlayerHolder(
        val player: Player,
        private val onFirstFrameRendered: (WrappedVideoFeedItem) -> Unit
    ) {
        var currentItem: WrappedVideoFeedItem? = null

        private val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                val item = getItemOf(player.currentMediaItem) ?: return
                // Compared by identity: a repeated callback for the same wrapped instance is
                // dropped, while a new instance with the same video id is reported again.
                if (item === currentItem) {
                    return
                }
                currentItem = item
                onFirstFrameRendered.invoke(item)
            }
        }

        init {
            player.addListener(listener)
        }
    }
}
