package choosehut

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.api.GparkApi
import app.data.base.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The user's homes for the choose-main-home page, with the "add" entry above them when there are
 * any, and the answer of making one the main home.
 */
class ChooseMainHutViewModel(private val api: GparkApi) : ViewModel() {

    val pagingData: Flow<PagingData<MainHutItem>> = api.fetchMainHuts(PAGE_SIZE)
        .map { page ->
            page.map { (hut, art) -> MainHutItem(hut, art) }
                .insertSeparators { before, after -> if (before == null && after != null) MainHutItem(null, null) else null }
        }
        .cachedIn(viewModelScope)

    private val _liveData = MutableLiveData<Resource<Boolean>>()
    val liveData: LiveData<Resource<Boolean>> = _liveData

    fun confirmGame(gameId: String) {
        viewModelScope.launch {
            _liveData.value = api.setMainHut(gameId)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
