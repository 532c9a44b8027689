/*
 * Hosts a pager of creator category tabs. Each change to the view model's tabItems runs setupTabs,
 * which builds a fragment adapter from each item's fragmentInvoke and links the pager and tab
 * strip through a TabLayoutMediator. Every tab gets a custom view with two labels holding the same
 * text, and the selection listener swaps which label is visible, so tabs change style without
 * their text changing. The title bar's back action navigates up.
 */
package com.talrotix.gpark.ui.kol.creator.type

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.BaseBindingFragment
import app.lifecycle2.bindMediator
import app.lifecycle2.bindTabSelectedListener
import app.lifecycle2.navigateUp
import com.airbnb.mvrx.fragmentViewModel
import app.viewpager.FragmentFactoryAdapter
import app.viewpager.ViewPagerSaveStateFixer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.CommonTabItem
import com.talrotix.gpark.databinding.FragmentTypeKolCreatorParentBinding
import com.talrotix.gpark.databinding.TabIndicatorSp16Binding

class TypeKoCreatorParentFragment :
    BaseBindingFragment<FragmentTypeKolCreatorParentBinding>(R.layout.fragment_type_kol_creator_parent) {
    private val viewModel: TypeKolCreatorParentViewModel by fragmentViewModel()
    /**
     * Holds the most recent mediator built by setupTabs.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Reselecting a tab does nothing; only selection changes restyle the old and new tabs through
     * updateTabStyle.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabStyle(tab, false)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            updateTabStyle(tab, true)
        }

    }

    override fun getPageName() = "kol_more_creator_type_parent"

    /**
     * Left empty because the tabs react to state only through the onEach subscription in
     * onViewCreated.
     */
    override fun invalidate() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            titleBarLayout.setOnBackAntiViolenceClickedListener {
                navigateUp()
            }
        }
        // Runs setupTabs each time tabItems changes, which builds a new adapter and mediator for
        // the current list.
        viewModel.onEach(TypeKolCreatorParentModelState::tabItems) {
            setupTabs(it)
        }
    }

    private fun setupTabs(tabs: List<CommonTabItem>) {
        binding.tabLayout.bindTabSelectedListener(viewLifecycleOwner, tabSelectedListener)
        val tabNames = tabs.map {
            getString(it.title)
        }
        // Pages live in the child fragment manager and follow the view lifecycle, so they belong
        // to this fragment's view.
        ViewPagerSaveStateFixer.setAdapterSafely(
            binding.viewPager,
            FragmentFactoryAdapter(
                tabs.map { it.fragmentInvoke },
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
        )
        // Builds each tab's custom view by position; tabNames must line up with the adapter's
        // fragment list, since both come from the same tabs list.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            val tabBinding = TabIndicatorSp16Binding.inflate(layoutInflater)
            // Both labels hold the same name, so updateTabStyle only has to switch visibility to
            // change the look.
            tabBinding.firstLabel.text = tabNames[position]
            tabBinding.secondLabel.text = tabNames[position]
            tab.customView = tabBinding.root
        }.also { tabLayoutMediator = it }.bindMediator(viewLifecycleOwner)
    }

    /**
     * With selected true, secondLabel is shown and firstLabel hidden, and with false the reverse.
     * INVISIBLE keeps the hidden label's layout space, and a missing custom view or label is
     * skipped.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {

        tab.customView?.let { view ->
            view.findViewById<TextView>(R.id.secondLabel)?.apply {
                visibility = if (selected) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }
        tab.customView?.let { view ->
            view.findViewById<TextView>(R.id.firstLabel)?.apply {
                visibility = if (selected) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
