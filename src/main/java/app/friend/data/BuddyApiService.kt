/*
 * Declares the retrofit endpoints for the buddy feature under buddy/v2. Two paged GET lists take
 * pageNum and pageSize, and two calls read or clear the unread application count with no
 * parameters. The POST calls each send a string map as the request body, and every call suspends
 * and returns ApiResult.
 */
package app.friend.data

import com.meta.lib.api.resolve.data.model.ApiResult
import app.friend.model.FriendInfo
import app.friend.model.FriendRequestInfo
import app.friend.model.FriendShareResult
import app.friend.model.PagingDataResult
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Body

interface BuddyApiService {
    /**
     * None of these paths has a leading slash, so retrofit resolves each one under the base URL's
     * path and not from the host root.
     */
    @GET("buddy/v2/listing")
    suspend fun getBuddyList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResult<PagingDataResult<FriendInfo>>

    @GET("buddy/v2/apply/list")
    suspend fun getBuddyApplyList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResult<PagingDataResult<FriendRequestInfo>>

    @POST("buddy/v2/apply/unread/clean")
    suspend fun clearBuddyApplyUnread(): ApiResult<Boolean>

    @GET("buddy/v2/apply/unread/count")
    suspend fun getBuddyApplyUnreadCount(): ApiResult<Int>

    @POST("buddy/v2/notes/modify")
    suspend fun updateBuddyNotes(@Body body: Map<String, String>): ApiResult<Boolean>

    @POST("buddy/v2/remove")
    suspend fun removeBuddy(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * Both share calls declare HashMap instead of Map, so callers must pass that concrete type.
     */
    @POST("buddy/v2/share/build")
    suspend fun createBuddyShareLink(@Body body: HashMap<String, String>): ApiResult<FriendShareResult>

    @POST("buddy/v2/apply/ask")
    suspend fun applyBuddy(@Body body: Map<String, String>): ApiResult<Boolean>

    @POST("buddy/v2/apply/refuse")
    suspend fun refuseBuddyApply(@Body body: Map<String, String>): ApiResult<Boolean>

    @POST("buddy/v2/share/get")
    suspend fun getBuddyShareLink(@Body body: HashMap<String, String>): ApiResult<FriendShareResult>

    @POST("buddy/v2/increase")
    suspend fun increaseBuddy(@Body body: Map<String, String>): ApiResult<Boolean>
}
