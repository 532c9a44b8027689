/*
 * Shows a two-column grid of cottage rooms from CottageAllRoomViewModel, with paging and
 * pull-to-refresh. setupViews wires the back button, grid layout and refresh listener, and
 * createController rebuilds the Epoxy models whenever the state's roomList or loadMore changes.
 * Tapping a room logs an analytics event and, when the room has an id, opens
 * CottageRoomDetailDialog. Refresh reloads the first page, the footer's retry loads the next one,
 * and each rebuild clears the refresh indicator.
 */
package com.talrotix.gpark.ui.cottage

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentCottageAllRoomBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.cottage.detail.CottageRoomDetailDialog
import app.core.BaseBindingFragment
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps
import app.lifecycle2.DimenUtils
import app.lifecycle2.navigateUp
import app.lifecycle2.setOnSingleClickListener
import mgs.interactor.AccountStore
import mgs.interactor.EditorInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.home.room.addCottageRoomItem
import app.util2.DensityUtil

class CottageAllRoomFragment :
    BaseBindingFragment<FragmentCottageAllRoomBinding>(R.layout.fragment_cottage_all_room) {
    override fun getPageName(): String =
        "cottage_all_room"
    val viewModel: CottageAllRoomViewModel by fragmentViewModel()
    private val service by inject<EditorInteractor>()
    private val roomTracker by inject<AccountStore>()
    override val recyclerView: EpoxyRecyclerView
        get() = binding.roomList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Each room's click logs its owner, description, online number and id, with missing fields
     * sent as empty strings. Rooms without a roomId are still logged but open no dialog.
     */
    override fun createController(): MetaEpoxyController =
        simpleControllerWithTwoProps(
            viewModel,
            CottageAllRoomViewModelState::roomList,
            CottageAllRoomViewModelState::loadMore
        ) { roomList, loadMore ->

            roomList.forEachIndexed { index, room ->
                addCottageRoomItem(
                    index,
                    room,
                    columnWidth,
                    onClick = {

                        EventTracker.track(
                            AnalyticsEvents.GAME_REVIEW_SEE_ALL_CLICK,
                            mapOf(
                                "show_categoryid" to "3",
                                "userid" to (it.ownerUuid ?: ""),
                                "homename" to (it.description ?: ""),
                                "onlinenumber" to (it.number ?: ""),
                                "roomid" to (it.roomId ?: "")
                            )
                        )
                        it.roomId?.let { roomId ->
                            CottageRoomDetailDialog.show(
                                this@CottageAllRoomFragment,
                                roomId,
                                ResIdBean().setScreenName(it.gameId)
                                    .setSourceType(2009),
                                "3"
                            )
                        }
                    }
                )
            }

            // An empty list gets no footer, so there is no loading or retry row under an empty
            // first page. spanSize 2 makes the footer fill both grid columns.
            if (roomList.isNotEmpty()) {
                loadMoreFooter(
                    loadMore = loadMore,
                    spanSize = 2,
                    onRetry = ::retryLoad
                )
            }

            // Stop the pull-to-refresh indicator once the list has been rebuilt
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Runs in the view lifecycle scope, so the update is cancelled if the view is
                // destroyed before it runs.
                binding.refreshLayout.isRefreshing = false
            }
        }

    /**
     * Wired as the footer's retry action; it asks the view model for the next page again.
     */
    private fun retryLoad() {
        viewModel.loadMore()
    }

    private fun onAddRoomClicked(view: View) {
        // joins when in the build: EditorInteractor.launchCottageGame, AccountStore.cottageId (absent under any name)
        // service.launchCottageGame(
        //     this,
        //     roomTracker.cottageId,
        //     "4",
        //     2009,
        //     pageName
        // )
    }

    private fun onBackClicked(view: View) {
        navigateUp()
    }

    private fun onRefresh() {
        // Does not clear the refresh indicator itself; that happens when the controller rebuilds.
        viewModel.loadFirstPage()
    }

    private fun setupViews() {
        binding.titleBar.setOnBackClickedListener { onBackClicked(it) }
        // The span count of 2 matches the footer's spanSize and the halving in columnWidth.
        binding.roomList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        // Logged on every setupViews call, so it fires again each time the fragment's view is
        // recreated.
        EventTracker.track(AnalyticsEvents.C_YOUR_REVIEW_EDIT, mapOf("show_categoryid" to "3"))
        binding.contentLayout.setOnSingleClickListener { onAddRoomClicked(it) }
    }

    // Fixed width on tablets; on phones two columns share the screen width minus three margins
    val columnWidth by lazy {
        // Computed once, on first use, and needs the fragment to be attached. For example, a 1080
        // px wide phone where dp(16) is 48 px gets (1080 - 144) / 2 = 468 px per column.
        if (DensityUtil.isPad(requireContext()))
            DimenUtils.dp(164)
        else
            (DensityUtil.getScreenWidth(requireContext()) - DimenUtils.dp(16) * 3) / 2
    }
}
