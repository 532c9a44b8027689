package com.talrotix.gpark.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.talrotix.gpark.databinding.FragmentMainBinding
import com.talrotix.gpark.databinding.ViewHomeBottomTabBinding
import gametime.AvatarGameTime
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * The home screen, the start destination of the navigation graph: the bottom tabs and, above
 * them, the page of the selected tab. A tab whose page class is not part of this build is left
 * out of the bar.
 */
class MainFragment : Fragment() {

    private val mainViewModel: StartupModeViewModel by activityViewModel()

    private var _binding: FragmentMainBinding? = null
    val binding: FragmentMainBinding get() = _binding!!

    /** The tabs shown in the bar, in bar order. */
    var shownTabs: List<MainTab> = emptyList()
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loadingView.hide()
        shownTabs = MainTab.all.filter { canShow(it) }
        if (mainViewModel.selectedTab.value !in shownTabs) {
            shownTabs.firstOrNull()?.let { mainViewModel.setSelectedItem(it.tabId) }
        }
        shownTabs.forEach { tab ->
            val tabView = ViewHomeBottomTabBinding.inflate(layoutInflater, binding.tabLayout, false)
            tabView.textView.setText(tab.titleRes)
            tabView.dotView.visibility = View.GONE
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabView.root).setTag(tab), false)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.tag as? MainTab)?.takeIf { it != mainViewModel.selectedTab.value }?.let { mainViewModel.setSelectedItem(it.tabId) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                (tab.tag as? MainTab)?.let { mainViewModel.setSelectedItem(it.tabId) }
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { mainViewModel.selectedTab.collect { showTab(it) } }
                launch {
                    mainViewModel.badgeCountFlow.collect { count ->
                        binding.tabLayout.getTabAt(0)?.customView?.let { ViewHomeBottomTabBinding.bind(it) }
                            ?.dotView?.visibility = if (count > 0) View.VISIBLE else View.GONE
                    }
                }
                // A game's or the avatar's play asked for the rating prompt (0: not asked yet).
                launch { AvatarGameTime.shownTimeFlow.collect { if (it > 0) AvatarGameTime.showPositiveCommentDialog(childFragmentManager) } }
            }
        }
    }

    private fun canShow(tab: MainTab): Boolean = runCatching {
        Class.forName(tab.fragmentClassName, false, requireContext().classLoader)
    }.isSuccess

    /** Selects the tab in the bar and puts its page in the content container. */
    private fun showTab(tab: MainTab) {
        val index = shownTabs.indexOf(tab)
        if (index < 0) {
            Timber.tag("MainFragment").w("tab %s is not in this build", tab)
            return
        }
        binding.tabLayout.getTabAt(index)?.takeIf { !it.isSelected }?.select()
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        fm.fragments.filter { it.tag != tab.name && !it.isHidden }.forEach { transaction.hide(it) }
        val page = fm.findFragmentByTag(tab.name)
        if (page == null) {
            val fragment = fm.fragmentFactory.instantiate(requireContext().classLoader, tab.fragmentClassName)
            fragment.arguments = tab.arguments()
            transaction.add(binding.contentContainer.id, fragment, tab.name)
        } else {
            transaction.show(page)
        }
        transaction.commitNowAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
