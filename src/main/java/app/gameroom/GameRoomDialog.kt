/*
 * Shows a full-height dialog listing the game rooms for the game id passed in its arguments, and
 * hands a chosen room back through resultCallback. initData reads the id and requests the first
 * page. The view model's roomList then delivers Triples of state, next cursor and rooms, which
 * onRoomListState applies to the adapter and its load-more module. Reaching the list end calls
 * loadMoreRooms with the stored cursor, but only while hasMore is set. Tapping a room checks its
 * status off the main thread, then either shows a warning or invokes the callback and dismisses.
 */
package app.gameroom

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.AnalyticsEvents
import app.fragment.BaseDialogFragment
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import app.resources.ResourceIds
import app.data.base.isSuccess
import app.storage3.LifecycleViewBindingProperty
import app.viewutil.ToastUtil
import app.util2.WebDataHelper
import app.analytics3.EventTracker
import com.talrotix.gpark.data.model.GameRoomDetail
import com.talrotix.gpark.databinding.DialogDetailRoomListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameRoomDialog : BaseDialogFragment() {
    val binding by LifecycleViewBindingProperty { DialogDetailRoomListBinding.inflate(layoutInflater) }
    override fun createBinding() = binding
    private val adapter by lazy { RoomListAdapter() }
    /**
     * Receives (gameId, roomId) for the picked room; when null, a valid pick only dismisses the
     * dialog.
     */
    var resultCallback: ((String, String) -> Unit)? = null

    private val viewModel: GameRoomViewModel by viewModel()
    /**
     * Overwritten by every delivered state, including FAILED and EMPTY, and sent as-is to
     * loadRoomPage for the next page.
     */
    private var cursor: String = "0"
    /**
     * Set only on REFRESH; it gates every later load-more module call and the listener cleanup in
     * onDestroyView.
     */
    private var hasMore = false
    /**
     * Stays empty when the argument is missing, so no page is ever requested, though click events
     * are still tracked with an empty id.
     */
    private var gameId = ""

    override fun shouldUseDisplayCutout(): Boolean {
        return true
    }

    override fun getHeight2(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun initView() {
        binding.imgAvatar.setOnClick {
            dismiss()
        }

        binding.ivLevel6RoomListClose.setOnClick {
            binding.ivLevel6RoomListClose.apply {
                // Animating to 720 from a rotation already at 720 would show no spin, so the end
                // action resets it to 0 for the next tap.
                animate()
                    .rotation(720f)
                    .setDuration(600)
                    .withEndAction { binding.ivLevel6RoomListClose.rotation = 0f }
                    .start()
            }
            EventTracker.trackPairs(AnalyticsEvents.C_NBLAND_PLAYGROUND_CLICK, "gameid" to gameId)
            // The reload arrives as REFRESH, which replaces the list and recomputes hasMore.
            binding.rvLevel6RoomListList.smoothScrollToPosition(0)
            if (gameId.isNotEmpty()) {
                viewModel.loadDefaultRoomPage(gameId)
            }
        }

        binding.rvLevel6RoomListList.layoutManager = LinearLayoutManager(context)
        binding.rvLevel6RoomListList.adapter = adapter
        // Only GameRoomDetail entries go through the status check; any other item shows the
        // invalid-room toast and dismisses at once.
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position]
            if (data is GameRoomDetail) {
                fetchGameRoomInfo(data.id, data.roomId) {
                    dismiss()
                }
                return@setOnItemClickListener
            }
            ToastUtil.show(requireContext(), ResourceIds.invalidRoomTip)
            dismiss()
        }
        viewModel.roomList.observe(viewLifecycleOwner) {
            onRoomListState(it)
        }
    }

    override fun initData() {
        // A null bundle or a missing key both give "".
        gameId = arguments?.getString(EXTRA_GAME_ID,"") ?:""
        if (gameId.isNotEmpty()) {
            viewModel.loadDefaultRoomPage(gameId)
        }
        EventTracker.trackPairs(AnalyticsEvents.C_NBLAND_UGCROOM_CLICK, "gameid" to gameId)
    }

    override fun onDestroyView() {
        // The spin is cancelled here so a running animation stops along with the view.
        binding.ivLevel6RoomListClose.animate().cancel()
        super.onDestroyView()
        if (hasMore) {
            adapter.loadMoreModule.setOnLoadMoreListener(null)
        }
    }

    // Checks the room's status first; a destroyed or full room shows a warning instead of being returned
    private fun fetchGameRoomInfo(packageId: Int, roomId: String, onFinish: () -> Unit) {
        // The status flow is collected on IO, so every dialog, callback and dismiss call is posted
        // back to Main; the tracking calls run on IO.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.fetchRoomStatus(packageId.toString(), roomId).collect {
                // A failed response or a null body is treated like an open room, and the selection
                // is still returned.
                if (it.isSuccess && it.data != null) {
                    // Destroyed is checked before full, so a room that is both gets the secondary
                    // warning and type "2". In both warning cases onFinish is not called, so the
                    // list stays open.
                    if (it.data?.isRoomDestroy() == true) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            GameRoomWarningDialog.showSecondaryWarning(childFragmentManager)
                        }
                        EventTracker.trackPairs(AnalyticsEvents.C_NBLAND_AVATAR_CLICK, "gameid" to gameId, "type" to "2")
                    } else if (it.data?.isUserFull() == true) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            GameRoomWarningDialog.showNormalWarning(childFragmentManager)
                        }
                        EventTracker.trackPairs(AnalyticsEvents.C_NBLAND_AVATAR_CLICK, "gameid" to gameId, "type" to "1")
                    } else {
                        lifecycleScope.launch(Dispatchers.Main) {
                            resultCallback?.invoke(gameId, roomId)
                            onFinish.invoke()
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        resultCallback?.invoke(gameId, roomId)
                        onFinish.invoke()
                    }
                }
            }
        }
    }

    private fun onRoomListState(
        roomListState: Triple<RoomListState, String, List<GameRoomDetail>>,
    ) {
        binding.tvLevel6RoomListTitle.setVisible(false)
        cursor = roomListState.second
        when (roomListState.first) {
            RoomListState.REFRESH -> {
                val y = roomListState.third
                val size = y.size
                // The first page decides paging: 8 or more rooms enables load-more, while for
                // example 7 rooms disables it and removes the listener.
                hasMore = size >= 8
                updateLoadMoreState(hasMore)
                replaceRooms(y)
            }
            RoomListState.MORE -> {
                // The module is only told about completion when the last refresh enabled it.
                if (hasMore) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                appendRooms(roomListState.third)
            }
            RoomListState.END -> {
                if (hasMore) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
                appendRooms(roomListState.third)
            }
            RoomListState.FAILED -> {
                if (hasMore) {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
            RoomListState.EMPTY -> {
                replaceRooms(emptyList())
                binding.tvLevel6RoomListTitle.setVisible(true)
            }
        }
        // The empty-state title also appears when, say, FAILED arrives before any room was loaded.
        if (adapter.data.isEmpty()) {
            binding.tvLevel6RoomListTitle.setVisible(true)
        }
    }

    private fun loadMoreRooms() {
        // When offline, the attempt is marked failed straight away without asking the view model.
        if (!WebDataHelper.isNetworkConnected()) {
            adapter.loadMoreModule.loadMoreFail()
            return
        } else if (gameId.isNotEmpty()) {
            viewModel.loadRoomPage(gameId, cursor)
        }
    }

    private fun updateLoadMoreState(hasMore: Boolean) {
        // Both auto-loading and tapping the end footer follow the same flag.
        adapter.loadMoreModule.isEnableLoadMore = hasMore
        adapter.loadMoreModule.enableLoadMoreEndClick = hasMore
        if (hasMore) {
            adapter.loadMoreModule.setOnLoadMoreListener {
                loadMoreRooms()
            }
        } else {
            adapter.loadMoreModule.setOnLoadMoreListener(null)
        }
    }

    private fun appendRooms(rooms: List<GameRoomDetail>) {
        adapter.addData(rooms)
    }

    private fun replaceRooms(rooms: List<GameRoomDetail>) {
        adapter.setList(rooms)
    }

    companion object {
        private const val EXTRA_GAME_ID = "game_id"
    }
}
