/*
 * Fetches all choice cards and publishes the result as a pair into LiveData: null and the
 * flattened games on success, or the error message and null on failure. gameCards turns that
 * LiveData into an eagerly started shared flow of the pair's first element.
 */
package party

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.getData
import app.data.base.getErrorMessage
import app.data.base.isSuccess
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class PartyViewModel(private val adapter: GparkApi) : ViewModel() {

    private val _data =
        MutableLiveData<Pair<String?, List<ChoiceGameInfo>?>>()
    val data: LiveData<Pair<String?, List<ChoiceGameInfo>?>> = _data

    /**
     * Error message of each loaded result, shared to the UI
     */
    val gameCards = data.asFlow()
        .distinctUntilChangedBy { it }
        .map {
            it.first
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Each call starts a new collection. collectLatest abandons handling of an older emission when
     * a newer one arrives.
     */
    fun loadData() = viewModelScope.launch {
        adapter.fetchAllChoiceCards().collectLatest { resource ->
            if (resource.isSuccess) {
                // Only cards with type 3 and a non-null gameList are kept, then their games are
                // flattened. For example, two such cards holding 2 and 3 games yield 5 games.
                _data.value = null to resource.getData<ChoiceCardListApiResult>()
                    ?.dataList
                    ?.filter { it.gameList != null && it.cardType == 3 }
                    ?.flatMapTo(mutableListOf()) { it.gameList!! }?.toList()
            } else {
                _data.value = resource.getErrorMessage() to null
            }
        }
    }
}
