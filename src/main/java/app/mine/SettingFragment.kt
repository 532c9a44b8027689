package app.mine

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountAndPasswordBindFragmentArgs
import app.account.AccountSettingFragmentArgs
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import app.navigation.AccountNavActions
import app.navigation.NavigationHelper
import app.navigation.WebViewNavActions
import app.data.base.ResourceUtils
import app.storage3.LifecycleViewBindingProperty
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.MineActionItem
import com.talrotix.gpark.data.model.MineActionJump
import com.talrotix.gpark.databinding.FragmentSettingBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings menu (SettingViewModel builds it): each row opens a page of the graph, a web page
 * or the account settings, and the last one logs out and goes back to the first-launch page.
 */
class SettingFragment : BaseFragment() {
    override val binding: FragmentSettingBinding by LifecycleViewBindingProperty {
        FragmentSettingBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<SettingViewModel>()
    private val args by navArgs<SettingFragmentArgs>()
    private val adapter by lazy { MineActionAdapter() }

    override fun getPageName(): String = "setting"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener { findNavController().navigateUp() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, position -> adapter.peek(position)?.let { onItemClick(it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.itemList.filterNotNull().collect { adapter.submitData(it) }
        }
        viewModel.actionEvent.observe(viewLifecycleOwner) { result ->
            binding.loadingView.dismiss()
            if (ResourceUtils.isSuccess(result)) {
                AccountNavActions.toGuideLogin(this, LoginSource.Logout, navOptions { popUpTo(R.id.main) })
            }
        }
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // The notification row depends on the system switch, which may have changed meanwhile.
        viewModel.checkNotification(requireContext())
    }

    private fun onItemClick(item: MineActionItem) {
        when (val jump = item.jump) {
            is MineActionJump.GraphNav -> {
                jump.event?.let { EventTracker.dispatch(it) }
                NavigationHelper.navigate(this, jump.graphDestId, jump.navExtra)
            }
            is MineActionJump.Url -> {
                EventTracker.dispatch(jump.event) { put("source", jump.source) }
                WebViewNavActions.openWebPage(null, this, url = jump.url, navVisible = jump.showStatusBar)
            }
            is MineActionJump.UrlItem -> {
                EventTracker.dispatch(jump.event) { put("source", jump.source) }
                WebViewNavActions.openWebPage(null, this, url = jump.item.url)
            }
            is MineActionJump.AccountSettingActionItem -> {
                EventTracker.dispatch(jump.event)
                NavigationHelper.navigate(
                    this,
                    R.id.accountSetting,
                    AccountSettingFragmentArgs(args.source, args.gameId).toBundle()
                )
            }
            is MineActionJump.LogoutActionItem -> {
                EventTracker.dispatch(jump.event)
                binding.loadingView.showLoading()
                viewModel.logout()
            }
            is MineActionJump.CompleteAccountItem -> {
                EventTracker.dispatch(jump.event) { put("source", jump.source) }
                NavigationHelper.navigate(
                    this,
                    R.id.accountAndPasswordBind,
                    AccountAndPasswordBindFragmentArgs(jump.source, args.gameId).toBundle()
                )
            }
        }
    }
}
