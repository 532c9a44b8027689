/*
 * Shows a two-page pager, a template page and a "mine" page, under a custom tab strip, and builds
 * the pager only after the view model's showState emits. onCreate picks the starting tab, initView
 * sets up the title chrome and starts observing showState, and loadData asks the view model to
 * fetch. Each showState emission rebuilds the adapter and tab mediator, then observes tabSwitch so
 * the view model can move the pager. Tab taps are reported to the view model with dispatch =
 * false, while onResume can push the mine page with dispatch = true.
 */
package com.talrotix.gpark.ui.editor.create

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.databinding.FragmentEditorCreateV2Binding
import com.talrotix.gpark.databinding.TabIndicatorCreateBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.viewpager.FragmentFactoryAdapter
import androidx.core.view.updatePadding
import com.talrotix.gpark.ui.main.MainUiConfig
import app.editor.create.EditorCreateV2FragmentArgs
import app.editor.create.EditorCreateV2MineFragment
import editor.EditorCreateViewModel
import app.lifecycle2.DimenUtils
import app.lifecycle2.navigateUp
import app.lifecycle2.setVisible
import app.lifecycle2.setVisibleAnimated
import mgs.interactor.AccountStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds
import app.storage3.viewBinding
import app.viewpager.ViewPagerSaveStateFixer

class EditorCreateV2Fragment : BaseFragment() {

    override val binding by viewBinding(FragmentEditorCreateV2Binding::inflate)

    private val viewModel by viewModel<EditorCreateViewModel>()
    private val args by navArgs<EditorCreateV2FragmentArgs>()
    private val dataProvider by inject<AccountStore>()

    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set to false after the first selection this listener sees, so that selection never logs the
     * template page-show event; only later selections of page 0 do.
     */
    private var isFirstTabLoad = true
    /**
     * Lazy, so the instance added in setupPager is the same one removed in onDestroyView.
     */
    private val tabListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position

                if (position == POSITION_TOP && !isFirstTabLoad) {
                    EventTracker.track(AnalyticsEvents.C_UGC_TEMPLATE_PAGE_SHOW)
                }

