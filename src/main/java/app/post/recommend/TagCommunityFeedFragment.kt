/*
 * A community feed screen that lists posts for the tag block or feed type given in its arguments.
 * Paging and refreshes go through the fragment's view model, using a sort order picked once from a
 * toggle. The parent tab's view model sends signals that reload the following feed when the
 * current user changes, and that scroll this feed to the top. Likes open the post detail and tag
 * taps open the topic detail. Resume, play time and like events dispatch analytics carrying the
 * tag. Instances come from newInstance so that the arguments delegate can read them.
 */
package app.post.recommend

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import com.talrotix.gpark.ui.post.feed.tag.TagCommunityFeedFragmentArgs
import com.talrotix.gpark.ui.post.feed.tag.TagCommunityFeedViewModel
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabModelState
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabViewModel
import com.talrotix.gpark.ui.view.LoadingView
import app.analytics3.EventTracker
import app.analytics3.AnalyticsEvents
import app.community.feed.CommunityFeedBaseFragment
import post.feed.base.BaseCommunityFeedViewModel
import app.lifecycle2.showToastResId
import app.navigation.PostNavigator
import app.navigation.UserFansNavigator
import app.resources.R
import briverix.FragmentMonitorHooks
import feedvideo.FeedVideoManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class TagCommunityFeedFragment : CommunityFeedBaseFragment() {

    val viewModel: TagCommunityFeedViewModel by fragmentViewModel()
    /**
     * Read by isRefreshEnabled to decide whether pull-to-refresh is allowed.
     */
    private var loaded = false
    private val args: TagCommunityFeedFragmentArgs by args()
    private val parentViewModel: CommunityFeedTabViewModel by parentFragmentViewModel()

    private fun addTagParams(
        fragment: TagCommunityFeedFragment,
        params: MutableMap<String, Any?>
    ) {
        params["tag"] = fragment.args.blockName
    }

    override fun getEmptyTip(): String =
        getString(
            if (args.type == "following") {
                R.string.reco_no_following_community_desc
            } else {
                R.string.empty_tip_common
            }
        )

    /**
     * Feed key taken from the arguments: a blockId of 12 gives "12", and a null blockId with type
     * "following" gives "following".
     */
    override val feedTag: String
        get() = args.blockId?.toString() ?: args.type

    override val feedId: String = "1"

    /**
     * Generic arguments are erased at runtime, so this cast only checks the raw view model class.
     */
    @Suppress("UNCHECKED_CAST")
    override val feedListState: BaseCommunityFeedViewModel<ICommunityFeedModelState>
        get() = viewModel as BaseCommunityFeedViewModel<ICommunityFeedModelState>

    override val showComments: Boolean = true

    override val showAvatar: Boolean
        get() = true

    /**
     * Lazy, so the order is fixed on first use and a later toggle change doesn't affect this
     * fragment: 6 with the new order on, otherwise 1.
     */
    private val orderType by lazy {
        if (PandoraToggle.communityNewOrder) 6 else 1
    }

    override fun isRefreshEnabled(): Boolean = loaded

    override fun setupLoading(view: LoadingView) = Unit

    /**
     * Uses the same order, block id and type as the refresh, so later pages continue the same
     * query.
     */
    override fun loadNextPage() {
        viewModel.loadMoreTagFeed(orderType, args.blockId, args.type)
    }

    /**
     * Records an API start with the monitor hooks before the refresh request is issued.
     */
    override fun onPageHidden() {
        Timber.tag("TagCommunity").d("apiStart")
        FragmentMonitorHooks.apiStart(this@TagCommunityFeedFragment)
        viewModel.refreshTagFeed(orderType, args.blockId, args.type)
    }

    override fun refreshFeed() {
    }

    override fun onFeedLike(feed: CommunityFeedInfo) {
        EventTracker.dispatch(
            AnalyticsEvents.COMMUNITY_POST_CLICK,
            { addPostParams(feed, this@TagCommunityFeedFragment, this) }
        )
        PostNavigator.openPostDetail(
            this@TagCommunityFeedFragment,
            feed.postId,
            "feed",
        )
    }

    /**
     * A tagId of zero or less is treated as missing, so a toast is shown and no navigation
     * happens.
     */
    override fun onTagFollow(tag: PostTag, recReason: String) {
        if (tag.tagId <= 0) {
            showToastResId(R.string.reco_no_tag_info)
            return
        }
        PostNavigator.openTopicDetail(
            this@TagCommunityFeedFragment, tag, "2",
            postType = recReason
        )
    }

    override fun onResume() {
        super.onResume()
        EventTracker.dispatch(
            AnalyticsEvents.COMMUNITY_FEED_SHOW,
            { addTagParams(this@TagCommunityFeedFragment, this) }
        )
    }

    override fun onKeywordSearch(keyword: String) {
        UserFansNavigator.openUserProfile(this, keyword, "communityFeed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the following feed depends on the signed-in user, so it reloads when the parent's
        // currentUid changes; uniqueOnly keeps an already delivered value from being replayed when
        // the view is recreated.
        if (args.type == "following") {
            parentViewModel.onEach(CommunityFeedTabModelState::currentUid, deliveryMode = uniqueOnly()) {
                reloadFeed()
            }
        }

        parentViewModel.onEach(
            CommunityFeedTabModelState::scrollFeed,
            deliveryMode = uniqueOnly()
        ) {
            Timber.d("checkcheck_refresh, $it")
            // The scroll signal is shared through the parent, so only the resumed tab reacts to
            // it.
            if (isResumed) {
                scrollToTop()
            }
        }
    }

    private fun scrollToTop() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Jump close to the top first so the smooth scroll stays short
            if (layoutManager.findFirstVisibleItemPosition() > SCROLL_TOP_THRESHOLD) {
                recyclerView.scrollToPosition(SCROLL_TOP_THRESHOLD)
                delay(50)
            }
            recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onPlayTime(playtime: Long) {
        super.onPlayTime(playtime)
        EventTracker.dispatch(
            AnalyticsEvents.COMMUNITY_FEED_SHOW,
            { addPlaytimeParams(this@TagCommunityFeedFragment, playtime, this) }
        )
    }

    private fun addPlaytimeParams(
        fragment: TagCommunityFeedFragment,
        playtime: Long,
        params: MutableMap<String, Any?>,
    ) {
        params["tag"] = fragment.args.blockName
        params["playtime"] = playtime
    }

    private fun addPostParams(
        feed: CommunityFeedInfo,
        fragment: TagCommunityFeedFragment,
        params: MutableMap<String, Any?>
    ) {
        params["postid"] = feed.postId
        params["tag"] = fragment.feedTag
        // "2" marks a top post and "1" marks any other post.
        params["type"] = if (feed.top) "2" else "1"
        // tag_list is added only when tagList is non-null; an empty tagList still yields an empty
        // tag_list.
        feed.tagList?.map {
            it.tagId
        }?.let {
            params["tag_list"] = it
        }
    }

    companion object FACTORY {
        private const val SCROLL_TOP_THRESHOLD = 2

        fun newInstance(args: TagCommunityFeedFragmentArgs): TagCommunityFeedFragment {
            val fragment = TagCommunityFeedFragment()
            // Stores the args in the fragment's arguments bundle, where the args() delegate reads
            // them back.
            fragment.arguments = args.asMavericksArgs()
            return fragment
        }
    }
}
