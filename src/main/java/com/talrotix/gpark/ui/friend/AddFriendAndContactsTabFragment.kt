/*
 * Hosts a two-tab pager: a ViewPager2 whose pages come from fragment factories supplied by the
 * view model, a TabLayout linked to it through a TabLayoutMediator, and a back button that
 * navigates up. initView wires the adapter, listener, callback and mediator, and onDestroyView
 * undoes each of them before the view is released. Page changes are reported to the view model,
 * and tab selection recolors every tab's custom label.
 */
package com.talrotix.gpark.ui.friend

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.fragment.BaseFragment
import app.resources.R
import app.storage3.LifecycleViewBindingProperty
import app.viewpager.FragmentFactoryAdapter
import app.viewpager.ViewPagerSaveStateFixer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.databinding.FragmentAddFriendAndcontactsTabLayoutBinding
import com.talrotix.gpark.databinding.ViewAddFriendTabBinding
import torvilix.TorviLixViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddFriendAndContactsTabFragment :
    BaseFragment() {

    private val viewModel: TorviLixViewModel by viewModel()

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Lazy so the same listener instance that initViews adds is the one onDestroyView removes.
     */
    private val tabSelectedListener by lazy {
        createTabSelectedListener()
    }

    private val pageChangeCallback by lazy {
        createPageChangeCallback()
    }

    override val binding: FragmentAddFriendAndcontactsTabLayoutBinding by LifecycleViewBindingProperty {
        FragmentAddFriendAndcontactsTabLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Indexed by pager position in createTabView, so it needs an entry for every tab the view
     * model supplies; a third tab would throw ArrayIndexOutOfBoundsException.
     */
    private val tabTitleResIds = arrayOf(
        R.string.tab_title_first,
        R.string.tab_title_second
    )

    override fun getPageName() = "friend_tab"

    override fun shouldSkipMonitor() = true

    override fun initView() {
        initViews()
        setupObservers()
    }

    private fun setupObservers() {

    }

    override fun loadData() {

    }

    private fun initViews() {
        // Must run before getTabs is read below; the cast assumes the value holds fragment
        // factories.
        viewModel.initTabs()

        binding.button.setOnClickListener { findNavController().navigateUp() }

        // Uses the view lifecycle rather than the fragment's, so child pages follow the view's
        // lifetime.
        ViewPagerSaveStateFixer.setAdapterSafely(
            binding.viewPager,
            FragmentFactoryAdapter(
                viewModel.getTabs().value as List<() -> Fragment>,
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
        )

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // The mediator calls this lambda once per adapter position, giving each tab a custom view
        // with its title.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = createTabView(position)
        }
        tabLayoutMediator?.attach()
    }

    override fun onDestroyView() {
        // Clearing the adapter first releases it and its child fragments before the view goes
        // away.
        ViewPagerSaveStateFixer.setAdapterSafely(binding.viewPager, null)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabLayoutMediator?.detach()
        // Nulled so the next view builds and attaches a fresh mediator.
        tabLayoutMediator = null
        super.onDestroyView()
    }

    private fun createTabView(position: Int): View {
        val view = ViewAddFriendTabBinding.inflate(layoutInflater)
        view.addFriendLabel.text = getString(tabTitleResIds[position])
        return view.root
    }

    private fun createTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(selectedTab: TabLayout.Tab) {
                // Recolors every tab instead of relying on onTabUnselected, so only the chosen
                // label gets the selected color; for example, picking tab 1 of 2 gives tab 0 the
                // unselected color and tab 1 the selected one. Tabs without a custom view or label
                // are skipped.
                for (index in 0 until binding.tabLayout.tabCount) {
                    val tab = binding.tabLayout.getTabAt(index) ?: continue
                    val customView = tab.customView ?: continue
                    val isSelected = selectedTab == tab
                    customView.isSelected = isSelected
                    val textColor = if (isSelected) R.color.tab_selected_color else R.color.tab_unselected_color
                    val label: TextView = customView.findViewById(R.id.addFriendLabel) ?: continue
                    // Resolves the color against the activity theme.
                    label.setTextColor(resources.getColor(textColor, requireActivity().theme))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
    }

    private fun createPageChangeCallback(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Only delegates to the base callback.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Fires for swipes and, through the mediator, for tab taps, so the view model sees
                // both.
                viewModel.setSelectedTab(position)
            }
        }
    }
}
