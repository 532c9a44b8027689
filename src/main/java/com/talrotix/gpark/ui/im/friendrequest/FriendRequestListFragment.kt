/*
 * Shows a paged list of friend requests in which each row can be accepted, rejected or opened in
 * the chat settings. Pages from the view model's friendRequests flow go into the paging adapter.
 * Row clicks call the view model's agree or reject. Results come back through uiState, and
 * updateStatus then patches the row in place; on accept it also opens a conversation. A
 * ConcatAdapter puts a load-more footer after the list, and the footer's load-state listener is
 * added in initAdapter and removed in onDestroyView.
 */
package com.talrotix.gpark.ui.im.friendrequest

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BaseFragment
import app.friend.model.FriendRequestInfo
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.navigation.ChatSettingNavigator
import app.paging2.bindStatusAndRefresh
import app.played.LoadMoreAdapter
import app.storage3.viewBinding
import app.util2.WebDataHelper
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentFriendRequestListBinding
import friend.request.FriendRequestListAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendRequestListFragment : BaseFragment() {

    override val binding: FragmentFriendRequestListBinding by viewBinding(FragmentFriendRequestListBinding::inflate)
    private val viewModel: FriendRequestViewModel by viewModel()

    private val adapter: FriendRequestListAdapter by lazy {
        FriendRequestListAdapter(Glide.with(this))
    }
    /**
     * Kept so that onDestroyView can remove the same lambda, because the lazy adapter lives as
     * long as the fragment, not the view.
     */
    private var footerListener: ((CombinedLoadStates) -> Unit)? = null

    override fun getPageName() = "friend_request_list"

    override fun initView() {
        setupTitleAndList()
        initData()
    }

    override fun loadData() {
        viewModel.loadData()
    }

    override fun onDestroyView() {
        // Removing the listener and detaching the adapter keeps the fragment-scoped adapter from
        // holding the destroyed view's footer and RecyclerView; initAdapter builds a new footer
        // when the view is created again.
        footerListener?.let { adapter.removeLoadStateListener(it) }
        footerListener = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupTitleAndList() {
        binding.titleBar.setOnBackClickedListener {
            val controller = findNavController()
            controller.navigateUp()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        initAdapter()
    }

    private fun initAdapter() {
        adapter.bindStatusAndRefresh(
            viewLifecycleOwner,
            binding.loadingView,
            binding.innerLayout,
            binding.refreshLayout,
        )
        // The footer follows the append state of the paging adapter, and its retry button re-runs
        // the failed load.
        val bindLoadMoreAdapter = LoadMoreAdapter { adapter.retry() }
        // Passes only the append state, so the footer follows loading at the end of the list
        // rather than refreshes.
        val listener: (CombinedLoadStates) -> Unit = {
            bindLoadMoreAdapter.loadState = it.append
        }
        footerListener = listener
        adapter.addLoadStateListener(listener)

        // Only clicks on these registered views reach the child click listener, along with the row
        // position.
        adapter.addChildClickViewIds(R.id.agreeButton, R.id.rejectButton, R.id.userInfoView)
        adapter.setOnChildClickListener { view, position ->
            if (!WebDataHelper.isNetworkAvailable()) {
                showToastResId(R.string.network_error)
                return@setOnChildClickListener
            }
            // peek reads an already loaded item without causing a page load. A missing item or an
            // empty uuid counts as a load error, because every action here needs the uuid.
            val info = adapter.peek(position)
            if (info == null || info.uuid.isNullOrEmpty()) {
                showToastResId(R.string.load_error)
            } else {
                when (view.id) {
                    R.id.agreeButton -> viewModel.agree(info, position)
                    R.id.rejectButton -> viewModel.reject(info, position)
                    R.id.userInfoView -> ChatSettingNavigator.openChatSetting(
                        this,
                        info.uuid
                    )

                    else -> {}
                }
            }
        }
        val finalAdapter = ConcatAdapter(adapter, bindLoadMoreAdapter)
        binding.recyclerView.adapter = finalAdapter
    }

    private fun initData() {
        // collectLatest drops an unfinished submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.friendRequests.collectLatest {
                adapter.submitData(it)
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.loadingView.setLoadingState(false)
            when (state) {
                FriendRequestViewModel.UiState.Start -> {
                    binding.loadingView.setLoadingState()
                }

                FriendRequestViewModel.UiState.Failed -> {
                    val message = state.errorMessage
                    // A null or empty server message falls back to the generic unknown error text.
                    val errorMessage = if (message.isNullOrEmpty()) {
                        getString(R.string.unknown_error)
                    } else {
                        message
                    }
                    showToastText(errorMessage)
                }

                FriendRequestViewModel.UiState.Agree -> {
                    val info = state.info
                    if (info != null) {
                        // Agree writes status 1, which updateStatus also treats as the signal to
                        // open a conversation.
                        updateStatus(info, state.position, 1)
                    }

                }

                FriendRequestViewModel.UiState.Disagree -> {
                    val info = state.info
                    if (info != null) {
                        // Disagree writes status 2, which only redraws the row.
                        updateStatus(info, state.position, 2)
                    }
                }
            }
        }
    }

    fun updateStatus(info: FriendRequestInfo, position: Int, status: Int) {
        // The list may have changed meanwhile; only touch the item if it is still the same request
        val currentItem = runCatching {
            // runCatching turns a position that is no longer in range into a silent return.
            adapter.peek(position)
        }.getOrNull() ?: return
        if (currentItem.uuid != info.uuid) {
            return
        }
        // The loaded item is changed in place and only that row is rebound, with no reload. For
        // example, accepting the request at position 3 sets its status to 1, redraws row 3, and
        // opens a conversation with that request's uuid, name and official flag.
        currentItem.status = status
        adapter.notifyItemChanged(position)
        if (status == 1) {
            ChatSettingNavigator.openIMConversation(
                this,
                info.uuid,
                info.name,
                info.isOfficial()
            )
        }
    }
}
