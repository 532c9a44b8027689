/*
 * Shows search results as tabs: a TabLayout linked to a ViewPager2 with one SearchGameFragment
 * page per SearchTabItem. Tabs are built at once if SearchTabViewModel already holds tabItems,
 * otherwise when the tabs result arrives. The selected page index is written to the parent-scoped
 * SearchViewModel.page and read back when tabs are built, so the position is restored. A filter
 * icon appears only on community tabs when PandoraToggle allows it, opens a filter panel, and
 * changes its drawable once any filter item is selected.
 */
package searchresult.tab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.search.SearchTabItem
import com.talrotix.gpark.databinding.FragmentSearchResultMutableTabBinding
import com.talrotix.gpark.databinding.ViewSearchTabBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.search.tab.SearchTabState
import com.talrotix.gpark.ui.search.tab.SearchTabViewModel
import app.model.text.simpleControllerWithProp
import app.core.BaseBindingFragment as BaseViewBindingFragment
import app.lifecycle2.hide
import app.lifecycle2.setClickListener
import app.lifecycle2.setVisible as setShown
import app.lifecycle2.setVisible
import app.search.SearchViewModel
import app.viewpager.ViewPagerSaveStateFixer

class SearchResultMutableTabFragment : BaseViewBindingFragment<FragmentSearchResultMutableTabBinding>(R.layout.fragment_search_result_mutable_tab){
    private val viewModel: SearchTabViewModel by fragmentViewModel()
    /**
     * Owned by the parent fragment, so page outlives this fragment's view and is shared with the
     * parent.
     */
    private val sharedViewModel: SearchViewModel by viewModels(ownerProducer = { requireParentFragment() })
    override fun getPageName() = "SearchResultMutableTabFragment"
    override val recyclerView get() = binding.recyclerView


    /**
     * Left empty because views are updated through onAsync callbacks and the Epoxy controller.
     */
    override fun invalidate() {}




    /**
     * Each entry of SearchTabState.list adds one filter condition, and choosing an item in it goes
     * to viewModel.selectItem.
     */
    override fun createController(): MetaEpoxyController {
        return simpleControllerWithProp(viewModel, SearchTabState::list) { list ->
            list.forEach { addFilterCondition(it) { item -> viewModel.selectItem(item) } }
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            updateTabTextStyle(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabTextStyle(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reads tabItems at the pager position, so tabItems needs at least as many entries
                // as the adapter has pages.
                var isBusiness = withState(viewModel) {
                    it.tabItems[position].isCommunity() && PandoraToggle.isSearchFilterShow
                }
                binding.imageView.setVisible(isBusiness)
                // Any open filter panel is closed on every page change, even when the icon stays
                // visible.
                binding.linearLayout.hide()
                sharedViewModel.page = position
            }
        })


        binding.imageView.setClickListener {
            // Each tap on the icon flips the panel between shown and hidden.
            binding.linearLayout.setVisible(!binding.linearLayout.isVisible)
        }

        binding.linearLayout.setClickListener {
            binding.linearLayout.hide()
        }

        // Highlight the filter icon when any filter item is selected
        viewModel.onAsync(SearchTabState::refresh) { list ->
            var isFiltered = list.any { item -> item.items?.any { it.isSelected } == true }
            // An item whose items is null counts as unselected, because null == true is false.
            binding.imageView.setImageResource(if (isFiltered) R.drawable.icon_search_filter_selected else R.drawable.icon_search_filter)
        }


        // Builds the tabs straight from state when tabItems is non-empty, skipping the wait for
        // the async tabs result.
        if (withState(viewModel) { it.tabItems }.isEmpty()) {
            viewModel.onAsync(SearchTabState::tabs) { list ->
                setupTabs(list)
            }
        } else {
            setupTabs(withState(viewModel) { it.tabItems })
        }
    }


    private fun setupTabs(list: List<SearchTabItem>) {
        ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = list.size
            // Every position gets a new SearchGameFragment, and nothing from the list item is
            // passed to it.
            override fun createFragment(position: Int): Fragment = SearchGameFragment()
        })

        // The mediator creates one tab per adapter item, so it is attached only after the adapter
        // is set.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val customTabView = ViewSearchTabBinding.inflate(layoutInflater)
            val tabName = list[position].tabName
            // Both labels hold the same name, and updateTabTextStyle shows one or the other to
            // style selected and unselected tabs.
            customTabView.firstLabel.text = tabName
            customTabView.secondLabel.text = tabName
            tab.setCustomView(customTabView.root)
            tab.text = list[position].tabName
        }.attach()

        // Restores the stored page only when it is in range; for example, page 3 with 2 tabs
        // leaves the pager on its current item.
        if (list.size > sharedViewModel.page) {
            binding.viewPager.setCurrentItem(sharedViewModel.page, false)
        }
    }


    private fun updateTabTextStyle(tab: TabLayout.Tab, isTabSelected: Boolean) {
        // Tabs without a custom view are left unchanged, and a label that is not found is skipped.
        val customTabView = tab.customView ?: return
        customTabView.findViewById<TextView>(R.id.secondLabelId)?.setShown(isTabSelected)
        customTabView.findViewById<TextView>(R.id.firstLabelId)?.setShown(!isTabSelected)
    }
}
