package app.friend.data

import com.meta.lib.api.resolve.data.model.ApiResult
import app.friend.model.FriendInfo
import app.friend.model.FriendRequestInfo
import app.friend.model.FriendShareResult
import app.friend.model.PagingDataResult
import ue41.u560_2
import ue41.u784_2
import ue41.u789_2
import ue41.u37f_2

/**
 * Uses the same annotations and the same result and model types as FriendApiService. Every path
 * here is under buddy/v2 and none starts with a slash.
 */
interface BuddyApiService {
    @u560_2("buddy/v2/listing")
    suspend fun getBuddyList(
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int
    ): ApiResult<PagingDataResult<FriendInfo>>

    @u560_2("buddy/v2/apply/list")
    suspend fun getBuddyApplyList(
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int
    ): ApiResult<PagingDataResult<FriendRequestInfo>>

    /**
     * Clearing uses the posting annotation, while reading the count below uses the query
     * annotation.
     */
    @u784_2("buddy/v2/apply/unread/clean")
    suspend fun clearBuddyApplyUnread(): ApiResult<Boolean>

    @u560_2("buddy/v2/apply/unread/count")
    suspend fun getBuddyApplyUnreadCount(): ApiResult<Int>

    @u784_2("buddy/v2/notes/modify")
    suspend fun updateBuddyNotes(@u37f_2 body: Map<String, String>): ApiResult<Boolean>

    @u784_2("buddy/v2/remove")
    suspend fun removeBuddy(@u37f_2 body: Map<String, String>): ApiResult<Boolean>

    @u784_2("buddy/v2/share/build")
    suspend fun createBuddyShareLink(@u37f_2 body: HashMap<String, String>): ApiResult<FriendShareResult>

    @u784_2("buddy/v2/apply/ask")
    suspend fun applyBuddy(@u37f_2 body: Map<String, String>): ApiResult<Boolean>

    @u784_2("buddy/v2/apply/refuse")
    suspend fun refuseBuddyApply(@u37f_2 body: Map<String, String>): ApiResult<Boolean>

    @u784_2("buddy/v2/share/get")
    suspend fun getBuddyShareLink(@u37f_2 body: HashMap<String, String>): ApiResult<FriendShareResult>

    @u784_2("buddy/v2/increase")
    suspend fun increaseBuddy(@u37f_2 body: Map<String, String>): ApiResult<Boolean>
}
