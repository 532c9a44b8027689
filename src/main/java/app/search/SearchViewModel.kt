/*
 * Holds one search state (trimmed keyword, third flag, order type) and derives two paged result
 * flows and a list of recent keywords from it. updateSearchState writes the state, and each flow
 * waits 200 ms after the last change, filters on the flag, then switches to a new searchGames
 * paging stream, dropping the previous one. History lives in LiveData and is mirrored as a
 * comma-joined string in the store. Call loadHistory first, otherwise the first addToHistory
 * starts from an empty list and overwrites the stored string.
 */
package app.search

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.api.GparkApi
import app.cache.local.AppDataStore as ServiceProvider
import com.talrotix.gpark.function.pandora.PandoraToggle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class SearchViewModel(
    private val repository: GparkApi,
    private val historyStore: ServiceProvider
) : ViewModel() {

    var page = 0

    // keyword, third, orderType
    private val searchState = MutableStateFlow<Triple<String, Boolean, String?>>(Triple("", false, ""))

    val searchLiveData = searchState.asLiveData()

    private val historyData: MutableLiveData<MutableList<String>> = MutableLiveData()

    val history: LiveData<MutableList<String>> = historyData

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResultFlow = searchState.debounce(SEARCH_KEYWORD_DEBOUNCE_IN_MS)
        .filter {
            // With the toggle on, this flow serves only third-flag searches; with it off, it fires
            // for every non-empty keyword, alongside searchResultGameFlow.
            if (PandoraToggle.isSearchResultMutableTab) {
                !it.first.isNullOrEmpty() && it.second
            } else {
                !it.first.isNullOrEmpty()
            }
        }
        .flatMapLatest {
            // cachedIn keeps the loaded pages in viewModelScope, so a collector that resubscribes
            // does not reload them.
            repository.searchGames(word = it.first ?: "", third = it.second, pageSize = 40, orderType = it.third ?: "")
                .cachedIn(viewModelScope)
        }
        .catch {  }

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResultGameFlow = searchState.debounce(SEARCH_KEYWORD_DEBOUNCE_IN_MS)
        .filter {
            !it.first.isNullOrEmpty() && !it.second
        }
        .flatMapLatest {
            repository.searchGames(word = it.first ?: "", third = it.second, pageSize = 40, orderType = it.third ?: "")
                .cachedIn(viewModelScope)
        }
        .catch {  }

    fun updateSearchState(keyWord: String, third: Boolean, orderType: String? = null) {
        searchState.value = Triple(keyWord.trim(), third, orderType)
        // Only non-third searches with a non-empty trimmed keyword are recorded, so "  abc " is
        // stored as "abc".
        if (!third) {
            if (!searchState.value.first.isNullOrEmpty()) {
                addToHistory(searchState.value.first)
            }
        }
    }

    private fun addToHistory(keyword: String) {
        val histories = historyData.value ?: mutableListOf()
        if (!histories.contains(keyword)) {
            // The list is newest first and capped at five, so the last entry is dropped before the
            // insert. A repeated keyword is left where it is.
            if (histories.size >= SEARCH_HISTORY_MAX_COUNT) {
                histories.removeLast()
            }
            histories.add(0, keyword)
            historyStore.webCacheHelper.searchHistory = TextUtils.join(",", histories)
        }
        historyData.value = histories
    }

    fun clearHistory() {
        historyStore.webCacheHelper.searchHistory = ""
        historyData.value = ArrayList()
    }

    fun loadHistory() {
        // Mapping "" to null yields an empty list, because splitting "" would give one empty
        // entry.
        val searchHistory = historyStore.webCacheHelper.searchHistory.ifEmpty { null }
        val histories = searchHistory?.split(",")?.toMutableList()
        historyData.value = histories ?: ArrayList<String>()
    }

    fun postSearchReport(gameId: String, type: Int){
        viewModelScope.launch {
            // first() takes only the first emission, and the launch is cancelled when the
            // ViewModel is cleared.
            repository.reportContent(gameId, type).first()
        }
    }

    companion object {
        private const val SEARCH_KEYWORD_DEBOUNCE_IN_MS = 200L
        private const val SEARCH_HISTORY_MAX_COUNT = 5
    }
}
