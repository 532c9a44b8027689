/*
 * Shows a scrollable list of community posts through an Epoxy controller built from the view
 * model's feed list and load-more state, and routes each item callback to navigation, analytics,
 * sharing or video playback. onViewCreated attaches a visibility tracker, layout manager and
 * scroll listener and hooks the refresh, load-more and video-check async results; each onResume
 * then listens for post action results and either reloads the feed or re-checks visibility,
 * depending on the refresh state. Subclasses supply the view model, feed identifiers, loading
 * setup and the load, refresh and hidden hooks. A per-post visibility map decides when a show
 * event fires. Video under the "community_tab_feed" key is cleared on pause, reload and view
 * destruction, and is retried when scrolling stops or a video check succeeds.
 */
package app.community.feed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.core.BaseBindingFragment as BaseViewBindingFragment
import editor.args.FullScreenEditorActivityArgs as EditorLaunchParams
import app.lifecycle2.clearBackStackEntry
import app.lifecycle2.dp
import app.lifecycle2.setMultipleResultListeners as setResultListener
import app.lifecycle2.setVisibleOrGone
import app.jump.PostJumpHelper
import app.logging.Logger2 as AppLog
import app.model.text.addLoadRetry
import app.model.text.simpleControllerWithTwoProps
import app.mw.TSLaunchWrapper
import app.launch2.TSLaunch as TSLauncher
import briverix.FragmentMonitorHooks
import launch.LaunchParams
import app.navigation.EditorNavigator
import app.navigation.ShareNavigator
import app.navigation.UgcDesignNavActions
import app.navigation.VideoFeedNavActions
import app.route.FeedRouteStore
import app.route.UserKey
import app.statusbar.state.Retainable
import app.util2.GsonUtil
import app.util2.DensityUtil as ScreenUtil
import feedvideo.FeedVideoManager as VideoFeedManager
import post.feed.base.BaseCommunityFeedViewModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.MomentLocalTSStartUp
import com.talrotix.gpark.data.model.post.PostMomentCard
import com.talrotix.gpark.data.model.post.PostShareDetail
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.share.ShareContent
import com.talrotix.gpark.databinding.FragmentCommunityFeedBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.editor.RoleGameTryOn
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.TitleBarLayout
import com.talrotix.gpark.ui.view.scroll.ScrollLinearLayoutManager
import com.talrotix.gpark.ui.view.video.VideoPageListView
import org.koin.android.ext.android.inject
import java.util.HashMap
import androidx.core.os.bundleOf

/**
 * Base fragment for community post feeds.
 */