                // The tabSwitch observer moves the pager only when the flag is set and the page
                // differs, and here the pager is already on this position.
                viewModel.selectTab(dispatch = false, position = position)
                updateTabStyle(tab, true)
                isFirstTabLoad = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // do nothing
            }
        }
    }

    private var initTab = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved value wins over the nav argument. -1 means no pending jump. setupPager uses the
        // value once and then resets it, so a state saved after that restores -1.
        initTab = savedInstanceState?.getInt("init_tab", args.initTab) ?: args.initTab
        viewModel.setFromBottomTab(args.fromBottomTab)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Clears the adapter and unhooks the listener and mediator while the binding still exists;
        // setupPager attaches all three again on the next view.
        ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, null)
        binding.tabLayout.removeOnTabSelectedListener(tabListener)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    override fun onResume() {
        // dispatch = true, unlike a tab tap, so the tabSwitch observer may move the pager to the
        // mine page.
        if (viewModel.shouldRefresh()) {
            viewModel.selectTab(dispatch = true, position = POSITION_MINE)
        }

        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("init_tab", initTab)
        super.onSaveInstanceState(outState)
    }

    override fun getPageName() = "create_tab"

    override fun initView() {
        setupViews()
        observeShowState()
    }

    override fun loadData() {
        viewModel.fetchData()
    }

    private fun observeShowState() {
        // Every emission rebuilds the pager, not just the first one.
        viewModel.showState.observe(viewLifecycleOwner) {
            setupPager()
            observeTabSwitch()
        }
    }

    private fun observeTabSwitch() {
        viewModel.tabSwitch.observe(viewLifecycleOwner) { (notify, position) ->
            if (notify && binding.viewPager.currentItem != position) {
                binding.viewPager.currentItem = position
            }
        }
    }

    private fun setupViews() {
        (binding.viewPager.getChildAt(0) as? ViewGroup)?.overScrollMode = View.OVER_SCROLL_NEVER

        // From the bottom tab, the back icon is hidden and the 60dp side padding applies only when
        // bottom tabs are disabled. Otherwise the back button navigates up, the meta text is shown
        // and the padding always applies.
        if (args.fromBottomTab) {
            binding.titleBar.setBackIconVisible(false)

            if (!MainUiConfig.instance.isBottomTabEnabled()) {
                adjustTabLayoutPadding()
            }
        } else {
            binding.root.updatePadding(top = 0)
            binding.titleBar.setOnBackClickedListener {
                navigateUp()
            }

            binding.metaText.setVisible()

            adjustTabLayoutPadding()
        }

        EventTracker.dispatch(AnalyticsEvents.SEARCH_BACK_CLICK) {
            val source = args.source
            // A null or empty source falls back to "tab" or "home", depending on how the screen
            // was opened.
            this["source"] = if (source.isNullOrEmpty()) {
                if (args.fromBottomTab) "tab" else "home"
            } else {
                source
            }
        }
    }

    private fun setupPager() {
        binding.loadingView.hide()
        ViewPagerSaveStateFixer.setAdapterSafely(
            binding.viewPager,
            FragmentFactoryAdapter(
                buildList<() -> Fragment>(LINK_COUNT) {
                    add {
                        val interceptWay = PandoraToggle.enableUgcBuildVersion
                        val itemView = if (interceptWay == "2") {
                            // joins when in the build: EditorCreateUgcFragment (ugc.EditorCreateUgcFragment is in no copy; what the UGC page shows is found nowhere)
                            // EditorCreateUgcFragment()
                            EditorCreateV2FormworkFragment()
                        } else {
                            EditorCreateV2FormworkFragment()
                        }
                        itemView.apply {
                            arguments = Bundle(1).apply {
                                putInt("categoryId", args.categoryId)
                            }
                        }
                    }
                    add {
                        EditorCreateV2MineFragment()
                    }
                },
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
        )
        binding.tabLayout.addOnTabSelectedListener(tabListener)
        val tabs = listOf(
            ResourceIds.tab_template,
            ResourceIds.tab_mine
        )
        // setupPager can run more than once, so the old mediator is detached before a new one is
        // attached.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
        ) { tab, position ->
            val tabBinding = TabIndicatorCreateBinding.inflate(layoutInflater)
            // The position indexes this list directly, so its order and size must match the
            // adapter's pages.
            val text = getString(tabs[position])
            tabBinding.tabTitle.text = text
            // Both views get the same text; updateTabStyle shows the title when the tab is
            // selected and the subtitle otherwise.
            tabBinding.tabSubtitle.text = text
            tab.setCustomView(tabBinding.root)
        }.apply {
            attach()
        }
        // Replaces the side padding with 3dp when opened from an enabled bottom tab.
        if (args.fromBottomTab && MainUiConfig.instance.isBottomTabEnabled()) {
            binding.tabLayout.updatePadding(left = DimenUtils.dp(3), right = DimenUtils.dp(3))
        }

        // Jumps without animation, then clears the value so later rebuilds do not pull the user
        // back to this tab.
        if (initTab != -1) {
            binding.viewPager.setCurrentItem(initTab, false)
            initTab = -1
        }
        EventTracker.track(AnalyticsEvents.ADD_POST_ADD_TAG_CLICK)
    }

    private fun adjustTabLayoutPadding() {
        // 60dp on the left and right, with zero top and bottom.
        val padding = DimenUtils.dp(60)
        binding.tabLayout.apply {
            setPadding(padding, 0, padding, 0)
        }
    }

    private fun updateTabStyle(tab: TabLayout.Tab, isSelect: Boolean) {
        // Tabs without a custom view are left unchanged.
        val customView = tab.customView ?: return
        val tabBinding = TabIndicatorCreateBinding.bind(customView)

        tabBinding.tabTitle.setVisibleAnimated(isSelect)
        tabBinding.tabSubtitle.setVisibleAnimated(!isSelect)
    }

    companion object {
        private const val LINK_COUNT = 2

        /**
         * Pager positions, which match the order of the factories and the tab titles.
         */
        private const val POSITION_TOP = 0
        private const val POSITION_MINE = 1
    }
}
