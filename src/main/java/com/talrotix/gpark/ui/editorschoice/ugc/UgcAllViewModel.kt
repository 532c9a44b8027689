/*
 * Loads a card's game list in pages from GparkApi into the view-model state, starting with a
 * refresh as soon as the view model is built. A refresh always asks for the first page, and each
 * next-page call asks for the items after the last loaded game's offset. Refresh holds the
 * combined list, and loadMore holds the end flag from the latest next page.
 */
package com.talrotix.gpark.ui.editorschoice.ugc

import android.content.ComponentCallbacks
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import app.core.BaseViewModel
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.model.text.LoadEnd as LoadMoreResult
import extension.map
import org.koin.android.ext.android.get
import paging.merge
import app.api.GparkApi
class UgcAllViewModel(
    private val repository: GparkApi,
    initialState: UgcAllViewModelState
) : BaseViewModel<UgcAllViewModelState>(initialState) {

    init {
        refresh()
    }

    fun loadNextPage(pageSize: Int = 20) {
        // Nothing is requested before a first page exists or while an earlier next-page request is
        // still loading.
        withState { state ->
            if (state.games.isEmpty()) return@withState
            if (state.loadMore is Loading) return@withState
            // If the last game has offset 40, the request starts at 40; a null offset falls back
            // to -1, the same value a refresh uses.
            repository.loadCards(state.cardId, state.games.lastOrNull()?.offset?:-1, pageSize).execute { copy(
                refresh = refresh.merge(it.map { v ->
                    v.dataList ?: emptyList()
                }),
                loadMore = it.map { v -> LoadMoreResult(v.end) }
            )  }
        }
    }

    fun refresh(pageSize: Int = 20) {
        // 排除多次重复刷新启动的任务
        withState { state ->
            if (state.refresh is Loading) return@withState

            repository.loadCards(state.cardId, -1, pageSize).execute {
                copy(
                    refresh = it.map { v ->
                        v.dataList ?: emptyList()
                    },
                    loadMore = if (it is Success) Uninitialized else loadMore
                )
            }
        }
    }

    companion object :
        KoinViewModelFactory<UgcAllViewModel, UgcAllViewModelState>() {
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UgcAllViewModelState
        ): UgcAllViewModel {
            // Koin resolves the GparkApi instance from the Android component.
            return UgcAllViewModel(androidContext.get(), state)
        }
    }
}
