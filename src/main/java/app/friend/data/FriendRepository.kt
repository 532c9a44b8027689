/*
 * Wraps a remote friend service and a per-user local store behind one result type, DataResult.
 * Each network method builds a parameter map or passes paging values, awaits one API call and
 * turns the reply into a result. Code 200 with data gives Success, code 200 with null data gives
 * an Error with code 0, and any other code gives an Error that carries the server's code and
 * message. A thrown Exception becomes an Error with code 0 and an empty message. The local methods
 * move friend data between these calls and the store as Gson JSON on the IO dispatcher, and the
 * class keeps no state beyond its two constructor dependencies.
 */
package app.friend.data

import app.friend.model.FriendInfo
import app.friend.model.FriendRequestInfo
import app.friend.model.FriendShareResult
import app.friend.model.PagingDataResult
import app.friends.error.FriendListCacheException
import app.logging.Logger2 as Logger
import app.util2.GsonUtil
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Implements IFriendRepository with the network API for remote operations and FriendCache for data
 * kept per user ID.
 */
class FriendRepository(
    private val api: FriendApiService,
    private val localStore: FriendCache,
) : IFriendRepository {

    /**
     * Sends a friend request built from four string fields and returns the server's Boolean on
     * success; failures come back as an Error value instead of being thrown.
     */
    override suspend fun sendAddFriendRequest(
        friendId: String,
        gamePackageName: String,
        reason: String,
        tagType: String,
    ): DataResult<Boolean> {
        return try {
            // The map keys are the request field names as they go to the API, so renaming a key
            // changes what the server receives.
            val params = mapOf(
                "friendId" to friendId,
                "gamePackageName" to gamePackageName,
                "reason" to reason,
                "tagType" to tagType,
            )
            val response = api.addFriend(params)
            // Only 200 counts as success; any other code, such as 403, goes to the else branch and
            // is returned as an Error with that code.
            if (response.code == 200) {
                // If the reply is 200 but data is null, the elvis operator falls through to an
                // Error with code 0 and ServerResponseNullException, and that case is logged.
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                // Unlike the catch branch, this Error keeps the server's own code and message, so
                // callers can tell a server refusal from a local failure.
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            // Any Exception thrown while building params or calling the API lands here, and the
            // call still returns a value.
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Sends a new remark for one friend and returns the server's Boolean, with the same result
     * mapping as the other network calls.
     */
    override suspend fun setFriendRemark(
        friendId: String,
        remark: String,
    ): DataResult<Boolean> {
        return try {
            val params = mapOf(
                "friendId" to friendId,
                "remark" to remark,
            )
            val response = api.updateRemark(params)
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Fetches one page of incoming friend requests; page and pageSize go to the API unchanged,
     * with no range check here.
     */
    override suspend fun getFriendRequestList(
        page: Int,
        pageSize: Int,
    ): DataResult<PagingDataResult<FriendRequestInfo>> {
        return try {
            val response = api.getFriendAskList(page, pageSize)
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Fetches one page of friends from the server; it does not read or write the local friend list
     * cache.
     */
    override suspend fun getFriendList(
        page: Int,
        pageSize: Int,
    ): DataResult<PagingDataResult<FriendInfo>> {
        return try {
            val response = api.getFriendList(page, pageSize)
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Asks the server to clear the unread request count, so unlike setUnreadRequestCount this does
     * not touch the local store.
     */
    override suspend fun markAllFriendRequestsAsRead(): DataResult<Boolean> {
        return try {
            val response = api.clearAskUnreadCount()
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Not suspend and has no try: the count is written to the store on the calling thread, and
     * Success is returned whenever the write does not throw.
     */
    override fun setUnreadRequestCount(userId: String, count: Int): DataResult<Boolean> {
        localStore.saveFriendUnreadRequestCount(userId, count)
        return DataResult.Success(data = true)
    }

    /**
     * Returns a cold flow, so the share link request runs once for each collection and never at
     * the moment this method is called.
     */
    override suspend fun createInviteShare(shareChannel: String): Flow<DataResult<FriendShareResult>> {
        return flow {
            // The try sits inside the emit argument, so it only covers producing the value; an
            // exception thrown by a downstream collector during emit is not turned into an Error
            // here.
            emit(try {
                val params = hashMapOf("shareChannel" to shareChannel)
                val response = api.createShareLink(params)
                if (response.code == 200) {
                    response.data?.let {
                        DataResult.Success(response.code, it)
                    } ?: DataResult.Error(
                        code = 0,
                        message = "",
                        exception = ServerResponseNullException("data is null")
                    ).also { Logger.t("--http--").e("code=200 but data is null") }
                } else {
                    val code = response.code
                    val msg = response.message
                    Logger.t("--http--").e(msg)
                    DataResult.Error(code, msg, ServerCodeResponseException(msg))
                }
            } catch (e: Exception) {
                Logger.t("--http--").e(e)
                DataResult.Error(0, "", e)
            })
        }
    }

    /**
     * Serializes the whole list to JSON and stores it under userId, on the IO dispatcher so that a
     * large list is not encoded on the caller's thread.
     */
    override suspend fun saveFriendListToLocal(userId: String, friends: List<FriendInfo>): DataResult<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                // 存储到本地缓存
                val json = GsonUtil.gson.toJson(friends)
                localStore.saveFriendList(userId, json)
                DataResult.Success(data = true)
            } catch (e: Throwable) {
                // The message falls back to an empty string when the throwable has none.
                DataResult.Error(0, e.message ?: "", e)
            }
        }
    }

    /**
     * Reads the stored follow list for userId as a set of ID strings; a missing entry, malformed
     * JSON and an empty set all give the same Error.
     */
    override suspend fun getFollowListFromLocal(userId: String): DataResult<HashSet<String>> {
        val friendIds = withContext(Dispatchers.IO) {
            try {
                // 从本地缓存获取
                val json = localStore.getFollowList(userId)
                // The token subclass keeps the generic HashSet<String> type at runtime, which Gson
                // needs to build the set with its element type.
                val type = FriendIdSetTypeToken().type
                GsonUtil.gson.fromJson<HashSet<String>>(json, type)
            } catch (_: Throwable) {
                // Any failure to read or parse is collapsed to null, so callers only see that the
                // cache is unusable, not the reason.
                null
            }
        }

        // An empty set is treated as a miss, so a user whose stored set is empty gets
        // FriendListCacheException just like a user with nothing stored.
        return if (friendIds != null && friendIds.isNotEmpty()) {
            DataResult.Success(data = friendIds)
        } else {
            DataResult.Error(
                0,
                "Failed to load friend list local cache",
                FriendListCacheException(),
            )
        }
    }

    /**
     * Reads back the JSON that saveFriendListToLocal wrote for userId; the two must use the same
     * userId for a round trip to find the data.
     */
    override suspend fun getFriendListFromLocal(userId: String): DataResult<List<FriendInfo>> {
        val friendList = withContext(Dispatchers.IO) {
            try {
                // 从本地缓存获取
                val json = localStore.getFriendList(userId)
                // FriendListTypeToken carries List<FriendInfo> so that Gson builds FriendInfo
                // objects instead of generic maps.
                val type = FriendListTypeToken().type
                GsonUtil.gson.fromJson<List<FriendInfo>>(json, type)
            } catch (_: Throwable) {
                null
            }
        }

        // As with the follow list, an empty list counts as a failed load, so saving an empty list
        // and reading it back returns an Error.
        return if (friendList != null && friendList.isNotEmpty()) {
            DataResult.Success(data = friendList)
        } else {
            DataResult.Error(
                0,
                "Failed to load friend list local cache",
                FriendListCacheException(),
            )
        }
    }

    /**
     * Fetches the unread friend request count from the server; the value is returned and not
     * written to the local store.
     */
    override suspend fun getUnreadFriendCount(): DataResult<Int> {
        return try {
            val response = api.getAskUnreadCount()
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Sends a delete request for one friend ID; the local friend list cache is left as it was.
     */
    override suspend fun deleteFriend(friendId: String): DataResult<Boolean> {
        return try {
            val params = mapOf("friendId" to friendId)
            val response = api.deleteFriend(params)
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Rejects a pending request from friendId; operateSource goes to the server as a field and is
     * not checked here.
     */
    override suspend fun disAgreeFriendRequest(
        friendId: String,
        operateSource: String,
    ): DataResult<Boolean> {
        return try {
            val params = mapOf(
                "friendId" to friendId,
                "operateSource" to operateSource,
            )
            val response = api.denyFriendAsk(params)
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Accepts a pending request from friendId through the same request shape as
     * disAgreeFriendRequest but a different endpoint.
     */
    override suspend fun agreeFriendRequest(
        friendId: String,
        operateSource: String,
    ): DataResult<Boolean> {
        return try {
            val params = mapOf(
                "friendId" to friendId,
                "operateSource" to operateSource,
            )
            val response = api.applyFriendAsk(params)
            if (response.code == 200) {
                response.data?.let {
                    DataResult.Success(response.code, it)
                } ?: DataResult.Error(
                    code = 0,
                    message = "",
                    exception = ServerResponseNullException("data is null")
                ).also { Logger.t("--http--").e("code=200 but data is null") }
            } else {
                val code = response.code
                val msg = response.message
                Logger.t("--http--").e(msg)
                DataResult.Error(code, msg, ServerCodeResponseException(msg))
            }
        } catch (e: Exception) {
            Logger.t("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    /**
     * Looks up invite details for a shareId inside a cold flow that emits exactly one result per
     * collection, with the same mapping as createInviteShare.
     */
    override suspend fun getInviteInfoByShareId(shareId: String): Flow<DataResult<FriendShareResult>> {
        return flow {
            emit(try {
                val params = hashMapOf("shareId" to shareId)
                val response = api.queryShareLink(params)
                if (response.code == 200) {
                    response.data?.let {
                        DataResult.Success(response.code, it)
                    } ?: DataResult.Error(
                        code = 0,
                        message = "",
                        exception = ServerResponseNullException("data is null")
                    ).also { Logger.t("--http--").e("code=200 but data is null") }
                } else {
                    val code = response.code
                    val msg = response.message
                    Logger.t("--http--").e(msg)
                    DataResult.Error(code, msg, ServerCodeResponseException(msg))
                }
            } catch (e: Exception) {
                Logger.t("--http--").e(e)
                DataResult.Error(0, "", e)
            })
        }
    }
}
