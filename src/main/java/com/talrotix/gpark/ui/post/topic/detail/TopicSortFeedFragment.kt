/*
 * A feed page inside a topic detail screen that plugs into the shared community feed base by
 * supplying its view model, a fixed feed id and display flags, and by routing clicks to
 * navigation. Tag clicks open another topic only when its id is positive and differs from the
 * current one, while post clicks send an analytics event, open the post detail and ask the parent
 * view model to record a view. For sort type 1 it also mirrors the parent's publish status into
 * this feed as a pending item and scrolls to the top when its view model signals it.
 */
package com.talrotix.gpark.ui.post.topic.detail

import android.os.Bundle
import android.view.View
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.community.feed.CommunityFeedBaseFragment
import app.lifecycle2.toast
import app.navigation.PostNavigator
import app.navigation.UserFansNavigator
import app.resources.ResourceIds
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.user.MetaUserInfo
import post.feed.base.BaseCommunityFeedViewModel
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import com.talrotix.gpark.ui.view.LoadingView
import feedvideo.FeedVideoManager
import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext

class TopicSortFeedFragment : CommunityFeedBaseFragment() {

    private val viewModel: TopicSortFeedViewModel by fragmentViewModel()
    private val parentViewModel: TopicDetailTabViewModel by parentFragmentViewModel()

    private val args: TopicSortFeedFragmentArgs by args()

    override val feedTag: String?
        get() = null
    /**
     * The cast lets the base class drive this fragment's view model through its generic feed type;
     * generics are erased, so nothing checks it at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override val feedListState: BaseCommunityFeedViewModel<ICommunityFeedModelState>
        get() = viewModel as BaseCommunityFeedViewModel<ICommunityFeedModelState>
    override val feedId: String
        get() = "5"
    override val showComments: Boolean
        get() = false
    override val showAvatar: Boolean
        get() = true
    override val shouldTrackPage: Boolean
        get() = false
    override fun getPageName(): String = "topic_detail_child"

    override fun invalidate() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only sort type 1 follows the local publishing state
        if (args.sortType == 1) {
            observePublish()
        }
    }

    override fun setupLoading(view: LoadingView) {

    }

    override fun loadNextPage() {
        viewModel.loadNextPage()
    }

    override fun refreshFeed() {

    }

    override fun onTagFollow(tagId: PostTag, gid: String) {
        // A tag id of 0 or below counts as invalid, so only positive ids reach openTopic.
        if (tagId.tagId > 0) {
            openTopic(tagId, gid)
        } else {
            toast(ResourceIds.INVALID_TOPIC)
        }
    }

    private fun openTopic(tagData: PostTag, gid: String) {
        // Clicking the topic already shown does nothing, so the same topic detail is not opened on
        // top of itself.
        if (tagData.tagId != args.tag.tagId) {
            PostNavigator.openTopicDetail(this, tagData, "4", gid)
        }
    }

    override fun onPageHidden() {
        // Hiding the page refreshes the view model directly, while refreshFeed stays empty.
        viewModel.refresh()
    }

    override fun onKeywordSearch(value: String) {
        UserFansNavigator.openUserProfile(this, value, "topic_detail")
    }

    override fun onFeedLike(postItem: CommunityFeedInfo) {
           // The event extras carry the post id and, when present, the tag ids added by
           // fillPostAnalytics.
           EventTracker.dispatch(AnalyticsEvents.COMMUNITY_POST_CLICK) {
               fillPostAnalytics(postItem, this)
           }
        PostNavigator.openPostDetail(
            this,
            postItem.postId,
            "topic_detail",
            args.tag
        )
        // The parent tab view model records a view only after the post detail has been opened.
        parentViewModel.recordViewCount()
    }

    fun observePublish() {
        // When the scroll-to-top state succeeds with true, the list jumps to position 0 and the
        // flag is cleared so the same value does not scroll again.
        viewModel.onAsync(
            TopicSortFeedModelState::scrollToTop,
            onSuccess = { shouldShow ->
                if (shouldShow == true) {
                    recyclerView.scrollToPosition(0)
                    viewModel.removeScrollToTop()
                }
            }
        )
        // With uniqueOnly, the block runs only when publishStatus changes, and a null status
        // removes the publishing item by passing null.
        parentViewModel.onEach(
            TopicDetailTabModelState::publishStatus,
            uniqueOnly()
        ) { pair ->
            if (pair == null) {
                viewModel.removePublishingItem(null)
                return@onEach
            }
            // Status 100 adds the post with flag false, status 1000 removes the item keyed by ts,
            // and any other unfinished status adds it with flag true. For example, status 1000
            // with ts 42 calls removePublishingItem(42).
            if (pair.status == 100) {
                pair.post?.let {
                    // The current user comes from the Koin global container, and when
                    // toPublishFeed returns null nothing is added.
                    val current = GlobalContext.get().get<AccountStore>()
                    val userInfo = current.userInfo.value
                    val feedInfo = it.toPublishFeed(userInfo, pair.ts)
                    if (feedInfo != null) {
                        viewModel.addPublishingItem(feedInfo, false)
                    }
                }
            } else if (pair.status == 1000) {
                viewModel.removePublishingItem(pair.ts)
            } else if (!pair.publishOver()) {
                pair.post?.let {
                    val current = GlobalContext.get().get<AccountStore>()
                    val userInfo = current.userInfo.value
                    val feedInfo = it.toPublishFeed(userInfo, pair.ts)
                    if (feedInfo != null) {
                        viewModel.addPublishingItem(feedInfo, true)
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(args: TopicSortFeedFragmentArgs): TopicSortFeedFragment =
            TopicSortFeedFragment().apply {
            // The args are stored as Mavericks arguments so the args() delegate can read them
            // back.
            arguments = args.asMavericksArgs()
        }

        private fun fillPostAnalytics(postItem: CommunityFeedInfo, ext: MutableMap<String, Any?>) {
            // For example, tags 3 and 7 give tag_list [3, 7], and without a tag list the key is
            // left out.
            ext["postid"] = postItem.postId
            postItem.tagList?.let {
                ext["tag_list"] = it.map {
                    it.tagId
                }
            }
        }
    }
}
