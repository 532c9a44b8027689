package com.talrotix.gpark.ui.editorschoice.ugc

import android.content.ComponentCallbacks
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import app.core.BaseViewModel
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import loadmore.LoadMoreResult
import org.koin.android.ext.android.get
import paging.merge
import repository.UgcRepository

class UgcAllViewModel(
    private val repository: UgcRepository,
    initialState: UgcAllViewModelState
) : BaseViewModel<UgcAllViewModelState>(initialState) {

    init {
        refresh()
    }

    fun loadNextPage(pageSize: Int = 20) {
        withState { state ->
            if (state.games.isEmpty()) return@withState
            // Skips while a page request is in flight so the same cursor is not fetched twice.
            if (state.loadMoreAsync is Loading) return@withState
            // The cursor is the last game's offset, or -1 when absent, the same value refresh
            // passes for the first page.
            repository.loadCards(state.key, state.games.lastOrNull()?.offset?:-1, pageSize).execute { copy(
                listAsync = state.listAsync.merge(it.map { v ->
                    v.dataList ?: emptyList()
                }),
                loadMoreAsync = it.map { v -> LoadMoreResult(v.end) }
            )  }
        }
    }

    fun refresh(pageSize: Int = 20) {
        // 排除多次重复刷新启动的任务
        withState { state ->
            if (state.listAsync is Loading) return@withState

            repository.loadCards(state.key, -1, pageSize).execute {
                copy(
                    listAsync = it.map { v ->
                        v.dataList ?: emptyList()
                    },
                    loadMoreAsync = if (it is Success) Uninitialized else loadMoreAsync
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
            return UgcAllViewModel(androidContext.get(), state)
        }
    }
}
