/*
 * Shows a paged list of recommended creator games and loads it as soon as the view model is
 * created. Refresh asks the API with no page and replaces the list, while load-more asks for the
 * page held in rollId and appends to the list. Every response becomes a LocalCreatorUgcWrapper
 * whose games carry a built label. The wrapper's Async state is then mapped into the list,
 * load-end and page fields of the state. rollId goes up by one only after a successful load.
 */
package com.talrotix.gpark.ui.kol.game

import android.content.ComponentCallbacks
import app.api.GparkApi
import base.BaseLoadMoreViewModel
import com.talrotix.gpark.data.model.creator.CreatorUgcGame
import com.talrotix.gpark.data.model.creator.RecommendKolUgcResult
import com.talrotix.gpark.data.model.creator.label.UgcKolSpecificLabel
import com.talrotix.gpark.data.model.creator.moreugc.LocalCreatorUgcWrapper
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.model.text.LoadEnd
import org.koin.android.ext.android.getKoinScope
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import app.viewmodel2.value

class RecommendKolMoreUgcViewModel(
    private val repository: GparkApi,
    state: KolMoreUgcModelState
) : BaseLoadMoreViewModel<KolMoreUgcModelState>(state) {

    /**
     * Runs refresh at construction, so the first page request starts without any call from the UI.
     */
    init {
        refresh()
    }

    override fun refresh() =
        withState {
            startRefresh(this@RecommendKolMoreUgcViewModel, it)
        }

    override fun loadMore() =
        withState {
            startLoadMore(this@RecommendKolMoreUgcViewModel, it)
        }

    // rollId holds the next page to request; the first page is used when it is missing or not a number
    private fun resolvePage(state: KolMoreUgcModelState): Int {
        return state.rollId?.toIntOrNull() ?: 1
    }

    companion object : KoinViewModelFactory<RecommendKolMoreUgcViewModel, KolMoreUgcModelState>() {
        override fun create(
            owner: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: KolMoreUgcModelState
        ): RecommendKolMoreUgcViewModel = RecommendKolMoreUgcViewModel(
            owner.getKoinScope().get(GparkApi::class, null, null),
            state
        )

        /**
         * Does nothing while either a refresh or an earlier load-more is still Loading, so two
         * page requests can't both append.
         */
        private fun startLoadMore(
            viewModel: RecommendKolMoreUgcViewModel,
            state: KolMoreUgcModelState
        ) {
            if (state.asyncList is Loading || state.loadMore is Loading) return
            val request = viewModel.repository.fetchRecommendKolUgcFlow(
                viewModel.resolvePage(state)
            )
            // The reducer runs for each Async step of the request, so it has to handle Loading,
            // Success and error results alike.
            viewModel.execute({
                request().toWrapper()
            }) { result ->
                val currentState = this
                val wrapper: LocalCreatorUgcWrapper? = result.value
                // The list counts as finished when the response has no wrapper, is marked as the
                // end, or brings no games.
                val end = wrapper == null || wrapper.end || wrapper.gameList.isNullOrEmpty()
                // Only a Success adds games; while Loading or after an error the old list stays in
                // place and only loadMore shows the progress or error.
                val merged = if (result is Success) {
                    result.mapWrapper { merge(currentState.asyncList.value, it) }
                } else {
                    currentState.asyncList
                }
                currentState.copy(
                    asyncList = merged,
                    loadMore = result.mapWrapper { LoadEnd(end) },
                    rollId = (viewModel.resolvePage(currentState) + (if (result is Success) 1 else 0)).toString()
                )
            }
        }

        private fun startRefresh(
            viewModel: RecommendKolMoreUgcViewModel,
            state: KolMoreUgcModelState
        ) {
            // Blocks only a second refresh; it does not wait for a running load-more.
            if (state.asyncList is Loading) return
            val request = viewModel.repository.fetchRecommendKolUgcFlow(null)
            viewModel.execute({
                request().toWrapper()
            }) { result ->
                val currentState = this
                val wrapper: LocalCreatorUgcWrapper? = result.value
                val end = wrapper == null || wrapper.end || wrapper.gameList.isNullOrEmpty()
                currentState.copy(
                    asyncList = result.mapWrapper { merge(null, it) },
                    loadMore = result.mapWrapper { LoadEnd(end) },
                    rollId = (if (result is Success) 2 else 1).toString()
                )
            }
        }

        /**
         * Adds the new games after the current ones and drops later repeats of an id. For example,
         * [A, B] plus [B, C] gives [A, B, C].
         */
        private fun merge(
            currentList: List<CreatorUgcGame>?,
            wrapper: LocalCreatorUgcWrapper
        ): List<CreatorUgcGame> {
            val mergeChanged =
                if (!currentList.isNullOrEmpty()) currentList + (wrapper.gameList
                    ?: emptyList()) else
                    wrapper.gameList
                        ?: emptyList()
            val existedIds = hashSetOf<Any?>()
            // HashSet.add returns false for an id already seen, so each game is kept only where it
            // first appears.
            return mergeChanged.filter { existedIds.add(it.id) }
        }

        /**
         * Sets end as well when the response has no games, even if the server did not mark the
         * end.
         */
        private fun RecommendKolUgcResult.toWrapper(): LocalCreatorUgcWrapper {
            val changList = this.dataList?.map {
                it.copy(localLabel = UgcKolSpecificLabel.buildLabelById(it.gameShowTag, it.isNewGame))
            }
            return LocalCreatorUgcWrapper(changList, (this.end || changList.isNullOrEmpty()))
        }

        /**
         * Keeps the Async kind and any error the same and only changes the value it carries, so
         * each step of the request maps straight onto the state fields.
         */
        private fun <T : Any> Async<LocalCreatorUgcWrapper>.mapWrapper(transform: (LocalCreatorUgcWrapper) -> T): Async<T> {
            return when (this) {
                Uninitialized -> Uninitialized
                is Loading -> if (this.value == null) {
                    Loading()
                } else {
                    Loading(transform(this.value!!))
                }

                is Success -> Success(transform(this()))
                is ApiResultError -> if (this.value == null) {
                    ApiResultError(this.error)
                } else {
                    ApiResultError(this.error, transform(this.value!!))
                }
            }
        }
    }

}
