package com.talrotix.gpark.ui.profile.fans

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.BaseDialogFragment
import app.storage3.viewBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayoutMediator
import com.talrotix.gpark.databinding.FragmentUserFansTabBinding

/**
 * A user's relation lists (following, fans, friends) as tabs, each titled with its count; opened
 * on the tab of args.type (FollowRouter.openFollowPage).
 */
class UserFansTabFragment : BaseDialogFragment(), MavericksView {
    val binding by viewBinding(FragmentUserFansTabBinding::inflate)
    override fun createBinding() = binding
    private val viewModel: UserFansTabViewModel by fragmentViewModel()

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight2(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun invalidate() {}

    override fun initView() {
        val state = withState(viewModel) { it }
        val tabs = state.tabItems
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position].fragmentInvoke()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabs[position].title)
        }.attach()
        binding.viewPager.setCurrentItem(state.type.coerceIn(0, (tabs.size - 1).coerceAtLeast(0)), false)
        viewModel.onEach(UserFansTabModelState::count) { count ->
            val counts = listOf(count.friendCount, count.reverseCount, count.forwardCount)
            tabs.forEachIndexed { index, item ->
                binding.tabLayout.getTabAt(index)?.text = "${getString(item.title)} ${counts.getOrNull(index) ?: ""}"
            }
        }
    }

    override fun initData() {
    }
}
