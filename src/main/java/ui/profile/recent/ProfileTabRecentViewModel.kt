/*
 * Keeps the profile uuid in a StateFlow and maps each value to a paged stream of recent games
 * fetched with 20. flatMapLatest drops the previous uuid's stream whenever setUuid changes the
 * value. cachedIn shares the loaded pages within viewModelScope.
 */
package ui.profile.recent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import app.api.GparkApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

class ProfileTabRecentViewModel(
    private val api: GparkApi,
) : ViewModel() {
    private val uuidFlow = MutableStateFlow("")
    fun setUuid(uuid: String) {
        uuidFlow.value = uuid
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val recentGames: Flow<PagingData<GameEntity>> =
        uuidFlow.flatMapLatest { uuid ->
            api.fetchRecentGames(uuid, 20).cachedIn(viewModelScope)
        }
}