abstract class CommunityFeedBaseFragment :
    BaseViewBindingFragment<FragmentCommunityFeedBinding>(R.layout.fragment_community_feed),
    CommunityFeedListener,
    Retainable {

    /**
     * Built only on first read of presenter, which happens only when a moment card is clicked.
     */
    private val presenterLazy = lazy { createPresenter() }
    /**
     * Created in onViewCreated and detached in onDestroyView, so a new tracker exists for each
     * view.
     */
    private lateinit var feedController: EpoxyVisibilityTracker
    /**
     * Keyed by post id. It is emptied on pause and on reload, so a post that is still on screen
     * after resume fires its show event again.
     */
    private val postStates = HashMap<String, CommunityFeedVisibleInfo>()
    /**
     * Assigned in onViewCreated, so subclasses must not read it before the view exists.
     */
    lateinit var layoutManager: ScrollLinearLayoutManager
    open val needIntercept = false
    abstract val feedListState: BaseCommunityFeedViewModel<ICommunityFeedModelState>
    abstract val feedTag: String?
    abstract val feedId: String
    abstract val showComments: Boolean
    abstract val showAvatar: Boolean
    open val shouldTrackPage: Boolean = false
    private val presenter get() = presenterLazy.value

    open fun getEmptyTip(): String = getString(R.string.no_community_data)
    /**
     * Keyed by uid. It holds the time of the last onFollowUser call with isFollow true, and a
     * later call overwrites it.
     */
    var likeTimestamps = hashMapOf<String, Long>()

    abstract fun setupLoading(loadingView: LoadingView)
    abstract fun loadNextPage()
    abstract fun refreshFeed()
    abstract fun onPageHidden()

    open fun setupTitleBar(titleBar: TitleBarLayout) {
        titleBar.isVisible = false
    }

    override fun onDestroyView() {
        if (shouldTrackPage) {
            VideoFeedManager.clearPlayingItem("community_tab_feed")
        }
        // Drops the back-stack entry for the same key that observeActionResults listens on.
        clearBackStackEntry("key_action_post")
        feedController.detach(recyclerView)
        super.onDestroyView()
    }

    open fun isRefreshEnabled(): Boolean = false

    private var resumeTime = 0L

    /** Told on pause how long the page was shown since its resume, in ms. */
    open fun onPlayTime(time: Long) = Unit

    override fun onPause() {
        // Example: resumed at 10000 ms and paused at 13500 ms gives onPlayTime(3500).
        onPlayTime(System.currentTimeMillis() - resumeTime)
        clearPostStates()
        VideoFeedManager.clearPlayingItem("community_tab_feed")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // Registered again on each resume, bound to viewLifecycleOwner.
        observeActionResults()
        // Runs after resumeTime is set. It either reloads the feed or only re-checks visibility,
        // following onFeedState.
        withState(feedListState) { onFeedState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setNeedIntercept(needIntercept)

        setupLoading(binding.loadingView)

        feedController = EpoxyVisibilityTracker().apply { attach(recyclerView) }

        // TitleBar
        setupTitleBar(binding.titleBar)

        binding.divider.setVisibleOrGone(isRefreshEnabled())
        binding.statusBarPlaceholder.setVisibleOrGone(isTipVisible())

        layoutManager = ScrollLinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.setDelayMsWhenRemovingAdapterOnDetach(1)

        // Load-more failures are shown as a toast. Refresh failures are handled by
        // setupRefreshLoading below.
        feedListState.registerAsyncErrorToast(ICommunityFeedModelState::loadMore)

        // notifyCheckVideo is triggered from resetFeed, so playback is retried after each
        // visibility reset.
        feedListState.onAsync(
            ICommunityFeedModelState::notifyCheckVideo,
            onSuccess = {
                VideoFeedManager.tryPlay("community_tab_feed")
            },
        )
        feedListState.setupRefreshLoading(
            ICommunityFeedModelState::refresh,
            binding.loadingView,
            binding.refreshLayout,
            emptyTextSupplier = ::getEmptyTip,
        ) {
            // Same order as in onFeedState: local visibility and playback state are cleared and
            // onPageHidden runs before the subclass reloads data.
            reloadFeed()
            refreshFeed()
        }

        // These callbacks only log and report to the monitor hooks; list updates come through the
        // controller.
        feedListState.onAsync(
            ICommunityFeedModelState::loadMore,
            onFailure = { _, _ ->
                AppLog.tag("base_community").log("apiError")
                FragmentMonitorHooks.apiError(this@CommunityFeedBaseFragment)
            },
            onSuccess = {
                AppLog.tag("base_community").log("apiEnd")
                FragmentMonitorHooks.apiEnd(this@CommunityFeedBaseFragment)
            },
        )
    }

    open fun isTipVisible() = false

    override fun onImagesPreview(images: List<String>, index: Int) {
        ImgPreDialogFragment.show(
            requireActivity(), images.toTypedArray(),
            "community_feed",
            index,
            true,
        )
    }

    override fun onFeedItemClick(feed: CommunityFeedInfo) {
        // Only the first game card is used; a null or empty list does nothing.
        feed.gameCardList?.firstOrNull()?.let {
            PostJumpHelper.jumpToGameCard(this, it, 2008)
        }
    }

    override fun onMomentCardClick(info: PostMomentCard) {
        presenter.withViewModel {
            openPostGame(info, this@CommunityFeedBaseFragment, this)
        }
    }

    /**
     * Passes the inverse of like, so a true value asks the view model to set the post to not
     * liked.
     */
    override fun onTagsLoaded(like: Boolean, postId: String, tags: List<PostTag>) {
        feedListState.changePostLike(!like, postId, feedId, tags)
    }

    override fun onFeedShare(feed: CommunityFeedInfo) {
        feed.userStatus?.let {
            PostJumpHelper.jumpToUserStatus(this, it, feed.uid, feed.nickname, 2010)
        }
    }

    override fun onReportFeed(postId: String, uid: String) {
        // The uid is passed as the feedId parameter of openPostDetail, which uses it as the
        // route's user key.
        openPostDetail(postId, uid)
    }

    override fun shouldRetain(): Boolean = true

    private fun onPostActionResult(key: String, bundle: Bundle) {
        // Results without a post id are ignored. Missing numeric or boolean keys read as 0 or
        // false.
        val postId = bundle.getString("key_post_id") ?: return
        val isDelete = bundle.getBoolean("key_is_delete")
        val opinion = bundle.getInt("key_opinion")
        val likeCount = bundle.getLong("key_like_count")
        val commentCount = bundle.getLong("key_comment_count")
        val shareCount = bundle.getLong("key_share_count")
        feedListState.updatePostCounts(postId, isDelete, opinion, likeCount, commentCount, shareCount)
    }

    override fun onFeedComment(feed: CommunityFeedInfo) {
        feed.ugcDesign?.let { design ->
            UgcDesignNavActions.toDesignDetail(
                this,
                design.itemId,
                10007,
            )
        }
    }

    /**
     * isVisible selects the head or the foot flag, and visible is its new value.
     */
    override fun onFeedFollowChanged(feed: CommunityFeedInfo, isVisible: Boolean, visible: Boolean) {
        val isNewPost = !postStates.containsKey(feed.postId)
        val visiblePost = postStates[feed.postId] ?: CommunityFeedVisibleInfo()
        val wasVisible = visiblePost.isVisible
        if (isVisible) {
            visiblePost.headVisible = visible
        } else {
            visiblePost.footVisible = visible
        }
        val currentVisible = visiblePost.isVisible
        // Fires only on a change from not visible to visible, as derived by
        // CommunityFeedVisibleInfo.isVisible, so repeated reports while the post is already
        // visible add no event.
        if (!wasVisible && currentVisible) {
            EventTracker.dispatch(AnalyticsEvents.COMMUNITY_POST_SHOW) {
                feedTag?.let { put("tag", it) }
                put("postid", feed.postId)
                // "2" marks a top post, "1" any other post.
                put("type", if (feed.top) "2" else "1")
                feed.tagList?.let { tagList ->
                    put("tag_list", tagList.map { it.tagId })
                }
            }
            feed.outfit?.let {
                EventTracker.trackPairs(
                    AnalyticsEvents.EVENT_COMMUNITY_TRYON_SHOW,
                    "resid" to feed.postId,
                    "shareid" to it.roleId,
                    "tag" to (feed.tagList?.map { tag -> tag.tagId }?.joinToString(",") ?: ""),
                    "source" to "0",
                )
            }
        }
        // Existing entries were changed in place above, so only a new object needs storing.
        if (isNewPost) {
            postStates[feed.postId] = visiblePost
        }
    }

    override fun onFeedDelete(feed: CommunityFeedInfo) {
        // Only posts with an outfit act here: the visit is recorded, then the editor opens with
        // try-on allowed for that outfit's role.
        feed.outfit?.let {
            feedListState.visitOutfitCard(feed, it)
            EditorNavigator.openEditor(
                requireContext(),
                EditorLaunchParams(
                    2012,
                    tryOn = RoleGameTryOn.create(from = "community_post", roleId = it.roleId, allowTryOn = true),
                ),
            )
        }
    }

    override fun getPageName(): String =
         "community_feed"

    override fun onFeedExpose(feed: CommunityFeedInfo) {
        // Post id, content text and the first media resource, if any, are serialized to JSON as
        // the share payload.
        val detail = PostShareDetail(feed.postId, feed.content.toString(), feed.mediaList?.firstOrNull()?.resourceValue)
        val external = GsonUtil.toJson(detail)
        ShareNavigator.showCommunityShare(
            this,
            ShareContent("post", external),
            "communityFeed_${feedTag}_${feedId}",
        ) { shared, shareType ->
            onShareResult(feed, shared, shareType)
        }
    }

    override fun onVideoPlay(postId: String, videoUrl: String, position: Int, carouselLayout: VideoPageListView?, mediaIndex: Float) {
        // With no carousel layout the method returns before updating the video manager.
        VideoFeedManager.updateFeedInfo(
            "community_tab_feed",
            postId,
            videoUrl,
            position,
            mediaIndex,
            carouselLayout ?: return,
        )
    }

    /**
     * shareType is not read; only a successful share raises the count.
     */
    private fun onShareResult(feed: CommunityFeedInfo, result: Boolean, shareType: String?) {
        if (result) {
            feedListState.addShareCount(feed.postId)
        }
    }

    override fun onFollowUser(uid: String, isFollow: Boolean) {
        // isFollow true starts a timer for the uid; false reports the elapsed time since that
        // start, using the uid as the postid value.
        if (isFollow) {
            likeTimestamps[uid] = System.currentTimeMillis()
        } else {
            likeTimestamps[uid]?.let {
                val duration = System.currentTimeMillis() - it
                // Guards against a zero or negative span, for example after a clock change.
                if (duration > 0) {
                    EventTracker.dispatch(AnalyticsEvents.FEED_POST_VIDEO_PLAY_TIME) {
                        put("playtime", duration)
                        put("postid", uid)
                    }
                }
            }
        }
    }

    override fun createController(): EpoxyController {
        return buildController()
    }

    override val recyclerView: EpoxyRecyclerView get() {
        return binding.recyclerView
    }

    private fun clearPostStates() {
        postStates.clear()
    }

    /**
     * Clearing the tracker's stored states makes it report every visible item again on the
     * requested check, and notifyCheckVideo then leads to tryPlay on success.
     */
    private fun resetFeed() {
        feedController.clearVisibilityStates()
        feedController.requestVisibilityCheck()
        feedListState.notifyCheckVideo()
    }

    /**
     * A page not loaded yet or a failed refresh is (re)loaded. Any other state only re-checks
     * visibility and video.
     */
    private fun onFeedState(state: ICommunityFeedModelState) {
        // A page that was never loaded, or whose last refresh failed, is fully reloaded; any other
        // state keeps its data.
        if (state.refresh is Uninitialized || state.refresh is Fail) {
            reloadFeed()
            refreshFeed()
        } else {
            resetFeed()
        }
    }

    /**
     * Clears only local tracking and playback; data is reloaded by callers through refreshFeed.
     */
    protected fun reloadFeed() {
        clearPostStates()
        VideoFeedManager.clearPlayingItem("community_tab_feed")
        onPageHidden()
    }

    open fun buildController(): EpoxyController = simpleControllerWithTwoProps(
        feedListState,
        ICommunityFeedModelState::feedList,
        ICommunityFeedModelState::loadMore,
    ) { list, loadState ->
        val itemWidth = ScreenUtil.getScreenWidth(requireContext()) - 32.dp
        list.forEachIndexed { index, data ->
            addCommunityFeedItems(
                itemWidth,
                data,
                index,
                showComments,
                showAvatar,
                14.dp,
                this@CommunityFeedBaseFragment,
            )
        }
        // The retry footer is added only when the list has items; an empty list shows the empty
        // text from setupRefreshLoading instead.
        if (list.isNotEmpty()) {
            addLoadRetry(
                state = loadState,
                onRetry = { loadNextPage() },
            )
        }
    }

    /**
     * feedId holds whatever id the caller gives; onReportFeed passes a uid. Resetting the loaded
     * flag makes the route start fresh for that user key.
     */
    private fun openPostDetail(postId: String, feedId: String) {
        // Resolved through Koin when it is first used in this call.
        val routeStore: FeedRouteStore by inject()
        routeStore.setUserKey(UserKey.of(feedId))
        routeStore.setLoaded(false)
        VideoFeedNavActions.navigateToRoute(
            this,
            "feed",
            bundleOf("postId" to postId),
        )
    }

    private fun createPresenter() = TSLaunchWrapper(this)

    private fun openPostGame(card: PostMomentCard, fragment: CommunityFeedBaseFragment, presenter: TSLauncher) {
        val gameId = card.gameId.orEmpty()
        val tabName = card.templateName.orEmpty()
        // The second argument is passed as an empty string.
        val gameDetailInfo = presenter.buildGameDetailInfo(gameId, "", tabName)
        val resIdBean = ResIdBean.create()
            .setSourceType(7003)
            .setTagName(card.gameId)
            .setPageName(card.templateId.toString())
            .setExtraInfo(card.extendParams.orEmpty())
            .setExtraMap(MomentLocalTSStartUp("2", card.templateId.toString()).toMap())
        val launchParams = LaunchParams(gameDetailInfo, resIdBean).also {
            // Example: gameId "g1" and templateId 5 give "g1_5".
            it.tsStartUp = "${card.gameId}_${card.templateId}"
        }
        presenter.launchGame(fragment.requireContext(), launchParams)
    }

    private fun observeActionResults() {
        setResultListener(
            viewLifecycleOwner,
            "key_action_post" to { key: String, bundle: Bundle ->
                onPostActionResult(key, bundle)
            },
        )
    }

    /**
     * Scroll events drive playback only once scrolling comes to rest.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Requiring isResumed keeps a scroll that settles after pause from starting playback
            // again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isResumed) {
                VideoFeedManager.tryPlay("community_tab_feed")
            }
        }
    }

    companion object
}
