package cache

import app.friend.data.FriendApiService
import app.friend.model.FriendInfo
import app.friend.model.FriendShareResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

/** What the MGS rooms read of the host's state: the user's friends (the host keeps them current). */
object RoomCacheHolder {
    val friendCache = FriendListCache()

    class FriendListCache {
        val friends = MutableStateFlow<List<FriendInfo>>(emptyList())
    }

    /** The user behind a shared add-friend link ([shareId]), asked of the server once per collection. */
    fun fetchAvatarAddFriendFlow(shareId: String): Flow<DataResult<FriendShareResult>> = flow {
        val api = GlobalContext.get().get<FriendApiService>()
        emit(DataSource.getDataResultForApi { api.queryShareLink(hashMapOf("shareId" to shareId)) })
    }

    /** A new add-friend share link for [shareChannel] (e.g. "QRcode"), asked of the server once per collection. */
    fun createAddFriendShareFlow(shareChannel: String): Flow<DataResult<FriendShareResult>> = flow {
        val api = GlobalContext.get().get<FriendApiService>()
        emit(DataSource.getDataResultForApi { api.createShareLink(hashMapOf("shareChannel" to shareChannel)) })
    }
}
