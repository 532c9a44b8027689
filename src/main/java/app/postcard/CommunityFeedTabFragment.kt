/*
 * Shows a pager of community feed pages, one per tag type in the view model state, linked to a tab
 * strip whose custom tab views swap between two labels on selection. Swiping the pager pushes the
 * position into the view model, and the selectedTag state moves the pager back when the position
 * is changed elsewhere. Other state streams drive the publish progress bar, toasts and the publish
 * hint image. setupViewPager must run before initData, because initData reads the adapter it
 * creates, and onDestroyView undoes that wiring.
 */
package app.postcard

import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import extension.collectWithLifecycleOwner
import app.lifecycle2.setOnClick
import extension.setTouchSlop
import extension.visibleIf
import app.core.BaseBindingFragment
import app.main.listener.MainPageListener
import app.navigation.PostNavigator
import app.post.recommend.RecommendCommunityFeedFragment
import app.post.recommend.TagCommunityFeedFragment
import feedvideo.FeedVideoManager
import app.viewpager.FragmentFactoryAdapter
import app.viewpager.ViewPagerSaveStateFixer.setAdapterSafely
import app.lifecycle2.toastText
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.CommunityBlockType
import com.talrotix.gpark.databinding.FragmentCommunityFeedTabBinding
import com.talrotix.gpark.databinding.TabIndicatorHomeCommunityBinding
import com.talrotix.gpark.ui.kol.KolCreatorFragment
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.main.StartupModeViewModel
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabModelState
import com.talrotix.gpark.ui.post.tab.CommunityFeedTabViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class CommunityFeedTabFragment : BaseBindingFragment<FragmentCommunityFeedTabBinding>(
    R.layout.fragment_community_feed_tab
), MainPageListener {

    /**
     * Scoped to this fragment; mainViewModel is shared with the host activity through Koin.
     */
    private val viewModel: CommunityFeedTabViewModel by fragmentViewModel()
    private val mainViewModel: StartupModeViewModel by activityViewModel()

    private val viewCallback = LifecycleViewCallback()
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Assigned in setupViewPager and read by the tagList and selectedTag observers, so it must be
     * set before initData runs.
     */
    private lateinit var pagerAdapter: FragmentFactoryAdapter

    companion object

    /**
     * Selecting or unselecting a tab swaps which label is shown and restyles every tab;
     * reselecting does nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            handleTabSelectedState(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            handleTabSelectedState(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    /**
     * After a swipe the view model holds the new position, so the selectedTag observer finds
     * currentItem already equal and does not move the pager again.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.selectTab(position)
        }
    }

    override fun invalidate() {}

    override fun onDestroyView() {
        // Passes null to the same call that received the showHint block in onViewCreated, before
        // the binding is torn down.
        viewCallback.onDestroy(null)
        // The mediator is detached before the adapter is cleared, and the listeners added in
        // setupViewPager are removed here.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.tabLayout.clearOnTabSelectedListeners()
        setAdapterSafely(binding.viewPager, null)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        FeedVideoManager.release("community_tab_feed")

        super.onDestroyView()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        viewCallback.onDestroy {
            showHint()
        }
        setupViewPager()
        initListeners()
        initData()
    }

    private fun initData() {
        // uniqueOnly rebuilds the page factories only when the list changes, and each factory
        // creates a new fragment when it is called.
        viewModel.onEach(CommunityFeedTabModelState::tagList, uniqueOnly()) { tagList ->
            pagerAdapter.setFragmentFactories(tagList.map { type -> { getFragmentForType(type) } })
            pagerAdapter.notifyDataSetChanged()
        }
        // Two observers watch jumpTabInfo. This one selects the requested block type. The one
        // below resets publishing unless the target is VideoFeed.
        viewModel.onEach(CommunityFeedTabModelState::jumpTabInfo) { info ->
            Timber.tag("checkcheck_relay").d("feedTab receive jumpType:$info")
            if (info == null) return@onEach
            viewModel.selectBlockType(info.tab)
        }
        viewModel.onEach(CommunityFeedTabModelState::publishingState) { status ->
            binding.progressBar.isVisible = status != null && !status.publishOver()
            if (status == null) return@onEach
            // The fraction is scaled to a percentage, truncated and capped. For example, 0.456
            // gives 45 and 1.2 gives 100, and a missing uploadStatus gives 0.
            binding.progressBar.progress =
                ((status.uploadStatus?.curTotalPercent ?: 0.0) * 100).toInt().coerceAtMost(100)
            if (status.publishOver()) {
                // A finished publish is cleared, so the next state has a null status and the bar
                // stays hidden.
                viewModel.clearPublishing()
            }
        }
        viewModel.onEach(CommunityFeedTabModelState::toastData, uniqueOnly()) { spec ->
            val message = spec.getText(requireContext())
            // An empty message produces no toast.
            if (message.isNotEmpty()) toastText(message)
        }
        viewModel.onEach(CommunityFeedTabModelState::selectedTag) { position ->
            val type = viewModel.snapshotState().tagList.getOrNull(position)
            if (type != null) {
                binding.feedImage.visibleIf(type.isPostPublishVisible)
                binding.viewPager.isUserInputEnabled = type.isNestedScrollEnabled
            }
            if (binding.viewPager.currentItem != position && position >= 0 && position < pagerAdapter.itemCount) {
                binding.viewPager.setCurrentItem(position, false)
            }
        }
        // Hands the activity's tabEvents and its view model to this view model.
        viewModel.observeRelay(mainViewModel.tabEvents, mainViewModel)
        viewModel.onEach(CommunityFeedTabModelState::jumpTabInfo) { info ->
            Timber.tag("checkcheck_relay").d("parent receive bundle: $info")
            if (info != null && info.tab !is CommunityBlockType.VideoFeed) {
                viewModel.resetPublishing()
            }
        }
        // The spacer is shown only while the badge count is above zero.
        mainViewModel.badgeCountFlow.collectWithLifecycleOwner(viewLifecycleOwner) { count ->
            binding.spacerView.visibleIf(count > 0)
        }
    }

    private fun initListeners() {
        binding.publishEntrance.root.setOnClick(::onPublishClick)
        binding.feedImage.setOnClick { onHintClick(it) }
    }

    private fun setupViewPager() {
        withState(viewModel) { state ->
            val configuration = ViewConfiguration.get(requireContext())
            binding.viewPager.let { viewPager ->
                viewPager.setTouchSlop(configuration.scaledPagingTouchSlop * 3)
                // Keeps up to five pages on each side of the current one alive.
                viewPager.offscreenPageLimit = 5
                binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
                viewPager.registerOnPageChangeCallback(pageChangeCallback)

                // The first factories come from the current state, and later list changes arrive
                // through initData.
                val binderList = state.tagList.map { tag -> { getFragmentForType(tag) } }
                pagerAdapter = FragmentFactoryAdapter(binderList, childFragmentManager, viewLifecycleOwner.lifecycle)

                setAdapterSafely(viewPager, pagerAdapter)

                // The mediator calls createTabFragment for each position whenever the adapter's
                // data changes.
                tabLayoutMediator = TabLayoutMediator(
                    binding.tabLayout,
                    viewPager,
                    ::createTabFragment
                )
                tabLayoutMediator?.attach()
            }
        }
    }

    override fun getPageName(): String = "community_feed"

    /**
     * The tracker argument is ignored, and only the view model timestamp is updated.
     */
    override fun onMainTabSelected(tracker: MainTab) {
        viewModel.updateTimestamp()
    }

    fun isFromBottom(): Boolean = false

    /**
     * firstLabel is shown when the tab is unselected and secondLabel when it is selected. Tabs
     * without a custom view are skipped. Because both the select and unselect callbacks run this,
     * every tab is restyled twice per switch.
     */
    private fun handleTabSelectedState(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.let { customView ->
            TabIndicatorHomeCommunityBinding.bind(customView).run {
                firstLabel.isInvisible = isSelected
                secondLabel.isInvisible = !isSelected
                updateTabTextStyles()
            }
        }
    }

    /**
     * 根据当前选中Tab的类型，更新所有Tab的文字颜色与阴影
     */
    fun updateTabTextStyles() {
        // With no tab selected the position is -1, getTabAt returns null, and every tab falls back
        // to its normal color with no shadow.
        val selectedPos = binding.tabLayout.selectedTabPosition
        val selectedType = binding.tabLayout.getTabAt(selectedPos)?.tag as? CommunityBlockType
        val n = binding.tabLayout.tabCount
        for (i in 0 until n) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            val type = tab.tag as? CommunityBlockType ?: continue
            val customView = tab.customView ?: continue
            TabIndicatorHomeCommunityBinding.bind(customView).run {
                val otherColor = selectedType?.otherTagTextColorWhenSelected
                // When the selected type defines a color for other tabs, each unselected tab's
                // first label takes that color. The selected tab keeps its normal color.
                if (i != selectedPos && otherColor != null) {
                    firstLabel.setTextColor(otherColor)
                } else {
                    firstLabel.setTextColor(type.normalTextColor)
                }
                val shadow = selectedType?.textShadowWhenSelected
                if (shadow != null) {
                    firstLabel.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color)
                    secondLabel.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color)
                } else {
                    // A zero radius clears any shadow left by a previously selected type.
                    firstLabel.setShadowLayer(0f, 0f, 0f, 0x0)
                    secondLabel.setShadowLayer(0f, 0f, 0f, 0x0)
                }
            }
        }
    }

    private fun onPublishClick(view: View) {
        // Starts a new post with a freshly created ResIdBean.
        PostNavigator.publishNewPost(this, ResIdBean.create())
    }

    private fun onHintClick(view: View) {
        // Records the event with source "1" before hiding the image.
        EventTracker.track(AnalyticsEvents.C_EVENT_NEW_AD_LOAD) { it["source"] = "1" }
        // 隐藏入口，由 viewCallback 在之后重新显示
        viewCallback.schedule(this, binding.feedImage)
        binding.feedImage.isVisible = false
    }

    fun getFragmentForType(
        tagType: CommunityBlockType
    ): Fragment {
        // Recommend and Discover get their own pages, and every other type gets the generic tag
        // feed built from the same args conversion.
        return when (tagType) {
            is CommunityBlockType.Recommend ->
                RecommendCommunityFeedFragment
                    .FACTORY
                    .newInstance(tagType.toTagCommunityFeedFragmentArgs())

            is CommunityBlockType.Discover ->
                KolCreatorFragment.newInstance(true)

            else ->
                TagCommunityFeedFragment
                    .FACTORY
                    .newInstance(tagType.toTagCommunityFeedFragmentArgs())
        }
    }

    private fun createTabFragment(tab: TabLayout.Tab, position: Int) {
        withState(viewModel) { state ->
            val tabBinding = TabIndicatorHomeCommunityBinding.inflate(layoutInflater)
            // A missing name leaves both labels empty instead of failing.
            val title = runCatching { state.tagNames[position] }.getOrNull()
            tabBinding.firstLabel.text = title
            tabBinding.secondLabel.text = title
            val type = state.tagList[position]
            tabBinding.secondLabel.setTextColor(type.selectedTextColor)
            tabBinding.firstLabel.setTextColor(type.normalTextColor)
            // The type is stored in the tab tag so updateTabTextStyles can read it back.
            tab.customView = tabBinding.root
            tab.tag = type
        }
    }

    /**
     * Registered in onViewCreated through viewCallback, and shows the hint image that onHintClick
     * hid.
     */
    private fun showHint() {
        binding.feedImage.isVisible = true
    }
}
