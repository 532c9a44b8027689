/*
 * Shows the topic square screen as an Epoxy list built from the fragment's view model state: an
 * optional block of the user's topics, an optional live-room block, then a posts feed with a
 * load-more footer. The view model starts observing in onCreate, and the controller rebuilds from
 * four state properties. The base feed fragment reads the overridden properties and calls the
 * listener methods. Taps on tags, posts and rooms go to navigators, analytics events or the room
 * dialog.
 */
package com.talrotix.gpark.ui.post.topic.square

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import com.talrotix.gpark.ui.view.LoadingView
import com.talrotix.gpark.ui.view.TitleBarLayout
import app.community.feed.CommunityFeedBaseFragment
import app.community.feed.CommunityTitleListener
import app.community.feed.CommunityTopicListener
import app.community.feed.addCommunityFeedItems
import app.community.feed.addCommunityTitle
import app.community.feed.addLiveRoomBlock
import app.community.feed.addTopicBlock
import app.model.text.addDivider
import app.model.text.loadMoreFooter
import app.model.text.addSpacer
import app.model.text.simpleControllerWithFourProps
import app.lifecycle2.dp
import app.lifecycle2.navigateUp
import app.lifecycle2.showToastResId
import app.navigation.MainNavigator
import app.navigation.PostNavigator
import app.navigation.UserFansNavigator
import resources.R
import app.room.RoomDetailDialog
import app.room.RoomEventReporter
import app.util2.DensityUtil as ScreenUtil
import feedvideo.FeedVideoManager
import app.core.BaseViewModel
import post.feed.base.BaseCommunityFeedViewModel

