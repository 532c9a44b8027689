/*
 * Loads the followed-creators game feed page by page into view-model state. Construction triggers
 * refresh, which fetches page 1, tags each game with a local label, replaces the list with
 * id-deduplicated results and stores the next page number in rollId. loadMore reads rollId as the
 * page to fetch, appends its games and advances rollId only on success. Both mark the end of
 * paging through a LoadEnd flag, and each skips its request while a load it checks for is still
 * running.
 */
package com.talrotix.gpark.ui.kol.game

import android.content.ComponentCallbacks
import app.api.GparkApi
import base.KolMoreUgcViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.creator.label.UgcKolSpecificLabel
import com.talrotix.gpark.data.model.creator.moreugc.LocalCreatorUgcWrapper
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.getKoin
import app.model.text.LoadEnd

class FollowedKolMoreUgcViewModel(
    private val repository: GparkApi,
    initState: KolMoreUgcModelState
) : KolMoreUgcViewModel(initState = initState) {

    /**
     * Resolves GparkApi from the Koin container reachable through the callbacks and builds the
     * view model with the given state.
     */
    companion object : KoinViewModelFactory<FollowedKolMoreUgcViewModel, KolMoreUgcModelState>() {
        override fun create(callbacks: ComponentCallbacks,
            context: ViewModelContext,
            state: KolMoreUgcModelState): FollowedKolMoreUgcViewModel {
            val repository = callbacks.getKoin().get<GparkApi>()
            return FollowedKolMoreUgcViewModel(repository, state)
        }
    }

    init {
        refresh()
    }

    /**
     * rollId holds the next page as a string, so "3" gives 3 while null or a non-numeric value
     * falls back to page 1.
     */
    private fun KolMoreUgcModelState.getPage(): Int {
        return rollId?.toIntOrNull() ?: 1
    }

    override fun refresh() = withState { state ->
        if (state.asyncList is Loading) { return@withState }
        // Every game's localLabel is built from its gameShowTag and isNewGame before it reaches
        // state.
        repository.fetchFollowedCreatorUgc(1).map { data ->
            LocalCreatorUgcWrapper(data.followGames?.map {
                it.copy(localLabel = UgcKolSpecificLabel.buildLabelById(it.gameShowTag, it.isNewGame))
            }, data.end)
        }.execute { result ->
            val end = result()?.end == true || result()?.gameList.isNullOrEmpty()
            copy(
                asyncList = when (result) {
                    is Fail -> Fail(result.error, result()?.let { wrapper -> wrapper.gameList?.distinctBy { it.id } ?: emptyList() })
                    is Loading -> Loading(result()?.let { wrapper -> wrapper.gameList?.distinctBy { it.id } ?: emptyList() })
                    is Success -> Success(result().gameList?.distinctBy { it.id } ?: emptyList())
                    Uninitialized -> Uninitialized
                },
                loadMore = when (result) {
                    is Fail -> Fail(result.error, result()?.let { LoadEnd(end) })
                    is Loading -> Loading(result()?.let { LoadEnd(end) })
                    is Success -> Success(LoadEnd(end))
                    Uninitialized -> Uninitialized
                },
                rollId = (if (result is Success) 2 else 1).toString()
            )
        }
    }

    override fun loadMore() = withState { state ->
        if (state.asyncList is Loading || state.loadMore is Loading) { return@withState }
        repository.fetchFollowedCreatorUgc(state.getPage()).map { data ->
            LocalCreatorUgcWrapper(data.followGames?.map {
                it.copy(localLabel = UgcKolSpecificLabel.buildLabelById(it.gameShowTag, it.isNewGame))
            }, data.end)
        }.execute { result ->
            val end = result()?.end == true || result()?.gameList.isNullOrEmpty()
            copy(
                asyncList = if (result is Success) {
                    // Append the new page to the current list, dropping games already shown
                    val list = asyncList()
                    val games = result().gameList
                    // For example, a shown list [a, b] plus a page [b, c] gives [a, b, c], and an
                    // empty shown list is simply replaced by the page.
                    Success((if (list.isNullOrEmpty()) games ?: emptyList() else list + (games ?: emptyList())).distinctBy { it.id })
                } else {
                    // Loading and failed results leave the shown list as it was.
                    asyncList
                },
                loadMore = when (result) {
                    is Fail -> Fail(result.error, result()?.let { LoadEnd(end) })
                    is Loading -> Loading(result()?.let { LoadEnd(end) })
                    is Success -> Success(LoadEnd(end))
                    Uninitialized -> Uninitialized
                },
                rollId = (getPage() + if (result is Success) 1 else 0).toString()
            )
        }
    }

}
