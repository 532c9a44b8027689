package cache

import app.friend.model.FriendInfo
import kotlinx.coroutines.flow.MutableStateFlow

/** What the MGS rooms read of the host's state: the user's friends (the host keeps them current). */
object RoomCacheHolder {
    val friendCache = FriendListCache()

    class FriendListCache {
        val friends = MutableStateFlow<List<FriendInfo>>(emptyList())
    }
}