class TopicSquareFragment : CommunityFeedBaseFragment(), CommunityTopicListener,
    CommunityTitleListener {
    /**
     * showComments returns this constant, so every feed card is built with comments shown.
     */
    private val showOwnerInfo = true
    override val showComments: Boolean
        get() = showOwnerInfo

    /**
     * showAvatar reads this flag, so feed cards are built with avatars off unless it is
     * reassigned.
     */
    private var showLikeCount = false
    override val showAvatar: Boolean
        get() = showLikeCount

    /**
     * The base class gets the feed identifier from the fixed pageId.
     */
    override val feedId: String
        get() = pageId

    override val feedTag: String?
        get() = null

    override fun getPageName(): String {
        return "topic_square"
    }

    private val pageId = "6"
    /**
     * Type arguments are erased, so at runtime only the raw BaseCommunityFeedViewModel class is
     * checked; the state type argument is not verified.
     */
    @Suppress("UNCHECKED_CAST")
    override val feedListState: BaseCommunityFeedViewModel<ICommunityFeedModelState> get() {
        return viewModel as BaseCommunityFeedViewModel<ICommunityFeedModelState>
    }

    private val trackingEnabled = true
    override val shouldTrackPage: Boolean
        get() = true

    private val refreshEnabled = true
    override fun isTipVisible(): Boolean {
        return refreshEnabled
    }

    private val viewModel: TopicSquareViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment creation, before the view and controller are built.
        viewModel.startObserving()
    }

    override fun buildController(): EpoxyController {
        // The controller rebuilds whenever any of the four properties changes, always in this
        // order: topics, live rooms, posts title, posts, footer.
        return simpleControllerWithFourProps(
            viewModel,
            TopicSquareModelState::feedList,
            TopicSquareModelState::loadMore,
            TopicSquareModelState::myTopics,
            TopicSquareModelState::liveRooms
        ) { list, loadMore, myTopics, liveRooms ->
            val topics = myTopics()
            // A null or empty topic list skips both the block and its divider.
            if (!topics.isNullOrEmpty()) {
                addTopicBlock(getString(R.string.topic_square_my_topic), topics, this@TopicSquareFragment)
                addDivider(
                    1, marginLeft = dp(16), marginRight = dp(16), marginTop = dp(16),
                    text = "divider_topic_square_topic"
                )
            }
            if (!liveRooms.isNullOrEmpty()) {
                addLiveRoomBlock(getString(R.string.topic_square_live), liveRooms, this@TopicSquareFragment)
                addDivider(
                    1, marginLeft = dp(16), marginRight = dp(16), marginTop = dp(16),
                    text = "divider_topic_square_live"
                )
            }
            // The title and the footer are added only when posts exist, so an empty feed shows
            // neither.
            if (list.isNotEmpty()) {
                addSpacer(height = dp(16))
                addCommunityTitle(getString(R.string.topic_square_posts))
            }
            // Feed cards span the screen width minus 16dp on each side
            val itemWidth = ScreenUtil.getScreenWidth(requireContext()) - dp(32)
            // On a 360dp-wide screen each card is 328dp wide; the index gives each card its
            // position.
            list.forEachIndexed { index, info ->
                addCommunityFeedItems(
                    itemWidth, info, index, showComments, showAvatar, dp(12),
                    this@TopicSquareFragment
                )
            }
            if (list.isNotEmpty()) {
                // The footer's callback goes through loadNextPage, which forwards to the view
                // model.
                loadMoreFooter(loadMore, showEnd = false) {
                    loadNextPage()
                }
            }
        }
    }

    override fun setupTitleBar(titleBar: TitleBarLayout) {
        titleBar.setTitle(getString(R.string.topic_square_title))
        // The back button navigates up from this fragment.
        titleBar.setOnBackAntiViolenceClickedListener {
            this.navigateUp()
        }
        titleBar.visibility = View.VISIBLE
    }

    override fun loadNextPage() {
        viewModel.loadNextPage()
    }

    override fun onPageHidden() {
        // Hiding the page asks the view model to refresh its data.
        viewModel.refresh()
    }

    /**
     * Left empty, so calls from the base class to refreshFeed, setupLoading or invalidate have no
     * effect on this screen.
     */
    override fun refreshFeed() {
    }

    override fun setupLoading(loading: LoadingView) {
    }

    override fun invalidate() {
    }

    override fun onKeywordSearch(keyword: String) {
        // The keyword itself is passed to the user profile navigator.
        UserFansNavigator.openUserProfile(
            this, keyword, "topic_square"
        )
    }

    override fun onSeeAllClick() {
        MainNavigator.openSearch(this)
    }

    override fun onTagExposed(tag: PostTag, position: Int) {

    }

    override fun onTagClick(tag: PostTag) {
        // Plain tag clicks open topic detail with a null resId.
        reportTagClick(tag, null)
    }

    override fun onTagFollow(tag: PostTag, resId: String) {
        // Tag ids of zero or below show a toast and open nothing.
        if (tag.tagId <= 0) {
            showToastResId(R.string.tag_not_found_toast)
            return
        }
        reportTagClick(tag, resId)
    }

    private fun reportTagClick(tag: PostTag, resId: String?) {
        // Opens topic detail for the tag with source "5" and the given resId.
        PostNavigator.openTopicDetail(
            this, tag, "5", resId
        )
    }

    override fun onFeedLike(info: CommunityFeedInfo) {
        // The post click event is sent before the post detail screen opens.
        EventTracker.dispatch(
            AnalyticsEvents.COMMUNITY_POST_CLICK
        ) {
            fillPostParams(info, this)
        }
        PostNavigator.openPostDetail(
            this, info.postId, "topic_square"
        )
    }

    override fun onRoomClick(info: ChatRoomInfo) {
        // The click report and the dialog's ResIdBean use the same source type, 2015.
        RoomEventReporter.reportRoomClick(info, 2015)
        RoomDetailDialog.show(
            this, info, ResIdBean().setScreenName(info.platformGameId).setSourceType(2015)
        )
    }

    override fun onRoomJoin(info: ChatRoomInfo) {
        // Joining only sends a room-show report; no screen opens.
        RoomEventReporter.reportRoomShow(info, 2015)
    }

    companion object {
        private fun fillPostParams(info: CommunityFeedInfo, params: MutableMap<String, Any?>) {
            // postid is always set; tag_list is added only when tagList is non-null, as a list of
            // tag ids, so tags with ids 3 and 7 give [3, 7].
            params["postid"] = info.postId
            info.tagList?.let { list -> params["tag_list"] = list.map { it.tagId } }
        }
    }
}
