/*
 * Shows one topic's detail screen: a header with the tag title, view and follower counts and a
 * follow button, a collapsing app bar, and a ViewPager2 of sort-feed tabs linked to a TabLayout.
 * onViewCreated wires the clicks, then builds the pager, adapter and tab mediator from the view
 * model's current tabs, and only then subscribes to state. The tab index moves both ways: a page
 * swipe reports it through setTabIndex, and a tabIndex change from state moves the pager. Follow
 * state, counts, title and publish progress all come from state subscriptions, which is why
 * invalidate is left empty.
 */
package com.talrotix.gpark.ui.post.topic.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.data.model.post.topic.TopicTabType
import com.talrotix.gpark.data.model.share.ShareContent
import com.talrotix.gpark.databinding.FragmentTopicDetailTabBinding
import com.talrotix.gpark.databinding.TabIndicatorProfileBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import analytics.Analytics
import analytics.EventConstants
import app.core.BaseBindingFragment
import extension.addOffsetChangedListener
import extension.addPageChangeCallback
import extension.addTabSelectedListener
import extension.attachWithLifecycle
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnAntiViolenceClickListener
import app.lifecycle2.toastText
import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.databinding.HeaderTopicDetailBinding
import com.talrotix.gpark.ui.view.LoadingView
import kotlin.reflect.KProperty1
import feedvideo.FeedVideoManager
import resources.R
import app.navigation.PostNavigator
import app.navigation.ShareNavigator
import app.util2.GsonUtil
import app.util2.NumberFormatter
import app.viewpager.FragmentFactoryAdapter
import app.viewpager.ViewPagerSaveStateFixer
import kotlin.math.abs

