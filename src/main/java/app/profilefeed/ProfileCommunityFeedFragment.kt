/*
 * Shows one user's community posts as a tab inside a profile page, always loading for the id held
 * in currentUserId. onViewCreated takes that id from the parent profile page and reloads if it
 * differs from a non-empty id set earlier. On the user's own profile, live user info is also
 * observed, and a new uuid triggers a fresh load. Loading and paging go through the
 * fragment-scoped view model, while post and tag taps record analytics and navigate through
 * PostNavigator.
 */
package app.profilefeed

import android.os.Bundle
import android.view.View
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.community.feed.CommunityFeedBaseFragment
import app.lifecycle2.showToastResId
import app.navigation.PostNavigator
import app.profile.ProfileViewModel
import app.resources.ResourceIds
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.function.editor.RoleGameTryOn
import com.talrotix.gpark.ui.main.StartupModeViewModel
import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import com.talrotix.gpark.ui.post.feed.profile.ProfileCommunityFeedFragmentArgs
import com.talrotix.gpark.ui.post.feed.profile.ProfileCommunityFeedViewModel
import com.talrotix.gpark.ui.profile.BaseProfilePage
import com.talrotix.gpark.ui.view.LoadingView
import editor.GameInteractHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import briverix.FragmentMonitorHooks
import post.feed.base.BaseCommunityFeedViewModel

class ProfileCommunityFeedFragment : CommunityFeedBaseFragment() {
	
	/**
	 * Stays empty until onViewCreated or onUserInfoChanged sets it, and every refresh and loadMore
	 * call here passes this id.
	 */
	private var currentUserId: String = ""
	
	private val args: ProfileCommunityFeedFragmentArgs by args()
	
	// The user's view model belongs to the profile page holding this tab
	private val userViewModel: ProfileViewModel by viewModel(ownerProducer = {
		requireParentFragment()
	})
	/**
	 * Exposed to the base class through feedListState, which widens its type.
	 */
	private val viewModel by fragmentViewModel(ProfileCommunityFeedViewModel::class)
	
	private val mainViewModel: StartupModeViewModel by activityViewModel()
	
	override val feedId: String
		get() = "3"
	
	override val needIntercept: Boolean
		get() = true
	
	
	override val showAvatar: Boolean
		get() = false
	
	override val showComments: Boolean
		get() = true
	
	override val shouldTrackPage: Boolean
		get() = false
	
	override val feedTag: String?
		get() = null
	
	/**
	 * The cast is unchecked because generic type arguments are erased at runtime.
	 */
	@Suppress("UNCHECKED_CAST")
	override val feedListState: BaseCommunityFeedViewModel<ICommunityFeedModelState>
		get() = viewModel as BaseCommunityFeedViewModel<ICommunityFeedModelState>
	
	
	override fun onKeywordSearch(keyword: String) {
	}
	
	
	/**
	 * Uses an empty nickname when profile info has not loaded yet, so the message still formats.
	 */
	override fun getEmptyTip(): String =
		getString(ResourceIds.emptyTipFormat, userViewModel.profileInfo.value?.nickname.orEmpty())
	
	override fun setupLoading(loadingView: LoadingView) {
		binding.loadingView.verticalBias = 0.08f
	}
	
	override fun refreshFeed() {
	}
	
	fun onUserInfoChanged(info: MetaUserInfo?) {
		// Null info or a null uuid returns here without refreshing.
		val uuid = info?.uuid ?: return
		// Only a different uuid reloads, so repeated emissions for the same user don't refetch the
		// feed.
		if (currentUserId != uuid) {
			currentUserId = uuid
			FragmentMonitorHooks.apiStart(this@ProfileCommunityFeedFragment)
			viewModel.refresh(currentUserId, true)
		}
	}
	
	/**
	 * Reloads for the current id, with apiStart called just before the request, as in
	 * onUserInfoChanged.
	 */
	override fun onPageHidden() {
		FragmentMonitorHooks.apiStart(this@ProfileCommunityFeedFragment)
		viewModel.refresh(currentUserId)
	}
	
	override fun loadNextPage() {
		viewModel.loadMore(currentUserId)
	}
	
	//点击帖子跳转到帖子详情
	override fun onFeedLike(data: CommunityFeedInfo) {
		// For example, a pinned post (top true) with tags 5 and 9 records type "2" and tag_list
		// "5,9", and tag_list is left out when tagList is null.
		EventTracker.track(AnalyticsEvents.COMMUNITY_POST_CLICK) { params ->
			params["postid"] = data.postId
			params["type"] = if (data.top) "2" else "1"
			data.tagList?.let {
				params["tag_list"] = it.map { item -> item.tagId }.joinToString(",")
			}
		}
		PostNavigator.openPostDetail(
			this, data.postId, "profile"
		)
	}
	
	override fun onTagFollow(info: PostTag, data: String) {
		// A zero or negative tag id shows a toast instead of opening the topic page.
		if (info.tagId <= 0) {
			showToastResId(ResourceIds.tagFollowInvalidTip)
			return
		}
		onTagClicked(info, data)
	}
	
	override fun onFeedDelete(data: CommunityFeedInfo) {
		// Posts without an outfit do nothing; otherwise the main view model is notified, the card
		// visit is recorded, then a try-on is sent for the poster's role.
		data.outfit?.let {
			mainViewModel.onOutfitChanged()
			feedListState.visitOutfitCard(data, it)
			GameInteractHelper.sendTryOn(
				RoleGameTryOn.create(
					data.uid,
					"community_post",
					roleId = it.roleId,
					allowTryOn = true
				)
			)
		}
	}
	
	fun onTagClicked(tag: PostTag, data: String?) {
		PostNavigator.openTopicDetail(this@ProfileCommunityFeedFragment, tag, "1", data)
	}
	
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The as cast throws ClassCastException unless the parent is a BaseProfilePage.
		val uuid = (parentFragment as BaseProfilePage).uuid
		// False on first creation because the id is still empty, so no reload runs here then; true
		// when the view is recreated for another user.
		val changed = currentUserId.isNotEmpty() && currentUserId != uuid
		currentUserId = uuid
		with(binding.recyclerView) {
			skipIntercept = true
		}
		if (changed) {
			onPageHidden()
		}
		
		// Observing with viewLifecycleOwner stops updates once the view is destroyed.
		if (args.isMe) {
			viewModel.userRepository.getUserInfoLiveData()
				.observe(viewLifecycleOwner, ::onUserInfoChanged)
		}
	}
	
	companion object {
		/**
		 * Stores args as Mavericks arguments so the args() delegate can read them back.
		 */
		fun newInstance(args: ProfileCommunityFeedFragmentArgs): ProfileCommunityFeedFragment {
			return ProfileCommunityFeedFragment().apply {
				arguments = args.asMavericksArgs()
			}
		}
	}
	
}
