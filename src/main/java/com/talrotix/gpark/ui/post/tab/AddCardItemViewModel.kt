package com.talrotix.gpark.ui.post.tab

import android.content.ComponentCallbacks
import app.api.GparkApi
import app.core.BaseViewModel
import app.model.text.LoadEnd
import app.postcard.PostCardPageState
import app.postcard.RelatedCardListWrap
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.IDevelopedPostCardRequest
import com.talrotix.gpark.data.model.post.SearchPostCardRequest
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get

/**
 * One tab of the add-card dialog: the cards of type [AddCardItemModelState.type] searched by the
 * typed keyword, page by page, and, while nothing is searched, the user's own developed games.
 */
class AddCardItemViewModel(
    private val repository: GparkApi,
    state: AddCardItemModelState
) : BaseViewModel<AddCardItemModelState>(state) {

    private var inputText: String = ""

    init {
        loadInitialInfo()
    }

    fun updateInputText(text: String) {
        inputText = text
    }

    /** Clearing the field goes back to the related page. */
    fun onBackspace() {
        if (inputText.isBlank()) setState { copy(currentPage = AddCardItemModelState.RELATED) }
    }

    /** A new search of the typed keyword from its first page; a blank keyword searches nothing. */
    fun search() = withState { s ->
        val keyword = inputText.trim()
        if (keyword.isEmpty() || s.searchList is Loading) return@withState
        setState {
            copy(currentPage = AddCardItemModelState.SEARCH, searchKeyWord = keyword, searchNextPage = 1, searchLoadMore = Uninitialized)
        }
        repository.searchPostCards(SearchPostCardRequest(s.type, keyword, PAGE_SIZE, 1)).execute { result ->
            if (searchKeyWord != keyword) return@execute this
            copy(
                searchList = result.mapTo { it.dataList },
                searchNextPage = if (result is Success) 2 else searchNextPage,
                searchLoadMore = if (result is Success) Success(LoadEnd(result().end)) else searchLoadMore
            )
        }
    }

    fun loadMoreSearch() = withState { s ->
        val keyword = s.searchKeyWord ?: return@withState
        val list = s.searchList() ?: return@withState
        if (s.searchLoadMore is Loading || s.searchLoadMore()?.isEnd == true) return@withState
        repository.searchPostCards(SearchPostCardRequest(s.type, keyword, PAGE_SIZE, s.searchNextPage)).execute { result ->
            if (searchKeyWord != keyword) return@execute this
            when (result) {
                is Success -> copy(
                    searchList = Success(list + result().dataList),
                    searchNextPage = searchNextPage + 1,
                    searchLoadMore = Success(LoadEnd(result().end))
                )
                else -> copy(searchLoadMore = result.mapTo { LoadEnd(false) })
            }
        }
    }

    /** The related page's first page: the user's developed games for type 1. */
    fun loadInitialInfo() = withState { s ->
        if (s.relatedBundle is Loading) return@withState
        if (s.type != 1) {
            setState { copy(relatedBundle = Success(PostCardPageState()), relatedLoadMore = Success(LoadEnd(true))) }
            return@withState
        }
        repository.fetchDevelopedPostCard(IDevelopedPostCardRequest(PAGE_SIZE, null)).execute { result ->
            copy(
                relatedBundle = result.mapTo {
                    PostCardPageState(mineByGame = RelatedCardListWrap(R.string.tab_mine, it.end, 2, it.dataList, it.dataList.lastOrNull()?.offset))
                },
                relatedLoadMore = if (result is Success) Success(LoadEnd(result().end)) else relatedLoadMore
            )
        }
    }

    fun loadMoreRelated() = withState { s ->
        val bundle = s.relatedBundle() ?: return@withState
        val mine = bundle.mineByGame ?: return@withState
        if (s.relatedLoadMore is Loading || mine.end) return@withState
        repository.fetchDevelopedPostCard(IDevelopedPostCardRequest(PAGE_SIZE, mine.orderId)).execute { result ->
            when (result) {
                is Success -> {
                    val page = result()
                    val next = mine.copy(end = page.end, nextPage = mine.nextPage + 1, list = mine.list + page.dataList,
                        orderId = page.dataList.lastOrNull()?.offset ?: mine.orderId)
                    copy(relatedBundle = Success(bundle.copy(mineByGame = next)), relatedLoadMore = Success(LoadEnd(page.end)))
                }
                else -> copy(relatedLoadMore = result.mapTo { LoadEnd(false) })
            }
        }
    }

    private fun <T, V> Async<T>.mapTo(mapper: (T) -> V): Async<V> = when (this) {
        is Success -> Success(mapper(invoke()))
        is Fail -> Fail(error)
        is Loading -> Loading()
        else -> Uninitialized
    }

    companion object : KoinViewModelFactory<AddCardItemViewModel, AddCardItemModelState>() {
        private const val PAGE_SIZE = 20

        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: AddCardItemModelState
        ): AddCardItemViewModel {
            return AddCardItemViewModel(androidContext.get<GparkApi>(), state)
        }
    }
}
