/*
 * Builds a two-tab hall screen: a ViewPager whose adapter takes its pages from the view model's
 * tabs, linked to a TabLayout through TabLayoutMediator with inflated custom tab views, plus
 * playground and share buttons. lazyLoad runs the setup, and the view model gets the navigation
 * source before the adapter reads its tabs. Selecting a tab logs an analytics event, recolours its
 * title and decides whether the empty-state layout is shown. onDestroyView undoes the adapter, the
 * listener and the mediator that the setup attached.
 */
package com.talrotix.gpark.ui.hut.halltab

import analytics.Analytics
import analytics.EventConstants
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentHutHallTabBinding
import com.talrotix.gpark.databinding.ItemHutHallTabBinding
import com.talrotix.gpark.util.extension.popBackStack
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setOnSingleClickListener
import com.talrotix.gpark.util.property.LifecycleViewBindingProperty
import hall.HutHallTabFragmentArgs
import hall.HutHallViewModel
import interactor.NetworkInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import pager.HutHallPagerAdapter
import pager.setAdapterSafely
import router.HutRouter
import share.HutShareViewModel
import app.viewutil.ToastUtil

class HutHallTabFragment : BaseFragment() {

    override val binding by LifecycleViewBindingProperty {
        FragmentHutHallTabBinding.inflate(viewBindingLayoutInflater())
    }

    /**
     * Kept only so onDestroyView can detach it, and it is null again after that.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val hutHallViewModel by viewModel<HutHallViewModel>()
    private val shareViewModel by viewModel<HutShareViewModel>()

    private val navArgs: HutHallTabFragmentArgs by navArgs()

    /**
     * Indexed by tab position in createTabView, so every position the adapter produces must be 0
     * or 1.
     */
    private val tabTitleResIds = arrayOf(
        R.string.hut_hall_tab_friends,
        R.string.hut_hall_tab_popular
    )

    override fun getPageName(): String = "hutHallTab"

    /**
     * Views and listeners are bound here, not in an earlier lifecycle callback.
     */
    override fun lazyLoad() {
        initViews()
        afterLoad()
    }

    override fun getTopAlpha() = 0.8f

    override fun onEnterPage() {
    }

    override fun needShowGuide(): Boolean = false

    /**
     * Lazy, so the same object is both added in setupViewPager and removed in onDestroyView;
     * removal by a fresh instance would leave the old listener registered.
     */
    private val tabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Analytics.track(
                    EventConstants.EVENT_HUT_HALL_CLICK,
                ) {
                    // tab.text holds the fixed key set by the mediator, not the localized title
                    // shown in the custom view.
                    it["type"] = tab.text.toString()
                }
                tab.customView?.let {
                    val title = it.findViewById<TextView>(R.id.tv_tab_title)
                    title?.setTextColor(
                        resources.getColor(
                            R.color.hut_hall_tab_selected,
                            requireActivity().theme
                        )
                    )
                }
                // The popular tab forces the empty state: selecting it with a non-empty hut still
                // hides the playground and share buttons and shows the empty share button.
                updateEmptyState(shareViewModel.isHutEmpty() || tab.text == "popular")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    val title = it.findViewById<TextView>(R.id.tv_tab_title)
                    title?.setTextColor(
                        resources.getColor(
                            R.color.hut_hall_tab_unselected,
                            requireActivity().theme
                        )
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
    }

    /**
     * The adapter is cleared, the listener removed and the mediator detached before the superclass
     * destroys the view.
     */
    override fun onDestroyView() {
        binding.viewPager.setAdapterSafely(null)
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    private fun afterLoad() {
    }

    private fun setupViewPager() {
        // Must run before tabs.value is read below, since the source is passed in first.
        hutHallViewModel.initSource(navArgs.source)
        binding.viewPager.setAdapterSafely(
            HutHallPagerAdapter(
                hutHallViewModel.tabs.value,
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
        )
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // Runs once per position: position 1 gets a custom view titled from tabTitleResIds[1] and
        // the text key "popular".
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
        ) { tab, position ->
            tab.customView = createTabView(position)
            // the tab text identifies the tab for tracking and the empty state
            tab.text = when (position) {
                0 -> "friends"
                1 -> "popular"
                else -> ""
            }
        }.also { it.attach() }
    }

    private fun initViews() {
        setupViewPager()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.btnPlayground.setOnSingleClickListener {
            Analytics.track(
                EventConstants.EVENT_HUT_HALL_CLICK,
            ) {
                it["type"] = "playground"
            }
            // The result is set before popping, so it is already stored when this screen leaves
            // the back stack.
            setFragmentResult(
                "HutHallListFragment_Request_Key_Result",
                bundleOf("HutHallListFragment_Result_Key" to "start_plaza")
            )
            popBackStack()
        }
        binding.btnShare.setOnSingleClickListener {
            goShare()
        }
        binding.btnEmptyShare.setOnSingleClickListener {
            goShare()
        }
    }

    private fun goShare() {
        // Bound to the view lifecycle, so a pending check is cancelled if the view is destroyed;
        // it runs on Main because it shows a toast or navigates.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Looked up from the global Koin container on each tap rather than injected as a
            // field.
            val isOffline = GlobalContext.get().get<NetworkInteractor>()
                .isOffline()
            if (isOffline) {
                ToastUtil.showShort(
                    requireContext(),
                    R.string.network_unavailable,
                )
            } else {
                Analytics.track(
                    EventConstants.EVENT_HUT_HALL_CLICK,
                ) {
                    it["type"] = "share"
                }
                HutRouter.openShare(this@HutHallTabFragment)
            }
        }
    }

    /**
     * Not private, so other code can also switch the layout between normal and empty.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        binding.run {
            // When empty, only the empty-state share button stays visible.
            btnPlayground.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
            btnShare.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
            btnEmptyShare.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Every tab view starts in the unselected colour; the selection listener recolours it on later
     * changes.
     */
    private fun createTabView(position: Int) =
        ItemHutHallTabBinding.inflate(layoutInflater).apply {
            tvTabTitle.text = getString(tabTitleResIds[position])
            tvTabTitle.setTextColor(
                resources.getColor(
                    R.color.hut_hall_tab_unselected,
                    requireActivity().theme
                )
            )
        }.root

    companion object
}
