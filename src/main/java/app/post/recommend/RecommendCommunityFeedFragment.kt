/*
 * Shows the recommended community feed as a list built from the view model's feed items, load-more
 * flag and hot topics, and asks the view model for further pages with the layout order and block
 * arguments. A parent tab view model supplies publishing progress, which adds, updates or removes
 * a placeholder item, and scroll requests, which trigger the jump back to the top. Clicks on posts
 * and tags open detail screens, and page shows, play time, post clicks and tag exposures are sent
 * to analytics.
 */
package app.post.recommend

import mgs.interactor.AccountStore
import analytics.Analytics
import app.analytics3.AnalyticsEvents
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import appres.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import com.talrotix.gpark.ui.post.feed.tag.RecommendCommunityFeedModelState
import com.talrotix.gpark.ui.post.feed.tag.RecommendCommunityFeedViewModel
import com.talrotix.gpark.ui.post.feed.tag.TagCommunityFeedFragmentArgs
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabModelState
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabViewModel
import com.talrotix.gpark.ui.view.LoadingView
import app.util2.DensityUtil as ScreenUtil
import app.model.text.loadMoreFooter as addLoadMore
import app.model.text.simpleControllerWithThreeProps
import app.lifecycle2.dp
import app.lifecycle2.toastText
import app.community.feed.CommunityFeedBaseFragment
import app.community.feed.CommunityTopicListener
import app.community.feed.addCommunityFeedItems
import app.community.feed.addTopicBlock
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import app.navigation.PostNavigator
import app.navigation.UserFansNavigator
import org.koin.core.context.GlobalContext
import feedvideo.FeedVideoManager
import post.feed.base.BaseCommunityFeedViewModel

/**
 * 社区推荐 feed
 */
class RecommendCommunityFeedFragment : CommunityFeedBaseFragment(), CommunityTopicListener {

    /**
     * Scoped to this fragment; its scrollToTop flag is observed below and it serves the feed
     * pages.
     */
    private val viewModel: RecommendCommunityFeedViewModel by fragmentViewModel()
    private val args: TagCommunityFeedFragmentArgs by args()
    /**
     * Shared with the parent fragment, so the publishing and scroll events observed below come
     * from the tab that hosts this feed.
     */
    private val parentViewModel: CommunityFeedTabViewModel by parentFragmentViewModel()

    // 回到顶部时先跳到的位置
    private val spanCount: Int = 2
    /**
     * Lazy, so the toggle is read on first use only and the value stays fixed for this fragment's
     * lifetime.
     */
    private val layoutOrder by lazy {
        if (PandoraToggle.communityNewOrder) 6 else 1
    }

    override val feedId: String = "1"

    override val showComments: Boolean = true

    override val showAvatar: Boolean = true

    var dataLoaded = false

    /**
     * Page tracking follows dataLoaded, so it stays off until that flag is set true.
     */
    override val shouldTrackPage: Boolean get() = dataLoaded

