package interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.friend.data.FriendApiService
import app.friend.model.FriendInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The player's friends, as the backend lists them; the list is fetched when first asked for and
 * kept up to date by [refreshFriends].
 */
class FriendInteractor(private val friendApi: FriendApiService) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val friends = MutableLiveData<List<FriendInfo>>()

    fun friendsLiveData(): LiveData<List<FriendInfo>> {
        if (friends.value == null) refreshFriends()
        return friends
    }

    fun refreshFriends() {
        scope.launch {
            try {
                val result = friendApi.getFriendList(1, PAGE_SIZE)
                if (result.isSuccessful()) friends.postValue(result.data?.dataList.orEmpty())
                else Timber.w("friend list: %s", result.message)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 200
    }
}
