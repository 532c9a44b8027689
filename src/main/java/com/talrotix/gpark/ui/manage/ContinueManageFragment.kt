/*
 * Shows the user's played games as a paged list, with pull to refresh and deletion after a confirm
 * dialog. The fragment keeps no list of its own. It asks ContinueManageViewModel to load, and the
 * Epoxy controller rebuilds rows from the view model's list and loadMore state. A delete starts in
 * a row callback, passes through the dialog to the view model, and then triggers a reload, so the
 * screen changes only through state.
 */
package com.talrotix.gpark.ui.manage

import app.analytics3.AnalyticsEvents
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.meta.pandora.Pandora
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.databinding.FragmentContinueManageBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import app.core.BaseBindingFragment as BaseVmFragment
import app.feed.MyPlayGameFeed as MyPlayGameFeedItem
import app.model.text.LoadEnd
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps

class ContinueManageFragment : BaseVmFragment<FragmentContinueManageBinding>(R.layout.fragment_continue_manage) {
    /**
     * Created on first use and shared by every row; Glide.with(this) ties its requests to this
     * fragment's lifecycle.
     */
    private val glideManager: RequestManager by lazy { Glide.with(this) }
    val continueManageViewModel: ContinueManageViewModel by fragmentViewModel()

    override fun getPageName(): String =
         "continue_manage"

    override val recyclerView: EpoxyRecyclerView
        get() = binding.epoxyRecycler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Pandora.recordEvent(AnalyticsEvents.CONTINUE_MANAGE_SHOW)
        binding.titleBar.setTitle(getString(R.string.title))
        binding.titleBar.setDividerVisibility(false)
        binding.titleBar.setOnBackClickedListener { onBackClicked(it) }
        // The first load starts here; pulling to refresh later goes through observeState, which
        // starts the same page 0 reload.
        continueManageViewModel.refresh()
        continueManageViewModel.setupRefreshLoading(
            asyncProp = com.talrotix.gpark.ui.manage.ContinueManageUiState::list,
            view = binding.loadingView,
            refreshLayout = binding.refreshLayout,
            emptyText = getString(R.string.empty),
            onRefresh = { observeState() }
        )
    }

    private fun observeState() {
        // The state read here is not used; refresh reads state again and reloads page 0 with a
        // page size of 50.
        withState(continueManageViewModel) { continueManageViewModel.refresh() }
    }

    private fun onBackClicked(view: android.view.View?) {
        findNavController().navigateUp()
    }

    /**
     * Rows are rebuilt from the list and loadMore properties of the view model's state each time
     * either changes.
     */
    override fun createController(): EpoxyController =
        simpleControllerWithTwoProps(
            continueManageViewModel,
            com.talrotix.gpark.ui.manage.ContinueManageUiState::list,
            com.talrotix.gpark.ui.manage.ContinueManageUiState::loadMore
        ) { list, loadMore ->
            buildGameList(this, list, loadMore)
        }

    private fun loadNextPage() {
        continueManageViewModel.loadNextPage()
    }

    private fun buildGameList(
        controller: MetaEpoxyController,
        list: Async<List<MyPlayedGame>>,
        loadMore: Async<LoadEnd>
    ) {
        // Row ids join the game id with its position, so game 7 at index 2 gets "7-2" and the ids
        // stay distinct even if one game appears twice.
        list.invoke().orEmpty().forEachIndexed { index, game ->
            MyPlayGameFeedItem(glideManager, game) { confirmDelete(game) }
                .id("${game.id}-$index")
                .addTo(controller)
        }
        // With no games there is no footer, so an empty or not yet loaded list shows no load-more
        // control.
        if (list.invoke().orEmpty().isNotEmpty()) {
            // Retry from the footer asks for the next page, whose page argument the view model
            // takes from the current row count.
            controller.loadMoreFooter(
                loadMore = loadMore,
                showEnd = true,
                endText = getString(R.string.load_more),
                onRetry = { loadNextPage() },
            )
        }
    }

    /**
     * Nothing is deleted unless the highlighted confirm button is pressed; then the view model
     * removes the game and reloads the list.
     */
    fun confirmDelete(game: MyPlayedGame) {
        ConfirmDialog.ConfirmDialogBuilder(this)
            .setTitle(getString(R.string.delete_title))
            .setContent(getString(R.string.delete_content))
            .setConfirm(getString(R.string.delete_confirm))
            .setConfirmHighlighted(true)
            .setOnConfirm { continueManageViewModel.deleteGame(game) }
            .show()
    }
}
