package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.GparkApi
import com.talrotix.gpark.data.model.friend.FriendSearchInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Searches users by name, or by their number when the keyword is all digits, page by page.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FriendSearchViewModel(private val api: GparkApi) : ViewModel() {

    private val _keywords = MutableStateFlow("")
    val keywords: StateFlow<String> = _keywords

    val searchResults: Flow<PagingData<FriendSearchInfo>> = _keywords
        .flatMapLatest { keyword ->
            if (keyword.isBlank()) flowOf(PagingData.empty())
            else flow { emitAll(api.searchFriends(keyword.all { it.isDigit() }, keyword, PAGE_SIZE)) }
        }
        .cachedIn(viewModelScope)

    fun query(keywords: String) {
        _keywords.value = keywords.trim()
    }

    fun clear() {
        _keywords.value = ""
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
