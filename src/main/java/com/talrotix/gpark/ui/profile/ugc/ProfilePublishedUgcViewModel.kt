/*
 * Backs a searchable list of the user's published creations. Each load sends a
 * MyCreationsV3Request, built from the state's keyword and page, through
 * GparkApi.fetchMyCreations. It stores the games, deduplicated by id, in pages and an end flag in
 * loadEnd. refresh replaces the list, while loadMore appends to it using three order-id cursors
 * that the map step of every successful fetch rewrites, so loadMore relies on an earlier fetch
 * having set them. pin and deletePublishedUgc call the API first and then rebuild the list from
 * oldState, keeping the Async kind of pages and reporting the outcome in pinResult or
 * deleteResult. Nothing is fetched while the keyword is null or empty.
 */
package com.talrotix.gpark.ui.profile.ugc

import android.content.ComponentCallbacks
import app.api.GparkApi
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.editor.MyCreationsV3Request
import com.talrotix.gpark.data.model.editor.UgcGameInfo.Games
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import extension.findWithHint
import extension.moveAndReplace
import extension.replaceAt
import mgs.interactor.AccountStore
import app.model.text.LoadEnd
import org.koin.android.ext.android.get
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext

class ProfilePublishedUgcViewModel(
    private val postRepository: GparkApi,
    private val accountStore: AccountStore,
    initialState: ProfilePublishedUgcModelState
) : BaseViewModel<ProfilePublishedUgcModelState>(initialState) {

    /**
     * Runs against the initial state, so it does nothing unless that state already carries a
     * keyword.
     */
    init {
        refresh()
    }

    fun getCache() = accountStore

    companion object : KoinViewModelFactory<ProfilePublishedUgcViewModel,
            ProfilePublishedUgcModelState>() {
        /**
         * Resolves both dependencies from Koin through scopeOwner and passes the state Mavericks
         * supplies as the initial state.
         */
        override fun create(
            scopeOwner: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: ProfilePublishedUgcModelState
        ): ProfilePublishedUgcViewModel {
            val postRepository = scopeOwner.get<GparkApi>()
            val accountStore = scopeOwner.get<AccountStore>()
            return ProfilePublishedUgcViewModel(
                postRepository = postRepository,
                accountStore = accountStore,
                initialState = state,
            )
        }
    }

    /**
     * A repeated keyword is ignored; otherwise it is stored and the list resets to page 0 of the
     * first tab's type, so tabs must hold at least one entry. Passing isSearch true skips
     * updatePaging's guards, but refresh is then called with false, so a load already in progress
     * still drops this one.
     */
    fun setKeyword(keyword: String) = withState {
        if (it.keyword == keyword) return@withState
        setState { copy(keyword = keyword) }
        updatePaging(it.tabs[0].type, 0, true)
    }

    /**
     * Outside search, a change is dropped while loadEnd is Loading or when both the tab type and
     * page equal the current ones; for example, selecting the active tab at page 2 again does
     * nothing.
     */
    fun updatePaging(tabType: Int, newPage: Int, isSearch: Boolean = false) = withState {
        if (!isSearch && it.loadEnd is Loading) return@withState
        if (!isSearch && it.tabType == tabType && it.page == newPage) return@withState
        setState { copy(tabType = tabType, page = newPage) }
        refresh(newPage, false)
    }

    fun refresh(
        newPage: Int? = null,
        isSearch: Boolean = false
    ) = withState {
        if (!isSearch && it.loadEnd is Loading) return@withState
        if (it.keyword.isNullOrEmpty()) return@withState
        // newPage overrides the stored page, and unlike loadMore no order-id cursors are sent.
        val request = MyCreationsV3Request(null, it.keyword, newPage ?: it.page, 1, true, null, null)
        postRepository.fetchMyCreations(request)
            .map { info ->
                info.games.updateOrderIds()
                info
            }.execute { result ->
                val info = result()
                // The list counts as finished when the result has no value yet, the server marks
                // end, or games is null or empty; for example, end=false with zero games still
                // yields LoadEnd(true).
                val end = info == null || info.end || info.games.isNullOrEmpty()
                // Each Async case is rebuilt with games deduplicated by id, keeping the first
                // occurrence; the error and loading cases keep only a value the result already
                // carries.
                copy(
                    pages = when (result) {
                        is ApiResultError -> ApiResultError(
                            result.error,
                            result()?.let { value -> value.games?.distinctBy { game -> game.id } ?: emptyList() }
                        )
                        is Loading -> Loading(
                            result()?.let { value -> value.games?.distinctBy { game -> game.id } ?: emptyList() }
                        )
                        is Success -> Success(result().games?.distinctBy { game -> game.id } ?: emptyList())
                        Uninitialized -> Uninitialized
                    },
                    loadEnd = when (result) {
                        is ApiResultError -> ApiResultError(result.error, result()?.let { LoadEnd(end) })
                        is Loading -> Loading(result()?.let { LoadEnd(end) })
                        is Success -> Success(LoadEnd(end))
                        Uninitialized -> Uninitialized
                    }
                )
            }
    }

    /**
     * Cursors shared by refresh and loadMore; each successful fetch overwrites them from its own
     * page of games, not from the merged list.
     */
    private var firstOrderId: String? = null
    private var lastPgcOrderId: String? = null
    private var lastUgcOrderId: String? = null

    // Remembers the paging cursors used by the next loadMore request
    private fun List<Games>?.updateOrderIds() {
        // For games [A(pgc,o1), B(ugc,o2), C(pgc,o3)], firstOrderId and lastPgcOrderId become o3
        // and lastUgcOrderId becomes o2; a null or empty list clears all three.
        this.apply {
            firstOrderId = this?.lastOrNull()?.orderId
            lastPgcOrderId = this?.lastOrNull { it.isPgc }?.orderId
            lastUgcOrderId = this?.lastOrNull { it.isUgc }?.orderId
        }
    }

    /**
     * Guards on pages being Loading rather than on loadEnd, and reuses the current page value, so
     * only the three cursors change between calls.
     */
    fun loadMore() = withState {
        if (it.pages is Loading) {
            return@withState
        }
        if (it.keyword.isNullOrEmpty()) {
            return@withState
        }
        val request = MyCreationsV3Request(
            firstOrderId,
            it.keyword,
            it.page,
            1,
            true,
            lastPgcOrderId,
            lastUgcOrderId
        )
        postRepository.fetchMyCreations(request)
            .map { info ->
                info.games.updateOrderIds()
                info
            }.execute { result ->
                val info = result()
                val end = info == null || info.end || info.games.isNullOrEmpty()
                copy(
                    pages = if (result is Success) {
                        // Appends the new games after the state's gameList and drops later
                        // duplicates by id; on loading or error, pages keeps its previous value.
                        val local = gameList
                        val merged = if (local.isEmpty()) {
                            result().games ?: emptyList()
                        } else local + (result().games ?: emptyList())
                        Success(merged.distinctBy { game -> game.id })
                    } else pages,
                    loadEnd = when (result) {
                        is ApiResultError -> ApiResultError(result.error, result()?.let { LoadEnd(end) })
                        is Loading -> Loading(result()?.let { LoadEnd(end) })
                        is Success -> Success(LoadEnd(end))
                        Uninitialized -> Uninitialized
                    }
                )
            }
    }

    fun pin(games: Games, index: Int) = withState {
        if (it.pages is Loading) {
            return@withState
        }
        postRepository.updatePrivacySwitchFor(
            if (games.isPgc) games.gameCode else games.id,
            games.gameType?.toIntOrNull() ?: 1,
            !games.topOn,
        ).map {
            // Rebuilds the list from oldState after the call returns; returning null leaves pages
            // untouched but still reports pinResult Success. The item is found with findWithHint
            // from index, matching both id and gameType, and the pair gives its position and the
            // stored item.
            val list = oldState.pages() ?: return@map null
            val pair = list.findWithHint(index) { item ->
                item.id == games.id && item.gameType == games.gameType
            } ?: return@map null
            val foundIndex = pair.first
            val found = pair.second
            // If the stored item's pin flag no longer equals the one the request toggled, the list
            // is kept as is.
            if (games.topOn != found.topOn) return@map null
            if (!games.topOn) {
                // Pinning: the pinned game of the same type gets unpinned and moved behind the pinned block
                var newList = list
                val sameTypeTopIndex = list.indexOfLast { item -> item.topOn && item.gameType == games.gameType }
                if (sameTypeTopIndex != -1) {
                    val lastTopIndex = list.indexOfLast { item -> item.topOn }
                    newList = if (sameTypeTopIndex != lastTopIndex) {
                        list.moveAndReplace(
                            sameTypeTopIndex,
                            lastTopIndex,
                            list[sameTypeTopIndex],
                            list[sameTypeTopIndex].copy(topOn = false)
                        )
                    } else {
                        list.replaceAt(sameTypeTopIndex, list[sameTypeTopIndex].copy(topOn = false))
                    }
                }
                // A new pin goes to index 0, except that a UGC game goes to index 1 when the first
                // item is a pinned PGC. For example, with [P(pgc,pinned), U1(ugc,pinned), X, U2],
                // pinning U2 first unpins U1 in place, because it is the last pinned entry, and
                // then places U2 at index 1.
                val first = newList.getOrNull(0)
                return@map if (first != null && first.topOn) {
                    if (found.isUgc && first.isPgc) {
                        newList.moveAndReplace(foundIndex, 1, found, found.copy(topOn = true))
                    } else {
                        newList.moveAndReplace(foundIndex, 0, found, found.copy(topOn = true))
                    }
                } else {
                    newList.moveAndReplace(foundIndex, 0, found, found.copy(topOn = true))
                }
            }
            // Unpinning: the game moves to the end of the pinned block
            val lastTopIndex = list.indexOfLast { item -> item.topOn }
            // With no pinned entry there is no block to place the game behind, so the list is
            // kept.
            if (lastTopIndex == -1) return@map null
            // A game that is already the last pinned entry is only flagged as unpinned in place.
            if (foundIndex == lastTopIndex) {
                list.replaceAt(lastTopIndex, found.copy(topOn = false))
            } else {
                list.moveAndReplace(foundIndex, lastTopIndex, found, found.copy(topOn = false))
            }
        }.execute { result ->
            if (result is Success) {
                // A rebuilt list replaces the value inside pages while its Async kind is kept; the
                // error and loading cases take it only if they already held a value.
                val newList = result()
                copy(
                    pages = if (newList != null) {
                        val oldPages = pages
                        when (oldPages) {
                            is ApiResultError -> ApiResultError(oldPages.error, oldPages()?.let { newList })
                            is Loading -> Loading(oldPages()?.let { newList })
                            is Success -> Success(newList)
                            Uninitialized -> Uninitialized
                        }
                    } else pages,
                    pinResult = Success(games.id)
                )
            } else {
                // Any outcome other than success is mirrored into pinResult, tagged with the game
                // id.
                copy(
                    pinResult = when (result) {
                        is ApiResultError -> ApiResultError(result.error, result()?.let { games.id })
                        is Loading -> Loading(result()?.let { games.id })
                        is Success -> Success(games.id)
                        Uninitialized -> Uninitialized
                    }
                )
            }
        }
    }

    fun deletePublishedUgc(gameId: String) = withState {
        if (it.pages is Loading) {
            return@withState
        }
        // Once this call succeeds, every game with gameId is removed from oldState's pages; if
        // none matched, the null result keeps pages unchanged while deleteResult still reports
        // Success.
        postRepository.isFollowing(gameId).map {
            val list = oldState.pages()?.toMutableList()
            if (list != null && list.removeAll { game -> game.id == gameId }) list.toList() else null
        }.execute { result ->
            if (result is Success) {
                val newList = result()
                copy(
                    pages = if (newList != null) {
                        val oldPages = pages
                        when (oldPages) {
                            is ApiResultError -> ApiResultError(oldPages.error, oldPages()?.let { newList })
                            is Loading -> Loading(oldPages()?.let { newList })
                            is Success -> Success(newList)
                            Uninitialized -> Uninitialized
                        }
                    } else pages,
                    deleteResult = Success(gameId)
                )
            } else {
                // Any outcome other than success is mirrored into deleteResult, tagged with
                // gameId.
                copy(
                    deleteResult = when (result) {
                        is ApiResultError -> ApiResultError(result.error, result()?.let { gameId })
                        is Loading -> Loading(result()?.let { gameId })
                        is Success -> Success(gameId)
                        Uninitialized -> Uninitialized
                    }
                )
            }
        }
    }
}