    override fun onResume() {
        super.onResume()
        Analytics.track(AnalyticsEvents.COMMUNITY_FEED_SHOW) {
            put("tag", args.blockName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a successful true value acts; clearing it right after the jump stops the same flag
        // from scrolling the list again on a later emission.
        viewModel.onAsync(RecommendCommunityFeedModelState::scrollToTop) {
            if (it) {
                recyclerView.scrollToPosition(0)
                viewModel.removeScrollToTop()
            }
        }

        // uniqueOnly keeps an unchanged state from being handled twice. A null state removes the
        // placeholder with a null timestamp, 100 adds a new one, 1000 removes the one matching the
        // timestamp, and other statuses update it only while publishing is not over.
        parentViewModel.onEach(CommunityFeedTabModelState::publishingState, uniqueOnly()) {
            if (it == null) {
                viewModel.removePublishingItem(null)
            } else {
                if (it.status == 100) {
                    // The feed item is built from the account's current user info and the state's
                    // timestamp; a null post gives no item and nothing is added.
                    val item = it.post?.toPublishFeed(GlobalContext.get().get<AccountStore>().getUserInfoFlow().value, it.ts)
                    if (item != null) {
                        viewModel.addPublishingItem(item, false)
                    }
                } else if (it.status == 1000) {
                    viewModel.removePublishingItem(it.ts)
                } else if (!it.publishOver()) { //未结束，更新进度
                    val item = it.post?.toPublishFeed(GlobalContext.get().get<AccountStore>().getUserInfoFlow().value, it.ts)
                    if (item != null) {
                        viewModel.addPublishingItem(item, true)
                    }
                }
            }
        }

        parentViewModel.onEach(CommunityFeedTabModelState::scrollFeed, uniqueOnly()) {
            Logger.log("checkcheck_refresh, $it")
            // A tab that is not resumed ignores the request, so only the visible feed scrolls.
            if (isResumed) {
                scrollToTop()
            }
        }
    }

    private fun scrollToTop() {

        // Far down the list, it first jumps to spanCount and then smooth-scrolls, so the animation
        // covers only a few rows. Example: first visible 40 jumps to 2, waits 50 ms, then glides
        // to 0; first visible 1 glides straight to 0.
        viewLifecycleOwner.lifecycleScope.launch {
            if (layoutManager.findFirstVisibleItemPosition() > spanCount){
                recyclerView.scrollToPosition(spanCount)
                delay(50)
            }
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onKeywordSearch(keyword: String) {
        UserFansNavigator.openUserProfile(this, keyword, "communityFeed")
    }

    override fun onPlayTime(time: Long) {
        super.onPlayTime(time)
        Analytics.track(AnalyticsEvents.COMMUNITY_FEED_SHOW) {
            put("tag", args.blockName)
            put("playtime", time)
        }
    }

    override fun getEmptyTip(): String {
        return getString(R.string.empty_comm_tip)
    }

    /**
     * The controller rebuilds when any of the three state properties changes.
     */
    override fun buildController(): EpoxyController = simpleControllerWithThreeProps(viewModel,
    RecommendCommunityFeedModelState::feedList, RecommendCommunityFeedModelState::loadMore,
        RecommendCommunityFeedModelState::hotTopics)
    { list, isMore, topics ->
        val hasTopics = !topics.isNullOrEmpty()

        // 标题推荐
        topics?.takeIf { it.isNotEmpty() }?.let {
            addTopicBlock(getString(R.string.title_recommend_topic), it, this@RecommendCommunityFeedFragment)
        }

        // Example: a 360dp-wide screen gives a 328dp content width for each feed item.
        val contentWidth = ScreenUtil.getScreenWidth(requireContext()) - 32.dp
        // Items get 16dp top spacing when the topic block is shown and 24dp otherwise.
        list.forEachIndexed { index, item ->
            addCommunityFeedItems(contentWidth, item, index, showAvatar, showComments,
                if(hasTopics) 16.dp else 24.dp,
                this@RecommendCommunityFeedFragment)
        }
        // With no items there is no footer, so paging only starts once a first page is shown.
        if (list.isNotEmpty()){
            addLoadMore(isMore, showEnd = false) {
                loadNextPage()
            }
        }
    }

    /**
     * Reports the post click, with type 2 for pinned posts and 1 otherwise, then opens the post
     * detail.
     */
    override fun onFeedLike(item: CommunityFeedInfo) {
        Analytics.track(AnalyticsEvents.COMMUNITY_POST_CLICK) {
            put("postid", item.postId)
            put("tag", feedTag)
            put("type", if (item.top) "2" else "1")
            item.tagList?.let {
                put("tag_list", it.map { it.tagId })
            }
        }
        val position = FeedVideoManager.getCurrentPosition(item.localUniqueId)
        PostNavigator.openPostDetail(this, item.postId, "feed")
    }

    override fun onTagClick(tag: PostTag) {
        reportTagClick(tag, null)
    }

    override fun onTagFollow(tag: PostTag, followPost: String) {
        // A tag id of zero or less shows a failure toast and opens nothing.
        if (tag.tagId <= 0) {
            toastText(R.string.toast_user_update_failed)
            return
        }
        reportTagClick(tag, followPost)
    }

    override fun onTagExposed(tag: PostTag, position: Int) {
        Analytics.track(AnalyticsEvents.COMMUNITY_TAG_RECOMMEND) {
            put("tag_id", tag.tagId)
            put("hot", if (tag.hot) "1" else "0")
            // The exposure rank is the tag's position, sent as a string.
            put("rk", position.toString())
        }
    }

    override fun setupLoading(loadingView: LoadingView) {}

    /**
     * The cast is unchecked at runtime because of generic erasure; it lets the base fragment treat
     * this view model as a base feed view model.
     */
    @Suppress("UNCHECKED_CAST")
    override val feedListState: BaseCommunityFeedViewModel<ICommunityFeedModelState>
        get() = viewModel as BaseCommunityFeedViewModel<ICommunityFeedModelState>

    /**
     * Uses the block id as text when present, otherwise the block name.
     */
    override val feedTag: String
        get() = if (args.blockId == null) args.blockName else args.blockId.toString()

    /**
     * Reloads the tag feed with the same layout order and block arguments that paging uses.
     */
    override fun onPageHidden() {
        viewModel.refreshTagFeed(layoutOrder, args.blockId, args.blockName)
    }

    override fun loadNextPage() {
        viewModel.loadTagFeed(layoutOrder, args.blockId, args.blockName)
    }

    override fun refreshFeed() {}

    private fun reportTagClick(tag: PostTag, followPost: String?) {
        // Topic detail opens with source "2" and the optional follow post passed through.
        PostNavigator.openTopicDetail(this, tag, "2", followPost)
    }

    companion object FACTORY {

        /**
         * Stores the arguments as Mavericks args so the args delegate above can read them back
         * after the fragment is recreated.
         */
        fun newInstance(
            args: TagCommunityFeedFragmentArgs,
        ): RecommendCommunityFeedFragment {
            return RecommendCommunityFeedFragment().apply {
                arguments = args.asMavericksArgs()
            }
        }
    }
}
