/*
 * Shows chat rooms in a two-column grid that a view model pages, with pull-to-refresh, retry,
 * manual load-more, and a room detail dialog on tap. initView reports an exposure event, wires
 * listeners and the grid, and subscribes to the view model's roomList. loadData shows the loading
 * state and asks for a refresh. Each emission is a pair of load status and rooms, which
 * renderLoadState maps onto the adapter's load-more module and the loading view.
 */
package com.talrotix.gpark.ui.room.all

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import app.room.RoomDetailDialog
import app.room.RoomEventReporter
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.databinding.FragmentHomeAllRoomListBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.view.LoadingView
import app.lifecycle2.dp
import app.lifecycle2.setClickListener
import kotlinx.coroutines.launch
import app.widget.EmptyStateProvider
import app.navigation.MainNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import roomlist.ChatRoomListAdapter
import app.storage3.LifecycleViewBindingProperty
import ui.room.all.HomeAllRoomViewModel

class HomeAllRoomListFragment : BaseFragment() {

    override fun getPageName(): String = "home_all_room"

    val viewModel by viewModel<HomeAllRoomViewModel>()

    override val binding: FragmentHomeAllRoomListBinding by LifecycleViewBindingProperty {
        FragmentHomeAllRoomListBinding.inflate(layoutInflater)
    }

    private val glideManager by lazy { Glide.with(this) }

    val adapter by lazy {
        ChatRoomListAdapter(glideManager, true)
    }

    val loadingView: LoadingView
        get() = binding.loadingStateView

    /**
     * Outer edges get double spacing so the outer margins match the gap between columns. For
     * example, position 3 is column 1, row 1, so it gets top 8dp, bottom 8dp, left 8dp and right
     * 16dp. spanCount must match the 2 given to GridLayoutManager.
     */
    private val spacingDecoration = object : RecyclerView.ItemDecoration() {
        private val spacing = 8.dp
        private val spanCount = 2

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            val row = position / spanCount

            if (row == 0) {
                outRect.top = spacing * 2
            } else {
                outRect.top = spacing
            }
            outRect.bottom = spacing

            if (column == 0) {
                outRect.left = spacing * 2
                outRect.right = spacing
            } else {
                outRect.left = spacing
                outRect.right = spacing * 2
            }
        }
    }

    override fun initView() {
        RoomEventReporter.reportRoomListExpose()
        setupViews()
        observeRoomList()
    }

    override fun loadData() {
        loadingView.showLoading()
        viewModel.refresh()
    }

    private fun setupViews() {
        // 设置点击事件
        binding.emptyText.setClickListener {
            RoomEventReporter.reportRoomCreate()
            MainNavigator.openSearch(this)
        }

        // 设置重试监听
        binding.loadingStateView.setRetry {
            viewModel.refresh()
        }

        // 设置标题栏返回按钮
        binding.titleBarLayout.setOnBackClickedListener {
            findNavController().navigateUp()
        }

        // 设置刷新监听
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // Removing first means a repeated call on the same list never stacks the offsets twice.
        binding.roomList.removeItemDecoration(spacingDecoration)
        binding.roomList.addItemDecoration(spacingDecoration)
        binding.roomList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.roomList.adapter = adapter.apply {
            loadMoreModule.loadMoreView = EmptyStateProvider()
            loadMoreModule.setOnLoadMoreListener {
                viewModel.loadMore()
            }
            // With auto-loading off, viewModel.loadMore runs only through the listener set above.
            loadMoreModule.isAutoLoadMore = false
        }
        // The nullable cast means a stale position yields no report and no navigation.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            (quickAdapter.getItemOrNull(position) as ChatRoomInfo?)?.let { room ->
                RoomEventReporter.reportRoomShow(room, 3004)
                navigateToRoom(room)
            }
        }

        // Source type 3004 is shared by the click report, this exposure report and the dialog's
        // ResIdBean.
        adapter.setOnItemVisibleListener { room, _ ->
            RoomEventReporter.reportRoomExpose(room, 3004)
        }
    }

    private fun observeRoomList() {
        // Observing with viewLifecycleOwner stops rendering once the view is destroyed, and the
        // launched coroutine is tied to that same view lifecycle.
        viewModel.roomList.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                renderLoadState(it)
            }
        }
    }

    fun renderLoadState(result: Pair<LoadStatus, List<ChatRoomInfo>?>) {
        val (loadResult, rooms) = result
        // The refresh spinner stops for every status, including Fail and unknown ones.
        binding.refreshLayout.isRefreshing = false

        when (loadResult.status) {

            // Update swaps the data but leaves the load-more footer and the loading view as they
            // are.
            LoadType.Update -> {
                adapter.setData(viewLifecycleOwner.lifecycle, rooms)
            }

            LoadType.LoadMore -> {
                adapter.setData(viewLifecycleOwner.lifecycle, rooms)
                adapter.loadMoreModule.loadMoreComplete()
                loadingView.hide()
            }

            LoadType.End -> {
                adapter.setData(viewLifecycleOwner.lifecycle, rooms)
                adapter.loadMoreModule.loadMoreEnd()
                loadingView.hide()
            }

            // On failure the shown rooms are kept, and only the footer switches to its failed
            // state.
            LoadType.Fail -> {
                adapter.loadMoreModule.loadMoreFail()
                loadingView.hide()
            }

            LoadType.Refresh, LoadType.RefreshEnd -> {
                adapter.setData(viewLifecycleOwner.lifecycle, rooms, true)
                // The error view needs both an empty list and a non-empty message. An empty list
                // without a message shows the empty text instead.
                if (rooms.isNullOrEmpty() && !loadResult.message.isNullOrEmpty()) {
                    loadingView.showError()

                } else if (rooms.isNullOrEmpty()) {
                    loadingView.showEmpty(
                        getString(R.string.game_empty_room)
                    )


                } else {
                    loadingView.hide()
                    // RefreshEnd means the first page is also the last, so the footer ends at
                    // once. Refresh re-arms load-more for later pages.
                    if (loadResult.status == LoadType.RefreshEnd) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.resetLoadMore()
                    }
                }
            }

            else -> {
                // Any other status only hides the loading view and leaves the list unchanged.
                loadingView.hide()
            }

        }
    }


    /**
     * The dialog's screen name comes from the room's platformGameId.
     */
    private fun navigateToRoom(room: ChatRoomInfo) {
        RoomDetailDialog.show(
            fragment = this,
            info = room,
            resIdBean =  ResIdBean()
                .setScreenName(room.platformGameId)
                .setSourceType(3004)
        )
    }
}
