/*
 * Loads the played-games list in pages from GparkApi into ContinueManageUiState, and deletes a
 * game both from the remote favorites and from local storage. Every load goes through loadPage. It
 * runs the request on the IO dispatcher and folds each Async result into state with
 * reduceLoadResult. Refresh and delete restart at page 0, while loading more passes the current
 * row count as the page.
 */
package com.talrotix.gpark.ui.manage

import app.analytics3.AnalyticsEvents
import android.content.ComponentCallbacks
import android.content.Context
import app.api.GparkApi
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.meta.pandora.Pandora
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.model.text.LoadEnd
import app.mw.MWStorage as GameStorage
import extension.concat as concatSuccessLists
import app.analytics3.EventTracker
import java.util.concurrent.atomic.AtomicInteger

class ContinueManageViewModel(
    private val context: Context,
    private val repository: GparkApi,
    initialState: com.talrotix.gpark.ui.manage.ContinueManageUiState
) : BaseViewModel<com.talrotix.gpark.ui.manage.ContinueManageUiState>(initialState) {
    /**
     * Holds the page argument of the latest loadPage call. deleteGame sizes its reload from the loaded list.
     */
    private val pageCounter = AtomicInteger(0)

    /**
     * Mavericks calls create to build the view model, with the Context and GparkApi looked up from
     * Koin through componentCallbacks.
     */
    companion object :
        KoinViewModelFactory<com.talrotix.gpark.ui.manage.ContinueManageViewModel, com.talrotix.gpark.ui.manage.ContinueManageUiState>() {
        override fun create(
            componentCallbacks: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            initialState: com.talrotix.gpark.ui.manage.ContinueManageUiState
        ): com.talrotix.gpark.ui.manage.ContinueManageViewModel =
            com.talrotix.gpark.ui.manage.ContinueManageViewModel(
                componentCallbacks.get<Context>(),
                componentCallbacks.get<GparkApi>(),
                initialState
            )
    }

    /**
     * Runs in viewModelScope, so the steps happen in order inside one coroutine. After removal and
     * tracking it reloads from page 0 with a page size of at least 50: with 120 rows loaded it
     * asks for 120, with 10 it asks for 50.
     */
    fun deleteGame(game: MyPlayedGame) = viewModelScope.launch {
        val gameId = game.id
        repository.removeFavorite(gameId)
        // The size is read before deletion, since the files it measures are gone afterwards.
        val gameSize = GameStorage.getGameSize(context, gameId)
        // The result is a pair: first becomes "success" or "fault" in the event, second is sent as
        // the reason.
        val deleteResult = GameStorage.deleteGame(context, gameId)
        EventTracker.dispatch(AnalyticsEvents.CONTINUE_MANAGE_DELETE) {
            put("gameid", game.id)
            put("packagename", game.packageName.toString())
            put("result", if (deleteResult.first) "success" else "fault")
            put("reason", deleteResult.second)
            put("storage", gameSize.toString())
        }
        // reload everything loaded so far in a single request
        withState { state ->
            loadPage(
                page = 0,
                pageSize = maxOf(state.list.invoke()?.size ?: 0, 50)
            )
        }
    }

    fun loadPage(page: Int, pageSize: Int) {
        pageCounter.set(page)
        // execute runs the request on Dispatchers.IO and passes each Async it emits, Loading
        // included, to the reducer.
        repository.fetchMyPlayedGames(page, pageSize)
            .execute(Dispatchers.IO) { result ->
                reduceLoadResult(page, pageSize, result)
            }
    }

    fun loadNextPage() = withState { loadNextPageFromState(it) }

    fun refresh() = withState { reloadFirstPage(it) }

    private fun loadNextPageFromState(state: com.talrotix.gpark.ui.manage.ContinueManageUiState) {
        val list = state.list.invoke()
        // The page argument is the number of rows loaded so far, so 50 loaded rows give page 50,
        // not page 1.
        loadPage(
            page = list?.size ?: 0,
            pageSize = 50
        )
    }

    private fun reloadFirstPage(state: com.talrotix.gpark.ui.manage.ContinueManageUiState) {
        // Page 0 makes the reducer replace the list instead of appending.
        loadPage(
            page = 0,
            pageSize = 50
        )
    }

    // The first request replaces the list, later ones are appended once they succeed.
    private fun com.talrotix.gpark.ui.manage.ContinueManageUiState.reduceLoadResult(
        page: Int,
        pageSize: Int,
        result: Async<List<MyPlayedGame>>
    ): com.talrotix.gpark.ui.manage.ContinueManageUiState {
        val currentSize = result.invoke()?.size ?: 0
        // A later page that ends in any other way, such as a failure, keeps the list and sets
        // LoadEnd(true).
        return when {
            // A page 0 result replaces the list even while Loading or failed; if 50 are requested
            // and 30 return, LoadEnd(true) marks the end.
            page == 0 -> {
                copy(
                    list = result,
                    loadMore = Success(LoadEnd(currentSize < pageSize))
                )
            }
            // A later page that is still loading leaves the current list on screen.
            result is Loading -> this
            result is Success -> {
                // Only a successful later page is joined onto the current list through concat.
                val nextList = list.concatSuccessLists(result)
                copy(
                    list = nextList,
                    loadMore = Success(LoadEnd(currentSize < pageSize))
                )
            }
            else -> copy(loadMore = Success(LoadEnd(true)))
        }
    }
}
