/*
 * Turns search keys from a developer screen into review-game lookups: searchKey writes into
 * searchKeyState, and searchResultFlow maps that state to Resource results from GparkApi.
 */
package ui.developer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.Resource
import com.talrotix.gpark.data.model.ReviewGameInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class DeveloperReviewGameViewModel(gparkApi: GparkApi) : ViewModel() {
    private val searchKeyState = MutableStateFlow("")

    @OptIn(FlowPreview::class)
    @ExperimentalCoroutinesApi
    val searchResultFlow: Flow<Resource<ReviewGameInfo>> = searchKeyState
        .debounce(200)
        .filter {
            it.isNotEmpty()
        }
        .flatMapLatest {
            // A failing request becomes a Resource.Failure with code 0 and stays inside the flow.
            gparkApi.fetchReviewGame(it).catch { e -> emit(Resource.Failure(0, e.message, e)) }
        }
        .catch {

        }

    fun searchKey(key: String) {
        viewModelScope.launch {
            // StateFlow ignores a value equal to its current one, so clearing the key first and
            // waiting 50 ms lets a repeated key start a new search. The empty key itself is
            // filtered out.
            searchKeyState.value = ""
            delay(50)
            searchKeyState.value = key.trim()
        }
    }

}
