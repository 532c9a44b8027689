package addfriend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.data.base.Resource
import app.friend.model.FriendInfo
import kotlinx.coroutines.launch

/**
 * Loads the user shown in the add-friend dialog (name, number, whether already friends).
 */
class AddFriendViewModel(private val api: GparkApi) : ViewModel() {

    private val _friendInfoResult = MutableLiveData<Resource<FriendInfo>>()
    val friendInfoResult: LiveData<Resource<FriendInfo>> = _friendInfoResult

    fun loadFriendInfo(uuid: String) = viewModelScope.launch {
        _friendInfoResult.value = try {
            api.fetchFriendInfo(uuid)
        } catch (e: Exception) {
            Resource.failure(0, e.message, e)
        }
    }
}
