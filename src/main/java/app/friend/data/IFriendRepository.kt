/*
 * Declares the friend operations the app uses: paged friend and request lists, unread request
 * counts, remarks, deletion, share links, adding, accepting and refusing requests, following and
 * unfollowing. Every method returns a DataResult, the two share-link calls wrapped in Flow.
 * setUnreadRequestCount is the only member that does not suspend.
 */
package app.friend.data

import com.meta.lib.api.resolve.data.model.DataResult
import app.friend.model.FriendInfo
import app.friend.model.FriendRequestInfo
import app.friend.model.FriendShareResult
import app.friend.model.PagingDataResult
import kotlinx.coroutines.flow.Flow

interface IFriendRepository {

    suspend fun fetchFriendList(
        pageNum: Int,
        pageSize: Int
    ): DataResult<PagingDataResult<FriendInfo>>

    suspend fun fetchAskList(
        pageNum: Int,
        pageSize: Int
    ): DataResult<PagingDataResult<FriendRequestInfo>>


    suspend fun getUnreadRequestCount(): DataResult<Int>

    suspend fun clearAskUnreadCount(): DataResult<Boolean>

    suspend fun updateFriendRemark(
        uuid: String,
        friendId: String,
        remark: String,
        source: String
    ): DataResult<Boolean>

    suspend fun deleteFriend(uuid: String, friendId: String): DataResult<Boolean>
    /**
     * Only the two share-link calls wrap their result in Flow.
     */
    suspend fun createShareLink(immId: String): Flow<DataResult<FriendShareResult>>
    suspend fun getShareLink(shareToken: String): Flow<DataResult<FriendShareResult>>
    /**
     * Takes a whole list of friends, while accept and refuse act on a single uuid and friendId
     * pair.
     */
    suspend fun addFriends(roleId: String, selectedFriends: List<FriendInfo>): DataResult<Boolean>

    suspend fun refuseFriendRequest(uuid: String, friendId: String): DataResult<Boolean>
    suspend fun getFollowingUsers(roleId: String): DataResult<List<FriendInfo>>
    suspend fun acceptFriendRequest(uuid: String, friendId: String): DataResult<Boolean>

    /**
     * Not suspending, it can be called outside a coroutine, yet it still reports through a
     * DataResult.
     */
    fun setUnreadRequestCount(roleId: String, number: Int): DataResult<Boolean>

    /**
     * A HashSet collapses duplicate ids and lets callers test membership without scanning a list.
     */
    suspend fun getFriendIds(roleId: String): DataResult<HashSet<String>>
    suspend fun unfollow(uuid: String): DataResult<Boolean>
}
