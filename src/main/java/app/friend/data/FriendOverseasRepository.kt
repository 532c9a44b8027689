/*
 * Implements the friend repository by sending remote friend operations through the API service and
 * keeping the friend list and the unread request count in a local cache. Most methods build a
 * small string map or pass paging values straight on, and wrap the API call in DataSource.request,
 * which hands back a DataResult. The two share methods instead return a cold Flow that makes the
 * same kind of request only when it is collected. The cached friend list is stored as Gson JSON
 * under a uid by saveFriendListToLocal and read back by getFriendListFromLocal, so both sides must
 * use the same List<FriendInfo> shape.
 */
package app.friend.data

import app.friend.model.FriendInfo
import app.friend.model.FriendRequestInfo
import app.friend.model.FriendShareResult
import app.friend.model.PagingDataResult
import app.friends.error.FriendListCacheException
import app.friends.error.NotImplementedApiException
import app.network2.GsonHolder
import com.google.gson.reflect.TypeToken
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The API service and the cache are both injected, so this class keeps no state of its own beyond
 * them.
 */
class FriendOverseasRepository(private val api: BuddyApiService, private val localCache: FriendCache) :
    IFriendRepository {

    /**
     * Both paging values are forwarded unchanged, so their meaning and range are whatever the API
     * endpoint expects.
     */
    override suspend fun getFriendRequestList(
        page: Int,
        pageNum: Int
    ): DataResult<PagingDataResult<FriendRequestInfo>> {
        return DataSource.request {
            api.getBuddyApplyList(page, pageNum)
        }
    }

    override suspend fun getFriendList(
        page: Int,
        pageNum: Int
    ): DataResult<PagingDataResult<FriendInfo>> {
        return DataSource.request {
            api.getBuddyList(page, pageNum)
        }
    }

    override suspend fun markAllFriendRequestsAsRead(): DataResult<Boolean> {
        return DataSource.request {
            api.clearBuddyApplyUnread()
        }
    }

    /**
     * All four arguments travel together as one string map, so an empty reason or tag is still
     * sent as a key with an empty value.
     */
    override suspend fun sendAddFriendRequest(friendId: String, gamePackageName: String, reason: String, tagType: String): DataResult<Boolean> {
        val params = mapOf(
            "friendId" to friendId,
            "gamePackageName" to gamePackageName,
            "reason" to reason,
            "tagType" to tagType
        )
        return DataSource.request {
            api.increaseBuddy(params)
        }
    }

    /**
     * This method does not suspend and only writes to the cache, so it always returns
     * Success(true) and never reports a problem through the result.
     */
    override fun setUnreadRequestCount(uid: String, count: Int): DataResult<Boolean> {
        localCache.saveFriendUnreadRequestCount(uid, count)
        return DataResult.Success(data = true)
    }

    override suspend fun setFriendRemark(friendId: String, remark: String): DataResult<Boolean> {
        return DataSource.request {
            api.updateBuddyNotes(
                mapOf(
                    "friendId" to friendId,
                    "remark" to remark
                )
            )
        }
    }

    /**
     * Serialising and writing run on the IO dispatcher, and any Throwable is caught and turned
     * into a DataResult.Error rather than thrown to the caller.
     */
    override suspend fun saveFriendListToLocal(
        uid: String,
        friends: List<FriendInfo>
    ): DataResult<Boolean> = withContext(Dispatchers.IO) {
        try {
            localCache.saveFriendList(uid, GsonHolder.gson.toJson(friends))
            DataResult.Success(data = true)
        } catch (e: Throwable) {
            DataResult.Error(0, "exception catched", e)
        }
    }

    override suspend fun getFriendIds(uid: String): DataResult<HashSet<String>> {
        return DataResult.Error(0, "Not implemented yet", NotImplementedApiException())
    }

    override suspend fun getFriendListFromLocal(uid: String): DataResult<List<FriendInfo>> = withContext(Dispatchers.IO) {
        val friends = try {
            val json = localCache.getFriendList(uid)
            // The anonymous TypeToken keeps the List<FriendInfo> element type, which is lost to
            // erasure at runtime, so Gson can build FriendInfo items instead of generic maps.
            GsonHolder.gson.fromJson<List<FriendInfo>>(json, object : TypeToken<List<FriendInfo>>() {}.type)
        } catch (e: Throwable) {
            // A read or parse failure becomes null here, so it is handled by the same error branch
            // below as an empty list.
            null
        }

        // An empty cache counts as a failed load
        if (friends.isNullOrEmpty()) {
            DataResult.Error(0, "Failed to load friend list local cache", FriendListCacheException())
        } else {
            DataResult.Success(200, friends, true)
        }
    }

    override suspend fun getUnreadFriendCount(): DataResult<Int> {
        return DataSource.request {
            api.getBuddyApplyUnreadCount()
        }
    }

    override suspend fun deleteFriend(
        friendId: String
    ): DataResult<Boolean> {
        return DataSource.request {
            api.removeBuddy(mapOf("friendId" to friendId))
        }
    }

    /**
     * The returned flow is cold: nothing is sent until it is collected, and each collection makes
     * one request and emits exactly one result.
     */
    override suspend fun createInviteShare(shareChannel: String): Flow<DataResult<FriendShareResult>> {
        return flow {
            emit(DataSource.request {
                api.createBuddyShareLink(hashMapOf(
                    "shareChannel" to shareChannel,
                ))
            })
        }
    }

    /**
     * Refusing sends the same two keys as agreeing below; only the endpoint called differs.
     */
    override suspend fun disAgreeFriendRequest(friendId: String, operateSource: String): DataResult<Boolean> {
        return DataSource.request {
            api.refuseBuddyApply(
                mapOf(
                    "friendId" to friendId,
                    "operateSource" to operateSource
                )
            )
        }
    }

    override suspend fun agreeFriendRequest(friendId: String, operateSource: String): DataResult<Boolean> {
        return DataSource.request {
            api.applyBuddy(
                mapOf(
                    "friendId" to friendId,
                    "operateSource" to operateSource
                )
            )
        }
    }

    /**
     * Like createInviteShare, each collection of this flow makes one fresh request and emits a
     * single result.
     */
    override suspend fun getInviteInfoByShareId(shareId: String): Flow<DataResult<FriendShareResult>> {
        return flow {
            emit(DataSource.request {
                api.getBuddyInviteInfo(hashMapOf(
                    "shareId" to shareId,
                ))
            })
        }
    }
}
