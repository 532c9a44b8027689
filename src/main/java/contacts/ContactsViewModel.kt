package contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.friend.model.FriendInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The user's friends, sorted by name, for picking whom to share with.
 */
class ContactsViewModel(private val api: GparkApi) : ViewModel() {

    data class LoadingData(
        val loading: Boolean = false,
        val failed: Boolean = false,
        val succeeded: Boolean = false,
        val message: String? = null,
    )

    private val _loadingFlow = MutableStateFlow(LoadingData())
    val loadingFlow: Flow<LoadingData> = _loadingFlow

    private val _contactsFlow = MutableStateFlow<List<FriendInfo>?>(null)
    val contactsFlow: Flow<List<FriendInfo>> = _contactsFlow.filterNotNull()

    init {
        refresh()
    }

    fun clearCache() {
        _contactsFlow.value = null
    }

    fun refresh() = viewModelScope.launch {
        if (_loadingFlow.value.loading) return@launch
        _loadingFlow.value = LoadingData(loading = true)
        val result = runCatching { api.fetchFriendList() }
        val resource = result.getOrNull()
        val friends = resource?.data
        if (friends != null) {
            _contactsFlow.value = friends.sortedBy { (it.remark?.takeIf { r -> r.isNotBlank() } ?: it.name).orEmpty().lowercase() }
            _loadingFlow.value = LoadingData(succeeded = true)
        } else {
            _loadingFlow.value = LoadingData(failed = true, message = resource?.message ?: result.exceptionOrNull()?.message)
        }
    }
}