class TopicDetailTabFragment

    : BaseBindingFragment<FragmentTopicDetailTabBinding>(R.layout.fragment_topic_detail_tab) {
    private val viewModel: TopicDetailTabViewModel by fragmentViewModel()
    private val args: TopicDetailTabFragmentArgs by args()

    private lateinit var tabLayoutMediator: TabLayoutMediator
    // Assigned in observeTopicDetail, so any code that reads it (the tabIndex subscription) must
    // run after setupViewPager.
    private lateinit var fragmentAdapter: FragmentFactoryAdapter

    // Selection only swaps which label of the tab's custom view is visible; reselecting a tab does
    // nothing.
    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabChanged(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onTabChanged(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    // Each swipe writes the new index into state, which comes back through the tabIndex
    // subscription; the currentItem check there stops it from setting the same page again.
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.setTabIndex(position)
        }
    }

    // Title bar text only shows once the header is fully collapsed
    private val appBarListener: AppBarLayout.OnOffsetChangedListener by lazy {
        // With a totalScrollRange of 300, an offset of -150 gives abs 150 < 300, so alpha is 0; at
        // -300 the header is fully collapsed and alpha becomes 1.
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.titleBar.titleView.alpha =
                if (abs(verticalOffset) < appBarLayout.totalScrollRange) 0f else 1f
        }
    }

    private fun setupClickListeners() {
        binding.titleBar.setOnBackAntiViolenceClickedListener {
            navigateUp()
        }
        binding.imageView.setOnAntiViolenceClickListener {
            onShareClick()
        }
        binding.headerBinding.followButton.setOnAntiViolenceClickListener {
            viewModel.changeFollow()
        }
        binding.publishEntranceBinding.root.setOnAntiViolenceClickListener {
            onPublishClick()
        }
    }

    private fun initData() {
        // Failures of the detail load and of the follow request each show their error message as a
        // toast.
        viewModel.registerAsyncErrorToast(TopicDetailTabModelState::topicDetail)
        viewModel.registerAsyncErrorToast(TopicDetailTabModelState::followed)
        viewModel.registerToast(TopicDetailTabModelState::toast)
        // The loading view's retry asks the view model to load the detail again.
        viewModel.bindLoadingView(TopicDetailTabModelState::topicDetail, binding.loadingView, null) {
            viewModel.observeTopicDetail()
        }
        viewModel.onEach(TopicDetailTabModelState::tabs, uniqueOnly()) {
        }
        viewModel.onEach(TopicDetailTabModelState::tabIndex) {
            // The index is applied only when it falls inside 0 until itemCount, so -1 or an index
            // beyond the tabs is ignored. The page jumps without animation.
            if (binding.viewPager.currentItem != it && it >= 0 && it < fragmentAdapter.itemCount) {
                binding.viewPager.setCurrentItem(it, false)
            }
        }
        // The share image stays disabled until the detail has loaded and is disabled again if
        // loading fails.
        viewModel.observeAsync(
            TopicDetailTabModelState::topicDetail,
            onFail = { _, _ ->
                setLoadingEnabled(false)
            },
            onSuccess = {
                setLoadingEnabled(true)
            }
        )
        // The button is disabled while the request is loading, so taps during the request cannot
        // call changeFollow again; both success and failure enable it again.
        viewModel.observeAsync(
            TopicDetailTabModelState::followed,
            onFail = { _, _ ->
                binding.headerBinding.followButton.isEnabled = true
            },
            onLoading = {
                binding.headerBinding.followButton.isEnabled = false
            },
            onSuccess = { followed ->
                binding.headerBinding.followButton.isEnabled = true
                if (followed) {
                    binding.headerBinding.followButton.setBackgroundResource(R.drawable.bg_topic_followed)
                    binding.headerBinding.followButton.setText(R.string.topic_followed)
                } else {
                    binding.headerBinding.followButton.setBackgroundResource(R.drawable.bg_topic_follow)
                    binding.headerBinding.followButton.setText(R.string.topic_follow)
                }
            }
        )
        viewModel.onEach(TopicDetailTabModelState::viewCount) {
            binding.headerBinding.timeText.text =
                getString(R.string.topic_view_count, NumberFormatter.formatCount(it))
        }
        viewModel.onEach(TopicDetailTabModelState::followCount) {
            binding.headerBinding.countText.text =
                getString(R.string.topic_follower_count, NumberFormatter.formatCount(it))
        }
        viewModel.onEach(TopicDetailTabModelState::tagName) {
            val titleString = getString(R.string.label_hashtag_name, it)
            binding.titleBar.setTitle(titleString)
            binding.headerBinding.titleText.text = titleString
        }
        viewModel.onEach(TopicDetailTabModelState::publishStatus) {
            // A null status gives !(true), so the bar is hidden; it shows only while a status
            // exists and publishOver() is false.
            binding.progressBar.isVisible = !(it?.publishOver() ?: true)
            if (it == null) return@onEach
            // curTotalPercent is scaled by 100 and capped: 0.425 becomes 42, and 1.2 would become
            // 120 and is capped to 100. A missing upload status counts as 0.
            binding.progressBar.progress =
                (it.uploadStatus?.curTotalPercent ?: 0.0).times(100).toInt().coerceAtMost(100)
            // When publishing has finished, clearPublishing is called on the view model.
            if (it.publishOver()) {
                viewModel.clearPublishing()
            }
        }
        // A new publish switches the pager to the New tab through selectTab.
        viewModel.onEach(TopicDetailTabModelState::isNewPublish) {
            if (it) {
                viewModel.selectTab(TopicTabType.New)
            }
        }
    }

    private fun setupViewPager() {
        observeTopicDetail()
        binding.appBar.addOffsetChangedListener(viewLifecycleOwner, appBarListener)
    }

    private fun observeTopicDetail() {
        // Reads state once. The adapter is built from the tabs present when the view is created,
        // and each tab becomes a factory lambda, so a page's fragment is created only when the
        // adapter asks for it. offscreenPageLimit 2 keeps up to two pages on each side of the
        // current page alive.
        withState(viewModel) {
            binding.viewPager.offscreenPageLimit = 2
            binding.tabLayout.addTabSelectedListener(viewLifecycleOwner, tabSelectedListener)
            binding.viewPager.addPageChangeCallback(viewLifecycleOwner, pageChangeCallback)
            fragmentAdapter = FragmentFactoryAdapter(
                it.tabs.map { sortType -> { createTabFragment(sortType) } },
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
            ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, fragmentAdapter)
            tabLayoutMediator =
                TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                ) { tab, position -> bindTab(tab, position) }
            // The listener, the callback and the mediator are all tied to viewLifecycleOwner, so
            // they are scoped to this view and not to the fragment.
            tabLayoutMediator.attachWithLifecycle(viewLifecycleOwner)
        }
    }

    // Called by the mediator for each position. It inflates a two-label tab view, gives both
    // labels the same title and stores the tab's sortType as the tab id.
    private fun bindTab(tab: TabLayout.Tab, position: Int) {
        withState(viewModel) {
            val itemBinding = TabIndicatorProfileBinding.inflate(layoutInflater)
            // If the position or its title cannot be read, titleRes falls back to 0. getString(0)
            // then fails inside the next runCatching, and the labels end up with a null title.
            val titleRes = runCatching {
                it.tabs[position].title
            }.getOrNull() ?: 0
            val tabTitle = runCatching {
                getString(titleRes)
            }.getOrNull()
            itemBinding.firstLabel.text = tabTitle
            itemBinding.secondLabel.text = tabTitle
            val sortType = it.tabs[position].sortType
            tab.customView = itemBinding.root
            tab.id = sortType
        }
    }

    private fun onTabChanged(tab: TabLayout.Tab, selected: Boolean) {
        // A tab without a custom view is skipped. When a tab is selected, firstLabel hides and
        // secondLabel shows; unselecting reverses this.
        val itemBinding =
            TabIndicatorProfileBinding.bind(tab.customView ?: return)
        itemBinding.firstLabel.isInvisible = selected
        itemBinding.secondLabel.isInvisible = !selected
    }

    fun createTabFragment(tabType: TopicTabType): Fragment {
        // Every tab feed is built for the same topicTag from the arguments, combined with that
        // tab's type.
        return TopicSortFeedFragment.newInstance(tabType.toTopicTabFeedFragmentArgs(args.topicTag))
    }

    private fun onShareClick(){
        withState(viewModel) { state ->
            val postTag = state.topicDetail()?.let { PostTag(it.tagId, it.tagName) } ?: return@withState
            ShareNavigator.showCommunityShare(
                this@TopicDetailTabFragment,
                ShareContent("topic", GsonUtil.safeToJson(postTag)),
                "topic_detail_${args.topicTag.tagId}"
            ) { _, _ -> }
        }
    }

    private fun onPublishClick(){
        // The event records the source and the tag id of this page. The publish screen then opens
        // with this topic's tag already in its tag list.
        Analytics.track(EventConstants.EVENT_TOPIC_PUBLISH_CLICK) {
            put("source", "2")
            put("tag_page", args.topicTag.tagId)
        }
        PostNavigator.publishNewPost(this@TopicDetailTabFragment, ResIdBean.create().setSourceType(2016), tags = listOf(args.topicTag))
    }

    override fun invalidate() {}

    override fun onDestroyView() {
        // Releases the feed video under its key before the view is torn down.
        FeedVideoManager.release("community_tab_feed")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViewPager assigns fragmentAdapter, which the tabIndex subscription
        // inside initData reads.
        setupClickListeners()
        setupViewPager()
        initData()
    }

    override fun getPageName(): String = "topic_detail_parent"

    // Enables or disables only the share image, in step with the outcome of the detail load.
    fun setLoadingEnabled(isEnabled: Boolean) {
        binding.imageView.isEnabled = isEnabled
    }

    // A failure with no message shows an empty toast text.
    private fun TopicDetailTabViewModel.registerAsyncErrorToast(prop: KProperty1<TopicDetailTabModelState, Async<*>>) =
        onAsync(prop, onFail = { toastText(it.message.orEmpty()) })

    private fun TopicDetailTabViewModel.registerToast(prop: KProperty1<TopicDetailTabModelState, ToastSpec>) =
        onEach(prop, uniqueOnly()) { spec ->
            val message = spec.getText(requireContext())
            if (message.isNotEmpty()) toastText(message)
        }

    /** The loading view follows the request: loading, an error with retry, or hidden. */
    private fun TopicDetailTabViewModel.bindLoadingView(
        prop: KProperty1<TopicDetailTabModelState, Async<*>>, view: LoadingView, emptyTip: String?, retry: () -> Unit
    ) {
        // The retry listener is set before the subscription, so it is already in place by the time
        // any error state is shown. This screen passes a null emptyTip.
        view.setOnRetryListener(retry)
        onEach(prop) {
            when (it) {
                is Loading -> view.showLoading()
                is Fail -> view.showError(emptyTip)
                else -> view.hide()
            }
        }
    }

    private fun <T> TopicDetailTabViewModel.observeAsync(
        prop: KProperty1<TopicDetailTabModelState, Async<T>>,
        onFail: (Throwable, T?) -> Unit = { _, _ -> },
        onLoading: () -> Unit = {},
        onSuccess: (T) -> Unit = {},
    ) = onEach(prop) {
        // Any other state, such as Uninitialized, is ignored. For Fail, the callback gets the
        // error together with whatever value the Fail carries, which may be null.
        when (it) {
            is Loading -> onLoading()
            is Fail -> onFail(it.error, it())
            is Success -> onSuccess(it())
            else -> {}
        }
    }

    companion object
}

// The header's views under the names this screen gives them.
private val HeaderTopicDetailBinding.titleText get() = textView1
private val HeaderTopicDetailBinding.timeText get() = textView2
private val HeaderTopicDetailBinding.countText get() = textView3
private val HeaderTopicDetailBinding.followButton get() = textView4
